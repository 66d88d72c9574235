/*
 * Screen for creating a schedule entry: a start and end time, work content, and an optional
 * reminder with a lead time, posted to the schedule-create API. onCreate injects views, seeds both
 * time fields from the "calendarday" extra, then binds listeners and the spinner. The pickers and
 * the helper listener classes write back into this activity's views and fields. On submit,
 * readInputs copies the view text into fields, and buildSchedule validates it and turns it into a
 * Schedule. SendBean then posts it, with success and failure handlers that receive this activity.
 * Every time string uses the pattern "yyyy年MM月dd日 HH:mm".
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
import com.selnorex.pad.frame.AtomActivityImplement;
import com.selnorex.pad.frame.IAtomActivity;
import com.selnorex.pad.frame.IAtomApplication;
import com.selnorex.pad.store.DataStore;
import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.prolificinteractive.materialcalendarview.CalendarDay;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

public class Add_Shedule_Activity extends TabBarActivity implements IAtomActivity {

	Context context;
	private AtomActivityImplement atomActivityImplement;

	@ViewInject(R.id.activity_edit_shedule_title)
	private SimpleTitleView titleView;// 标题

	@ViewInject(R.id.activity_edit_shedule_choose_time)
	private RelativeLayout chooseTimeLayout;// 选择开始时间

	@ViewInject(R.id.activity_edit_shedule_begin_time)
	private TextView beginTimeView;// 时间文本

	@ViewInject(R.id.activity_edit_shedule_choose_end_time)
	private RelativeLayout chooseEndTimeLayout;// 选择结束时间

	@ViewInject(R.id.activity_edit_shedule_end_time)
	private TextView endTimeView;// 时间文本

	@ViewInject(R.id.activity_edit_shedule_work_content)
	private EditText workContentEdit;// 工作内容
	private String workContent;

	String defaultTime; // 默认时间
	@ViewInject(R.id.activity_edit_shedule_sure)
	Button sureButton;

	@ViewInject(R.id.activity_edit_shedule_cancel)
	private Button cancelButton;

	@ViewInject(R.id.activity_edit_shedule_choose_isremind)
	private RadioGroup remindRadioGroup;

	private Schedule schedule;
	private int selectedYear;
	private int selectedMonth;
	private int selectedDay;

	private int carId = -1; // 车辆ID
	private String carNumber = null; // 车牌号

	private int clerkId = -1; // 职员ID
	private String clerkName = null; // 职员名称
	// 时间选择器对话框
	private DateTimePickDialogUtil dateTimePickDialog;



	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		context = this;
		atomActivityImplement = new AtomActivityImplement(this);
		contentView = LayoutInflater.from(context).inflate(
				R.layout.activity_edit_shedule, null);
		setContentView(contentView);
		// Must run before resetTabIcons and initViews, which dereference the injected views.
		ViewUtils.inject(this);
		resetTabIcons();
		initViews();

	}

	/**
	 *  计算结束时间
	 * 
	 * @param str
	 *            开始时间
	 * @param duration
	 *            持续多少个小时
	 * @throws ParseException
	 *             时间格式无法解析
	 */
	void computeEndTime(String str, int duration) throws ParseException {
		if (str != null) {
			SimpleDateFormat sdf = new SimpleDateFormat("yyyy年MM月dd日 HH:mm");
			Date date;
			date = sdf.parse(str);
			Calendar calendar = Calendar.getInstance();
			calendar.setTime(date);
			// Calendar is lenient by default, so the hour may overflow. For example, 23:30 plus 2
			// hours becomes 01:30 on the next day.
			calendar.set(Calendar.HOUR_OF_DAY,
					calendar.get(Calendar.HOUR_OF_DAY) + duration);
			endTime = sdf.format(calendar.getTime());
			LogUtil.logDebug(Add_Shedule_Activity.class, "========》选择的开始时间为："
					+ str + "变化后的结束时间为：" + endTime);
			endTimeView.setText(endTime);
		}

	}

	/**
	 * Hours from start to end, used as the default length when the screen opens. It starts at 1
	 * and is replaced only when computeDuration sees an end that is not before the start.
	 */
	int hoursBetween = 1;

	/**
	 * 计算开始时间与结束时间的间隔
	 */
	void computeDuration(String str1, String str2) throws ParseException {
		SimpleDateFormat sdf = new SimpleDateFormat("yyyy年MM月dd日 HH:mm");
		Date beginDate = sdf.parse(str1);
		Date newDate2 = sdf.parse(str2);
		// An end earlier than the start is not accepted: the end is reset to start plus one hour,
		// and hoursBetween keeps its old value.
		if (newDate2.before(beginDate)) {
			Calendar mCalendar = Calendar.getInstance();
			mCalendar.setTime(beginDate);
			mCalendar.set(Calendar.HOUR_OF_DAY,
					mCalendar.get(Calendar.HOUR_OF_DAY) + 1);
			endTime = sdf.format(mCalendar.getTime());
			endTimeView.setText(endTime);
		} else {
			long time1 = beginDate.getTime();
			long time2 = newDate2.getTime();
			long diff = time2 - time1;
			// Integer division truncates, so 09:00 to 11:45 gives 9900000 ms / 3600000 = 2 hours.
			hoursBetween = (int) (diff / (1000 * 60 * 60));
			LogUtil.logDebug(Add_Shedule_Activity.class, "===>开始时间与结束时间的间隔:"
					+ hoursBetween);
		}

	}

	/**
	 * 
	 * 设置显示框内的起始时间和结束时间
	 * 
	 * @param calendar
	 *            所选择的日程内容的开始时间
	 * @param duration
	 *            持续的小时数
	 * 
	 */
	private void showDateRange(Calendar calendar, int duration) {
		if (chooseTimeLayout == null || chooseEndTimeLayout == null
				|| calendar == null) {
			// Nothing is shown when the layouts were not injected or no calendar was given.
			return;
		}
		String begin = null;
		String end = null;
		SimpleDateFormat sdf = new SimpleDateFormat("yyyy年MM月dd日 HH:mm");
		begin = sdf.format(calendar.getTime());
		// 开始与结束之间的时间间隔
		calendar.set(Calendar.HOUR_OF_DAY,
				calendar.get(Calendar.HOUR_OF_DAY) + duration - 0);
		end = sdf.format(calendar.getTime());
		LogUtil.logDebug(Add_Shedule_Activity.class, "======>开始时间：" + begin
				+ "结束时间：" + end);
		beginTimeView.setText(begin);
		endTimeView.setText(end);
	}

	/**
	 * 初始化界面
	 */
	private void resetTabIcons() {
		Intent intent = getIntent();
		// The "calendarday" extra is required, because calendarDay is dereferenced on the next
		// lines without a null check.
		calendarDay = intent.getParcelableExtra("calendarday");
		// 获取用户选择的时间--开始
		SimpleDateFormat sdf = new SimpleDateFormat("yyyy年MM月dd日 HH:mm");
		// defaultTime keeps the passed date's own time of day, while the displayed start below
		// uses the current hour and minute.
		defaultTime = sdf.format(calendarDay.getDate());
		Calendar selectedCalendar = calendarDay.getCalendar();
		Calendar now = Calendar.getInstance();
		// Keeps the chosen year, month and day but takes the current hour and minute. For example,
		// opening the screen at 14:07 shows a start of 14:07 on the selected day.
		selectedCalendar.set(selectedCalendar.get(Calendar.YEAR),
				selectedCalendar.get(Calendar.MONTH),
				selectedCalendar.get(Calendar.DATE),
				now.get(Calendar.HOUR_OF_DAY), now.get(Calendar.MINUTE));
		LogUtil.logDebug(Add_Shedule_Activity.class,
				"接受到的->选中的时间是："+sdf.format(selectedCalendar.getTime()));
		// 获取用户选择的时间--结束
		// 在开始与结束的时间框内显示时间
		showDateRange(selectedCalendar, hoursBetween);
		selectedYear = calendarDay.getYear();
		selectedMonth = calendarDay.getMonth();
		selectedDay = calendarDay.getDay();
		LogUtil.logDebug(Add_Shedule_Activity.class, "year:" + calendarDay.getYear() 
				+ "---month:"+ calendarDay.getMonth() + "----day:"
				+ calendarDay.getDay()+"详细时间:"+sdf.format(calendarDay.getDate()));
	}

	String endTime;

	/**
	 * 初始化views
	 */
	private void initViews() {
		initTitle();
		bindListeners();
		// 初始化提醒时间下拉列表框
		initAheadTimeSpinner();
	}
	private ArrayAdapter adapter;

	private void initAheadTimeSpinner() {
		// The listener gets this array while the adapter shows schedule_aheadTime_2, so the
		// listener maps a selected position onto the first array.
		final String[] array = getResources().getStringArray(R.array.schedule_aheadTime); // 所提前时间
		String[] array2 = getResources().getStringArray(R.array.schedule_aheadTime_2); // 从小到大的提前时间
		// The null check keeps the adapter and listener from being attached a second time.
		if (adapter == null) {
			adapter = new ArrayAdapter<String>(context, R.layout.spinner_item,array2);
			adapter.setDropDownViewResource(R.layout.spinner_dropdown_item);
			aheadTimeSpinner.setAdapter(adapter);
			aheadTimeSpinner.setOnItemSelectedListener(new AddScheduleSpinnerListener(this, array));
		}

	}

	/**
	 * 绑定监听器
	 */
	private void bindListeners() {
		// 绑定确认
		sureButton.setOnClickListener(this);
		// 绑定取消
		cancelButton.setOnClickListener(this);
		chooseTimeLayout.setOnClickListener(this);
		chooseEndTimeLayout.setOnClickListener(this);

		// The listener is registered before setChecked so that checking the remind button by
		// default reaches the listener too.
		remindRadioGroup
				.setOnCheckedChangeListener(new AddScheduleRemindListener(this));
		remindRadioButton.setChecked(true);
	}

	/**
	 * 设置返回键、标题
	 */
	private void initTitle() {
		titleView.setTitle("新增日程");
		titleView.setLeftButtonImg(R.mipmap.left_white_arrow_1, new AddScheduleBackListener(this), null);

	}

	/**
	 * 读取输入项的值
	 */
	private void readInputs() {
		// Must run before buildSchedule, which reads these fields instead of the views.
		workContent = workContentEdit.getText().toString().trim();
		defaultTime = beginTimeView.getText().toString().trim();
		endTime = endTimeView.getText().toString().trim();
	}

	/**
	 * 构造schedule，返回true则表示构造正确
	 * 
	 * @return 是否构造成功
	 */
	private boolean buildSchedule() {
		if (TextUtils.isEmpty(workContent)) {
			ToastUtil.showToast("请输入工作内容!", context);
			return false;
		}
		if (schedule == null) {
			schedule = new Schedule();
		}

		if (dateTimePickDialog == null) {
			dateTimePickDialog = new DateTimePickDialogUtil(this, defaultTime);
		}

		// 设置selDate
		SimpleDateFormat sdf = new SimpleDateFormat("yyyy年MM月dd日 HH:mm");
		// This local copy shadows the field. selDate comes from the view text, beginDate from the
		// field that readInputs just filled from the same view.
		String defaultTime = beginTimeView.getText().toString().trim();
		try {

			// If a string fails to parse, the stack trace is printed and building goes on, so the
			// dates keep whatever they held before.
			schedule.setSelDate(sdf.parse(defaultTime));
			schedule.setBeginDate(sdf.parse(this.defaultTime));
			schedule.setEndDate(sdf.parse(endTime));
		} catch (ParseException e) {
			e.printStackTrace();

		}

		// 设置clerkid、clerkName、gzsjcarid、gzsjcarnumber
		schedule.setClerkId(clerkId);
		schedule.setClerkName(clerkName);
		schedule.setGzsjCarId(carId);
		schedule.setGzsjCarNumber(carNumber);
		// 设置msgcontent
		schedule.setMsgContent(workContent);
		// 设置选择时间的年月日、amorpm、isremind、username、aheadtime

		String timeContent = beginTimeView.getText().toString().trim();
		// Fixed offsets in the pattern: year at 0-3, month at 5-6, day at 8-9 and hour at 12-13.
		// The month is lowered by one to make it zero-based.
		schedule.setSelYear(Integer.valueOf(timeContent.substring(0, 4)));
		schedule.setSelMonth(Integer.valueOf(timeContent.substring(5, 7)) - 1);
		schedule.setSelDay(Integer.valueOf(timeContent.substring(8, 10)));

		// The hour at offsets 12-13 sets amPm. For example, "09" gives am and "14" gives pm.
		if (Integer.valueOf(timeContent.substring(12, 14)) < 12) {
			amPm = "am";
		} else {
			amPm = "pm";
		}
		schedule.setAmorpm(amPm);

		// No username means no Schedule is returned, so nothing is sent.
		String username = preferences.getString("username", "");
		if (TextUtils.isEmpty(username)) {
			ToastUtil.showToast("请重启应用登录！", context);
			return false;
		}

		schedule.setUserName(username);
		schedule.setIsRemind(isRemind);
		// With reminders off, the stored lead time is forced to 0 whatever the spinner shows.
		if (isRemind == 0) {
			aheadTime = 0;
		}
		schedule.setAheadTime(aheadTime);
		return true;
	}

	/**
	 * 提交schedule到服务器
	 * 
	 */
	private void submitSchedule() {
		// isNetworkAvailable is checked before the inputs are even read, so a false result skips validation
		// and any messages.
		if (!isNetworkAvailable()) {
			return;
		}
		readInputs();
		if (buildSchedule()) {
			// 发送、接收信息
			sureButton.setClickable(false);
			new SendBean(context, ApiConfig.scheduleCreateUrl, this.schedule,
					Schedule.class, new AddScheduleSuccessHandler(this),
					new AddScheduleFailHandler(this));
		}
	}

	@Override
	public IAtomApplication getAtomApplication() {
		return atomActivityImplement.getAtomApplication();
	}

	@Override
	public DataStore getDataStore() {
		return atomActivityImplement.getDataStore();
	}

	/**
	 * Package-private, so other classes in this package can set it. isRemind 0 means no reminder,
	 * and buildSchedule then zeroes aheadTime.
	 */
	int isRemind = 0;
	int aheadTime = 0;

	private String amPm;
	@ViewInject(R.id.activity_edit_shedule_choose_aheadTime)
	private Spinner aheadTimeSpinner;
	@ViewInject(R.id.activity_edit_shedule_aheadTime)
	LinearLayout aheadTimeLayout;
	@ViewInject(R.id.activity_edit_shedule_remind)
	private RadioButton remindRadioButton;

	/**
	 * 设置点击事件
	 */
	@Override
	public void onClick(View v) {
		super.onClick(v);
		switch (v.getId()) {
		case R.id.activity_edit_shedule_choose_time:
			try {
				String res = beginTimeView.getText().toString();
				if (TextUtils.isEmpty(res)) {
					// An empty field falls back to defaultTime, so the picker always opens on a
					// parseable time.
					res = defaultTime;
				}
				dateTimePickDialog = new DateTimePickDialogUtil(
						Add_Shedule_Activity.this, res);
				dateTimePickDialog.dateTimePicKDialog(beginTimeView, new AddScheduleStartTimeReset(this));
				// A fresh picker is built for each click and the field is cleared afterwards, so
				// buildSchedule's null check will create one again.
				dateTimePickDialog = null;
			} catch (Exception e2) {
				e2.printStackTrace();
			}
			break;
		case R.id.activity_edit_shedule_choose_end_time:
			try {
				String res = endTimeView.getText().toString();
				if (TextUtils.isEmpty(res)) {
					res = defaultTime;
				}
				dateTimePickDialog = new DateTimePickDialogUtil(
						Add_Shedule_Activity.this, res);
				dateTimePickDialog.dateTimePicKDialog(endTimeView, new AddScheduleEndTimeReset(this));
				dateTimePickDialog = null;
			} catch (Exception e2) {
				e2.printStackTrace();
			}
			break;
		case R.id.activity_edit_shedule_cancel:
			// Cancel returns to My_Shedule_Activity, as the back key below does.
			startActivity(new Intent(this, My_Shedule_Activity.class));
			App.getAppInstance().getActivityStack().finishActivity(this);
			break;
		case R.id.activity_edit_shedule_sure:
			submitSchedule();
			break;
		default:
			break;
		}

	}

	/**
	 * 按下返回键直接返回
	 */
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			// 返回我的日程
			Intent intent = new Intent(this, My_Shedule_Activity.class);
			startActivity(intent);
			App.getAppInstance().getActivityStack().finishActivity(this);
			return true;
		}
		return super.onKeyDown(keyCode, event);
	}

	@Override
	public void setAtomApplication(IAtomApplication application) {
		atomActivityImplement.setAtomApplication(application);

	}

	@Override
	public void setDataStore(DataStore store) {
		atomActivityImplement.setDataStore(store);
	}

	/**
	 * 恢复时更新底部标签栏
	 */
	@Override
	protected void onResume() {
		super.onResume();
		bindTabs(contentView, 3, -1);
	}

	private CalendarDay calendarDay;
	private View contentView;

}
