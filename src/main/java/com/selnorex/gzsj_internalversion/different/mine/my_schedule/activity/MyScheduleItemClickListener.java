/*
 * Opens the detail screen for a tapped schedule in the list. The Schedule at the tapped position
 * is fetched from eventDecorator, attached under "show_schedule_key", and Show_Schedule_Activity
 * is started. The list activity is then removed from the app-wide activity stack.
 */
package com.selnorex.gzsj_internalversion.different.mine.my_schedule.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;

import com.selnorex.gzsj_internalversion.common.App.App;
import com.selnorex.gzsj_internalversion.different.mine.my_schedule.bean.Schedule;

class MyScheduleItemClickListener implements AdapterView.OnItemClickListener {
        final My_Shedule_Activity activity;

        MyScheduleItemClickListener(My_Shedule_Activity activity) {this.activity = activity;}

        @Override
        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // position indexes eventDecorator's items, so the list must show them in the same
                // order; the cast assumes each item is a Schedule.
                Schedule item = (Schedule) activity.eventDecorator.getItem(position);
                Intent showScheduleIntent = new Intent(activity, Show_Schedule_Activity.class);
                Bundle bundle = new Bundle();
                bundle.putSerializable("show_schedule_key", item);
                showScheduleIntent.putExtras(bundle);
                activity.startActivity(showScheduleIntent);
                App.getAppInstance().getActivityStack().removeActivity(activity);
        }
}
