/*
 * Holds one entry of a progress-audit list: nine strings about the plan, vehicle and status, plus
 * a list of ProgressAuditDetailBean rows. Both the outer class and the nested bean implement
 * Parcelable, so the whole tree can cross an Android Parcel. The outer writeToParcel hands each
 * row to the nested bean's own writeToParcel through writeTypedList, and the outer constructor
 * rebuilds the rows through the nested CREATOR. A Parcel carries no field names, so in each class
 * the writer and the reader must keep the same field order.
 */
package com.valtafen.etclibrary.entity;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

/**
 * Description :                               sdk 获取进度审批列表 类
 */
public class AppSdkAuditListEntity implements Parcelable {

    private String planNo;
    private String step;

    private String statusMessage;
    private String planColor;
    private String status;
    private String type;
    private String vin;
    private String obuStatus;
    private String vehicleId;
    /**
     * Each element is written by ProgressAuditDetailBean.writeToParcel. A null list comes back as
     * null after the round trip, and an empty list comes back empty.
     */
    private List<ProgressAuditDetailBean> progressAuditDetail;

    /**
     * Reads the ten values in the order writeToParcel writes them; moving a read on this side only
     * would shift every later value into the wrong field without any error.
     * CREATOR.createFromParcel calls this constructor.
     */
    protected AppSdkAuditListEntity(Parcel in) {
        planNo = in.readString();
        step = in.readString();
        statusMessage = in.readString();
        planColor = in.readString();
        status = in.readString();
        type = in.readString();
        vin = in.readString();
        obuStatus = in.readString();
        vehicleId = in.readString();
        // Reads the element count, then one row per element through
        // ProgressAuditDetailBean.CREATOR. This read must stay last to match writeTypedList at the
        // end of writeToParcel.
        progressAuditDetail = in.createTypedArrayList(ProgressAuditDetailBean.CREATOR);
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // same order as the Parcel constructor reads
        dest.writeString(planNo);
        dest.writeString(step);
        dest.writeString(statusMessage);
        dest.writeString(planColor);
        dest.writeString(status);
        dest.writeString(type);
        dest.writeString(vin);
        dest.writeString(obuStatus);
        dest.writeString(vehicleId);
        dest.writeTypedList(progressAuditDetail);
    }

    /**
     * Zero, because none of the fields holds a file descriptor.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * createFromParcel builds each instance through the protected constructor, and newArray
     * returns an array of the requested size with every slot null.
     */
    public static final Creator<com.valtafen.etclibrary.entity.AppSdkAuditListEntity> CREATOR = new Creator<com.valtafen.etclibrary.entity.AppSdkAuditListEntity>() {
        @Override
        public com.valtafen.etclibrary.entity.AppSdkAuditListEntity createFromParcel(Parcel in) {
            return new com.valtafen.etclibrary.entity.AppSdkAuditListEntity(in);
        }

        @Override
        public com.valtafen.etclibrary.entity.AppSdkAuditListEntity[] newArray(int size) {
            return new com.valtafen.etclibrary.entity.AppSdkAuditListEntity[size];
        }
    };



    public String getPlanNo() {
        return planNo;
    }

    public void setPlanNo(String planNo) {
        this.planNo = planNo;
    }


    public List<ProgressAuditDetailBean> getProgressAuditDetail() {
        return progressAuditDetail;
    }

    public void setProgressAuditDetail(List<ProgressAuditDetailBean> progressAuditDetail) {
        this.progressAuditDetail = progressAuditDetail;
    }

    public String getStatusMessage() {
        return statusMessage;
    }

    public void setStatusMessage(String statusMessage) {
        this.statusMessage = statusMessage;
    }

    public String getPlanColor() {
        return planColor;
    }

    public String getStep() {
        return step;
    }

    public void setStep(String step) {
        this.step = step;
    }

    public void setPlanColor(String planColor) {
        this.planColor = planColor;
    }

    public String getStatus() {
        return status;
    }

    public String getVin() {
        return vin;
    }

    public void setVin(String vin) {
        this.vin = vin;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getObuStatus() {
        return obuStatus;
    }

    public void setObuStatus(String obuStatus) {
        this.obuStatus = obuStatus;
    }

    public String getVehicleId() {
        return vehicleId;
    }

    public void setVehicleId(String vehicleId) {
        this.vehicleId = vehicleId;
    }

    /**
     * One audit row of three strings. It is Parcelable on its own so the outer list can be written
     * with writeTypedList and read with createTypedArrayList.
     */
    public static class ProgressAuditDetailBean implements Parcelable{

        private String bussinessDes;
        private String id;
        private String processStatus;

        public String getBussinessDes() {
            return bussinessDes;
        }

        public void setBussinessDes(String bussinessDes) {
            this.bussinessDes = bussinessDes;
        }

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getProcessStatus() {
            return processStatus;
        }

        public void setProcessStatus(String processStatus) {
            this.processStatus = processStatus;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(bussinessDes);
            dest.writeString(id);
            dest.writeString(processStatus);
        }

        @Override
        public int describeContents() {
            return 0;
        }

        public static final Creator<ProgressAuditDetailBean> CREATOR = new Creator<ProgressAuditDetailBean>() {
            @Override
            public ProgressAuditDetailBean createFromParcel(Parcel in) {
                return new ProgressAuditDetailBean(in);
            }

            @Override
            public ProgressAuditDetailBean[] newArray(int size) {
                return new ProgressAuditDetailBean[size];
            }
        };

        /**
         * Lets a row be built by hand and filled through the setters; the outer class declares
         * only its Parcel constructor.
         */
        public ProgressAuditDetailBean() {
        }

        /**
         * Reads description, id and status in the order writeToParcel wrote them; another order
         * would swap values between fields silently.
         */
        protected ProgressAuditDetailBean(Parcel in) {
            bussinessDes = in.readString();
            id = in.readString();
            processStatus = in.readString();
        }
    }
}
