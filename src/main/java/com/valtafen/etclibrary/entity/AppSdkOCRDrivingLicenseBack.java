/*
 * Plain beans for the response to reading the back of a vehicle licence. The top level holds a
 * media number, an image id and a nested response. That response holds a back-side bean, an
 * untyped front-side value, a request id and two untyped warning lists. None of these classes is
 * Parcelable. The only way they get data is through the default constructors and the setters, and
 * the code shown has no logic besides field access.
 */
package com.valtafen.etclibrary.entity;

import java.util.List;

/**
 * Top-level bean. Every field stays null until a setter assigns it.
 */
public class AppSdkOCRDrivingLicenseBack {

    private String etcMediaNo;
    private String imgId;
    /**
     * Nested response. It is null when the response was never assigned, so callers must check it
     * before reaching into backInfo.
     */
    private VehicleLicenseOCRResponseBean vehicleLicenseOCRResponse;

    public String getEtcMediaNo() {
        return etcMediaNo;
    }

    public void setEtcMediaNo(String etcMediaNo) {
        this.etcMediaNo = etcMediaNo;
    }

    public String getImgId() {
        return imgId;
    }

    public void setImgId(String imgId) {
        this.imgId = imgId;
    }

    public VehicleLicenseOCRResponseBean getVehicleLicenseOCRResponse() {
        return vehicleLicenseOCRResponse;
    }

    public void setVehicleLicenseOCRResponse(VehicleLicenseOCRResponseBean vehicleLicenseOCRResponse) {
        this.vehicleLicenseOCRResponse = vehicleLicenseOCRResponse;
    }

    /**
     * Groups the recognised back-side fields with request metadata and warning lists.
     */
    public static class VehicleLicenseOCRResponseBean {

        private BackInfoBean backInfo;
        /**
         * Typed as Object, so any value can be stored. Callers must cast or inspect it before use.
         */
        private Object frontInfo;
        private String requestId;
        /**
         * Element type is unknown (List<?>). Elements can be read only as Object, and nothing
         * except null can be added through this reference.
         */
        private List<?> recognizeWarnCode;
        /**
         * Kept separate from recognizeWarnCode. Nothing in this class ties the two lists together
         * or keeps their sizes equal.
         */
        private List<?> recognizeWarnMsg;

        public BackInfoBean getBackInfo() {
            return backInfo;
        }

        public void setBackInfo(BackInfoBean backInfo) {
            this.backInfo = backInfo;
        }

        public Object getFrontInfo() {
            return frontInfo;
        }

        public void setFrontInfo(Object frontInfo) {
            this.frontInfo = frontInfo;
        }

        public String getRequestId() {
            return requestId;
        }

        public void setRequestId(String requestId) {
            this.requestId = requestId;
        }

        public List<?> getRecognizeWarnCode() {
            return recognizeWarnCode;
        }

        public void setRecognizeWarnCode(List<?> recognizeWarnCode) {
            this.recognizeWarnCode = recognizeWarnCode;
        }

        public List<?> getRecognizeWarnMsg() {
            return recognizeWarnMsg;
        }

        public void setRecognizeWarnMsg(List<?> recognizeWarnMsg) {
            this.recognizeWarnMsg = recognizeWarnMsg;
        }

        /**
         * Back-side fields, all held as String, including the weights and sizes. Callers must
         * parse them before doing any numeric comparison.
         */
        public static class BackInfoBean {

            private String allowNum;
            /**
             * Text such as a weight with units is stored as given. No parsing or checking is done
             * here.
             */
            private String curbWeight;
            private String externalSize;
            private String fileNo;
            private String loadQuality;
            private String marks;
            private String plateNo;
            private String record;
            private String totalMass;
            private String totalQuasiMass;

            public String getAllowNum() {
                return allowNum;
            }

            public void setAllowNum(String allowNum) {
                this.allowNum = allowNum;
            }

            public String getCurbWeight() {
                return curbWeight;
            }

            public void setCurbWeight(String curbWeight) {
                this.curbWeight = curbWeight;
            }

            public String getExternalSize() {
                return externalSize;
            }

            public void setExternalSize(String externalSize) {
                this.externalSize = externalSize;
            }

            public String getFileNo() {
                return fileNo;
            }

            public void setFileNo(String fileNo) {
                this.fileNo = fileNo;
            }

            public String getLoadQuality() {
                return loadQuality;
            }

            public void setLoadQuality(String loadQuality) {
                this.loadQuality = loadQuality;
            }

            public String getMarks() {
                return marks;
            }

            public void setMarks(String marks) {
                this.marks = marks;
            }

            public String getPlateNo() {
                return plateNo;
            }

            public void setPlateNo(String plateNo) {
                this.plateNo = plateNo;
            }

            public String getRecord() {
                return record;
            }

            public void setRecord(String record) {
                this.record = record;
            }

            public String getTotalMass() {
                return totalMass;
            }

            public void setTotalMass(String totalMass) {
                this.totalMass = totalMass;
            }

            public String getTotalQuasiMass() {
                return totalQuasiMass;
            }

            public void setTotalQuasiMass(String totalQuasiMass) {
                this.totalQuasiMass = totalQuasiMass;
            }
        }
    }
}
