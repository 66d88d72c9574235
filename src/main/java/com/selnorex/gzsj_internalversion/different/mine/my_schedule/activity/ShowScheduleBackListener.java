/*
 * Handles the title bar's left button on the schedule detail screen by starting the schedule list
 * and then removing this activity from the app-wide activity stack.
 */
package com.selnorex.gzsj_internalversion.different.mine.my_schedule.activity;

import android.content.Intent;
import android.view.View;

import com.selnorex.gzsj_internalversion.common.App.App;
import com.selnorex.gzsj_internalversion.common.view.SimpleTitleView;

class ShowScheduleBackListener implements SimpleTitleView.OnLeftButtonClickListener {
        final Show_Schedule_Activity activity;

        ShowScheduleBackListener(Show_Schedule_Activity activity) {this.activity = activity;}

        @Override
        public void onLeftClick(View view) {
                Intent backIntent = new Intent(activity, My_Shedule_Activity.class);
                activity.startActivity(backIntent);
                // The list is started first; the detail screen is then taken off the shared stack
                // rather than finished directly.
                App.getAppInstance().getActivityStack().removeActivity(activity);
        }
}
