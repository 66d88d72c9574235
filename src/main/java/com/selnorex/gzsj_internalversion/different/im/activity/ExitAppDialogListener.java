/*
 * Dialog button handler that shuts the app down. It calls exitApp on the owning activity's
 * application field, then finishes every activity held by App's activity stack.
 */
package com.selnorex.gzsj_internalversion.different.im.activity;

import android.content.DialogInterface;

import com.selnorex.gzsj_internalversion.common.App.App;

class ExitAppDialogListener implements DialogInterface.OnClickListener {

	final BaseActivity baseActivity;

	ExitAppDialogListener(BaseActivity ac) {
		this.baseActivity = ac;
	}

	public void onClick(DialogInterface dialog, int id) {
		baseActivity.application.exitApp();
		App.getAppInstance().getActivityStack().finishAllActivities();
	}
}
