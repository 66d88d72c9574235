/*
 * The left title button on the schedule list only removes this activity from the app-wide activity
 * stack; unlike the other back listeners, it starts no other activity.
 */
package com.selnorex.gzsj_internalversion.different.mine.my_schedule.activity;

import android.view.View;

import com.selnorex.gzsj_internalversion.common.App.App;
import com.selnorex.gzsj_internalversion.common.view.SimpleTitleView;

class MyScheduleBackListener implements SimpleTitleView.OnLeftButtonClickListener {
        final My_Shedule_Activity activity;

        MyScheduleBackListener(My_Shedule_Activity activity) {this.activity = activity;}

        @Override
        public void onLeftClick(View view) {
                App.getAppInstance().getActivityStack().removeActivity(activity);
        }
}
