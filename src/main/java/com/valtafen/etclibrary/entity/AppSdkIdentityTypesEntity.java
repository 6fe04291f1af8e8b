/*
 * Holds one identity type as a name string and a number string. Both are stored as given through
 * plain getters and setters and stay null until set.
 */
package com.valtafen.etclibrary.entity;

/**
 * Description :                    获取证件列表实体类
 */
public class AppSdkIdentityTypesEntity {

    private String identityTypeName;
    private String identityTypeNo;

    public String getIdentityTypeName() {
        return identityTypeName;
    }

    public void setIdentityTypeName(String identityTypeName) {
        this.identityTypeName = identityTypeName;
    }

    public String getIdentityTypeNo() {
        return identityTypeNo;
    }

    public void setIdentityTypeNo(String identityTypeNo) {
        this.identityTypeNo = identityTypeNo;
    }
}
