/*
 * Switches reminders on or off on the modify screen: the radio group sets remindFlag to 1 or 0 and
 * shows or hides the lead-time row. It shares aheadTimeValue with ModifyScheduleSpinnerListener,
 * and switching reminders off zeroes that value.
 */
package com.selnorex.gzsj_internalversion.different.mine.my_schedule.activity;

import android.view.View;
import android.widget.RadioGroup;
import android.widget.Spinner;

import com.selnorex.gzsj_internalversion.R;
import com.selnorex.gzsj_internalversion.common.g.LogUtil;

/**
 * 提醒设置listener
 */
class ModifyScheduleRemindListener implements RadioGroup.OnCheckedChangeListener {
        final Modify_Schedule_Activity activity;

        ModifyScheduleRemindListener(Modify_Schedule_Activity activity) {this.activity = activity;}

        @Override
        public void onCheckedChanged(RadioGroup group, int checkedId) {
                // Uses the same view ids as the add screen, so this layout must define both
                // buttons with those ids; any other id leaves the state as it is.
                switch (checkedId) {
                        case R.id.activity_edit_shedule_remind:
                                activity.remindFlag = 1;
                                activity.aheadTimeLayout.setVisibility(View.VISIBLE);
                                // The lead time the spinner shows counts again.
                                activity.aheadTimeValue = Integer.valueOf(activity.aheadTimeOptions[((Spinner) activity
                                                .findViewById(R.id.activity_edit_shedule_choose_aheadTime)).getSelectedItemPosition()]);
                                LogUtil.logDebug(Add_Shedule_Activity.class,
                                                "==========>是否提醒：" + activity.remindFlag);
                                break;
                        case R.id.activity_edit_shedule_not_remind:
                                activity.remindFlag = 0;
                                activity.aheadTimeLayout.setVisibility(View.GONE);
                                // Zeroed so a schedule saved with reminders off carries no lead
                                // time; switching reminders back on takes the spinner's value again.
                                activity.aheadTimeValue = 0;
                                LogUtil.logDebug(Add_Shedule_Activity.class,
                                                "==========>是否提醒：" + activity.remindFlag);
                                break;
                }
        }
}
