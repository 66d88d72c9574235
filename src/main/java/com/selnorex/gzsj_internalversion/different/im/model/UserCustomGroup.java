/*
 * Describes a user-defined group stored in the UserCustomGroup table under a string id. Its owner
 * id and name, display name, note, two timestamps and a limit are persisted as columns. The
 * memberIDs and members lists are @Transient, so they are not saved with the group row and are
 * null on a freshly loaded object until set. The class is Serializable, and so is
 * UserCustomGroupItem, so a group can travel together with the member items attached to it.
 */
package com.selnorex.gzsj_internalversion.different.im.model;

import com.lidroid.xutils.db.annotation.Column;
import com.lidroid.xutils.db.annotation.Id;
import com.lidroid.xutils.db.annotation.NoAutoIncrement;
import com.lidroid.xutils.db.annotation.Table;
import com.lidroid.xutils.db.annotation.Transient;

import java.io.Serializable;
import java.util.List;

@Table(name = "UserCustomGroup")
public class UserCustomGroup implements Serializable {
    @Id
    @NoAutoIncrement
    private String id;
    @Column(column = "UserID")
    private String userID;
    @Column(column = "userName")
    private String userName;
    /**
     * The column names do not all match the field names: note is stored in column description and
     * name in column Name. Queries must use the column names.
     */
    @Column(column = "Name")
    private String name;
    @Column(column = "description")
    private String note;
    @Transient
    private List<String> memberIDs;
    @Transient
    private List<UserCustomGroupItem> members;
    /**
     * Plain longs with no unit fixed by this class; they stay 0 when never set.
     */
    @Column(column = "CreateTime")
    private long createTime;
    @Column(column = "UpdateTime")
    private long updateTime;
    /**
     * The limit field is persisted under the column name glimit.
     */
    @Column(column = "glimit")
    private int limit;
    @Column(column = "currentUserId")
    private String currentUserId;

    public UserCustomGroup() {
    }

    /**
     * Keeps the given list references as they are, without copying them, so later changes to the
     * caller's lists show through this group.
     */
    public UserCustomGroup(String id, String userID, String userName, String name, String note, List<String> memberIDs, List<UserCustomGroupItem> members, long createTime, long updateTime, int limit, String currentUserId) {
        this.id = id;
        this.userID = userID;
        this.userName = userName;
        this.name = name;
        this.note = note;
        this.memberIDs = memberIDs;
        this.members = members;
        this.createTime = createTime;
        this.updateTime = updateTime;
        this.limit = limit;
        this.currentUserId = currentUserId;
    }

    public long getCreateTime() {
        return createTime;
    }

    public String getCurrentUserId() {
        return currentUserId;
    }

    public String getId() {
        return id;
    }

    public int getLimit() {
        return limit;
    }

    /**
     * Returns the list object the group holds, or null when none was set or the group was just
     * loaded from the database.
     */
    public List<String> getMemberIDs() {
        return memberIDs;
    }

    public List<UserCustomGroupItem> getMembers() {
        return members;
    }

    public String getName() {
        return name;
    }

    public String getNote() {
        return note;
    }

    public long getUpdateTime() {
        return updateTime;
    }

    public String getUserID() {
        return userID;
    }

    public String getUserName() {
        return userName;
    }

    public void setCreateTime(long createTime) {
        this.createTime = createTime;
    }

    public void setCurrentUserId(String currentUserId) {
        this.currentUserId = currentUserId;
    }


    public void setId(String id) {
        this.id = id;
    }

    public void setLimit(int limit) {
        this.limit = limit;
    }

    public void setMemberIDs(List<String> memberIDs) {
        this.memberIDs = memberIDs;
    }

    public void setMembers(List<UserCustomGroupItem> members) {
        this.members = members;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setNote(String note) {
        this.note = note;
    }

    public void setUpdateTime(long updateTime) {
        this.updateTime = updateTime;
    }

    public void setUserID(String userID) {
        this.userID = userID;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    @Override
    public String toString() {
        return "UserCustomGroup{" +
                "id='" + id + '\'' +
                ", userID='" + userID + '\'' +
                ", userName='" + userName + '\'' +
                ", name='" + name + '\'' +
                ", note='" + note + '\'' +
                ", memberIDs=" + memberIDs +
                ", members=" + members +
                ", createTime=" + createTime +
                ", updateTime=" + updateTime +
                ", limit=" + limit +
                ", currentUserId='" + currentUserId + '\'' +
                '}';
    }
}
