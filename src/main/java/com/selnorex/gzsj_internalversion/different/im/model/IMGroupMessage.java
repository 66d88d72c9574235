/*
 * Represents one group chat message that can travel between Android components as a Parcelable, be
 * serialized, and be sorted by its time string. CREATOR rebuilds a message by reading fields in a
 * fixed sequence, and writeToParcel writes them. The two must use the same types in the same
 * sequence for a round trip to work. compareTo parses the time strings through DateUtil rather
 * than comparing the text.
 */
package com.selnorex.gzsj_internalversion.different.im.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.selnorex.gzsj_internalversion.different.im.util.DateUtil;

import java.io.Serializable;
import java.util.Date;

/***
 * 消息类
 */
public class IMGroupMessage implements Parcelable, Serializable,
		Comparable<IMGroupMessage> {

	/**
	 * ERROR and SUCCESS are the values stored in type. The no-argument constructor starts at
	 * SUCCESS, while the six-argument one leaves type at its default of zero, which also equals
	 * SUCCESS.
	 */
	public static final int ERROR = 1;
	public static final Creator<IMGroupMessage> CREATOR = new Creator<IMGroupMessage>() {

		@Override
		public IMGroupMessage createFromParcel(Parcel source) {
			IMGroupMessage msg = new IMGroupMessage();
			msg.setMsg_id(source.readString());
			msg.setType(source.readInt());
			msg.setContent(source.readString());
			msg.setTime(source.readString());
			msg.setGroupJid(source.readString());
			msg.setFromSubJid(source.readString());
			msg.setMsgType(source.readInt());
			return msg;
		}

		@Override
		public IMGroupMessage[] newArray(int size) {
			return new IMGroupMessage[size];
		}
	};
	public static final String IMMESSAGE_KEY = "imgroupmessage.key";
	public static final String KEY_TIME = "imgroupmessage.time";
	public static final int SUCCESS = 0;
	private String content;
	private String time;
	private String msg_id;
	private String groupJid; // 消息发送的群组
	private String fromSubJid;// 此消息发到群里的人的jid
	private int type;
	/**
	 * Defaults to zero when no message type is given.
	 */
	private int msgType = 0;

	public IMGroupMessage() {
		this.type = SUCCESS;
	}

	public IMGroupMessage(String content, String time, String fromSubJid, String groupJid, int msgType, String msg_id) {
		this.content = content;
		this.time = time;
		this.msgType = msgType;
		this.fromSubJid = fromSubJid;
		this.groupJid = groupJid;
		this.msg_id = msg_id;
	}

	/** 比较日期前后 **/
	@Override
	public int compareTo(IMGroupMessage another) {
		int res = 0;
		Date date1 = null, date2 = null;
		// If either time is null, the messages compare as equal and 0 is returned.
		if (this.getTime() != null && another.getTime() != null) {
			String thisTime = null, anotherTime = null;
			String parseForamt = null;
			// Two 23-character times are parsed with millisecond precision. In every other case
			// only the first 19 characters are kept, so times that differ only past the seconds
			// compare equal.
			if (this.getTime().length() == another.getTime().length()
					&& this.getTime().length() == 23) {
				thisTime = this.getTime();
				anotherTime = another.getTime();
				parseForamt = "yyyy-MM-dd HH:mm:ss SSS";
			} else {
				thisTime = this.getTime().substring(0, 19);
				anotherTime = another.getTime().substring(0, 19);
			}
			// parseForamt stays null in the second branch, so the null is passed straight to
			// DateUtil.
			date1 = DateUtil.parse(thisTime, parseForamt);
			date2 = DateUtil.parse(anotherTime, parseForamt);
			// Returns -1, 1 or 0 from the two before checks, so equal instants give 0 and sorting
			// runs in ascending time.
			if (date1.before(date2)) {
				res = -1;
			} else if (date2.before(date1)) {
				res = 1;
			}
		}

		return res;
	}

	@Override
	public int describeContents() {
		return 0;
	}

	public String getContent() {
		return content;
	}

	public String getFromSubJid() {
		return fromSubJid;
	}

	public String getGroupJid() {
		return groupJid;
	}

	public int getMsgType() {
		return msgType;
	}

	public String getMsg_id() {
		return msg_id;
	}

	public String getTime() {
		return time;
	}

	public int getType() {
		return type;
	}

	public void setContent(String content) {
		this.content = content;
	}

	public void setFromSubJid(String fromSubJid) {
		this.fromSubJid = fromSubJid;
	}

	public void setGroupJid(String groupJid) {
		this.groupJid = groupJid;
	}

	public void setMsgType(int msgType) {
		this.msgType = msgType;
	}

	public void setMsg_id(String msg_id) {
		this.msg_id = msg_id;
	}

	public void setTime(String time) {
		this.time = time;
	}

	public void setType(int type) {
		this.type = type;
	}

	@Override
	public String toString() {
		return "IMGroupMessage{" + "type=" + type + ", content='" + content
				+ '\'' + ", time='" + time + '\'' + ", msg_id='" + msg_id
				+ '\'' + ", groupJid='" + groupJid + '\'' + ", fromSubJid='"
				+ fromSubJid + '\'' + ", msgType=" + msgType + '}';
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		dest.writeString(msg_id);
		dest.writeInt(type);
		dest.writeString(content);
		dest.writeString(time);
		dest.writeString(groupJid);
		dest.writeString(fromSubJid);
		dest.writeInt(msgType);
	}
}
