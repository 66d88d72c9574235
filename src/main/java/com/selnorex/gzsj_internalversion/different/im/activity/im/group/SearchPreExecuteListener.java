/*
 * Switches AddMembersInGroupActivity to tab 4 before a search starts executing.
 */
package com.selnorex.gzsj_internalversion.different.im.activity.im.group;

import com.selnorex.gzsj_internalversion.different.im.manager.SearchManager.SearchAsy.SearchPreExcute;

class SearchPreExecuteListener implements SearchPreExcute{
	final AddMembersInGroupActivity activity;
	
	SearchPreExecuteListener(AddMembersInGroupActivity activity) {
		super();
		this.activity = activity;
	}

	@Override
	public void doInPre() {
		activity.navigateToTab(4);
		
	}
}
