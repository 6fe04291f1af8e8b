/*
 * Holds one vehicle's record as thirty-five string fields and copies it through an Android Parcel.
 * The protected Parcel constructor, reached through CREATOR, and writeToParcel walk the same fixed
 * sequence of fields, so the two must change together. The remaining members are plain getters and
 * setters with no parsing or checks. Dates, masses and sizes are therefore kept exactly as the
 * strings that were set or read.
 */
package com.valtafen.etclibrary.entity;

import android.os.Parcel;
import android.os.Parcelable;

public class AppSdkVehicleEntity implements Parcelable {

    /**
     * Every field is a String, including the dates, masses and dimensions; the class never
     * converts them, so any format or unit is whatever the caller stored.
     */
    private String address;
    private String authoCount;
    private String certifiDate;
    private String certifiUnit;
    private String checkRecord;
    private String curbMass;
    private String effectPeriodDate;
    private String engineNum;
    private String fileNumber;
    private String loadCapacity;
    /**
     * Declared before model, but it crosses the Parcel thirteenth, after model and obuNumber; the
     * parcel sequence comes from the constructor and writeToParcel, not from the order of these
     * declarations.
     */
    private String payChName;
    private String model;  //车辆类型
    private String obuNumber;
    private String plateNo; //车牌号
    private String registDate;
    private String remark;
    private String step;
    private String totalMass;
    private String totalQuasiMass;
    private String travelNo;
    private String useCharacter;
    private String userName;  //车主姓名
    private String vehicleHeight;
    private String vehicleLength;
    private String vehicleNo;
    private String vehiclePlateColor;
    private String vehicleStatus;
    private String vehicleType;  //车型
    private String vehicleWidth;
    private String verandaSize;
    private String vin;
    private String vlicImgUrl1Nb;
    private String vlicImgUrl1Wb;
    private String vlicImgUrl2Nb;
    private String vlicImgUrl2Wb;

    /**
     * The only declared constructor; it is protected and takes a Parcel, and no no-argument
     * constructor is declared, so instances built here always come from a Parcel read.
     */
    protected AppSdkVehicleEntity(Parcel in) {
        // Reads the thirty-five strings in the sequence writeToParcel writes them; a null string
        // that was written reads back as null.
        address = in.readString();
        authoCount = in.readString();
        certifiDate = in.readString();
        certifiUnit = in.readString();
        checkRecord = in.readString();
        curbMass = in.readString();
        effectPeriodDate = in.readString();
        engineNum = in.readString();
        fileNumber = in.readString();
        loadCapacity = in.readString();
        // Reads model, obuNumber and payChName as the eleventh, twelfth and thirteenth values;
        // swapping any two of these reads would exchange their contents without any error.
        model = in.readString();
        obuNumber = in.readString();
        payChName = in.readString();
        plateNo = in.readString();
        registDate = in.readString();
        remark = in.readString();
        step = in.readString();
        totalMass = in.readString();
        totalQuasiMass = in.readString();
        travelNo = in.readString();
        useCharacter = in.readString();
        userName = in.readString();
        vehicleHeight = in.readString();
        vehicleLength = in.readString();
        vehicleNo = in.readString();
        vehiclePlateColor = in.readString();
        vehicleStatus = in.readString();
        vehicleType = in.readString();
        vehicleWidth = in.readString();
        verandaSize = in.readString();
        vin = in.readString();
        vlicImgUrl1Nb = in.readString();
        vlicImgUrl1Wb = in.readString();
        vlicImgUrl2Nb = in.readString();
        vlicImgUrl2Wb = in.readString();
    }

    /**
     * Android looks up this public static field by the name CREATOR to rebuild the object, and it
     * is the path through which the protected constructor is reached from outside the package.
     */
    public static final Creator<AppSdkVehicleEntity> CREATOR = new Creator<AppSdkVehicleEntity>() {
        @Override
        public AppSdkVehicleEntity createFromParcel(Parcel in) {
            return new AppSdkVehicleEntity(in);
        }

        @Override
        public AppSdkVehicleEntity[] newArray(int size) {
            // Supplies a typed array when the framework unparcels an array of these objects.
            return new AppSdkVehicleEntity[size];
        }
    };

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public String getAuthoCount() {
        return authoCount;
    }

    public void setAuthoCount(String authoCount) {
        this.authoCount = authoCount;
    }

    public String getCertifiDate() {
        return certifiDate;
    }

    public void setCertifiDate(String certifiDate) {
        this.certifiDate = certifiDate;
    }

    public String getCertifiUnit() {
        return certifiUnit;
    }

    public void setCertifiUnit(String certifiUnit) {
        this.certifiUnit = certifiUnit;
    }

    public String getCheckRecord() {
        return checkRecord;
    }

    /**
     * These payChName accessors sit between the checkRecord getter and setter; their position has
     * no effect on parcelling.
     */
    public String getPayChName() {
        return payChName;
    }

    public void setPayChName(String payChName) {
        this.payChName = payChName;
    }

    public void setCheckRecord(String checkRecord) {
        this.checkRecord = checkRecord;
    }

    public String getCurbMass() {
        return curbMass;
    }

    public void setCurbMass(String curbMass) {
        this.curbMass = curbMass;
    }

    public String getEffectPeriodDate() {
        return effectPeriodDate;
    }

    public void setEffectPeriodDate(String effectPeriodDate) {
        this.effectPeriodDate = effectPeriodDate;
    }

    public String getEngineNum() {
        return engineNum;
    }

    public void setEngineNum(String engineNum) {
        this.engineNum = engineNum;
    }

    public String getFileNumber() {
        return fileNumber;
    }

    public void setFileNumber(String fileNumber) {
        this.fileNumber = fileNumber;
    }

    public String getLoadCapacity() {
        return loadCapacity;
    }

    public void setLoadCapacity(String loadCapacity) {
        this.loadCapacity = loadCapacity;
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

    public String getPlateNo() {
        return plateNo;
    }

    public void setPlateNo(String plateNo) {
        this.plateNo = plateNo;
    }

    public String getRegistDate() {
        return registDate;
    }

    public void setRegistDate(String registDate) {
        this.registDate = registDate;
    }

    public String getRemark() {
        return remark;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public String getStep() {
        return step;
    }

    public void setStep(String step) {
        this.step = step;
    }

    public String getTotalMass() {
        return totalMass;
    }

    public void setTotalMass(String totalMass) {
        this.totalMass = totalMass;
    }

    public String getTotalQuasiMass() {
        return totalQuasiMass;
    }

    public void setTotalQuasiMass(String totalQuasiMass) {
        this.totalQuasiMass = totalQuasiMass;
    }

    public String getTravelNo() {
        return travelNo;
    }

    public void setTravelNo(String travelNo) {
        this.travelNo = travelNo;
    }

    public String getUseCharacter() {
        return useCharacter;
    }

    public void setUseCharacter(String useCharacter) {
        this.useCharacter = useCharacter;
    }

    public String getUserName() {
        return userName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public String getVehicleHeight() {
        return vehicleHeight;
    }

    public void setVehicleHeight(String vehicleHeight) {
        this.vehicleHeight = vehicleHeight;
    }

    public String getVehicleLength() {
        return vehicleLength;
    }

    public void setVehicleLength(String vehicleLength) {
        this.vehicleLength = vehicleLength;
    }

    public String getVehicleNo() {
        return vehicleNo;
    }

    public void setVehicleNo(String vehicleNo) {
        this.vehicleNo = vehicleNo;
    }

    public String getVehiclePlateColor() {
        return vehiclePlateColor;
    }

    public void setVehiclePlateColor(String vehiclePlateColor) {
        this.vehiclePlateColor = vehiclePlateColor;
    }

    public String getVehicleStatus() {
        return vehicleStatus;
    }

    public void setVehicleStatus(String vehicleStatus) {
        this.vehicleStatus = vehicleStatus;
    }

    public String getVehicleType() {
        return vehicleType;
    }

    public void setVehicleType(String vehicleType) {
        this.vehicleType = vehicleType;
    }

    public String getVehicleWidth() {
        return vehicleWidth;
    }

    public void setVehicleWidth(String vehicleWidth) {
        this.vehicleWidth = vehicleWidth;
    }

    public String getVerandaSize() {
        return verandaSize;
    }

    public void setVerandaSize(String verandaSize) {
        this.verandaSize = verandaSize;
    }

    public String getVin() {
        return vin;
    }

    public void setVin(String vin) {
        this.vin = vin;
    }

    public String getVlicImgUrl1Nb() {
        return vlicImgUrl1Nb;
    }

    public void setVlicImgUrl1Nb(String vlicImgUrl1Nb) {
        this.vlicImgUrl1Nb = vlicImgUrl1Nb;
    }

    public String getVlicImgUrl1Wb() {
        return vlicImgUrl1Wb;
    }

    public void setVlicImgUrl1Wb(String vlicImgUrl1Wb) {
        this.vlicImgUrl1Wb = vlicImgUrl1Wb;
    }

    public String getVlicImgUrl2Nb() {
        return vlicImgUrl2Nb;
    }

    public void setVlicImgUrl2Nb(String vlicImgUrl2Nb) {
        this.vlicImgUrl2Nb = vlicImgUrl2Nb;
    }

    public String getVlicImgUrl2Wb() {
        return vlicImgUrl2Wb;
    }

    public void setVlicImgUrl2Wb(String vlicImgUrl2Wb) {
        this.vlicImgUrl2Wb = vlicImgUrl2Wb;
    }

    @Override
    public int describeContents() {
        // Zero declares that no file descriptors are among the parcelled values.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Order must match the Parcel constructor
        dest.writeString(this.address);
        // The second of the thirty-five values, matching the second read in the constructor.
        dest.writeString(this.authoCount);
        dest.writeString(this.certifiDate);
        dest.writeString(this.certifiUnit);
        dest.writeString(this.checkRecord);
        dest.writeString(this.curbMass);
        dest.writeString(this.effectPeriodDate);
        dest.writeString(this.engineNum);
        dest.writeString(this.fileNumber);
        dest.writeString(this.loadCapacity);
        dest.writeString(this.model);
        dest.writeString(this.obuNumber);
        // Thirteenth value, matching the thirteenth read in the constructor even though the field
        // is declared before model.
        dest.writeString(this.payChName);
        dest.writeString(this.plateNo);
        dest.writeString(this.registDate);
        dest.writeString(this.remark);
        dest.writeString(this.step);
        dest.writeString(this.totalMass);
        dest.writeString(this.totalQuasiMass);
        dest.writeString(this.travelNo);
        dest.writeString(this.useCharacter);
        dest.writeString(this.userName);
        dest.writeString(this.vehicleHeight);
        dest.writeString(this.vehicleLength);
        dest.writeString(this.vehicleNo);
        dest.writeString(this.vehiclePlateColor);
        dest.writeString(this.vehicleStatus);
        dest.writeString(this.vehicleType);
        dest.writeString(this.vehicleWidth);
        dest.writeString(this.verandaSize);
        // Thirty-first value; the four values after it are the last reads in the constructor, in
        // the same sequence.
        dest.writeString(this.vin);
        dest.writeString(this.vlicImgUrl1Nb);
        dest.writeString(this.vlicImgUrl1Wb);
        dest.writeString(this.vlicImgUrl2Nb);
        // Final value written; a new field must be appended both here and after the last read in
        // the constructor, keeping both sides at the same count.
        dest.writeString(this.vlicImgUrl2Wb);
    }

}
