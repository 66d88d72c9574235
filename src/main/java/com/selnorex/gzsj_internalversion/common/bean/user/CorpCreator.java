/*
 * Rebuilds Corp instances from a Parcel by reading values back in exactly the order
 * Corp.writeToParcel wrote them.
 */
package com.selnorex.gzsj_internalversion.common.bean.user;

import android.os.Parcel;
import android.os.Parcelable;

final class CorpCreator implements Parcelable.Creator<Corp>
{

    @Override
    public Corp createFromParcel(Parcel parcel) {
        Corp corp = new Corp();
        corp.ID = parcel.readString();
        corp.CorpCode = parcel.readString();
        corp.SortCode = parcel.readInt();
        corp.GlobalSort = parcel.readString();
        corp.Name = parcel.readString();
        corp.ShortName = parcel.readString();
        corp.ParentId = parcel.readString();
        corp.Introduction = parcel.readString();
        corp.NodeLevel = parcel.readString();
        corp.NodeLevelInt = parcel.readInt();
        corp.CreateTime = parcel.readLong();
        corp.CreateUser = parcel.readString();
        corp.ModifyTime = parcel.readLong();
        corp.ModifyUser = parcel.readString();
        return corp;
    }

    @Override
    public Corp[] newArray(int i) {
        return new Corp[i];
    }
}
