/*
 * Handles a tap on the title bar's right button for the edit account information screen. It calls
 * back into that activity's updateTabUi, passing the activity's own urlFlag, so the activity
 * decides what saving does.
 */
package com.selnorex.gzsj_internalversion.different.mine.account_information;

import android.view.View;

import com.selnorex.gzsj_internalversion.common.view.SimpleTitleView.onRightButtonClickListener;

class EditAccountInformationSaveClickListener implements onRightButtonClickListener{

	final Edit_Account_Information_Activity activity;
	
	EditAccountInformationSaveClickListener(Edit_Account_Information_Activity editAccountInformationActivity) {
		activity = editAccountInformationActivity;
	}

	@Override
	public void onRightClick(View v) {
		activity.updateTabUi(activity.urlFlag);
	}
	
	
}
