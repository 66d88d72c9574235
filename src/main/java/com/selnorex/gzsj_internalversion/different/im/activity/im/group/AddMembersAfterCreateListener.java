/*
 * Opens AddMembersInGroupActivity for a newly created group when the confirming button's done hook
 * fires.
 */
package com.selnorex.gzsj_internalversion.different.im.activity.im.group;

import android.content.Intent;
import android.os.Bundle;

import com.selnorex.gzsj_internalversion.common.view.MyDialog.DoneInAlertDialogPoritiveButton;
import com.selnorex.gzsj_internalversion.different.im.model.UserCustomGroup;

class AddMembersAfterCreateListener implements DoneInAlertDialogPoritiveButton{

	final CreateGroupActivity activity;
	final UserCustomGroup group;
	
	AddMembersAfterCreateListener(CreateGroupActivity activity,
			UserCustomGroup group) {
		super();
		this.activity = activity;
		this.group = group;
	}

	@Override
	public void done() {
		// 前往添加成员页面
		Intent in = new Intent(activity, AddMembersInGroupActivity.class);
		Bundle b = new Bundle();
		// Uses the same "current_group" key as GroupManagerActivity.AddMember, so the add-members
		// screen reads one extra for both entry points.
		b.putSerializable("current_group", group);
		in.putExtras(b);
		activity.startActivity(in);
	}

}
