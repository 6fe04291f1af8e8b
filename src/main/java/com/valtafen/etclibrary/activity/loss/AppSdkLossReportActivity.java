/*
 * Drives the screen where an ETC device is either reported lost or, when the incoming obuState is
 * "5", switched back on, and which also starts the device make-up (re-registration) flow. User
 * type "1" is the retail path, which needs a 6-digit SMS code; any other type is the enterprise
 * path, which hides the code row and sends a fixed code. Every server call passes this activity to
 * ServerRequest as its callback and first stores a number in requestCode. Success and Fail switch
 * on that number to choose the next request or result screen. onCreate starts by fetching vehicle
 * details (code 5), which fill appSdkVehicleEntity and isObuActivation for the later branches.
 */
package com.valtafen.etclibrary.activity.loss;

import android.content.Intent;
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
import com.blankj.utilcode.util.GsonUtils;
import com.blankj.utilcode.util.JsonUtils;
import com.blankj.utilcode.util.RegexUtils;
import com.blankj.utilcode.util.SPUtils;
import com.blankj.utilcode.util.SizeUtils;
import com.blankj.utilcode.util.TimeUtils;
import com.valtafen.etclibrary.R;
import com.valtafen.etclibrary.activity.base.AppSdkBaseActivity;
import com.valtafen.etclibrary.activity.loss.makeup.AppSdkEtcMakeUpActivity;
import com.valtafen.etclibrary.activity.loss.makeup.AppSdkEtcMakeUpResultActivity;
import com.valtafen.etclibrary.constant.AppSdkConstant;
import com.valtafen.etclibrary.constant.ServerInterfaceConstant;
import com.valtafen.etclibrary.databinding.ActivityAppSdkLossReportBinding;
import com.valtafen.etclibrary.entity.AppSdkInternalBuriedPointBean;
import com.valtafen.etclibrary.entity.AppSdkScanVinEntity;
import com.valtafen.etclibrary.entity.AppSdkUserInfoFullEntity;
import com.valtafen.etclibrary.entity.AppSdkVehicleEntity;
import com.valtafen.etclibrary.listener.RequestServerCallBack;
import com.valtafen.etclibrary.network.ServerRequest;
import com.valtafen.etclibrary.utils.AppSdkEtcActivityStackManager;
import com.valtafen.etclibrary.utils.AppSdkEtcBuriedPointUtils;
import com.valtafen.etclibrary.utils.AppSdkEtcCacheDiskDataUtils;
import com.valtafen.etclibrary.utils.AppSdkEtcCustomUtils;
import com.valtafen.etclibrary.utils.AppSdkEtcFontsUtils;
import com.valtafen.etclibrary.utils.AppSdkEtcInternalBuriedPointUtils;
import com.valtafen.etclibrary.utils.RequestServerDialog;
import com.valtafen.etclibrary.utils.SignUtils;
import com.valtafen.etclibrary.utils.TimeCountDown;

import java.lang.ref.WeakReference;
import java.util.HashMap;
import java.util.UUID;

import org.json.JSONObject;

/**
 * @description 挂失/解绑 填写信息页面
 */
public class AppSdkLossReportActivity extends AppSdkBaseActivity implements View.OnClickListener, RequestServerCallBack, TextWatcher, View.OnFocusChangeListener {

    /**
     * Set to false in initView only when obuState is "5". It picks reportAction "1" or "2", the
     * result screen to open, and the button label.
     */
    private boolean loss = true;// loss =true 挂失  否则解绑 默认值

    private ActivityAppSdkLossReportBinding activityAppSdkLossReportBinding;
    private TimeCountDown timeCountDown;
    /**
     * Holds the code of the most recent request: 1 SMS code, 2 report, 3 owner check, 4 rebind, 5
     * vehicle info, 6 VIN lookup. Success and Fail read only this field, so a response is read as
     * belonging to whichever request was started last.
     */
    private int requestCode;
    /**
     * Set when an SMS code request starts and cleared by its Success or Fail (code 1). While it is
     * true, sendSdkReportLoss and sendSdkVerifyOwner return without sending anything.
     */
    private boolean smsCodeRequesting;// 获取验证码的请求是否还未返回
    /**
     * Read from the intent and passed on unchanged to both loss and uncoupling result screens.
     */
    private boolean enterHome;
    private String obuState;// 从入口携带至结果页面
    /**
     * Stays null until the vehicle-info request (code 5) succeeds. For that reason every
     * result-screen intent checks it for null before reading payName and plateNo.
     */
    private AppSdkVehicleEntity appSdkVehicleEntity;
    private String phoneNumber;// 用户手机号
    private String vehicleId;
    private String vin;// 车架号
    /**
     * Decides the make-up branch. When true, the make-up screen opens directly; when false, a
     * rebind request is sent. Retail sets it from the cached vehicle's requestCore being "1",
     * enterprise from the response step being "2".
     */
    private boolean isObuActivation;// 车辆是否已激活
    /**
     * These fonts are read only by checkInputInfo, which runs on edits to the code field, so
     * loading them after initListener in onCreate is enough.
     */
    private Typeface qihei;
    private Typeface vw;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        activityAppSdkLossReportBinding = ActivityAppSdkLossReportBinding.inflate(LayoutInflater.from(this));
        setContentView(activityAppSdkLossReportBinding.getRoot());
        // The activity is registered through a WeakReference, so the stack manager can reach it
        // without keeping it alive.
        AppSdkEtcActivityStackManager.getInstance().addActivity(new WeakReference<>(this));
        // vehicleId is used for the vehicle-info request and the enterprise requests. The retail
        // report and owner check instead read the cached vehicle at
        // AppSdkConstant.currentPagePosition.
        vehicleId = getIntent().getStringExtra("vehicleId");
        enterHome = getIntent().getBooleanExtra("enterHome", false);
        vin = getIntent().getStringExtra("vin");
        AppSdkEtcCustomUtils.setEditTextHintSize(activityAppSdkLossReportBinding.etInputVerificationCode, "请输入验证码", 14);
        setStatusBarInfo();
        initView();
        initListener();
        qihei = AppSdkEtcFontsUtils.getInstance().getFontsTypeFace60s();
        vw = AppSdkEtcFontsUtils.getInstance().getFontsTypeFaceVwRegular();
        // Runs last in onCreate, so the views and listeners already exist when Success case 5
        // writes the plate number into the phone field.
        getFullVehicleInfoById();
    }

    private void getFullVehicleInfoById() {
        // The response to this request lands in Success case 5. A failure falls through to Fail's
        // generic dialog and leaves appSdkVehicleEntity null.
        requestCode = 5;
        // Every request builds the same two values: a random UUID with its hyphens removed (32 hex
        // characters), and the current time in whole seconds, e.g. 12345678 ms / 1000 = 12345.
        String requestId = UUID.randomUUID().toString().replace("-", "").trim();
        long timeNumber = TimeUtils.getNowMills() / 1000L;
        HashMap<String, Object> paramsMap = new HashMap<>();
        paramsMap.put("vehicleId", vehicleId);
        // The same userType "1" test decides between the retail and enterprise endpoints
        // everywhere in this class.
        String requestUrl = "1".equals(AppSdkConstant.getUserType())
                ? ServerInterfaceConstant.appSdkGetVehicleInfo
                : ServerInterfaceConstant.appSdkEnterpriseGetFullVehicleInfo;
        ServerRequest serverRequest = new ServerRequest(new JSONObject(paramsMap), requestUrl, this, requestId, timeNumber);
        serverRequest.setInterfaceCode(this);
        serverRequest.request4Post();
    }

    /**
     * 设置状态栏
     */
    private void setStatusBarInfo() {
        LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) activityAppSdkLossReportBinding.etclibraryTopbar.getLayoutParams();
        // Pushes the top bar down by the status bar height. The cast assumes the bar's parent is a
        // LinearLayout.
        layoutParams.topMargin = BarUtils.getStatusBarHeight();
        activityAppSdkLossReportBinding.etclibraryTopbar.setLayoutParams(layoutParams);
        activityAppSdkLossReportBinding.etclibraryTopbar.getTitleButton().setText("启用/停用");
        activityAppSdkLossReportBinding.etclibraryTopbar.getLeftButton().setImageResource(R.mipmap.svw_icon_header_back);
        activityAppSdkLossReportBinding.etclibraryTopbar.getLeftButton().setOnClickListener(this);
    }

    private void initListener() {
        activityAppSdkLossReportBinding.etclibraryBtnNext.setOnClickListener(this);
        activityAppSdkLossReportBinding.etclibraryTvReportLossEtcGetSmsCode.setOnClickListener(this);
        activityAppSdkLossReportBinding.btnEtcMakeUp.setOnClickListener(this);
        // The enterprise branch reuses the phone row to show the plate number. It hides the code
        // row and its divider and enables the button at once, because no code is ever typed.
        if (!AppSdkConstant.getUserType().equals("1")) {
            // 企业端
            activityAppSdkLossReportBinding.tvPhoneNumberTitle.setText("车牌号　");
            activityAppSdkLossReportBinding.etclibraryEdtOwnerPhone.setText(AppSdkEtcCacheDiskDataUtils.getInstance().getMechaniseUserInfo().getCarBaseInfo().getPlateNo());
            activityAppSdkLossReportBinding.llInputVerificationCode.setVisibility(View.GONE);
            activityAppSdkLossReportBinding.viewInputVerificationCode.setVisibility(View.GONE);
            activityAppSdkLossReportBinding.etclibraryBtnNext.setEnabled(true);
        } else {
            // 零售端
            AppSdkUserInfoFullEntity t = AppSdkEtcCacheDiskDataUtils.getInstance().getAppSdkUserInfoFullEntity();
            //已实名取etc服务电话，否则取平台电话
            phoneNumber = (t.isRealCheck())?t.getEtcPhoneNum():t.getMobile();
            // The watcher is attached only in retail mode, so checkInputInfo never runs for
            // enterprise users and their button stays enabled.
            activityAppSdkLossReportBinding.etInputVerificationCode.addTextChangedListener(this);
            activityAppSdkLossReportBinding.etclibraryEdtOwnerPhone.setTypeface(AppSdkEtcFontsUtils.getInstance().getFontsTypeFaceVwRegular());
            // Only the string returned by SignUtils.mobilePhone is displayed; phoneNumber itself
            // keeps the value sent to the server.
            activityAppSdkLossReportBinding.etclibraryEdtOwnerPhone.setText(SignUtils.mobilePhone(phoneNumber));
            activityAppSdkLossReportBinding.etInputVerificationCode.setOnFocusChangeListener(this);
            // The countdown is 60 * 1000 = 60000 ms with a 1000 ms step and is bound to the
            // get-code text view. It exists only in retail mode and is started by
            // sendSdkVerifyOwnerGetSMSCode.
            timeCountDown = new TimeCountDown(60 * 1000, 1000, activityAppSdkLossReportBinding.etclibraryTvReportLossEtcGetSmsCode, this);
        }
    }

    @Override
    public void onFocusChange(View view, boolean b) {
        // Runs on both gaining and losing focus, since the flag is ignored. It hides the code
        // error and replaces the red divider colour that the validation failure sets.
        if(view.getId()==R.id.et_input_verification_code){
            activityAppSdkLossReportBinding.etclibraryEtdVinError.setVisibility(View.INVISIBLE);
            activityAppSdkLossReportBinding.viewInputVerificationCode.setBackgroundColor(Color.parseColor("#FFDFE4E8"));
        }
    }

    private void initView() {
        // obuState is kept so it can be forwarded to the result screens. The value "5" flips loss
        // to false before any layout or tracking decision below.
        obuState = getIntent().getStringExtra("obuState");
        System.out.println("obustate:"+obuState);
        // 5服务停用
        if("5".equals(obuState))loss = false;
        if ("1".equals(AppSdkConstant.getUserType())) {
            // 零售端
            if (!loss) {
                //埋点
                AppSdkInternalBuriedPointBean buriedPointBean = new AppSdkInternalBuriedPointBean("105", "20101", "", "", AppSdkEtcCacheDiskDataUtils.getInstance().getPlateNo(), "", AppSdkEtcCacheDiskDataUtils.getInstance().getObuNo(), "", "", "");
                // The retail event is recorded twice: first internally with code "105" (non-loss)
                // or "104" (loss) plus the cached plate and OBU numbers, then through the partner
                // hook with the same code.
                AppSdkEtcInternalBuriedPointUtils.getInstance().requestServerSaveEventInfo(buriedPointBean);
                //内部埋点后执行合作方埋点
                AppSdkEtcBuriedPointUtils.appSdkPoint("105");
                // In non-loss mode the button reads "启用", the loss tips block is hidden, and a
                // 16dp bottom margin is added to the button.
                activityAppSdkLossReportBinding.etclibraryBtnNext.setText("启用");
                activityAppSdkLossReportBinding.llLossReportTips.setVisibility(View.GONE);
                LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) activityAppSdkLossReportBinding.etclibraryBtnNext.getLayoutParams();
                layoutParams.bottomMargin = SizeUtils.dp2px(16);
                activityAppSdkLossReportBinding.etclibraryBtnNext.setLayoutParams(layoutParams);
            } else {
                //埋点
                AppSdkInternalBuriedPointBean buriedPointBean = new AppSdkInternalBuriedPointBean("104", "20101", "", "", AppSdkEtcCacheDiskDataUtils.getInstance().getPlateNo(), "", AppSdkEtcCacheDiskDataUtils.getInstance().getObuNo(), "", "", "");
                AppSdkEtcInternalBuriedPointUtils.getInstance().requestServerSaveEventInfo(buriedPointBean);
                //内部埋点后执行合作方埋点
                AppSdkEtcBuriedPointUtils.appSdkPoint("104");
            }
        }else{
            // 企业端
            if(!loss){
                // The enterprise non-loss layout matches the retail one but records no tracking
                // event.
                activityAppSdkLossReportBinding.etclibraryBtnNext.setText("启用");
                activityAppSdkLossReportBinding.llLossReportTips.setVisibility(View.GONE);
                LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) activityAppSdkLossReportBinding.etclibraryBtnNext.getLayoutParams();
                layoutParams.bottomMargin = SizeUtils.dp2px(16);
                activityAppSdkLossReportBinding.etclibraryBtnNext.setLayoutParams(layoutParams);
            }
        }
    }

    /**
     * 获取验证码
     */
    private void sendSdkVerifyOwnerGetSMSCode() {
        //开始计时
        timeCountDown.start();
        // The countdown starts before the request is sent, so the get-code view is already
        // counting even if the request later fails.
        requestCode = 1;
        // The flag is set before request4Post, so a report or owner check submitted while this
        // call is pending is skipped.
        smsCodeRequesting = true;
        String requestId = UUID.randomUUID().toString().replace("-", "").trim();
        long timeNumber = TimeUtils.getNowMills() / 1000L;
        HashMap<String, Object> paramsMap = new HashMap<>();
        paramsMap.put("mobile", phoneNumber);
        // vType "reportLoss" also goes into the report request, so the code is requested for the
        // same purpose it is later checked against.
        paramsMap.put("vType", "reportLoss");

        ServerRequest serverRequest = new ServerRequest(new JSONObject(paramsMap), ServerInterfaceConstant.appSdkGetSMSCode, this, requestId, timeNumber);
        serverRequest.setInterfaceCode(this);
        serverRequest.request4Post();

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // timeCountDown is created only in retail mode, hence the null check; nulling it after
        // cancel drops the reference.
        if (timeCountDown != null) {
            timeCountDown.cancel();
            timeCountDown = null;
        }

    }

    private void sendSdkReportLoss() {
        // A submit made while the SMS code call is still pending is silently dropped. The user has
        // to press again once it returns.
        if (smsCodeRequesting) {
            return;
        }
        requestCode = 2;
        String requestId = UUID.randomUUID().toString().replace("-", "").trim();
        long timeNumber = TimeUtils.getNowMills() / 1000L;
        HashMap<String, Object> paramsMap = new HashMap<>();
        // Retail sends the cached vehicle at the current page position, the displayed-user phone
        // and the typed code. Enterprise sends the intent vehicleId, the constant mobile, a fixed
        // code and the role type.
        if ("1".equals(AppSdkConstant.getUserType())) {
            paramsMap.put("vehicleId", AppSdkEtcCacheDiskDataUtils.getInstance().getVehiclesBean4Position(AppSdkConstant.currentPagePosition).getVehicleId());
            paramsMap.put("mobile", phoneNumber);
            // 多了一个输入验证码 零售
            paramsMap.put("vCode", activityAppSdkLossReportBinding.etInputVerificationCode.getText().toString().trim());
        } else {
            paramsMap.put("vehicleId", vehicleId);
            paramsMap.put("mobile", AppSdkConstant.getMobile());
            // 多了一个验证码 企业
            paramsMap.put("vCode", "123123");
            paramsMap.put("roleType", AppSdkConstant.getRoleType());
        }
        paramsMap.put("vType", "reportLoss");
        // 1表示 挂失 2表示解绑
        paramsMap.put("reportAction", loss ? "1" : "2");
        paramsMap.put("IMEI", AppSdkConstant.getImei());
        String requestUrl = "1".equals(AppSdkConstant.getUserType())
                ? ServerInterfaceConstant.appSdkReportLoss
                : ServerInterfaceConstant.appSdkEnterpriseReportLoss;
        ServerRequest serverRequest = new ServerRequest(new JSONObject(paramsMap), requestUrl, this, requestId, timeNumber);
        serverRequest.setInterfaceCode(this);
        serverRequest.request4Post();

    }

    @Override
    public void onViewClick(View v) {
        // leftButton is the top bar's back button, wired in setStatusBarInfo.
        if (v.getId() == R.id.leftButton) {
            finish();
        } else if (v.getId() == R.id.etclibrary_btn_next) {
            if ("1".equals(AppSdkConstant.getUserType())) {
                // Focus is cleared first because onFocusChange hides the error on any focus
                // change. Clearing it after validation would wipe out the error just shown.
                activityAppSdkLossReportBinding.etInputVerificationCode.clearFocus();
                // 调接口之前校验验证码
                if (!RegexUtils.isMatch("^\\d{6}$", activityAppSdkLossReportBinding.etInputVerificationCode.getText().toString().trim())) {
                    // The typed code is trimmed and must be exactly six digits. For example, "
                    // 123456 " passes, while "12345" or "12a456" shows the error and sends
                    // nothing.
                    activityAppSdkLossReportBinding.etclibraryEtdVinError.setVisibility(View.VISIBLE);
                    activityAppSdkLossReportBinding.viewInputVerificationCode.setBackgroundColor(Color.parseColor("#FFF34336"));
                    return;
                }
            }
            // Enterprise users skip the code check and go straight to the report request.
            sendSdkReportLoss();
        } else if (v.getId() == R.id.etclibrary_tv_report_loss_etc_get_sms_code) {
            sendSdkVerifyOwnerGetSMSCode();
        } else if (v.getId() == R.id.btn_etc_make_up) {
            // The retail make-up path checks the same six-digit code and then verifies the owner
            // (code 3). Success case 3 decides between the make-up screen and a rebind.
            if ("1".equals(AppSdkConstant.getUserType())) {
                if (!RegexUtils.isMatch("^\\d{6}$", activityAppSdkLossReportBinding.etInputVerificationCode.getText().toString().trim())) {
                    activityAppSdkLossReportBinding.etclibraryEtdVinError.setVisibility(View.VISIBLE);
                    activityAppSdkLossReportBinding.viewInputVerificationCode.setBackgroundColor(Color.parseColor("#FFF34336"));
                    return;
                }
                sendSdkVerifyOwner();
            }else{
                // If the enterprise vehicle is activated, the make-up screen opens with the cached
                // OBU number and vehicle id. Otherwise the chain runs VIN lookup (6), then
                // enterpriseEtcChange (4), then the result screen.
                if(isObuActivation){
                    startActivity(new Intent(this,AppSdkEtcMakeUpActivity.class).putExtra("obuNumber",AppSdkEtcCacheDiskDataUtils.getInstance().getMechaniseUserInfo().getCarBaseInfo().getObuNumber()).putExtra("vehicleId",AppSdkEtcCacheDiskDataUtils.getInstance().getMechaniseUserInfo().getCarBaseInfo().getVehicleId()));
                    finish();
                }else getCarInfo4Vin();
            }
        }
    }

    // 企业端 根据vin查询车辆obu号
    private void getCarInfo4Vin(){
        // Looks up the OBU number for the intent's vin. Success case 6 passes it to
        // enterpriseEtcChange.
        requestCode = 6;
        String requestId = UUID.randomUUID().toString().replace("-", "").trim();
        long timeNumber = TimeUtils.getNowMills() / 1000L;
        HashMap<String, Object> paramsMap = new HashMap<>();
        paramsMap.put("vin",vin);
        ServerRequest serverRequest = new ServerRequest(new JSONObject(paramsMap), ServerInterfaceConstant.appSdkEnterpriseCheckByVin, this, requestId, timeNumber);
        serverRequest.setInterfaceCode(this);
        serverRequest.request4Post();
    }

    // 企业端 补登记
    private void enterpriseEtcChange(String obuNumber){
        // Shares code 4 with sendRebindEqu, so both success and failure go to the make-up result
        // handling in Success and Fail.
        requestCode = 4;
        String requestId = UUID.randomUUID().toString().replace("-", "").trim();
        long timeNumber = TimeUtils.getNowMills() / 1000L;
        HashMap<String, Object> paramsMap = new HashMap<>();
        paramsMap.put("vehicleId", vehicleId);
        paramsMap.put("obuNumber", obuNumber);
        paramsMap.put("obuSign", "1");
        paramsMap.put("roleType", AppSdkConstant.getRoleType());
        paramsMap.put("businessType", "1");
        paramsMap.put("obuType", "1");
        ServerRequest serverRequest = new ServerRequest(new JSONObject(paramsMap), ServerInterfaceConstant.appSdkEnterpriseRebindEqu, this, requestId, timeNumber);
        serverRequest.setInterfaceCode(this);
        // Unlike the other requests, this one turns the progress dialog off. It is always chained
        // straight after the VIN lookup.
        serverRequest.setShowDialog(false);
        serverRequest.request4Post();
    }

    private void sendSdkVerifyOwner() {
        // Like the report, the owner check is skipped while an SMS code request is still pending.
        if (smsCodeRequesting) {
            return;
        }
        requestCode = 3;
        String requestId = UUID.randomUUID().toString().replace("-", "").trim();
        long timeNumber = TimeUtils.getNowMills() / 1000L;
        HashMap<String, Object> paramsMap = new HashMap<>();
        // The vehicle id comes from the cached vehicle list at the current page position, not from
        // the intent.
        paramsMap.put("vehicleId", AppSdkEtcCacheDiskDataUtils.getInstance().getVehiclesBean4Position(AppSdkConstant.currentPagePosition).getVehicleId());
        paramsMap.put("ownerMobile", phoneNumber);
        paramsMap.put("vCode", activityAppSdkLossReportBinding.etInputVerificationCode.getText().toString().trim());
        paramsMap.put("vType", "verifyOwner");
        paramsMap.put("IMEI", AppSdkConstant.getImei());
        ServerRequest serverRequest = new ServerRequest(new JSONObject(paramsMap), ServerInterfaceConstant.appSdkChangeVerifyOwner, this, requestId, timeNumber);
        serverRequest.setInterfaceCode(this);
        serverRequest.request4Post();
    }

    @Override
    public void Fail(int code, String tip) {
        // Clearing the flag here lets report and owner-check submissions go through again after a
        // failed code request.
        if (requestCode == 1) {
            smsCodeRequesting = false;
        }
        // A failed loss report still opens the loss result screen, with success "2" and the server
        // tip as responseMessage, and closes this one.
        if (requestCode == 2) {
            if (loss) {
                startActivity(new Intent(AppSdkLossReportActivity.this, AppSdkLossReportResultSuccessActivity.class)
                        .putExtra("success", "2")
                        .putExtra("responseMessage", tip)
                        .putExtra("enterHome", enterHome)
                        .putExtra("vin",vin)
                        .putExtra("loss", loss)
                        .putExtra("payName",appSdkVehicleEntity == null ? null : appSdkVehicleEntity.getPayChName())
                        .putExtra("plateNo",appSdkVehicleEntity == null ? null : appSdkVehicleEntity.getPlateNo())
                        .putExtra("obuState",obuState)
                        .putExtra("vehicleId", vehicleId));
                finish();
            } else {
                // In non-loss mode, error code 6006 only shows the tip and keeps the user on this
                // screen. Any other code opens the uncoupling result screen with success "2".
                if (code==6006) {
                    RequestServerDialog.getInstance().showCustomAutoDismissDialog(tip, this);
                }else{
                    startActivity(new Intent(AppSdkLossReportActivity.this, AppSdkUncouplingResultSuccessActivity.class)
                            .putExtra("success", "2")
                            .putExtra("responseMessage", tip)
                            .putExtra("enterHome", enterHome)
                            .putExtra("vin",vin)
                            .putExtra("vehicleId", vehicleId)
                            .putExtra("payName",appSdkVehicleEntity == null ? null : appSdkVehicleEntity.getPayChName())
                            .putExtra("plateNo",appSdkVehicleEntity == null ? null : appSdkVehicleEntity.getPlateNo())
                            .putExtra("obuState",obuState));
                    finish();
                }
            }
        } else if(requestCode == 4){
            // For a rebind (code 4), error 6008 only shows the tip. Any other failure opens the
            // make-up result screen with the tip and the cached enterprise OBU number.
            if(code == 6008){
                RequestServerDialog.getInstance().showCustomAutoDismissDialog(tip, this);
            }else {
                startActivity(new Intent(this, AppSdkEtcMakeUpResultActivity.class).putExtra("errorMessage", tip).putExtra("obuNumber",AppSdkEtcCacheDiskDataUtils.getInstance().getMechaniseUserInfo().getCarBaseInfo().getObuNumber()));
                finish();
            }
        }else {
            // Failures of codes 1, 3, 5 and 6 only show the tip in an auto-dismissing dialog.
            RequestServerDialog.getInstance().showCustomAutoDismissDialog(tip, this);
        }
    }

    @Override
    public void Success(String response) {
        switch (requestCode) {
            case 1:
                // Clearing the flag lets a later report or owner check go through.
                smsCodeRequesting = false;
                RequestServerDialog.getInstance().showCustomAutoDismissDialog("短信发送成功，请注意查收", this);
                break;
            case 2:
                if (loss) {
                    startActivity(new Intent(this, AppSdkLossReportResultSuccessActivity.class)
                            .putExtra("success", "1")
                            .putExtra("enterHome", enterHome)
                            .putExtra("payName",appSdkVehicleEntity == null ? null : appSdkVehicleEntity.getPayChName())
                            .putExtra("plateNo",appSdkVehicleEntity == null ? null : appSdkVehicleEntity.getPlateNo()));
                } else {
                    startActivity(new Intent(this, AppSdkUncouplingResultSuccessActivity.class)
                            .putExtra("success", "1")
                            .putExtra("enterHome", enterHome)
                            .putExtra("payName",appSdkVehicleEntity == null ? null : appSdkVehicleEntity.getPayChName())
                            .putExtra("plateNo",appSdkVehicleEntity == null ? null : appSdkVehicleEntity.getPlateNo()));
                }

                finish();
                break;
            case 3:
                // The OBU number is read from the owner-check response. It goes to the make-up
                // screen if the vehicle is activated, or into a rebind request if not.
                String obuNumber = JsonUtils.getString(response,"obuNumber");
                if(isObuActivation){
                    startActivity(new Intent(this, AppSdkEtcMakeUpActivity.class).putExtra("obuNumber",obuNumber));
                    finish();
                }else {
                    sendRebindEqu(obuNumber);
                }
                break;
            case 4:
                startActivity(new Intent(this, AppSdkEtcMakeUpResultActivity.class).putExtra("success", true));
                finish();
                break;
            case 5:
                // The response is parsed as the full vehicle entity. It supplies payName and
                // plateNo to every result screen opened later.
                appSdkVehicleEntity = GsonUtils.fromJson(response, AppSdkVehicleEntity.class);
                if("1".equals(AppSdkConstant.getUserType())){
                    // Retail reads activation from the cached list vehicle, not from this
                    // response. Enterprise also shows the response plate number in the phone row.
                    isObuActivation = "1".equals(AppSdkEtcCacheDiskDataUtils.getInstance().getVehiclesBean4Position(AppSdkConstant.currentPagePosition).getRequestCore());
                }else{
                    activityAppSdkLossReportBinding.etclibraryEdtOwnerPhone.setText(appSdkVehicleEntity.getPlateNo());
                    isObuActivation = "2".equals(appSdkVehicleEntity.getStep());
                }
                break;
            case 6:
                // The OBU number found for the vin is passed straight to the enterprise rebind.
                AppSdkScanVinEntity t = GsonUtils.fromJson(response,AppSdkScanVinEntity.class);
                enterpriseEtcChange(t.getObuNumber());
                break;
            default:
                break;
        }
    }
    private void sendRebindEqu(String obuNumber){
        // This is the retail rebind, reached from Success case 3 when the vehicle is not
        // activated. Its outcome is handled under code 4.
        requestCode = 4;
        String requestId = UUID.randomUUID().toString().replace("-", "").trim();
        long timeNumber = TimeUtils.getNowMills() / 1000L;
        HashMap<String, Object> paramsMap = new HashMap<>();
        // The vehicle id here comes from the "cardId" entry in SPUtils, not from the intent or the
        // cached vehicle list.
        paramsMap.put("vehicleId", SPUtils.getInstance().getString("cardId"));
        paramsMap.put("obuNumber", obuNumber);
        paramsMap.put("obuSign", "1");
        paramsMap.put("obuType", "1");
        paramsMap.put("mobile", phoneNumber);
        // The same typed SMS code is sent again, under vType "verifyOwner" like the owner check.
        paramsMap.put("vCode", activityAppSdkLossReportBinding.etInputVerificationCode.getText().toString().trim());
        paramsMap.put("vType", "verifyOwner");
        ServerRequest serverRequest = new ServerRequest(new JSONObject(paramsMap), ServerInterfaceConstant.appSdkRebindEqu, this, requestId, timeNumber);
        serverRequest.setInterfaceCode(this);
        serverRequest.request4Post();
    }

    @Override
    public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

    }

    @Override
    public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
        // Every edit re-evaluates the button state; the before and after callbacks do nothing.
        checkInputInfo();

    }
    private void checkInputInfo() {
        // Any non-blank code enables the button and switches to the vw font; a blank or all-space
        // code disables it and switches to qihei. The six-digit rule is only enforced on click.
        if (!TextUtils.isEmpty(activityAppSdkLossReportBinding.etInputVerificationCode.getText().toString().trim())) {
            activityAppSdkLossReportBinding.etclibraryBtnNext.setEnabled(true);
            activityAppSdkLossReportBinding.etInputVerificationCode.setTypeface(vw);
        } else {
            activityAppSdkLossReportBinding.etclibraryBtnNext.setEnabled(false);
            activityAppSdkLossReportBinding.etInputVerificationCode.setTypeface(qihei);
        }
    }
    @Override
    public void afterTextChanged(Editable editable) {

    }
}
