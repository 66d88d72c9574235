/*
 * Runs the splash delay off the UI thread and then hands control back through the activity's
 * SplashHandler; an interrupted sleep posts nothing, so the splash screen never advances.
 */
package com.selnorex.gzsj_internalversion.different.version_update.activity;

import android.os.Message;

/**
 * 等待两秒后向 handler 发送 what 为 0 的消息
 */
class SplashTimer implements Runnable  {
	
	final VersionUpdateActivity activity;
	
	SplashTimer(VersionUpdateActivity versionUpdateActivity) {
		activity = versionUpdateActivity;
	}

	@Override
	public void run() {
		try {
			Thread.sleep(2000);
			Message msg = activity.handler.obtainMessage();
			msg.what = 0;
			activity.handler.sendMessage(msg);
		} catch (InterruptedException e) {
			e.printStackTrace();
		}
		
	}

}
