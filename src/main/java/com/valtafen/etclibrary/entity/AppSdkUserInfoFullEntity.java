/*
 * Holds a user profile, two boolean flags and a list of vehicle records, and copies all of it into
 * and out of an Android Parcel. The outer class and the nested VehiclesBean each follow the same
 * pattern: writeToParcel writes the fields in a fixed sequence, and a protected Parcel constructor
 * reads them back in that same sequence. The Parcel constructor is reached through each class's
 * static CREATOR. The outer class parcels its vehicle list one element at a time, and each element
 * uses VehiclesBean's own write and read pair. All other members are plain getters and setters
 * that store values as given, without checks.
 */
package com.valtafen.etclibrary.entity;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;

public class AppSdkUserInfoFullEntity implements Parcelable {

    private String address;
    private String etcPhoneNum;
    private String etcUserId;
    private String headPortrait;
    private String id;
    private String idNumber;
    private String idType;
    private String mobile;
    private String name;
    /**
     * Both flags default to false and cross a Parcel as one byte each, not as a boolean.
     */
    private boolean realCheck;
    private boolean sign;
    /**
     * Null until setVehicles is called on an instance built with the no-argument constructor; an
     * instance built from a Parcel always starts with a list, which may be empty.
     */
    private ArrayList<AppSdkUserInfoFullEntity.VehiclesBean> vehicles;

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public String getEtcPhoneNum() {
        return etcPhoneNum;
    }

    public void setEtcPhoneNum(String etcPhoneNum) {
        this.etcPhoneNum = etcPhoneNum;
    }

    public String getEtcUserId() {
        return etcUserId;
    }

    public void setEtcUserId(String etcUserId) {
        this.etcUserId = etcUserId;
    }

    public String getHeadPortrait() {
        return headPortrait;
    }

    public void setHeadPortrait(String headPortrait) {
        this.headPortrait = headPortrait;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getIdNumber() {
        return idNumber;
    }

    public void setIdNumber(String idNumber) {
        this.idNumber = idNumber;
    }

    public String getIdType() {
        return idType;
    }

    public void setIdType(String idType) {
        this.idType = idType;
    }

    public String getMobile() {
        return mobile;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public boolean isRealCheck() {
        return realCheck;
    }

    public void setRealCheck(boolean realCheck) {
        this.realCheck = realCheck;
    }

    public boolean isSign() {
        return sign;
    }

    public void setSign(boolean sign) {
        this.sign = sign;
    }

    public ArrayList<AppSdkUserInfoFullEntity.VehiclesBean> getVehicles() {
        return vehicles;
    }

    public void setVehicles(ArrayList<AppSdkUserInfoFullEntity.VehiclesBean> vehicles) {
        this.vehicles = vehicles;
    }

    @Override
    public int describeContents() {
        // Zero declares that no file descriptors are among the parcelled values.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.address);
        dest.writeString(this.etcPhoneNum);
        dest.writeString(this.etcUserId);
        dest.writeString(this.headPortrait);
        dest.writeString(this.id);
        dest.writeString(this.idNumber);
        dest.writeString(this.idType);
        dest.writeString(this.mobile);
        dest.writeString(this.name);
        // True is written as 1 and false as 0; the reader treats any nonzero byte as true, so true
        // becomes 1 and reads back as true.
        dest.writeByte(this.realCheck ? (byte) 1 : (byte) 0);
        dest.writeByte(this.sign ? (byte) 1 : (byte) 0);
        // Each element is written with its class name followed by its own writeToParcel output; a
        // null list is written as a negative length and reads back as an empty list rather than
        // null.
        dest.writeList(this.vehicles);
    }

    /**
     * Used by code that fills the object through setters; the vehicles field stays null here until
     * set.
     */
    public AppSdkUserInfoFullEntity() {
    }

    /**
     * Mirrors writeToParcel step for step; for example, swapping the idNumber and idType reads
     * would silently exchange those two values on every transfer.
     */
    protected AppSdkUserInfoFullEntity(Parcel in) {
        this.address = in.readString();
        this.etcPhoneNum = in.readString();
        this.etcUserId = in.readString();
        this.headPortrait = in.readString();
        this.id = in.readString();
        this.idNumber = in.readString();
        this.idType = in.readString();
        this.mobile = in.readString();
        this.name = in.readString();
        // Any nonzero byte counts as true, matching the 1 or 0 written by writeToParcel.
        this.realCheck = in.readByte() != 0;
        this.sign = in.readByte() != 0;
        // A fresh list is required because readList appends the decoded elements into the list it
        // is given rather than returning a new one.
        this.vehicles = new ArrayList<VehiclesBean>();
        // The VehiclesBean class loader lets readList find that class by the name written beside
        // each element and call its CREATOR.
        in.readList(this.vehicles, AppSdkUserInfoFullEntity.VehiclesBean.class.getClassLoader());
    }

    /**
     * Android finds this public static field by the name CREATOR when it rebuilds the object, so
     * the field's name and modifiers must stay as they are.
     */
    public static final Creator<AppSdkUserInfoFullEntity> CREATOR = new Creator<AppSdkUserInfoFullEntity>() {
        @Override
        public AppSdkUserInfoFullEntity createFromParcel(Parcel source) {
            return new AppSdkUserInfoFullEntity(source);
        }

        @Override
        public AppSdkUserInfoFullEntity[] newArray(int size) {
            // Supplies a typed array when the framework unparcels an array of these objects.
            return new AppSdkUserInfoFullEntity[size];
        }
    };

    /**
     * Nested static type for one entry in the vehicles list; its sign flag is separate from the
     * outer class's sign flag.
     */
    public static class VehiclesBean implements Parcelable {

        private String createTime;
        private String editFlag;
        private String firstCharName;
        private String model;
        private String obuNo;
        private String obuState;
        private String otherCharName;
        private String payChName;
        private String plateNo;
        private String plateUrl;
        private String requestCore;
        private String step;
        private String userName;
        private String vehicleId;
        private String vehicleStatus;
        private String vin;
        private boolean sign;
        /**
         * Declared last and also written last, after the sign byte, so the parcel sequence here
         * follows the field order.
         */
        private String brandId;

        public String getCreateTime() {
            return createTime;
        }

        public void setCreateTime(String createTime) {
            this.createTime = createTime;
        }

        public String getEditFlag() {
            return editFlag;
        }

        public void setEditFlag(String editFlag) {
            this.editFlag = editFlag;
        }

        public String getFirstCharName() {
            return firstCharName;
        }

        public void setFirstCharName(String firstCharName) {
            this.firstCharName = firstCharName;
        }

        public String getModel() {
            return model;
        }

        public void setModel(String model) {
            this.model = model;
        }

        public String getObuNo() {
            return obuNo;
        }

        public void setObuNo(String obuNo) {
            this.obuNo = obuNo;
        }

        public String getObuState() {
            return obuState;
        }

        public void setObuState(String obuState) {
            this.obuState = obuState;
        }

        public String getOtherCharName() {
            return otherCharName;
        }

        public void setOtherCharName(String otherCharName) {
            this.otherCharName = otherCharName;
        }

        public String getPayChName() {
            return payChName;
        }

        public void setPayChName(String payChName) {
            this.payChName = payChName;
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

        public String getRequestCore() {
            return requestCore;
        }

        public void setRequestCore(String requestCore) {
            this.requestCore = requestCore;
        }

        public String getStep() {
            return step;
        }

        public void setStep(String step) {
            this.step = step;
        }

        public String getUserName() {
            return userName;
        }

        public void setUserName(String userName) {
            this.userName = userName;
        }

        public String getVehicleId() {
            return vehicleId;
        }

        public void setVehicleId(String vehicleId) {
            this.vehicleId = vehicleId;
        }

        public String getVehicleStatus() {
            return vehicleStatus;
        }

        public void setVehicleStatus(String vehicleStatus) {
            this.vehicleStatus = vehicleStatus;
        }

        public String getVin() {
            return vin;
        }

        public void setVin(String vin) {
            this.vin = vin;
        }

        public boolean isSign() {
            return sign;
        }

        public void setSign(boolean sign) {
            this.sign = sign;
        }

        public String getBrandId() {
            return brandId;
        }

        public void setBrandId(String brandId) {
            this.brandId = brandId;
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(this.createTime);
            dest.writeString(this.editFlag);
            dest.writeString(this.firstCharName);
            dest.writeString(this.model);
            dest.writeString(this.obuNo);
            dest.writeString(this.obuState);
            dest.writeString(this.otherCharName);
            dest.writeString(this.payChName);
            dest.writeString(this.plateNo);
            dest.writeString(this.plateUrl);
            dest.writeString(this.requestCore);
            dest.writeString(this.step);
            dest.writeString(this.userName);
            dest.writeString(this.vehicleId);
            dest.writeString(this.vehicleStatus);
            dest.writeString(this.vin);
            // Written as 1 or 0 between vin and brandId, so the reader must read a byte at this
            // exact point or brandId would be misread.
            dest.writeByte(this.sign ? (byte) 1 : (byte) 0);
            dest.writeString(this.brandId);
        }

        /**
         * The only declared constructor, so instances are created here or through CREATOR, which
         * the outer class's readList call uses for each list element.
         */
        protected VehiclesBean(Parcel in) {
            this.createTime = in.readString();
            this.editFlag = in.readString();
            this.firstCharName = in.readString();
            this.model = in.readString();
            this.obuNo = in.readString();
            this.obuState = in.readString();
            this.otherCharName = in.readString();
            this.payChName = in.readString();
            this.plateNo = in.readString();
            this.plateUrl = in.readString();
            this.requestCore = in.readString();
            this.step = in.readString();
            this.userName = in.readString();
            this.vehicleId = in.readString();
            this.vehicleStatus = in.readString();
            this.vin = in.readString();
            // Any nonzero byte reads back as true.
            this.sign = in.readByte() != 0;
            this.brandId = in.readString();
        }

        /**
         * Found by name through the class loader passed to readList in the outer class, so the
         * field name must stay CREATOR.
         */
        public static final Creator<VehiclesBean> CREATOR = new Creator<VehiclesBean>() {
            @Override
            public VehiclesBean createFromParcel(Parcel source) {
                return new VehiclesBean(source);
            }

            @Override
            public VehiclesBean[] newArray(int size) {
                return new VehiclesBean[size];
            }
        };
    }
}
