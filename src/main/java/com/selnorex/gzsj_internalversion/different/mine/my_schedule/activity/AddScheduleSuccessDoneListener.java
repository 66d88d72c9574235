/*
 * Runs when the user confirms the success alert after adding a schedule. It marks the schedule's
 * day as selected on My_Shedule_Activity and opens that list screen with the schedule attached
 * under the key "shedule". It then removes the add screen from the app-wide activity stack.
 */
package com.selnorex.gzsj_internalversion.different.mine.my_schedule.activity;

import android.content.Intent;
import android.os.Bundle;

import com.selnorex.gzsj_internalversion.common.App.App;
import com.selnorex.gzsj_internalversion.common.view.MyDialog;
import com.selnorex.gzsj_internalversion.different.mine.my_schedule.bean.Schedule;
import com.prolificinteractive.materialcalendarview.CalendarDay;

class AddScheduleSuccessDoneListener implements MyDialog.DoneInAlertDialogPoritiveButton {
        final AddScheduleSuccessHandler handler;
        final Schedule schedule;

        AddScheduleSuccessDoneListener(AddScheduleSuccessHandler handler, Schedule schedule) {
                this.handler = handler;
                this.schedule = schedule;
        }

        @Override
        public void done() {
                // Year, month and day go into CalendarDay.from with no offset, whereas
                // MyScheduleMonthChangedListener adds 1 to CalendarDay months, so selMonth is used
                // in CalendarDay's own numbering.
                int day = schedule.getSelDay();
                int month = schedule.getSelMonth();
                int year = schedule.getSelYear();
                // Set through a static setter before the intent is started, so the value is
                // already in place when the list screen starts.
                My_Shedule_Activity.setSelectedDay(CalendarDay.from(year, month, day));
                Intent backIntent = new Intent(handler.activity, My_Shedule_Activity.class);
                Bundle bundle = new Bundle();
                // The list screen reads this key for newly added schedules; the modify and delete
                // paths use "updateSchedule" and "deleteSchedule" instead.
                bundle.putSerializable("shedule", schedule);
                backIntent.putExtras(bundle);
                handler.activity.startActivity(backIntent);
                App.getAppInstance().getActivityStack().removeActivity(handler.activity);
        }
}
