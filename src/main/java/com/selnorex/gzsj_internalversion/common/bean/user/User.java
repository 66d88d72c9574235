/*
 * Holds one user's login, company, department and profile fields as a mutable bean that xUtils
 * maps to the table gzsj_inner_User, one column per annotated field. Instances are filled either
 * field by field through the setters or all at once through the full constructor, which also sets
 * the in-memory DeptId array. Getters and setters read and replace single fields with no checks or
 * conversions. toString renders every field, persisted or not, as one line of text.
 */
package com.selnorex.gzsj_internalversion.common.bean.user;

import com.lidroid.xutils.db.annotation.Column;
import com.lidroid.xutils.db.annotation.Id;
import com.lidroid.xutils.db.annotation.NoAutoIncrement;
import com.lidroid.xutils.db.annotation.Table;
import com.lidroid.xutils.db.annotation.Transient;

import java.util.Arrays;

/**
 * This table name is used by xUtils for every query, create and drop on this type, so renaming it
 * points the app at a different table and leaves existing rows behind.
 */
@Table(name = "gzsj_inner_User")
public class User {
    /**
     * ID is the primary key and, because of NoAutoIncrement, the database never assigns it, so ID
     * must be set before an instance is saved.
     */
    @Id
    @NoAutoIncrement
    @Column(column = "ID")
    private String ID ;
    @Column(column = "LoginId")
    private String LoginId ;

    @Column(column = "Password")
    private String Password ;
    @Column(column = "CorpId")
    private String CorpId ;
    @Column(column = "CorpCode")
    private String CorpCode ;
    /**
     * Marked Transient, so the array is never written to or read from the table; an instance
     * loaded from the database has DeptId null until setDeptId is called.
     */
    @Transient
    private String[] DeptId;
    /**
     * StrDeptId, SwitchDeptId, StrDeptName and CurrDeptId are each separate columns, and none of
     * them is derived from DeptId anywhere in this class.
     */
    @Column(column = "StrDeptId")
    private String StrDeptId ;
    @Column(column = "SwitchDeptId")
    private String SwitchDeptId ;
    @Column(column = "StrDeptName")
    private String StrDeptName ;
    @Column(column = "CurrDeptId")
    private String CurrDeptId ;
    @Column(column = "Duty")
    private String Duty ;
    @Column(column = "Gender")
    private String Gender ;
    /**
     * Stored as a long with no unit conversion here; Age is its own column and is never computed
     * from Birthday in this class.
     */
    @Column(column = "Birthday")
    private long Birthday ;
    @Column(column = "Age")
    private int Age ;
    @Column(column = "Introduction")
    private String Introduction ;
    @Column(column = "StaffNo")
    private String StaffNo ;
    @Column(column = "Mail")
    private String Mail ;
    @Column(column = "Name")
    private String Name ;
    @Column(column = "Xmjp")
    private String Xmjp ;
    @Column(column = "EditPassword")
    private String EditPassword ;
    @Column(column = "PhotoUrl")
    private String PhotoUrl ;
    /**
     * Valid, SortCode, Age and Birthday are primitives, so an instance that never sets them holds
     * 0 rather than null and saves 0.
     */
    @Column(column = "Valid")
    private int Valid ;
    @Column(column = "JobTitle")
    private String JobTitle ;
    @Column(column = "JobType")
    private String JobType ;
    @Column(column = "SortCode")
    private int SortCode ;
    @Column(column = "GlobalSort")
    private String GlobalSort ;
    @Column(column = "MayLogin")
    private String MayLogin ;
    @Column(column = "QiTaZhiWu")
    private String QiTaZhiWu ;
    @Column(column = "OfficePhone")
    private String OfficePhone ;
    @Column(column = "MobilePhone")
    private String MobilePhone ;

    /**
     * Leaves every field null or 0, so a caller must set at least ID before the object is saved.
     */
    public User(){

    }
    /**
     * Arguments follow the field order; deptId is stored as the same array reference, so later
     * writes through the caller's array show up in this object.
     */
    public User(String ID, String loginId, String password, String corpId, String corpCode, String[] deptId, String strDeptId, String switchDeptId, String strDeptName, String currDeptId, String duty, String gender, long birthday, int age, String introduction, String staffNo, String mail, String name, String xmjp, String editPassword, String photoUrl, int valid, String jobTitle, String jobType, int sortCode, String globalSort, String mayLogin, String qiTaZhiWu, String officePhone, String mobilePhone) {
        this.ID = ID;
        LoginId = loginId;
        Password = password;
        CorpId = corpId;
        CorpCode = corpCode;
        DeptId = deptId;
        StrDeptId = strDeptId;
        SwitchDeptId = switchDeptId;
        StrDeptName = strDeptName;
        CurrDeptId = currDeptId;
        Duty = duty;
        Gender = gender;
        Birthday = birthday;
        Age = age;
        Introduction = introduction;
        StaffNo = staffNo;
        Mail = mail;
        Name = name;
        Xmjp = xmjp;
        EditPassword = editPassword;
        PhotoUrl = photoUrl;
        Valid = valid;
        JobTitle = jobTitle;
        JobType = jobType;
        SortCode = sortCode;
        GlobalSort = globalSort;
        MayLogin = mayLogin;
        QiTaZhiWu = qiTaZhiWu;
        OfficePhone = officePhone;
        MobilePhone = mobilePhone;
    }

    public int getAge() {
        return Age;
    }

    public long getBirthday() {
        return Birthday;
    }

    public String getCorpCode() {
        return CorpCode;
    }

    public String getCorpId() {
        return CorpId;
    }

    public String getCurrDeptId() {
        return CurrDeptId;
    }

    /**
     * Returns the internal array itself, so writing into it changes this user's departments; it is
     * null for an instance read from the table.
     */
    public String[] getDeptId() {
        return DeptId;
    }

    public String getDuty() {
        return Duty;
    }

    public String getEditPassword() {
        return EditPassword;
    }

    public String getGender() {
        return Gender;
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

    public String getJobTitle() {
        return JobTitle;
    }

    public String getJobType() {
        return JobType;
    }

    public String getLoginId() {
        return LoginId;
    }

    public String getMail() {
        return Mail;
    }

    public String getMayLogin() {
        return MayLogin;
    }

    public String getMobilePhone() {
        return MobilePhone;
    }

    public String getName() {
        return Name;
    }

    public String getOfficePhone() {
        return OfficePhone;
    }

    public String getPassword() {
        return Password;
    }

    public String getPhotoUrl() {
        return PhotoUrl;
    }

    public String getQiTaZhiWu() {
        return QiTaZhiWu;
    }

    public int getSortCode() {
        return SortCode;
    }

    public String getStaffNo() {
        return StaffNo;
    }

    public String getStrDeptId() {
        return StrDeptId;
    }

    public String getStrDeptName() {
        return StrDeptName;
    }

    public String getSwitchDeptId() {
        return SwitchDeptId;
    }

    public int getValid() {
        return Valid;
    }

    public String getXmjp() {
        return Xmjp;
    }

    public void setAge(int age) {
        Age = age;
    }

    public void setBirthday(long birthday) {
        Birthday = birthday;
    }

    public void setCorpCode(String corpCode) {
        CorpCode = corpCode;
    }

    public void setCorpId(String corpId) {
        CorpId = corpId;
    }

    public void setCurrDeptId(String currDeptId) {
        CurrDeptId = currDeptId;
    }

    /**
     * Replaces only the in-memory array; StrDeptId is left unchanged, so a later save keeps
     * whatever StrDeptId already held.
     */
    public void setDeptId(String[] deptId) {
        DeptId = deptId;
    }

    public void setDuty(String duty) {
        Duty = duty;
    }

    public void setEditPassword(String editPassword) {
        EditPassword = editPassword;
    }

    public void setGender(String gender) {
        Gender = gender;
    }

    public void setGlobalSort(String globalSort) {
        GlobalSort = globalSort;
    }

    /**
     * Because ID is the primary key, changing it on an object that was already saved makes a later
     * save or update address a different row.
     */
    public void setID(String ID) {
        this.ID = ID;
    }

    public void setIntroduction(String introduction) {
        Introduction = introduction;
    }

    public void setJobTitle(String jobTitle) {
        JobTitle = jobTitle;
    }

    public void setJobType(String jobType) {
        JobType = jobType;
    }

    public void setLoginId(String loginId) {
        LoginId = loginId;
    }

    public void setMail(String mail) {
        Mail = mail;
    }

    public void setMayLogin(String mayLogin) {
        MayLogin = mayLogin;
    }

    public void setMobilePhone(String mobilePhone) {
        MobilePhone = mobilePhone;
    }

    public void setName(String name) {
        Name = name;
    }

    public void setOfficePhone(String officePhone) {
        OfficePhone = officePhone;
    }

    /**
     * The value is stored exactly as given, with no hashing or encoding in this class, and the
     * same text goes into the Password column.
     */
    public void setPassword(String password) {
        Password = password;
    }

    public void setPhotoUrl(String photoUrl) {
        PhotoUrl = photoUrl;
    }

    public void setQiTaZhiWu(String qiTaZhiWu) {
        QiTaZhiWu = qiTaZhiWu;
    }

    public void setSortCode(int sortCode) {
        SortCode = sortCode;
    }

    public void setStaffNo(String staffNo) {
        StaffNo = staffNo;
    }

    public void setStrDeptId(String strDeptId) {
        StrDeptId = strDeptId;
    }

    public void setStrDeptName(String strDeptName) {
        StrDeptName = strDeptName;
    }

    public void setSwitchDeptId(String switchDeptId) {
        SwitchDeptId = switchDeptId;
    }

    public void setValid(int valid) {
        Valid = valid;
    }

    public void setXmjp(String xmjp) {
        Xmjp = xmjp;
    }

    @Override
    public String toString() {
        // Arrays.toString prints DeptId element by element, so an array of a and b gives
        // DeptId=[a, b] and a null array gives DeptId=null; a null String field prints as 'null'
        // inside the quotes, for example ID='null'.
        return "User{" +
                "ID='" + ID + '\'' +
                ", LoginId='" + LoginId + '\'' +
                ", Password='" + Password + '\'' +
                ", CorpId='" + CorpId + '\'' +
                ", CorpCode='" + CorpCode + '\'' +
                ", DeptId=" + Arrays.toString(DeptId) +
                ", StrDeptId='" + StrDeptId + '\'' +
                ", SwitchDeptId='" + SwitchDeptId + '\'' +
                ", StrDeptName='" + StrDeptName + '\'' +
                ", CurrDeptId='" + CurrDeptId + '\'' +
                ", Duty='" + Duty + '\'' +
                ", Gender='" + Gender + '\'' +
                ", Birthday=" + Birthday +
                ", Age=" + Age +
                ", Introduction='" + Introduction + '\'' +
                ", StaffNo='" + StaffNo + '\'' +
                ", Mail='" + Mail + '\'' +
                ", Name='" + Name + '\'' +
                ", Xmjp='" + Xmjp + '\'' +
                ", EditPassword='" + EditPassword + '\'' +
                ", PhotoUrl='" + PhotoUrl + '\'' +
                ", Valid=" + Valid +
                ", JobTitle='" + JobTitle + '\'' +
                ", JobType='" + JobType + '\'' +
                ", SortCode='" + SortCode + '\'' +
                ", GlobalSort='" + GlobalSort + '\'' +
                ", MayLogin='" + MayLogin + '\'' +
                ", QiTaZhiWu='" + QiTaZhiWu + '\'' +
                ", OfficePhone='" + OfficePhone + '\'' +
                ", MobilePhone='" + MobilePhone + '\'' +
                '}';
    }
}
