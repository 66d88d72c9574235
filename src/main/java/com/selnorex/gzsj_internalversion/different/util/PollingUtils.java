/*
 * Starts and stops a repeating alarm that launches a service through a PendingIntent built from
 * the service class and action. The repeat interval is seconds times 1000 milliseconds, so passing
 * 30 fires every 30000 ms. Stopping rebuilds a matching PendingIntent so the alarm manager can
 * find and cancel the same alarm.
 */
package com.selnorex.gzsj_internalversion.different.util;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.SystemClock;

/**
 * @ClassName:  PollingUtils   
 * @Description:   定时器
 */
public class PollingUtils {
	
	
	/**
	 * 开启轮询服务
	 * 
	 * @param context
	 * @param seconds 每几秒发送一条广播
	 * @param cls 带启动的类
	 * @param action
	 */
	public static void startPollingService(Context context, int seconds,
			Class<?> cls, String action) {
		// 获取AlarmManager系统服务
		AlarmManager manager = (AlarmManager) context
				.getSystemService(Context.ALARM_SERVICE);

		// 包装需要执行Service的Intent
		Intent intent = new Intent(context, cls);
		// The action is part of the intent's identity, so starting with a different action creates
		// a separate alarm.
		intent.setAction(action);
		// Request code 0 with FLAG_UPDATE_CURRENT reuses an existing pending intent for the same
		// class and action rather than adding a second one.
		PendingIntent pendingIntent = PendingIntent.getService(context, 0,
				intent, PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);

		// 触发服务的起始时间
		long triggerAtTime = SystemClock.elapsedRealtime();

		// 使用AlarmManger的setRepeating方法设置定期执行的时间间隔（seconds秒）和需要执行的Service
		manager.setRepeating(AlarmManager.ELAPSED_REALTIME_WAKEUP, triggerAtTime, seconds * 1000, pendingIntent);
	}

	/**
	 * 停止轮询服务
	 * 
	 * @param context
	 * @param cls
	 * @param action
	 */
	public static void stopPollingService(Context context, Class<?> cls,
			String action) {
		AlarmManager manager = (AlarmManager) context
				.getSystemService(Context.ALARM_SERVICE);

		// 包装需要执行Service的Intent
		Intent intent = new Intent(context, cls);
		// The class and action must equal those used to start; otherwise the PendingIntent differs
		// and the running alarm is not cancelled.
		intent.setAction(action);
		PendingIntent pendingIntent = PendingIntent.getService(context, 0,
				intent, PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);

		// 取消警报，pendingIntent对应的警报都会被取消
		manager.cancel(pendingIntent);
		
	}

}
