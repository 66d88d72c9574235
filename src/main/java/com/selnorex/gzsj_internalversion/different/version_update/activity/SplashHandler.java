/*
 * Routes the splash screen once SplashTimer's message 0 arrives; other message codes are ignored.
 * Automatic login starts only when the network is up and a saved LoginConfig holds a username, a
 * password and autoLogin set. Every other case opens LoginActivity and adds the activity to the
 * app's activity stack.
 */
package com.selnorex.gzsj_internalversion.different.version_update.activity;

import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;

import com.selnorex.gzsj_internalversion.common.App.App;
import com.selnorex.gzsj_internalversion.common.g.LogUtil;
import com.selnorex.gzsj_internalversion.different.im.activity.LoginActivity;
import com.selnorex.gzsj_internalversion.different.im.model.LoginConfig;

class SplashHandler extends Handler {
	final VersionUpdateActivity activity;

	SplashHandler(VersionUpdateActivity versionUpdateActivity) {
		activity = versionUpdateActivity;
	}

	@Override
	public void handleMessage(Message msg) {
		switch (msg.what) {
		case 0:
			if (activity.isNetworkAvailable(activity.activity)) {
				LoginConfig loginConfig = activity.getLoginConfig();
				if (loginConfig != null) {
					// The password is masked in the log line; only the username and the autoLogin
					// flag are written.
					LogUtil.logDebug(VersionUpdateActivity.class,"userName:" + loginConfig.getUsername()
							+ ",password:******"
							+ ",autoLogin:" + loginConfig.isAutoLogin());
					// All three must hold: for example, a saved username with an empty password
					// opens LoginActivity instead.
					if (!TextUtils.isEmpty(loginConfig.getUsername()) && !TextUtils.isEmpty(loginConfig.getPassword()) && loginConfig.isAutoLogin()) {
						LogUtil.logDebug(VersionUpdateActivity.class,"===========>开启自动登录");
						activity.autoLogin(loginConfig);
					} else {
						Intent login = new Intent(activity, LoginActivity.class);
						activity.startActivity(login);
						// AutoLoginTask makes the same stack call after its own navigation, so
						// every route ends with it.
						App.getAppInstance().getActivityStack().addActivity(activity);
					}
				}else {
					Intent login = new Intent(activity, LoginActivity.class);
					activity.startActivity(login);
					App.getAppInstance().getActivityStack().addActivity(activity);
				}
			}else{
				Intent login = new Intent(activity,LoginActivity.class);
				activity.startActivity(login);
				App.getAppInstance().getActivityStack().addActivity(activity);
			}
			break;
		default:
			break;
		}
	}
}
