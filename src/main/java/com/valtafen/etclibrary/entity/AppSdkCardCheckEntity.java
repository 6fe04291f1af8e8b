/*
 * Holds a single boolean status flag, which stays false until setCardStatus assigns it.
 */
package com.valtafen.etclibrary.entity;

/**
 * Description :       检查用户身份证是否激活
 */
public class AppSdkCardCheckEntity {

    private boolean cardStatus;

    public boolean isCardStatus() {
        return cardStatus;
    }

    public void setCardStatus(boolean cardStatus) {
        this.cardStatus = cardStatus;
    }
}
