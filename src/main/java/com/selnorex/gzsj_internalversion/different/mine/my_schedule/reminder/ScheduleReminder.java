/*
 * Posts one schedule reminder notification, which opens an activity carrying the schedule as a
 * serializable extra. A schedule whose id matches the last one notified is skipped. remindSchedule
 * is the entry point: it fetches the system NotificationManager and hands off to showNotification.
 * getRemindType lazily loads the "gzsj_inner" preferences and reads "remindType", defaulting to 0.
 * The instance is a lazily created singleton, and the last notified id is static, so the repeat
 * check covers every caller in the process.
 */
package com.selnorex.gzsj_internalversion.different.mine.my_schedule.reminder;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.app.NotificationCompat;

import com.selnorex.gzsj_internalversion.R;
import com.selnorex.gzsj_internalversion.common.g.LogUtil;
import com.selnorex.gzsj_internalversion.different.mine.my_schedule.activity.Show_Schedule_Activity;
import com.selnorex.gzsj_internalversion.different.mine.my_schedule.bean.Schedule;

public class ScheduleReminder {
	private static ScheduleReminder instance;
	private NotificationManager notificationManager;
	private SharedPreferences preferences;
	/**
	 * Starts at -1 so the first schedule passed in is always shown. Each shown schedule's id then
	 * replaces it, so calling again with the same id posts nothing.
	 */
	private static long lastNotifiedId = -1;
	private static final String CHANNEL_ID = "schedule_remind";

	private ScheduleReminder() {
		// 私有构造器，防止外部实例化
	}

	public static ScheduleReminder getInstance() {
		if (instance == null) {
			instance = new ScheduleReminder();
		}
		return instance;
	}

	public int getRemindType(Context context) {
		if (preferences == null) {
			preferences = context.getSharedPreferences("gzsj_inner",
					Context.MODE_PRIVATE);
		}
		return preferences.getInt("remindType", 0);
	}

	public void showNotification(NotificationManager notificationManager,
			int icon, String tickerText, String contentTitle, Class clazz,
			Context context, Schedule schedule) {
		Intent intent = new Intent(context, clazz);
		Bundle bundle = new Bundle();
		LogUtil.logDebug(ScheduleReminder.class, "====》需要展示的数据："
				+ schedule.toString());
		bundle.putSerializable("show_remind_schedule", schedule);
		intent.putExtras(bundle);
		// The fixed request code 6001 with FLAG_UPDATE_CURRENT makes every reminder reuse one
		// PendingIntent, whose extras are overwritten by the newest schedule.
		PendingIntent contentIntent = PendingIntent.getActivity(context, 6001,
				intent, PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
		Notification notification = new NotificationCompat.Builder(context, CHANNEL_ID)
				.setAutoCancel(true).setSmallIcon(icon).setTicker(tickerText)
				.setDefaults(Notification.DEFAULT_SOUND).setContentTitle(tickerText)
				.setContentText(contentTitle).setContentIntent(contentIntent).build();
		if (notificationManager == null) {
			notificationManager = (NotificationManager) context
					.getSystemService(Context.NOTIFICATION_SERVICE);
		}
		if (Build.VERSION.SDK_INT >= 26) {
			notificationManager.createNotificationChannel(new NotificationChannel(CHANNEL_ID, "日程提醒",
					NotificationManager.IMPORTANCE_DEFAULT));
		}
		// The fixed id 6002 makes each new reminder replace the previous one instead of adding a
		// second entry.
		notificationManager.notify(6002, notification);
	}

	public boolean remindSchedule(Context context, Class clazz,
			String title, String tickerText, String contentTitle,
			Schedule schedule) {
		notificationManager = (NotificationManager) context
				.getSystemService(Context.NOTIFICATION_SERVICE);
		// clazz is only checked for null, since the notification always targets
		// Show_Schedule_Activity, and title is never read. The method returns false on every path.
		if (clazz != null && (lastNotifiedId == -1 || lastNotifiedId != schedule.getId())) {
			lastNotifiedId = schedule.getId();
			showNotification(notificationManager,
					R.mipmap.logo, tickerText, contentTitle,
					Show_Schedule_Activity.class, context, schedule);
		}
		return false;
	}

}
