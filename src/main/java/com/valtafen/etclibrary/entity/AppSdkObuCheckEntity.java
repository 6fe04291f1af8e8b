/*
 * Holds a single boolean status flag with a getter and setter, and it defaults to false until set.
 */
package com.valtafen.etclibrary.entity;

public class AppSdkObuCheckEntity {

    private boolean obuStatus;

    public boolean isObuStatus() {
        return obuStatus;
    }

    public void setObuStatus(boolean obuStatus) {
        this.obuStatus = obuStatus;
    }

}
