/*
 * Plain screen that only shows the activity_schedule_edit layout; it wires no views or listeners.
 */
package com.selnorex.gzsj_internalversion.different.mine.my_schedule.activity;

import android.app.Activity;
import android.os.Bundle;

import com.selnorex.gzsj_internalversion.R;

/**
 * @Description: 日程编辑界面
 */

public class ScheduleEditActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_schedule_edit);
    }
}
