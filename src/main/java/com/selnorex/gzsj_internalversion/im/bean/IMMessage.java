/*
 * A chat message that is stored as an xUtils DbUtils row, passed between Android components as a
 * Parcelable, and ordered by timestamp. sender is kept in the form "jid@group", and getGroup and
 * getSender each fill in the missing side from the other when it is null. Parcel serialisation
 * writes the fields in a fixed order that CREATOR must read back identically.
 */
package com.selnorex.gzsj_internalversion.im.bean;

import android.os.Parcel;
import android.os.Parcelable;

import com.lidroid.xutils.db.annotation.Column;
import com.lidroid.xutils.db.annotation.Id;
import com.lidroid.xutils.db.annotation.NoAutoIncrement;
import com.lidroid.xutils.db.annotation.Table;

import java.util.Date;

@Table(name = "IMMessage")
public class IMMessage implements Parcelable, Comparable<IMMessage> {
	/**
	 * The values of msgType: 0 for a received message and 1 for a sent one.
	 */
	public static final int MSG_RECEIVE = 0;
	public static final int MSG_SEND = 1;
	public static final String IMMESSAGE_KEY = "immessage.key";

	@Column(column = "id")
	@Id
	@NoAutoIncrement
	private String id;// 消息ID
	@Column(column = "url")
	private String url;// 消息的url地址
	@Column(column = "content")
	private String content;// 消息内容
	@Column(column = "objType")
	private String objType;// 消息的发送渠道或者是被评论实体的类型
	@Column(column = "objId")
	private String objId;// 消息的发送渠道或者是被评论实体的id
	@Column(column = "date")
	private long date;// 消息时间戳
	@Column(column = "sender")
	private String sender;// 消息发送者(jid@group)
	@Column(column = "receiver")
	private String receiver;
	@Column(column = "jid")
	private String jid;// 发送者jid
	@Column(column = "groupId")
	private String group;// 发送者group
	@Column(column = "msgType")
	private int msgType;// 消息发送接收标识(0 = 接收的消息 ， 1 = 发送的消息)
	@Column(column = "action")
	private int action;// 消息行为
	@Column(column = "localImgPath")
	private String localImgPath;// 本地图片路径

	/**
	 * Reads fields in exactly the order writeToParcel writes them (id, url, content, objType,
	 * objId, date, sender, jid, group, receiver, msgType, action, localImgPath). Adding or moving
	 * a field on one side only shifts every later value.
	 */
	public static final Creator<IMMessage> CREATOR = new Creator<IMMessage>() {
		@Override
		public IMMessage createFromParcel(Parcel in) {
			IMMessage o = new IMMessage();
			o.setId(in.readString());
			o.setUrl(in.readString());
			o.setContent(in.readString());
			o.setObjType(in.readString());
			o.setObjId(in.readString());
			o.setDate(in.readLong());
			o.setSender(in.readString());
			o.setJid(in.readString());
			o.setGroup(in.readString());
			o.setReceiver(in.readString());
			o.setMsgType(in.readInt());
			o.setAction(in.readInt());
			o.setLocalImgPath(in.readString());
			return o;
		}

		@Override
		public IMMessage[] newArray(int size) {
			return new IMMessage[size];
		}
	};

	/**
	 * Splits sender at "@". For "u1@g1", jid becomes "u1" and group becomes "g1". For "u1", only
	 * jid is set and group stays null. For "u1@g1@x", group becomes "g1" and the rest is dropped.
	 */
	private void createJidGroup() {
		if (sender != null) {
			String[] str = sender.split("@");
			jid = str[0];
			if (str.length > 1) {
				group = str[1];
			}
		}
	}

	@Override
	public int compareTo(IMMessage another) {
		int i = 0;
		// A date of 0 on either side makes the two compare as equal, whatever the other timestamp
		// is.
		if (0 == getDate() || 0 == another.getDate()) {
			return i;
		}
		// Wrapping in Date and using before() orders by the raw millisecond values; equal
		// timestamps leave i at 0.
		Date d1 = new Date(this.getDate());
		Date d2 = new Date(another.getDate());
		if (d1.before(d2)) {
			i = -1;
		} else if (d2.before(d1)) {
			i = 1;
		}
		return i;
	}

	@Override
	public int describeContents() {
		return 0;
	}

	public int getAction() {
		return action;
	}

	public String getContent() {
		return content;
	}

	public long getDate() {
		return date;
	}

	public String getGroup() {
		// Derivation from sender runs only while group is null, and it also overwrites jid from
		// sender as a side effect.
		if (group == null) {
			createJidGroup();
		}
		return group;
	}

	public String getId() {
		return id;
	}

	public String getJid() {
		if (jid == null && sender != null) {
			return sender.split("@")[0];
		}
		return jid;
	}

	public String getLocalImgPath() {
		return localImgPath;
	}

	public int getMsgType() {
		return msgType;
	}

	public String getObjId() {
		return objId;
	}

	public String getObjType() {
		return objType;
	}

	public String getReceiver() {
		return receiver;
	}

	public String getSender() {
		// Builds sender only when it is missing and jid is present. With jid "u1" and group null,
		// string concatenation yields "u1@null".
		if (sender == null && jid != null) {
			sender = jid + "@" + group;
		}
		return sender;
	}

	public String getUrl() {
		return url;
	}

	public void setAction(int action) {
		this.action = action;
	}

	public void setContent(String content) {
		this.content = content;
	}

	public void setDate(long date) {
		this.date = date;
	}

	public void setGroup(String group) {
		this.group = group;
	}

	public void setId(String id) {
		this.id = id;
	}

	public void setJid(String jid) {
		this.jid = jid;
	}

	public void setLocalImgPath(String localImgPath) {
		this.localImgPath = localImgPath;
	}

	public void setMsgType(int msgType) {
		this.msgType = msgType;
	}

	public void setObjId(String objId) {
		this.objId = objId;
	}

	public void setObjType(String objType) {
		this.objType = objType;
	}

	public void setReceiver(String receiver) {
		this.receiver = receiver;
	}

	public void setSender(String sender) {
		this.sender = sender;
	}

	public void setUrl(String url) {
		this.url = url;
	}

	@Override
	public String toString() {
		return "IMMessage{" +
				"id='" + id + '\'' +
				", url='" + url + '\'' +
				", content='" + content + '\'' +
				", objType='" + objType + '\'' +
				", objId='" + objId + '\'' +
				", date=" + date +
				", sender='" + sender + '\'' +
				", receiver='" + receiver + '\'' +
				", jid='" + jid + '\'' +
				", group='" + group + '\'' +
				", msgType=" + msgType +
				", action=" + action +
				", localImgPath='" + localImgPath + '\'' +
				'}';
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		dest.writeString(id);
		dest.writeString(url);
		dest.writeString(content);
		dest.writeString(objType);
		dest.writeString(objId);
		dest.writeLong(date);
		dest.writeString(sender);
		dest.writeString(jid);
		dest.writeString(group);
		dest.writeString(receiver);
		dest.writeInt(msgType);
		dest.writeInt(action);
		dest.writeString(localImgPath);
	}

}
