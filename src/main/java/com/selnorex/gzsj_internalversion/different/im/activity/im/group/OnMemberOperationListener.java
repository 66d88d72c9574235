/*
 * Callback contract for member actions; GroupManagerActivity implements it and passes itself to
 * GroupMemberAdapter.
 */
package com.selnorex.gzsj_internalversion.different.im.activity.im.group;

import com.selnorex.gzsj_internalversion.different.im.model.UserCustomGroup;
import com.selnorex.gzsj_internalversion.different.im.model.UserCustomGroupItem;

public interface OnMemberOperationListener {
	public void AddMember(UserCustomGroup group);
	public void deleteMember(UserCustomGroupItem item);
}
