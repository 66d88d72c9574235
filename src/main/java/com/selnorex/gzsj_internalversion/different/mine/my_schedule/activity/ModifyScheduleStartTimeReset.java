/*
 * Picker callback for the start time on the modify screen. A non-empty pick replaces selDateText,
 * and then the activity's updateEndTime is always called with the current start and end texts.
 */
package com.selnorex.gzsj_internalversion.different.mine.my_schedule.activity;

import android.text.TextUtils;

import com.selnorex.gzsj_internalversion.common.view.DateTimePickDialogUtil;

class ModifyScheduleStartTimeReset implements DateTimePickDialogUtil.ResetOtherTime {
        final Modify_Schedule_Activity activity;

        ModifyScheduleStartTimeReset(Modify_Schedule_Activity activity) {this.activity = activity;}

        @Override
        public void howtoReset(String dateText) {
                try {
                        // A null or empty pick keeps the previous start text.
                        if (dateText != null && !TextUtils.isEmpty(dateText)) {
                                activity.selDateText = dateText;
                        }
                        // Called even when nothing was picked, so updateEndTime also runs with
                        // unchanged values.
                        activity.updateEndTime(activity.selDateText, activity.endDateText);
                } catch (Exception e) {
                        e.printStackTrace();
                }
        }
}
