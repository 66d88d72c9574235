/*
 * Posts one status-bar notification that opens a given activity and carries the sender value as
 * the "to" extra. As a side effect it also writes that sender into App.defaultHost.
 */
package com.selnorex.gzsj_internalversion.different.util;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;

import com.selnorex.gzsj_internalversion.common.App.App;
import com.selnorex.gzsj_internalversion.common.g.LogUtil;

/**
 * @ClassName:  SendNotiType   
 * @Description:   发送通知栏
 */
public class SendNotiType {
	public void setNotiType(NotificationManager manager, int iconId,
			String contentTitle, String contentText, Class activityClass,
			String sendURL, Context context) {
		LogUtil.log(SendNotiType.class, "=========>信息的发送者：" + sendURL);
		// The shared App.defaultHost changes before the notification is built, so it holds the
		// latest sender.
		App.defaultHost = sendURL;
		Intent intent = new Intent(context, activityClass);
		intent.putExtra("to", sendURL);
		// Request code 0 with FLAG_UPDATE_CURRENT makes every call reuse one pending intent, so a
		// tap delivers the newest "to" value.
		PendingIntent pend = PendingIntent.getActivity(context, 0, intent,
				PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
		// 让该系统知道该通知被处理过了 (auto cancel)
		Notification notification = new Notification.Builder(context).setSmallIcon(iconId)
				.setTicker(contentTitle).setContentTitle(contentTitle).setContentText(contentText)
				.setContentIntent(pend).setDefaults(Notification.DEFAULT_SOUND).setAutoCancel(true).build();

		// A null manager is fetched from the context, so callers may pass null.
		if (manager == null) {
			manager = (NotificationManager) context
					.getSystemService(Context.NOTIFICATION_SERVICE);
		}
		// The fixed id 0 makes each new notification replace the previous one instead of stacking.
		manager.notify(0, notification);
	}
}
