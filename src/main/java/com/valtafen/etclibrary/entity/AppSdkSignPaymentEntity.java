/*
 * Describes a payment card entry, made of bank icon and name, a bind flag, card number, channelId
 * and remark, and parcels it for transfer between Android components. Unlike several sibling
 * entities, it has a public no-argument constructor, so callers can build one and fill it with
 * setters. writeToParcel and the protected Parcel constructor must keep the same field order: five
 * strings with the bind flag as a byte in third place.
 */
package com.valtafen.etclibrary.entity;

import android.os.Parcel;
import android.os.Parcelable;

public class AppSdkSignPaymentEntity implements Parcelable {

    private String bankIcon;
    private String bankName;
    /**
     * Stored as a primitive boolean, so it is false until set.
     */
    private boolean bind;
    private String cardNumber;
    private String channelId;
    private String remark;

    public String getBankIcon() {
        return bankIcon;
    }

    public void setBankIcon(String bankIcon) {
        this.bankIcon = bankIcon;
    }

    public String getBankName() {
        return bankName;
    }

    public void setBankName(String bankName) {
        this.bankName = bankName;
    }

    public boolean isBind() {
        return bind;
    }

    public void setBind(boolean bind) {
        this.bind = bind;
    }

    public String getCardNumber() {
        return cardNumber;
    }

    public void setCardNumber(String cardNumber) {
        this.cardNumber = cardNumber;
    }

    public String getChannelId() {
        return channelId;
    }

    public void setChannelId(String channelId) {
        this.channelId = channelId;
    }

    public String getRemark() {
        return remark;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(bankIcon);
        dest.writeString(bankName);
        // The boolean becomes one byte, 1 for true and 0 for false. The reader treats any nonzero
        // byte as true.
        dest.writeByte(this.bind ? (byte) 1 : (byte) 0);
        dest.writeString(cardNumber);
        dest.writeString(channelId);
        dest.writeString(remark);
    }

    /**
     * An empty instance with every string null and bind false.
     */
    public AppSdkSignPaymentEntity() {
    }

    /**
     * Reads bankIcon, bankName, the bind byte, cardNumber, channelId, remark in the exact order
     * writeToParcel wrote them.
     */
    protected AppSdkSignPaymentEntity(Parcel in) {
        bankIcon = in.readString();
        bankName = in.readString();
        bind = in.readByte() != 0;
        cardNumber = in.readString();
        channelId = in.readString();
        remark = in.readString();
    }

    /**
     * No file descriptors are parceled, so 0 is returned.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<AppSdkSignPaymentEntity> CREATOR = new Creator<AppSdkSignPaymentEntity>() {
        @Override
        public AppSdkSignPaymentEntity createFromParcel(Parcel in) {
            return new AppSdkSignPaymentEntity(in);
        }

        @Override
        public AppSdkSignPaymentEntity[] newArray(int size) {
            return new AppSdkSignPaymentEntity[size];
        }
    };
}
