package com.selnorex.gzsj_internalversion.different.information_propagating.notice_announcement.activity;

import com.selnorex.gzsj_internalversion.common.g.LogUtil;
import com.selnorex.gzsj_internalversion.common.view.DateTimePickDialogUtil;

/**
 * 功能说明：调整开始时间的监听器
 */
class QueryStartTimeResetListener implements DateTimePickDialogUtil.ResetOtherTime {

    final QueryAnnouncementActivity activity;

    QueryStartTimeResetListener(QueryAnnouncementActivity activity){
        this.activity = activity;
    }

    @Override
    public void howtoReset(String startTime) {
        if (startTime!=null) {
            activity.nowText = startTime;
            LogUtil.logDebug(QueryAnnouncementActivity.class, "====>修改后的开始时间为：" + activity.nowText);
        }
    }
}
