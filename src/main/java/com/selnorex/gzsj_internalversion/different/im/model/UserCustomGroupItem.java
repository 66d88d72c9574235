/*
 * Maps one row of the UserCustomGroupItem table: a numeric key plus userID, userName, groupId and
 * currentId strings. It is Serializable so items can be carried inside a UserCustomGroup's members
 * list.
 */
package com.selnorex.gzsj_internalversion.different.im.model;

import com.lidroid.xutils.db.annotation.Column;
import com.lidroid.xutils.db.annotation.Id;
import com.lidroid.xutils.db.annotation.Table;

import java.io.Serializable;

@Table(name = "UserCustomGroupItem")
public class UserCustomGroupItem implements Serializable{
    @Id
    private long id;
    @Column(column = "UserID")
    private String userID;
    /**
     * This column is spelled UserName, while UserCustomGroup uses userName, so queries against
     * each table must use that table's own spelling.
     */
    @Column(column = "UserName")
    private String userName;
    @Column(column = "groupId")
    private String groupId;
    @Column(column = "currentId")
    private String currentId;


    /**
     * No-argument constructor that lets the database layer create instances when it loads rows.
     */
    public UserCustomGroupItem() {
    }

    /**
     * Takes the id explicitly, which suits rebuilding an item whose key is already known.
     */
    public UserCustomGroupItem(long id, String userID, String userName, String groupId, String currentId) {
        this.id = id;
        this.userID = userID;
        this.userName = userName;
        this.groupId = groupId;
        this.currentId = currentId;
    }

    public String getCurrentId() {
        return currentId;
    }

    public String getGroupId() {
        return groupId;
    }

    public long getId() {
        return id;
    }

    public String getUserID() {
        return userID;
    }

    public String getUserName() {
        return userName;
    }

    public void setCurrentId(String currentId) {
        this.currentId = currentId;
    }

    public void setGroupId(String groupId) {
        this.groupId = groupId;
    }

    public void setId(long id) {
        this.id = id;
    }

    public void setUserID(String userID) {
        this.userID = userID;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    @Override
    public String toString() {
        return "UserCustomGroupItem{" +
                "id=" + id +
                ", userID='" + userID + '\'' +
                ", userName='" + userName + '\'' +
                ", groupId='" + groupId + '\'' +
                ", currentId='" + currentId + '\'' +
                '}';
    }
}
