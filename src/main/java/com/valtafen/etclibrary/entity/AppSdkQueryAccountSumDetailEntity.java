/*
 * Carries four counters and fees split into way and develop, a pair of sum values, and a list of
 * AccDealDetailBean rows, and moves them through an Android Parcel. The Parcel constructor reads
 * six ints and then the list in the same order writeToParcel writes them. Because ints carry no
 * tags, swapping two writes without swapping the matching reads would silently put values into the
 * wrong fields. The getters and setters store values exactly as given.
 */
package com.valtafen.etclibrary.entity;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

public class AppSdkQueryAccountSumDetailEntity implements Parcelable {
    private int wayCount;
    private int wayFee;
    private int developCount;
    private int developFee;
    /**
     * sumCount and sumFee are stored values, not computed ones. Nothing here checks that, say,
     * wayCount 3 and developCount 2 give a sumCount of 5.
     */
    private int sumCount;
    private int sumFee;
    private List<AccDealDetailBean> tradeDetail;

    protected AppSdkQueryAccountSumDetailEntity(Parcel in) {
        wayCount = in.readInt();
        wayFee = in.readInt();
        developCount = in.readInt();
        developFee = in.readInt();
        sumCount = in.readInt();
        sumFee = in.readInt();
        // The list comes last in both directions. createTypedArrayList rebuilds each entry through
        // AccDealDetailBean.CREATOR.
        tradeDetail = in.createTypedArrayList(AccDealDetailBean.CREATOR);
    }

    public static final Creator<AppSdkQueryAccountSumDetailEntity> CREATOR = new Creator<AppSdkQueryAccountSumDetailEntity>() {
        @Override
        public AppSdkQueryAccountSumDetailEntity createFromParcel(Parcel in) {
            return new AppSdkQueryAccountSumDetailEntity(in);
        }

        @Override
        public AppSdkQueryAccountSumDetailEntity[] newArray(int size) {
            return new AppSdkQueryAccountSumDetailEntity[size];
        }
    };

    @Override
    public int describeContents() {
        // Returns 0 because no field holds a file descriptor or other special object that Parcel
        // must track.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(wayCount);
        dest.writeInt(wayFee);
        dest.writeInt(developCount);
        dest.writeInt(developFee);
        dest.writeInt(sumCount);
        dest.writeInt(sumFee);
        dest.writeTypedList(tradeDetail);
    }

    public int getWayCount() {
        return wayCount;
    }

    public void setWayCount(int wayCount) {
        this.wayCount = wayCount;
    }

    public int getWayFee() {
        return wayFee;
    }

    public void setWayFee(int wayFee) {
        this.wayFee = wayFee;
    }

    public int getDevelopCount() {
        return developCount;
    }

    public void setDevelopCount(int developCount) {
        this.developCount = developCount;
    }

    public int getDevelopFee() {
        return developFee;
    }

    public void setDevelopFee(int developFee) {
        this.developFee = developFee;
    }

    public int getSumCount() {
        return sumCount;
    }

    public void setSumCount(int sumCount) {
        this.sumCount = sumCount;
    }

    public int getSumFee() {
        return sumFee;
    }

    public void setSumFee(int sumFee) {
        this.sumFee = sumFee;
    }

    public List<AccDealDetailBean> getTradeDetail() {
        return tradeDetail;
    }

    public void setTradeDetail(List<AccDealDetailBean> tradeDetail) {
        this.tradeDetail = tradeDetail;
    }


}
