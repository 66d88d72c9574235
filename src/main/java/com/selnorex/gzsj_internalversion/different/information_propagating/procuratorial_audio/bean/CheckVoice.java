/*
 * A persistable record with an id, order number, organisation id, creation date, two paths, a
 * scene code and a name. xUtils' DbUtils maps it through its annotations to a table named
 * CheckVoice, with one column per field. Instances are either built empty and filled through the
 * setters, or built in one step with the full constructor.
 */
package com.selnorex.gzsj_internalversion.different.information_propagating.procuratorial_audio.bean;

import com.lidroid.xutils.db.annotation.Column;
import com.lidroid.xutils.db.annotation.NoAutoIncrement;
import com.lidroid.xutils.db.annotation.Table;

import java.io.Serializable;
import java.util.Date;

@Table(name = "CheckVoice")
public class CheckVoice implements Serializable {

	/**
	 * The database does not generate this value (NoAutoIncrement), so the caller must assign a
	 * distinct id before the record is saved.
	 */
	@Column(column = "id")
	@NoAutoIncrement
	private int id;
	@Column(column = "orderNo")
	private int orderNo;
	@Column(column = "orgnizationId")
	private int orgnizationId;
	/**
	 * Stored through the database library's Date column conversion; it may be null when built with
	 * the empty constructor.
	 */
	@Column(column = "createDate")
	private Date createDate;
	@Column(column = "path")
	private String path;
	@Column(column = "localPath")
	private String localPath;
	@Column(column = "sceneCode")
	private int sceneCode;
	@Column(column = "videoName")
	private String videoName;

	/**
	 * Assigns every column in one call, in the same order the fields are declared.
	 */
	public CheckVoice(int id, int orderNo, int orgnizationId, Date createDate,
			String path, String localPath, int sceneCode, String videoName) {
		this.id = id;
		this.orderNo = orderNo;
		this.orgnizationId = orgnizationId;
		this.createDate = createDate;
		this.path = path;
		this.localPath = localPath;
		this.sceneCode = sceneCode;
		this.videoName = videoName;
	}

	/**
	 * The no-argument constructor lets the database library create instances by reflection when it
	 * reads rows back.
	 */
	public CheckVoice() {
	}

	public Date getCreateDate() {
		return createDate;
	}

	public int getId() {
		return id;
	}

	public String getLocalPath() {
		return localPath;
	}

	public int getOrderNo() {
		return orderNo;
	}

	public int getOrgnizationId() {
		return orgnizationId;
	}

	public String getPath() {
		return path;
	}

	public int getSceneCode() {
		return sceneCode;
	}

	public String getVideoName() {
		return videoName;
	}

	public void setCreateDate(Date createDate) {
		this.createDate = createDate;
	}

	public void setId(int id) {
		this.id = id;
	}

	public void setLocalPath(String localPath) {
		this.localPath = localPath;
	}

	public void setOrderNo(int orderNo) {
		this.orderNo = orderNo;
	}

	public void setOrgnizationId(int orgnizationId) {
		this.orgnizationId = orgnizationId;
	}

	public void setPath(String path) {
		this.path = path;
	}

	public void setSceneCode(int sceneCode) {
		this.sceneCode = sceneCode;
	}

	public void setVideoName(String videoName) {
		this.videoName = videoName;
	}

	@Override
	public String toString() {
		// String fields are wrapped in single quotes and numbers and the date are not, so a null
		// path prints as 'null'.
		return "CheckVoice{" + "id=" + id + ", orderNo=" + orderNo
				+ ", orgnizationId=" + orgnizationId + ", createDate="
				+ createDate + ", path='" + path + '\'' + ", localPath='"
				+ localPath + '\'' + ", sceneCode=" + sceneCode
				+ ", videoName='" + videoName + '\'' + '}';
	}
}
