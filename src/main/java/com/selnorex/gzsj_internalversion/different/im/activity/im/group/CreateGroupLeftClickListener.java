/*
 * Maps the left title button of CreateGroupActivity to the activity's openContacts method.
 */
package com.selnorex.gzsj_internalversion.different.im.activity.im.group;

import android.view.View;

import com.selnorex.gzsj_internalversion.common.view.SimpleTitleView.OnLeftButtonClickListener;

class CreateGroupLeftClickListener implements OnLeftButtonClickListener {

	final CreateGroupActivity activity;

	CreateGroupLeftClickListener(CreateGroupActivity activity) {
		super();
		this.activity = activity;
	}

	@Override
	public void onLeftClick(View leftBtn) {
		activity.openContacts();
	}

}
