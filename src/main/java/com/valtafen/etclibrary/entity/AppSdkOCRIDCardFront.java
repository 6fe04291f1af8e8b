/*
 * Holds an ID-card front OCR reply: the image id, plus a nested object with the recognised number,
 * name, address, sex, nation and birth, all as strings. The nested object is null when the reply
 * omits it, so check it before reading its fields.
 */
package com.valtafen.etclibrary.entity;

/**
 * Description :                    身份证正面 OCR 结果：图片编号与识别出的证件信息
 */
public class AppSdkOCRIDCardFront {

    private String imgId;
    private IdCardOCRRespBean idCardOCRResp;

    public String getImgId() {
        return imgId;
    }

    public IdCardOCRRespBean getIdCardOCRResp() {
        return idCardOCRResp;
    }

    /**
     * Birth is kept as the string received; nothing here parses it as a date.
     */
    public static class IdCardOCRRespBean {

        private String idNum;
        private String name;
        private String address;
        private String sex;
        private String nation;
        private String birth;

        public String getIdNum() {
            return idNum;
        }

        public String getName() {
            return name;
        }

        public String getAddress() {
            return address;
        }

        public String getSex() {
            return sex;
        }

        public String getNation() {
            return nation;
        }

        public String getBirth() {
            return birth;
        }
    }
}
