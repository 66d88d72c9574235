/*
 * Reports whether the active network is available and, as a side effect, shows a long toast when
 * it is not.
 */
package com.selnorex.gzsj_internalversion.common.g;

import android.content.Context;
import android.net.ConnectivityManager;
import android.widget.Toast;

/**
 *  网络是否可用工具类
 */
public class NetworkUtil {

	/**
	 * 判断网络是否可用
	 */
	public static boolean isNetworkAvailable(Context context) {
		boolean isAvailable = false;
		ConnectivityManager connectivityManager = (ConnectivityManager) context
				.getSystemService(Context.CONNECTIVITY_SERVICE);
		// No active network leaves the result false. Toast needs a thread with a Looper, so call
		// this from the main thread.
		if(connectivityManager.getActiveNetworkInfo()!=null){
			isAvailable = connectivityManager.getActiveNetworkInfo()
					.isAvailable();
		}
		if (!isAvailable) {
			Toast.makeText(context, "网络异常", Toast.LENGTH_LONG).show();
		}
		return isAvailable;
	}
}
