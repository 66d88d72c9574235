/*
 * Loads the candidate members for the current search keyword in AddMembersInGroupActivity and
 * shows them in its checklist. onPreExecute shows the loading layout, doInBackground delegates to
 * loadAreaMembers, and onPostExecute delegates to showAreaMembers. State is shared through the
 * activity's fields: members, membersLoaded, searchKeyword, rosterGroups, groupManager and
 * memberSelector.
 */
package com.selnorex.gzsj_internalversion.different.im.activity.im.group;

import android.view.View;

import com.selnorex.gzsj_internalversion.R;
import com.selnorex.gzsj_internalversion.common.g.LogUtil;
import com.selnorex.gzsj_internalversion.different.im.manager.GroupManager;
import com.selnorex.gzsj_internalversion.different.im.model.MRosterGroup;
import com.selnorex.gzsj_internalversion.different.im.view.ChecklistAdapter;
import android.os.AsyncTask;

import java.util.ArrayList;

class LoadAreaMembersTask extends AsyncTask<Void, Void, Void>{

	final AddMembersInGroupActivity activity;
	
	LoadAreaMembersTask(AddMembersInGroupActivity activity) {
		super();
		this.activity = activity;
	}

	@Override
	protected void onPreExecute() {
		super.onPreExecute();
		activity.loadingLayout.setVisibility(View.VISIBLE);
		activity.resultList.setVisibility(View.GONE);
		
	}

	protected Void loadAreaMembers(Void... params) {
		
		try {
			// The group's existing members are loaded only once per activity, guarded by
			// membersLoaded, and are then passed to searchRoster on every search.
			if (!activity.membersLoaded) {
				activity.loadGroupMembers();
				if (activity.members != null) {
					LogUtil.logDebug(AddMembersInGroupActivity.class, 
							"=================>该群的成员个数："+activity.members.size());
				}
				activity.membersLoaded = true;
			}

			// Each recognised two-character keyword selects its own string-array resource; an
			// unrecognised keyword leaves areas null and still calls searchRoster.
			String areas[] = null;
			if ("广州".equals(activity.searchKeyword)) {
				areas = activity.getResources().getStringArray(R.array.group_order);
			} else if ("白云".equals(activity.searchKeyword)) {
				areas = activity.getResources().getStringArray(R.array.baiyun);
			} else if ("从化".equals(activity.searchKeyword)) {
				areas = activity.getResources().getStringArray(R.array.conghua);
			} else if ("番禺".equals(activity.searchKeyword)) {
				areas = activity.getResources().getStringArray(R.array.pangyu);
			} else if ("黄埔".equals(activity.searchKeyword)) {
				areas = activity.getResources().getStringArray(R.array.huangpu);
			} else if ("海珠".equals(activity.searchKeyword)) {
				areas = activity.getResources().getStringArray(R.array.haizhu);
			} else if ("花都".equals(activity.searchKeyword)) {
				areas = activity.getResources().getStringArray(R.array.huadu);
			} else if ("荔湾".equals(activity.searchKeyword)) {
				areas = activity.getResources().getStringArray(R.array.liwan);
			} else if ("南沙".equals(activity.searchKeyword)) {
				areas = activity.getResources().getStringArray(R.array.nansha);
			} else if ("天河".equals(activity.searchKeyword)) {
				areas = activity.getResources().getStringArray(R.array.tianhe);
			} else if ("越秀".equals(activity.searchKeyword)) {
				areas = activity.getResources().getStringArray(R.array.yuexiu);
			} else if ("增城".equals(activity.searchKeyword)) {
				areas = activity.getResources().getStringArray(R.array.zengcheng);
			} else {
				areas = null;
			}
			
			if (activity.rosterGroups == null) {
				activity.rosterGroups = new ArrayList<MRosterGroup>();
			}
			
			if (activity.groupManager == null) {
				activity.groupManager = new GroupManager();
			}
			// Replaces rosterGroups with the search result; if anything above throws, the
			// exception is printed and rosterGroups is replaced with an empty list.
			activity.rosterGroups = activity.groupManager.searchRoster(activity, activity.members, activity.searchKeyword, areas);
			
		} catch (Exception e) {
			e.printStackTrace();
			activity.rosterGroups = new ArrayList<MRosterGroup>();
		}
		
		
		return null;
	}

	@Override
	protected Void doInBackground(Void... params) {
		return loadAreaMembers(params);
	}
	
	/**
	 * Called from onPostExecute; the adapter is created once and then refreshed through setGroups,
	 * and it is set on resultList on every non-empty result.
	 */
	protected void showAreaMembers(Void v){
		super.onPostExecute(v);
		
		if (activity.rosterGroups != null && activity.rosterGroups.size() > 0) {
			if (activity.memberSelector == null) {
				activity.memberSelector = new ChecklistAdapter(activity.context,
						activity.rosterGroups, false);
			} else {
				activity.memberSelector.setGroups(activity.rosterGroups, false);
				activity.memberSelector.notifyDataSetChanged();
			}
			
			activity.resultList.setAdapter(activity.memberSelector);
			
			// 显示结果
			activity.loadingLayout.setVisibility(View.GONE);
			activity.resultList.setVisibility(View.VISIBLE);
			activity.noResultText.setVisibility(View.GONE);
			
		} else {
			// For an empty or null result, the list is hidden, the no-result text is made visible,
			// and the loading layout is hidden.
			activity.loadingLayout.setVisibility(View.GONE);
			activity.resultList.setVisibility(View.GONE);
			activity.noResultText.setVisibility(View.VISIBLE);
		}
		
		
	
	}

	@Override
	protected void onPostExecute(Void result) {
		showAreaMembers(result);
	}
	

}
