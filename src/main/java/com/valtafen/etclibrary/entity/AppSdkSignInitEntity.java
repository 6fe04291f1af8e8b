/*
 * Holds three strings, signOrderNo, signUrl and message, and parcels them for passing between
 * Android components. writeToParcel writes them in that order and the protected Parcel constructor
 * reads them back in the same order. CREATOR is the entry point the framework uses to rebuild an
 * instance.
 */
package com.valtafen.etclibrary.entity;

import android.os.Parcel;
import android.os.Parcelable;

public class AppSdkSignInitEntity implements Parcelable {
    private String signOrderNo;
    private String signUrl;
    private String message;

    /**
     * The order must stay identical to writeToParcel. Null strings written with writeString
     * round-trip as null.
     */
    protected AppSdkSignInitEntity(Parcel in) {
        signOrderNo = in.readString();
        signUrl = in.readString();
        message = in.readString();
    }

    /**
     * createFromParcel delegates to the protected constructor, and newArray allocates an array
     * whose slots are all null.
     */
    public static final Creator<AppSdkSignInitEntity> CREATOR = new Creator<AppSdkSignInitEntity>() {
        @Override
        public AppSdkSignInitEntity createFromParcel(Parcel in) {
            return new AppSdkSignInitEntity(in);
        }

        @Override
        public AppSdkSignInitEntity[] newArray(int size) {
            return new AppSdkSignInitEntity[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(signOrderNo);
        dest.writeString(signUrl);
        dest.writeString(message);
    }


    public String getSignOrderNo() {
        return signOrderNo;
    }

    public void setSignOrderNo(String signOrderNo) {
        this.signOrderNo = signOrderNo;
    }

    public String getSignUrl() {
        return signUrl;
    }

    public void setSignUrl(String signUrl) {
        this.signUrl = signUrl;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }
}
