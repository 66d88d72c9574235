/*
 * One object plays four roles for the schedule screen: it loads schedules month by month, groups
 * them by calendar day, dots those days on the MaterialCalendarView, and adapts the selected day's
 * entries for the list. Data flows from loadMonth through the data store to onResponsed, which
 * fills eventsByDay, refreshes the decorators and re-runs onDateSelected. That method copies the
 * day's set into the sorted schedules list and notifies the list. setCalendarView must be called
 * before a response arrives, and the activity must also be a Context.
 */
package com.selnorex.gzsj_internalversion.different.mine.my_schedule.utils;

import android.content.Context;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.selnorex.gzsj_internalversion.R;
import com.selnorex.gzsj_internalversion.common.App.App;
import com.selnorex.gzsj_internalversion.common.g.LogUtil;
import com.selnorex.gzsj_internalversion.different.mine.my_schedule.activity.My_Shedule_Activity;
import com.selnorex.gzsj_internalversion.different.mine.my_schedule.bean.Schedule;
import com.selnorex.pad.frame.IAtomActivity;
import com.selnorex.pad.store.IAccessIntent;
import com.selnorex.pad.store.IProgressEmployer;
import com.selnorex.pad.store.IResult;
import com.selnorex.pad.store.NoSuchSchemaExecption;
import com.selnorex.pad.store.Result;
import com.selnorex.pad.store.intent.AccessIntent;
import com.prolificinteractive.materialcalendarview.CalendarDay;
import com.prolificinteractive.materialcalendarview.DayViewDecorator;
import com.prolificinteractive.materialcalendarview.DayViewFacade;
import com.prolificinteractive.materialcalendarview.MaterialCalendarView;
import com.prolificinteractive.materialcalendarview.OnDateSelectedListener;
import com.prolificinteractive.materialcalendarview.OnMonthChangedListener;
import com.prolificinteractive.materialcalendarview.spans.DotSpan;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;

//日历的装饰器，为有日程的日期加点；同时作为日程列表的适配器，
//并负责按月加载日程数据、添加和删除日程
public class EventDecorator extends BaseAdapter implements IProgressEmployer, DayViewDecorator,

        OnDateSelectedListener, OnMonthChangedListener {

    /**
     * Static holder that is filled only through setInstance; getInstance returns null until then.
     */
    private static EventDecorator instance;

    private IAccessIntent accessIntent;

    private MaterialCalendarView calendarView;

    /**
     * Null when no day is selected or the selected day has no entries, which getCount reports as
     * 0.
     */
    private List<Schedule> schedules;//存放选中日期的日程数据

    /**
     * Keyed by CalendarDay, it grows as months load and is never cleared here, so earlier months
     * stay cached. Sets are never empty, because each is created holding one entry.
     */
    private HashMap<CalendarDay, HashSet<Schedule>> eventsByDay //用来存放所有的日程数据
            = new HashMap<>();

    private int dotColor;//选定日期icon的颜色

    private IAtomActivity activity;

    /**
     * 12-hour pattern, used only when logging the selected date.
     */
    private SimpleDateFormat timeFormat = new SimpleDateFormat("hh:mm");

    private Context context;//用于加载列表项布局

    public EventDecorator(int dotColor, IAtomActivity activity) {

        this.dotColor = dotColor;//初始化颜色
        this.activity = activity;//初始化获得日历活动

        // The request is built once, with this object as the response handler and Schedule as the
        // element type; loadMonth reuses it for every month.
        this.accessIntent = AccessIntent.create
                ("Http:json:list:${hosturl}/schedule/app/month.do", EventDecorator.this, Schedule.class);

        // Throws ClassCastException if the activity is not an Android Context.
        this.context = (Context) activity;
    }

    public static EventDecorator getInstance() {

        return instance == null ? null : instance;
    }

    //请求指定月份的日程数据
    public void loadMonth(int year, int month) {

        try {
            // Reads the logged-in user's name from the App singleton on each call, so a user must
            // be set before loading.
            accessIntent.addParam("userName", App.getAppInstance().getLoginConfig().getUsername());
            accessIntent.addParam("year", year);
            // The server receives one less than the month passed in; for example, 5 goes out as 4.
            accessIntent.addParam("month", month - 1);
            activity.getDataStore().read(accessIntent);

        } catch (NoSuchSchemaExecption e) {
            // A missing schema is only printed, so no request is sent and the calendar keeps its
            // current data.
            e.printStackTrace();
        }
    }

    //根据日程的选定日期，添加一个日程数据
    public void addSchedule(Schedule schedule) {
        // Keys by the separate year, month and day fields, while onResponsed keys by selDate; the
        // two must agree for an added entry to land on the same day as loaded ones.
        CalendarDay day = CalendarDay.from(schedule.getSelYear(),
                schedule.getSelMonth(), schedule.getSelDay());

        HashSet<Schedule> schedules = eventsByDay.get(day);

        if (schedules != null) {//已经存在数据,直接添加到列表中去即可

            // A schedule whose id is already in the set is not added again, because equality is by
            // id.
            schedules.add(schedule);
        } else {//对应于该日期的数据没有

            schedules = new HashSet<>();

            schedules.add(schedule);

            eventsByDay.put(day, schedules);
        }
    }

    public void setInstance(EventDecorator instance) {
        EventDecorator.instance = instance;
    }

    public void setCalendarView(MaterialCalendarView calendarView) {

        this.calendarView = calendarView;
    }

    public HashMap<CalendarDay, HashSet<Schedule>> getEventsByDay() {
        return eventsByDay;
    }

    //删除该日程所在日期的全部日程
    public void removeSchedule(Schedule schedule) {

        CalendarDay day = CalendarDay.from(schedule.getSelYear(), schedule.getSelMonth(), schedule.getSelDay());

        HashSet<Schedule> schedules = eventsByDay.get(day);

        if (schedules != null) {

            // Drops every entry for that day, so shouldDecorate reports false for that day
            // afterwards.
            eventsByDay.remove(day);
        }
    }

    @Override
    public void decorate(DayViewFacade view) {

        view.addSpan(new DotSpan(5, dotColor));//点范围5，颜色是特定的颜色
    }

    //<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<以下是关于日程下面的列表的显示
    @Override
    public int getCount() {

        return schedules != null ? schedules.size() : 0;
    }

    @Override
    public Object getItem(int position) {
        // Only valid once a selected day has entries; positions index the list sorted by selDate.
        return schedules.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    //listView对应的Adapter的视图构建
    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        DayViewHolder holder = null;

        // Only new rows inflate the layout and cache their five text views in a holder; recycled
        // rows reuse the holder stored in the tag.
        if (convertView == null) {
            holder = new DayViewHolder(this);

            convertView = LayoutInflater.from(context).inflate
                    (R.layout.listview_item_my_schedule, parent, false);

            holder.dayText = (TextView) convertView.findViewById(R.id.listview_item_my_schedule_time);

            holder.markText = (TextView) convertView.findViewById(R.id.listview_item_my_schedule_amORpm);

            holder.extraText = (TextView) convertView.findViewById(R.id.listview_item_my_schedule_msgContent);

            holder.lunarText = (TextView) convertView.findViewById(R.id.listview_item_my_schedule_time_interval);

            holder.eventText = (TextView) convertView.findViewById(R.id.listview_item_my_schedule_endtime);

            convertView.setTag(holder);

        } else {
            holder = (DayViewHolder) convertView.getTag();
        }

        Schedule item = schedules.get(position);

        Log.d("----------", item.getAmorpm() + "");

        if (timeFormat == null)
            timeFormat = new SimpleDateFormat("hh:mm");

        // The pattern puts the year, 年, month, 月, day, 日 and a space at indices 0 to 11, so
        // substring(12, 17) is the HH:mm part, such as 09:30.
        SimpleDateFormat sfd = new SimpleDateFormat("yyyy年MM月dd日 HH:mm");

        String time = sfd.format(item.getSelDate());

        if (time != null && time != "") {

            holder.dayText.setText(time.substring(12, 17));
        } else {
            // The fallback shows selMonth plus one.
            holder.dayText.setText(item.getSelYear() + "-" +
                    (item.getSelMonth() + 1) + "-" + item.getSelDay());//显示日
        }

        // The interval separator and end time appear only when an end date exists; otherwise both
        // are hidden, so a recycled row does not keep stale visibility.
        if (item.getEndDate() != null) {//有结束时间

            SimpleDateFormat time1 = new SimpleDateFormat("yyyy年MM月dd日 HH:mm");
            String time2 = time1.format(item.getEndDate());

            if (time2 != null) {
                holder.eventText.setText(time2.substring(12, 17));
            }


            holder.lunarText.setVisibility(View.VISIBLE);
            holder.eventText.setVisibility(View.VISIBLE);
        } else {//没有结束时间
            holder.lunarText.setVisibility(View.GONE);
            holder.eventText.setVisibility(View.GONE);
        }

        //显示上下午
        holder.markText.setText(item.getAmorpm());//获取上下午

        //显示日程的内容
        holder.extraText.setText(item.getMsgContent());

        return convertView;
    }

    //%%%%%%%%%%%%%%%%以下是事件监听的添加%%%%%%%%%%%%%%%%

    //日期选择事件响应，刷新选中日期的日程列表
    @Override
    public void onDateSelected(MaterialCalendarView widget,
                               CalendarDay date, boolean selected) {

        LogUtil.logDebug(EventDecorator.class,"=== 当前选中的日期是：" + timeFormat.format(date.getDate()));

        // Stored in the activity's static field so that onResponsed can reselect the same day
        // after the next load.
        My_Shedule_Activity.selectedDay = date;

        // Resetting first means a day without entries leaves the list null, and the null check
        // below always builds a fresh list.
        schedules = null;

        Schedule[] scheduleItems = {};

        HashSet<Schedule> eventsDay = eventsByDay.get(date);//指定日期的日程集合

        if (eventsDay != null) {//选中日期的日程不为空

            scheduleItems = eventsDay.toArray(scheduleItems);

            if (schedules == null)
                schedules = new ArrayList<>();//准备复合集合
            else
                schedules.clear();//清空旧的集合

            for (Schedule item : scheduleItems) {

                schedules.add(item);

                LogUtil.logDebug(EventDecorator.class,"排序前选择中的日期包括的日程："+item.toString());
            }

            if (schedules != null && schedules.size() > 0) {//初始化完之後，进行日程的排序

                Collections.sort(schedules);

                for (Schedule item : schedules) {

                    LogUtil.logDebug(EventDecorator.class,"排序后选择中的日期包括的日程："+item.toString());
                }
            }
        } else {
            LogUtil.logDebug(EventDecorator.class,"选择中的日期 没有相关日程");
        }

        // Called in both branches, so the list empties when the day has no entries.
        notifyDataSetChanged();//通知更改
    }

    //切换月份时加载该月的日程数据
    @Override
    public void onMonthChanged(MaterialCalendarView widget, CalendarDay date) {

        // CalendarDay's month is zero-based; loadMonth expects one-based and subtracts one before sending.
        loadMonth(date.getYear(), date.getMonth() + 1);
    }

    //数据加载请求的响应
    @Override
    public void onProgress(long arg0, long arg1, Result result) {

    }

    @Override
    public void onResponsed(IResult result) {

        if (result.getStatus() == 1) {

            LogUtil.logDebug(EventDecorator.class,"result.getMessage()---->" + result.getMessage() + ",result.getStatus()"
                    + result.getStatus() + ",result.getData()" + result.getData());

            if (result.getData() != null) {

                // Each loaded month is merged into the existing map; a repeated id on the same day
                // keeps the entry already stored.
                for (Schedule schedule : (ArrayList<Schedule>) result.getData()) {

                    LogUtil.logDebug(EventDecorator.class,"Schedule:" + "---->" + schedule.toString());

                    // Groups by the day of selDate, not by the separate selYear/selMonth/selDay
                    // fields.
                    CalendarDay day = CalendarDay.from(schedule.getSelDate());

                    HashSet<Schedule> schedules = eventsByDay.get(day);

                    if (schedules != null) {//已经存在该日程数据

                        schedules.add(schedule);

                    } else {//该日期下没有日程数据

                        schedules = new HashSet<>();

                        schedules.add(schedule);

                        eventsByDay.put(day, schedules);
                    }
                }

                //更新数据
                calendarView.invalidateDecorators();

                // With no earlier selection, today is chosen, so the list is filled after the
                // first load.
                if (My_Shedule_Activity.selectedDay == null) {
                    My_Shedule_Activity.selectedDay = CalendarDay.today();
                }

                // Rebuilds the list for the selected day, so newly loaded entries show without
                // another tap.
                onDateSelected(calendarView, My_Shedule_Activity.selectedDay, true);

            } else {
                LogUtil.logDebug(EventDecorator.class, "该月份的日程没有");
            }

        } else {
            LogUtil.logDebug(EventDecorator.class,"result.getMessage()---->" + result.getMessage() + ",result.getStatus()"
                    + result.getStatus());

        }
    }

    @Override
    public void onStart(Result result) {

    }

    @Override
    public boolean shouldDecorate(CalendarDay day) {

        // A day gets a dot exactly when it has a key in eventsByDay.
        return eventsByDay.containsKey(day);
    }


}
