/*
 * Receives the schedule-reminder broadcast, takes the Schedule out of the intent extra, and asks
 * ScheduleReminder to show a reminder that opens Show_Schedule_Activity, but only when the
 * reminder type is 0. The helper objects are created lazily on first use and then kept in fields,
 * so one receiver instance reuses them across broadcasts.
 */
package com.selnorex.gzsj_internalversion.different.mine.my_schedule.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.selnorex.gzsj_internalversion.common.g.LogUtil;
import com.selnorex.gzsj_internalversion.common.manager.NotificationHelper;
import com.selnorex.gzsj_internalversion.different.mine.my_schedule.activity.Show_Schedule_Activity;
import com.selnorex.gzsj_internalversion.different.mine.my_schedule.bean.Schedule;
import com.selnorex.gzsj_internalversion.different.mine.my_schedule.reminder.ScheduleReminder;

import java.text.SimpleDateFormat;

/**
 * 日程提醒的广播接收器
 */
public class ScheduleRemindReceiver extends BroadcastReceiver {

    private ScheduleReminder notifier;
    private NotificationHelper appManager;
    /**
     * Formats reminder times as 24-hour HH:mm, so 2:05 in the afternoon shows as 14:05.
     */
    private SimpleDateFormat timeFormat;

    /**
     * 显示日程的提醒
     */
    private void showRemind(Schedule schedule, Context context) {
        if (notifier == null)
            notifier = ScheduleReminder.getInstance();
        if (timeFormat == null)
            timeFormat = new SimpleDateFormat("HH:mm");

        // Any type other than 0 falls to default, and nothing is shown.
        int remindType = notifier.getRemindType(context);

        switch (remindType) {
            case 0: {// 只在提醒类型为0时显示提醒
                if (appManager == null)
                    appManager = NotificationHelper.getInstance();
                // selDate takes precedence; beginDate is used only when selDate is null, and if
                // both are null no reminder is posted.
                if (schedule.getSelDate() != null) {
                    notifier.remindSchedule(context, Show_Schedule_Activity.class, "你有一个新日程",
                            schedule.getMsgContent(), timeFormat.format(schedule
                                    .getSelDate()), schedule);
                } else if (schedule.getBeginDate() != null) {
                    notifier.remindSchedule(context, Show_Schedule_Activity.class, "你有一个新日程",
                            schedule.getMsgContent(), timeFormat.format(schedule
                                    .getBeginDate()), schedule);

                }
            }
            break;
            default:
                break;
        }
    }

    @Override
    public void onReceive(Context context, Intent intent) {

        String action = intent.getAction();

        // Broadcasts with any other action are ignored.
        if (action.equals("com.selnorex.gzsj_inner.schedule_remid")) {

            // The extra key must match the key the sender used for the schedule.
            Schedule schedule = (Schedule) intent.getSerializableExtra("remind_data");

            LogUtil.logDebug(ScheduleRemindReceiver.class,"-----》收到日程提醒,日程数据为：" + schedule.toString());

            // Any exception while building the reminder is caught and printed, so one bad schedule
            // does not end onReceive abruptly.
            try {
                showRemind(schedule, context);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

    }
}
