package com.valtafen.etclibrary.entity;

/**
 * Description :                    用户证书；endDate 是到期时间（毫秒时间戳），存入 SP 后按 long 读回
 */
public class AppSdkUserCertificateEntity {

    private String licence;
    private long endDate;

    public String getLicence() {
        return licence;
    }

    public long getEndDate() {
        return endDate;
    }
}
