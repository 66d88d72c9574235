/*
 * Forwards a tap on the navigation list to InformationPropagatingActivity.navigateToTab, passing
 * the tapped position, which selects the screen to open.
 */
package com.selnorex.gzsj_internalversion.different.information_propagating;

import android.view.View;
import android.widget.AdapterView;

class NavigationClickListener implements AdapterView.OnItemClickListener {
	final InformationPropagatingActivity activity;

	NavigationClickListener(InformationPropagatingActivity paramFragment) {
		this.activity = paramFragment;
	}

	@Override
	public void onItemClick(AdapterView<?> paramAdapterView, View paramView,
			int paramInt, long paramLong) {
		this.activity.navigateToTab(paramInt);
	}
}
