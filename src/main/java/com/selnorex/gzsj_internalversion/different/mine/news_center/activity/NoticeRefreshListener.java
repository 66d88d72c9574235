/*
 * Connects the list's pull gestures to loading: pull-down starts over with a server request, and
 * pull-up reads the next database page.
 */
package com.selnorex.gzsj_internalversion.different.mine.news_center.activity;

import android.widget.ListView;

import com.selnorex.gzsj_internalversion.common.view.listview.PullToRefreshBase;

/**
 * Description：类描述: 公告通知的刷新监听器
 */
class NoticeRefreshListener implements PullToRefreshBase.OnRefreshListener<ListView> {
    final News_Center_Activity activity;

    NoticeRefreshListener(News_Center_Activity activity) {
        this.activity = activity;
    }

    @Override
    public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
        // Both offsets are reset and the shared list is cleared before the server request. This
        // makes the next database load refill the list from row 0 instead of appending rows that
        // are already shown.
        activity.currentOffset = 0;
        activity.loadedCount = 0;
        if (activity.notices != null && activity.notices.size() > 0) {
            activity.notices.clear();
        }
        activity.loadNotices();
    }

    @Override
    public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
        LoadNoticesTask task = new LoadNoticesTask(activity);
        task.execute();
    }
}
