/*
 * One message-center notice, read by Gson from the server's notice list and kept in the MsgNotice
 * table through xUtils annotations. The id is the server's, so it is not auto-incremented; the list
 * is ordered by createDate.
 */
package com.selnorex.gzsj_internalversion.common.bean.mine.news_center;

import com.lidroid.xutils.db.annotation.Column;
import com.lidroid.xutils.db.annotation.Id;
import com.lidroid.xutils.db.annotation.NoAutoIncrement;
import com.lidroid.xutils.db.annotation.Table;

import java.util.Date;

@Table(name = "MsgNotice")
public class MsgNotice {
    @Column(column = "id")
    @Id
    @NoAutoIncrement
    private long id;
    @Column(column = "title")
    private String title;
    @Column(column = "msgContent")
    private String msgContent;
    @Column(column = "createDate")
    private Date createDate;

    public long getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }

    public String getMsgContent() {
        return msgContent;
    }

    public Date getCreateDate() {
        return createDate;
    }

    @Override
    public String toString() {
        return "MsgNotice{id=" + id + ", title='" + title + "', msgContent='" + msgContent + "', createDate="
                + createDate + '}';
    }
}
