/*
 * Callback from the date-time picker for the end time of a new schedule. It stores the picked text
 * in endTime, then hands the current start and the new end to computeDuration on the activity.
 */
package com.selnorex.gzsj_internalversion.different.mine.my_schedule.activity;

import com.selnorex.gzsj_internalversion.common.g.LogUtil;
import com.selnorex.gzsj_internalversion.common.view.DateTimePickDialogUtil;

class AddScheduleEndTimeReset implements DateTimePickDialogUtil.ResetOtherTime {
        final Add_Shedule_Activity activity;

        AddScheduleEndTimeReset(Add_Shedule_Activity activity) {this.activity = activity;}

        @Override
        public void howtoReset(String dateText) {
                try {
                        // Null means no pick, so endTime and the duration stay untouched.
                        if (dateText != null) {
                                activity.endTime = dateText;
                                activity.computeDuration(activity.defaultTime, activity.endTime);
                                LogUtil.logDebug(Add_Shedule_Activity.class, "====>修改后的结束时间为：" + activity.endTime);
                        }
                } catch (Exception e) {
                        e.printStackTrace();
                }
        }
}
