/*
 * Dialog button handler that cancels the dialog it belongs to; the activity passed to the
 * constructor is only stored.
 */
package com.selnorex.gzsj_internalversion.different.im.activity;

import android.content.DialogInterface;

class DismissDialogListener implements DialogInterface.OnClickListener {
	final BaseActivity baseActivity;

	DismissDialogListener(BaseActivity ac) {
		this.baseActivity = ac;
	}

	public void onClick(DialogInterface dialog, int id) {
		// hide dialog
		dialog.cancel();
	}
}
