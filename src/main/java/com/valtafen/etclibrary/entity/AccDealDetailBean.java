/*
 * Holds one transaction detail record, with the fields described by their comments, and lets it
 * pass between Android components as a Parcelable. writeToParcel and the Parcel constructor must
 * handle the nine fields in the same order, because the Parcel carries values without field names.
 */
package com.valtafen.etclibrary.entity;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * The Parcel constructor is the only constructor declared, so code outside subclasses and this
 * package gets instances from CREATOR.
 */
public class AccDealDetailBean implements Parcelable {
    //项目名称
    private String projectName;
    //图标
    private String tradeIcon;
    //交易名称
    private String tradeName;
    //交易时间
    private String tradeTime;
    //交易金额
    private int fee;
    // 交易类型
    private String tradeType;
    // 出入通行流水编号
    private String travelDataOrderId;
    // 入账日期
    private String bankAcctDate;
    // 业务类型
    private String serviceType;


    /**
     * Each read must match the write at the same position in writeToParcel, where fee is fifth; a
     * String that was written as null comes back from readString as null.
     */
    protected AccDealDetailBean(Parcel in) {
        projectName = in.readString();
        tradeIcon = in.readString();
        tradeName = in.readString();
        tradeTime = in.readString();
        fee = in.readInt();
        tradeType = in.readString();
        travelDataOrderId = in.readString();
        bankAcctDate = in.readString();
        serviceType = in.readString();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(projectName);
        dest.writeString(tradeIcon);
        dest.writeString(tradeName);
        dest.writeString(tradeTime);
        // fee is an int, not a String like the other fields, so it uses writeInt here and readInt
        // in the constructor, and mixing these up would shift every later field.
        dest.writeInt(fee);
        dest.writeString(tradeType);
        dest.writeString(travelDataOrderId);
        dest.writeString(bankAcctDate);
        dest.writeString(serviceType);
    }

    /**
     * Returns 0 because none of the fields is a file descriptor.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * The framework finds this field by its name, CREATOR, when it unparcels the class from
     * Intents or Bundles; newArray returns an array of the requested size filled with nulls.
     */
    public static final Creator<AccDealDetailBean> CREATOR = new Creator<AccDealDetailBean>() {
        @Override
        public AccDealDetailBean createFromParcel(Parcel in) {
            return new AccDealDetailBean(in);
        }

        @Override
        public AccDealDetailBean[] newArray(int size) {
            return new AccDealDetailBean[size];
        }
    };

    public String getProjectName() {
        return projectName;
    }

    public void setProjectName(String projectName) {
        this.projectName = projectName;
    }

    public String getTradeIcon() {
        return tradeIcon;
    }

    public void setTradeIcon(String tradeIcon) {
        this.tradeIcon = tradeIcon;
    }

    public String getTradeName() {
        return tradeName;
    }

    public void setTradeName(String tradeName) {
        this.tradeName = tradeName;
    }

    public String getTradeTime() {
        return tradeTime;
    }

    public void setTradeTime(String tradeTime) {
        this.tradeTime = tradeTime;
    }

    public int getFee() {
        return fee;
    }

    public void setFee(int fee) {
        this.fee = fee;
    }

    public String getTradeType() {
        return tradeType;
    }

    public void setTradeType(String tradeType) {
        this.tradeType = tradeType;
    }

    public String getTravelDataOrderId() {
        return travelDataOrderId;
    }

    public void setTravelDataOrderId(String travelDataOrderId) {
        this.travelDataOrderId = travelDataOrderId;
    }

    public String getBankAcctDate() {
        return bankAcctDate;
    }

    public void setBankAcctDate(String bankAcctDate) {
        this.bankAcctDate = bankAcctDate;
    }

    public String getServiceType() {
        return serviceType;
    }

    public void setServiceType(String serviceType) {
        this.serviceType = serviceType;
    }
}
