/*
 * Stores the reminder lead time picked in the modify-schedule spinner into the activity's
 * aheadTimeValue. It parses the option string at the selected position from the activity's own
 * aheadTimeOptions array.
 */
package com.selnorex.gzsj_internalversion.different.mine.my_schedule.activity;

import android.view.View;
import android.widget.AdapterView;

import com.selnorex.gzsj_internalversion.common.g.LogUtil;

/**
 * Spinner 选项选择listener
 */
class ModifyScheduleSpinnerListener implements AdapterView.OnItemSelectedListener {
        final Modify_Schedule_Activity activity;

        ModifyScheduleSpinnerListener(Modify_Schedule_Activity activity) {this.activity = activity;}

        @Override
        public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                // aheadTimeOptions must line up with the spinner adapter; for example, position 2
                // of {"0","10","30"} yields 30.
                activity.aheadTimeValue = Integer.valueOf(activity.aheadTimeOptions[position]);
                LogUtil.logDebug(Add_Shedule_Activity.class, "当前选择的：" + activity.aheadTimeValue);
        }

        @Override
        public void onNothingSelected(AdapterView<?> parent) {

        }
}
