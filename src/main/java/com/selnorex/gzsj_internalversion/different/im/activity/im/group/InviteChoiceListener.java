/*
 * Keeps CreateGroupActivity.allowInvite in step with the invite radio group; any other checked id
 * leaves the flag as it was.
 */
package com.selnorex.gzsj_internalversion.different.im.activity.im.group;

import android.widget.RadioGroup;

import com.selnorex.gzsj_internalversion.R;

class InviteChoiceListener implements RadioGroup.OnCheckedChangeListener{
	final CreateGroupActivity activity;
	
	InviteChoiceListener(CreateGroupActivity activity) {
		super();
		this.activity = activity;
	}

	@Override
	public void onCheckedChanged(RadioGroup group, int checkedId) {
		switch (checkedId) {
		case R.id.activity_create_group_isallowninvite:
			activity.allowInvite = true;
			break;
			
		case R.id.activity_create_group_notallowninvite:
			activity.allowInvite = false;
			break;

		default:
			break;
		}
	}
}
