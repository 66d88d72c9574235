/*
 * Handles a tap on the title bar's left button for the change-password screen. It removes that
 * activity from the app's activity stack.
 */
package com.selnorex.gzsj_internalversion.different.mine.account_information;

import android.view.View;

import com.selnorex.gzsj_internalversion.common.App.App;
import com.selnorex.gzsj_internalversion.common.view.SimpleTitleView.OnLeftButtonClickListener;

class ModifyPasswordBackClickListener implements OnLeftButtonClickListener {
	
	final Modify_Account_Password_Activity activity;
	
	ModifyPasswordBackClickListener(Modify_Account_Password_Activity modifyAccountPasswordActivity) {
		activity = modifyAccountPasswordActivity;
	}
	
	@Override
	public void onLeftClick(View v) {
		// This is the same exit path the activity takes itself after a successful password change.
		App.getAppInstance().getActivityStack().removeActivity(activity);
	}
}
