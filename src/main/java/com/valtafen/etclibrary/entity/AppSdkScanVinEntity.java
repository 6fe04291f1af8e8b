/*
 * Holds a firmwareVersion, a hasObu flag, obuNumber, vin and printId, along with a manufactureTime
 * of type Object, and parcels them for transfer between Android components. The only constructor
 * is the protected one that reads a Parcel, so CREATOR and subclasses are the shown ways to build
 * an instance. The constructor must read fields in the same sequence that writeToParcel writes
 * them.
 */
package com.valtafen.etclibrary.entity;

import android.os.Parcel;
import android.os.Parcelable;

public class AppSdkScanVinEntity implements Parcelable {

    private String firmwareVersion;
    private boolean hasObu;
    /**
     * Declared as Object, so any value can be stored. The getter returns whatever the setter last
     * stored.
     */
    private Object manufactureTime;
    private String obuNumber;
    private String vin;
    private String printId;

    /**
     * Read order is firmwareVersion, hasObu, obuNumber, vin, printId, which matches writeToParcel
     * step for step.
     */
    protected AppSdkScanVinEntity(Parcel in) {
        firmwareVersion = in.readString();
        // The boolean travels as a single byte. Any nonzero byte reads back as true, which matches
        // the 1 that writeToParcel writes for true.
        hasObu = in.readByte() != 0;
        obuNumber = in.readString();
        vin = in.readString();
        printId = in.readString();
    }

    public static final Creator<AppSdkScanVinEntity> CREATOR = new Creator<AppSdkScanVinEntity>() {
        @Override
        public AppSdkScanVinEntity createFromParcel(Parcel in) {
            return new AppSdkScanVinEntity(in);
        }

        @Override
        public AppSdkScanVinEntity[] newArray(int size) {
            return new AppSdkScanVinEntity[size];
        }
    };

    public String getFirmwareVersion() {
        return firmwareVersion;
    }

    public void setFirmwareVersion(String firmwareVersion) {
        this.firmwareVersion = firmwareVersion;
    }

    public boolean isHasObu() {
        return hasObu;
    }

    public void setHasObu(boolean hasObu) {
        this.hasObu = hasObu;
    }

    public Object getManufactureTime() {
        return manufactureTime;
    }

    public void setManufactureTime(Object manufactureTime) {
        this.manufactureTime = manufactureTime;
    }

    public String getObuNumber() {
        return obuNumber;
    }

    public void setObuNumber(String obuNumber) {
        this.obuNumber = obuNumber;
    }

    public String getVin() {
        return vin;
    }

    public void setVin(String vin) {
        this.vin = vin;
    }

    public String getPrintId() {
        return printId;
    }

    public void setPrintId(String printId) {
        this.printId = printId;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(firmwareVersion);
        dest.writeByte((byte) (hasObu ? 1 : 0));
        dest.writeString(obuNumber);
        dest.writeString(vin);
        dest.writeString(printId);
    }
}
