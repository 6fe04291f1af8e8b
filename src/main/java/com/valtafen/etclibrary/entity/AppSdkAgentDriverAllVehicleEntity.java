/*
 * Groups the names and numbers of the institutions with a list of vehicle records, and each record
 * is its own Parcelable nested class. writeToParcel writes the five strings and then the list, and
 * writeTypedList calls each element's writeToParcel in turn. Reading follows the same path through
 * the nested CREATOR. Both classes keep their fields private behind plain getters and setters, and
 * neither validates any value.
 */
package com.valtafen.etclibrary.entity;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;

/**
 * Only a Parcel constructor is declared, so code outside subclasses and this package gets
 * instances from CREATOR.
 */
public class AppSdkAgentDriverAllVehicleEntity implements Parcelable {
    //营运机构名称
    private String branchInstitutionName;
    //营运机构编号
    private String branchInstitutionNo;
    //发行机构名称
    private String institutionName;
    //发行机构编号
    private String institutionNo;
    //总机构名称
    private String totalInstitutionName;
    //车辆信息列表
    private ArrayList<BigComonCarPlateInfoVosBean> bigComonCarPlateInfoVos;

    /**
     * Reads the fields in the same order writeToParcel writes them. Any change must be mirrored
     * there at the same position.
     */
    protected AppSdkAgentDriverAllVehicleEntity(Parcel in) {
        branchInstitutionName = in.readString();
        branchInstitutionNo = in.readString();
        institutionName = in.readString();
        institutionNo = in.readString();
        totalInstitutionName = in.readString();
        // createTypedArrayList reads a count and then that many elements through the nested
        // CREATOR; when writeTypedList was given a null list, it writes a marker that makes this
        // call return null rather than an empty list.
        bigComonCarPlateInfoVos = in.createTypedArrayList(BigComonCarPlateInfoVosBean.CREATOR);
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(branchInstitutionName);
        dest.writeString(branchInstitutionNo);
        dest.writeString(institutionName);
        dest.writeString(institutionNo);
        dest.writeString(totalInstitutionName);
        // Writes the list size and then each element in list order, so after a round trip the
        // element order is the same as before.
        dest.writeTypedList(bigComonCarPlateInfoVos);
    }

    @Override
    public int describeContents() {
        // Returns 0 because neither this class nor the nested records contain file descriptors.
        return 0;
    }

    /**
     * Rebuilds the outer entity, nested list included, from a Parcel; newArray returns an array
     * filled with nulls.
     */
    public static final Creator<AppSdkAgentDriverAllVehicleEntity> CREATOR = new Creator<AppSdkAgentDriverAllVehicleEntity>() {
        @Override
        public AppSdkAgentDriverAllVehicleEntity createFromParcel(Parcel in) {
            return new AppSdkAgentDriverAllVehicleEntity(in);
        }

        @Override
        public AppSdkAgentDriverAllVehicleEntity[] newArray(int size) {
            return new AppSdkAgentDriverAllVehicleEntity[size];
        }
    };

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

    public String getInstitutionName() {
        return institutionName;
    }

    public void setInstitutionName(String institutionName) {
        this.institutionName = institutionName;
    }

    public String getInstitutionNo() {
        return institutionNo;
    }

    public void setInstitutionNo(String institutionNo) {
        this.institutionNo = institutionNo;
    }

    public String getTotalInstitutionName() {
        return totalInstitutionName;
    }

    public void setTotalInstitutionName(String totalInstitutionName) {
        this.totalInstitutionName = totalInstitutionName;
    }

    /**
     * Returns the stored list itself, not a copy, so a caller's changes appear in this object and
     * in the next writeToParcel.
     */
    public ArrayList<BigComonCarPlateInfoVosBean> getBigComonCarPlateInfoVos() {
        return bigComonCarPlateInfoVos;
    }

    /**
     * Stores the given reference as it is; null is accepted and comes back as null after
     * parcelling.
     */
    public void setBigComonCarPlateInfoVos(ArrayList<BigComonCarPlateInfoVosBean> bigComonCarPlateInfoVos) {
        this.bigComonCarPlateInfoVos = bigComonCarPlateInfoVos;
    }


    /**
     * Static, so its CREATOR can be a static field and an instance needs no enclosing entity.
     */
    public static class BigComonCarPlateInfoVosBean implements Parcelable {
        //营运机构名
        private String branchInstitutionName;
        //发行机构名
        private String institutionName;
        //OBU
        private String obuNumber;
        //OBU状态
        private String obuStatus;
        //支付渠道名称
        private String payChName;
        //车牌颜色
        private String plateColor;
        //车牌颜色类型
        private String plateColorType;
        //车牌号
        private String plateNo;
        //车牌显示链接
        private String plateUrl;
        //发行流程状态
        private String step;
        //更新时间
        private String updateTime;
        //车辆ID
        private String vehicleId;
        //型号
        private String model;

        /**
         * Reads thirteen strings in the order writeToParcel writes them; a new field needs its
         * read and its write inserted at the same position in both methods.
         */
        protected BigComonCarPlateInfoVosBean(Parcel in) {
            branchInstitutionName = in.readString();
            institutionName = in.readString();
            obuNumber = in.readString();
            obuStatus = in.readString();
            payChName = in.readString();
            plateColor = in.readString();
            plateColorType = in.readString();
            plateNo = in.readString();
            plateUrl = in.readString();
            step = in.readString();
            updateTime = in.readString();
            vehicleId = in.readString();
            model = in.readString();
        }

        /**
         * The outer writeTypedList calls this once per list element, passing the outer write's
         * flags.
         */
        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(branchInstitutionName);
            dest.writeString(institutionName);
            dest.writeString(obuNumber);
            dest.writeString(obuStatus);
            dest.writeString(payChName);
            dest.writeString(plateColor);
            dest.writeString(plateColorType);
            dest.writeString(plateNo);
            dest.writeString(plateUrl);
            dest.writeString(step);
            dest.writeString(updateTime);
            dest.writeString(vehicleId);
            dest.writeString(model);
        }

        /**
         * Returns 0 because no field is a file descriptor.
         */
        @Override
        public int describeContents() {
            return 0;
        }

        /**
         * The outer createTypedArrayList uses this to build each element; newArray returns an
         * array filled with nulls.
         */
        public static final Creator<BigComonCarPlateInfoVosBean> CREATOR = new Creator<BigComonCarPlateInfoVosBean>() {
            @Override
            public BigComonCarPlateInfoVosBean createFromParcel(Parcel in) {
                return new BigComonCarPlateInfoVosBean(in);
            }

            @Override
            public BigComonCarPlateInfoVosBean[] newArray(int size) {
                return new BigComonCarPlateInfoVosBean[size];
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

        public String getObuNumber() {
            return obuNumber;
        }

        public void setObuNumber(String obuNumber) {
            this.obuNumber = obuNumber;
        }

        public String getObuStatus() {
            return obuStatus;
        }

        public void setObuStatus(String obuStatus) {
            this.obuStatus = obuStatus;
        }

        public String getPayChName() {
            return payChName;
        }

        public void setPayChName(String payChName) {
            this.payChName = payChName;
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

        public String getPlateUrl() {
            return plateUrl;
        }

        public void setPlateUrl(String plateUrl) {
            this.plateUrl = plateUrl;
        }

        public String getStep() {
            return step;
        }

        public void setStep(String step) {
            this.step = step;
        }

        public String getUpdateTime() {
            return updateTime;
        }

        public void setUpdateTime(String updateTime) {
            this.updateTime = updateTime;
        }

        public String getVehicleId() {
            return vehicleId;
        }

        public void setVehicleId(String vehicleId) {
            this.vehicleId = vehicleId;
        }

        public String getModel() {
            return model;
        }

        /**
         * Like every setter here, it stores the value without checking it, so a null model is
         * parcelled and read back as null.
         */
        public void setModel(String model) {
            this.model = model;
        }
    }
}
