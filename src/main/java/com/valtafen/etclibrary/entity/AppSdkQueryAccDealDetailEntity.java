/*
 * Holds one page of account deal records (rowNumber and startRecords as strings, plus a list of
 * AccDealDetailBean entries) and carries them between Android components through a Parcel.
 * writeToParcel and the protected Parcel constructor must read and write the fields in the same
 * order, because Parcel values are positional and carry no names. CREATOR is the hook the
 * framework uses to rebuild an instance on the receiving side.
 */
package com.valtafen.etclibrary.entity;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

public class AppSdkQueryAccDealDetailEntity implements Parcelable {
    private String rowNumber;
    private String startRecords;
    private List<AccDealDetailBean> tradeDetail;

    /**
     * Reads the fields in exactly the order writeToParcel writes them: two strings, then the list.
     * A null list written by writeTypedList comes back as null here, not as an empty list.
     */
    protected AppSdkQueryAccDealDetailEntity(Parcel in) {
        rowNumber = in.readString();
        startRecords = in.readString();
        tradeDetail = in.createTypedArrayList(AccDealDetailBean.CREATOR);
    }

    /**
     * Parcelable needs this static CREATOR. createFromParcel hands the Parcel to the protected
     * constructor, and newArray only allocates an empty array of the requested size.
     */
    public static final Creator<AppSdkQueryAccDealDetailEntity> CREATOR = new Creator<AppSdkQueryAccDealDetailEntity>() {
        @Override
        public AppSdkQueryAccDealDetailEntity createFromParcel(Parcel in) {
            return new AppSdkQueryAccDealDetailEntity(in);
        }

        @Override
        public AppSdkQueryAccDealDetailEntity[] newArray(int size) {
            return new AppSdkQueryAccDealDetailEntity[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(rowNumber);
        dest.writeString(startRecords);
        dest.writeTypedList(tradeDetail);
    }


    public String getRowNumber() {
        return rowNumber;
    }

    public void setRowNumber(String rowNumber) {
        this.rowNumber = rowNumber;
    }

    public String getStartRecords() {
        return startRecords;
    }

    public void setStartRecords(String startRecords) {
        this.startRecords = startRecords;
    }

    public List<AccDealDetailBean> getTradeDetail() {
        return tradeDetail;
    }

    public void setTradeDetail(List<AccDealDetailBean> tradeDetail) {
        this.tradeDetail = tradeDetail;
    }


}
