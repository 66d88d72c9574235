/*
 * Handles a tap on the title bar's left button for the legal provisions screen. It removes that
 * activity from the app's activity stack, which is the same result the back key gives once the
 * page has no history.
 */
package com.selnorex.gzsj_internalversion.different.mine.legal_provision;

import android.view.View;

import com.selnorex.gzsj_internalversion.common.App.App;
import com.selnorex.gzsj_internalversion.common.view.SimpleTitleView.OnLeftButtonClickListener;

class LegalProvisionBackClickListener implements OnLeftButtonClickListener{

	final LegalProvisionActivity activity;
		
	LegalProvisionBackClickListener(LegalProvisionActivity legalProvisionActivity) {
		activity = legalProvisionActivity;
	}

	@Override
	public void onLeftClick(View v) {
		App.getAppInstance().getActivityStack().removeActivity(activity);
	}
		

}
