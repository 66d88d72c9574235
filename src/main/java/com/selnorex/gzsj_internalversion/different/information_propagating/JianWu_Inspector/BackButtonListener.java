/*
 * Handles the left title-bar button of JianWu_Inspector_Activity by asking the app-wide activity
 * stack to finish that activity, as the back key does there.
 */
package com.selnorex.gzsj_internalversion.different.information_propagating.JianWu_Inspector;

import android.view.View;

import com.selnorex.gzsj_internalversion.common.App.App;
import com.selnorex.gzsj_internalversion.common.view.SimpleTitleView.OnLeftButtonClickListener;

class BackButtonListener implements OnLeftButtonClickListener {
	final JianWu_Inspector_Activity activity;

	BackButtonListener(JianWu_Inspector_Activity paramFragment) {
		this.activity = paramFragment;
	}

	@Override
	public void onLeftClick(View v) {
		App.getAppInstance().getActivityStack().finishActivity(this.activity);
	}
}
