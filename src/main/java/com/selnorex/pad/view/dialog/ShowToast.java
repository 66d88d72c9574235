/*
 * Static helpers that show a custom-layout toast near the bottom centre of the screen. One uses
 * the message layout with a short duration, the other the alert layout with a long one. Both
 * return silently unless the context is an Activity, since they need its inflater and its view
 * lookup.
 */
package com.selnorex.pad.view.dialog;

import android.app.Activity;
import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.Toast;

import com.selnorex.a.IdRes;
import com.selnorex.a.LayoutRes;

public class ShowToast {

	private static boolean falg = true;

	private static boolean falgnet = true;

	/* 提示恢复网络对话框 */
	private static int TOAST_ALERT = 0;
	/* 暂无数据显示信息 */
	private static int TOAST_MSG = 1;

	public static void ShowToastConent(String alert, Context context) {
		if (!(context instanceof Activity)) {
			return;
		}
		LayoutInflater inflater = ((Activity) context).getLayoutInflater();
		// With a non-null root this inflate call attaches the layout to that root and returns the
		// root; if the activity has no such view, the new layout itself is returned. The text
		// lookup below works on either.
		View toastLayout = inflater.inflate(LayoutRes.toast_custom_message, (ViewGroup) ((Activity) context).findViewById(IdRes.toast_layout_message));
		TextView contenetTextView = (TextView) toastLayout.findViewById(IdRes.text);
		contenetTextView.setText(alert);
		// Only the inflation uses the Activity; the toast itself is built on the application
		// context.
		Toast toast = new Toast(context.getApplicationContext());
		// Centred horizontally and lifted 100 pixels from the bottom edge.
		toast.setGravity(Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 100);
		toast.setDuration(Toast.LENGTH_SHORT);
		toast.setView(toastLayout);
		toast.show();

	}

	public static void ShowToastNetData(String alert, Context context) {

		if (!(context instanceof Activity)) {
			return;
		}
		LayoutInflater inflater = ((Activity) context).getLayoutInflater();
		// Same steps as ShowToastConent, but uses the alert layout and its root id.
		View toastLayout = inflater.inflate(LayoutRes.toast_custom_alert, (ViewGroup) ((Activity) context).findViewById(IdRes.toast_layout_alert));
		TextView contenetTextView = (TextView) toastLayout.findViewById(IdRes.text);
		contenetTextView.setText(alert);
		Toast toast = new Toast(context.getApplicationContext());
		toast.setGravity(Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 100);
		toast.setDuration(Toast.LENGTH_LONG);
		toast.setView(toastLayout);
		toast.show();
	}

}
