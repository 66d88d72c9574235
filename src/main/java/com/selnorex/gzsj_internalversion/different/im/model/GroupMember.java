/*
 * Maps one row of the groupMember table through the xUtils database annotations, linking a group
 * id to a member's userPhone and a currentPhone value. The id is the primary key and is not
 * auto-incremented, so callers must assign it before saving, for example through the four-argument
 * constructor.
 */
package com.selnorex.gzsj_internalversion.different.im.model;

import com.lidroid.xutils.db.annotation.Column;
import com.lidroid.xutils.db.annotation.Id;
import com.lidroid.xutils.db.annotation.NoAutoIncrement;
import com.lidroid.xutils.db.annotation.Table;

@Table(name = "groupMember")
public class GroupMember {

	/**
	 * With NoAutoIncrement, the default zero is stored as-is unless setId or the constructor sets
	 * a distinct value.
	 */
	@Id
	@NoAutoIncrement
	private long id;
	@Column(column = "groupId")
	private String groupId;
	@Column(column = "userPhone")
	private String userPhone;
	@Column(column = "currentPhone")
	private String currentPhone;

	public GroupMember() {
	}

	public GroupMember(long id, String groupId, String userPhone,
			String currentPhone) {
		this.id = id;
		this.groupId = groupId;
		this.userPhone = userPhone;
		this.currentPhone = currentPhone;
	}

	public String getCurrentPhone() {
		return currentPhone;
	}

	public String getGroupId() {
		return groupId;
	}

	public long getId() {
		return id;
	}

	public String getUserPhone() {
		return userPhone;
	}

	public void setCurrentPhone(String currentPhone) {
		this.currentPhone = currentPhone;
	}

	public void setGroupId(String groupId) {
		this.groupId = groupId;
	}

	public void setId(long id) {
		this.id = id;
	}

	public void setUserPhone(String userPhone) {
		this.userPhone = userPhone;
	}

	@Override
	public String toString() {
		return "GroupMember{" + "id=" + id + ", groupId='" + groupId + '\''
				+ ", userPhone='" + userPhone + '\'' + ", currentPhone='"
				+ currentPhone + '\'' + '}';
	}

}
