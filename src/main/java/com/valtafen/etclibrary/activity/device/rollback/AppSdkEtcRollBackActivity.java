/*
 * Runs the device-binding step of ETC registration. The user picks a vehicle brand from a server
 * list, then either types or scans a 17-character VIN, or finds a single ETC device over Bluetooth
 * LE. onResume binds BluetoothLeService_activation and registers a receiver for its broadcasts,
 * and onPause undoes the receiver and stops scanning. The search path asks for location
 * permission, checks that Bluetooth is on, scans for ten seconds and connects only when exactly
 * one device with a matching name is found. The service's DONE broadcast then supplies the OBU id.
 * Both server calls report back through the same Success/Fail callbacks, which tell the two calls
 * apart by the shared requestCode field.
 */
package com.valtafen.etclibrary.activity.device.rollback;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothManager;
import android.content.BroadcastReceiver;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.ServiceConnection;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Build;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.IBinder;
import android.text.Editable;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import androidx.core.content.ContextCompat;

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
import com.valtafen.etclibrary.databinding.ActivityAppSdkEtcRollBackBinding;
import com.valtafen.etclibrary.entity.AppSdkScanVinEntity;
import com.valtafen.etclibrary.entity.AppSdkVehicleTypeEntity;
import com.valtafen.etclibrary.listener.OnOptionsSelectListener;
import com.valtafen.etclibrary.listener.RequestServerCallBack;
import com.valtafen.etclibrary.network.ServerRequest;
import com.valtafen.etclibrary.service.BluetoothLeService_activation;
import com.valtafen.etclibrary.utils.AppSdkEtcActivityStackManager;
import com.valtafen.etclibrary.utils.AppSdkEtcDialogHelper;
import com.valtafen.etclibrary.utils.AppSdkEtcFontsUtils;
import com.valtafen.etclibrary.utils.AppSdkEtcLogTutils;
import com.valtafen.etclibrary.utils.AppSdkEtcMyLinkMovementMethod;
import com.valtafen.etclibrary.utils.PermissionPublicUtils;
import com.valtafen.etclibrary.utils.RequestServerDialog;
import com.valtafen.etclibrary.widgetview.AppSdkEtcCustomAlertDialogCopy;
import com.valtafen.etclibrary.widgetview.AppSdkEtcOptionsPickerBuilder;
import com.valtafen.etclibrary.widgetview.AppSdkEtcOptionsPickerView;
import com.valtafen.etclibrary.widgetview.AppSdkEtcWheelView;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class AppSdkEtcRollBackActivity extends AppSdkBaseActivity implements RequestServerCallBack, TextWatcher, View.OnFocusChangeListener {
    private ActivityAppSdkEtcRollBackBinding activityAppSdkEtcRollBackBinding;
    /**
     * Brand entities and their display names are parallel lists filled together in Success case 1,
     * so picker index i in vehicleTypeContent always points at entity i here.
     */
    private ArrayList<AppSdkVehicleTypeEntity> appSdkVehicleTypeEntities = new ArrayList<>();
    private ArrayList<String> vehicleTypeContent = new ArrayList<>();
    /**
     * Brand chosen in the picker; it stays null until the user confirms one, and checkInputInfo,
     * the next button and the scan result matching all read it.
     */
    private AppSdkVehicleTypeEntity appSdkVehicleTypeEntity;
    /**
     * Tells Success which request is answering: 1 is the brand list and 2 is the VIN card lookup.
     * Each request method sets it just before sending, so a reply is read by whichever value was
     * set last.
     */
    private int requestCode;
    /**
     * Font used for the VIN field while it is empty; checkInputInfo switches to vw once text is
     * present.
     */
    private Typeface qihei;
    private Typeface vw;
    /**
     * Set to true when the system enable-Bluetooth prompt is launched, and back to false when that
     * prompt returns RESULT_OK.
     */
    private boolean isDialogCausePause;
    /**
     * Request code for the system enable-Bluetooth prompt, kept distinct from
     * AppSdkConstant.CAMERA_REQUEST_CODE_SCAN_VIN, which is used for the scanner.
     */
    private final int BLUETOOTH_REQUEST_CODE_ENABLE = 777;
    private BluetoothAdapter mBluetoothAdapter;
    /**
     * Filled in by mServiceConnection once the bind completes, and set to null on disconnect; the
     * receiver, scan thread and timer all call through it.
     */
    private BluetoothLeService_activation mBluetoothLeService;
    private CountDownTimer countDownTimer;
    /**
     * OBU id taken from the service's DONE broadcast, and passed as "obuIdContent" on the non-VIN
     * path of the next button.
     */
    private String obuId;
    /**
     * Name of the one scanned device; the timer checks it against the brand pattern, and DONE
     * writes it into the device-number field.
     */
    private String searchName;
    /**
     * Read from the launching intent's "rollBack" boolean extra, and false when that extra is
     * absent.
     */
    private boolean isHandShake;

    /**
     * Inflates the view binding, registers this screen with the activity stack manager through a
     * weak reference, loads both typefaces and then builds the views. initView also starts the
     * brand-list request.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        activityAppSdkEtcRollBackBinding = ActivityAppSdkEtcRollBackBinding.inflate(LayoutInflater.from(this));
        setContentView(activityAppSdkEtcRollBackBinding.getRoot());
        AppSdkEtcActivityStackManager.getInstance().addActivity(new WeakReference<>(this));
        isHandShake = getIntent().getBooleanExtra("rollBack",false);
        qihei = AppSdkEtcFontsUtils.getInstance().getFontsTypeFace60s();
        vw = AppSdkEtcFontsUtils.getInstance().getFontsTypeFaceVwRegular();
        initView();
        setStatusBarInfo();
    }

    /**
     * 配置状态栏信息
     */
    private void setStatusBarInfo() {
        // Pushes the top bar down by the status bar height so it sits below the status bar; the
        // cast assumes the bar's parent is a LinearLayout.
        LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) activityAppSdkEtcRollBackBinding.etclibraryTopbar.getLayoutParams();
        layoutParams.topMargin = BarUtils.getStatusBarHeight();
        activityAppSdkEtcRollBackBinding.etclibraryTopbar.setLayoutParams(layoutParams);
        activityAppSdkEtcRollBackBinding.etclibraryTopbar.getTitleButton().setText("注册ETC");
        activityAppSdkEtcRollBackBinding.etclibraryTopbar.getLeftButton().setImageResource(R.mipmap.svw_icon_header_back);
        activityAppSdkEtcRollBackBinding.etclibraryTopbar.getLeftButton().setOnClickListener(this);
    }

    /**
     * Wires click, text-change and focus listeners, marks the second step of the step indicator as
     * current, turns parts of two tip texts into links, and finally requests the brand list.
     */
    private void initView() {
        activityAppSdkEtcRollBackBinding.etInputVehicleType.setOnClickListener(this);
        activityAppSdkEtcRollBackBinding.imgVehicleType.setOnClickListener(this);
        activityAppSdkEtcRollBackBinding.imgOpenCameraScan.setOnClickListener(this);
        activityAppSdkEtcRollBackBinding.etclibraryBtnNext.setOnClickListener(this);
        activityAppSdkEtcRollBackBinding.imgOpenCameraScan.setOnClickListener(this);
        activityAppSdkEtcRollBackBinding.etInputVin.addTextChangedListener(this);
        activityAppSdkEtcRollBackBinding.etInputVehicleType.addTextChangedListener(this);
        activityAppSdkEtcRollBackBinding.etInputEtcDevicesNumber.addTextChangedListener(this);
        activityAppSdkEtcRollBackBinding.etInputVin.setOnFocusChangeListener(this);
        activityAppSdkEtcRollBackBinding.tvSearchEtcDevices.setOnClickListener(this);
        activityAppSdkEtcRollBackBinding.viewStepLayout.viewFirstSecondLine.setEnabled(false);
        activityAppSdkEtcRollBackBinding.viewStepLayout.imgStepViewIconSecond.setImageResource(R.drawable.icon_etc_real_check_step_selected);
        activityAppSdkEtcRollBackBinding.viewStepLayout.tvStepViewIconSecond.setEnabled(true);
        activityAppSdkEtcRollBackBinding.tvVinTips.setMovementMethod(AppSdkEtcMyLinkMovementMethod.getInstance());
        activityAppSdkEtcRollBackBinding.tvOtherRegisterContentCn.setMovementMethod(AppSdkEtcMyLinkMovementMethod.getInstance());
        // Each link span covers a fixed part of the text read from the layout. Resetting the text
        // with the spanned copy, together with the custom movement method set above, makes those
        // parts clickable.
        String vincontent = activityAppSdkEtcRollBackBinding.tvVinTips.getText().toString().trim();
        String RegistrationGuide = activityAppSdkEtcRollBackBinding.tvOtherRegisterContentCn.getText().toString().trim();
        SpannableString vincontentSpannable = new SpannableString(vincontent);
        // The tutorial link runs from the first "查" to the first "程", inclusive. If "查" is at
        // index 5 and "程" at index 8, the span is [5, 9), which is four characters.
        vincontentSpannable.setSpan(new ForegroundColorSpan(ContextCompat.getColor(this, R.color.app_sdk_global_color)), vincontent.indexOf("查"), vincontent.indexOf("程") + 1, Spannable.SPAN_INCLUSIVE_INCLUSIVE);
        vincontentSpannable.setSpan(ViewTutorialClickListener, vincontent.indexOf("查"), vincontent.indexOf("程") + 1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        activityAppSdkEtcRollBackBinding.tvVinTips.setText(vincontentSpannable);
        SpannableString RegistrationGuideSpannable = new SpannableString(RegistrationGuide);
        // The registration-guide link is always the last four characters. A 20-character text
        // gives the span [16, 20).
        RegistrationGuideSpannable.setSpan(new ForegroundColorSpan(ContextCompat.getColor(this, R.color.app_sdk_global_color)), RegistrationGuide.length() - 4, RegistrationGuide.length(), Spannable.SPAN_INCLUSIVE_INCLUSIVE);
        RegistrationGuideSpannable.setSpan(RegistrationGuideClickListener, RegistrationGuide.length() - 4, RegistrationGuide.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        activityAppSdkEtcRollBackBinding.tvOtherRegisterContentCn.setText(RegistrationGuideSpannable);
        getVehicleType();
    }

    /**
     * Opens the VIN scanning tutorial screen and records the click for analytics; updateDrawState
     * drops the default underline so only the colour marks the link.
     */
    ClickableSpan ViewTutorialClickListener = new ClickableSpan() {
        @Override
        public void onClick(View widget) {
            startActivity(new Intent(AppSdkEtcRollBackActivity.this, AppSdkScanVinViewTutorialActivity.class));
            SensorsDataAutoTrackHelper.trackViewOnClick(widget);
        }

        @Override
        public void updateDrawState(TextPaint ds) {
            ds.setUnderlineText(false);
        }
    };
    /**
     * Opens the registration guide screen in the same way as the tutorial link, also without an
     * underline.
     */
    ClickableSpan RegistrationGuideClickListener = new ClickableSpan() {
        @Override
        public void onClick(View widget) {
            startActivity(new Intent(AppSdkEtcRollBackActivity.this, AppSdkScanVinRegistrationActivity.class));
            SensorsDataAutoTrackHelper.trackViewOnClick(widget);
        }

        @Override
        public void updateDrawState(TextPaint ds) {
            ds.setUnderlineText(false);
        }
    };

    /**
     * Routes every click registered with this activity: the brand picker, back, VIN camera scan,
     * next and device search.
     */
    @Override
    protected void onViewClick(View view) {
        int id = view.getId();
        if (id == R.id.et_input_vehicle_type || id == R.id.img_vehicle_type) {
            showVehicleBrandPicker();

        } else if (id == R.id.leftButton) {
            finish();
        } else if (id == R.id.img_open_camera_scan) {
            // Android M and above needs a runtime camera and storage grant before the scanner
            // opens. Older versions open it at once with the same request code.
            if (DeviceUtils.getSDKVersionCode() >= Build.VERSION_CODES.M) {
                getPhoneStats();
            } else {
                Intent intent = new Intent(AppSdkEtcRollBackActivity.this, AppSdkQRCodeActivity.class);
                startActivityForResult(intent, AppSdkConstant.CAMERA_REQUEST_CODE_SCAN_VIN);
            }
        } else if (id == R.id.etclibrary_btn_next) {
            // Brands flagged "1" need VIN validation and a server lookup. Any other brand goes
            // straight on with the OBU id from the Bluetooth search.
            if ("1".equals(appSdkVehicleTypeEntity.getUseVinCheck())) {
                // Clearing focus first lets onFocusChange reset the underline and error tip before
                // validation, so the error state set below is not reset by that same focus loss.
                activityAppSdkEtcRollBackBinding.etInputVin.clearFocus();
                // Requires exactly 17 ASCII letters or digits after trimming. A 16-character or
                // hyphenated VIN fails, turns the underline red and shows the error tip.
                if (!RegexUtils.isMatch("^[A-Za-z0-9]{17}$", activityAppSdkEtcRollBackBinding.etInputVin.getText().toString().trim())) {
                    activityAppSdkEtcRollBackBinding.viewInputVin.setBackgroundColor(Color.parseColor("#FFF34336"));
                    activityAppSdkEtcRollBackBinding.tvVinFrontErrorTips.setVisibility(View.VISIBLE);
                    return;
                }
                getCardInfo4Vin();
            } else {
                startActivity(new Intent(AppSdkEtcRollBackActivity.this, AppSdkImproveVehicleInformationActivity.class).putExtra("obuIdContent",obuId).putExtra("brandId", appSdkVehicleTypeEntity.getId()));
            }

        } else if (id == R.id.tv_search_etc_devices) {
            // Bluetooth scanning needs the location permission and also the location service
            // turned on. Without the service, a dialog asks the user to enable it instead of
            // scanning.
            PermissionUtils.permission("LOCATION")
                    .rationale(new PermissionUtils.OnRationaleListener() {
                        @Override
                        public void rationale(UtilsTransActivity activity, PermissionUtils.OnRationaleListener.ShouldRequest shouldRequest) {
                           AppSdkEtcDialogHelper.showRationaleDialog(shouldRequest);
                        }
                    })
                    .callback(new PermissionUtils.SimpleCallback() {
                        @Override
                        public void onGranted() {
                            if (PermissionPublicUtils.isLocationEnabled(AppSdkEtcRollBackActivity.this)) {
                                initBluetooth();
                            } else {
                                PermissionPublicUtils.getInstance().showOpenLocationServiceDialog(AppSdkEtcRollBackActivity.this);
                            }
                        }

                        @Override
                        public void onDenied() {
                            AppSdkEtcDialogHelper.showOpenAppSettingDialog();
                        }
                    })
                    .request();

        }
    }

    /**
     * Sends the trimmed VIN and the selected brand id to the card-info endpoint; the reply arrives
     * in Success case 2.
     */
    private void getCardInfo4Vin() {
        requestCode = 2;
        // Request id is a random UUID with its dashes removed, which leaves 32 hex characters.
        String requestId = UUID.randomUUID().toString().replace("-", "").trim();
        // Timestamp in whole seconds; integer division drops the milliseconds, so 12,345,678 ms
        // becomes 12,345.
        final long requestTime = (TimeUtils.getNowMills() / (long) 1000);
        Map<String, Object> params = new HashMap<>();
        params.put("vin", activityAppSdkEtcRollBackBinding.etInputVin.getText().toString().trim());
        params.put("brand",appSdkVehicleTypeEntity.getId());
        JSONObject json = new JSONObject(params);
        // This activity is passed as the result callback, so the reply comes back through Success
        // or Fail.
        ServerRequest serverRequest = new ServerRequest(json, ServerInterfaceConstant.appSdkGetCardInfo4VINCode, AppSdkEtcRollBackActivity.this, requestId, requestTime);
        serverRequest.setInterfaceCode(AppSdkEtcRollBackActivity.this);
        serverRequest.request4Post();
    }

    /**
     * 打开摄像头扫描
     */
    private void getPhoneStats() {
        // Asks for camera and external storage read access. Only when both are granted does the
        // scanner open; a denial points the user to the app settings.
        PermissionUtils.permission("CAMERA", "android.permission.READ_EXTERNAL_STORAGE")
                .rationale(new PermissionUtils.OnRationaleListener() {
                    @Override
                    public void rationale(UtilsTransActivity activity, PermissionUtils.OnRationaleListener.ShouldRequest shouldRequest) {
                        AppSdkEtcDialogHelper.showRationaleDialog(shouldRequest);
                    }
                })
                .callback(new PermissionUtils.SimpleCallback() {
                    @Override
                    public void onGranted() {
                        Intent intent = new Intent(AppSdkEtcRollBackActivity.this, AppSdkQRCodeActivity.class);
                        startActivityForResult(intent, AppSdkConstant.CAMERA_REQUEST_CODE_SCAN_VIN);
                    }

                    @Override
                    public void onDenied() {
                        AppSdkEtcDialogHelper.showOpenAppSettingDialog();
                    }
                })
                .request();


    }

    /**
     * Handles only RESULT_OK results. A scan result puts the "qrContent" extra into the VIN field,
     * and that text change runs checkInputInfo.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (RESULT_OK == resultCode) {
            switch (requestCode) {
                case AppSdkConstant.CAMERA_REQUEST_CODE_SCAN_VIN:
                    String scanResultData = data.getStringExtra("qrContent");
                    activityAppSdkEtcRollBackBinding.etInputVin.setText(scanResultData);
                    break;
                case BLUETOOTH_REQUEST_CODE_ENABLE:
                    if (resultCode == RESULT_OK) {
                        isDialogCausePause = false;
                    } else {
                        finish();
                    }
                    break;
                default:
                    break;
            }
        }


    }

    /**
     * Builds a one-level wheel picker over the brand names. On confirm it stores the chosen entity
     * and shows either the VIN section or the device-search section.
     */
    private void showVehicleBrandPicker() {
        AppSdkEtcOptionsPickerView opvVehicleBrand = new AppSdkEtcOptionsPickerBuilder(this, new OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int options2, int options3, View v) {
                //返回的分别是三个级别的选中位置
                activityAppSdkEtcRollBackBinding.etInputVehicleType.setText(appSdkVehicleTypeEntities.get(options1).getBrandName());
                // Clears the hint so it does not show behind the chosen brand name.
                activityAppSdkEtcRollBackBinding.etInputVehicleType.setHint("");
                appSdkVehicleTypeEntity = appSdkVehicleTypeEntities.get(options1);
                // Brands flagged "1" show the VIN input and tips and hide the search. Any other
                // value does the reverse, and the next button then depends on the device-number
                // field instead.
                if ("1".equals(appSdkVehicleTypeEntities.get(options1).getUseVinCheck())) {
                    activityAppSdkEtcRollBackBinding.llVehicleVin.setVisibility(View.VISIBLE);
                    activityAppSdkEtcRollBackBinding.llSearchEtcDevices.setVisibility(View.GONE);
                    activityAppSdkEtcRollBackBinding.llVinTips.setVisibility(View.VISIBLE);
                } else {
                    activityAppSdkEtcRollBackBinding.llVehicleVin.setVisibility(View.GONE);
                    activityAppSdkEtcRollBackBinding.llSearchEtcDevices.setVisibility(View.VISIBLE);
                    activityAppSdkEtcRollBackBinding.llVinTips.setVisibility(View.GONE);
                }
                // Recomputes the next button's state, because a brand change alters which field it
                // depends on.
                checkInputInfo();
            }
        })
                .setTitleText("选择车辆品牌").setCancelText("取消").setSubmitText("确认")
                .setTextColorOut(Color.parseColor("#FFC2CACF")).setTitleColor(Color.parseColor("#FF3C484D"))
                .setCancelColor(Color.parseColor("#FF6A767D"))
                .setSubmitColor(ContextCompat.getColor(this, R.color.app_sdk_global_color))
                .setDividerType(AppSdkEtcWheelView.DividerType.FILL).setOutSideColor(Color.parseColor("#99000000"))
                .setBgColor(Color.WHITE).setTitleBgColor(Color.WHITE)
                .setTextColorCenter(ContextCompat.getColor(this, R.color.app_sdk_global_color))
                .build();
        //把数据添加到ui
        opvVehicleBrand.setPicker(vehicleTypeContent);
        // The list may be empty if the brand request failed or its reply did not parse.
        opvVehicleBrand.show();
    }

    /**
     * 请求车辆品牌列表
     */
    private void getVehicleType() {
        // Sends an empty JSON body to the brand-list endpoint; the reply fills both lists in
        // Success case 1.
        requestCode = 1;
        String requestId = UUID.randomUUID().toString().replace("-", "").trim();
        final long requestTime = (TimeUtils.getNowMills() / (long) 1000);
        Map<String, Object> params = new HashMap<>();
        JSONObject json = new JSONObject(params);
        ServerRequest serverRequest = new ServerRequest(json, ServerInterfaceConstant.appSdkQueryList, AppSdkEtcRollBackActivity.this, requestId, requestTime);
        serverRequest.setInterfaceCode(AppSdkEtcRollBackActivity.this);
        serverRequest.request4Post();
    }

    /**
     * Registers for the service's RESET, SCAN, CONN, READY and DONE actions and for adapter state
     * changes, then binds the Bluetooth LE service, creating it if needed. The receiver is removed
     * again in onPause.
     */
    @Override
    protected void onResume() {
        super.onResume();
        // Register the BroadcastReceiver
        IntentFilter filter = new IntentFilter();
        filter.addAction("com.valtafen.bluetooth.le.RESET");
        filter.addAction("com.valtafen.bluetooth.le.SCAN");
        filter.addAction("com.valtafen.bluetooth.le.CONN");
        filter.addAction("com.valtafen.bluetooth.le.READY");
        filter.addAction("com.valtafen.bluetooth.le.DONE");
        filter.addAction(BluetoothAdapter.ACTION_STATE_CHANGED);
        // Registration goes through the base class's registerAppReceiver, and onPause removes the
        // receiver with the plain unregisterReceiver.
        registerAppReceiver(mGattUpdateReceiver, filter);
        Intent gattServiceIntent = new Intent(this, BluetoothLeService_activation.class);
        bindService(gattServiceIntent, mServiceConnection, BIND_AUTO_CREATE);
    }


    // 蓝牙服务绑定后进行相关操作
    private final ServiceConnection mServiceConnection = new ServiceConnection() {
        // Keeps the service instance from its local binder and initializes it. A failed initialize
        // is only logged, so later calls still go to that instance.
        @Override
        public void onServiceConnected(ComponentName componentName, IBinder service) {
            AppSdkEtcLogTutils.e("etc_onine", "onServiceConnected");
            mBluetoothLeService = ((BluetoothLeService_activation.LocalBinder) service).getService();
            if (!mBluetoothLeService.initialize()) {
                AppSdkEtcLogTutils.e("etc_onine", "Unable to initialize Bluetooth");
            }
        }

        // 断开连接
        @Override
        public void onServiceDisconnected(ComponentName componentName) {
            // Clears the reference so no code holds on to the lost service.
            mBluetoothLeService = null;
        }
    };

    /**
     * Removes the receiver and stops any scan in progress while the screen is in the background.
     * The service stays bound until onDestroy.
     */
    @Override
    protected void onPause() {
        super.onPause();
        unregisterReceiver(mGattUpdateReceiver);
        if (mBluetoothLeService != null) {
            mBluetoothLeService.stopScan();
        }
    }

    /**
     * 蓝牙注册广播监听
     */
    private final BroadcastReceiver mGattUpdateReceiver = new BroadcastReceiver() {
        // Reacts to Bluetooth state changes and to the service's progress broadcasts. Any
        // exception thrown while handling one, such as reading data from a broadcast without the
        // data array, is printed and dropped.
        @Override
        public void onReceive(Context context, Intent intent) {
            try {
                // Service broadcasts carry their payload as a string array; RESET and DONE read
                // its first element.
                final String[] data = intent.getStringArrayExtra("com.valtafen.bluetooth.le.DATA");
                final String action = intent.getAction();
                if (action.equals(BluetoothAdapter.ACTION_STATE_CHANGED)) {
                    final int state = intent.getIntExtra(
                            BluetoothAdapter.EXTRA_STATE,
                            0);
                    // When Bluetooth is turned off while the screen is active, initBluetooth finds
                    // the adapter disabled and shows the enable dialog again.
                    if (state == BluetoothAdapter.STATE_OFF) {
                        // 当前蓝牙已关闭，提示打开
                        initBluetooth();
                    }
                } else if ("com.valtafen.bluetooth.le.RESET".equals(action)) {
                    Log.i("check", data[0]);
                } else if ("com.valtafen.bluetooth.le.SCAN".equals(action)) {
                    Log.i("check", "正在搜索");
                } else if ("com.valtafen.bluetooth.le.CONN".equals(action)) {
                    Log.i("check", "正在连接");
                } else if ("com.valtafen.bluetooth.le.READY".equals(action)) {
                    // READY means the connection is set up, so the service is asked for the OBU
                    // version to run the link check. The service answers later with DONE.
                    Log.i("check", "正在检测");
                    // 进行建链检测
                    mBluetoothLeService.getObuVersion();
                } else if ("com.valtafen.bluetooth.le.DONE".equals(action)) {
                    Log.i("check", "已开启，检测ETC" + data[0]);
                    // DONE ends a search: it stores the OBU id, puts the button text back,
                    // re-enables the clicks turned off during the countdown, shows the device name
                    // and clears the scan list for the next search.
                    obuId = data[0];
                    activityAppSdkEtcRollBackBinding.tvSearchEtcDevices.setText("搜索设备");
                    activityAppSdkEtcRollBackBinding.tvSearchEtcDevices.setOnClickListener(AppSdkEtcRollBackActivity.this);
                    activityAppSdkEtcRollBackBinding.etInputVehicleType.setOnClickListener(AppSdkEtcRollBackActivity.this);
                    activityAppSdkEtcRollBackBinding.imgVehicleType.setOnClickListener(AppSdkEtcRollBackActivity.this);
                    // Filling this field runs checkInputInfo, which can enable the next button on
                    // the non-VIN path.
                    activityAppSdkEtcRollBackBinding.etInputEtcDevicesNumber.setText(searchName);
                    mBluetoothLeService.getBluetoothDevices().clear();
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    };

    /**
     * Gets the adapter from the system BluetoothManager. If Bluetooth is off it asks the user to
     * enable it; otherwise it starts the search.
     */
    private void initBluetooth() {
        BluetoothManager bm = (BluetoothManager) this
                .getSystemService(Context.BLUETOOTH_SERVICE);
        mBluetoothAdapter = bm.getAdapter();
        // 如果蓝牙未开启
        if (!mBluetoothAdapter.isEnabled()) {
            showOpenBlueTooth();

        } else {
            startCheck();
        }
    }

    /**
     * Shows a dialog whose button launches the system enable-Bluetooth request, with its own
     * request code, and then closes the dialog.
     */
    private void showOpenBlueTooth() {
        AppSdkEtcCustomAlertDialogCopy appSdkEtcCustomAlertDialog = new AppSdkEtcCustomAlertDialogCopy(this);
        appSdkEtcCustomAlertDialog.setTitle("提示");
        appSdkEtcCustomAlertDialog.setMessage("蓝牙未开启，请打开蓝牙");
        appSdkEtcCustomAlertDialog.setSingleButton(false);
        appSdkEtcCustomAlertDialog.setYesOnclickListener("开启蓝牙", new AppSdkEtcCustomAlertDialogCopy.onYesOnclickListener() {
            @Override
            public void onYesClick() {
                Intent enableBtIntent = new Intent(
                        BluetoothAdapter.ACTION_REQUEST_ENABLE);
                startActivityForResult(enableBtIntent, BLUETOOTH_REQUEST_CODE_ENABLE);
                isDialogCausePause = true;
                appSdkEtcCustomAlertDialog.dismiss();
            }
        });
        appSdkEtcCustomAlertDialog.show();
    }

    // 蓝牙检测流程
    private void startCheck() {
        // 开启搜索倒计时
        initCountDownTimer();
        // Starts the ten-second countdown at once, then on a background thread waits one second
        // before starting the scan. If scan throws, a "蓝牙异常" dialog is shown.
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    Thread.sleep(1000);
                    try {
                        // 开启搜索设备
                        mBluetoothLeService.scan(true);
                    } catch (Exception e) {
                        e.printStackTrace();
                        RequestServerDialog.getInstance().showCustomAutoDismissDialog("蓝牙异常", AppSdkEtcRollBackActivity.this);
                    }

                } catch (InterruptedException e) {
                    e.printStackTrace();
                }

            }
        }).start();

    }

    private void initCountDownTimer() {
        // Ten-second countdown with one-second ticks. Each tick turns off the search and brand
        // clicks and shows the seconds left. Integer division truncates, so 9,987 ms left shows as
        // 9s.
        countDownTimer = new CountDownTimer(10 * 1000, 1000) {
            @Override
            public void onTick(long l) {
                activityAppSdkEtcRollBackBinding.tvSearchEtcDevices.setOnClickListener(null);
                activityAppSdkEtcRollBackBinding.etInputVehicleType.setOnClickListener(null);
                activityAppSdkEtcRollBackBinding.imgVehicleType.setOnClickListener(null);
                activityAppSdkEtcRollBackBinding.tvSearchEtcDevices.setText("正在搜索..." + "(" + l / 1000 + "s)");
            }

            @Override
            public void onFinish() {
                // Reads what the service collected during the scan. Exactly one device is
                // required; zero or two or more stop the scan, show the retry dialog, restore the
                // clicks and clear the list.
                ArrayList<BluetoothDevice> devices = mBluetoothLeService
                        .getBluetoothDevices();
                if (devices.size() != 1) {
                    mBluetoothLeService.stopScan();
                    showMoreObuDevices();
                    activityAppSdkEtcRollBackBinding.tvSearchEtcDevices.setText("搜索ETC设备");
                    activityAppSdkEtcRollBackBinding.tvSearchEtcDevices.setOnClickListener(AppSdkEtcRollBackActivity.this);
                    activityAppSdkEtcRollBackBinding.etInputVehicleType.setOnClickListener(AppSdkEtcRollBackActivity.this);
                    activityAppSdkEtcRollBackBinding.imgVehicleType.setOnClickListener(AppSdkEtcRollBackActivity.this);
                    mBluetoothLeService.getBluetoothDevices().clear();
                } else {
                    // With one device the search and brand clicks stay off while its name is
                    // checked. They come back either on DONE or when the name does not match.
                    activityAppSdkEtcRollBackBinding.tvSearchEtcDevices.setOnClickListener(null);
                    activityAppSdkEtcRollBackBinding.etInputVehicleType.setOnClickListener(null);
                    activityAppSdkEtcRollBackBinding.imgVehicleType.setOnClickListener(null);
                    activityAppSdkEtcRollBackBinding.tvSearchEtcDevices.setText("正在搜索...");
                    searchName = devices.get(0).getName();
                    String deviceAddress = devices.get(0).getAddress();
                    // The selected brand's Bluetooth name pattern; a comma in it makes it a list
                    // of alternatives that are each tested with contains.
                    String btNamePattern = appSdkVehicleTypeEntity.getBtNamePattern();
                    if (btNamePattern.contains(",")) {
                        // For example, the pattern "AB,CD" splits into "AB" and "CD". A device
                        // named "XCD01" contains "CD", so it is connected; "XYZ" matches neither
                        // and goes back to the retry dialog.
                        String[] strings = btNamePattern.split(",");
                        boolean isSuccess = false;
                        for (String str : strings) {
                            if (searchName.contains(str)) {
                                isSuccess = true;
                                break;
                            }
                        }
                        // Scanning stops before connecting or before giving up, whichever follows.
                        mBluetoothLeService.stopScan();
                        if (isSuccess) {
                            mBluetoothLeService.connect(deviceAddress);
                        } else {
                            showMoreObuDevices();
                            activityAppSdkEtcRollBackBinding.tvSearchEtcDevices.setText("搜索ETC设备");
                            activityAppSdkEtcRollBackBinding.tvSearchEtcDevices.setOnClickListener(AppSdkEtcRollBackActivity.this);
                            activityAppSdkEtcRollBackBinding.etInputVehicleType.setOnClickListener(AppSdkEtcRollBackActivity.this);
                            activityAppSdkEtcRollBackBinding.imgVehicleType.setOnClickListener(AppSdkEtcRollBackActivity.this);
                            mBluetoothLeService.getBluetoothDevices().clear();
                        }
                    } else {
                        // A pattern without a comma is a single substring test on the device name,
                        // with the same connect or retry outcome as above.
                        if (searchName.contains(btNamePattern)) {

                            mBluetoothLeService.stopScan();
                            mBluetoothLeService.connect(deviceAddress);
                        } else {
                            mBluetoothLeService.stopScan();
                            showMoreObuDevices();
                            activityAppSdkEtcRollBackBinding.tvSearchEtcDevices.setText("搜索ETC设备");
                            activityAppSdkEtcRollBackBinding.tvSearchEtcDevices.setOnClickListener(AppSdkEtcRollBackActivity.this);
                            activityAppSdkEtcRollBackBinding.etInputVehicleType.setOnClickListener(AppSdkEtcRollBackActivity.this);
                            activityAppSdkEtcRollBackBinding.imgVehicleType.setOnClickListener(AppSdkEtcRollBackActivity.this);
                            mBluetoothLeService.getBluetoothDevices().clear();
                        }
                    }
                }
            }
        }.start();
    }

    /**
     * Tells the user that several devices or none were found and asks them to scan again. Both
     * buttons just close the dialog.
     */
    private void showMoreObuDevices() {
        AppSdkEtcCustomAlertDialogCopy appSdkEtcCustomAlertDialog = new AppSdkEtcCustomAlertDialogCopy(this);
        appSdkEtcCustomAlertDialog.setMessage("扫描到多台ETC设备或未扫描到设备，请检查设备，重新扫描");
        appSdkEtcCustomAlertDialog.setTitle("提示");
        appSdkEtcCustomAlertDialog.setMessageTextColor(Color.parseColor("#333333"));
        appSdkEtcCustomAlertDialog.setYesOnclickListener("确定", new AppSdkEtcCustomAlertDialogCopy.onYesOnclickListener() {
            @Override
            public void onYesClick() {
                appSdkEtcCustomAlertDialog.dismiss();
            }
        });
        appSdkEtcCustomAlertDialog.setNoOnclickListener("取消", new AppSdkEtcCustomAlertDialogCopy.onNoOnclickListener() {
            @Override
            public void onNoClick() {
                appSdkEtcCustomAlertDialog.dismiss();
            }
        });
        appSdkEtcCustomAlertDialog.show();
    }

    /**
     * Cancels any countdown still running so its callbacks no longer touch the views or the
     * service. It then unbinds the service bound in onResume.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (countDownTimer != null) {
            countDownTimer.cancel();
            countDownTimer = null;
        }
        unbindService(mServiceConnection);
    }

    /**
     * Shows the server's failure message in a dialog that closes by itself, for either request.
     */
    @Override
    public void Fail(int code, String message) {
        RequestServerDialog.getInstance().showCustomAutoDismissDialog(message, AppSdkEtcRollBackActivity.this);
    }

    /**
     * Interprets the reply by the requestCode set by the last request: 1 is a JSON array of
     * brands, 2 is the card info for the entered VIN.
     */
    @Override
    public void Success(String jsonResultObject) {
        switch (requestCode) {
            case 1:
                // Both lists are cleared first so indexes line up again; if the array fails to
                // parse they are cleared again and the picker shows nothing.
                appSdkVehicleTypeEntities.clear();
                vehicleTypeContent.clear();
                try {
                    JSONArray jsonArray = new JSONArray(jsonResultObject);
                    for (int i = 0; i < jsonArray.length(); i++) {
                        // Each element is converted by Gson on its own, and its brand name is
                        // added at the same index in the name list.
                        appSdkVehicleTypeEntities.add(GsonUtils.fromJson(jsonArray.optString(i), AppSdkVehicleTypeEntity.class));
                        vehicleTypeContent.add(appSdkVehicleTypeEntities.get(i).getBrandName());
                    }
                } catch (JSONException exception) {
                    appSdkVehicleTypeEntities.clear();
                    vehicleTypeContent.clear();
                }
                break;
            case 2:
                // Moves on to the vehicle information screen with the VIN as typed, plus the print
                // id and OBU number returned by the server and the selected brand id.
                AppSdkScanVinEntity purchaseOnLineEntity = GsonUtils.fromJson(jsonResultObject, AppSdkScanVinEntity.class);
                startActivity(new Intent(this, AppSdkImproveVehicleInformationActivity.class)
                        .putExtra("vin", activityAppSdkEtcRollBackBinding.etInputVin.getText().toString().trim())
                        .putExtra("printId", purchaseOnLineEntity.getPrintId())
                        .putExtra("brandId", appSdkVehicleTypeEntity.getId())
                        .putExtra("obuIdContent", purchaseOnLineEntity.getObuNumber()));
                break;
            default:
                break;
        }

    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {

    }

    /**
     * Every edit to the VIN, brand or device-number field rechecks the next button and the VIN
     * font.
     */
    @Override
    public void afterTextChanged(Editable s) {
        checkInputInfo();
    }

    /**
     * On the VIN path, next needs a brand and a non-empty VIN; on any other path, or before a
     * brand is chosen, it needs a brand and a device number. Only the trimmed text is tested, so
     * spaces alone count as empty.
     */
    private void checkInputInfo() {
        String vinContent = activityAppSdkEtcRollBackBinding.etInputVin.getText().toString().trim();
        String vehicleTypeContent = activityAppSdkEtcRollBackBinding.etInputVehicleType.getText().toString().trim();
        String obuIdContent = activityAppSdkEtcRollBackBinding.etInputEtcDevicesNumber.getText().toString().trim();
        if (appSdkVehicleTypeEntity != null && "1".equals(appSdkVehicleTypeEntity.getUseVinCheck())) {
            activityAppSdkEtcRollBackBinding.etclibraryBtnNext.setEnabled(!TextUtils.isEmpty(vehicleTypeContent) && !TextUtils.isEmpty(vinContent));
        } else {
            activityAppSdkEtcRollBackBinding.etclibraryBtnNext.setEnabled(!TextUtils.isEmpty(vehicleTypeContent) && !TextUtils.isEmpty(obuIdContent));
        }

        // The empty field, which shows the hint, uses the qihei font; typed VIN text uses the vw
        // font.
        if (TextUtils.isEmpty(vinContent)) {
            activityAppSdkEtcRollBackBinding.etInputVin.setTypeface(qihei);
        } else {
            activityAppSdkEtcRollBackBinding.etInputVin.setTypeface(vw);
        }
    }

    /**
     * Any focus change on the VIN field, gained or lost, clears the red underline and hides the
     * error tip left by a failed validation.
     */
    @Override
    public void onFocusChange(View v, boolean hasFocus) {
        if (v.getId() == R.id.et_input_vin) {
            activityAppSdkEtcRollBackBinding.viewInputVin.setBackgroundColor(Color.parseColor("#FFDFE4E8"));
            activityAppSdkEtcRollBackBinding.tvVinFrontErrorTips.setVisibility(View.INVISIBLE);
        }
    }
}
