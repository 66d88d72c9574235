/*
 * Switches AddMembersInGroupActivity to tab 3 when the search reports no data.
 */
package com.selnorex.gzsj_internalversion.different.im.activity.im.group;

import com.selnorex.gzsj_internalversion.different.im.manager.SearchManager.NoData;

class SearchNoDataListener implements NoData{

	final AddMembersInGroupActivity activity;
	
	SearchNoDataListener(AddMembersInGroupActivity activity) {
		super();
		this.activity = activity;
	}
	
	@Override
	public void doWithNoData() {
		activity.navigateToTab(3);	
	}

}
