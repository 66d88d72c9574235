/*
 * Shows short toasts when the private flags allow. Nothing in this class changes the flags, so
 * both methods always show.
 */
package com.selnorex.gzsj_internalversion.common.g;

import android.content.Context;
import android.widget.Toast;

/**
 * ToastUtil is used for displaying toast for popping up alerts. <br>
 * 
 */
public class ToastUtil {

	public static void showToast(String toastStr, Context context) {
		// Toast needs a valid context and a thread with a Looper.
		if (toastEnabled)
			Toast.makeText(context, toastStr, Toast.LENGTH_SHORT).show();
	}

	public static void showAlert(String message, Context context) {
		if (alertEnabled)
			Toast.makeText(context, message, Toast.LENGTH_SHORT).show();
	}

	private static boolean toastEnabled = true;

	private static boolean alertEnabled = true;

	private static boolean logEnabled = true;

}
