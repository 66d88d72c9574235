/*
 * Keeps CreateGroupActivity.isPublic in step with the public/not-public radio group; any other
 * checked id leaves the flag unchanged.
 */
package com.selnorex.gzsj_internalversion.different.im.activity.im.group;

import android.widget.RadioGroup;

import com.selnorex.gzsj_internalversion.R;

class PublicChoiceListener implements RadioGroup.OnCheckedChangeListener{
	final CreateGroupActivity activity;
	
	PublicChoiceListener(CreateGroupActivity activity) {
		super();
		this.activity = activity;
	}

	@Override
	public void onCheckedChanged(RadioGroup group, int checkedId) {
		switch (checkedId) {
		case R.id.activity_create_group_ispublic:
			activity.isPublic = true;
			break;
			
		case R.id.activity_create_group_notpublic:
			activity.isPublic = false;
			break;

		default:
			break;
		}
	}
}
