/*
 * Defines a department record that the xUtils database layer stores in the Dept table and that
 * Android can pass between components as a Parcelable. A department keeps string references to its
 * parent and its corporation, plus contact details. Package-private fields let DeptCreator assign
 * them directly. writeToParcel and DeptCreator.createFromParcel share one ordered format of
 * twenty-two values. The private Type array is not part of that format, so only TypeStr survives a
 * trip through a Parcel. clone copies every field, including Type, into a new instance.
 */
package com.selnorex.gzsj_internalversion.common.bean.user;

import android.os.Parcel;
import android.os.Parcelable;

import com.lidroid.xutils.db.annotation.Column;
import com.lidroid.xutils.db.annotation.Id;
import com.lidroid.xutils.db.annotation.NoAutoIncrement;
import com.lidroid.xutils.db.annotation.Table;

import java.util.Arrays;

@Table(name = "Dept")
public class Dept implements Parcelable{
    @NoAutoIncrement
    @Id
    @Column(column = "ID")
    String ID;
    @Column(column = "DeptCode")
    String DeptCode;
    @Column(column = "SortCode")
    int SortCode ;
    @Column(column = "GlobalSort")
    String GlobalSort;
    @Column(column = "Name")
    String Name;
    @Column(column = "ShortName")
    String ShortName;
    @Column(column = "ParentId")
    String ParentId ;
    @Column(column = "ParentType")
    String ParentType;
    @Column(column = "CorpId")
    String CorpId ;
    @Column(column = "SuperCorpLevel")
    String SuperCorpLevel ;
    private String[] Type;
    @Column(column = "TypeStr")
    String TypeStr;
    @Column(column = "Address")
    String Address ;
    @Column(column = "QuHao")
    String QuHao;
    @Column(column = "FaxPhone")
    String FaxPhone;
    @Column(column = "PostCode")
    String PostCode;
    @Column(column = "Email")
    String Email ;
    @Column(column = "Introduction")
    String Introduction ;
    /**
     * CreateTime is a long and travels as writeLong and readLong. ModifyTime below is a String and
     * travels as writeString and readString. Changing either type means changing both Parcel
     * methods to match.
     */
    @Column(column = "CreateTime")
    long CreateTime;
    @Column(column = "CreateUser")
    String CreateUser;
    @Column(column = "ModifyTime")
    String ModifyTime ;
    @Column(column = "ModifyUser")
    String ModifyUser ;
    @Column(column = "SwitchDeptId")
    String SwitchDeptId ;
    /**
     * DeptCreator starts from this empty instance and sets each field from the parcel.
     */
    public Dept(){}

    /**
     * Stores all twenty-three arguments without any checks. The type array is kept by reference,
     * so later changes to its elements by the caller show up in this Dept.
     */
    public Dept(String ID, String deptCode, int sortCode, String globalSort, String name, String shortName, String parentId, String parentType, String corpId, String superCorpLevel, String[] type, String typeStr, String address, String quHao, String faxPhone, String postCode, String email, String introduction, long createTime, String createUser, String modifyTime, String modifyUser, String switchDeptId) {
        this.ID = ID;
        DeptCode = deptCode;
        SortCode = sortCode;
        GlobalSort = globalSort;
        Name = name;
        ShortName = shortName;
        ParentId = parentId;
        ParentType = parentType;
        CorpId = corpId;
        SuperCorpLevel = superCorpLevel;
        Type = type;
        TypeStr = typeStr;
        Address = address;
        QuHao = quHao;
        FaxPhone = faxPhone;
        PostCode = postCode;
        Email = email;
        Introduction = introduction;
        CreateTime = createTime;
        CreateUser = createUser;
        ModifyTime = modifyTime;
        ModifyUser = modifyUser;
        SwitchDeptId = switchDeptId;
    }

    public String getAddress() {
        return Address;
    }

    public String getCorpId() {
        return CorpId;
    }

    public long getCreateTime() {
        return CreateTime;
    }

    public String getCreateUser() {
        return CreateUser;
    }

    public String getDeptCode() {
        return DeptCode;
    }

    public String getEmail() {
        return Email;
    }

    public String getFaxPhone() {
        return FaxPhone;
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

    public String getModifyTime() {
        return ModifyTime;
    }

    public String getModifyUser() {
        return ModifyUser;
    }

    public String getName() {
        return Name;
    }

    public String getParentId() {
        return ParentId;
    }

    public String getParentType() {
        return ParentType;
    }

    public String getPostCode() {
        return PostCode;
    }

    public String getQuHao() {
        return QuHao;
    }

    public String getShortName() {
        return ShortName;
    }

    public int getSortCode() {
        return SortCode;
    }

    public String getSuperCorpLevel() {
        return SuperCorpLevel;
    }

    public String getSwitchDeptId() {
        return SwitchDeptId;
    }

    /**
     * Returns the stored array itself rather than a copy, so a caller that writes into it changes
     * this Dept's Type.
     */
    public String[] getType() {
        return Type;
    }

    public String getTypeStr() {
        return TypeStr;
    }

    public void setAddress(String address) {
        Address = address;
    }

    public void setCorpId(String corpId) {
        CorpId = corpId;
    }

    public void setCreateTime(long createTime) {
        CreateTime = createTime;
    }

    public void setCreateUser(String createUser) {
        CreateUser = createUser;
    }

    public void setDeptCode(String deptCode) {
        DeptCode = deptCode;
    }

    public void setEmail(String email) {
        Email = email;
    }

    public void setFaxPhone(String faxPhone) {
        FaxPhone = faxPhone;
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

    public void setModifyTime(String modifyTime) {
        ModifyTime = modifyTime;
    }

    public void setModifyUser(String modifyUser) {
        ModifyUser = modifyUser;
    }

    public void setName(String name) {
        Name = name;
    }

    public void setParentId(String parentId) {
        ParentId = parentId;
    }

    public void setParentType(String parentType) {
        ParentType = parentType;
    }

    public void setPostCode(String postCode) {
        PostCode = postCode;
    }

    public void setQuHao(String quHao) {
        QuHao = quHao;
    }

    public void setShortName(String shortName) {
        ShortName = shortName;
    }

    public void setSortCode(int sortCode) {
        SortCode = sortCode;
    }

    public void setSuperCorpLevel(String superCorpLevel) {
        SuperCorpLevel = superCorpLevel;
    }

    public void setSwitchDeptId(String switchDeptId) {
        SwitchDeptId = switchDeptId;
    }

    /**
     * Keeps the reference it is given. Passing null is allowed, and toString then prints
     * Type=null.
     */
    public void setType(String[] type) {
        Type = type;
    }

    public void setTypeStr(String typeStr) {
        TypeStr = typeStr;
    }

    @Override
    public String toString() {
        // Type is formatted with Arrays.toString. For example, an array holding "a" and "b" prints
        // as Type=[a, b], and a null array prints as Type=null. Null String fields print as
        // 'null'.
        return "Dept{" +
                "ID='" + ID + '\'' +
                ", DeptCode='" + DeptCode + '\'' +
                ", SortCode=" + SortCode +
                ", GlobalSort='" + GlobalSort + '\'' +
                ", Name='" + Name + '\'' +
                ", ShortName='" + ShortName + '\'' +
                ", ParentId='" + ParentId + '\'' +
                ", ParentType='" + ParentType + '\'' +
                ", CorpId='" + CorpId + '\'' +
                ", SuperCorpLevel='" + SuperCorpLevel + '\'' +
                ", Type=" + Arrays.toString(Type) +
                ", TypeStr='" + TypeStr + '\'' +
                ", Address='" + Address + '\'' +
                ", QuHao='" + QuHao + '\'' +
                ", FaxPhone='" + FaxPhone + '\'' +
                ", PostCode='" + PostCode + '\'' +
                ", Email='" + Email + '\'' +
                ", Introduction='" + Introduction + '\'' +
                ", CreateTime=" + CreateTime +
                ", CreateUser='" + CreateUser + '\'' +
                ", ModifyTime='" + ModifyTime + '\'' +
                ", ModifyUser='" + ModifyUser + '\'' +
                ", SwitchDeptId='" + SwitchDeptId + '\'' +
                '}';
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int i) {
        parcel.writeString(ID);
        parcel.writeString(DeptCode);
        parcel.writeInt(SortCode);
        parcel.writeString(GlobalSort);
        parcel.writeString(Name);
        parcel.writeString(ShortName);
        parcel.writeString(ParentId);
        parcel.writeString(ParentType);
        parcel.writeString(CorpId);
        parcel.writeString(SuperCorpLevel);
        parcel.writeString(TypeStr);
        parcel.writeString(Address);
        parcel.writeString(QuHao);
        parcel.writeString(FaxPhone);
        parcel.writeString(PostCode);
        parcel.writeString(Email);
        parcel.writeString(Introduction);
        parcel.writeLong(CreateTime);
        parcel.writeString(CreateUser);
        parcel.writeString(ModifyTime);
        parcel.writeString(ModifyUser);
        parcel.writeString(SwitchDeptId);
    }
    /**
     * Android looks up the factory through a public static field that must be named CREATOR.
     */
    public static final Parcelable.Creator<Dept> CREATOR = new DeptCreator();

    @Override
    public Dept clone() {
        Dept dept = new Dept();
        dept.setType(Type);
        dept.setID(ID);
        dept.setDeptCode(DeptCode);
        dept.setSortCode(SortCode);
        dept.setGlobalSort(GlobalSort);
        dept.setName(Name);
        dept.setShortName(ShortName);
        dept.setParentId(ParentId);
        dept.setParentType(ParentType);
        dept.setCorpId(CorpId);
        dept.setSuperCorpLevel(SuperCorpLevel);
        dept.setTypeStr(TypeStr);
        dept.setAddress(Address);
        dept.setQuHao(QuHao);
        dept.setFaxPhone(FaxPhone);
        dept.setPostCode(PostCode);
        dept.setEmail(Email);
        dept.setIntroduction(Introduction);
        dept.setCreateTime(CreateTime);
        dept.setCreateUser(CreateUser);
        dept.setModifyTime(ModifyTime);
        dept.setModifyUser(ModifyUser);
        dept.setSwitchDeptId(SwitchDeptId);
        return dept;
    }
}
