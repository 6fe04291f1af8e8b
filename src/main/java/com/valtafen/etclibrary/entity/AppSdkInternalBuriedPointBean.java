/*
 * Groups ten strings that describe one event record. All ten are set at once by the constructor
 * and can be changed one at a time through setters. The class has no Parcelable support, no
 * validation and no derived values.
 */
package com.valtafen.etclibrary.entity;

/**
 * No no-argument constructor is declared, so every instance needs all ten values up front.
 */
public class AppSdkInternalBuriedPointBean {

    /**
     * All ten parameters are strings in the same order as the fields, so swapped arguments still
     * compile. Field initializers run before this body, so each argument, null included, replaces
     * the field's starting value.
     */
    public AppSdkInternalBuriedPointBean(String eventModule, String eventType, String keyError, String errorMsg, String vehicleNo, String signNo, String obuNo, String obuVersion, String btStatus, String others) {
        this.eventModule = eventModule;
        this.eventType = eventType;
        this.keyError = keyError;
        this.errorMsg = errorMsg;
        this.vehicleNo = vehicleNo;
        this.signNo = signNo;
        this.obuNo = obuNo;
        this.obuVersion = obuVersion;
        this.btStatus = btStatus;
        this.others = others;
    }

    private String eventModule  = "";
    private String eventType  = "";
    private String keyError  = "";
    private String errorMsg  = "";
    private String vehicleNo  = "";
    private String signNo  = "";
    private String obuNo  = "";
    private String obuVersion  = "";
    private String btStatus  = "";
    /**
     * others is a free-form string, and this class does not interpret its contents.
     */
    private String others  = "";

    public String getEventModule() {
        return eventModule;
    }

    public void setEventModule(String eventModule) {
        this.eventModule = eventModule;
    }

    public String getEventType() {
        return eventType;
    }

    public void setEventType(String eventType) {
        this.eventType = eventType;
    }

    public String getKeyError() {
        return keyError;
    }

    public void setKeyError(String keyError) {
        this.keyError = keyError;
    }

    public String getErrorMsg() {
        return errorMsg;
    }

    public void setErrorMsg(String errorMsg) {
        this.errorMsg = errorMsg;
    }

    public String getVehicleNo() {
        return vehicleNo;
    }

    public void setVehicleNo(String vehicleNo) {
        this.vehicleNo = vehicleNo;
    }

    public String getSignNo() {
        return signNo;
    }

    public void setSignNo(String signNo) {
        this.signNo = signNo;
    }

    public String getObuNo() {
        return obuNo;
    }

    public void setObuNo(String obuNo) {
        this.obuNo = obuNo;
    }

    public String getObuVersion() {
        return obuVersion;
    }

    public void setObuVersion(String obuVersion) {
        this.obuVersion = obuVersion;
    }

    public String getBtStatus() {
        return btStatus;
    }

    public void setBtStatus(String btStatus) {
        this.btStatus = btStatus;
    }

    public String getOthers() {
        return others;
    }

    public void setOthers(String others) {
        this.others = others;
    }
}
