/*
 * Static helpers for resource names and starting activities.
 */
package com.selnorex.pad.frame;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

public class Functions {
	
	public static String getNameById(Context context, int id){
		return context.getResources().getResourceEntryName(id);
	}
	
	/**
	 * Sets the target on the caller's intent, replacing any component, so its extras travel along.
	 */
	public static void gotoActivity(Activity activity,Intent intent,Class activityCls) {
		intent.setClass(activity, activityCls);
		activity.startActivity(intent);
	}
	
	public static void gotoActivity(Activity activity,Class activityCls) {
		Intent intent = new Intent();
		intent.setClass(activity, activityCls);
		activity.startActivity(intent);
	}
}
