/*
 * Dialog button handler that cancels the dialog it belongs to and does nothing else.
 */
package com.selnorex.gzsj_internalversion.different.im.activity;

import android.content.DialogInterface;

class CancelDialogListener implements DialogInterface.OnClickListener {
	final BaseActivity baseActivity;

	CancelDialogListener(BaseActivity ac) {
		this.baseActivity = ac;
	}

	public void onClick(DialogInterface dialog, int id) {
		dialog.cancel();
	}
}
