/*
 * Parcelable record for one payment card or channel. It holds display icon strings, a bank name, a
 * bind flag, a card number, a channel id, a remark and a corner-mark URL. The Parcel constructor
 * and writeToParcel move the nine fields in the same fixed order, with the bind flag stored as a
 * byte at the fifth position.
 */
package com.valtafen.etclibrary.entity;

import android.os.Parcel;
import android.os.Parcelable;

public class AppSdkPaymentListEntity implements Parcelable {

    private String bankBackGroundIcon;
    private String bankIcon;
    private String bankName;
    private String bankSmallBackGroundIcon;
    private boolean bind;
    private String cardNumber;
    private String channelId;
    private String remark;
    private String bankCornerMarkUrl;

    /**
     * Reads in the order writeToParcel writes. Four strings, then the bind byte, then four more
     * strings. Any change must be mirrored there.
     */
    protected AppSdkPaymentListEntity(Parcel in) {
        bankBackGroundIcon = in.readString();
        bankIcon = in.readString();
        bankName = in.readString();
        bankSmallBackGroundIcon = in.readString();
        // Non-zero means bound. The writer emits 1 for true and 0 for false, so bind = true comes
        // back true.
        bind = in.readByte() != 0;
        cardNumber = in.readString();
        channelId = in.readString();
        remark = in.readString();
        bankCornerMarkUrl = in.readString();
    }

    /**
     * Android finds this factory by the name CREATOR. The constructor is protected, so code
     * outside the package obtains instances through it.
     */
    public static final Creator<AppSdkPaymentListEntity> CREATOR = new Creator<AppSdkPaymentListEntity>() {
        @Override
        public AppSdkPaymentListEntity createFromParcel(Parcel in) {
            return new AppSdkPaymentListEntity(in);
        }

        @Override
        public AppSdkPaymentListEntity[] newArray(int size) {
            return new AppSdkPaymentListEntity[size];
        }
    };

    public String getBankBackGroundIcon() {
        return bankBackGroundIcon;
    }

    public void setBankBackGroundIcon(String bankBackGroundIcon) {
        this.bankBackGroundIcon = bankBackGroundIcon;
    }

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

    public String getBankSmallBackGroundIcon() {
        return bankSmallBackGroundIcon;
    }

    public void setBankSmallBackGroundIcon(String bankSmallBackGroundIcon) {
        this.bankSmallBackGroundIcon = bankSmallBackGroundIcon;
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

    public String getBankCornerMarkUrl() {
        return bankCornerMarkUrl;
    }

    public void setBankCornerMarkUrl(String bankCornerMarkUrl) {
        this.bankCornerMarkUrl = bankCornerMarkUrl;
    }

    /**
     * Placed after the accessors, but it still defines the wire order. Example: cardNumber is the
     * fifth string and sixth value overall, because it follows the bind byte.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(bankBackGroundIcon);
        dest.writeString(bankIcon);
        dest.writeString(bankName);
        dest.writeString(bankSmallBackGroundIcon);
        // Encodes the flag as one byte, 1 or 0, to match readByte() != 0 in the constructor.
        dest.writeByte((byte) (bind ? 1 : 0));
        dest.writeString(cardNumber);
        dest.writeString(channelId);
        dest.writeString(remark);
        dest.writeString(bankCornerMarkUrl);
    }

    /**
     * Returns 0 because none of the nine fields carries a file descriptor.
     */
    @Override
    public int describeContents() {
        return 0;
    }
}
