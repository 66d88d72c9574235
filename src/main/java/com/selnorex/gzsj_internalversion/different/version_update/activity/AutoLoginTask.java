/*
 * Logs in to the XMPP server with a saved LoginConfig and then opens the next screen. doLogin
 * hands the config to AccountManager2, connects its connection and logs in with the saved
 * username, password and the app_name string as resource, turning any exception into false.
 * handleResult starts the support service and Home_Activity on true, or LoginActivity on false,
 * then adds the activity to the app's activity stack either way.
 */
package com.selnorex.gzsj_internalversion.different.version_update.activity;

import android.content.Intent;

import com.selnorex.gzsj_internalversion.R;
import com.selnorex.gzsj_internalversion.common.App.App;
import com.selnorex.gzsj_internalversion.common.g.LogUtil;
import com.selnorex.gzsj_internalversion.different.home.Home_Activity;
import com.selnorex.gzsj_internalversion.different.im.activity.IActivitySupport;
import com.selnorex.gzsj_internalversion.different.im.activity.LoginActivity;
import com.selnorex.gzsj_internalversion.different.im.manager.AccountManager2;
import com.selnorex.gzsj_internalversion.different.im.model.LoginConfig;
import android.os.AsyncTask;

import org.jivesoftware.smack.AbstractXMPPConnection;

class AutoLoginTask extends AsyncTask<LoginConfig, Object, Boolean> {

	private IActivitySupport activitySupport;
	final VersionUpdateActivity activity;
	public AutoLoginTask(VersionUpdateActivity vAutoLoginContext, IActivitySupport context) {
		activity = vAutoLoginContext;
		activitySupport = context;
	}

	@Override
	protected Boolean doInBackground(LoginConfig... params) {
		return doLogin(params);
	}

	protected Boolean doLogin(LoginConfig... params) {
        // Only the first config is used, and reading it sits outside the try, so an empty argument
        // list throws instead of returning false.
        LoginConfig loginConfig = params[0];
		// A null config, a failed connect or a rejected login all land in the catch and yield
		// false.
		try {
			String username = loginConfig.getUsername();
			String password = loginConfig.getPassword();
			AccountManager2.getInstance().setLoginConfig(loginConfig);
			AbstractXMPPConnection conn = AccountManager2.getInstance().getConnection();
			conn.connect();
			conn.login(username,password, activity.activity.getResources().getString(R.string.app_name));
			LogUtil.logDebug(VersionUpdateActivity.class,"==========>登录成功");
			return true;
		} catch (Exception e) {
			e.printStackTrace();
			LogUtil.logDebug(VersionUpdateActivity.class,"=========>登陆失败");
			return false;
		}
	}

	@Override
	protected void onPostExecute(Boolean result) {
		handleResult(result);
	}

	protected void handleResult(Boolean result) {
		// doLogin only ever returns true or false, so the unboxing below always has a value.
		super.onPostExecute(result);
		if (result) {
			activitySupport.startService();
			Intent home = new Intent(activity, Home_Activity.class);
			activity.startActivity(home);
		} else {
			Intent login = new Intent(activity, LoginActivity.class);
			activity.startActivity(login);
		}
		App.getAppInstance().getActivityStack().addActivity(activity);
	}
}
