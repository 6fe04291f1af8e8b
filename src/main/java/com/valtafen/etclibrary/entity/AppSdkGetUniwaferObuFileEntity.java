/*
 * Holds a single MAC string with a getter and setter, and the value is stored exactly as given.
 */
package com.valtafen.etclibrary.entity;

/**
 * Description :                UniWafer 网点写obu加密文件入参
 */
public class AppSdkGetUniwaferObuFileEntity {

    private String MAC;

    public String getMAC() {
        return MAC;
    }

    public void setMAC(String MAC) {
        this.MAC = MAC;
    }
}
