/*
 * Models one page of trade data: rowNumber and startRecords as ints, a SumDetailBean holding int
 * counts and fees, and a list of TraceDetailsBean rows, each with entry and exit times, station
 * names, an int fee, a payment time and a service type. Everything is plain getters and setters
 * with no Parcelable support and no computation. AppSdkTradeMonthEntity has the same shape, but
 * this class keeps fee values as int where that one uses String.
 */
package com.valtafen.etclibrary.entity;

import java.util.List;

public class AppSdkTradeDataEntity {

    /**
     * Primitive ints default to 0 when no value is set.
     */
    private int rowNumber;
    private int startRecords;
    /**
     * Reference fields stay null until set, so callers must check sumDetail and traceDetails
     * before use.
     */
    private SumDetailBean sumDetail;
    private List<TraceDetailsBean> traceDetails;

    public int getRowNumber() {
        return rowNumber;
    }

    public void setRowNumber(int rowNumber) {
        this.rowNumber = rowNumber;
    }

    public int getStartRecords() {
        return startRecords;
    }

    public void setStartRecords(int startRecords) {
        this.startRecords = startRecords;
    }

    public SumDetailBean getSumDetail() {
        return sumDetail;
    }

    public void setSumDetail(SumDetailBean sumDetail) {
        this.sumDetail = sumDetail;
    }

    public List<TraceDetailsBean> getTraceDetails() {
        return traceDetails;
    }

    public void setTraceDetails(List<TraceDetailsBean> traceDetails) {
        this.traceDetails = traceDetails;
    }

    /**
     * Count and fee totals for the way and develop categories, all as ints. No total field exists
     * here, and the class derives none.
     */
    public static class SumDetailBean {

        private int developCount;
        private int developFee;
        private int wayCount;
        private int wayFee;

        public int getDevelopFee() {
            return developFee;
        }

        public void setDevelopFee(int developFee) {
            this.developFee = developFee;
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
    }

    /**
     * One trace row. Times are kept as strings in whatever format the source supplies, and nothing
     * here parses or compares them.
     */
    public static class TraceDetailsBean {

        private String enTime;
        private String enTollStationName;
        private String exTime;
        private String exTollStationName;
        /**
         * An int fee. Compare AppSdkTradeMonthEntity.TraceDetailsBean, which holds fee as a
         * String.
         */
        private int fee;
        private String paymentTime;
        private String serviceType;

        public int getFee() {
            return fee;
        }

        public void setFee(int fee) {
            this.fee = fee;
        }

        public String getPaymentTime() {
            return paymentTime;
        }

        public void setPaymentTime(String paymentTime) {
            this.paymentTime = paymentTime;
        }

        public String getServiceType() {
            return serviceType;
        }

        public void setServiceType(String serviceType) {
            this.serviceType = serviceType;
        }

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
    }
}
