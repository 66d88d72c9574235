/*
 * Handles a tap on the title bar's left button for the edit account information screen. It removes
 * that activity from the app's activity stack.
 */
package com.selnorex.gzsj_internalversion.different.mine.account_information;

import android.view.View;

import com.selnorex.gzsj_internalversion.common.App.App;
import com.selnorex.gzsj_internalversion.common.view.SimpleTitleView.OnLeftButtonClickListener;

class EditAccountInformationBackClickListener implements OnLeftButtonClickListener{

	/**
	 * Held from construction so that a click knows which activity to drop from the stack.
	 */
	final Edit_Account_Information_Activity activity;
	
	EditAccountInformationBackClickListener(Edit_Account_Information_Activity editAccountInformationActivity) {
		activity = editAccountInformationActivity;
	}

	@Override
	public void onLeftClick(View v) {
		App.getAppInstance().getActivityStack().removeActivity(activity);
	}
	
}
