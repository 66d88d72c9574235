/*
 * Turns a selection in the area spinner into a two-character search keyword on
 * AddMembersInGroupActivity and starts LoadAreaMembersTask for it.
 */
package com.selnorex.gzsj_internalversion.different.im.activity.im.group;

import android.view.View;
import android.widget.AdapterView;

import com.selnorex.gzsj_internalversion.common.g.LogUtil;

class AreaSelectedListener implements AdapterView.OnItemSelectedListener{
	final String areas[];
	final AddMembersInGroupActivity activity;
	
	AreaSelectedListener(AddMembersInGroupActivity activity,
			String[] areas) {
		super();
		this.activity = activity;
		this.areas = areas;
	}



	@Override
	public void onItemSelected(AdapterView<?> parent, View view, int position,
			long id) {
		// position indexes the same array the spinner was filled from, and every entry needs at
		// least two characters or substring throws.
		String area = areas[position];
		// 取所选地区名的前两个字作为搜索关键字
		area = area.substring(0, 2);
		activity.searchKeyword = area;
		LogUtil.logDebug(AddMembersInGroupActivity.class, "当前选择的："+activity.searchKeyword);
		new LoadAreaMembersTask(activity).execute();
		
	}

	@Override
	public void onNothingSelected(AdapterView<?> parent) {
		
	}

}
