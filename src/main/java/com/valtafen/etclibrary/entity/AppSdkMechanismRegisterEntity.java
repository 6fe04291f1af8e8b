/*
 * Parcelable holder for an identity type's name and number. writeToParcel and the Parcel
 * constructor move the two strings in the same order, name first and then number.
 */
package com.valtafen.etclibrary.entity;

import android.os.Parcel;
import android.os.Parcelable;

public class AppSdkMechanismRegisterEntity implements Parcelable {

    private String identityTypeName;
    private String identityTypeNo;

    /**
     * Reads the name before the number. Swapping either this pair or the pair in writeToParcel
     * exchanges the two values on the receiving side.
     */
    protected AppSdkMechanismRegisterEntity(Parcel in) {
        identityTypeName = in.readString();
        identityTypeNo = in.readString();
    }

    /**
     * Looked up by Android under the name CREATOR. The protected constructor cannot be reached
     * from outside the package, so other code gets instances through this factory.
     */
    public static final Creator<AppSdkMechanismRegisterEntity> CREATOR = new Creator<AppSdkMechanismRegisterEntity>() {
        @Override
        public AppSdkMechanismRegisterEntity createFromParcel(Parcel in) {
            return new AppSdkMechanismRegisterEntity(in);
        }

        @Override
        public AppSdkMechanismRegisterEntity[] newArray(int size) {
            return new AppSdkMechanismRegisterEntity[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Must match the constructor's read order. Null strings are allowed and read back as null.
        dest.writeString(identityTypeName);
        dest.writeString(identityTypeNo);
    }

    public String getIdentityTypeName() {
        return identityTypeName;
    }

    public void setIdentityTypeName(String identityTypeName) {
        this.identityTypeName = identityTypeName;
    }

    public String getIdentityTypeNo() {
        return identityTypeNo;
    }

    public void setIdentityTypeNo(String identityTypeNo) {
        this.identityTypeNo = identityTypeNo;
    }
}
