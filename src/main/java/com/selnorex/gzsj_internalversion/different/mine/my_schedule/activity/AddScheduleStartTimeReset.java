/*
 * Callback from the date-time picker for the start time of a new schedule. It stores the picked
 * text as the activity's defaultTime, then passes that start and the stored hoursBetween to
 * computeEndTime on the activity.
 */
package com.selnorex.gzsj_internalversion.different.mine.my_schedule.activity;

import com.selnorex.gzsj_internalversion.common.g.LogUtil;
import com.selnorex.gzsj_internalversion.common.view.DateTimePickDialogUtil;

/**
 * 开始时间设置回调
 */
class AddScheduleStartTimeReset implements DateTimePickDialogUtil.ResetOtherTime {
        final Add_Shedule_Activity activity;

        AddScheduleStartTimeReset(Add_Shedule_Activity activity) {this.activity = activity;}

        @Override
        public void howtoReset(String dateText) {
                try {
                        // A null text means nothing was picked, so the start and end stay as they
                        // were.
                        if (dateText != null) {
                                activity.defaultTime = dateText;
                                activity.computeEndTime(activity.defaultTime, activity.hoursBetween);
                                LogUtil.logDebug(Add_Shedule_Activity.class, "====>修改后的开始时间为：" + activity.defaultTime);
                        }
                } catch (Exception e) {
                        e.printStackTrace();
                }
        }
}
