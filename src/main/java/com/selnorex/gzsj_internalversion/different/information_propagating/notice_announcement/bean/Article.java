/*
 * Holds one article record as a plain serializable value. Every field is private and is reached
 * only through its matching getter and setter, with no checks or derived values anywhere. An
 * instance is either built empty and filled in by setters, or built in one call through the
 * all-fields constructor, whose parameter order follows the field declaration order. Because the
 * class implements Serializable, every field type (primitives, String, Date) must stay
 * serializable; adding a field of a non-serializable type would make writing the object throw
 * NotSerializableException.
 */
package com.selnorex.gzsj_internalversion.different.information_propagating.notice_announcement.bean;

import java.io.Serializable;
import java.util.Date;

/**
 * equals and hashCode are not overridden and are inherited from Object, so two Article instances
 * with identical field values still compare unequal and hash differently in sets or maps.
 */
public class Article implements Serializable {
    private int id;
    private int parentId;
    private int siteId;
    private String name;
    private String viceTitle;
    private String keyWord;
    private String source;
    private String summary;
    private String url;
    private String publishUrl;
    private int viewCount;
    private int wordCount;
    private int grade;
    private String content;
    private String version;
    private int type;
    private int status;
    private int pubFlag;
    /**
     * The three Date fields keep the very instance that was passed in. Date is mutable, so if the
     * caller later changes that object, this Article reports the changed value, and the getters
     * hand out the same shared instance too.
     */
    private Date creationdate;
    private Date modifieddate;
    private Date publishdate;
    private String owner;
    private String author;
    /**
     * Stored as a double, so a decimal amount is kept as the nearest binary value; for example,
     * 0.1 is not held exactly, and sums of prices can drift by tiny fractions.
     */
    private double price;
    private String query1;
    private String query2;
    private int lockedFlag;
    private String lockedBy;
    private int workflowStatus;
    private int srccontentid;
    private int isTip;

    /**
     * Leaves every int field at 0, price at 0.0 and every String and Date field at null until a
     * setter is called, so readers of an instance built this way must expect nulls.
     */
    public Article() {
    }


    /**
     * Each argument is assigned to the field of the same name. Several neighbouring parameters
     * share a type (viewCount, wordCount and grade; type, status and pubFlag; many String fields),
     * so passing two of them in the wrong order still compiles and silently stores each value in
     * the other's field.
     */
    public Article(int id, int parentId, int siteId, String name, String viceTitle, String keyWord, String source, String summary, String url, String publishUrl, int viewCount, int wordCount, int grade, String content, String version, int type, int status, int pubFlag, Date creationdate, Date modifieddate, Date publishdate, String owner, String author, double price, String query1, String query2, int lockedFlag, String lockedBy, int workflowStatus, int srccontentid, int isTip) {
        this.id = id;
        this.parentId = parentId;
        this.siteId = siteId;
        this.name = name;
        this.viceTitle = viceTitle;
        this.keyWord = keyWord;
        this.source = source;
        this.summary = summary;
        this.url = url;
        this.publishUrl = publishUrl;
        this.viewCount = viewCount;
        this.wordCount = wordCount;
        this.grade = grade;
        this.content = content;
        this.version = version;
        this.type = type;
        this.status = status;
        this.pubFlag = pubFlag;
        this.creationdate = creationdate;
        this.modifieddate = modifieddate;
        this.publishdate = publishdate;
        this.owner = owner;
        this.author = author;
        this.price = price;
        this.query1 = query1;
        this.query2 = query2;
        this.lockedFlag = lockedFlag;
        this.lockedBy = lockedBy;
        this.workflowStatus = workflowStatus;
        this.srccontentid = srccontentid;
        this.isTip = isTip;
    }

    /**
     * The getters return the stored value exactly as it is; nothing is computed or defaulted, so a
     * field never set comes back as 0, 0.0 or null.
     */
    public String getAuthor() {
        return author;
    }

    public String getContent() {
        return content;
    }

    public Date getCreationdate() {
        return creationdate;
    }

    public int getGrade() {
        return grade;
    }

    public int getId() {
        return id;
    }

    public int getIsTip() {
        return isTip;
    }

    public String getKeyWord() {
        return keyWord;
    }

    public String getLockedBy() {
        return lockedBy;
    }

    public int getLockedFlag() {
        return lockedFlag;
    }

    public Date getModifieddate() {
        return modifieddate;
    }

    public String getName() {
        return name;
    }

    public String getOwner() {
        return owner;
    }

    public int getParentId() {
        return parentId;
    }

    public double getPrice() {
        return price;
    }

    public int getPubFlag() {
        return pubFlag;
    }

    public String getPublishUrl() {
        return publishUrl;
    }

    public Date getPublishdate() {
        return publishdate;
    }

    public String getQuery1() {
        return query1;
    }

    public String getQuery2() {
        return query2;
    }

    public int getSiteId() {
        return siteId;
    }

    public String getSource() {
        return source;
    }

    public int getSrccontentid() {
        return srccontentid;
    }

    public int getStatus() {
        return status;
    }

    public String getSummary() {
        return summary;
    }

    public int getType() {
        return type;
    }

    public String getUrl() {
        return url;
    }

    public String getVersion() {
        return version;
    }

    public String getViceTitle() {
        return viceTitle;
    }

    public int getViewCount() {
        return viewCount;
    }

    public int getWordCount() {
        return wordCount;
    }

    public int getWorkflowStatus() {
        return workflowStatus;
    }

    /**
     * The setters store their argument unchanged. Null strings, null dates, negative counts and
     * any int code are all accepted, since no validation happens anywhere in this class.
     */
    public void setAuthor(String author) {
        this.author = author;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public void setCreationdate(Date creationdate) {
        this.creationdate = creationdate;
    }

    public void setGrade(int grade) {
        this.grade = grade;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setIsTip(int isTip) {
        this.isTip = isTip;
    }

    public void setKeyWord(String keyWord) {
        this.keyWord = keyWord;
    }

    public void setLockedBy(String lockedBy) {
        this.lockedBy = lockedBy;
    }

    public void setLockedFlag(int lockedFlag) {
        this.lockedFlag = lockedFlag;
    }

    public void setModifieddate(Date modifieddate) {
        this.modifieddate = modifieddate;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setOwner(String owner) {
        this.owner = owner;
    }

    public void setParentId(int parentId) {
        this.parentId = parentId;
    }

    public void setPrice(double price) {
        this.price = price;
    }

    public void setPubFlag(int pubFlag) {
        this.pubFlag = pubFlag;
    }

    public void setPublishUrl(String publishUrl) {
        this.publishUrl = publishUrl;
    }

    public void setPublishdate(Date publishdate) {
        this.publishdate = publishdate;
    }

    public void setQuery1(String query1) {
        this.query1 = query1;
    }

    public void setQuery2(String query2) {
        this.query2 = query2;
    }

    public void setSiteId(int siteId) {
        this.siteId = siteId;
    }

    public void setSource(String source) {
        this.source = source;
    }

    public void setSrccontentid(int srccontentid) {
        this.srccontentid = srccontentid;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public void setSummary(String summary) {
        this.summary = summary;
    }

    public void setType(int type) {
        this.type = type;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public void setVersion(String version) {
        this.version = version;
    }

    public void setViceTitle(String viceTitle) {
        this.viceTitle = viceTitle;
    }

    public void setViewCount(int viewCount) {
        this.viewCount = viewCount;
    }

    public void setWordCount(int wordCount) {
        this.wordCount = wordCount;
    }

    public void setWorkflowStatus(int workflowStatus) {
        this.workflowStatus = workflowStatus;
    }

    @Override
    public String toString() {
        // Lists every field in declaration order. String fields are wrapped in single quotes and
        // dates use Date.toString(). A null name prints as name='null', because the quote
        // characters are added around the concatenated null. The whole content text is included,
        // so the result grows with the article body.
        return "Article{" +
                "id=" + id +
                ", parentId=" + parentId +
                ", siteId=" + siteId +
                ", name='" + name + '\'' +
                ", viceTitle='" + viceTitle + '\'' +
                ", keyWord='" + keyWord + '\'' +
                ", source='" + source + '\'' +
                ", summary='" + summary + '\'' +
                ", url='" + url + '\'' +
                ", publishUrl='" + publishUrl + '\'' +
                ", viewCount=" + viewCount +
                ", wordCount=" + wordCount +
                ", grade=" + grade +
                ", content='" + content + '\'' +
                ", version='" + version + '\'' +
                ", type=" + type +
                ", status=" + status +
                ", pubFlag=" + pubFlag +
                ", creationdate=" + creationdate +
                ", modifieddate=" + modifieddate +
                ", publishdate=" + publishdate +
                ", owner='" + owner + '\'' +
                ", author='" + author + '\'' +
                ", price=" + price +
                ", query1='" + query1 + '\'' +
                ", query2='" + query2 + '\'' +
                ", lockedFlag=" + lockedFlag +
                ", lockedBy='" + lockedBy + '\'' +
                ", workflowStatus=" + workflowStatus +
                ", srccontentid=" + srccontentid +
                ", isTip=" + isTip +
                '}';
    }
}
