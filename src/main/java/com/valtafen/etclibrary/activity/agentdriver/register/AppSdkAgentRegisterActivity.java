/*
 * Collects a branch code and a VIN and checks each against a pattern. The VIN can also be filled
 * by scanning a code with the camera after runtime permissions are granted. Valid input is posted
 * to the server's VIN check, and on success the vehicle information screen opens with both inputs
 * and the OBU number from the response. The Next button is enabled only while both fields are
 * non-empty, and the VIN field switches fonts between the two states. Two hint texts get
 * recoloured, clickable spans that open a tutorial screen and a registration guide screen.
 */
package com.valtafen.etclibrary.activity.agentdriver.register;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Build;
import android.os.Bundle;
import android.text.Editable;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import com.blankj.utilcode.util.BarUtils;
import com.blankj.utilcode.util.DeviceUtils;
import com.blankj.utilcode.util.GsonUtils;
import com.blankj.utilcode.util.PermissionUtils;
import com.blankj.utilcode.util.RegexUtils;
import com.blankj.utilcode.util.TimeUtils;
import com.blankj.utilcode.util.UtilsTransActivity;
import com.valtafen.etclibrary.R;
import com.valtafen.etclibrary.constant.AppSdkConstant;
import com.valtafen.etclibrary.activity.base.AppSdkBaseActivity;
import com.valtafen.etclibrary.activity.register.AppSdkImproveVehicleInformationActivity;
import com.valtafen.etclibrary.activity.register.scanvin.AppSdkQRCodeActivity;
import com.valtafen.etclibrary.activity.register.scanvin.AppSdkScanVinRegistrationActivity;
import com.valtafen.etclibrary.activity.register.scanvin.AppSdkScanVinViewTutorialActivity;
import com.valtafen.etclibrary.constant.ServerInterfaceConstant;
import com.valtafen.etclibrary.databinding.ActivityAppSdkAgentRegisterBinding;
import com.valtafen.etclibrary.entity.AppSdkScanVinEntity;
import com.valtafen.etclibrary.listener.RequestServerCallBack;
import com.valtafen.etclibrary.network.ServerRequest;
import com.valtafen.etclibrary.utils.AppSdkEtcActivityStackManager;
import com.valtafen.etclibrary.utils.AppSdkEtcDialogHelper;
import com.valtafen.etclibrary.utils.AppSdkEtcFontsUtils;
import com.valtafen.etclibrary.utils.AppSdkEtcMyLinkMovementMethod;
import com.valtafen.etclibrary.utils.RequestServerDialog;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;

import java.lang.ref.WeakReference;
import java.util.HashMap;
import java.util.List;
import java.util.UUID;

import org.json.JSONObject;

public class AppSdkAgentRegisterActivity extends AppSdkBaseActivity implements View.OnClickListener, TextWatcher, View.OnFocusChangeListener, RequestServerCallBack {
    private ActivityAppSdkAgentRegisterBinding activityAppSdkAgentRegisterBinding;
    /**
     * Loaded once in onCreate. checkInputInfo swaps the VIN field between this font and vw.
     */
    private Typeface qihei;
    private Typeface vw;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        activityAppSdkAgentRegisterBinding = ActivityAppSdkAgentRegisterBinding.inflate(LayoutInflater.from(this));
        setContentView(activityAppSdkAgentRegisterBinding.getRoot());
        AppSdkEtcActivityStackManager.getInstance().addActivity(new WeakReference<>(this));
        // Loaded before any text change can reach checkInputInfo, which uses both fonts.
        qihei = AppSdkEtcFontsUtils.getInstance().getFontsTypeFace60s();
        vw = AppSdkEtcFontsUtils.getInstance().getFontsTypeFaceVwRegular();
        setStatusBarInfo();
        initListener();

    }

    /**
     * 顶部栏留出状态栏高度
     */
    private void setStatusBarInfo() {
        // Adds the status bar height as top margin. The cast requires the top bar's layout params
        // to be LinearLayout params.
        LinearLayout.LayoutParams topBarParam = (LinearLayout.LayoutParams) activityAppSdkAgentRegisterBinding.etclibraryTopbar.getLayoutParams();
        topBarParam.topMargin = BarUtils.getStatusBarHeight();
        activityAppSdkAgentRegisterBinding.etclibraryTopbar.setLayoutParams(topBarParam);
        activityAppSdkAgentRegisterBinding.etclibraryTopbar.getTitleButton().setText("注册ETC");
        activityAppSdkAgentRegisterBinding.etclibraryTopbar.getLeftButton().setImageResource(R.mipmap.svw_icon_header_back);
        // The back button routes to onViewClick through its R.id.leftButton id.
        activityAppSdkAgentRegisterBinding.etclibraryTopbar.getLeftButton().setOnClickListener(this);
    }

    private void initListener() {
        //注册ETC的监听
        activityAppSdkAgentRegisterBinding.imgOpenCameraScan.setOnClickListener(this);
        activityAppSdkAgentRegisterBinding.etclibraryBtnNext.setOnClickListener(this);
        activityAppSdkAgentRegisterBinding.imgOpenCameraScan.setOnClickListener(this);
        activityAppSdkAgentRegisterBinding.etInputVin.addTextChangedListener(this);
        activityAppSdkAgentRegisterBinding.etInputBranchCode.addTextChangedListener(this);
        activityAppSdkAgentRegisterBinding.etInputVin.setOnFocusChangeListener(this);
        activityAppSdkAgentRegisterBinding.tvOtherRegisterContentEn.setTypeface(AppSdkEtcFontsUtils.getInstance().getFontsTypeFaceVwRegular());
        // Each hint text gets a movement method so that the clickable spans set below can receive
        // taps.
        activityAppSdkAgentRegisterBinding.tvVinTips.setMovementMethod(AppSdkEtcMyLinkMovementMethod.getInstance());
        activityAppSdkAgentRegisterBinding.tvOtherRegisterContentCn.setMovementMethod(AppSdkEtcMyLinkMovementMethod.getInstance());
        activityAppSdkAgentRegisterBinding.tvOtherRegisterContentEn.setMovementMethod(AppSdkEtcMyLinkMovementMethod.getInstance());
        // Span ranges are computed from the layout's own strings, so editing those strings changes
        // what gets highlighted.
        String strVinInform = activityAppSdkAgentRegisterBinding.tvVinTips.getText().toString().trim();
        String strVinInfo = activityAppSdkAgentRegisterBinding.tvOtherRegisterContentCn.getText().toString().trim();
        String strVinInfo2 = activityAppSdkAgentRegisterBinding.tvOtherRegisterContentEn.getText().toString().trim();

        SpannableString spannableStrVinInfo = new SpannableString(strVinInform);
        // Colours and links from the first 查 through the first 程. If 查 is at index 5 and 程 at
        // index 8, the range is 5 to 9, with the end exclusive.
        spannableStrVinInfo.setSpan(new ForegroundColorSpan(Color.parseColor("#FF00B0F0")),
                strVinInform.indexOf("查"),
                strVinInform.indexOf("程") + 1,
                Spannable.SPAN_INCLUSIVE_INCLUSIVE);
        // The span field is created when the activity is constructed, so it already exists when
        // onCreate runs.
        spannableStrVinInfo.setSpan((ViewTutorialClickListener), strVinInform.indexOf("查"),
                strVinInform.indexOf("程") + 1,
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        activityAppSdkAgentRegisterBinding.tvVinTips.setText(spannableStrVinInfo);

        SpannableString spannableStrVinCode = new SpannableString(strVinInfo);
        // Highlights the last four characters. For a 20-character text, that is indices 16 up to
        // 20.
        spannableStrVinCode.setSpan(new ForegroundColorSpan(Color.parseColor("#FF00B0F0")),
                strVinInfo.length() - 4,
                strVinInfo.length(),
                Spannable.SPAN_INCLUSIVE_INCLUSIVE);
        spannableStrVinCode.setSpan((RegistrationGuideClickListener), strVinInfo.length() - 4,
                strVinInfo.length(),
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        activityAppSdkAgentRegisterBinding.tvOtherRegisterContentCn.setText(spannableStrVinCode);

        SpannableString spannableStrVinCode2 = new SpannableString(strVinInfo2);
        // Highlights from the first occurrence of registration to the end of the English text.
        spannableStrVinCode2.setSpan(new ForegroundColorSpan(Color.parseColor("#FF00B0F0")),
                strVinInfo2.indexOf("registration"),
                strVinInfo2.length(),
                Spannable.SPAN_INCLUSIVE_INCLUSIVE);
        spannableStrVinCode2.setSpan((RegistrationGuideClickListener), strVinInfo2.indexOf("registration"),
                strVinInfo2.length(),
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        activityAppSdkAgentRegisterBinding.tvOtherRegisterContentEn.setText(spannableStrVinCode2);


    }

    /**
     * 动态获取权限
     */
    private void getPhoneStats() {
        // Asks for camera access and external storage reading before the scanner opens.
        PermissionUtils.permission("CAMERA", "android.permission.READ_EXTERNAL_STORAGE")
                .rationale(new PermissionUtils.OnRationaleListener() {
                    @Override
                    public void rationale(UtilsTransActivity activity, PermissionUtils.OnRationaleListener.ShouldRequest shouldRequest) {
                        // The shouldRequest object goes to the helper dialog, which decides
                        // whether the request continues.
                        AppSdkEtcDialogHelper.showRationaleDialog(shouldRequest);
                    }
                }).callback(new PermissionUtils.FullCallback() {
            @Override
            public void onGranted(List<String> permissionsGranted) {
                // The scanner's result comes back to onActivityResult under
                // CAMERA_REQUEST_CODE_SCAN_VIN.
                startActivityForResult(new Intent(AppSdkAgentRegisterActivity.this, AppSdkQRCodeActivity.class), AppSdkConstant.CAMERA_REQUEST_CODE_SCAN_VIN);
            }

            @Override
            public void onDenied(List<String> permissionsDeniedForever, List<String> permissionsDenied) {
                // Both forever-denied and plainly denied cases lead to the app settings dialog.
                AppSdkEtcDialogHelper.showOpenAppSettingDialog();
            }
        }).request();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only an OK result from the scan request is used. Setting the VIN text fires
        // onTextChanged, which re-evaluates the Next button.
        if (resultCode == Activity.RESULT_OK && requestCode == AppSdkConstant.CAMERA_REQUEST_CODE_SCAN_VIN) {
            String qrContent = data.getStringExtra("qrContent");
            activityAppSdkAgentRegisterBinding.etInputVin.setText(qrContent);
        }
    }

    @Override
    public void onViewClick(View v) {
        if (v.getId() == R.id.img_open_camera_scan) {
            // Runtime permission requests exist from API 23 (M). Below that, permissions are
            // granted at install, so the scanner opens directly.
            if (DeviceUtils.getSDKVersionCode() >= Build.VERSION_CODES.M) {
                getPhoneStats();
            } else {
                startActivityForResult(new Intent(AppSdkAgentRegisterActivity.this, AppSdkQRCodeActivity.class), AppSdkConstant.CAMERA_REQUEST_CODE_SCAN_VIN);
            }
        } else if (v.getId() == R.id.etclibrary_btn_next) {
            // Focus is cleared from both inputs before validation.
            activityAppSdkAgentRegisterBinding.etInputVin.clearFocus();
            activityAppSdkAgentRegisterBinding.etInputBranchCode.clearFocus();
            String branchCode = activityAppSdkAgentRegisterBinding.etInputBranchCode.getText().toString().trim();
            String vin = activityAppSdkAgentRegisterBinding.etInputVin.getText().toString().trim();
            // The branch code is checked first. On failure its underline turns red, its error text
            // shows, and the method returns, so the VIN is not checked. For example, AB12C (5
            // characters) fails and AB12CD passes.
            if (!RegexUtils.isMatch("^[A-Za-z0-9]{6}$", branchCode)) {// 如果支持的机构编码更改需要改这里
                activityAppSdkAgentRegisterBinding.viewInputBranchError.setBackgroundColor(Color.parseColor("#FFF34336"));
                activityAppSdkAgentRegisterBinding.tvInputBranchCodeError.setVisibility(View.VISIBLE);
                return;
            }
            // The VIN must be exactly 17 ASCII letters or digits. A 16-character input fails here
            // and shows the VIN error.
            if (!RegexUtils.isMatch("^[A-Za-z0-9]{17}$", vin)) {// 如果vin更改需要改这里
                activityAppSdkAgentRegisterBinding.viewInputVin.setBackgroundColor(Color.parseColor("#FFF34336"));
                activityAppSdkAgentRegisterBinding.tvVinFrontErrorTips.setVisibility(View.VISIBLE);
                return;
            }
            // Reached only when both patterns match. The request re-reads both fields rather than
            // reusing the validated strings.
            getCarInfo4Vin();
        } else if (v.getId() == R.id.leftButton) {
            finish();
        }
    }

    private void getCarInfo4Vin() {
        // Same id and timestamp scheme as other requests: a dashless UUID and Unix seconds.
        String REQUEST_ID = UUID.randomUUID().toString().replace("-", "").trim();
        long        time       = TimeUtils.getNowMills() / 1000;
        HashMap<String, String> paramsHashMap = new HashMap<>();
        // Both values are trimmed and sent under the keys vin and installCode.
        paramsHashMap.put("vin", activityAppSdkAgentRegisterBinding.etInputVin.getText().toString().trim());
        paramsHashMap.put("installCode", activityAppSdkAgentRegisterBinding.etInputBranchCode.getText().toString().trim());
        JSONObject paramsJsonObject = new JSONObject(paramsHashMap);
        ServerRequest serverRequest =
                new ServerRequest(paramsJsonObject,
                        ServerInterfaceConstant.appSdkEnterpriseCheckByVin, this, REQUEST_ID, time);
        serverRequest.setInterfaceCode(this);
        serverRequest.request4Post();
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        // Both input fields share this watcher, so a change in either one re-checks both.
        checkInputInfo(activityAppSdkAgentRegisterBinding.etInputVin.getText().toString().trim(),
                activityAppSdkAgentRegisterBinding.etInputBranchCode.getText().toString().trim());
    }

    @Override
    public void afterTextChanged(Editable s) {

    }

    @Override
    public void onFocusChange(View v, boolean hasFocus) {

    }

    /**
     * 注册时检查是否可以点击"下一步"按钮
     *
     * @param vin        车辆识别代码
     * @param branchCode 机构编码
     */
    private void checkInputInfo(String vin, String branchCode) {
        // Both values arrive trimmed, so spaces alone count as empty. The VIN font depends on both
        // fields being filled, not only the VIN field.
        if (!TextUtils.isEmpty(vin) && !TextUtils.isEmpty(branchCode)) {
            activityAppSdkAgentRegisterBinding.etclibraryBtnNext.setEnabled(true);
            activityAppSdkAgentRegisterBinding.etInputVin.setTypeface(vw);
        } else {
            activityAppSdkAgentRegisterBinding.etclibraryBtnNext.setEnabled(false);
            activityAppSdkAgentRegisterBinding.etInputVin.setTypeface(qihei);
        }
    }

    @Override
    public void Fail(int interfaceCode, String msg) {
        // Shows the server's message in a dialog that closes by itself. The inputs stay as
        // entered.
        RequestServerDialog.getInstance().showCustomAutoDismissDialog(msg, this);
    }

    @Override
    public void Success(String result) {
        // The body is mapped to a scan entity, and only its OBU number is used. The trimmed inputs
        // go along under installCode and vin, and this screen stays open underneath.
        AppSdkScanVinEntity qrInfo = GsonUtils.fromJson(result, AppSdkScanVinEntity.class);
        startActivity(new Intent(this, AppSdkImproveVehicleInformationActivity.class).putExtra("installCode", activityAppSdkAgentRegisterBinding.etInputBranchCode.getText().toString().trim()).putExtra("vin", activityAppSdkAgentRegisterBinding.etInputVin.getText().toString().trim()).putExtra("obuIdContent", qrInfo.getObuNumber()));
    }

    /**
     * Opens the tutorial screen and reports the tap to Sensors Data tracking. The underline is
     * switched off, so only the colour marks the link.
     */
    ClickableSpan ViewTutorialClickListener = new ClickableSpan() {
        @Override
        public void onClick(View widget) {
            startActivity(new Intent(AppSdkAgentRegisterActivity.this, AppSdkScanVinViewTutorialActivity.class));
            SensorsDataAutoTrackHelper.trackViewOnClick(widget);
        }

        @Override
        public void updateDrawState(TextPaint ds) {
            ds.setUnderlineText(false);
        }
    };
    /**
     * Opens the registration guide screen. One instance serves both the Chinese and the English
     * hint text.
     */
    ClickableSpan RegistrationGuideClickListener = new ClickableSpan() {
        @Override
        public void onClick(View widget) {
            startActivity(new Intent(AppSdkAgentRegisterActivity.this, AppSdkScanVinRegistrationActivity.class));
            SensorsDataAutoTrackHelper.trackViewOnClick(widget);
        }

        @Override
        public void updateDrawState(TextPaint ds) {
            ds.setUnderlineText(false);
        }
    };
}
