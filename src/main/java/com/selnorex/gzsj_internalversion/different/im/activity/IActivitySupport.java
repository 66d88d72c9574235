/*
 * What the login tasks need from the screen that runs them: its context and progress dialog,
 * saving the login settings, and starting the IM service.
 */
package com.selnorex.gzsj_internalversion.different.im.activity;

import android.app.ProgressDialog;
import android.content.Context;

import com.selnorex.gzsj_internalversion.different.im.model.LoginConfig;

public interface IActivitySupport {
	Context getContext();

	ProgressDialog getProgressDialog();

	void saveLoginConfig(LoginConfig loginConfig);

	void startService();
}
