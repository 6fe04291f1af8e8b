/*
 * Data holders for an account's organisation and vehicle records. AppSdkMechanismEntity and its
 * two nested beans are packed into an Android Parcel and rebuilt from one. Each class writes its
 * fields in writeToParcel and reads them back in its Parcel constructor in the same fixed order.
 * The outer writer calls CarBaseInfoBean's writer and hands the result list to ResultListBean's
 * writer, so their byte layouts sit inside the outer record. Every constructor takes a Parcel, so
 * instances come from a CREATOR or from code that can reach the protected constructors.
 */
package com.valtafen.etclibrary.entity;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;

/**
 * Outer record. Its scalar fields, the nested vehicle bean and the list of ResultListBean entries
 * all travel through a single Parcel.
 */
public class AppSdkMechanismEntity implements Parcelable {
    private String address;
    private String branchInstitutionName;
    private String branchInstitutionNo;
    /**
     * Written with writeParcelable, so a null value is recorded as null and read back as null
     * instead of failing.
     */
    private CarBaseInfoBean carBaseInfo;
    private String etcPhoneNum;
    private String etcUserId;
    private String headPortrait;
    private String id;
    private String idNumber;
    private String certificateNo;
    private String idType;
    private String institutionName;
    private String institutionNo;
    private String mobile;
    private String name;
    /**
     * This flag and sign are stored as one byte each in the parcel, because the constructor reads
     * booleans through readByte.
     */
    private boolean realCheck;
    private boolean sign;
    /**
     * Holds ResultListBean values. The parcel keeps its size, and a null list is written as a
     * marker that createTypedArrayList turns back into null.
     */
    private ArrayList<ResultListBean> resultList;

    /**
     * Reads the same field sequence that writeToParcel writes. Moving, adding or dropping a read
     * without the matching write shifts every later value into the wrong field, or runs past the
     * end of the data.
     */
    protected AppSdkMechanismEntity(Parcel in) {
        address = in.readString();
        branchInstitutionName = in.readString();
        branchInstitutionNo = in.readString();
        // The nested class's loader is passed so the parcel can resolve the CarBaseInfoBean class
        // name it stored and call its CREATOR.
        carBaseInfo = in.readParcelable(CarBaseInfoBean.class.getClassLoader());
        etcPhoneNum = in.readString();
        etcUserId = in.readString();
        headPortrait = in.readString();
        id = in.readString();
        idNumber = in.readString();
        idType = in.readString();
        institutionName = in.readString();
        institutionNo = in.readString();
        mobile = in.readString();
        name = in.readString();
        // certificateNo is declared after idNumber, but in the parcel it comes after name. It must
        // stay at this position to match the write at the same point in writeToParcel.
        certificateNo = in.readString();
        // Any non-zero byte means true. writeToParcel only emits 1 for true and 0 for false, so a
        // true value written out reads back as true.
        realCheck = in.readByte() != 0;
        sign = in.readByte() != 0;
        // Each element is rebuilt by ResultListBean.CREATOR, reading the four strings that
        // ResultListBean.writeToParcel wrote per entry.
        resultList = in.createTypedArrayList(AppSdkMechanismEntity.ResultListBean.CREATOR);
    }

    /**
     * Android finds this factory by the exact name CREATOR through reflection when unparceling.
     * Renaming it or making it non-static breaks reading this type back.
     */
    public static final Creator<AppSdkMechanismEntity> CREATOR = new Creator<AppSdkMechanismEntity>() {
        @Override
        public AppSdkMechanismEntity createFromParcel(Parcel in) {
            return new AppSdkMechanismEntity(in);
        }

        @Override
        public AppSdkMechanismEntity[] newArray(int size) {
            // Gives typed arrays to the parcel machinery when an array of this type is read. The
            // slots start out null.
            return new AppSdkMechanismEntity[size];
        }
    };

    @Override
    public int describeContents() {
        // Returns 0 because no field holds a file descriptor.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The write order here is the contract with the Parcel constructor. Example: address is
        // the first string, and realCheck is the first byte after the fifteen string slots and the
        // nested parcelable.
        dest.writeString(address);
        dest.writeString(branchInstitutionName);
        dest.writeString(branchInstitutionNo);
        // Forwards the caller's flags so the nested bean is written under the same parcelling mode
        // as the outer record.
        dest.writeParcelable(carBaseInfo, flags);
        dest.writeString(etcPhoneNum);
        dest.writeString(etcUserId);
        dest.writeString(headPortrait);
        dest.writeString(id);
        dest.writeString(idNumber);
        dest.writeString(idType);
        dest.writeString(institutionName);
        dest.writeString(institutionNo);
        dest.writeString(mobile);
        dest.writeString(name);
        dest.writeString(certificateNo);
        // Encodes true as 1 and false as 0. For example, realCheck = true writes byte 1, and the
        // constructor reads it back as 1 != 0, which is true.
        dest.writeByte((byte) (realCheck ? 1 : 0));
        dest.writeByte((byte) (sign ? 1 : 0));
        // Writes the list length and then each element through ResultListBean.writeToParcel. Each
        // element has no class name in front of it, which is why the reader must be given the
        // CREATOR explicitly.
        dest.writeTypedList(resultList);
    }

    /**
     * One entry of the outer result list, with four string fields. It is parcelled in place inside
     * the outer record's byte stream.
     */
    public static class ResultListBean implements Parcelable {
        private String branchInstitutionNo;
        private String institutionNo;
        private String roleId;

        /**
         * Reads four strings in the write order. roleType comes last even though its field is
         * declared further down the class.
         */
        protected ResultListBean(Parcel in) {
            branchInstitutionNo = in.readString();
            institutionNo = in.readString();
            roleId = in.readString();
            roleType = in.readString();
        }

        public static final Creator<ResultListBean> CREATOR = new Creator<ResultListBean>() {
            @Override
            public ResultListBean createFromParcel(Parcel in) {
                return new ResultListBean(in);
            }

            @Override
            public ResultListBean[] newArray(int size) {
                return new ResultListBean[size];
            }
        };

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            // Must stay in step with the ResultListBean Parcel constructor. Any change of order
            // here corrupts every entry after the first one in the outer list.
            dest.writeString(branchInstitutionNo);
            dest.writeString(institutionNo);
            dest.writeString(roleId);
            dest.writeString(roleType);
        }

        /**
         * Declared below the parcel methods, but it is still the fourth value in the parcel
         * layout.
         */
        private String roleType;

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

    /**
     * Vehicle details with twelve string fields. They are written inside the outer parcel through
     * writeParcelable, so the class name comes before these strings.
     */
    public static class CarBaseInfoBean implements Parcelable {
        private String editFlag;
        private String institutionName;
        private String model;
        private String obuNumber;
        private String obuState;
        private String payChName;
        private String plateNo;
        private String requestCore;
        private String step;
        private String userName;
        private String vehicleId;
        private String vin;

        /**
         * Reads the twelve strings in declaration order, matching writeToParcel one for one.
         */
        protected CarBaseInfoBean(Parcel in) {
            editFlag = in.readString();
            institutionName = in.readString();
            model = in.readString();
            obuNumber = in.readString();
            obuState = in.readString();
            payChName = in.readString();
            plateNo = in.readString();
            requestCore = in.readString();
            step = in.readString();
            userName = in.readString();
            vehicleId = in.readString();
            vin = in.readString();
        }

        public static final Creator<CarBaseInfoBean> CREATOR = new Creator<CarBaseInfoBean>() {
            @Override
            public CarBaseInfoBean createFromParcel(Parcel in) {
                return new CarBaseInfoBean(in);
            }

            @Override
            public CarBaseInfoBean[] newArray(int size) {
                return new CarBaseInfoBean[size];
            }
        };

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            // Same order as the constructor. Inserting a new field means adding the write and the
            // read at the same position in both places.
            dest.writeString(editFlag);
            dest.writeString(institutionName);
            dest.writeString(model);
            dest.writeString(obuNumber);
            dest.writeString(obuState);
            dest.writeString(payChName);
            dest.writeString(plateNo);
            dest.writeString(requestCore);
            dest.writeString(step);
            dest.writeString(userName);
            dest.writeString(vehicleId);
            dest.writeString(vin);
        }

        public String getEditFlag() {
            return editFlag;
        }

        public void setEditFlag(String editFlag) {
            this.editFlag = editFlag;
        }

        public String getInstitutionName() {
            return institutionName;
        }

        public void setInstitutionName(String institutionName) {
            this.institutionName = institutionName;
        }

        public String getModel() {
            return model;
        }

        public void setModel(String model) {
            this.model = model;
        }

        public String getObuNumber() {
            return obuNumber;
        }

        public void setObuNumber(String obuNumber) {
            this.obuNumber = obuNumber;
        }

        public String getObuState() {
            return obuState;
        }

        public void setObuState(String obuState) {
            this.obuState = obuState;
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

        public String getVin() {
            return vin;
        }

        public void setVin(String vin) {
            this.vin = vin;
        }
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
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

    public CarBaseInfoBean getCarBaseInfo() {
        return carBaseInfo;
    }

    public void setCarBaseInfo(CarBaseInfoBean carBaseInfo) {
        this.carBaseInfo = carBaseInfo;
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

    public String getCertificateNo() {
        return certificateNo;
    }

    public void setCertificateNo(String certificateNo) {
        this.certificateNo = certificateNo;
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

    /**
     * Returns the stored list itself. Changes made through the returned reference are visible in
     * this entity and in any later parcel written from it.
     */
    public ArrayList<ResultListBean> getResultList() {
        return resultList;
    }

    public void setResultList(ArrayList<ResultListBean> resultList) {
        this.resultList = resultList;
    }
}
