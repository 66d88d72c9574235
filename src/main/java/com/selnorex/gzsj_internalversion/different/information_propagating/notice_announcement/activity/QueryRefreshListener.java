package com.selnorex.gzsj_internalversion.different.information_propagating.notice_announcement.activity;

import android.widget.ListView;

import com.selnorex.gzsj_internalversion.common.view.listview.PullToRefreshBase;

/**
 * 功能说明：刷新列表的监听
 */
class QueryRefreshListener implements PullToRefreshBase.OnRefreshListener<ListView> {

    final QueryAnnouncementActivity activity;

    QueryRefreshListener(QueryAnnouncementActivity activity){
        this.activity = activity;
    }

    @Override
    public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
        //下拉刷新：从第一条重新查询
        activity.searching = true;
        activity.offset = 0;
        try {
            activity.requestList();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
        //上拉加载更多
        activity.searching = false;
        try {
            activity.requestList();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
