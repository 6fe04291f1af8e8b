/*
 * Carries one agent's user id, name and phone between screens as a Parcelable. The Parcel
 * constructor and writeToParcel must keep the same field order. The platform calls CREATOR to
 * rebuild an instance, or an array of them, on the receiving side.
 */
package com.valtafen.etclibrary.entity;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Description :                    大网经办人（getBigAgent 返回数组的元素），选中后经 Intent 传回
 */
public class AppSdkMechaniseAgentEntity implements Parcelable {

    private String userId;
    private String userName;
    private String phone;

    /**
     * Reads the three strings in write order. A new field must go in at the same place in both
     * methods, or later fields are read into the wrong slots.
     */
    protected AppSdkMechaniseAgentEntity(Parcel in) {
        userId = in.readString();
        userName = in.readString();
        phone = in.readString();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Same order as the Parcel constructor reads.
        dest.writeString(userId);
        dest.writeString(userName);
        dest.writeString(phone);
    }

    /**
     * Zero, as the object holds no file descriptors.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Parcelable requires a public static CREATOR field; without it, unparceling this type fails
     * at runtime.
     */
    public static final Creator<AppSdkMechaniseAgentEntity> CREATOR = new Creator<AppSdkMechaniseAgentEntity>() {
        @Override
        public AppSdkMechaniseAgentEntity createFromParcel(Parcel in) {
            return new AppSdkMechaniseAgentEntity(in);
        }

        @Override
        public AppSdkMechaniseAgentEntity[] newArray(int size) {
            return new AppSdkMechaniseAgentEntity[size];
        }
    };

    public String getUserId() {
        return userId;
    }

    public String getUserName() {
        return userName;
    }

    public String getPhone() {
        return phone;
    }
}
