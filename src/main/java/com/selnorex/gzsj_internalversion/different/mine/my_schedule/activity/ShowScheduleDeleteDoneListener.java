/*
 * Runs when the user confirms the delete-success alert. It clears the per-day event map of the
 * shared EventDecorator if one exists, then opens the schedule list with the deleted schedule
 * under "deleteSchedule". Finally it removes the detail screen from the app-wide activity stack.
 */
package com.selnorex.gzsj_internalversion.different.mine.my_schedule.activity;

import android.content.Intent;
import android.os.Bundle;

import com.selnorex.gzsj_internalversion.common.App.App;
import com.selnorex.gzsj_internalversion.common.view.MyDialog;
import com.selnorex.gzsj_internalversion.different.mine.my_schedule.bean.Schedule;
import com.selnorex.gzsj_internalversion.different.mine.my_schedule.utils.EventDecorator;

class ShowScheduleDeleteDoneListener implements MyDialog.DoneInAlertDialogPoritiveButton {
        final ShowScheduleDeleteHandler handler;
        final Schedule schedule;

        ShowScheduleDeleteDoneListener(ShowScheduleDeleteHandler handler, Schedule schedule) {
                this.handler = handler;
                this.schedule = schedule;
        }
        @Override
        public void done() {
                EventDecorator eventDecorator = EventDecorator.getInstance();
                // Guards against getInstance returning null; in that case nothing is cleared and
                // navigation still goes ahead.
                if (eventDecorator != null) {
                        // Every day's entries are cleared, not just those for the deleted
                        // schedule's day.
                        eventDecorator.getEventsByDay().clear();
                }
                Intent backIntent = new Intent(handler.activity, My_Shedule_Activity.class);
                Bundle bundle = new Bundle();
                // The list screen reads this key for deletions; the add and modify paths use
                // "shedule" and "updateSchedule".
                bundle.putSerializable("deleteSchedule", schedule);
                backIntent.putExtras(bundle);
                handler.activity.startActivity(backIntent);
                App.getAppInstance().getActivityStack().removeActivity(handler.activity);
        }
}
