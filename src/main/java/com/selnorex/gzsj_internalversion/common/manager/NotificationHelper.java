/*
 * Posts status-bar notifications that open a given activity when tapped. Every show method first
 * re-reads the notification sound from preferences and builds an intent for targetClass. It wraps
 * that intent in a PendingIntent, swaps image-message content for a fixed image label, and posts
 * through NotificationManager under notificationId. The plain, group and extras variants differ
 * only in what the intent carries and how the title and text are laid out. The showBuilder forms
 * repeat them with the platform Notification.Builder. No state is shared except the sound URI,
 * which every call overwrites. getInstance and the short forms at the end serve the IM, schedule
 * and news callers: app icon, request code and notification id from the hash of the given id.
 */
package com.selnorex.gzsj_internalversion.common.manager;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.media.RingtoneManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.app.NotificationCompat;

import com.selnorex.gzsj_internalversion.R;
import com.selnorex.gzsj_internalversion.common.App.App;
import com.selnorex.gzsj_internalversion.common.g.LogUtil;
import com.selnorex.gzsj_internalversion.different.im.model.UserCustomGroup;

import java.io.Serializable;
import java.util.Map;

/**
 * NotificationHelper offers functionalities for showing 
 * notifications in Android status bar.<br>
 */
public class NotificationHelper {
	
	/**
	 * Overwritten by loadSoundUri at construction and at the start of every show call, so it
	 * always reflects the latest saved preference.
	 */
	private Uri soundUri;
	
	/**
	 * Joins title and message text in the group variants, giving text such as "title : text".
	 */
	private String separator = " : ";
	
	private static NotificationHelper instance;

	public static synchronized NotificationHelper getInstance() {
		if (instance == null) {
			instance = new NotificationHelper();
		}
		return instance;
	}

	public NotificationHelper(){
		// Loads the sound here so the field is set even before any show call.
		loadSoundUri();
	}

	/**
	 * Android 8 and later show a notification only on one of the app's channels, and there the channel
	 * plays its own sound, fixed once created: so each chosen sound gets its channel.
	 */
	private static String channel(Context context, Uri sound) {
		String id = "messages_" + sound.hashCode();
		if (Build.VERSION.SDK_INT >= 26) {
			NotificationChannel channel = new NotificationChannel(id, "消息通知", NotificationManager.IMPORTANCE_DEFAULT);
			channel.setSound(sound, Notification.AUDIO_ATTRIBUTES_DEFAULT);
			((NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE)).createNotificationChannel(channel);
		}
		return id;
	}

	/**
	 * 装载用户配置的首选项
	 */
	private void loadSoundUri() {
		App app = App.getAppInstance();
		SharedPreferences pref = app.getPreferences();
		// Falls back to the system default notification sound, turned into a string so both cases
		// go through the same parse.
		String soundUriString = pref.getString("sound_uri", String.valueOf(RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION)));
		
		this.soundUri = Uri.parse(soundUriString);//string to uri
	}
	
	/**
	 * Show a notification. Pressing the notification message will 
	 * bring up the given target activity class
	 * @param content
	 *            The content of the notification.
	 * @param drawableResourceId
	 *            The resource Id of the icon.
	 * @param context
	 *            Used to request system services and resources
	 */
	public void showNotification(Context context, int drawableResourceId, String title, String content, Class<?> targetClass, int requestCode, int notificationId){
		// Re-reading here lets a changed sound preference apply to the next notification without a
		// new helper.
		loadSoundUri();
		
		// An existing PendingIntent is reused when the requestCode matches and the intents are
		// equal by filterEquals, which ignores extras. FLAG_UPDATE_CURRENT then replaces its
		// extras, so earlier notifications with the same requestCode and target open with the
		// newest extras.
		Intent notificationIntent = new Intent(context, targetClass);

		/*
		 * Create a PendingIntent to launch this activity in the event of a
		 * notification being selected
		 */
		PendingIntent pendingIntent = PendingIntent.getActivity(context, requestCode,
				notificationIntent, PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);

		String tickerText;
		// Content starting with "img@" marks an image message and is replaced by the image label;
		// null content passes through as null text.
		if(content!=null&&content.startsWith("img@")){
			tickerText = "[图片]";
		}
		else{
			tickerText = content;
		}
		
		
		//赋予通知栏事件，以便于点击后能够跳转
		NotificationCompat.Builder builder = new NotificationCompat.Builder(context, channel(context, this.soundUri))
		.setSmallIcon(drawableResourceId)
		.setContentTitle(title)
		.setContentText(tickerText)
		.setTicker(title)
		.setAutoCancel(true)
		.setContentIntent(pendingIntent);
		    
		    
		builder.setSound(this.soundUri);
		
		// LogUtil discards this message, so the line has no effect beyond building the string.
		LogUtil.logDebug(NotificationHelper.class, "铃声Uri："+this.soundUri);
		
		// Add the notification to the notification manager
		NotificationManager notificationManager = (NotificationManager) context
				.getSystemService(Context.NOTIFICATION_SERVICE);

		// Posting again with the same notificationId replaces the earlier notification instead of
		// adding one; auto-cancel removes it when tapped.
		notificationManager.notify(notificationId, builder.build());
	}
	
	public void showGroupNotification(Context context, int drawableResourceId, String title, String content, Class<?> targetClass, int requestCode, int notificationId, Serializable group){
		loadSoundUri();
		
		Intent notificationIntent = new Intent(context, targetClass);
		// Stays empty unless group is a UserCustomGroup. Any other type gets an empty title and
		// ticker and no group extras.
		String notiTitle = "";
		if(group instanceof UserCustomGroup){
			UserCustomGroup tempGroup = (UserCustomGroup)group;
			notiTitle = tempGroup.getName();
			
			Bundle bun = new Bundle();
			// The target activity receives the whole group under "group" and "isgroupchat" set to
			// true.
			bun.putSerializable("group", group);
			notificationIntent.putExtras(bun);
	        notificationIntent.putExtra("isgroupchat", true);
		}
		/*
		 * Create a PendingIntent to launch this activity in the event of a
		 * notification being selected
		 */
		PendingIntent pendingIntent = PendingIntent.getActivity(context, requestCode,
				notificationIntent, PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);

		// The text below joins title, separator and this value: title "t" with content "img@x"
		// gives "t : " plus the image label, and null content gives "t : null".
		String tickerText;
		if(content!=null&&content.startsWith("img@")){
			tickerText = "[图片]";
		}
		else{
			tickerText = content;
		}
		
		//赋予通知栏事件，以便于点击后能够跳转
		NotificationCompat.Builder builder = new NotificationCompat.Builder(context, channel(context, this.soundUri))
		.setSmallIcon(drawableResourceId)
		.setContentTitle(notiTitle)
		.setContentText(title + separator +tickerText)
		.setTicker(notiTitle)
		.setAutoCancel(true)
		.setContentIntent(pendingIntent);
		    
		    
		builder.setSound(this.soundUri);
		
		LogUtil.logDebug(NotificationHelper.class, "铃声Uri："+this.soundUri);
		
		// Add the notification to the notification manager
		NotificationManager notificationManager = (NotificationManager) context
				.getSystemService(Context.NOTIFICATION_SERVICE);

		notificationManager.notify(notificationId, builder.build());
	}
	
	public void showNotificationWithExtras(Context context, int drawableResourceId, String title, String content, Class<?> targetClass, int requestCode, int notificationId, Map<String, String> map){
		loadSoundUri();
		
		Intent notificationIntent = new Intent(context, targetClass);

		// A null map adds nothing; each entry becomes a String extra under its key. The extras
		// must be set before the PendingIntent is created, because it captures the intent as it is
		// at that moment.
		if(map!=null){
			for(String key : map.keySet()){
				notificationIntent.putExtra(key,map.get(key));
			}
		}
		/*
		 * Create a PendingIntent to launch this activity in the event of a
		 * notification being selected
		 */
		PendingIntent pendingIntent = PendingIntent.getActivity(context, requestCode,
				notificationIntent, PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);

		String tickerText;
		if(content!=null&&content.startsWith("img@")){
			tickerText = "[图片]";
		}
		else{
			tickerText = content;
		}
		
		//赋予通知栏事件，以便于点击后能够跳转
		NotificationCompat.Builder builder = new NotificationCompat.Builder(context, channel(context, this.soundUri))
		.setSmallIcon(drawableResourceId)
		.setContentTitle(title)
		.setContentText(tickerText)
		.setTicker(title)
		.setAutoCancel(true)
		.setContentIntent(pendingIntent);
		    
		    
		builder.setSound(this.soundUri);
		
		LogUtil.logDebug(NotificationHelper.class, "铃声Uri："+this.soundUri);
		
		// Add the notification to the notification manager
		NotificationManager notificationManager = (NotificationManager) context
				.getSystemService(Context.NOTIFICATION_SERVICE);

		notificationManager.notify(notificationId, builder.build());
	}
	
	/**
	 * Same flow as showNotification, built with the platform Notification.Builder instead of the
	 * support-library NotificationCompat.Builder.
	 */
	public void showBuilderNotification(Context context, int drawableResourceId, String title, String content, Class<?> targetClass, int requestCode, int notificationId){
		loadSoundUri();
		
		Intent notificationIntent = new Intent(context, targetClass);

		/*
		 * Create a PendingIntent to launch this activity in the event of a
		 * notification being selected
		 */
		PendingIntent pendingIntent = PendingIntent.getActivity(context, requestCode,
				notificationIntent, PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);

		String tickerText;
		if(content!=null&&content.startsWith("img@")){
			tickerText = "[图片]";
		}
		else{
			tickerText = content;
		}
		
		//赋予通知栏事件，以便于点击后能够跳转
		Notification.Builder builder = new Notification.Builder(context)
		.setSmallIcon(drawableResourceId)
		.setContentTitle(title)
		.setContentText(tickerText)
		.setTicker(title)
		.setAutoCancel(true)
		.setContentIntent(pendingIntent);
		    
		    
		builder.setSound(this.soundUri);
		
		LogUtil.logDebug(NotificationHelper.class, "铃声Uri："+this.soundUri);
		
		// Add the notification to the notification manager
		NotificationManager notificationManager = (NotificationManager) context
				.getSystemService(Context.NOTIFICATION_SERVICE);

		if (Build.VERSION.SDK_INT >= 26) {
			builder.setChannelId(channel(context, this.soundUri));
		}
		notificationManager.notify(notificationId, builder.build());
	}
	
	/**
	 * Platform-builder twin of showGroupNotification, with the same title, extras and text layout.
	 */
	public void showBuilderGroupNotification(Context context, int drawableResourceId, String title, String content, Class<?> targetClass, int requestCode, int notificationId, Serializable group){
		loadSoundUri();
		
		Intent notificationIntent = new Intent(context, targetClass);

		// As in showGroupNotification, a group that is not a UserCustomGroup leaves the title,
		// ticker and extras empty.
		String notiTitle = "";
		if(group instanceof UserCustomGroup){
			UserCustomGroup tempGroup = (UserCustomGroup)group;
			notiTitle = tempGroup.getName();
			
			Bundle bun = new Bundle();
			bun.putSerializable("group", group);
			notificationIntent.putExtras(bun);
	        notificationIntent.putExtra("isgroupchat", true);
		}
		/*
		 * Create a PendingIntent to launch this activity in the event of a
		 * notification being selected
		 */
		PendingIntent pendingIntent = PendingIntent.getActivity(context, requestCode,
				notificationIntent, PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);

		String tickerText;
		if(content!=null&&content.startsWith("img@")){
			tickerText = "[图片]";
		}
		else{
			tickerText = content;
		}
		
		//赋予通知栏事件，以便于点击后能够跳转
		Notification.Builder builder = new Notification.Builder(context)
		.setSmallIcon(drawableResourceId)
		.setContentTitle(notiTitle)
		.setContentText(title + separator +tickerText)
		.setTicker(notiTitle)
		.setAutoCancel(true)
		.setContentIntent(pendingIntent);
		    
		    
		if (Build.VERSION.SDK_INT >= 26) {
			builder.setChannelId(channel(context, this.soundUri));
		}
		// With the default preference, this is the system notification sound.
		builder.setSound(this.soundUri);
		
		LogUtil.logDebug(NotificationHelper.class, "铃声Uri："+this.soundUri);
		
		// Add the notification to the notification manager
		NotificationManager notificationManager = (NotificationManager) context
				.getSystemService(Context.NOTIFICATION_SERVICE);

		notificationManager.notify(notificationId, builder.build());
	}
	
	/**
	 * Platform-builder twin of showNotificationWithExtras.
	 */
	public void showBuilderNotificationWithExtras(Context context, int drawableResourceId, String title, String content, Class<?> targetClass, int requestCode, int notificationId, Map<String, String> map){
		loadSoundUri();
		
		Intent notificationIntent = new Intent(context, targetClass);

		// Copied before getActivity below, so the extras are part of what the PendingIntent
		// captures.
		if(map!=null){
			for(String key : map.keySet()){
				notificationIntent.putExtra(key,map.get(key));
			}
		}

		/*
		 * Create a PendingIntent to launch this activity in the event of a
		 * notification being selected
		 */
		PendingIntent pendingIntent = PendingIntent.getActivity(context, requestCode,
				notificationIntent, PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);

		String tickerText;
		if(content!=null&&content.startsWith("img@")){
			tickerText = "[图片]";
		}
		else{
			tickerText = content;
		}
		
		//赋予通知栏事件，以便于点击后能够跳转
		Notification.Builder builder = new Notification.Builder(context)
		.setSmallIcon(drawableResourceId)
		.setContentTitle(title)
		.setContentText(tickerText)
		.setTicker(title)
		.setAutoCancel(true)
		.setContentIntent(pendingIntent);
		    
		    
		builder.setSound(this.soundUri);
		
		LogUtil.logDebug(NotificationHelper.class, "铃声Uri："+this.soundUri);
		
		// Add the notification to the notification manager
		NotificationManager notificationManager = (NotificationManager) context
				.getSystemService(Context.NOTIFICATION_SERVICE);

		if (Build.VERSION.SDK_INT >= 26) {
			builder.setChannelId(channel(context, this.soundUri));
		}
		notificationManager.notify(notificationId, builder.build());
	}
	
	public void showNotification(Context context, String id, String title, String content, Class<?> targetClass, UserCustomGroup group) {
		showGroupNotification(context, R.mipmap.logo, title, content, targetClass, id.hashCode(), id.hashCode(), group);
	}

	public void sendNotification(Context context, String id, String title, String content, Class<?> targetClass, UserCustomGroup group) {
		showNotification(context, id, title, content, targetClass, group);
	}

	public void showNotification(Context context, String id, String title, String content, Class<?> targetClass, Map<String, String> extras) {
		showNotificationWithExtras(context, R.mipmap.logo, title, content, targetClass, id.hashCode(), id.hashCode(), extras);
	}

	public void notifyMessageWithParams(Context context, String id, String title, String content, Class<?> targetClass, Map<String, String> extras) {
		showNotification(context, id, title, content, targetClass, extras);
	}

	public void notifyMessage(Context context, String id, String title, String content, Class<?> targetClass) {
		showNotification(context, R.mipmap.logo, title, content, targetClass, id.hashCode(), id.hashCode());
	}
}
