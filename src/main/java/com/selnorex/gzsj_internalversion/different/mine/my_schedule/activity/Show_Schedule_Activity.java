/*
 * Shows one schedule's details and lets the user edit or delete it. The schedule comes from the
 * intent under "show_schedule_key", or under "show_remind_schedule" when the first is missing.
 * onCreate reads it before building the views, which all use that field. Update passes the
 * schedule to Modify_Schedule_Activity under the key that screen reads. Delete sends its id to the
 * destroy endpoint through ScheduleDeleter. Update, an empty delete and the back key all leave
 * through the app's activity stack.
 */
package com.selnorex.gzsj_internalversion.different.mine.my_schedule.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.selnorex.gzsj_internalversion.R;
import com.selnorex.gzsj_internalversion.common.App.App;
import com.selnorex.gzsj_internalversion.common.config.ApiConfig;
import com.selnorex.gzsj_internalversion.common.baseActivity.TabBarActivity;
import com.selnorex.gzsj_internalversion.common.g.LogUtil;
import com.selnorex.gzsj_internalversion.common.g.ToastUtil;
import com.selnorex.gzsj_internalversion.common.view.SimpleTitleView;
import com.selnorex.gzsj_internalversion.different.mine.my_schedule.bean.Schedule;
import com.selnorex.gzsj_internalversion.different.mine.my_schedule.utils.ScheduleDeleter;
import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ViewInject;

import java.text.SimpleDateFormat;
import java.util.HashMap;
import java.util.Map;

/**
 * 日程的详情和修改和删除
 */
public class Show_Schedule_Activity extends TabBarActivity {
    //title
    @ViewInject(R.id.activity_show_schedule_title)
    private SimpleTitleView titleView;
    //开始时间
    @ViewInject(R.id.activity_show_schedule_time)
    private TextView beginTimeView;
    //结束时间
    @ViewInject(R.id.activity_show_schedule_end_time)
    private TextView endTimeView;
    //关联车辆
    @ViewInject(R.id.activity_show_schedule_car)
    private TextView carView;
    //关联职员
    @ViewInject(R.id.activity_show_schedule_clerk)
    private TextView clerkView;
    //工作内容
    @ViewInject(R.id.activity_show_schedule_work_content)
    private TextView workContentView;
    //修改按钮
    @ViewInject(R.id.activity_show_schedule_update)
    private Button updateButton;
    //删除按钮
    @ViewInject(R.id.activity_show_schedule_delete)
    private Button deleteButton;
    Context context;
    //日程
    private Schedule schedule;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        context = this;
        setContentView(R.layout.activity_show_schedule);
        //注入ioc
        ViewUtils.inject(this);
        //1.获取从上一个过来的日程数据
        resetTabIcons();
        //2.初始化界面
        initViews();
    }

    /********************************
     * 获取前一个日程对象
     */
    private void resetTabIcons() {
        //获取日程对象
        schedule = (Schedule) getIntent().getSerializableExtra("show_schedule_key");
        //判断
        if (schedule == null) {
            // Falls back to the second key. schedule stays null if neither extra is present, and
            // later steps check for that.
            schedule = (Schedule) getIntent().getSerializableExtra("show_remind_schedule");
        }

        if (schedule != null) {
            LogUtil.logDebug(Show_Schedule_Activity.class, "日程详情：-----》" + schedule.toString());
        } else {
            LogUtil.logDebug(Show_Schedule_Activity.class, "日程详情：-----》为空");
        }


    }

    /***********************************
     * 初始化界面
     */
    private void initViews() {
        //标题
        initTitleBar();
        //日程详情
        fillDetails();
        //注册监听器
        bindClickListeners();

    }

    private void initTitleBar() {
        titleView.setTitle("日程详情");
        titleView.setLeftButtonImg(R.mipmap.left_white_arrow_1, new ShowScheduleBackListener(this), null);

    }

    /**
     * With no schedule, every view keeps its layout text. The begin time prefers beginDate, then
     * selDate, then a placeholder; the end time uses endDate or a placeholder. All dates use the
     * same pattern as the edit screen.
     */
    private void fillDetails() {
        if (schedule != null) {
            SimpleDateFormat format = new SimpleDateFormat("yyyy年MM月dd日 HH:mm");
            String beginStr, endStr;
            //1.开始时间
            if (schedule.getBeginDate() != null) {
                beginStr = format.format(schedule.getBeginDate());
                if (!TextUtils.isEmpty(beginStr)) {
                    beginTimeView.setText(beginStr);
                }
            } else {

                if (schedule.getSelDate() != null) {
                    beginStr = format.format(schedule.getSelDate());
                    if (!TextUtils.isEmpty(beginStr)) {
                        beginTimeView.setText(beginStr);
                    }
                } else {
                    beginTimeView.setText("暂无开始时间");
                }

            }
            //2.结束时间
            if (schedule.getEndDate() != null) {
                endStr = format.format(schedule.getEndDate());
                if (!TextUtils.isEmpty(endStr)) {
                    endTimeView.setText(endStr);
                }
            } else {
                endTimeView.setText("暂无结束时间");
            }
            //3. 关联车辆
            carView.setText(schedule.getGzsjCarNumber());
            //4. 关联职员
            clerkView.setText(schedule.getClerkName());
            //5. 工作内容
            workContentView.setText(schedule.getMsgContent());
        }

    }

    /**
     * 注册监听器
     */
    private void bindClickListeners() {
        // Both buttons are handled by this activity's onClick.
        updateButton.setOnClickListener(this);
        deleteButton.setOnClickListener(this);
    }

    /**************************
     * 执行删除
     */
    private void deleteSchedule() {

        // Without a schedule there is nothing to delete, so the user is told and the screen
        // closes.
        if (schedule == null) {
            ToastUtil.showToast("当前日程不存在！", context);
            App.getAppInstance().getActivityStack().finishActivity(this);
        } else {

            // The request carries only the schedule id, as a string under "id". The result goes to
            // ShowScheduleDeleteHandler.
            Map<String, String> param = new HashMap<>();
            param.put("id", String.valueOf(schedule.getId()));
            //提交请求
            new ScheduleDeleter(context, param, ApiConfig.scheduleDestroyUrl, Schedule.class, new ShowScheduleDeleteHandler(this));

        }
    }

    /**************************
     * 打开修改界面
     */
    private void openModifyScreen() {

        // The whole schedule goes under "modify_schedule", the key Modify_Schedule_Activity reads,
        // and this screen is then closed through the activity stack.
        Intent intent = new Intent(context, Modify_Schedule_Activity.class);
        Bundle bundle = new Bundle();
        bundle.putSerializable("modify_schedule", schedule);
        intent.putExtras(bundle);
        startActivity(intent);
        App.getAppInstance().getActivityStack().finishActivity(this);
    }


    @Override
    public void onClick(View v) {
        // The base class handles its own views first.
        super.onClick(v);
        switch (v.getId()) {
            case R.id.activity_show_schedule_update:
                openModifyScreen();
                break;
            case R.id.activity_show_schedule_delete:
                deleteSchedule();
                break;
        }
    }

    /**
     * 重写返回键，触发back的响应事件
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back opens the schedule list and finishes this screen. The key is still passed to super,
        // and super's result is returned.
        switch (keyCode) {
            case KeyEvent.KEYCODE_BACK:
                Intent intent_goback = new Intent(Show_Schedule_Activity.this, My_Shedule_Activity.class);
                startActivity(intent_goback);
                App.getAppInstance().getActivityStack().finishActivity(this);
                break;


        }
        return super.onKeyDown(keyCode, event);
    }
}
