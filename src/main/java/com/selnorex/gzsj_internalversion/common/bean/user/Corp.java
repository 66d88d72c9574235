/*
 * Defines a corporation record that the xUtils database layer stores in the Corp table and that
 * Android can pass between components as a Parcelable. Fields are package-private so that
 * CorpCreator, in the same package, can assign them directly when rebuilding an instance.
 * writeToParcel and CorpCreator.createFromParcel form one format: both walk the same fourteen
 * fields in the same order with matching read and write types. clone copies every field through
 * the setters into a fresh instance, so it never depends on Object.clone.
 */
package com.selnorex.gzsj_internalversion.common.bean.user;

import android.os.Parcel;
import android.os.Parcelable;

import com.lidroid.xutils.db.annotation.Column;
import com.lidroid.xutils.db.annotation.Id;
import com.lidroid.xutils.db.annotation.NoAutoIncrement;
import com.lidroid.xutils.db.annotation.Table;

@Table(name = "Corp")
public class Corp implements Parcelable
{
    @NoAutoIncrement
    @Id
    @Column(column = "ID")
    String ID;
    @Column(column = "CorpCode")
    String CorpCode;
    @Column(column = "SortCode")
    int SortCode;
    @Column(column = "GlobalSort")
    String GlobalSort;
    @Column(column = "Name")
    String Name;
    @Column(column = "ShortName")
    String ShortName;
    @Column(column = "ParentId")
    String ParentId;
    @Column(column = "Introduction")
    String Introduction;
    @Column(column = "NodeLevel")
    String NodeLevel ;
    @Column(column = "NodeLevelInt")
    int NodeLevelInt ;
    @Column(column = "CreateTime")
    long CreateTime;
    @Column(column = "CreateUser")
    String CreateUser;
    @Column(column = "ModifyTime")
    long ModifyTime;
    @Column(column = "ModifyUser")
    String ModifyUser;
    /**
     * CorpCreator builds an empty instance with this constructor and then fills each field from
     * the parcel.
     */
    public Corp(){}
    /**
     * Copies all fourteen arguments straight into the fields without any checks, so null strings
     * and zero numbers are stored as given.
     */
    public Corp(String ID, String corpCode, int sortCode, String globalSort, String name, String shortName, String parentId, String introduction, String nodeLevel, int nodeLevelInt, long createTime, String createUser, long modifyTime, String modifyUser) {
        this.ID = ID;
        this.CorpCode = corpCode;
        this.SortCode = sortCode;
        this.GlobalSort = globalSort;
        this.Name = name;
        this.ShortName = shortName;
        this.ParentId = parentId;
        this.Introduction = introduction;
        this.NodeLevel = nodeLevel;
        this.NodeLevelInt = nodeLevelInt;
        this.CreateTime = createTime;
        this.CreateUser = createUser;
        this.ModifyTime = modifyTime;
        this.ModifyUser = modifyUser;
    }

    public String getCorpCode() {
        return CorpCode;
    }

    public long getCreateTime() {
        return CreateTime;
    }

    public String getCreateUser() {
        return CreateUser;
    }

    public String getGlobalSort() {
        return GlobalSort;
    }

    public String getID() {
        return ID;
    }

    public String getIntroduction() {
        return Introduction;
    }

    public long getModifyTime() {
        return ModifyTime;
    }

    public String getModifyUser() {
        return ModifyUser;
    }

    public String getName() {
        return Name;
    }

    public String getNodeLevel() {
        return NodeLevel;
    }

    public int getNodeLevelInt() {
        return NodeLevelInt;
    }

    public String getParentId() {
        return ParentId;
    }

    public String getShortName() {
        return ShortName;
    }

    public int getSortCode() {
        return SortCode;
    }

    public void setCorpCode(String corpCode) {
        CorpCode = corpCode;
    }

    public void setCreateTime(long createTime) {
        CreateTime = createTime;
    }

    public void setCreateUser(String createUser) {
        CreateUser = createUser;
    }

    public void setGlobalSort(String globalSort) {
        GlobalSort = globalSort;
    }

    public void setID(String ID) {
        this.ID = ID;
    }

    public void setIntroduction(String introduction) {
        Introduction = introduction;
    }

    public void setModifyTime(long modifyTime) {
        ModifyTime = modifyTime;
    }

    public void setModifyUser(String modifyUser) {
        ModifyUser = modifyUser;
    }

    public void setName(String name) {
        Name = name;
    }

    public void setNodeLevel(String nodeLevel) {
        NodeLevel = nodeLevel;
    }

    public void setNodeLevelInt(int nodeLevelInt) {
        NodeLevelInt = nodeLevelInt;
    }

    public void setParentId(String parentId) {
        ParentId = parentId;
    }

    public void setShortName(String shortName) {
        ShortName = shortName;
    }

    public void setSortCode(int sortCode) {
        SortCode = sortCode;
    }

    @Override
    public String toString() {
        // A null String field is printed as the text null inside the quotes. For example, a Corp
        // with only ID "7" set starts as Corp{ID='7', CorpCode='null', SortCode=0.
        return "Corp{" +
                "ID='" + ID + '\'' +
                ", CorpCode='" + CorpCode + '\'' +
                ", SortCode=" + SortCode +
                ", GlobalSort='" + GlobalSort + '\'' +
                ", Name='" + Name + '\'' +
                ", ShortName='" + ShortName + '\'' +
                ", ParentId='" + ParentId + '\'' +
                ", Introduction='" + Introduction + '\'' +
                ", NodeLevel='" + NodeLevel + '\'' +
                ", NodeLevelInt=" + NodeLevelInt +
                ", CreateTime=" + CreateTime +
                ", CreateUser='" + CreateUser + '\'' +
                ", ModifyTime=" + ModifyTime +
                ", ModifyUser='" + ModifyUser + '\'' +
                '}';
    }

    /**
     * Returns 0 because none of the written values is a file descriptor.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * The flags argument is ignored. The write order here (ID, CorpCode, SortCode and so on up to
     * ModifyUser) must match CorpCreator's read order step for step. Adding, removing or
     * reordering a field here without the same change there shifts every later value into the
     * wrong field.
     */
    @Override
    public void writeToParcel(Parcel parcel, int i) {
        parcel.writeString(ID);
        parcel.writeString(CorpCode);
        parcel.writeInt(SortCode);
        parcel.writeString(GlobalSort);
        parcel.writeString(Name);
        parcel.writeString(ShortName);
        parcel.writeString(ParentId);
        parcel.writeString(Introduction);
        parcel.writeString(NodeLevel);
        parcel.writeInt(NodeLevelInt);
        parcel.writeLong(CreateTime);
        parcel.writeString(CreateUser);
        parcel.writeLong(ModifyTime);
        parcel.writeString(ModifyUser);
    }
    /**
     * Android finds a Parcelable's factory through a public static field that must be named
     * CREATOR, so this field cannot be renamed.
     */
    public static final Parcelable.Creator<Corp> CREATOR = new CorpCreator();

    /**
     * Builds a new Corp and copies each field in turn. Strings are immutable and the rest are
     * primitives, so the copy shares nothing that can be changed through the original. A field
     * added to the class must also be added here, or the copy will leave it null or zero.
     */
    @Override
    public Corp clone() {
        Corp corp = new Corp();
        corp.setID(ID);
        corp.setCorpCode(CorpCode);
        corp.setSortCode(SortCode);
        corp.setGlobalSort(GlobalSort);
        corp.setName(Name);
        corp.setShortName(ShortName);
        corp.setParentId(ParentId);
        corp.setIntroduction(Introduction);
        corp.setNodeLevel(NodeLevel);
        corp.setNodeLevelInt(NodeLevelInt);
        corp.setCreateTime(CreateTime);
        corp.setCreateUser(CreateUser);
        corp.setModifyTime(ModifyTime);
        corp.setModifyUser(ModifyUser);
        return corp;
    }
}
