/*
 * Read-only holder of one enterprise signing bank's id, name and URL string; only parsing sets the
 * fields, never this class.
 */
package com.valtafen.etclibrary.entity;

/**
 * Description :                    企业签约银行列表的一项（getSignBankList）；id 是银行编码，如 ETC_ICBC
 */
public class AppSdkEnterpriseBankList {

    private String id;
    private String bankName;
    private String bankUrl;

    public String getId() {
        return id;
    }

    public String getBankName() {
        return bankName;
    }

    public String getBankUrl() {
        return bankUrl;
    }
}
