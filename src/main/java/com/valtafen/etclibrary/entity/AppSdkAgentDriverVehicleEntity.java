/*
 * Carries one vehicle's plate number, plate color, color type, vehicle ID and institution names as
 * a Parcelable. Its six fields have the same names as fields in
 * AppSdkAgentDriverAllVehicleEntity.BigComonCarPlateInfoVosBean, but no code links the two
 * classes. writeToParcel and the Parcel constructor handle the six strings in one fixed order.
 */
package com.valtafen.etclibrary.entity;

import android.os.Parcel;
import android.os.Parcelable;

public class AppSdkAgentDriverVehicleEntity implements Parcelable {
    private String branchInstitutionName;
    private String institutionName;
    private String plateColor;
    private String plateColorType;
    private String plateNo;
    private String vehicleId;

    /**
     * The only constructor; the reads must stay in the same order as the writes in writeToParcel
     * because a Parcel holds only values, and a String written as null comes back as null.
     */
    protected AppSdkAgentDriverVehicleEntity(Parcel in) {
        branchInstitutionName = in.readString();
        institutionName = in.readString();
        plateColor = in.readString();
        plateColorType = in.readString();
        plateNo = in.readString();
        vehicleId = in.readString();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(branchInstitutionName);
        dest.writeString(institutionName);
        dest.writeString(plateColor);
        dest.writeString(plateColorType);
        dest.writeString(plateNo);
        dest.writeString(vehicleId);
    }

    @Override
    public int describeContents() {
        // Returns 0 because no field is a file descriptor.
        return 0;
    }

    /**
     * Lets the framework rebuild instances from a Parcel; newArray returns an array of the
     * requested size filled with nulls.
     */
    public static final Creator<AppSdkAgentDriverVehicleEntity> CREATOR = new Creator<AppSdkAgentDriverVehicleEntity>() {
        @Override
        public AppSdkAgentDriverVehicleEntity createFromParcel(Parcel in) {
            return new AppSdkAgentDriverVehicleEntity(in);
        }

        @Override
        public AppSdkAgentDriverVehicleEntity[] newArray(int size) {
            return new AppSdkAgentDriverVehicleEntity[size];
        }
    };

    public String getBranchInstitutionName() {
        return branchInstitutionName;
    }

    public void setBranchInstitutionName(String branchInstitutionName) {
        this.branchInstitutionName = branchInstitutionName;
    }

    public String getInstitutionName() {
        return institutionName;
    }

    public void setInstitutionName(String institutionName) {
        this.institutionName = institutionName;
    }

    public String getPlateColor() {
        return plateColor;
    }

    public void setPlateColor(String plateColor) {
        this.plateColor = plateColor;
    }

    public String getPlateColorType() {
        return plateColorType;
    }

    public void setPlateColorType(String plateColorType) {
        this.plateColorType = plateColorType;
    }

    public String getPlateNo() {
        return plateNo;
    }

    public void setPlateNo(String plateNo) {
        this.plateNo = plateNo;
    }

    public String getVehicleId() {
        return vehicleId;
    }

    public void setVehicleId(String vehicleId) {
        this.vehicleId = vehicleId;
    }
}
