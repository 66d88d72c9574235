/*
 * Plain holder for a send result: the message id, a timestamp, a list of ActionMessage records and
 * a count. It has no persistence annotations and no logic; every field starts at its default until
 * a setter runs.
 */
package com.selnorex.gzsj_internalversion.im.bean;

import java.util.List;

public class SentResult {
	private String messageID;
	private long timestamp;
	private List<ActionMessage> records;
	/**
	 * total is set independently of records, so nothing here keeps it equal to records.size(), and
	 * records may be null while total is nonzero.
	 */
	private int total;

	public String getMessageID() {
		return messageID;
	}

	public List<ActionMessage> getRecords() {
		return records;
	}

	public long getTimestamp() {
		return timestamp;
	}

	public int getTotal() {
		return total;
	}

	public void setMessageID(String messageID) {
		this.messageID = messageID;
	}

	public void setRecords(List<ActionMessage> records) {
		this.records = records;
	}

	public void setTimestamp(long timestamp) {
		this.timestamp = timestamp;
	}

	public void setTotal(int total) {
		this.total = total;
	}
}
