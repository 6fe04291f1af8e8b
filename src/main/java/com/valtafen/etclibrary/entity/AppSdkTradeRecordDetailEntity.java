/*
 * Holds one trade record: entry and exit times and toll station names as strings, plus four int
 * amounts called fee, payFee, discountFee and transFee. It only stores and returns values through
 * getters and setters. There is no parcel support and no arithmetic among the amounts.
 */
package com.valtafen.etclibrary.entity;

public class AppSdkTradeRecordDetailEntity {

    private String enTime;
    private String enTollStationName;
    private String exTime;
    private String exTollStationName;
    /**
     * The four amounts are independent stored ints. Nothing here enforces a relation such as
     * payFee being fee minus discountFee, and each defaults to 0 until set.
     */
    private int fee;
    private int payFee;
    private int discountFee;
    private int transFee;

    public String getEnTime() {
        return enTime;
    }

    public void setEnTime(String enTime) {
        this.enTime = enTime;
    }

    public String getEnTollStationName() {
        return enTollStationName;
    }

    public void setEnTollStationName(String enTollStationName) {
        this.enTollStationName = enTollStationName;
    }

    public String getExTime() {
        return exTime;
    }

    public void setExTime(String exTime) {
        this.exTime = exTime;
    }

    public String getExTollStationName() {
        return exTollStationName;
    }

    public void setExTollStationName(String exTollStationName) {
        this.exTollStationName = exTollStationName;
    }

    public int getFee() {
        return fee;
    }

    public void setFee(int fee) {
        this.fee = fee;
    }

    public int getPayFee() {
        return payFee;
    }

    public void setPayFee(int payFee) {
        this.payFee = payFee;
    }

    public int getDiscountFee() {
        return discountFee;
    }

    public void setDiscountFee(int discountFee) {
        this.discountFee = discountFee;
    }

    public int getTransFee() {
        return transFee;
    }

    public void setTransFee(int transFee) {
        this.transFee = transFee;
    }
}
