/*
 * Base of the IM-side screens: keeps the context, the application and a progress dialog, reads and
 * saves the shared LoginConfig (preferences eim_login_set, the keys App.loadLoginConfig reads),
 * starts the IM service, and shows the network, storage and exit dialogs whose buttons are the
 * *DialogListener classes beside it.
 */
package com.selnorex.gzsj_internalversion.different.im.activity;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.os.Environment;
import android.view.inputmethod.InputMethodManager;

import com.selnorex.gzsj_internalversion.common.App.App;
import com.selnorex.gzsj_internalversion.different.im.model.LoginConfig;
import com.selnorex.gzsj_internalversion.different.im.service.IMService;

public class BaseActivity extends Activity implements IActivitySupport {
	public Context context;
	public Activity activity;
	public EimApplication application;
	protected ProgressDialog progressDialog;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		context = this;
		activity = this;
		application = (EimApplication) getApplication();
		progressDialog = new ProgressDialog(this);
	}

	/** The one LoginConfig App loaded at start, shared by every screen. */
	public LoginConfig getLoginConfig() {
		return App.getAppInstance().getLoginConfig();
	}

	@Override
	public void saveLoginConfig(LoginConfig config) {
		getSharedPreferences("eim_login_set", MODE_PRIVATE).edit()
				.putString("xmpp_host", config.getXmppHost()).putInt("xmpp_port", config.getXmppPort())
				.putString("xmpp_service_name", config.getXmppServiceName())
				.putString("username", config.getUsername()).putString("password", config.getPassword())
				.putBoolean("isAutoLogin", config.isAutoLogin()).putBoolean("isNovisible", config.isNovisible())
				.putBoolean("isRemember", config.isRemember()).putBoolean("isFirstStart", config.isFirstStart())
				.commit();
	}

	public EimApplication getEimApplication() {
		return application;
	}

	@Override
	public Context getContext() {
		return context;
	}

	@Override
	public ProgressDialog getProgressDialog() {
		return progressDialog;
	}

	@Override
	public void startService() {
		startService(new Intent(context, IMService.class));
	}

	/** No network: offers the wireless settings. */
	public boolean validateInternet() {
		ConnectivityManager manager = (ConnectivityManager) getSystemService(CONNECTIVITY_SERVICE);
		NetworkInfo info = manager == null ? null : manager.getActiveNetworkInfo();
		if (info != null && info.isConnected()) {
			return true;
		}
		new AlertDialog.Builder(context).setTitle("网络不可用").setMessage("请检查网络设置")
				.setPositiveButton("设置", new WirelessSettingsDialogListener(this))
				.setNegativeButton("取消", new CancelDialogListener(this)).show();
		return false;
	}

	/** No storage card: offers the system settings or leaving the app. */
	public void checkMemoryCard() {
		if (!Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState())) {
			new AlertDialog.Builder(context).setTitle("存储卡不可用").setMessage("请检查存储卡")
					.setPositiveButton("设置", new SystemSettingsDialogListener(this))
					.setNegativeButton("退出", new ExitCancelDialogListener(this)).show();
		}
	}

	public void isExit() {
		new AlertDialog.Builder(context).setTitle("确定退出吗？")
				.setPositiveButton("确定", new ExitAppDialogListener(this))
				.setNegativeButton("取消", new DismissDialogListener(this)).show();
	}

	public void hideSoftInput() {
		InputMethodManager manager = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
		if (getCurrentFocus() != null) {
			manager.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(), 0);
		}
	}
}
