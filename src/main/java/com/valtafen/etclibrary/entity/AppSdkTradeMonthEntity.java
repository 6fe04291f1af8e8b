/*
 * Models one page of monthly trade data with the same layout as AppSdkTradeDataEntity. It holds
 * int rowNumber and startRecords, a SumDetailBean and a list of TraceDetailsBean rows. It differs
 * in that the develop and way fee totals and each row's fee are Strings, so any arithmetic on them
 * needs parsing first. All members are plain getters and setters, with no parcel support and no
 * derived values.
 */
package com.valtafen.etclibrary.entity;

import java.util.List;

public class AppSdkTradeMonthEntity {

    /**
     * Both paging ints default to 0 if never set.
     */
    private int rowNumber;
    private int startRecords;
    /**
     * Null until set. The list likewise starts null rather than empty.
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
     * Counts are ints but fees are Strings. A caller summing developFee and wayFee must parse
     * them, and that parse fails on null or non-numeric text.
     */
    public static class SumDetailBean {

        private int developCount;
        /**
         * Kept as text exactly as set. Because this is a String, "10" plus "5" concatenates to
         * "105" rather than adding to 15.
         */
        private String developFee;
        private int wayCount;
        private String wayFee;

        public int getDevelopCount() {
            return developCount;
        }

        public void setDevelopCount(int developCount) {
            this.developCount = developCount;
        }

        public String getDevelopFee() {
            return developFee;
        }

        public void setDevelopFee(String developFee) {
            this.developFee = developFee;
        }

        public int getWayCount() {
            return wayCount;
        }

        public void setWayCount(int wayCount) {
            this.wayCount = wayCount;
        }

        public String getWayFee() {
            return wayFee;
        }

        public void setWayFee(String wayFee) {
            this.wayFee = wayFee;
        }
    }

    /**
     * A trace row whose fields are all strings, including fee. Nothing in the class validates or
     * converts them.
     */
    public static class TraceDetailsBean {

        private String enTime;
        private String enTollStationName;
        private String exTime;
        private String exTollStationName;
        /**
         * Stored as a String here, while AppSdkTradeDataEntity.TraceDetailsBean uses int for the
         * same field name.
         */
        private String fee;
        private String paymentTime;
        private String serviceType;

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

        public String getFee() {
            return fee;
        }

        public void setFee(String fee) {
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
    }
}
