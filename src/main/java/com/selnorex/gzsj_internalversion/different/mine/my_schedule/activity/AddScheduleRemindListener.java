/*
 * Switches reminders on or off for a new schedule from a two-button radio group, storing the
 * choice in the activity's isRemind flag and showing or hiding the lead-time row. It shares
 * aheadTime with AddScheduleSpinnerListener: switching reminders off zeroes that value so a later
 * save carries no lead time, and switching them on takes the spinner's choice again.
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
class AddScheduleRemindListener implements RadioGroup.OnCheckedChangeListener {
        final Add_Shedule_Activity activity;

        AddScheduleRemindListener(Add_Shedule_Activity activity) {
                this.activity = activity;
        }

        @Override
        public void onCheckedChanged(RadioGroup group, int checkedId) {
                // Any other checked id, including -1 when the group is cleared, matches no case
                // and leaves every field as it was.
                switch (checkedId) {
                        case R.id.activity_edit_shedule_remind:
                                activity.isRemind = 1;
                                /*  显示提醒提前时间 */
                                activity.aheadTimeLayout.setVisibility(View.VISIBLE);
                                // The lead time the spinner shows counts again; it has none while
                                // onCreate checks this button before the spinner is filled.
                                int position = ((Spinner) activity.findViewById(R.id.activity_edit_shedule_choose_aheadTime))
                                                .getSelectedItemPosition();
                                if (position >= 0) {
                                        activity.aheadTime = Integer.valueOf(activity.getResources()
                                                        .getStringArray(R.array.schedule_aheadTime)[position]);
                                }
                                LogUtil.logDebug(Add_Shedule_Activity.class,
                                                "==========>是否提醒：" + activity.isRemind);
                                break;
                        case R.id.activity_edit_shedule_not_remind:
                                activity.isRemind = 0;
                                /* 隐藏提醒提前时间 */
                                activity.aheadTimeLayout.setVisibility(View.GONE);
                                // Switching reminders back on takes the spinner's value again.
                                activity.aheadTime = 0;
                                LogUtil.logDebug(Add_Shedule_Activity.class,
                                                "==========>是否提醒：" + activity.isRemind);
                                break;
                }
        }
}
