/*
 * Holds only the back-side image id, which parsing sets.
 */
package com.valtafen.etclibrary.entity;

/**
 * Description :                    身份证反面 OCR 结果，只用到图片编号
 */
public class AppSdkOCRIDCardBack {

    private String imgId;

    public String getImgId() {
        return imgId;
    }
}
