/*
 * Sends analytics events through SensorsDataAPI, and holds string codes for pages, banks, failure
 * reasons and event types. UserModuleBrowsing builds a fresh set of common user fields. It takes
 * the app version and the cached name, plate and VIN from AppSdkEtcCacheDiskDataUtils. Each public
 * method adds its own fields to that set and tracks one named event. If building the JSON fails,
 * the stack trace is printed and that event is not sent.
 */
package com.valtafen.etclibrary.utils;

import com.blankj.utilcode.util.AppUtils;
import com.sensorsdata.analytics.android.sdk.SensorsDataAPI;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * ETC的神策数据埋点工具类
 */
public class AppSdkEtcBuriedPointUtils {
    /**
     * The methods accept any string and do not check their arguments against these constants.
     */
    public static final String ETC_CCB_ZH = "ETC_CCB_ZH";// 建设银行
    public static final String ETC_ICBC = "ETC_ICBC";// 工商银行
    public static final String homePoint = "100";// etc首页
    public static final String registerScanVinPoint = "101";// 注册-扫描行驶证
    public static final String etcUnbindPoint = "102";// 解除绑卡
    public static final String paymentPoint = "103";// 绑卡-支付页面
    public static final String etcReportLossPoint = "104";// etc挂失
    public static final String etcUnHookPoint = "105";// etc摘挂
    public static final String etcMakeUpPoint = "106";// etc补卡
    public static final String etcChangePoint = "107";// etc换卡
    public static final String etcCheckPoint = "108";// etc查账
    public static final String consumePoint = "109";// 消费记录
    public static final String invoicePoint = "110";// 开票
    public static final String outletInformationPoint = "111";// 网点信息
    public static final String personalInformationPoint = "112";// 账户及个人信息
    /**
     * Failure codes mix purely numeric values with one that has a letter suffix, so they have to
     * stay strings.
     */
    public static final String etcActivationDeviceBluetoothConnectionTimedOut = "51001";//设备蓝牙连接失败或者连接超时
    public static final String etcActivationMACAuthenticationFailed = "52101A";//MAC/二级认证失败
    public static final String etcActivationOtherErrors = "50000";//激活失败(其他错误)
    public static final String etcActivationDataFileApplicationFailed = "52001";//激活失败(数据文件申请失败)
    public static final String etcActivationFailedToWriteDataFile = "52102";//激活失败(数据写入失败)
    /**
     * These are numeric event type codes kept as strings.
     */
    public static final String pagerReviewEventType = "20101";//页面浏览
    public static final String deviceActivationSuccessEventType = "21406";//设备激活成功
    public static final String deviceActivationFailedEventType = "21407";//设备激活失败
    public static final String deviceChangeSuccessEventType = "22501";//设备更换成功
    public static final String deviceChangeFailedEventType = "22502";//设备更换失败
    public static final String deviceCheckSuccessEventType = "22601";//设备检测成功
    public static final String deviceCheckFailedEventType = "22602";//设备检测失败
    public static final String deviceClearSuccessEventType = "22103";//设备清除成功
    public static final String deviceClearFailedEventType = "22104";//设备清除失败

    /**
     * 功能描述 用户模块浏览通用字段格式
     */
    private static JSONObject UserModuleBrowsing() throws JSONException {
        // A new object is built on each call, so a caller's extra fields never leak into another
        // event.
        JSONObject properties = new JSONObject();
        properties.put("etc_sdk_ver", AppUtils.getAppVersionName());//当前 ETC sdk 版本号
        properties.put("svw_user_id", " UserInfo.getInstance().getUserId()");//智慧用户 ID
        properties.put("svw_mobile", "UserInfo.getInstance().getMobile()");//登录手机号
        // Values are read from the cache at call time. In Android's org.json, putting a null value
        // removes the key, so an empty cache field is left out.
        properties.put("real_name", AppSdkEtcCacheDiskDataUtils.getInstance().getUserName());//车主姓名
        properties.put("plate_number", AppSdkEtcCacheDiskDataUtils.getInstance().getPlateNo());//车牌
        properties.put("vin", AppSdkEtcCacheDiskDataUtils.getInstance().getVin());//车主 VIN 码
        return properties;
    }

    /**
     * 功能描述 用户模块浏览事件
     */
    public static void appSdkPoint(String page) {
        try {
            JSONObject properties = UserModuleBrowsing();
            properties.put("etc_page", page);//当前页面事件页面归属
            // obu_id is added here and in the activation event, but not in the bank-sign event.
            properties.put("obu_id", AppSdkEtcCacheDiskDataUtils.getInstance().getObuNo());//当前登录用户 OBU 号
            SensorsDataAPI.sharedInstance().track("etc_user_module_views", properties);
        } catch (JSONException e) {
            // The exception is only printed, so the event is silently dropped and the caller is
            // not told.
            e.printStackTrace();
        }
    }

    /**
     * 功能描述 用户支付签约银行页面
     */
    public static void appSdkPaymentPoint(String accredit_channel) {
        try {
            JSONObject properties = UserModuleBrowsing();
            // sign_bank is the only field this event adds on top of the common ones.
            properties.put("sign_bank", accredit_channel);//当前支付签约银行类型
            SensorsDataAPI.sharedInstance().track("etc_user_bank_sign", properties);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * 功能描述 ETC 设备激活
     */
    public static void appSdkEtcDeviceActivate(boolean activate_result, String failure_code) {
        try {
            JSONObject properties = UserModuleBrowsing();
            properties.put("obu_id", AppSdkEtcCacheDiskDataUtils.getInstance().getObuNo());//当前登录用户 OBU 号
            // The flag is stored as a JSON boolean, not a string.
            properties.put("activate_result", activate_result);//是否激活成功
            // On success a caller can pass null here, and the failure_code key is then omitted
            // instead of sent empty.
            properties.put("failure_code", failure_code);//激活失败原因码
            SensorsDataAPI.sharedInstance().track("etc_device_activate", properties);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
}
