/*
 * Subclasses Gson's TypeToken so that getType returns the full List<UserCustomGroup> type, which
 * erasure would otherwise lose, for the ListParser in QueryUserGroupsCallBack.
 */
package com.selnorex.gzsj_internalversion.im;

import com.selnorex.gzsj_internalversion.different.im.model.UserCustomGroup;
import com.google.gson.reflect.TypeToken;

import java.util.List;

class UserGroupListToken extends TypeToken<List<UserCustomGroup>> {

	final QueryUserGroupsCallBack owner;

	UserGroupListToken(
			QueryUserGroupsCallBack queryUserGroupsCallBack) {
		super();
		this.owner = queryUserGroupsCallBack;
	}

}
