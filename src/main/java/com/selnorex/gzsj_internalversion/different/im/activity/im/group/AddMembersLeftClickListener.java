/*
 * Handles the title bar's left button in AddMembersInGroupActivity, with behaviour that depends on
 * the activity's searchMode flag.
 */
package com.selnorex.gzsj_internalversion.different.im.activity.im.group;

import android.content.Intent;
import android.view.View;

import com.selnorex.gzsj_internalversion.common.App.App;
import com.selnorex.gzsj_internalversion.common.view.SimpleTitleView.OnLeftButtonClickListener;
import com.selnorex.gzsj_internalversion.different.im.activity.im.ContacterMainActivity;

class AddMembersLeftClickListener implements OnLeftButtonClickListener{
	final AddMembersInGroupActivity activity;

	AddMembersLeftClickListener(AddMembersInGroupActivity activity) {
		super();
		this.activity = activity;
	}
	
	@Override
	public void onLeftClick(View leftBtn) {
		// In search mode it switches to tab 2 and reloads the area member list instead of leaving
		// the screen.
		if(activity.searchMode) {
			activity.navigateToTab(2);
			new LoadAreaMembersTask(activity).execute();
		} else {
			// Outside search mode it opens the contacts screen and registers this activity in the
			// app-wide activity stack.
			Intent in = new Intent(activity, ContacterMainActivity.class);
			activity.startActivity(in);
			App.getAppInstance().getActivityStack().addActivity(
					activity);
		}
	}
}
