/*
 * Handles the title bar's left button on the add-schedule screen by opening the schedule list and
 * then removing this activity from the app-wide activity stack.
 */
package com.selnorex.gzsj_internalversion.different.mine.my_schedule.activity;

import android.content.Intent;
import android.view.View;

import com.selnorex.gzsj_internalversion.common.App.App;
import com.selnorex.gzsj_internalversion.common.view.SimpleTitleView;

/**
 * 返回
 */
class AddScheduleBackListener implements SimpleTitleView.OnLeftButtonClickListener {
        final Add_Shedule_Activity activity;

        AddScheduleBackListener(Add_Shedule_Activity activity) {this.activity = activity;}

        @Override
        public void onLeftClick(View view) {
                Intent backIntent = new Intent(activity, My_Shedule_Activity.class);
                activity.startActivity(backIntent);
                // The list is started first; this screen is then removed through the shared stack
                // rather than by calling finish here.
                App.getAppInstance().getActivityStack().removeActivity(activity);
        }
}
