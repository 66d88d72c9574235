/*
 * Handles the login button on LoginActivity. It goes on only when the inputs pass checkInputs and
 * validateInternet returns true, then copies the three checkbox states into the shared
 * LoginConfig. On a first start it clears pending ids and hands the typed credentials to the
 * first-login validation screen. On any other start it stores the credentials in the config and
 * runs LoginTask directly.
 */
package com.selnorex.gzsj_internalversion.different.im.activity;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;

import com.selnorex.gzsj_internalversion.different.im.task.LoginTask;
import com.selnorex.gzsj_internalversion.different.login.FistLoginToMSGValidationActivity;
import com.selnorex.gzsj_internalversion.im.IMManager;

class LoginClickListener implements View.OnClickListener {
	final LoginActivity loginActivity;

	LoginClickListener(LoginActivity ac) {
		this.loginActivity = ac;
	}

	public void onClick(View v) {
		if (loginActivity.checkInputs()
				&& loginActivity.validateInternet()) {
			String username = loginActivity.usernameInput.getText().toString();
			String password = loginActivity.passwordInput.getText().toString();
			
			// Typing a username other than the saved one forces the first-start path; for example,
			// saved "alice" and typed "bob". An empty saved name does not force it.
			if (!TextUtils.isEmpty(loginActivity.loginConfig.getUsername())
					&& !loginActivity.loginConfig.getUsername().equals(username)) {
				loginActivity.loginConfig.setFirstStart(true);
			}
			loginActivity.loginConfig.setRemember(loginActivity.rememberCheckBox.isChecked());
			loginActivity.loginConfig.setAutoLogin(loginActivity.autoLoginCheckBox.isChecked());
			loginActivity.loginConfig.setNovisible(loginActivity.novisibleCheckBox.isChecked());

			// On this path the typed username and password are passed only as extras and are not
			// written into loginConfig.
			if (loginActivity.loginConfig.isFirstStart()) {
				new IMManager().clearPendingIds();
				Intent intent = new Intent(loginActivity, FistLoginToMSGValidationActivity.class);
				intent.putExtra("phone", username);
				intent.putExtra("password", password);
				intent.putExtra("isAutoLogin",
						loginActivity.autoLoginCheckBox.isChecked());
				loginActivity.startActivity(intent);
			} else {
				loginActivity.loginConfig.setPassword(password);
				loginActivity.loginConfig.setUsername(username);
				new LoginTask(loginActivity, loginActivity.loginConfig).execute();
			}
		}
	}
}
