/*
 * Rebuilds Dept instances from a Parcel, reading the twenty-two values in the order that
 * Dept.writeToParcel wrote them.
 */
package com.selnorex.gzsj_internalversion.common.bean.user;

import android.os.Parcel;
import android.os.Parcelable;

final class DeptCreator implements Parcelable.Creator<Dept>
{

    @Override
    public Dept createFromParcel(Parcel parcel) {
        Dept dept = new Dept();
        dept.ID = parcel.readString();
        dept.DeptCode = parcel.readString();
        dept.SortCode = parcel.readInt();
        dept.GlobalSort = parcel.readString();
        dept.Name = parcel.readString();
        dept.ShortName = parcel.readString();
        dept.ParentId = parcel.readString();
        dept.ParentType = parcel.readString();
        dept.CorpId = parcel.readString();
        dept.SuperCorpLevel = parcel.readString();
        dept.TypeStr = parcel.readString();
        dept.Address = parcel.readString();
        dept.QuHao = parcel.readString();
        dept.FaxPhone = parcel.readString();
        dept.PostCode = parcel.readString();
        dept.Email = parcel.readString();
        dept.Introduction = parcel.readString();
        dept.CreateTime = parcel.readLong();
        dept.CreateUser = parcel.readString();
        // ModifyTime is read as a String because Dept.writeToParcel writes it with writeString,
        // unlike CreateTime, which is a long.
        dept.ModifyTime = parcel.readString();
        dept.ModifyUser = parcel.readString();
        dept.SwitchDeptId = parcel.readString();
        return dept;
    }

    @Override
    public Dept[] newArray(int i) {
        return new Dept[i];
    }
}
