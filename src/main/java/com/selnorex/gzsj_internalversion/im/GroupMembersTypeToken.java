/*
 * Subclassing Gson's TypeToken fixes List<UserCustomGroupItem> as a runtime Type, which
 * GroupMembersQueryCallback hands to ListParser to read the group member list.
 */
package com.selnorex.gzsj_internalversion.im;

import com.selnorex.gzsj_internalversion.different.im.model.UserCustomGroupItem;
import com.google.gson.reflect.TypeToken;

import java.util.List;

class GroupMembersTypeToken extends TypeToken<List<UserCustomGroupItem>> {
	final GroupMembersQueryCallback owner;

	GroupMembersTypeToken(GroupMembersQueryCallback owner) {
		this.owner = owner;
	}
}
