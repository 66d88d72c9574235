/*
 * Title-bar back button for SearchPeopleActivity. A left-button click finishes that activity
 * through the app's activity stack, as its back-key handler also does.
 */
package com.selnorex.gzsj_internalversion.different.im.activity;

import android.view.View;

import com.selnorex.gzsj_internalversion.common.App.App;
import com.selnorex.gzsj_internalversion.common.view.SimpleTitleView;

class BackClickListener implements SimpleTitleView.OnLeftButtonClickListener {
	final SearchPeopleActivity searchActivity;

	BackClickListener(SearchPeopleActivity ac) {
		this.searchActivity = ac;
	}

	@Override
	public void onLeftClick(View v) {
		App.getAppInstance().getActivityStack().finishActivity(searchActivity);
	}
}
