/*
 * Holds one service branch entry from a branch search as six strings about an agent and a branch
 * institution. It is Parcelable so entries can be handed between Android components. The protected
 * constructor and writeToParcel must read and write the six strings in the same order.
 */
package com.valtafen.etclibrary.entity;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Description :                   检索服务网点列表赋值类
 */
public class AppSdkMechaniseBranchEntity implements Parcelable {

    private String agentName;
    private String agentNo;
    private String agentPhoneNum;
    private String branchInstitutionName;
    private String branchInstitutionNo;
    private String installCode;

    /**
     * Reads the strings in the order writeToParcel writes them, because the Parcel holds no field
     * names. If agentNo were dropped from writeToParcel only, the phone number would land in
     * agentNo and every later field would shift one place.
     */
    protected AppSdkMechaniseBranchEntity(Parcel in) {
        agentName = in.readString();
        agentNo = in.readString();
        agentPhoneNum = in.readString();
        branchInstitutionName = in.readString();
        branchInstitutionNo = in.readString();
        installCode = in.readString();
    }

    /**
     * Null strings are written too, and readString returns them as null, so unset fields survive
     * the round trip.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(agentName);
        dest.writeString(agentNo);
        dest.writeString(agentPhoneNum);
        dest.writeString(branchInstitutionName);
        dest.writeString(branchInstitutionNo);
        dest.writeString(installCode);
    }

    /**
     * Zero, because nothing here is a file descriptor.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Android uses this to rebuild entries one at a time or to allocate typed arrays of them.
     */
    public static final Creator<com.valtafen.etclibrary.entity.AppSdkMechaniseBranchEntity> CREATOR = new Creator<com.valtafen.etclibrary.entity.AppSdkMechaniseBranchEntity>() {
        @Override
        public com.valtafen.etclibrary.entity.AppSdkMechaniseBranchEntity createFromParcel(Parcel in) {
            return new com.valtafen.etclibrary.entity.AppSdkMechaniseBranchEntity(in);
        }

        @Override
        public com.valtafen.etclibrary.entity.AppSdkMechaniseBranchEntity[] newArray(int size) {
            return new com.valtafen.etclibrary.entity.AppSdkMechaniseBranchEntity[size];
        }
    };

    public String getAgentName() {
        return agentName;
    }

    public void setAgentName(String agentName) {
        this.agentName = agentName;
    }

    public String getAgentNo() {
        return agentNo;
    }

    public void setAgentNo(String agentNo) {
        this.agentNo = agentNo;
    }

    public String getAgentPhoneNum() {
        return agentPhoneNum;
    }

    public void setAgentPhoneNum(String agentPhoneNum) {
        this.agentPhoneNum = agentPhoneNum;
    }

    public String getBranchInstitutionName() {
        return branchInstitutionName;
    }

    public void setBranchInstitutionName(String branchInstitutionName) {
        this.branchInstitutionName = branchInstitutionName;
    }

    public String getBranchInstitutionNo() {
        return branchInstitutionNo;
    }

    public void setBranchInstitutionNo(String branchInstitutionNo) {
        this.branchInstitutionNo = branchInstitutionNo;
    }

    public String getInstallCode() {
        return installCode;
    }

    public void setInstallCode(String installCode) {
        this.installCode = installCode;
    }
}
