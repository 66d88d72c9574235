/*
 * Stores the reminder lead time picked in the add-schedule spinner into the activity's aheadTime
 * field. It reads the option text at the selected position and parses it as an integer. That field
 * is shared with AddScheduleRemindListener, which zeroes it when reminders are switched off.
 */
package com.selnorex.gzsj_internalversion.different.mine.my_schedule.activity;

import android.view.View;
import android.widget.AdapterView;

import com.selnorex.gzsj_internalversion.common.g.LogUtil;

/**
 * Spinner 选项选择listener
 */
class AddScheduleSpinnerListener implements AdapterView.OnItemSelectedListener {
        final Add_Shedule_Activity activity;
        /**
         * Option strings that parallel the spinner entries, indexed by the selected position; they
         * must have the same order and length as the spinner's adapter.
         */
        final String[] values;

        AddScheduleSpinnerListener(Add_Shedule_Activity activity, String[] values) {
                this.activity = activity;
                this.values = values;
        }

        @Override
        public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                // Example: with values {"5","15"}, position 1 gives aheadTime 15.
                activity.aheadTime = Integer.valueOf(this.values[position]);
                LogUtil.logDebug(Add_Shedule_Activity.class, "当前选择的：" +
                                activity.aheadTime);
        }

        @Override
        public void onNothingSelected(AdapterView<?> parent) {

        }
}
