/*
 * Login screen. onCreate reads the logout and auto-login intent extras, then initViews loads the
 * stored LoginConfig, shares it with AccountManager2 and fills the form from it. An auto-login
 * LoginTask may start right away. Otherwise the login button's LoginClickListener starts the
 * login, and the remember box's listener keeps the auto-login box in step with it.
 */
package com.selnorex.gzsj_internalversion.different.im.activity;

import android.os.Bundle;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;

import com.selnorex.gzsj_internalversion.R;
import com.selnorex.gzsj_internalversion.common.App.App;
import com.selnorex.gzsj_internalversion.common.g.LogUtil;
import com.selnorex.gzsj_internalversion.common.view.SimpleTitleView;
import com.selnorex.gzsj_internalversion.different.im.manager.AccountManager2;
import com.selnorex.gzsj_internalversion.different.im.model.LoginConfig;
import com.selnorex.gzsj_internalversion.different.im.task.LoginTask;
import com.selnorex.gzsj_internalversion.different.im.util.FormValidator;

public class LoginActivity extends BaseActivity {
	EditText usernameInput;
	EditText passwordInput;
	CheckBox rememberCheckBox;
	CheckBox autoLoginCheckBox;
	CheckBox novisibleCheckBox;
	LoginConfig loginConfig;

	private Button loginButton = null;
	private Button registerButton = null;
	private boolean logoutFlag;
	private boolean autoLoginFlag;
	private SimpleTitleView titleView;

	protected void initViews() {
		loginConfig = getLoginConfig();
		AccountManager2.getInstance().setLoginConfig(loginConfig);

		// Auto-login runs only when the saved config allows it and the launching intent passed
		// "isauto" as true. It starts before the views below are looked up.
		if (loginConfig.isAutoLogin() && autoLoginFlag) {
			new LoginTask(this, loginConfig).execute();
		}

		usernameInput = (EditText) findViewById(R.id.ui_username_input);
		passwordInput = (EditText) findViewById(R.id.ui_password_input);
		rememberCheckBox = (CheckBox) findViewById(R.id.remember);
		autoLoginCheckBox = (CheckBox) findViewById(R.id.autologin);
		novisibleCheckBox = (CheckBox) findViewById(R.id.novisible);
		loginButton = (Button) findViewById(R.id.ui_login_btn);

		// After a logout, the saved username and password are cleared and first-start is set. This
		// happens before the fields below are filled, so the form opens empty.
		if (logoutFlag) {
			loginConfig.setUsername(null);
			loginConfig.setPassword(null);
			loginConfig.setFirstStart(true);
			loginConfig.setAutoLogin(false);
			saveLoginConfig(loginConfig);
		}
		usernameInput.setText(loginConfig.getUsername());
		passwordInput.setText(loginConfig.getPassword());
		// The remember and auto-login boxes both start checked whatever the saved config says;
		// only the invisible option is restored from the config.
		rememberCheckBox.setChecked(true);
		rememberCheckBox
				.setOnCheckedChangeListener(new AutoLoginCheckListener(this));

		autoLoginCheckBox.setChecked(true);
		novisibleCheckBox.setChecked(loginConfig.isNovisible());
		loginButton.setOnClickListener(new LoginClickListener(this));
	}

	public void onBackPressed() {
		this.isExit();
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.login);
		// Must run before initViews, which reads both flags.
		readIntentExtras();
		initViews();
		App.getAppInstance().getActivityStack().addActivity(this);
		initTitle();
	}

	@Override
	protected void onResume() {
		super.onResume();
		checkMemoryCard();
		validateInternet();
	}

	private void readIntentExtras() {
		logoutFlag = getIntent().getBooleanExtra("logout", false);
		autoLoginFlag = getIntent().getBooleanExtra("isauto", false);
		LogUtil.logDebug(LoginActivity.class, "是否是注销操作：" + logoutFlag);
	}

	private void initTitle() {
		titleView = (SimpleTitleView) findViewById(R.id.re_head);
		titleView.setTitle("示例机构");
	}

	/**
	 * Returns true only when neither checkNotEmpty call returns true. If the username check
	 * returns true, the password check is not run.
	 */
	final boolean checkInputs() {
		boolean result = FormValidator.checkNotEmpty(usernameInput, "登录名")
				|| FormValidator.checkNotEmpty(passwordInput, "密码");

		return !result;
	}

}
