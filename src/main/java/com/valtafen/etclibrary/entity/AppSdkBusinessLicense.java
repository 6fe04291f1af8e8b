/*
 * Holds a business-licence OCR reply: the image id at top level, and the recognised name and
 * registration number in a nested object. That object is null when the reply lacks it, so callers
 * check it before reading its fields.
 */
package com.valtafen.etclibrary.entity;

/**
 * Description :                    营业执照 OCR 结果：图片编号与识别出的名称、注册号
 */
public class AppSdkBusinessLicense {

    private String imgId;
    private BizLicenseOCRResponseBean bizLicenseOCRResponse;

    public String getImgId() {
        return imgId;
    }

    public BizLicenseOCRResponseBean getBizLicenseOCRResponse() {
        return bizLicenseOCRResponse;
    }

    public static class BizLicenseOCRResponseBean {

        private String name;
        private String regNum;

        public String getName() {
            return name;
        }

        public String getRegNum() {
            return regNum;
        }
    }
}
