/*
 * Holds a contact record that xUtils stores in the User table, keyed by its JID string, next to
 * fields that live only in memory and are marked @Transient. The object can be copied field by
 * field with clone, or sent between Android components as a Parcelable. For the Parcelable path,
 * writeToParcel and CREATOR must read and write the same fields in the same order.
 */
package com.selnorex.gzsj_internalversion.different.im.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.lidroid.xutils.db.annotation.Column;
import com.lidroid.xutils.db.annotation.Id;
import com.lidroid.xutils.db.annotation.NoAutoIncrement;
import com.lidroid.xutils.db.annotation.Table;
import com.lidroid.xutils.db.annotation.Transient;

import org.jivesoftware.smack.roster.packet.RosterPacket.ItemType;

@Table(name = "User")
public class User implements Parcelable {
    public static final String userKey = "lovesong_user";
	@Column(column = "name")
	String name;
	@Column(column = "JID")
	@Id
	@NoAutoIncrement
	String JID;
	@Column(column = "groupName")
	String groupName;
	@Column(column = "pinyin")
	String pinyin;
	@Column(column = "initial")
	String initial;
	/**
	 * The database skips status, from, imgId, size and available, so a user loaded from the table
	 * has these at their Java defaults: null, 0 or false.
	 */
	@Transient
	String status;
	@Transient
	String from;
	@Transient
	private int imgId;
	@Transient
	private int size;
	@Transient
	boolean available;
	/**
	 * Static, so one value is shared by every User: calling setType on any instance changes what
	 * getType returns on all of them, and neither clone nor parcelling copies it.
	 */
	@Transient
    private static ItemType type;

	public User() {
	}

	public User(String name, String jID, String groupName,  String pinyin) {
		this.name = name;
		JID = jID;
		this.groupName = groupName;
		this.pinyin = pinyin;
	}

	public User(String name, String jID, String groupName,  String pinyin,String initial) {
		this.name = name;
		JID = jID;
		this.groupName = groupName;
		this.pinyin = pinyin;
		this.initial = initial;
	}

	/**
	 * Builds a new object and copies every instance field through the setters, without
	 * Object.clone. The fields are strings and primitives, so the copy shares no mutable state
	 * with the original.
	 */
	@Override
	public User clone() {
		User user = new User();
		user.setAvailable(this.available);
		user.setFrom(this.from);
		user.setGroupName(this.groupName);
		user.setImgId(this.imgId);
		user.setJID(this.JID);
		user.setName(this.name);
		user.setSize(this.size);
		user.setStatus(this.status);
		user.setPinyin(this.pinyin);
		user.setInitial(this.initial);
		return user;
	}

	@Override
	public int describeContents() {
		return 0;
	}

	public String getFrom() {
		return from;
	}

	public String getGroupName() {
		return groupName;
	}

	public int getImgId() {
		return imgId;
	}
	
	public String getInitial() {
		return initial;
	}

	public String getJID() {
		return JID;
	}

	public String getName() {
		return name;
	}

	public String getPinyin() {
		return pinyin;
	}

	public int getSize() {
		return size;
	}

	public String getStatus() {
		return status;
	}
	
	public ItemType getType() {
		return type;
	}

	public boolean isAvailable() {
		return available;
	}

	public void setAvailable(boolean available) {
		this.available = available;
	}

	public void setFrom(String from) {
		this.from = from;
	}

	public void setGroupName(String groupName) {
		this.groupName = groupName;
	}

	public void setImgId(int imgId) {
		this.imgId = imgId;
	}

	public void setInitial(String initial) {
		this.initial = initial;
	}

	public void setJID(String jID) {
		JID = jID;
	}

	public void setName(String name) {
		this.name = name;
	}

	public void setPinyin(String pinyin) {
		this.pinyin = pinyin;
	}

	public void setSize(int size) {
		this.size = size;
	}

	public void setStatus(String status) {
		this.status = status;
	}
	
	public void setType(ItemType type) {
		User.type = type;
	}

	@Override
	public String toString() {
		return "User{" +
				"name='" + name + '\'' +
				", JID='" + JID + '\'' +
				", groupName='" + groupName + '\'' +
				", pinyin='" + pinyin + '\'' +
				", initial='" + initial + '\'' +
				", status='" + status + '\'' +
				", from='" + from + '\'' +
				", imgId=" + imgId +
				", size=" + size +
				", available=" + available +
				'}';
	}
	/**
	 * Reads in exactly the order writeToParcel writes: JID, name, groupName, pinyin, initial,
	 * from, status, then the availability int. imgId and size are not carried, so they arrive as
	 * 0.
	 */
	public static final Creator<User> CREATOR = new Creator<User>() {

		@Override
		public User createFromParcel(Parcel source) {
			User user = new User();
			user.JID = source.readString();
			user.name = source.readString();
			user.groupName = source.readString();
			user.pinyin = source.readString();
			user.initial = source.readString();
			user.from = source.readString();
			user.status = source.readString();
			// Any int other than 1 yields false; writeToParcel only ever writes 1 or 0.
			user.available = source.readInt() == 1 ? true : false;
			return user;
		}

		@Override
		public User[] newArray(int size) {
			return new User[size];
		}

	};

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		dest.writeString(JID);
		dest.writeString(name);
		dest.writeString(groupName);
		dest.writeString(pinyin);
		dest.writeString(initial);
		dest.writeString(from);
		dest.writeString(status);
		dest.writeInt(available ? 1 : 0);
		
	}
}
