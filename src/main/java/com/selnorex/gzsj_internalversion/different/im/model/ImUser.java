/*
 * Stores a roster contact in the ImUser table, keyed by JID with no auto-increment, and can be
 * parceled between Android components or copied field by field with clone. Only JID and name go
 * through the parcel, written and read in that same order, so a parceled copy arrives with
 * groupName null.
 */
package com.selnorex.gzsj_internalversion.different.im.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.lidroid.xutils.db.annotation.Column;
import com.lidroid.xutils.db.annotation.Id;
import com.lidroid.xutils.db.annotation.NoAutoIncrement;
import com.lidroid.xutils.db.annotation.Table;

@Table(name = "ImUser")
public class ImUser implements Parcelable {
	@Column(column = "name")
	String name;
	@Id
	@NoAutoIncrement
	@Column(column = "JID")
	String JID;
	@Column(column = "groupName")
	private String groupName;

	/**
	 * A fixed string key exposed for callers; this class does not use it itself.
	 */
	public static final String userKey = "lovesong_user";

	public ImUser() {
	}

	public ImUser(String name, String JID, String groupName) {
		this.name = name;
		this.JID = JID;
		this.groupName = groupName;
	}

	@Override
	public ImUser clone() {
		// Builds a new object and copies the three fields instead of calling Object.clone; the
		// strings are shared, which is harmless because they are immutable.
		ImUser clone = new ImUser();
		clone.setGroupName(groupName);
		clone.setJID(JID);
		clone.setName(name);
		return clone;
	}

	@Override
	public int describeContents() {
		return 0;
	}

	public String getGroupName() {
		return groupName;
	}

	public String getJID() {
		return JID;
	}

	public String getName() {
		return name;
	}

	public void setGroupName(String groupName) {
		this.groupName = groupName;
	}

	public void setJID(String JID) {
		this.JID = JID;
	}

	public void setName(String name) {
		this.name = name;
	}

	@Override
	public String toString() {
		return "ImUser{" + "name='" + name + '\'' + ", JID='" + JID + '\''
				+ ", groupName='" + groupName + '\'' + '}';
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		dest.writeString(JID);
		dest.writeString(name);
	}

	public static final Creator<ImUser> CREATOR = new Creator<ImUser>() {

		@Override
		public ImUser createFromParcel(Parcel source) {
			ImUser user = new ImUser();
			user.setJID(source.readString());
			user.setName(source.readString());
			return user;
		}

		@Override
		public ImUser[] newArray(int size) {
			return new ImUser[size];
		}
	};
}
