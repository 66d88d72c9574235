/*
 * Dialog button handler that cancels the dialog and then calls exitApp on the owning activity's
 * application field.
 */
package com.selnorex.gzsj_internalversion.different.im.activity;

import android.content.DialogInterface;

class ExitCancelDialogListener implements DialogInterface.OnClickListener {
	final BaseActivity baseActivity;

	ExitCancelDialogListener(BaseActivity ac) {
		this.baseActivity = ac;
	}

	public void onClick(DialogInterface dialog, int id) {
		dialog.cancel();
		baseActivity.application.exitApp();
	}
}
