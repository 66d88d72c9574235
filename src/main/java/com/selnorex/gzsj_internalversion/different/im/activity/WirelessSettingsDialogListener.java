/*
 * Dialog button handler that cancels the dialog and then opens the wireless and network settings
 * screen through the owning activity's context field.
 */
package com.selnorex.gzsj_internalversion.different.im.activity;

import android.content.DialogInterface;
import android.content.Intent;

class WirelessSettingsDialogListener implements DialogInterface.OnClickListener {
	final BaseActivity baseActivity;

	WirelessSettingsDialogListener(BaseActivity ac) {
		this.baseActivity = ac;
	}

	public void onClick(DialogInterface dialog, int id) {
		dialog.cancel();
		Intent intent = new Intent(
				android.provider.Settings.ACTION_WIRELESS_SETTINGS);
		baseActivity.context.startActivity(intent);
	}
}
