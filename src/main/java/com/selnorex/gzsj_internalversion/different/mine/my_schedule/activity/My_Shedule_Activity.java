/*
 * Shows a month calendar of the user's schedules with a list for the selected day, and starts
 * adding a schedule. A single EventDecorator acts as calendar decorator, date-change listener and
 * list adapter: it loads a month's data, marks days and feeds the ListView. selectedDay is static,
 * so the chosen day survives between instances of this screen. onCreate may set it to today,
 * initCalendar opens the calendar on its month and onResume selects it. Each onResume also applies
 * schedules passed as extras to the decorator before refreshing the list.
 */
package com.selnorex.gzsj_internalversion.different.mine.my_schedule.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.LinearLayout;
import android.widget.ListView;

import com.selnorex.gzsj_internalversion.R;
import com.selnorex.gzsj_internalversion.common.App.App;
import com.selnorex.gzsj_internalversion.common.baseActivity.TabBarActivity;
import com.selnorex.gzsj_internalversion.common.g.LogUtil;
import com.selnorex.gzsj_internalversion.common.g.ToastUtil;
import com.selnorex.gzsj_internalversion.common.view.SimpleTitleView;
import com.selnorex.gzsj_internalversion.different.mine.my_schedule.bean.Schedule;
import com.selnorex.gzsj_internalversion.different.mine.my_schedule.utils.EventDecorator;
import com.selnorex.pad.action.ActionMixer;
import com.selnorex.pad.frame.AtomActivityImplement;
import com.selnorex.pad.frame.IAtomActivity;
import com.selnorex.pad.frame.IAtomApplication;
import com.selnorex.pad.store.DataStore;
import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.prolificinteractive.materialcalendarview.CalendarDay;
import com.prolificinteractive.materialcalendarview.MaterialCalendarView;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;

/**
 * Desc   ：自定义日历,包含初始日期项目数据加载，增加，修改，刷新
 */
public class My_Shedule_Activity extends TabBarActivity implements IAtomActivity {
    @ViewInject(R.id.activity_my_shedule_title)
    private SimpleTitleView titleView;

    @ViewInject(R.id.scheduleCalendar)
    private MaterialCalendarView calendarView;
    //添加新日程
    @ViewInject(R.id.activity_my_shedule_add_new_shedule)
    private LinearLayout addScheduleButton;

    @ViewInject(R.id.activity_my_shedule_shedule_listview)
    private ListView scheduleListView;

    private int comeFrom;
    //父视图
    private View contentView;
    /**
     * Created in initCalendar during onCreate; onResume relies on it being set.
     */
    EventDecorator eventDecorator;
    //选中的日期
    public static CalendarDay selectedDay;
    //新增、修改、删除的日程
    private Schedule newSchedule, updatedSchedule, deletedSchedule;
    /**
     * Target of the IAtomActivity methods, which all delegate to it.
     */
    private AtomActivityImplement activityImplement;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Created before anything else in onCreate, so the delegating IAtomActivity methods have a
        // target once ActionMixer is attached.
        activityImplement = new AtomActivityImplement(this);
        //返回根的视图结构,绑定根部视图
        contentView = this.createContentView(savedInstanceState);
        setContentView(contentView);
        //注入事件
        ViewUtils.inject(this);
        //添加Action
        new ActionMixer(this, contentView);

        initState();

    }


    /**
     * @Description: 解析跳转过来的信息
     */
    private void initState() {
        //1.标记从哪里跳转过来
        comeFrom = getIntent().getIntExtra("comefrom", -1);
        //切换到标记的页面
        navigateToTab(comeFrom);
        //2.初始化
        initTitleBar();
        initCalendar();
        initListeners();
    }


    /**
     * 根据跳转过来的类别，切换选中
     *
     * @param comeFrom
     */
    private void navigateToTab(int comeFrom) {
        // Only comefrom 1 resets the selection to today. Any other value, including -1 when the
        // extra is missing, keeps the static selectedDay from an earlier visit.
        switch (comeFrom) {
            case 1:
                //默认选中当前日期
                selectedDay = CalendarDay.today();
                break;
            default:
                break;
        }
    }

    /**
     * Static setter, so the selection can be changed without an instance.
     */
    public static void setSelectedDay(CalendarDay selectedDay) {
        My_Shedule_Activity.selectedDay = selectedDay;
    }


    /**
     * 处理从其他activity返回的结果
     */
    private void handleScheduleResult() {
        // The extra under "shedule " (with its trailing space) is only logged.
        Schedule addSchedule = (Schedule) getIntent().getSerializableExtra("shedule ");
        if (addSchedule != null) {
            LogUtil.logDebug(My_Shedule_Activity.class, "新增的日程：" + addSchedule.toString());
        }
        //新增日程
        newSchedule = (Schedule) getIntent().getSerializableExtra("shedule");
        //修改日程
        updatedSchedule = (Schedule) getIntent().getSerializableExtra("updateSchedule");
        //删除日程
        deletedSchedule = (Schedule) getIntent().getSerializableExtra("deleteSchedule");
        if (newSchedule != null) {
            LogUtil.logDebug(My_Shedule_Activity.class, "新增的日程：" + newSchedule.toString());
        }
        if (updatedSchedule != null) {
            LogUtil.logDebug(My_Shedule_Activity.class, "修改的日程：" + updatedSchedule.toString());
        }
        if (deletedSchedule != null) {
            LogUtil.logDebug(My_Shedule_Activity.class, "删除的日程：" + deletedSchedule.toString());
        }
        //分情况讨论：处理日历显示的内容
        if (newSchedule != null && eventDecorator != null) {
            //新增
            eventDecorator.addSchedule(newSchedule);
        }
        // An updated schedule goes through the same addSchedule call as a new one, and a deletion
        // goes through removeSchedule. The null checks skip the calendar update when no decorator
        // exists yet.
        if (updatedSchedule != null && eventDecorator != null) {
            //修改
            eventDecorator.addSchedule(updatedSchedule);
        }
        if (deletedSchedule != null && eventDecorator != null) {
            //删除
            eventDecorator.removeSchedule(deletedSchedule);
        }
    }

    private void initTitleBar() {
        titleView.setTitle("我的日程");
        titleView.setLeftButtonImg(R.mipmap.left_white_arrow_1, new MyScheduleBackListener(this), null);
    }


    /******************
     * 初始化日历
     */
    private void initCalendar() {

        // Tile size is 36 dp converted to pixels; on a display with density 2.0 that is 72 px.
        calendarView.setTileSize((int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 36, getResources().getDisplayMetrics()));
        new ArrayList<CalendarDay>();
        // The same decorator is added to the calendar, listens for date changes and becomes the
        // list's adapter, so one object keeps the day marks and the list in step.
        eventDecorator = new EventDecorator(Color.RED, this);
        //将日历加入监听器
        eventDecorator.setCalendarView(calendarView);
        eventDecorator.setInstance(eventDecorator);

        calendarView.addDecorator(eventDecorator);
        //日历显示变化监听
        calendarView.setOnMonthChangedListener(new MyScheduleMonthChangedListener(this));
        //选中变化监听
        calendarView.setOnDateChangedListener(eventDecorator);

        scheduleListView.setAdapter(eventDecorator);
        scheduleListView.setOnItemClickListener(new MyScheduleItemClickListener(this));

        //初始化时间，从跳转过来的数据
        Calendar calendar = Calendar.getInstance();
        // Calendar.MONTH and CalendarDay months are zero-based, while loadMonth takes 1 to 12,
        // hence the +1: a zero-based month of 0 loads month 1.
        if (My_Shedule_Activity.selectedDay == null) {
            LogUtil.logDebug(My_Shedule_Activity.class, "选中日期为空");
            //初始化
            eventDecorator.loadMonth(calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH) + 1);
        } else {
            LogUtil.logDebug(My_Shedule_Activity.class, "选中的日期为：" + selectedDay.getYear() + "-" + (selectedDay.getMonth() + 1));
            // Moves the calendar to the saved day's month before loading that month's data.
            calendarView.setCurrentDate(selectedDay);
            eventDecorator.loadMonth(selectedDay.getYear(), selectedDay.getMonth() + 1);
        }


    }


    private void initListeners() {
        addScheduleButton.setOnClickListener(this);
    }

    private void openAddSchedule() {
        //跳转到新增界面
        //获取选择的日期
        CalendarDay selectedDay = this.calendarView.getSelectedDate();
        if (selectedDay == null) {
            ToastUtil.showToast("请选择时间！", this);
        } else {
            LogUtil.logDebug(My_Shedule_Activity.class, "选中的时间是：" + new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(selectedDay.getDate()));
            Intent addShedule = new Intent(this, Add_Shedule_Activity.class);
            Bundle bundle = new Bundle();
            // The chosen day goes to Add_Shedule_Activity as a Parcelable under "calendarday", and
            // this screen is then closed through the activity stack.
            bundle.putParcelable("calendarday", selectedDay);
            addShedule.putExtras(bundle);
            startActivity(addShedule);
            App.getAppInstance().getActivityStack().finishActivity(this);
        }

    }

    /**
     * Inflates the layout and also stores it in contentView, the same field onCreate assigns.
     */
    protected View createContentView(Bundle savedInstanceState) {
        LayoutInflater inflater = LayoutInflater.from(this);
        contentView = inflater.inflate(R.layout.activity_my_shedule, null);
        return contentView;
    }

    /**
     * Hides the soft keyboard only when the input method reports active and some view holds focus,
     * because the window token comes from that focused view.
     */
    public void resetTabIcons() {
        View v = this.getCurrentFocus();
        //隐藏软键盘
        if (isKeyboardActive() && v != null) {
            InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
            imm.hideSoftInputFromWindow((getCurrentFocus()).getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
        }
    }

    public boolean isKeyboardActive() {
        InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        // isActive() with no argument reports whether the input method is active for any view.
        return imm.isActive();
    }

    @Override
    public IAtomApplication getAtomApplication() {
        return activityImplement.getAtomApplication();
    }

    @Override
    public void setAtomApplication(IAtomApplication application) {
        activityImplement.setAtomApplication(application);
    }

    @Override
    public DataStore getDataStore() {
        return activityImplement.getDataStore();
    }

    @Override
    public void setDataStore(DataStore ds) {
        activityImplement.setDataStore(ds);
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()) {
            case R.id.activity_my_shedule_add_new_shedule:
                //添加新日程
                openAddSchedule();
                break;
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        handleScheduleResult();
        // Falls back to today when no day was selected, then marks that day and redraws the list
        // from the decorator.
        if (selectedDay == null) {
            selectedDay = CalendarDay.from(new Date());
        }
        calendarView.setDateSelected(selectedDay, true);
        eventDecorator.notifyDataSetChanged();
    }

    public void popActivity(View view) {
        // Closes the screen, then hides the keyboard if it is showing.
        finish();
        resetTabIcons();
    }


}
