/*
 * Carries one enterprise role entry as four strings and makes it Parcelable so it can pass between
 * Android components. The protected constructor and writeToParcel must keep the same order:
 * branchInstitutionNo, institutionNo, roleId, then roleType.
 */
package com.valtafen.etclibrary.entity;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Description :                    企业角色列表实体类
 */
public class AppSdkEnterpriseRoleListEntity implements Parcelable {

    private String branchInstitutionNo;
    private String institutionNo;
    /**
     * roleId and roleType are held as plain strings, and nothing here checks their values.
     */
    private String roleId;
    private String roleType;


    /**
     * This is the only declared constructor. It fills the fields from a Parcel by position, so
     * reordering either side swaps values silently instead of failing.
     */
    protected AppSdkEnterpriseRoleListEntity(Parcel in) {
        branchInstitutionNo = in.readString();
        institutionNo = in.readString();
        roleId = in.readString();
        roleType = in.readString();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(branchInstitutionNo);
        dest.writeString(institutionNo);
        dest.writeString(roleId);
        dest.writeString(roleType);
    }

    /**
     * Zero, because no field is a file descriptor.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * createFromParcel builds each instance through the protected constructor, and newArray
     * returns an array of the requested size with every slot null.
     */
    public static final Creator<com.valtafen.etclibrary.entity.AppSdkEnterpriseRoleListEntity> CREATOR = new Creator<com.valtafen.etclibrary.entity.AppSdkEnterpriseRoleListEntity>() {
        @Override
        public com.valtafen.etclibrary.entity.AppSdkEnterpriseRoleListEntity createFromParcel(Parcel in) {
            return new com.valtafen.etclibrary.entity.AppSdkEnterpriseRoleListEntity(in);
        }

        @Override
        public com.valtafen.etclibrary.entity.AppSdkEnterpriseRoleListEntity[] newArray(int size) {
            return new com.valtafen.etclibrary.entity.AppSdkEnterpriseRoleListEntity[size];
        }
    };

    public String getBranchInstitutionNo() {
        return branchInstitutionNo;
    }

    public void setBranchInstitutionNo(String branchInstitutionNo) {
        this.branchInstitutionNo = branchInstitutionNo;
    }

    public String getInstitutionNo() {
        return institutionNo;
    }

    public void setInstitutionNo(String institutionNo) {
        this.institutionNo = institutionNo;
    }

    public String getRoleId() {
        return roleId;
    }

    public void setRoleId(String roleId) {
        this.roleId = roleId;
    }

    public String getRoleType() {
        return roleType;
    }

    public void setRoleType(String roleType) {
        this.roleType = roleType;
    }
}
