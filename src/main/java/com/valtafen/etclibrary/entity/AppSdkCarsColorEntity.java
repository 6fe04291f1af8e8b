package com.valtafen.etclibrary.entity;

/**
 * Description :                    车牌颜色；code 0 的车牌须 7 位，4 的须 8 位
 */
public class AppSdkCarsColorEntity {

    private int code;
    private String name;

    public int getCode() {
        return code;
    }

    public String getName() {
        return name;
    }
}
