/*
 * Picker callback for the end time on the modify screen. A non-empty pick replaces endDateText,
 * and the same updateEndTime call as in the start callback follows with both current texts.
 */
package com.selnorex.gzsj_internalversion.different.mine.my_schedule.activity;

import android.text.TextUtils;

import com.selnorex.gzsj_internalversion.common.view.DateTimePickDialogUtil;

class ModifyScheduleEndTimeReset implements DateTimePickDialogUtil.ResetOtherTime {
        final Modify_Schedule_Activity activity;

        ModifyScheduleEndTimeReset(Modify_Schedule_Activity activity) {this.activity = activity;}

        @Override
        public void howtoReset(String dateText) {
                try {
                        // A null or empty pick keeps the previous end text.
                        if (dateText != null && !TextUtils.isEmpty(dateText)) {
                                activity.endDateText = dateText;
                        }
                        // Called even when nothing was picked; exceptions from it are only
                        // printed.
                        activity.updateEndTime(activity.selDateText, activity.endDateText);
                } catch (Exception e) {
                        e.printStackTrace();
                }
        }
}
