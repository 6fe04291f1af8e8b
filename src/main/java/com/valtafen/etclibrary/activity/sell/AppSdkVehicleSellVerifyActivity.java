/*
 * Verifies the vehicle owner by SMS code before an ETC unbind (vehicle sale) is sent, then either
 * routes to the OBU clean screen or submits the sale itself. The phone number is taken from cached
 * user info. The get-code button starts a 60-second countdown and sends the SMS request. The next
 * button checks for a six-digit code and sends the verification request. All three server requests
 * report back to the shared Success and Fail callbacks, which dispatch on the requestCode field,
 * so each request must set it before sending. A verified owner goes to the clean screen through
 * location-permission and BLE checks when obuStep is "3"; otherwise the sale request runs and its
 * outcome opens the result screen.
 */
package com.valtafen.etclibrary.activity.sell;

import android.app.Activity;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import com.blankj.utilcode.util.BarUtils;
import com.blankj.utilcode.util.PermissionUtils;
import com.blankj.utilcode.util.RegexUtils;
import com.blankj.utilcode.util.TimeUtils;
import com.blankj.utilcode.util.UtilsTransActivity;
import com.valtafen.etclibrary.R;
import com.valtafen.etclibrary.activity.base.AppSdkBaseActivity;
import com.valtafen.etclibrary.constant.AppSdkConstant;
import com.valtafen.etclibrary.constant.ServerInterfaceConstant;
import com.valtafen.etclibrary.databinding.ActivityAppSdkVehicleSellVerifyBinding;
import com.valtafen.etclibrary.entity.AppSdkInternalBuriedPointBean;
import com.valtafen.etclibrary.entity.AppSdkUserInfoFullEntity;
import com.valtafen.etclibrary.listener.RequestServerCallBack;
import com.valtafen.etclibrary.network.ServerRequest;
import com.valtafen.etclibrary.utils.AppSdkEtcActivityStackManager;
import com.valtafen.etclibrary.utils.AppSdkEtcBuriedPointUtils;
import com.valtafen.etclibrary.utils.AppSdkEtcCacheDiskDataUtils;
import com.valtafen.etclibrary.utils.AppSdkEtcCustomUtils;
import com.valtafen.etclibrary.utils.AppSdkEtcDialogHelper;
import com.valtafen.etclibrary.utils.AppSdkEtcFontsUtils;
import com.valtafen.etclibrary.utils.AppSdkEtcInternalBuriedPointUtils;
import com.valtafen.etclibrary.utils.RequestServerDialog;
import com.valtafen.etclibrary.utils.SignUtils;
import com.valtafen.etclibrary.utils.TimeCountDown;

import java.lang.ref.WeakReference;
import java.util.HashMap;
import java.util.List;
import java.util.UUID;

import org.json.JSONObject;

/**
 * 卖车验证车主
 */
public class AppSdkVehicleSellVerifyActivity extends AppSdkBaseActivity implements View.OnClickListener, RequestServerCallBack, TextWatcher, View.OnFocusChangeListener {
    /**
     * Inflated first in onCreate; every view access goes through it, so it must exist before
     * setStatusBarInfo and initListener run.
     */
    private ActivityAppSdkVehicleSellVerifyBinding activityAppSdkVehicleSellVerifyBinding;

    /**
     * 验证车主的获取验证码的倒计时
     */
    private TimeCountDown timeCountDown;

    /**
     * Set once in initListener and sent unformatted in both the SMS and the verify request; it is
     * an empty string when no user info is cached.
     */
    private String phoneNumber;

    /**
     * 请求服务器的标志
     */
    private int requestCode;

    /**
     * 获取验证码的请求是否还未返回
     */
    private boolean smsCodeRequesting;

    /**
     * OBU步骤
     */
    private String obuStep;

    /**
     * 车牌号码
     */
    private String plateNo;

    /**
     * 支付渠道名称
     */
    private String bankName;

    /**
     * 定制的字体
     */
    private Typeface qihei, vw;

    /**
     * 蓝牙适配器
     */
    private BluetoothAdapter mBluetoothAdapter;
    /**
     * Matched in onActivityResult to recognise the result of a Bluetooth enable request.
     */
    private final int BLUETOOTH_REQUEST_CODE_ENABLE = 777;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        activityAppSdkVehicleSellVerifyBinding = ActivityAppSdkVehicleSellVerifyBinding.inflate(LayoutInflater.from(this));
        setContentView(activityAppSdkVehicleSellVerifyBinding.getRoot());
        // A weak reference lets the stack manager track this screen without keeping it reachable
        // after it finishes.
        AppSdkEtcActivityStackManager.getInstance().addActivity(new WeakReference<>(this));
        // When the extra is absent this is null, "3".equals(null) is false, and a verified code
        // leads straight to the sale request.
        obuStep = getIntent().getStringExtra("obuStep");
        setStatusBarInfo();
        initListener();
        AppSdkEtcCustomUtils.setEditTextHintSize(activityAppSdkVehicleSellVerifyBinding.etclibraryEtdVin, "请输入验证码", 14);
        qihei = AppSdkEtcFontsUtils.getInstance().getFontsTypeFace60s();
        // Both fonts must be loaded before the user types, because checkInputInfo swaps between
        // them on every edit.
        vw = AppSdkEtcFontsUtils.getInstance().getFontsTypeFaceVwRegular();
        //上传页面埋点
        final AppSdkInternalBuriedPointBean appSdkInternalBuriedPointBean = new AppSdkInternalBuriedPointBean("102", "20101", "", "", AppSdkEtcCacheDiskDataUtils.getInstance().getPlateNo(), "", AppSdkEtcCacheDiskDataUtils.getInstance().getObuNo(), "", "", "");
        // Records the page event together with the cached plate and OBU numbers before any user
        // action.
        AppSdkEtcInternalBuriedPointUtils.getInstance().requestServerSaveEventInfo(appSdkInternalBuriedPointBean);

        AppSdkEtcBuriedPointUtils.appSdkPoint("102");
    }

    /**
     * 设置状态栏的信息
     */
    private void setStatusBarInfo() {
        // The cast assumes the top bar sits in a LinearLayout; the status bar height becomes its
        // top margin so the bar is drawn below the status bar.
        LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) activityAppSdkVehicleSellVerifyBinding.etclibraryTopbar.getLayoutParams();
        layoutParams.topMargin = BarUtils.getStatusBarHeight();
        activityAppSdkVehicleSellVerifyBinding.etclibraryTopbar.setLayoutParams(layoutParams);
        activityAppSdkVehicleSellVerifyBinding.etclibraryTopbar.getTitleButton().setText("ETC解绑");
        activityAppSdkVehicleSellVerifyBinding.etclibraryTopbar.getLeftButton().setImageResource(R.mipmap.svw_icon_header_back);
        // The back arrow goes through onViewClick, which finishes the screen.
        activityAppSdkVehicleSellVerifyBinding.etclibraryTopbar.getLeftButton().setOnClickListener(this);
    }

    /**
     * Runs on both gaining and losing focus, so any focus change on the code field clears the
     * error state set in onViewClick.
     */
    @Override
    public void onFocusChange(View v, boolean hasFocus) {
        //验证码
        if (v.getId() == R.id.etclibrary_etd_vin) {
            //当车辆验证码的错误信息，开启时，获取焦点即隐藏错误信息
            activityAppSdkVehicleSellVerifyBinding.etclibraryEtdVinError.setVisibility(View.INVISIBLE);
            // Restores the neutral underline colour in place of the red one used for the error.
            activityAppSdkVehicleSellVerifyBinding.etclibraryViewVin.setBackgroundColor(Color.parseColor("#FFDFE4E8"));
        }
    }

    /**
     * 初始化添加监听
     */
    private void initListener() {
        // For a real-name-checked user the ETC phone number is used, otherwise the account mobile;
        // with no cached entity the number stays empty.
        AppSdkUserInfoFullEntity appSdkUserInfoFullEntity = AppSdkEtcCacheDiskDataUtils.getInstance().getAppSdkUserInfoFullEntity();
        if (null == appSdkUserInfoFullEntity) {
            phoneNumber = "";
        } else {
            phoneNumber = appSdkUserInfoFullEntity.isRealCheck() ? appSdkUserInfoFullEntity.getEtcPhoneNum() : appSdkUserInfoFullEntity.getMobile();
        }
        activityAppSdkVehicleSellVerifyBinding.etclibraryBtnNext.setOnClickListener(this);
        activityAppSdkVehicleSellVerifyBinding.etclibraryTvVerifyOwnerEtcGetSmsCode.setOnClickListener(this);
        activityAppSdkVehicleSellVerifyBinding.etclibraryEdtOwnerPhone.setTypeface(AppSdkEtcFontsUtils.getInstance().getFontsTypeFaceVwRegular());
        // Shows the number as SignUtils.mobilePhone formats it, while requests keep the raw
        // phoneNumber.
        activityAppSdkVehicleSellVerifyBinding.etclibraryEdtOwnerPhone.setText(SignUtils.mobilePhone(phoneNumber));
        activityAppSdkVehicleSellVerifyBinding.etclibraryEtdVin.addTextChangedListener(this);
        activityAppSdkVehicleSellVerifyBinding.etclibraryEtdVin.setOnFocusChangeListener(this);
        // 60000 ms total with a 1000 ms tick gives sixty one-second steps, driven on the get-code
        // text view.
        timeCountDown = new TimeCountDown(60000L, 1000L, activityAppSdkVehicleSellVerifyBinding.etclibraryTvVerifyOwnerEtcGetSmsCode, this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The null check covers a destroy that happens before initListener created the countdown.
        if (null != timeCountDown) {
            timeCountDown.cancel();
            timeCountDown = null;
        }
    }

    /**
     * 发送卖车验证码
     */
    private void sendSdkVerifyOwnerGetSMSCode() {
        // The countdown starts before the request is sent, and a failed request does not stop it.
        timeCountDown.start();
        // Success and Fail are shared by all three requests and dispatch on this field, so it must
        // be set before each request is sent. A newer request overwrites it, so the code check is
        // not sent while this request is still pending.
        requestCode = 1;
        // Cleared by Success or Fail only while requestCode is still 1; until then,
        // sendSdkVerifyOwner returns without sending.
        smsCodeRequesting = true;
        // The request id is a random UUID with its four hyphens removed (32 characters); the
        // timestamp is in whole seconds.
        final String requestId = UUID.randomUUID().toString().replace("-", "").trim();
        final long requestTimestamp = TimeUtils.getNowMills() / 1000L;
        HashMap<String, Object> comReqConditionHmap = new HashMap<>();
        // The same vType value is also sent with the code check.
        comReqConditionHmap.put("mobile", phoneNumber);
        comReqConditionHmap.put("vType", "verifyOwner");
        JSONObject jsonObject = new JSONObject(comReqConditionHmap);
        final ServerRequest serverRequest = new ServerRequest(jsonObject, ServerInterfaceConstant.appSdkGetSMSCode, this, requestId, requestTimestamp);
        serverRequest.setInterfaceCode(this);
        serverRequest.request4Post();
    }

    /**
     * 发送验证码校验
     */
    private void sendSdkVerifyOwner() {
        // While the SMS request is pending, tapping next does nothing and shows no message.
        if (smsCodeRequesting) {
            return;
        }
        // Routes the reply to case 2 of Success, or to the dialog branch of Fail.
        requestCode = 2;
        final String requestId = UUID.randomUUID().toString().replace("-", "").trim();
        final long requestTimestamp = TimeUtils.getNowMills() / 1000L;
        HashMap<String, Object> comReqConditionHmap = new HashMap<>();
        // The vehicle is looked up in the cache by the shared currentPagePosition, so it must
        // point at the vehicle being sold.
        comReqConditionHmap.put("vehicleId", AppSdkEtcCacheDiskDataUtils.getInstance().getVehiclesBean4Position(AppSdkConstant.currentPagePosition).getVehicleId());
        comReqConditionHmap.put("ownerMobile", phoneNumber);
        // The code is trimmed the same way onViewClick trims it before checking for six digits.
        comReqConditionHmap.put("vCode", activityAppSdkVehicleSellVerifyBinding.etclibraryEtdVin.getText().toString().trim());
        comReqConditionHmap.put("vType", "verifyOwner");
        comReqConditionHmap.put("IMEI", AppSdkConstant.getImei());
        JSONObject jsonObject = new JSONObject(comReqConditionHmap);
        final ServerRequest serverRequest = new ServerRequest(jsonObject, ServerInterfaceConstant.appSdkVerifyOwner, this, requestId, requestTimestamp);
        serverRequest.setInterfaceCode(this);
        serverRequest.request4Post();
    }

    /**
     * 卖车操作
     */
    private void sendSaleVehicle() {
        // Plate and bank name are stored before the request so that both Success and Fail can pass
        // them to the result screen.
        plateNo = AppSdkEtcCacheDiskDataUtils.getInstance().getVehiclesBean4Position(AppSdkConstant.currentPagePosition).getPlateNo();
        bankName = AppSdkEtcCacheDiskDataUtils.getInstance().getVehiclesBean4Position(AppSdkConstant.currentPagePosition).getPayChName();
        // With this value, a failure opens the result screen instead of showing a dialog.
        requestCode = 3;
        final String requestId = UUID.randomUUID().toString().replace("-", "").trim();
        final long requestTimestamp = TimeUtils.getNowMills() / 1000L;
        HashMap<String, Object> comReqConditionHmap = new HashMap<>();
        comReqConditionHmap.put("vehicleId", AppSdkEtcCacheDiskDataUtils.getInstance().getVehiclesBean4Position(AppSdkConstant.currentPagePosition).getVehicleId());
        // Vehicle id and OBU number come from the same cached vehicle entry.
        comReqConditionHmap.put("obuNumber", AppSdkEtcCacheDiskDataUtils.getInstance().getVehiclesBean4Position(AppSdkConstant.currentPagePosition).getObuNo());
        JSONObject jsonObject = new JSONObject(comReqConditionHmap);
        final ServerRequest serverRequest = new ServerRequest(jsonObject, ServerInterfaceConstant.appSdkSaleVehicle, this, requestId, requestTimestamp);
        serverRequest.setInterfaceCode(this);
        serverRequest.request4Post();
    }

    @Override
    public void onViewClick(View v) {
        // The top bar's left button and the screen's back button both just close this step.
        if (v.getId() == R.id.leftButton || v.getId() == R.id.etclibrary_btn_back) {
            this.finish();
        } else if (v.getId() == R.id.etclibrary_btn_next) {
            // Clearing focus fires onFocusChange, which hides the error; doing it first keeps an
            // error shown below from being hidden again.
            activityAppSdkVehicleSellVerifyBinding.etclibraryEtdVin.clearFocus();
            // The trimmed code must be exactly six digits: "123456" is sent; "12345" or "12a456"
            // shows the error and a red underline, and no request is made.
            if (!RegexUtils.isMatch("^\\d{6}$", activityAppSdkVehicleSellVerifyBinding.etclibraryEtdVin.getText().toString().trim())) {
                activityAppSdkVehicleSellVerifyBinding.etclibraryEtdVinError.setVisibility(View.VISIBLE);
                activityAppSdkVehicleSellVerifyBinding.etclibraryViewVin.setBackgroundColor(Color.parseColor("#FFF34336"));
                return;
            }
            sendSdkVerifyOwner();
        } else if (v.getId() == R.id.etclibrary_tv_verify_owner_etc_get_sms_code) {
            // Each tap sends a new SMS request and restarts the countdown; nothing here blocks
            // repeated taps.
            sendSdkVerifyOwnerGetSMSCode();
        }
    }

    @Override
    public void Fail(int code, String message) {
        // Only the SMS request clears the pending flag, which lets the code check be sent again.
        if (requestCode == 1) {
            smsCodeRequesting = false;
        }
        if (requestCode == 3) {
            // A failed sale opens the result screen with the server message, plate and bank name,
            // and this screen stays open, unlike on success.
            startActivity(new Intent(this, AppSdkVehicleSellSuccessActivity.class).putExtra("isSuccess", false).putExtra("responseMessage", message).putExtra("plateNo", plateNo).putExtra("bankName", bankName));
        } else {
            // SMS and verification failures show the server message in an auto-dismissing dialog,
            // so the user can retry here.
            RequestServerDialog.getInstance().showCustomAutoDismissDialog(message, this);
        }
    }

    @Override
    public void Success(String message) {
        // requestCode stays 0 until a request is sent, so such a reply falls to default and is
        // ignored.
        switch (requestCode) {
            case 1:
                smsCodeRequesting = false;
                RequestServerDialog.getInstance().showCustomAutoDismissDialog("短信发送成功，请注意查收", this);
                break;
            case 2:
                /**
                 * 判断是否需要进入清零
                 */
                if ("3".equals(obuStep)) {//需要清零
                    // The clean screen is reached only through etcConn's permission and BLE
                    // checks; this screen finishes right after the checks are started.
                    etcConn(new Intent(this, AppSdkVehicleSellEtcCleanActivity.class).putExtra("first", true));
                    this.finish();
                } else {
                    // Without the clean step the sale request goes out directly, and its reply
                    // arrives as case 3.
                    sendSaleVehicle();
                }
                break;
            case 3:
                // Resets the shared vehicle position to the first entry before the result screen
                // opens.
                AppSdkConstant.currentPagePosition = 0;
                startActivity(new Intent(this, AppSdkVehicleSellSuccessActivity.class).putExtra("isSuccess", true).putExtra("plateNo", plateNo).putExtra("bankName", bankName));
                this.finish();
                break;
            default:
                break;
        }
    }

    /**
     * Only RESULT_OK for the Bluetooth request code opens the clean screen; every other result is
     * ignored.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        //请求打开蓝牙，并已经打开蓝牙
        if (resultCode == Activity.RESULT_OK && requestCode == BLUETOOTH_REQUEST_CODE_ENABLE) {
            startActivity(new Intent(this, AppSdkVehicleSellEtcCleanActivity.class).putExtra("first", true));
        }
    }

    /**
     * Asks for coarse and fine location. If granted, it checks that the device has the BLE feature
     * and a Bluetooth adapter, then starts the given intent; whether Bluetooth is switched on is
     * not checked here.
     */
    private void etcConn(final Intent intent) {
        PermissionUtils.permission("android.permission.ACCESS_COARSE_LOCATION", "android.permission.ACCESS_FINE_LOCATION")
                .rationale(new PermissionUtils.OnRationaleListener() {
                    @Override
                    public void rationale(UtilsTransActivity activity, PermissionUtils.OnRationaleListener.ShouldRequest shouldRequest) {
                        // The rationale dialog gets shouldRequest and decides through it whether
                        // the permission request continues.
                        AppSdkEtcDialogHelper.showRationaleDialog(shouldRequest);
                    }
                })
                .callback(new PermissionUtils.FullCallback() {
                    @Override
                    public void onGranted(List<String> permissionsGranted) {
                        /**
                         * 已获得定位权限，判断设备是否支持BLE
                         */
                        if (getPackageManager().hasSystemFeature(PackageManager.FEATURE_BLUETOOTH_LE)) {
                            final BluetoothManager bluetoothManager = (BluetoothManager) getSystemService(Context.BLUETOOTH_SERVICE);
                            // getAdapter can return null on a device without Bluetooth, which the
                            // next check handles.
                            mBluetoothAdapter = bluetoothManager.getAdapter();
                            // 检查设备上是否支持蓝牙
                            if (mBluetoothAdapter == null) {
                                RequestServerDialog.getInstance().showCustomAutoDismissDialog("不支持蓝牙", AppSdkVehicleSellVerifyActivity.this);
                            } else {
                                /**
                                 * 支持蓝牙，进入后续页面
                                 */
                                startActivity(intent);
                            }
                        } else {
                            RequestServerDialog.getInstance().showCustomAutoDismissDialog("不支持BLE", AppSdkVehicleSellVerifyActivity.this);
                        }
                    }

                    @Override
                    public void onDenied(List<String> permissionsDeniedForever, List<String> permissionsDenied) {
                        // Both permanent and one-time denial show the app-settings dialog, and the
                        // intent is not started.
                        AppSdkEtcDialogHelper.showOpenAppSettingDialog();
                    }
                }).request();
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        // Every edit re-evaluates the next button, so its state always follows the field's current
        // text.
        checkInputInfo();
    }

    @Override
    public void afterTextChanged(Editable s) {

    }

    /**
     * 判断输入的验证码
     */
    private void checkInputInfo() {
        // Any non-blank text enables next; the six-digit format is checked only when it is tapped.
        // The vw font is used for typed text and qihei for the empty field.
        if (!TextUtils.isEmpty(activityAppSdkVehicleSellVerifyBinding.etclibraryEtdVin.getText().toString().trim())) {
            activityAppSdkVehicleSellVerifyBinding.etclibraryBtnNext.setEnabled(true);
            activityAppSdkVehicleSellVerifyBinding.etclibraryEtdVin.setTypeface(vw);
        } else {
            activityAppSdkVehicleSellVerifyBinding.etclibraryBtnNext.setEnabled(false);
            activityAppSdkVehicleSellVerifyBinding.etclibraryEtdVin.setTypeface(qihei);
        }
    }
}
