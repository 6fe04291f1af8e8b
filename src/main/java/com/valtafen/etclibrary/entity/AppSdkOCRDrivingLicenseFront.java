/*
 * Holds a driving-licence front-page OCR reply in three layers: the image id at top level, a
 * response object, and inside it the front-page fields such as plate number, owner, vehicle type,
 * VIN and dates. Every field is a String kept as received, dates included. Either nested object is
 * null when the reply omits it. A caller reaching getVehicleLicenseOCRResponse().getFrontInfo()
 * must therefore check both levels.
 */
package com.valtafen.etclibrary.entity;

/**
 * Description :                    行驶证正页 OCR 结果：图片编号与识别出的正页信息
 */
public class AppSdkOCRDrivingLicenseFront {

    private String imgId;
    private VehicleLicenseOCRResponseBean vehicleLicenseOCRResponse;

    public String getImgId() {
        return imgId;
    }

    public VehicleLicenseOCRResponseBean getVehicleLicenseOCRResponse() {
        return vehicleLicenseOCRResponse;
    }

    /**
     * Only wraps frontInfo and adds no fields of its own.
     */
    public static class VehicleLicenseOCRResponseBean {

        private FrontInfoBean frontInfo;

        public FrontInfoBean getFrontInfo() {
            return frontInfo;
        }

        /**
         * Front-page fields as plain strings. None are parsed or validated here, so an empty or
         * missing value reaches callers unchanged.
         */
        public static class FrontInfoBean {

            private String plateNo;
            private String owner;
            private String vehicleType;
            private String useCharacter;
            private String engineNo;
            private String vin;
            private String registerDate;
            private String issueDate;
            private String address;
            private String model;
            private String seal;

            public String getPlateNo() {
                return plateNo;
            }

            public String getOwner() {
                return owner;
            }

            public String getVehicleType() {
                return vehicleType;
            }

            public String getUseCharacter() {
                return useCharacter;
            }

            public String getEngineNo() {
                return engineNo;
            }

            public String getVin() {
                return vin;
            }

            public String getRegisterDate() {
                return registerDate;
            }

            public String getIssueDate() {
                return issueDate;
            }

            public String getAddress() {
                return address;
            }

            public String getModel() {
                return model;
            }

            public String getSeal() {
                return seal;
            }
        }
    }
}
