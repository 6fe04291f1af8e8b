/*
 * Plain holder for three strings with getters and setters. Each value is stored exactly as given,
 * with no parsing, so null or any text passes through.
 */
package com.valtafen.etclibrary.entity;

/**
 * Description :               获取加密文件信息
 */
public class AppSdkDataEncryption {

    private String MAC;
    private String Len;
    private String EncData;

    public String getMAC() {
        return MAC;
    }

    public void setMAC(String MAC) {
        this.MAC = MAC;
    }

    public String getLen() {
        return Len;
    }

    public void setLen(String Len) {
        this.Len = Len;
    }

    public String getEncData() {
        return EncData;
    }

    public void setEncData(String EncData) {
        this.EncData = EncData;
    }
}
