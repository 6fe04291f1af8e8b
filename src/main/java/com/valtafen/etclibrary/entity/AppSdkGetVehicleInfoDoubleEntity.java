/*
 * Holds two strings, declen and decData, with getters and setters. declen is stored as text, so a
 * caller that needs a number must parse it.
 */
package com.valtafen.etclibrary.entity;

/**
 * Description :                      获取车辆信息加密文件
 */
public class AppSdkGetVehicleInfoDoubleEntity {

    private String declen;
    private String decData;

    public String getDeclen() {
        return declen;
    }

    public void setDeclen(String declen) {
        this.declen = declen;
    }

    public String getDecData() {
        return decData;
    }

    public void setDecData(String decData) {
        this.decData = decData;
    }
}
