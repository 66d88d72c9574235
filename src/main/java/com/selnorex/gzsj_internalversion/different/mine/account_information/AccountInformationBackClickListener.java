/*
 * Handles a tap on the title bar's left button for the account information screen. It removes the
 * activity it was given at construction from the app's activity stack.
 */
package com.selnorex.gzsj_internalversion.different.mine.account_information;

import android.view.View;

import com.selnorex.gzsj_internalversion.common.App.App;
import com.selnorex.gzsj_internalversion.common.view.SimpleTitleView.OnLeftButtonClickListener;

class AccountInformationBackClickListener implements OnLeftButtonClickListener{

	final Account_Information_Activity activity;
	
	AccountInformationBackClickListener(Account_Information_Activity accountInformationActivity) {
		activity = accountInformationActivity;
	}

	@Override
	public void onLeftClick(View v) {
		
		App.getAppInstance().getActivityStack().removeActivity(activity);
	}
}
