/*
 * Lets the user edit an existing schedule that arrives as a Serializable extra, then sends the
 * edited copy to the update endpoint. onCreate reads the original schedule first. It then builds
 * the title bar, listeners and reminder-lead spinner, and fills the form last, so later steps can
 * rely on originalSchedule and aheadTimeOptions. Begin and end times are kept as text in two
 * TextViews in the "yyyy年MM月dd日 HH:mm" pattern; the pickers write into those views and submission
 * parses them back. On confirm, the inputs are read and copied into editedSchedule with the
 * original id and the stored username, then posted; cancel and the back key leave through the
 * app's activity stack.
 */
package com.selnorex.gzsj_internalversion.different.mine.my_schedule.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.TextView;

import com.selnorex.gzsj_internalversion.R;
import com.selnorex.gzsj_internalversion.common.App.App;
import com.selnorex.gzsj_internalversion.common.config.ApiConfig;
import com.selnorex.gzsj_internalversion.common.baseActivity.TabBarActivity;
import com.selnorex.gzsj_internalversion.common.g.LogUtil;
import com.selnorex.gzsj_internalversion.common.g.ToastUtil;
import com.selnorex.gzsj_internalversion.common.view.DateTimePickDialogUtil;
import com.selnorex.gzsj_internalversion.common.view.SimpleTitleView;
import com.selnorex.gzsj_internalversion.different.mine.my_schedule.bean.Schedule;
import com.selnorex.gzsj_internalversion.different.util.net.SendBean;
import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ViewInject;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

/**
 * @Description: 修改日程Activity
 **/

public class Modify_Schedule_Activity extends TabBarActivity {

    @ViewInject(R.id.activity_edit_shedule_title)
    private SimpleTitleView titleView;
    //开始时间
    @ViewInject(R.id.activity_edit_shedule_choose_time)
    private RelativeLayout chooseTimeLayout;

    @ViewInject(R.id.activity_edit_shedule_begin_time)
    private TextView beginTimeView;
    //截至时间
    @ViewInject(R.id.activity_edit_shedule_choose_end_time)
    private RelativeLayout chooseEndTimeLayout;

    @ViewInject(R.id.activity_edit_shedule_end_time)
    private TextView endTimeView;
    //工作内容
    @ViewInject(R.id.activity_edit_shedule_work_content)
    private EditText workContentEdit;
    //确定
    @ViewInject(R.id.activity_edit_shedule_sure)
    Button sureButton;
    //取消
    @ViewInject(R.id.activity_edit_shedule_cancel)
    private Button cancelButton;
    //是否提醒，选择按钮
    @ViewInject(R.id.activity_edit_shedule_choose_isremind)
    private RadioGroup remindGroup;
    //提醒时间选择
    @ViewInject(R.id.activity_edit_shedule_choose_aheadTime)
    private Spinner aheadTimeSpinner;
    //提前时间布局
    @ViewInject(R.id.activity_edit_shedule_aheadTime)
    LinearLayout aheadTimeLayout;
    //spinner 的适配器
    private ArrayAdapter aheadTimeAdapter;
    //提前时间的取值
    String[] aheadTimeOptions;
    //根视图
    private View rootView;
    // 上下文
    Context context;
    //修改的日程
    private Schedule originalSchedule;
    //修改后的日程
    private Schedule editedSchedule = new Schedule();
    /**
     * Latest begin and end texts. Each one seeds its date picker in onClick, and readInputs
     * refreshes both from the TextViews before they are parsed on submit.
     */
    String selDateText, endDateText;
    private DateTimePickDialogUtil dateTimePicker;
    /**
     * Reminder switch, copied into editedSchedule as isRemind. 0 means no reminder and also forces
     * aheadTimeValue to 0 on submit; within this class the flag is only read, never reassigned.
     */
    int remindFlag = 0;
    /**
     * Reminder lead time sent as aheadTime; it is reset to 0 whenever remindFlag is 0.
     */
    int aheadTimeValue = 0;
    private int aheadTimeIndexA = -1;
    private int aheadTimeIndexB = -1;

    private int selYear, selMonth, selDay;
    private String amPm;
    //开始时间与结束之间的间隔
    private int durationHours = 1;
    private String msgContentText;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        context = this;
        rootView = LayoutInflater.from(context).inflate(R.layout.activity_edit_shedule, null);
        setContentView(rootView);
        //注入
        ViewUtils.inject(this);

        //获取从上一个界面传过来的日程
        resetTabIcons();
        //初始化UI
        try {
            // Any exception thrown while building the form, for example a null original schedule
            // reaching fillForm, is only printed, so the screen stays up with whatever was filled
            // before the failure.
            initViews();
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    @Override
    protected void onResume() {
        super.onResume();
        bindTabs(rootView, 3, -1);
    }


    /**
     * @Description: 获取传过来的原日程
     */
    private void resetTabIcons() {
        // Reads the schedule that the detail screen puts under "modify_schedule". When the extra
        // is absent, the date fields keep their defaults and the later fillForm call fails inside
        // the try in onCreate.
        originalSchedule = (Schedule) getIntent().getSerializableExtra("modify_schedule");
        if (originalSchedule != null) {
            selMonth = originalSchedule.getSelMonth();
            selYear = originalSchedule.getSelYear();
            selDay = originalSchedule.getSelDay();
            amPm = originalSchedule.getAmorpm();
        }
    }


    /**
     * Spinner setup must come before fillForm, because fillForm reads aheadTimeOptions to position
     * the spinner.
     */
    private void initViews() {
        //1.初始化title
        initTitleBar();
        //2.注册监听器
        bindClickListeners();
        //3.初始化Spinner
        initAheadTimeSpinner();
        //4. 填充原来数据
        fillForm();
    }

    private void initAheadTimeSpinner() {
        // aheadTimeOptions holds the numeric lead values and schedule_aheadTime_2 holds the labels
        // shown to the user. The two arrays are matched by index, so they must keep the same
        // length and order.
        aheadTimeOptions = getResources().getStringArray(R.array.schedule_aheadTime);
        String[] array = getResources().getStringArray(R.array.schedule_aheadTime_2);
        // The null check makes adapter and listener setup happen only once, even if this method
        // runs again.
        if (aheadTimeAdapter == null) {
            aheadTimeAdapter = new ArrayAdapter(context, R.layout.spinner_item,
                    array);
            aheadTimeAdapter.setDropDownViewResource(R.layout.spinner_dropdown_item);
            aheadTimeSpinner.setAdapter(aheadTimeAdapter);
            aheadTimeSpinner.setOnItemSelectedListener(new ModifyScheduleSpinnerListener(this));
        }
        if (originalSchedule != null) {
            // Selects the index whose numeric value equals the original aheadTime; if no value
            // matches, the spinner keeps its default selection. Integer.valueOf throws on a
            // non-numeric entry, which aborts the rest of initViews through the catch in onCreate.
            for (int i = 0; i < aheadTimeOptions.length; i++) {
                if (originalSchedule.getAheadTime() == Integer.valueOf(aheadTimeOptions[i])) {
                    aheadTimeSpinner.setSelection(i, true);
                }
            }
        }
    }


    /**
     * 注册监听器
     */
    private void bindClickListeners() {
        // The activity itself handles clicks for both buttons and both time rows, in onClick.
        sureButton.setOnClickListener(this);
        cancelButton.setOnClickListener(this);
        chooseTimeLayout.setOnClickListener(this);
        chooseEndTimeLayout.setOnClickListener(this);
        remindGroup.setOnCheckedChangeListener(new ModifyScheduleRemindListener(this));
    }


    /**
     * Parses both texts in the form's pattern and keeps the end after the begin. If the end is
     * earlier, it becomes the begin plus one hour; Calendar is lenient by default, so hour 23
     * rolls into 00 of the next day, and durationHours is left unchanged. Otherwise durationHours
     * becomes the whole hours between the two, truncated: 09:00 to 10:45 is 6,300,000 ms, which
     * gives 1. A text that does not match the pattern throws ParseException to the caller.
     */
    final void updateEndTime(String begin, String end) throws ParseException {
        SimpleDateFormat format = new SimpleDateFormat("yyyy年MM月dd日 HH:mm");
        Date beginDate = format.parse(begin);
        Date endDate = format.parse(end);
        if (endDate.before(beginDate)) {
            //若结束时间早于开始时间，结束时间设为开始时间后一小时
            Calendar endCal = Calendar.getInstance();
            endCal.setTime(beginDate);
            endCal.set(Calendar.HOUR_OF_DAY, endCal.get(Calendar.HOUR_OF_DAY) + 1);
            endDateText = format.format(endCal.getTime());
            endTimeView.setText(endDateText);
        } else {
            //得到开始时间与结束时间的间隔
            long span = endDate.getTime() - beginDate.getTime();
            //换算成小时
            durationHours = (int) (span / (1000 * 3600));
            LogUtil.logDebug(Add_Shedule_Activity.class, "===>开始时间与结束时间的间隔:" + durationHours);
        }
    }

    private void initTitleBar() {
        titleView.setTitle("修改日程");
        titleView.setLeftButtonImg(R.mipmap.left_white_arrow_1, new ModifyScheduleBackListener(this), null);

    }


    /**
     * 读取从上一个界面传过来的日程数据
     */
    private void fillForm() {
        // Writes the original dates back in the same pattern that the pickers and updateEndTime
        // use, so submitting unchanged text parses to the same minute.
        SimpleDateFormat format = new SimpleDateFormat("yyyy年MM月dd日 HH:mm");
        //1.开始时间
        selDateText = format.format(originalSchedule.getSelDate());
        if (!TextUtils.isEmpty(selDateText)) {
            beginTimeView.setText(selDateText);
        }
        //2. 结束时间
        if (originalSchedule.getEndDate() != null) {
            endDateText = format.format(originalSchedule.getEndDate());
            if (!TextUtils.isEmpty(endDateText)) {
                endTimeView.setText(endDateText);
            }
        }
        //3. 工作内容
        workContentEdit.setText(originalSchedule.getMsgContent());
        //4.是否需要提醒
        if (originalSchedule.getIsRemind() == 0) {
            aheadTimeLayout.setVisibility(View.GONE);
            RadioButton noRemind = (RadioButton) findViewById(R.id.activity_edit_shedule_not_remind);
            noRemind.setChecked(true);
        } else if (originalSchedule.getIsRemind() == 1) {
            aheadTimeLayout.setVisibility(View.VISIBLE);
            RadioButton remind = (RadioButton) findViewById(R.id.activity_edit_shedule_remind);
            remind.setChecked(true);
            //选择提醒条时提前时间的值
            if (aheadTimeOptions != null) {
                String temp = String.valueOf(originalSchedule.getAheadTime());
                int i = 0;
                for (String s : aheadTimeOptions) {
                    if (s.equals(temp)) {
                        break;
                    }
                    i++;
                }
                if (i < aheadTimeOptions.length) {
                    aheadTimeSpinner.setSelection(i, true);
                }
            }
        }
    }


    /**
     * 执行确定操作
     */
    private void submitSchedule() {
        // isNetworkAvailable comes from the base class and gates the whole submission. readInputs must run
        // before fillScheduleFromInput, which works on the texts it captures.
        if (isNetworkAvailable()) {
            readInputs();
            if (fillScheduleFromInput()) {
                // The confirm button is disabled before the request is built, so a second tap
                // cannot send another update; this class never re-enables it.
                sureButton.setClickable(false);
                // editedSchedule is handed to SendBean together with the update URL and handlers
                // for success and failure.
                new SendBean(context, ApiConfig.scheduleUpdateUrl, editedSchedule, Schedule.class,
                        new ModifyScheduleSuccessHandler(this),
                        new ModifyScheduleFailHandler(this));
            }
        }
    }


    /**
     * 读取用户输入的信息
     */
    private void readInputs() {
        //1.工作内容
        msgContentText = workContentEdit.getText().toString().trim();
        //2. 开始时间
        selDateText = beginTimeView.getText().toString().trim();
        //3.结束时间
        endDateText = endTimeView.getText().toString().trim();
    }

    /**
     * 向 提交的对象中填充数据
     *
     * @return 是否进行
     */
    private boolean fillScheduleFromInput() {
        // Returns true only when the work content is non-empty and a username is stored. In either
        // failure case a toast is shown and nothing is sent.
        boolean success = false;
        //准备添加的数据
        if (TextUtils.isEmpty(msgContentText)) {
            ToastUtil.showToast("请输入工作内容!", context);
        } else {
            if (editedSchedule == null) {
                editedSchedule = new Schedule();
            }
            if (dateTimePicker == null) {
                dateTimePicker = new DateTimePickDialogUtil(this, selDateText);
            }
            SimpleDateFormat format = new SimpleDateFormat("yyyy年MM月dd日 HH:mm");
            String beginDateStr = beginTimeView.getText().toString().trim();
            try {
                // selDate and beginDate both come from the begin text. On a parse failure the
                // exception is only printed, and the affected dates keep whatever editedSchedule
                // already held.
                editedSchedule.setSelDate(format.parse(beginDateStr));
                editedSchedule.setBeginDate(format.parse(selDateText));
                editedSchedule.setEndDate(format.parse(endDateText));
            } catch (ParseException e) {
                e.printStackTrace();
            }
            //设置id
            editedSchedule.setId(originalSchedule.getId());
            //工作内容
            editedSchedule.setMsgContent(msgContentText);
            // Year, month, day and hour are cut from fixed positions of the pattern: characters
            // 0–3 are the year, 5–6 the month, 8–9 the day and 12–13 the hour. The month is stored
            // zero-based, so "03" becomes 2, matching Calendar.
            String tempDate = beginTimeView.getText().toString().trim();
            editedSchedule.setSelYear(Integer.valueOf(tempDate.substring(0, 4)));
            editedSchedule.setSelMonth(Integer.valueOf(tempDate.substring(5, 7)) - 1);
            editedSchedule.setSelDay(Integer.valueOf(tempDate.substring(8, 10)));

            // An hour below 12 is morning: "09" gives "am", while "12" or "14" gives "pm".
            if (Integer.valueOf(tempDate.substring(12, 14)) < 12) {
                amPm = "am";
            } else {
                amPm = "pm";
            }
            editedSchedule.setAmorpm(amPm);
            //username
            String username = preferences.getString("username", "");
            if (TextUtils.isEmpty(username)) {
                ToastUtil.showToast("请重启应用登录！", context);
            } else {
                editedSchedule.setUserName(username);
                //是否提醒
                editedSchedule.setIsRemind(remindFlag);
                //提前时间
                if (remindFlag == 0) {
                    // With reminders off, the lead time is always sent as 0, whatever the spinner
                    // shows.
                    aheadTimeValue = 0;
                }
                editedSchedule.setAheadTime(aheadTimeValue);
                LogUtil.logDebug(Modify_Schedule_Activity.class, "修改后的数据----》" + editedSchedule.toString());

                success = true;
            }
        }
        return success;
    }

    @Override
    public void onClick(View v) {
        // The base class handles its own views first; only this screen's ids are matched below.
        super.onClick(v);
        switch (v.getId()) {
            case R.id.activity_edit_shedule_choose_time:
                try {
                    // Each picker is seeded with the current text of its field, writes the chosen
                    // time into that TextView and gets a reset callback from this class. The field
                    // is cleared straight afterwards, so the next tap builds a fresh picker.
                    dateTimePicker = new DateTimePickDialogUtil(this, selDateText);
                    dateTimePicker.dateTimePicKDialog(beginTimeView, new ModifyScheduleStartTimeReset(this));
                    dateTimePicker = null;
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
            case R.id.activity_edit_shedule_choose_end_time:
                try {
                    dateTimePicker = new DateTimePickDialogUtil(this, endDateText);
                    dateTimePicker.dateTimePicKDialog(endTimeView, new ModifyScheduleEndTimeReset(this));
                    dateTimePicker = null;
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
            case R.id.activity_edit_shedule_sure:
                submitSchedule();
                break;
            case R.id.activity_edit_shedule_cancel:
                // Cancel closes the screen through the app's activity stack.
                App.getAppInstance().getActivityStack().finishActivity(this);
                break;
        }
    }

    /**
     * 重写返回键，触发back的响应事件
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        boolean flag = false;
        // Back opens the schedule list and closes this screen. Returning true consumes the key, so
        // the default back handling does not also run.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            Intent intent_goback = new Intent(Modify_Schedule_Activity.this, My_Shedule_Activity.class);
            startActivity(intent_goback);
            App.getAppInstance().getActivityStack().finishActivity(this);
            flag = true;
        } else {
            flag = super.onKeyDown(keyCode, event);
        }
        return flag;
    }
}
