/*
 * Read-only holder of a vehicle brand. useVinCheck is kept as a String, not a boolean, and
 * btNamePattern as one unsplit string, so callers compare and split them themselves.
 */
package com.valtafen.etclibrary.entity;

/**
 * Description :                    车辆品牌；useVinCheck 为 "1" 时走 VIN 校验，btNamePattern 是逗号分隔的蓝牙设备名
 */
public class AppSdkVehicleTypeEntity {

    private String id;
    private String brandName;
    private String useVinCheck;
    private String btNamePattern;

    public String getId() {
        return id;
    }

    public String getBrandName() {
        return brandName;
    }

    public String getUseVinCheck() {
        return useVinCheck;
    }

    public String getBtNamePattern() {
        return btNamePattern;
    }
}
