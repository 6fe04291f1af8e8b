/*
 * This activity collects what is needed to register an ETC device, either a 17-character VIN or
 * the id of a nearby Bluetooth device. Which path is used depends on the brand record fetched by
 * getVehicleType: Success case 2 stores it and shows either the VIN rows or the device-search row.
 * On the VIN path, the next button checks the VIN and calls getCardInfo4Vin, and Success case 1
 * opens AppSdkImproveVehicleInformationActivity with the lookup result. On the Bluetooth path, the
 * chain runs from the location permission to initBluetooth, then startCheck and a 10-second
 * countdown, then a connect; the broadcast receiver then takes READY and DONE and stores obuId for
 * the next button. The receiver and service binding are set up in onResume, and the shared
 * requestCode field tells Success which reply it is parsing.
 */
package com.valtafen.etclibrary.activity.register.scanvin;

import android.Manifest;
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
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;

import com.blankj.utilcode.constant.PermissionConstants;
import com.blankj.utilcode.util.BarUtils;
import com.blankj.utilcode.util.DeviceUtils;
import com.blankj.utilcode.util.GsonUtils;
import com.blankj.utilcode.util.PermissionUtils;
import com.blankj.utilcode.util.RegexUtils;
import com.blankj.utilcode.util.TimeUtils;
import com.blankj.utilcode.util.UtilsTransActivity;
import com.valtafen.etclibrary.R;
import com.valtafen.etclibrary.activity.base.AppSdkBaseActivity;
import com.valtafen.etclibrary.activity.register.AppSdkImproveVehicleInformationActivity;
import com.valtafen.etclibrary.constant.AppSdkConstant;
import com.valtafen.etclibrary.constant.ServerInterfaceConstant;
import com.valtafen.etclibrary.databinding.ActivityAppSdkScanVinBinding;
import com.valtafen.etclibrary.entity.AppSdkInternalBuriedPointBean;
import com.valtafen.etclibrary.entity.AppSdkScanVinEntity;
import com.valtafen.etclibrary.entity.AppSdkVehicleTypeEntity;
import com.valtafen.etclibrary.listener.RequestServerCallBack;
import com.valtafen.etclibrary.network.ServerRequest;
import com.valtafen.etclibrary.service.BluetoothLeService_activation;
import com.valtafen.etclibrary.utils.AppSdkEtcActivityStackManager;
import com.valtafen.etclibrary.utils.AppSdkEtcBuriedPointUtils;
import com.valtafen.etclibrary.utils.AppSdkEtcCacheDiskDataUtils;
import com.valtafen.etclibrary.utils.AppSdkEtcDialogHelper;
import com.valtafen.etclibrary.utils.AppSdkEtcFontsUtils;
import com.valtafen.etclibrary.utils.AppSdkEtcInternalBuriedPointUtils;
import com.valtafen.etclibrary.utils.AppSdkEtcLogTutils;
import com.valtafen.etclibrary.utils.AppSdkEtcMyLinkMovementMethod;
import com.valtafen.etclibrary.utils.PermissionPublicUtils;
import com.valtafen.etclibrary.utils.RequestServerDialog;
import com.valtafen.etclibrary.widgetview.AppSdkEtcCustomAlertDialogCopy;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

import org.json.JSONObject;

/**
 * VIN登记模块
 */

public class AppSdkScanVinActivity extends AppSdkBaseActivity implements View.OnClickListener, TextWatcher, RequestServerCallBack, View.OnFocusChangeListener {


    /**
     * Request code for the system enable-Bluetooth prompt, matched in onActivityResult.
     */
    private static final int BLUETOOTH_REQUEST_CODE_ENABLE = 777;
    /**
     * Set to 1 by getCardInfo4Vin and 2 by getVehicleType just before each request; Success reads
     * whichever value was written last to choose how to parse the reply.
     */
    private int requestCode;
    private ActivityAppSdkScanVinBinding activityAppSdkScanVinBinding;
    /**
     * Brand configuration from the getVehicleType reply; null until Success case 2 runs, which
     * checkInputInfo and the countdown's onFinish test for.
     */
    private AppSdkVehicleTypeEntity appSdkVehicleTypeEntity;
    /**
     * Applied to the VIN field while it is empty; vw replaces it once text is present (see
     * checkInputInfo).
     */
    private Typeface qihei;
    private Typeface vw;
    private BluetoothAdapter mBluetoothAdapter;
    /**
     * Set true when the enable-Bluetooth prompt is launched and cleared when that prompt returns
     * RESULT_OK.
     */
    private boolean isDialogCausePause;
    /**
     * The 10-second scan window started by startCheck; cancelled and nulled in onDestroy.
     */
    private CountDownTimer countDownTimer;
    /**
     * Assigned asynchronously in onServiceConnected after bindService in onResume, and nulled on
     * disconnect.
     */
    private BluetoothLeService_activation mBluetoothLeService;
    /**
     * OBU id taken from data[0] of the DONE broadcast; sent as obuIdContent by the next button
     * when VIN checking is off.
     */
    private String obuId;
    /**
     * Name of the single device found when the countdown ends; copied into the device-number field
     * on DONE.
     */
    private String searchName;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        activityAppSdkScanVinBinding = ActivityAppSdkScanVinBinding.inflate(LayoutInflater.from(this));
        setContentView(activityAppSdkScanVinBinding.getRoot());
        // Registered through a WeakReference so the stack manager's reference does not keep this
        // activity from being garbage-collected.
        AppSdkEtcActivityStackManager.getInstance().addActivity(new WeakReference<>(this));
        setStatusBarInfo();
        initListener();
        qihei = AppSdkEtcFontsUtils.getInstance().getFontsTypeFace60s();
        vw = AppSdkEtcFontsUtils.getInstance().getFontsTypeFaceVwRegular();
        //内部日志上报
        AppSdkInternalBuriedPointBean inBean = new AppSdkInternalBuriedPointBean("101","20101","","",
                AppSdkEtcCacheDiskDataUtils.getInstance().getPlateNo(),"",AppSdkEtcCacheDiskDataUtils.getInstance().getObuNo(), "","","");
        AppSdkEtcInternalBuriedPointUtils.getInstance().requestServerSaveEventInfo(inBean);
        //埋点
        AppSdkEtcBuriedPointUtils.appSdkPoint("101");
    }

    /**
     * Wires the listeners, styles the step indicator and tip links, and fires the brand lookup
     * whose reply decides which input rows are shown.
     */
    private void initListener() {
        activityAppSdkScanVinBinding.imgOpenCameraScan.setOnClickListener(this);
        activityAppSdkScanVinBinding.etclibraryBtnNext.setOnClickListener(this);
        activityAppSdkScanVinBinding.imgOpenCameraScan.setOnClickListener(this);
        activityAppSdkScanVinBinding.etInputVin.addTextChangedListener(this);
        activityAppSdkScanVinBinding.etInputVin.setOnFocusChangeListener(this);
        // Marks the second step of the step indicator as current.
        activityAppSdkScanVinBinding.viewStepLayout.viewFirstSecondLine.setEnabled(false);
        activityAppSdkScanVinBinding.viewStepLayout.imgStepViewIconSecond.setImageResource(R.drawable.icon_etc_real_check_step_selected);
        activityAppSdkScanVinBinding.viewStepLayout.tvStepViewIconSecond.setEnabled(true);

        //搜索ETC设备
        activityAppSdkScanVinBinding.tvSearchEtcDevices.setOnClickListener(this);
        activityAppSdkScanVinBinding.etInputEtcDevicesNumber.addTextChangedListener(this);

        // Clickable spans only receive taps when their TextView has a movement method, so these
        // are set before the spans below.
        activityAppSdkScanVinBinding.tvVinTips.setMovementMethod(AppSdkEtcMyLinkMovementMethod.getInstance());
        activityAppSdkScanVinBinding.tvOtherRegisterContentCn.setMovementMethod(AppSdkEtcMyLinkMovementMethod.getInstance());
        String regVinStr = activityAppSdkScanVinBinding.tvVinTips.getText().toString().trim();
        String otherRegisterCnStr = activityAppSdkScanVinBinding.tvOtherRegisterContentCn.getText().toString().trim();

        SpannableString ss = new SpannableString(regVinStr);
        // The span runs from the first "查" through the first "程"; +1 is needed because the end
        // index is exclusive. If "查" is at 5 and "程" at 8, characters 5–8 are coloured. If "查" is
        // absent, indexOf gives -1 and setSpan throws IndexOutOfBoundsException.
        ss.setSpan(new ForegroundColorSpan(ContextCompat.getColor(this, R.color.app_sdk_global_color)), regVinStr.indexOf("查"), regVinStr.indexOf("程") + 1, Spanned.SPAN_INCLUSIVE_INCLUSIVE);
        ss.setSpan(ViewTutorialClickListener, regVinStr.indexOf("查"), regVinStr.indexOf("程") + 1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        activityAppSdkScanVinBinding.tvVinTips.setText(ss);

        SpannableString ssC = new SpannableString(otherRegisterCnStr);
        // Colours and links the last four characters; for a 20-character string that is indices 16
        // to 20 (end exclusive).
        ssC.setSpan(new ForegroundColorSpan(ContextCompat.getColor(this, R.color.app_sdk_global_color)), otherRegisterCnStr.length() - 4, otherRegisterCnStr.length(), Spanned.SPAN_INCLUSIVE_INCLUSIVE);
        ssC.setSpan(RegistrationGuideClickListener, otherRegisterCnStr.length() - 4, otherRegisterCnStr.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        activityAppSdkScanVinBinding.tvOtherRegisterContentCn.setText(ssC);

        //获取品牌对应车型
        getVehicleType();
    }

    @Override
    public void onFocusChange(View v, boolean hasFocus) {
        // Runs whenever focus changes, gained or lost, because hasFocus is not checked; it removes
        // the red error state set by the next button's VIN check.
        if (v.getId() == R.id.et_input_vin) {
            activityAppSdkScanVinBinding.viewInputVin.setBackgroundColor(Color.parseColor("#FFDFE4E8"));
            activityAppSdkScanVinBinding.tvVinFrontErrorTips.setVisibility(View.INVISIBLE);
        }
    }


    private void setStatusBarInfo() {
        // The top bar gets a top margin equal to the status bar height so it sits below it; the
        // cast requires the bar's parent to be a LinearLayout.
        LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) activityAppSdkScanVinBinding.etclibraryTopbar.getLayoutParams();
        layoutParams.topMargin = BarUtils.getStatusBarHeight();
        activityAppSdkScanVinBinding.etclibraryTopbar.setLayoutParams(layoutParams);
        activityAppSdkScanVinBinding.etclibraryTopbar.getTitleButton().setText("注册ETC");
        activityAppSdkScanVinBinding.etclibraryTopbar.getLeftButton().setImageResource(R.mipmap.svw_icon_header_back);
        activityAppSdkScanVinBinding.etclibraryTopbar.getLeftButton().setOnClickListener(this);
    }

    @Override
    public void onViewClick(View view) {

        int id = view.getId();
        if (id == R.id.img_open_camera_scan) { //扫一扫录取车辆信息
            // From Android M on, camera and storage need runtime permission, so getPhoneStats asks
            // first; older versions grant them at install and the scanner opens directly.
            if (DeviceUtils.getSDKVersionCode() >= Build.VERSION_CODES.M) {
                getPhoneStats();
            } else {
                // The scanned text comes back in onActivityResult as the "qrContent" extra.
                startActivityForResult(new Intent(this, AppSdkQRCodeActivity.class), AppSdkConstant.CAMERA_REQUEST_CODE_SCAN_VIN);
            }
        } else if (id == R.id.etclibrary_btn_next) {
            //校验品牌车型对应下一步执行哪个方法
            if ("1".equals(appSdkVehicleTypeEntity.getUseVinCheck())) {
                // Clearing focus fires onFocusChange, which resets the error state, so a failing
                // check below shows the error again from a clean state.
                activityAppSdkScanVinBinding.etInputVin.clearFocus();
                // Exactly 17 ASCII letters or digits after trimming; "LSVAA4182E2123456" passes,
                // while 16 characters, a hyphen or a space inside fails.
                boolean isVin = RegexUtils.isMatch("^[A-Za-z0-9]{17}$", activityAppSdkScanVinBinding.etInputVin.getText().toString().trim());
                if (!isVin) {
                    activityAppSdkScanVinBinding.viewInputVin.setBackgroundColor(Color.parseColor("#FFF34336"));
                    activityAppSdkScanVinBinding.tvVinFrontErrorTips.setVisibility(View.VISIBLE);
                    return;
                }
                // The reply is handled by Success case 1, which opens the next screen.
                getCardInfo4Vin();
            } else {
                // obuId is whatever the last DONE broadcast delivered, or null if no device has
                // been read.
                startActivity(new Intent(this, AppSdkImproveVehicleInformationActivity.class)
                        .putExtra("obuIdContent", obuId)
                        .putExtra("brandId", appSdkVehicleTypeEntity.getId()));
            }
        } else if (id == R.id.leftButton) {
            finish();
        } else if (id == R.id.tv_search_etc_devices) {//扫描附近的ETC设备
            // Scanning goes through location permission and an enabled location service before
            // initBluetooth; a denial sends the user to the app settings dialog.
            PermissionUtils.permission(PermissionConstants.LOCATION)
                    .rationale(new PermissionUtils.OnRationaleListener() {
                        @Override
                        public void rationale(@NonNull UtilsTransActivity activity, @NonNull ShouldRequest shouldRequest) {
                            // The rationale dialog receives shouldRequest so it can continue or
                            // cancel the request.
                            AppSdkEtcDialogHelper.showRationaleDialog(shouldRequest);
                        }
                    })
                    .callback(new PermissionUtils.SimpleCallback() {
                        @Override
                        public void onGranted() {
                            if (PermissionPublicUtils.isLocationEnabled(AppSdkScanVinActivity.this)) {
                                initBluetooth();
                            } else {
                                PermissionPublicUtils.getInstance().showOpenLocationServiceDialog(AppSdkScanVinActivity.this);
                            }
                        }

                        @Override
                        public void onDenied() {
                            AppSdkEtcDialogHelper.showOpenAppSettingDialog();
                        }
                    }).request();
        }
    }

    /**
     * Opens the tutorial screen when the coloured span in tvVinTips is tapped.
     */
    ClickableSpan ViewTutorialClickListener = new ClickableSpan() {
        @Override
        public void onClick(@NonNull View view) {
            startActivity(new Intent(AppSdkScanVinActivity.this, AppSdkScanVinViewTutorialActivity.class));
            // Reports the click to the Sensors analytics SDK.
            SensorsDataAutoTrackHelper.trackViewOnClick(view);
        }

        @Override
        public void updateDrawState(@NonNull TextPaint ds) {
            // super is not called, so the default link colour is not applied; the colour comes
            // from the ForegroundColorSpan set in initListener.
            ds.setUnderlineText(false);//是否有下划线
        }
    };

    /**
     * Opens the registration guide when the last four characters of tvOtherRegisterContentCn are
     * tapped.
     */
    ClickableSpan RegistrationGuideClickListener = new ClickableSpan() {
        @Override
        public void onClick(@NonNull View view) {
            startActivity(new Intent(AppSdkScanVinActivity.this, AppSdkScanVinRegistrationActivity.class));
            SensorsDataAutoTrackHelper.trackViewOnClick(view);
        }

        @Override
        public void updateDrawState(@NonNull TextPaint ds) {
            ds.setUnderlineText(false);//是否有下划线
        }
    };

    @Override
    protected void onResume() {
        super.onResume();
        // Registered here and unregistered in onPause, so Bluetooth broadcasts are handled only
        // while this screen is in the foreground.
        final IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction("com.valtafen.bluetooth.le.RESET");
        intentFilter.addAction("com.valtafen.bluetooth.le.SCAN");
        intentFilter.addAction("com.valtafen.bluetooth.le.CONN");
        intentFilter.addAction("com.valtafen.bluetooth.le.READY");
        intentFilter.addAction("com.valtafen.bluetooth.le.DONE");
        // Lets the receiver react when Bluetooth is switched off during the flow.
        intentFilter.addAction(BluetoothAdapter.ACTION_STATE_CHANGED);
        registerAppReceiver(mGattUpdateReceiver, intentFilter);

        Intent gattServiceIntent = new Intent(this, BluetoothLeService_activation.class);
        // BIND_AUTO_CREATE creates the service if needed; mBluetoothLeService stays null until
        // onServiceConnected runs.
        bindService(gattServiceIntent, mServiceConnection, BIND_AUTO_CREATE);
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Stops any scan running when the screen leaves the foreground; the null check covers a
        // service that has not connected yet.
        unregisterReceiver(mGattUpdateReceiver);
        if (mBluetoothLeService != null) {
            mBluetoothLeService.stopScan();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cancelling prevents onFinish from later using the service and views of a destroyed
        // activity.
        if (countDownTimer != null) {
            countDownTimer.cancel();
            countDownTimer = null;
        }
        // Releases the binding made in onResume.
        unbindService(mServiceConnection);
    }

    /**
     * With Bluetooth off, only the enable dialog is shown; the scan starts only when the adapter
     * is already enabled.
     */
    private void initBluetooth() {
        //获取BluetoothAdapter
        BluetoothManager mBluetoothManager = (BluetoothManager) getSystemService(Context.BLUETOOTH_SERVICE);
        mBluetoothAdapter = mBluetoothManager.getAdapter();
        if (!mBluetoothAdapter.isEnabled()) {
            //弹框提示打开蓝牙
            showOpenBlueTooth();
        } else {
            startCheck();
        }
    }


    private final ServiceConnection mServiceConnection = new ServiceConnection() {
        @Override
        public void onServiceConnected(ComponentName componentName, IBinder iBinder) {
            AppSdkEtcLogTutils.e("etc_onine", "onServiceConnected");
            // The cast to LocalBinder gives direct access to the service object.
            mBluetoothLeService = ((BluetoothLeService_activation.LocalBinder) iBinder).getService();
            // A failed initialize is only logged; the reference stays assigned.
            if (!mBluetoothLeService.initialize()) {
                AppSdkEtcLogTutils.e("etc_onine", "Unable to initialize Bluetooth");
            }
        }

        @Override
        public void onServiceDisconnected(ComponentName componentName) {
            mBluetoothLeService = null;
        }
    };

    /**
     * The "开启蓝牙" button launches the system enable request; a RESULT_OK return only clears
     * isDialogCausePause, so the user taps search again to scan.
     */
    private void showOpenBlueTooth() {
        AppSdkEtcCustomAlertDialogCopy appSdkEtcCustomAlertDialogCopy = new AppSdkEtcCustomAlertDialogCopy(this);
        appSdkEtcCustomAlertDialogCopy.setTitle("提示");
        appSdkEtcCustomAlertDialogCopy.setMessage("蓝牙未开启，请打开蓝牙");
        appSdkEtcCustomAlertDialogCopy.setSingleButton(false);
        appSdkEtcCustomAlertDialogCopy.setYesOnclickListener("开启蓝牙", new AppSdkEtcCustomAlertDialogCopy.onYesOnclickListener() {
            @Override
            public void onYesClick() {
                Intent enableBtIntent = new Intent(BluetoothAdapter.ACTION_REQUEST_ENABLE);
                startActivityForResult(enableBtIntent, BLUETOOTH_REQUEST_CODE_ENABLE);
                isDialogCausePause = true;
                appSdkEtcCustomAlertDialogCopy.dismiss();
            }
        });
        appSdkEtcCustomAlertDialogCopy.show();
    }

    /**
     * The countdown starts on the calling thread at once, while the scan begins one second later
     * on a background thread, so about 9 of the 10 seconds are spent scanning.
     */
    private void startCheck() {
        initCountDownTimer();
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    Thread.sleep(1000);
                    try {
                        // Exceptions from the scan call are caught here and shown as a short
                        // dialog.
                        mBluetoothLeService.scan(true);
                    } catch (Exception ex) {
                        ex.printStackTrace();
                        RequestServerDialog.getInstance().showCustomAutoDismissDialog("蓝牙异常", AppSdkScanVinActivity.this);
                    }
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }
            }
        }).start();
    }

    /**
     * 10s搜索电子标签
     */
    private void initCountDownTimer() {

        // Total 10,000 ms with a tick every 1,000 ms; the label uses integer division, so 9,400 ms
        // remaining shows "9s".
        countDownTimer = new CountDownTimer(10 * 1000, 1000) { //总时长10s，每秒回调一次
            @Override
            public void onTick(long millisUntilFinished) {
                // Removing the click listeners on every tick keeps the search from being restarted
                // while a round is running.
                activityAppSdkScanVinBinding.tvSearchEtcDevices.setOnClickListener(null);
                activityAppSdkScanVinBinding.etInputVehicleType.setOnClickListener(null);
                activityAppSdkScanVinBinding.tvSearchEtcDevices.setText("正在搜索...(" + millisUntilFinished / 1000 + "s)");
            }

            @Override
            public void onFinish() {
                // Only exactly one device with the brand record loaded goes on to name matching;
                // zero devices, two or more, or a null record stop the scan and show the retry
                // dialog.
                ArrayList<BluetoothDevice> list = mBluetoothLeService.getBluetoothDevices();
                if (list.size() == 1 && appSdkVehicleTypeEntity != null) {
                    activityAppSdkScanVinBinding.tvSearchEtcDevices.setOnClickListener(null);
                    activityAppSdkScanVinBinding.tvSearchEtcDevices.setText("正在搜索...");
                    searchName = list.get(0).getName();
                    String address = list.get(0).getAddress();
                    boolean isCheckBtName = false;
                    // The pattern is matched by substring: with "AB,CD" it is split into "AB" and
                    // "CD", and a device named "XCD-01" matches "CD" and is connected.
                    String btName = appSdkVehicleTypeEntity.getBtNamePattern();
                    if (btName.contains(",")) {
                        String[] btNameArr = btName.split(",");
                        for (String s : btNameArr) {
                            if (searchName.contains(s)) {
                                isCheckBtName = true;
                                break;
                            }
                        }
                        // Scanning stops before either connecting or resetting the search button.
                        mBluetoothLeService.stopScan();
                        if (isCheckBtName) {
                            // After connecting, the service's broadcasts move through CONN and
                            // READY to DONE, handled in mGattUpdateReceiver.
                            mBluetoothLeService.connect(address);
                        } else {
                            showMoreObuDevices();
                            activityAppSdkScanVinBinding.tvSearchEtcDevices.setText("搜索ETC设备");
                            activityAppSdkScanVinBinding.tvSearchEtcDevices.setOnClickListener(AppSdkScanVinActivity.this);
                            // Every way a round ends clears getBluetoothDevices(), as the DONE
                            // branch also does.
                            mBluetoothLeService.getBluetoothDevices().clear();
                        }
                    } else {
                        // A pattern without a comma is treated as one substring of the device
                        // name.
                        if (searchName.contains(btName)) {
                            mBluetoothLeService.stopScan();
                            mBluetoothLeService.connect(address);
                        } else {
                            mBluetoothLeService.stopScan();
                            showMoreObuDevices();
                            activityAppSdkScanVinBinding.tvSearchEtcDevices.setText("搜索ETC设备");
                            activityAppSdkScanVinBinding.tvSearchEtcDevices.setOnClickListener(AppSdkScanVinActivity.this);
                            mBluetoothLeService.getBluetoothDevices().clear();
                        }
                    }

                } else {
                    mBluetoothLeService.stopScan();
                    showMoreObuDevices();
                    activityAppSdkScanVinBinding.tvSearchEtcDevices.setText("搜索设备");
                    activityAppSdkScanVinBinding.tvSearchEtcDevices.setOnClickListener(AppSdkScanVinActivity.this);
                    mBluetoothLeService.getBluetoothDevices().clear();
                }
            }
        };
        countDownTimer.start();//开始计时
    }


    /**
     * Handles Bluetooth state changes and the service's progress actions; exceptions are caught
     * and printed, so a bad broadcast is dropped without ending the flow.
     */
    private final BroadcastReceiver mGattUpdateReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            try {
                // May be null for actions without this extra; only RESET and DONE read data[0].
                String data[] = intent.getStringArrayExtra("com.valtafen.bluetooth.le.DATA");
                final String action = intent.getAction();//获取操作内容
                //蓝牙关闭
                if (action.equals(BluetoothAdapter.ACTION_STATE_CHANGED)) {
                    // A missing extra defaults to 0, which differs from STATE_OFF (10), so it is
                    // ignored; an adapter turned off calls initBluetooth again, which shows the
                    // enable dialog.
                    if (intent.getIntExtra(BluetoothAdapter.EXTRA_STATE, 0) == BluetoothAdapter.STATE_OFF) {
                        initBluetooth();
                    }
                    return;
                }
                //蓝牙复位成功
                if ("com.valtafen.bluetooth.le.RESET".equals(action)) {
                    Log.i("check", data[0]);
                }
                //蓝牙正在搜索
                else if ("com.valtafen.bluetooth.le.SCAN".equals(action)) {
                    Log.i("check", "正在搜索");
                }
                //蓝牙正在连接
                else if ("com.valtafen.bluetooth.le.CONN".equals(action)) {
                    Log.i("check", "正在连接");
                }
                //正在检测
                else if ("com.valtafen.bluetooth.le.READY".equals(action)) {
                    Log.i("check", "正在检测");
                    // Asks the connected device for its OBU version; the service answers with DONE
                    // carrying the id in data[0].
                    mBluetoothLeService.getObuVersion();
                }
                //检测完毕
                else if ("com.valtafen.bluetooth.le.DONE".equals(action)) {
                    Log.i("check", "已开启，检测ETC" + data[0]);
                    // Stored for the next button, which passes it on when VIN checking is off.
                    obuId = data[0];
                    activityAppSdkScanVinBinding.tvSearchEtcDevices.setOnClickListener(AppSdkScanVinActivity.this);
                    activityAppSdkScanVinBinding.tvSearchEtcDevices.setText("搜索设备");
                    // setText triggers the TextWatcher, so checkInputInfo can enable the next
                    // button once the device number is filled.
                    activityAppSdkScanVinBinding.etInputEtcDevicesNumber.setText(searchName);
                    mBluetoothLeService.getBluetoothDevices().clear();
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    };

    //扫描到多台etc设备或未扫描到设备时重新扫描弹框
    private void showMoreObuDevices() {
        // Both buttons only dismiss; a new scan starts from the search button that onFinish
        // re-enabled.
        AppSdkEtcCustomAlertDialogCopy appSdkEtcCustomAlertDialogCopy = new AppSdkEtcCustomAlertDialogCopy(this);
        appSdkEtcCustomAlertDialogCopy.setMessage("扫描到多台ETC设备或未扫描到设备，请检查设备，重新扫描");
        appSdkEtcCustomAlertDialogCopy.setTitle("提示");
        appSdkEtcCustomAlertDialogCopy.setMessageTextColor(Color.parseColor("#333333"));

        appSdkEtcCustomAlertDialogCopy.setYesOnclickListener("确定", new AppSdkEtcCustomAlertDialogCopy.onYesOnclickListener() {
            @Override
            public void onYesClick() {
                appSdkEtcCustomAlertDialogCopy.dismiss();
            }
        });
        appSdkEtcCustomAlertDialogCopy.setNoOnclickListener("取消", new AppSdkEtcCustomAlertDialogCopy.onNoOnclickListener() {
            @Override
            public void onNoClick() {
                appSdkEtcCustomAlertDialogCopy.dismiss();
            }
        });
        appSdkEtcCustomAlertDialogCopy.show();
    }

    /**
     * 通过VIN码获取车辆信息
     */
    private void getCardInfo4Vin() {
        // Set before sending so Success parses the reply as a VIN lookup.
        requestCode = 1;
        // A random UUID with hyphens removed, giving 32 hexadecimal characters, passed to
        // ServerRequest with a timestamp in seconds (milliseconds divided by 1000).
        String uuidKey = UUID.randomUUID().toString().replace("-", "").trim();
        long timestamp = TimeUtils.getNowMills() / 1000;
        Map<String, Object> paramsMap = new HashMap<>();
        paramsMap.put("vin", activityAppSdkScanVinBinding.etInputVin.getText().toString().trim());
        paramsMap.put("brand", AppSdkConstant.setBrandId());

        JSONObject params = new JSONObject(paramsMap);
        ServerRequest serverRequest = new ServerRequest(params, ServerInterfaceConstant.appSdkGetCardInfo4VINCode, this, uuidKey, timestamp);
        serverRequest.setInterfaceCode(this);
        // Passing this as the callback routes the reply to Success or Fail.
        serverRequest.request4Post();
    }

    /**
     * 获取品牌id对应品牌名称以及是否是vin码或者系统分配ETC编号
     */
    private void getVehicleType() {
        // Set before sending so Success parses the reply as the brand record.
        requestCode = 2;
        String uuidKey = UUID.randomUUID().toString().replace("-", "").trim();
        long timestamp = TimeUtils.getNowMills() / 1000;
        Map<String, Object> paramsMap = new HashMap<>();
        paramsMap.put("id", AppSdkConstant.setBrandId());

        JSONObject params = new JSONObject(paramsMap);
        ServerRequest serverRequest = new ServerRequest(params, ServerInterfaceConstant.appSdkQueryVendorInfoById, this, uuidKey, timestamp);
        serverRequest.setInterfaceCode(this);
        serverRequest.request4Post();
    }


    /**
     * 获取相机权限和读取手机相册权限
     */
    private void getPhoneStats() {
        // Asks for camera and external-storage read access together; a denial, permanent or not,
        // opens the app settings dialog.
        PermissionUtils.permission(PermissionConstants.CAMERA, Manifest.permission.READ_EXTERNAL_STORAGE)
                .rationale(new PermissionUtils.OnRationaleListener() {
                    @Override
                    public void rationale(@NonNull UtilsTransActivity activity, @NonNull ShouldRequest shouldRequest) {
                        AppSdkEtcDialogHelper.showRationaleDialog(shouldRequest);
                    }
                })
                .callback(new PermissionUtils.FullCallback() {
                    @Override
                    public void onGranted(List<String> permissionsGranted) {
                        startActivityForResult(new Intent(AppSdkScanVinActivity.this, AppSdkQRCodeActivity.class), AppSdkConstant.CAMERA_REQUEST_CODE_SCAN_VIN);
                    }

                    @Override
                    public void onDenied(List<String> permissionsDeniedForever, List<String> permissionsDenied) {
                        AppSdkEtcDialogHelper.showOpenAppSettingDialog();
                    }
                })
                .request();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only RESULT_OK results are acted on; a cancelled prompt or scanner leaves the screen
        // unchanged.
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case BLUETOOTH_REQUEST_CODE_ENABLE:
                    if (resultCode == RESULT_OK) {//如果选择了“开启蓝牙”按钮
                        isDialogCausePause = false;
                    } else {
                        finish();
                    }
                    break;
                case AppSdkConstant.CAMERA_REQUEST_CODE_SCAN_VIN:
                    // setText fires the TextWatcher, so the scanned VIN immediately re-runs
                    // checkInputInfo.
                    String qrContent = data.getStringExtra("qrContent");
                    activityAppSdkScanVinBinding.etInputVin.setText(qrContent);
                    break;
            }
        }
    }


    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    /**
     * Shared by the VIN field and the device-number field, so a change in either re-evaluates the
     * next button.
     */
    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        checkInputInfo();
    }

    @Override
    public void afterTextChanged(Editable s) {

    }

    /**
     * 校验输入框是否满足条件，只有满足条件，下一步按钮才触发点击事件
     */
    private void checkInputInfo() {
        // In VIN mode, any non-empty VIN plus a brand name enables the button; a 3-character VIN
        // still enables it, and the 17-character rule is enforced only on click. Without a brand
        // record, the device-number rule applies.
        String vin = activityAppSdkScanVinBinding.etInputVin.getText().toString().trim();
        String vehicleType = activityAppSdkScanVinBinding.etInputVehicleType.getText().toString().trim();
        String etcDevicesNumber = activityAppSdkScanVinBinding.etInputEtcDevicesNumber.getText().toString().trim();
        if (appSdkVehicleTypeEntity != null && "1".equals(appSdkVehicleTypeEntity.getUseVinCheck())) {
            activityAppSdkScanVinBinding.etclibraryBtnNext.setEnabled(
                    !TextUtils.isEmpty(vehicleType) && !TextUtils.isEmpty(vin) ? true : false);
        } else {
            activityAppSdkScanVinBinding.etclibraryBtnNext.setEnabled(
                    !TextUtils.isEmpty(vehicleType) && !TextUtils.isEmpty(etcDevicesNumber) ? true : false);
        }

        // Switches the VIN field's typeface between the empty and filled states.
        if (TextUtils.isEmpty(vin)) {
            activityAppSdkScanVinBinding.etInputVin.setTypeface(qihei);
        } else {
            activityAppSdkScanVinBinding.etInputVin.setTypeface(vw);
        }
    }

    /**
     * Shows the server message for a failure of either request.
     */
    @Override
    public void Fail(int resultCode, String msg) {
        RequestServerDialog.getInstance().showCustomAutoDismissDialog(msg, this);

    }

    @Override
    public void Success(String result) {
        // The reply is matched to the request by the last value written to requestCode.
        switch (requestCode) {
            case 1://通过vin码获取车辆信息接口
                // The trimmed VIN is forwarded with printId and obuNumber from the lookup reply.
                AppSdkScanVinEntity appSdkScanVinEntity = GsonUtils.fromJson(result, AppSdkScanVinEntity.class);
                startActivity(new Intent(this, AppSdkImproveVehicleInformationActivity.class)
                        .putExtra("vin", activityAppSdkScanVinBinding.etInputVin.getText().toString().trim())
                        .putExtra("printId", appSdkScanVinEntity.getPrintId())
                        .putExtra("brandId", AppSdkConstant.setBrandId())
                        .putExtra("obuIdContent", appSdkScanVinEntity.getObuNumber())
                );
                break;
            case 2://获取车辆信息对应品牌名称以及校验是否验证过Vin码
                // Any useVinCheck other than "1", including null, shows the device-search row and
                // hides the VIN rows.
                appSdkVehicleTypeEntity = GsonUtils.fromJson(result, AppSdkVehicleTypeEntity.class);
                activityAppSdkScanVinBinding.etInputVehicleType.setText(appSdkVehicleTypeEntity.getBrandName());
                if ("1".equals(appSdkVehicleTypeEntity.getUseVinCheck())) {
                    activityAppSdkScanVinBinding.llSearchEtcDevices.setVisibility(View.GONE);
                    activityAppSdkScanVinBinding.llVehicleVin.setVisibility(View.VISIBLE);
                    activityAppSdkScanVinBinding.llVinTips.setVisibility(View.VISIBLE);
                } else {
                    activityAppSdkScanVinBinding.llSearchEtcDevices.setVisibility(View.VISIBLE);
                    activityAppSdkScanVinBinding.llVehicleVin.setVisibility(View.GONE);
                    activityAppSdkScanVinBinding.llVinTips.setVisibility(View.GONE);
                }
                break;
        }
    }
}
