/*
 * Maps one row of the ReceiveMsgId table through xUtils database annotations: a numeric key, a
 * message id string and a currentUser string, with plain getters, setters and a debug string.
 */
package com.selnorex.gzsj_internalversion.different.im.model;

import com.lidroid.xutils.db.annotation.Column;
import com.lidroid.xutils.db.annotation.Id;
import com.lidroid.xutils.db.annotation.Table;

@Table(name = "ReceiveMsgId")
public class ReceiveMsgId {
    @Id
    private long id;
    @Column(column = "msgId")
    private String msgId;
    @Column(column = "currentUser")
    private String currentUser;

    public ReceiveMsgId() {
    }

    public ReceiveMsgId(long id, String msgId, String currentUser) {
        this.id = id;
        this.msgId = msgId;
        this.currentUser = currentUser;
    }

    /**
     * Leaves id at its default of 0 for a row not yet saved, so the key comes from the store
     * rather than the caller.
     */
    public ReceiveMsgId(String msgId, String currentUser) {
        this.msgId = msgId;
        this.currentUser = currentUser;
    }

    public String getCurrentUser() {
        return currentUser;
    }

    public long getId() {
        return id;
    }

    public String getMsgId() {
        return msgId;
    }

    public void setCurrentUser(String currentUser) {
        this.currentUser = currentUser;
    }

    public void setId(long id) {
        this.id = id;
    }

    public void setMsgId(String msgId) {
        this.msgId = msgId;
    }

    @Override
    public String toString() {
        // Wraps both strings in single quotes so a null prints as 'null' and stays distinct from
        // the numeric id.
        return "ReceiveMsgId{" +
                "id=" + id +
                ", msgId='" + msgId + '\'' +
                ", currentUser='" + currentUser + '\'' +
                '}';
    }
}
