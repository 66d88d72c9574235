/*
 * Persists one conversation entry in the IMConversation table through xUtils annotations, and is
 * Serializable so the whole record can be passed as one object. It keeps the latest content and
 * its date, the peer jid, an unread count, object type, group details, a user name and a
 * currentUser column. The String id is the key and is never generated, so it must be set before
 * saving.
 */
package com.selnorex.gzsj_internalversion.different.im.model;

import com.lidroid.xutils.db.annotation.Column;
import com.lidroid.xutils.db.annotation.Id;
import com.lidroid.xutils.db.annotation.NoAutoIncrement;
import com.lidroid.xutils.db.annotation.Table;

import java.io.Serializable;

@Table(name = "IMConversation")
public class IMConversation implements Serializable {
	/**
	 * Fixed at 1, so serialized copies stay readable only while the field layout stays compatible.
	 */
	private static final long serialVersionUID = 1L;

	/**
	 * Primary key supplied by the caller; two records with the same id map to the same row.
	 */
	@Id
	@NoAutoIncrement
	@Column(column = "id")
	private String id;
	@Column(column = "content")
	private String content;
	@Column(column = "date")
	private long date;
	@Column(column = "jid")
	private String jid;
	@Column(column = "unRead")
	private int unRead;
	@Column(column = "objType")
	private String objType;
	/**
	 * The Java field is named group but the column is group_id, so queries written against the
	 * table must use the column name.
	 */
	@Column(column = "group_id")
	private String group;
	@Column(column = "groupName")
	private String groupName;
	@Column(column = "userName")
	private String userName;
	@Column(column = "currentUser")
	private String currentUser;

	public IMConversation() {
	}

	/**
	 * Sets every column at once; the argument order puts group before groupName and ends with
	 * currentUser.
	 */
	public IMConversation(String id, String content, long date, String jid,
			int unRead, String objType, String group, String groupName,
			String userName,String currentUser) {
		this.id = id;
		this.content = content;
		this.date = date;
		this.jid = jid;
		this.unRead = unRead;
		this.objType = objType;
		this.group = group;
		this.groupName = groupName;
		this.userName = userName;
		this.currentUser=currentUser;
	}

	public String getContent() {
		return content;
	}

	public String getCurrentUser() {
		return currentUser;
	}

	public long getDate() {
		return date;
	}

	public String getGroup() {
		return group;
	}

	public String getGroupName() {
		return groupName;
	}

	public String getId() {
		return id;
	}

	public String getJid() {
		return jid;
	}

	public String getObjType() {
		return objType;
	}

	public int getUnRead() {
		return unRead;
	}

	public String getUserName() {
		return userName;
	}

	public void setContent(String content) {
		this.content = content;
	}

	public void setCurrentUser(String currentUser) {
		this.currentUser = currentUser;
	}

	public void setDate(long date) {
		this.date = date;
	}

	public void setGroup(String group) {
		this.group = group;
	}

	public void setGroupName(String groupName) {
		this.groupName = groupName;
	}

	public void setId(String id) {
		this.id = id;
	}

	public void setJid(String jid) {
		this.jid = jid;
	}

	public void setObjType(String objType) {
		this.objType = objType;
	}

	public void setUnRead(int unRead) {
		this.unRead = unRead;
	}

	public void setUserName(String userName) {
		this.userName = userName;
	}

	@Override
	public String toString() {
		return "IMConversation{" + "id='" + id + '\'' + ", content='" + content
				+ '\'' + ", date=" + date + ", jid='" + jid + '\''
				+ ", unRead=" + unRead + ", objType='" + objType + '\''
				+ ", group='" + group + '\'' + ", groupName='" + groupName
				+ '\'' + ", userName='" + userName + '\'' + ", currentUser='"
				+ currentUser + '\'' + '}';
	}
}
