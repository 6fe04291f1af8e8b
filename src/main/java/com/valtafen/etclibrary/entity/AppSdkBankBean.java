/*
 * Read-only holder of one bank's id, display name and icon; nothing in the class assigns the
 * fields, so only parsing sets them.
 */
package com.valtafen.etclibrary.entity;

/**
 * Description :                    个人签约银行列表的一项（getBankList）；id 是签约渠道编码，icon 是图标地址
 */
public class AppSdkBankBean {

    private String id;
    private String name;
    private String icon;

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getIcon() {
        return icon;
    }
}
