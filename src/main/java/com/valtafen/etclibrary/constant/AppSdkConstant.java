/*
 * Holds static values shared across the whole process: fixed keys, message and request codes, app
 * meta-data flags, and user state. Some of that state sits in static fields and some in
 * SharedPreferences through SPUtils. The token lives in the "userLogin" file, while mobile, id,
 * user type and manager type live in the default file. getHomeFunctionListTitle and
 * getHomeFunctionListImage read user type and manager type to pick one of four title/icon array
 * pairs. getImei creates a device id on first use and returns the stored one afterwards.
 * userLogout posts a sign-out request and clears the token only when the server replies with
 * success.
 */
package com.valtafen.etclibrary.constant;

import android.text.TextUtils;

import com.blankj.utilcode.util.MetaDataUtils;
import com.blankj.utilcode.util.PhoneUtils;
import com.blankj.utilcode.util.SPUtils;
import com.blankj.utilcode.util.TimeUtils;
import com.valtafen.etclibrary.R;
import com.valtafen.etclibrary.listener.RequestServerCallBack;
import com.valtafen.etclibrary.network.ServerRequest;

import java.util.Random;
import java.util.UUID;

import org.json.JSONObject;

public class AppSdkConstant {
    public final static String encryptKey = "ENCRYPT_KEY_PLACEHOLDER";

    public static final String weiXinAppId = "WEIXIN_APP_ID_PLACEHOLDER";
    public static final String weiXinUserName = "WEIXIN_USER_NAME_PLACEHOLDER";

    private static final String randImeiprefix = "16738";

    /**
     * The message codes 1 to 9, and REQUEST_IMAGE at 10, are all distinct, though they are not
     * declared in numeric order; a new code must not reuse one of them.
     */
    public final static int DECODE = 1;
    public final static int DECODE_FAILED = 2;
    public final static int DECODE_SUCCEEDED = 3;
    public final static int LAUNCH_PRODUCT_QUERY = 4;
    public final static int QUIT = 5;
    public final static int FLASH_OPEN = 8;
    public final static int FLASH_CLOSE = 9;
    public final static int RESTART_PREVIEW = 6;
    public final static int RETURN_SCAN_RESULT = 7;

    public final static int REQUEST_IMAGE = 10;

    public static final String INTENT_ZXING_CONFIG = "zxingConfig";
    public static final String CODED_CONTENT = "codedContent";
    public static final String CODED_BITMAP = "codedBitmap";

    /**
     * Mutable static field shared by every caller in the process; it starts at 0.
     */
    public static int currentPagePosition;

    public static int MechanisePagePosition;

    //是否是SDK
    public static boolean isPackageAar(){
        // Only the exact meta-data string "true" counts; a missing entry or any other value gives
        // false.
        return "true".equals(MetaDataUtils.getMetaDataInApp("is_sdk"));
    }

    public static String setBrandId(){
        return MetaDataUtils.getMetaDataInApp("car_factory_code");
    }

    //是否是车厂
    public static boolean isCarFactoryAar(){
        return "true".equals(MetaDataUtils.getMetaDataInApp("is_car_factory"));
    }

    /**
     * Each title array is paired by index with an image array: personalTitles with
     * personalTitlesImages (8 each). Adding, removing or reordering an entry in one array needs
     * the same change in its partner.
     */
    public static String[] personalTitles = {"注册ETC","ETC解绑","支付账户","启用/停用","ETC更换","ETC检测","账单信息","发票开具"};


    /**
     * Paired with enterpriseEditionManagerImages, 5 entries each.
     */
    public static String[] enterpriseEditionManagerTitle = {"机构注册","机构信息","机构管理者","代理人列表","分支机构列表"};

    /**
     * Paired with enterpriseEditionAgentImages, 6 entries each.
     */
    public static String[] enterpriseEditionAgentTitle = {"注册ETC","挂失解挂","ETC更换","ETC检测","账单信息","开具发票"};

    /**
     * Paired with enterpriseEditionDriverImages, 5 entries each.
     */
    public static String[] enterpriseEditionDriverTitle = {"注册ETC","挂失解挂","ETC更换","ETC检测","账单信息"};

    public static int[] personalTitlesImages = {R.mipmap.svw_etc_center_register_etc,
            R.mipmap.svw_etc_center_sell_vehicle, R.mipmap.svw_etc_center_payment,
            R.mipmap.svw_etc_center_report_loss,R.mipmap.svw_etc_center_etc_replace,
            R.mipmap.svw_etc_center_etc_testing, R.mipmap.svw_etc_center_billing_information,
            R.mipmap.svw_etc_center_invoice};


    public static int[] enterpriseEditionManagerImages = {
            R.mipmap.svw_branch_registration, R.mipmap.svw_institutional_information,
            R.mipmap.svw_institutional_manager, R.mipmap.svw_list_of_agents
            , R.mipmap.svw_branch_list
    };

    public static int[] enterpriseEditionAgentImages = {
            R.mipmap.svw_etc_center_register_etc, R.mipmap.svw_etc_center_report_loss,
            R.mipmap.svw_etc_center_etc_replace, R.mipmap.svw_etc_center_etc_testing,
            R.mipmap.svw_etc_center_billing_information, R.mipmap.svw_etc_center_invoice
    };

    public static int[] enterpriseEditionDriverImages = {
            R.mipmap.svw_etc_center_register_etc, R.mipmap.svw_etc_center_report_loss,
            R.mipmap.svw_etc_center_etc_replace, R.mipmap.svw_etc_center_etc_testing,
            R.mipmap.svw_etc_center_billing_information
    };

    /**
     * Plain static default. getRoleType below works its answer out from preferences and never
     * reads this field.
     */
    public static String roleType = "0";

    public static String companyName = "";

    public static String companyIdCardNumber = "";

    /**
     * All members are static, so instances are not needed.
     */
    private AppSdkConstant() {

    }

    //imei----------
    /**
     * 获取imei
     */
    public static String getImei() {
        // The id is cached in the "imeikey" preferences file, so the value from the first call is
        // reused until that file is cleared.
        SPUtils spUtils = SPUtils.getInstance("imeikey");
        String imei = spUtils.getString("imeikey", "");
        if (TextUtils.isEmpty(imei)) {
            imei = PhoneUtils.getIMEI();
            // An empty or all-zero reading is treated as having no usable IMEI.
            if (TextUtils.isEmpty(imei) || "000000000000000".equals(imei)) {
                // 无有效imei时生成随机值
                Random dm = new Random();
                // nextInt(899999999) gives 0 to 899999998. Adding 1000000000 gives 1000000000 to
                // 1899999998, always 10 digits, so the result is the 5-character prefix plus 10
                // digits, 15 characters in all.
                imei = randImeiprefix + (dm.nextInt(899999999) + 1000000000);
            }
            spUtils.put("imeikey", imei);
        }
        return imei;
    }

    //登录信息---------
    /**
     * 获取token
     */
    public static String getToken() {
        SPUtils spUtils = SPUtils.getInstance("userLogin");
        return spUtils.getString("token");
    }

    /**
     * 保存token
     */
    public static void saveToken(String token) {
        SPUtils spUtils = SPUtils.getInstance("userLogin");
        spUtils.put("token", token);
    }

    /**
     * clearToken
     */
    public static void clearToken() {
        // Clears every entry in the "userLogin" file, not only the token key.
        SPUtils.getInstance("userLogin").clear();
    }

    /**
     * 获取mobile
     */
    public static String getMobile() {
        // Written by saveUserPhone into the default preferences file, as is the id read by getId.
        return SPUtils.getInstance().getString("mobile");
    }

    /**
     * 获取ID
     */
    public static String getId() {
        return SPUtils.getInstance().getString("id");
    }

    public static String getUserType() {
        // With nothing stored this returns "1", so a fresh install is treated as a personal user.
        return SPUtils.getInstance().getString("userType", "1");
    //  值为 '1': '个人用户','2' : '企业用户'
    }


    public static String getManagerType() {
       return SPUtils.getInstance().getString("manager");
        //1机构管理者,2经办人
    }

    public static void userLogout(){
        // A random UUID without dashes, 32 hex characters, serves as the request id, sent with the
        // current time in seconds.
        String uuid = UUID.randomUUID().toString().replace("-", "").trim();
        long timeStamp = TimeUtils.getNowMills() / 1000;
        JSONObject jsonObject = new JSONObject();
        ServerRequest request = new ServerRequest(jsonObject, ServerInterfaceConstant.appSdkSignOut, null, uuid, timeStamp);
        // Sign-out runs in the background with no loading dialog.
        request.setShowDialog(false);
        // The reply ends the local login too: the stored token is cleared once the server signs it out.
        request.setInterfaceCode(new RequestServerCallBack() {
            @Override
            public void Success(String data) {
                clearToken();
            }

            @Override
            public void Fail(int code, String message) {
            }
        });
        request.request4Post();
    }


    public static boolean getChecked() {
        return SPUtils.getInstance().getBoolean("isChecked", false);
    }

    public static void saveUserPhone(String mobile, String id) {
        SPUtils.getInstance().put("mobile", mobile);
        SPUtils.getInstance().put("id", id);
    }

    /**
     * Distinct request codes, so activity results for back, front, crop and VIN scan can be told
     * apart.
     */
    public static final int CAMERA_REQUEST_CODE_BACK = 0x378;
    public static final int CAMERA_REQUEST_CODE_FRONT = 0x3e7;
    public static final int CAMERA_REQUEST_CODE_CROP = 0x309;
    public static final int CAMERA_REQUEST_CODE_SCAN_VIN = 0x201;
    /**
     * Stays null until some caller assigns it.
     */
    public static Object companyManagerCertificatesType;

    public static String[] getHomeFunctionListTitle() {
        // User type "1" gives the personal list. Type "2" with manager "1" gives the manager list,
        // and type "2" with manager "2" gives the agent list. Anything else, such as type "2" with
        // no manager stored or another user type, falls through to the driver list.
        if (getUserType().equals("1")) {
            return personalTitles;
        } else if(getUserType().equals("2") && getManagerType().equals("1")) {
            return enterpriseEditionManagerTitle;
        }else if (getUserType().equals("2") && getManagerType().equals("2")){
            return enterpriseEditionAgentTitle;
        }else {
            return enterpriseEditionDriverTitle;
        }
    }

    public static int[] getHomeFunctionListImage() {
        // Makes the same decision as getHomeFunctionListTitle, so the icon at each index matches
        // its title.
        if (getUserType().equals("1")) {
            return personalTitlesImages;
        } else if(getUserType().equals("2") && getManagerType().equals("1")) {
            return enterpriseEditionManagerImages;
        }else if (getUserType().equals("2") && getManagerType().equals("2")){
            return enterpriseEditionAgentImages;
        }else {
            return enterpriseEditionDriverImages;
        }
    }

    public static String getRoleType() {
    // Manager type "1" maps to "0". Any other stored value, such as "2", is returned as it is.
    if ("1".equals(getManagerType())){
        return "0";
    }else {
        return getManagerType();
    }
    }
}
