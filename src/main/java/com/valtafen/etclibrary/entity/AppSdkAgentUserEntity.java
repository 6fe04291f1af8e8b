/*
 * Read-only holder of one agent's name, phone number and ID-card number; the class never assigns
 * its fields, so they stay null until parsing fills them.
 */
package com.valtafen.etclibrary.entity;

/**
 * Description :                    机构代理人列表的一项（getAgentUserList 返回数组的元素）
 */
public class AppSdkAgentUserEntity {

    private String userName;
    private String phone;
    private String idcard;

    public String getUserName() {
        return userName;
    }

    public String getPhone() {
        return phone;
    }

    public String getIdcard() {
        return idcard;
    }
}
