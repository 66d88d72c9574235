/*
 * Holds a single IMFile as a payload, and its text form embeds the file's own toString output.
 */
package com.selnorex.gzsj_internalversion.different.im.model;

public class DataBean {
	private IMFile file;

	public DataBean()
	{}
	public DataBean(IMFile file) {
		this.file = file;
	}

	public IMFile getFile() {
		return file;
	}

	public void setFile(IMFile file) {
		this.file = file;
	}

	@Override
	public String toString() {
		return "DataBean{" +
				"file=" + file +
				'}';
	}
}
