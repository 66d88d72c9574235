/*
 * One notice of the notice list, stored in the Notice table: a friend request (noticeType 1) or a
 * system message (noticeType 2), with status 1 while unread or pending and 0 once handled. The
 * time is "yyyy-MM-dd HH:mm:ss"; the natural order puts the newest first.
 */
package com.selnorex.gzsj_internalversion.different.im.model;

import com.lidroid.xutils.db.annotation.Column;
import com.lidroid.xutils.db.annotation.Id;
import com.lidroid.xutils.db.annotation.NoAutoIncrement;
import com.lidroid.xutils.db.annotation.Table;

import java.io.Serializable;

/**
 * xUtils maps this class onto the table named Notice.
 */
@Table(name = "Notice")
public class Notice implements Serializable, Comparable<Notice> {
    /**
     * With auto-increment off, the id must be set before saving. ImDataManager gives each new
     * notice a random UUID string, and findById and deleteById look notices up by it.
     */
    @Id
    @NoAutoIncrement
    @Column(column = "id")
    private String id;
    /**
     * The Java field is named from, but the column is fromJid.
     */
    @Column(column = "fromJid")
    private String from;
    /**
     * A primitive, so a notice read without this column set gets 0, which is neither type 1 nor
     * type 2.
     */
    @Column(column = "noticeType")
    private int noticeType;
    /**
     * Boxed, so it can be null in a stored row. updateNotice writes whatever Integer it is given.
     */
    @Column(column = "status")
    private Integer status;
    @Column(column = "title")
    private String title;
    @Column(column = "content")
    private String content;
    /**
     * The zero-padded, fixed-width pattern makes plain string order match time order.
     */
    @Column(column = "noticeTime")
    private String noticeTime;

    public String getId() {
        return id;
    }

    public String getFrom() {
        return from;
    }

    public int getNoticeType() {
        return noticeType;
    }

    public Integer getStatus() {
        return status;
    }

    public String getTitle() {
        return title;
    }

    public String getContent() {
        return content;
    }

    public String getNoticeTime() {
        return noticeTime;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setFrom(String from) {
        this.from = from;
    }

    public void setNoticeType(int noticeType) {
        this.noticeType = noticeType;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setNoticeTime(String noticeTime) {
        this.noticeTime = noticeTime;
    }

    public void setStatus(Integer status) {
        this.status = status;
    }

    public void setContent(String content) {
        this.content = content;
    }

    @Override
    public int compareTo(Notice other) {
        // If either time is missing, the two notices compare as equal, so sorting leaves their
        // relative position to the sort.
        if (noticeTime == null || other.noticeTime == null) {
            return 0;
        }
        // The other notice's time is compared against this one's. A later time string is greater,
        // so this notice gets a negative result and sorts ahead when it is newer.
        return other.noticeTime.compareTo(noticeTime);
    }
}
