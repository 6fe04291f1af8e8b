/*
 * Holds the reply to the SMS code request. success is a plain int code, and newUser is a boolean
 * that stays false when the reply leaves it out.
 */
package com.valtafen.etclibrary.entity;

/**
 * Description :                    实名短信验证码的发送结果；success 1 为已发送，2 为手机号与预留的不一致
 */
public class AppSdkIsNewUserEntity {

    private String phoneNum;
    private int success;
    private String etcUserId;
    private boolean newUser;

    public String getPhoneNum() {
        return phoneNum;
    }

    public int getSuccess() {
        return success;
    }

    public String getEtcUserId() {
        return etcUserId;
    }

    public boolean isNewUser() {
        return newUser;
    }
}
