package com.selnorex.gzsj_internalversion.different.information_propagating.notice_announcement.activity;

import com.selnorex.gzsj_internalversion.common.g.LogUtil;
import com.selnorex.gzsj_internalversion.common.view.DateTimePickDialogUtil;

/**
 * 功能说明：调整结束时间的监听器
 */
class QueryEndTimeResetListener implements DateTimePickDialogUtil.ResetOtherTime {

    final QueryAnnouncementActivity activity;

    QueryEndTimeResetListener(QueryAnnouncementActivity activity){
        this.activity = activity;
    }

    @Override
    public void howtoReset(String endTime) {
        if (endTime!=null){
            activity.nowText = endTime;
            LogUtil.logDebug(QueryAnnouncementActivity.class,"====>修改后的结束时间为："+activity.nowText);
        }
    }
}
