/*
 * Holds one news record. The xUtils annotations map it to the News table, one column per field,
 * and its getters and setters let database and network code fill and read it by reflection. It
 * implements Serializable, so a whole record can be put into an Intent or Bundle. The class holds
 * no logic beyond plain field access and a toString that prints every field.
 */
package com.selnorex.gzsj_internalversion.different.information_propagating.procuratorate_news.bean;

import com.lidroid.xutils.db.annotation.Column;
import com.lidroid.xutils.db.annotation.NoAutoIncrement;
import com.lidroid.xutils.db.annotation.Table;

import java.io.Serializable;
import java.util.Date;

/**
 * <p>
 * 业务说明：新闻信息类
 * </p>
 */
@Table(name = "News")
public class News implements Serializable {
    /**
     * Each column name matches its field name. Changing a column string changes which stored
     * column the field is read from and written to, while renaming only the field does not.
     */
    @Column(column = "id")
    @NoAutoIncrement
    private int id;
    @Column(column = "newsTitle")
    private String newsTitle;
    @Column(column = "newsSummary")
    private String newsSummary;
    @Column(column = "typeId")
    private int typeId;
    @Column(column = "newsPicThumb")
    private String newsPicThumb;
    @Column(column = "newsContentPath")
    private String newsContentPath;
    /**
     * The flag is a single char, not a boolean, so callers must agree on which characters they use
     * for yes and no.
     */
    @Column(column = "isImportant")
    private char isImportant;
    /**
     * The date is stored as a mutable Date reference.
     */
    @Column(column = "createDate")
    private Date createDate;
    @Column(column = "createUserId")
    private int createUserId;
    @Column(column = "attachmentPath")
    private String attachmentPath;
    @Column(column = "orgnizationId")
    private int orgnizationId;
    @Column(column = "deptId")
    private int deptId;
    @Column(column = "mobileContent")
    private String mobileContent;

    /**
     * The empty constructor lets reflection-based loaders create an instance first and then fill
     * in the fields.
     */
    public News() {
    }

    /**
     * The arguments follow the field declaration order. typeId, createUserId, orgnizationId and
     * deptId are all int, and the compiler will not catch two of them swapped.
     */
    public News(int id, String newsTitle, String newsSummary, int typeId,
                String newsPicThumb, String newsContentPath, char isImportant,
                Date createDate, int createUserId, String attachmentPath,
                int orgnizationId, int deptId, String mobileContent) {
        this.id = id;
        this.newsTitle = newsTitle;
        this.newsSummary = newsSummary;
        this.typeId = typeId;
        this.newsPicThumb = newsPicThumb;
        this.newsContentPath = newsContentPath;
        this.isImportant = isImportant;
        this.createDate = createDate;
        this.createUserId = createUserId;
        this.attachmentPath = attachmentPath;
        this.orgnizationId = orgnizationId;
        this.deptId = deptId;
        this.mobileContent = mobileContent;
    }

    public String getAttachmentPath() {
        return attachmentPath;
    }

    /**
     * The stored Date object itself is returned, not a copy, so a caller that changes it also
     * changes this record.
     */
    public Date getCreateDate() {
        return createDate;
    }

    public int getCreateUserId() {
        return createUserId;
    }

    public int getDeptId() {
        return deptId;
    }

    public int getId() {
        return id;
    }

    public char getIsImportant() {
        return isImportant;
    }

    public String getMobileContent() {
        return mobileContent;
    }

    public String getNewsContentPath() {
        return newsContentPath;
    }

    public String getNewsPicThumb() {
        return newsPicThumb;
    }

    public String getNewsSummary() {
        return newsSummary;
    }

    public String getNewsTitle() {
        return newsTitle;
    }

    public int getOrgnizationId() {
        return orgnizationId;
    }

    public int getTypeId() {
        return typeId;
    }

    public void setAttachmentPath(String attachmentPath) {
        this.attachmentPath = attachmentPath;
    }

    /**
     * The reference is kept as given, so later changes to the passed Date show up in this record.
     */
    public void setCreateDate(Date createDate) {
        this.createDate = createDate;
    }

    public void setCreateUserId(int createUserId) {
        this.createUserId = createUserId;
    }

    public void setDeptId(int deptId) {
        this.deptId = deptId;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setIsImportant(char isImportant) {
        this.isImportant = isImportant;
    }

    public void setMobileContent(String mobileContent) {
        this.mobileContent = mobileContent;
    }

    public void setNewsContentPath(String newsContentPath) {
        this.newsContentPath = newsContentPath;
    }

    public void setNewsPicThumb(String newsPicThumb) {
        this.newsPicThumb = newsPicThumb;
    }

    /**
     * Only the parameter name differs from the field; the value goes straight into newsSummary.
     */
    public void setNewsSummary(String summary) {
        this.newsSummary = summary;
    }

    public void setNewsTitle(String newsTitle) {
        this.newsTitle = newsTitle;
    }

    public void setOrgnizationId(int orgnizationId) {
        this.orgnizationId = orgnizationId;
    }

    public void setTypeId(int typeId) {
        this.typeId = typeId;
    }

    @Override
    public String toString() {
        // Every field is printed, including mobileContent and the paths, so logged output can be
        // long for large content.
        return "News{" +
                "id=" + id +
                ", newsTitle='" + newsTitle + '\'' +
                ", newsSummary='" + newsSummary + '\'' +
                ", typeId=" + typeId +
                ", newsPicThumb='" + newsPicThumb + '\'' +
                ", newsContentPath='" + newsContentPath + '\'' +
                ", isImportant=" + isImportant +
                ", createDate=" + createDate +
                ", createUserId=" + createUserId +
                ", attachmentPath='" + attachmentPath + '\'' +
                ", orgnizationId=" + orgnizationId +
                ", deptId=" + deptId +
                ", mobileContent='" + mobileContent + '\'' +
                '}';
    }
}
