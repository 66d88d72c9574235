/*
 * Shows search results in AddMembersInGroupActivity once a search finishes, after first switching
 * to tab 5.
 */
package com.selnorex.gzsj_internalversion.different.im.activity.im.group;

import android.view.View;

import com.selnorex.gzsj_internalversion.common.g.LogUtil;
import com.selnorex.gzsj_internalversion.different.im.manager.SearchManager.SearchAsy.SearchPostExcute;
import com.selnorex.gzsj_internalversion.different.im.model.MRosterGroup;
import com.selnorex.gzsj_internalversion.different.im.view.ChecklistAdapter;

import java.util.List;

class SearchPostExecuteListener implements SearchPostExcute{
	final AddMembersInGroupActivity activity;
	
	SearchPostExecuteListener(AddMembersInGroupActivity activity) {
		super();
		this.activity = activity;
	}

	@Override
	public void doInPost(List<MRosterGroup> result) {
		activity.navigateToTab(5);
		
		// The checklist adapter is created on the first result and reused afterwards through
		// setGroups, which keeps one adapter on resultList; here the flag is true, where
		// LoadAreaMembersTask passes false.
		if (result != null && result.size() > 0) {
			activity.resultList.setVisibility(View.VISIBLE);
			LogUtil.logDebug(AddMembersInGroupActivity.class, "================>搜索结果为："+result.size());
			if (activity.memberSelector == null) {
				activity.memberSelector = new ChecklistAdapter(activity,
						result, true);
				activity.resultList.setAdapter(activity.memberSelector);
			} else {
				activity.memberSelector.setGroups(result, true);
				activity.memberSelector.notifyDataSetChanged();
			}
			
		} else {
			LogUtil.logDebug(AddMembersInGroupActivity.class, "================>没有结果");
			// For a null or empty result the list is hidden and the no-result text is shown with
			// its message.
			activity.resultList.setVisibility(View.GONE);
			activity.noResultText.setVisibility(View.VISIBLE);
			activity.noResultText.setText("没有符合要求的结果");
		}
		
	}
}
