/*
 * After the user confirms a successful update, opens the schedule list with the updated schedule
 * under "updateSchedule" and removes the modify screen from the app-wide activity stack. Unlike
 * the add path, it sets no selected day before navigating.
 */
package com.selnorex.gzsj_internalversion.different.mine.my_schedule.activity;

import android.content.Intent;
import android.os.Bundle;

import com.selnorex.gzsj_internalversion.common.App.App;
import com.selnorex.gzsj_internalversion.common.view.MyDialog;
import com.selnorex.gzsj_internalversion.different.mine.my_schedule.bean.Schedule;

class ModifyScheduleSuccessDoneListener implements MyDialog.DoneInAlertDialogPoritiveButton {
        final ModifyScheduleSuccessHandler handler;
        final Schedule schedule;

        ModifyScheduleSuccessDoneListener(ModifyScheduleSuccessHandler handler, Schedule schedule) {
                this.handler = handler;
                this.schedule = schedule;
        }

        @Override
        public void done() {
                Intent modifyIntent = new Intent(handler.activity, My_Shedule_Activity.class);
                Bundle bundle = new Bundle();
                // The list screen reads this key for updates; the add and delete paths use
                // "shedule" and "deleteSchedule".
                bundle.putSerializable("updateSchedule", schedule);
                modifyIntent.putExtras(bundle);
                handler.activity.startActivity(modifyIntent);
                App.getAppInstance().getActivityStack().removeActivity(handler.activity);
        }
}
