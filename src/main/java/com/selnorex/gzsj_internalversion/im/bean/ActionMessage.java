/*
 * xUtils DbUtils entity for the ActionMessage table, with one row per action on a message for a
 * receiver. The row is keyed by a caller-supplied string id and links to an IMMessage row through
 * a foreign column.
 */
package com.selnorex.gzsj_internalversion.im.bean;

import com.lidroid.xutils.db.annotation.Column;
import com.lidroid.xutils.db.annotation.Foreign;
import com.lidroid.xutils.db.annotation.Id;
import com.lidroid.xutils.db.annotation.NoAutoIncrement;
import com.lidroid.xutils.db.annotation.Table;

@Table(name = "ActionMessage")
public class ActionMessage {
	@Column(column = "action")
	private int action;// 行为
	@Column(column = "id")
	@Id
	@NoAutoIncrement
	private String id;// 消息ID
	@Column(column = "receiverID")
	private String receiverID;
	/**
	 * The messageId column holds the linked IMMessage's id, matched against that entity's id
	 * column.
	 */
	@Foreign(column = "messageId", foreign = "id")
	private IMMessage message;

	public int getAction() {
		return action;
	}

	public String getId() {
		return id;
	}

	public IMMessage getMessage() {
		return message;
	}

	public String getReceiverID() {
		return receiverID;
	}

	public void setAction(int action) {
		this.action = action;
	}

	public void setId(String id) {
		this.id = id;
	}

	public void setMessage(IMMessage message) {
		this.message = message;
	}

	public void setReceiverID(String receiverID) {
		this.receiverID = receiverID;
	}

	@Override
	public String toString() {
		// message is rendered with IMMessage.toString, so the output nests every field of the
		// linked message.
		return "ActionMessage{" + "action=" + action + ", id='" + id + '\''
				+ ", receiverID='" + receiverID + '\'' + ", message=" + message
				+ '}';
	}

}
