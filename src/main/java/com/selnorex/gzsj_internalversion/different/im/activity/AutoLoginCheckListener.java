/*
 * Listens to the remember box on LoginActivity. Unchecking it also unchecks auto-login, while
 * checking it leaves auto-login as it is.
 */
package com.selnorex.gzsj_internalversion.different.im.activity;

import android.widget.CompoundButton;

class AutoLoginCheckListener implements CompoundButton.OnCheckedChangeListener {
	final LoginActivity loginActivity;

	AutoLoginCheckListener(LoginActivity ac) {
		this.loginActivity = ac;
	}

	public void onCheckedChanged(CompoundButton compoundButton,
			boolean isRemember) {
		if (!isRemember) {
			loginActivity.autoLoginCheckBox.setChecked(false);
		}
	}
}
