package com.selnorex.gzsj_internalversion.different.information_propagating.notice_announcement.activity;

import com.selnorex.gzsj_internalversion.common.g.LogUtil;
import com.selnorex.gzsj_internalversion.different.information_propagating.notice_announcement.request.ListFinishCallback;

/**
 * 功能说明：列表请求失败时的回调，结束刷新状态
 */
class NoticeListLoadCompleteCallback implements ListFinishCallback {

    final Notice_Announcement_List_Activity activity;

    NoticeListLoadCompleteCallback(Notice_Announcement_List_Activity activity){
        this.activity = activity;
    }

    @Override
    public void onFailure(Object o) {
        LogUtil.logDebug(Notice_Announcement_List_Activity.class,"是否还有更多数据："+Notice_Announcement_List_Activity.hasMoreData);
        activity.refreshListView.onPullDownRefreshComplete();
        activity.refreshListView.onPullUpRefreshComplete();
        activity.updateRefreshTime();
    }
}
