/*
 * Read-only holder of one manager's user id, name, phone and ID-card number. The class has no
 * setters or constructor arguments, so the fields are set only by parsing.
 */
package com.valtafen.etclibrary.entity;

/**
 * Description :                    机构管理者列表的一项（getInstitutionList 返回数组的元素）
 */
public class AppSdkInstitutionEntity {

    private String userId;
    private String userName;
    private String phone;
    private String idcard;

    public String getUserId() {
        return userId;
    }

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
