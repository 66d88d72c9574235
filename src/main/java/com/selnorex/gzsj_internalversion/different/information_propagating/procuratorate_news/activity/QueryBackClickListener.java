/*
 * Title-bar back button of the search screen, matching its back key. With results showing, a click
 * brings the condition form back and marks it visible; with the form already showing, the click
 * removes the screen through the activity stack.
 */
package com.selnorex.gzsj_internalversion.different.information_propagating.procuratorate_news.activity;

import android.view.View;

import com.selnorex.gzsj_internalversion.common.App.App;
import com.selnorex.gzsj_internalversion.common.view.SimpleTitleView.OnLeftButtonClickListener;

class QueryBackClickListener implements OnLeftButtonClickListener {
	final QueryNewsActivity activity;
	QueryBackClickListener(QueryNewsActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onLeftClick(View v) {
		if (activity.conditionVisible) {
			App.getAppInstance().getActivityStack().finishActivity(activity);
		} else {
			activity.conditionLayout.setVisibility(View.VISIBLE);
			activity.conditionVisible = true;
		}
	}

}
