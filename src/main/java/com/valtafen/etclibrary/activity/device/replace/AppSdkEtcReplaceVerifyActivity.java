/*
 * Verifies the vehicle owner by SMS code before an ETC device is replaced, optionally after
 * finding the new device over Bluetooth. On creation the screen reads the owner phone and asks the
 * server for the vendor's vehicle-type rules. Those rules decide whether the device search section
 * is shown and whether the next button also needs a device number. The search path runs permission
 * and location checks, a ten-second scan through a bound service, a name-rule match, a connection,
 * and a broadcast that delivers the OBU number. Every server call sets the single requestCode
 * field, and Success routes each reply by whichever request was sent last.
 */
package com.valtafen.etclibrary.activity.device.replace;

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
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.IBinder;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import com.blankj.utilcode.util.BarUtils;
import com.blankj.utilcode.util.GsonUtils;
import com.blankj.utilcode.util.JsonUtils;
import com.blankj.utilcode.util.KeyboardUtils;
import com.blankj.utilcode.util.PermissionUtils;
import com.blankj.utilcode.util.RegexUtils;
import com.blankj.utilcode.util.SPUtils;
import com.blankj.utilcode.util.TimeUtils;
import com.blankj.utilcode.util.UtilsTransActivity;
import com.valtafen.etclibrary.R;
import com.valtafen.etclibrary.activity.base.AppSdkBaseActivity;
import com.valtafen.etclibrary.constant.AppSdkConstant;
import com.valtafen.etclibrary.constant.ServerInterfaceConstant;
import com.valtafen.etclibrary.databinding.ActivityAppSdkEtcReplaceVerifyMainBinding;
import com.valtafen.etclibrary.entity.AppSdkInternalBuriedPointBean;
import com.valtafen.etclibrary.entity.AppSdkUserInfoFullEntity;
import com.valtafen.etclibrary.entity.AppSdkVehicleTypeEntity;
import com.valtafen.etclibrary.listener.RequestServerCallBack;
import com.valtafen.etclibrary.network.ServerRequest;
import com.valtafen.etclibrary.service.BluetoothLeService_activation;
import com.valtafen.etclibrary.utils.AppSdkEtcActivityStackManager;
import com.valtafen.etclibrary.utils.AppSdkEtcBuriedPointUtils;
import com.valtafen.etclibrary.utils.AppSdkEtcCacheDiskDataUtils;
import com.valtafen.etclibrary.utils.AppSdkEtcCustomUtils;
import com.valtafen.etclibrary.utils.AppSdkEtcDialogHelper;
import com.valtafen.etclibrary.utils.AppSdkEtcFontsUtils;
import com.valtafen.etclibrary.utils.AppSdkEtcInternalBuriedPointUtils;
import com.valtafen.etclibrary.utils.AppSdkEtcLogTutils;
import com.valtafen.etclibrary.utils.PermissionPublicUtils;
import com.valtafen.etclibrary.utils.RequestServerDialog;
import com.valtafen.etclibrary.utils.SignUtils;
import com.valtafen.etclibrary.utils.TimeCountDown;
import com.valtafen.etclibrary.widgetview.AppSdkEtcCustomAlertDialogCopy;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

import org.json.JSONObject;

/**
 * 替换设备前验证
 */
public class AppSdkEtcReplaceVerifyActivity extends AppSdkBaseActivity implements View.OnClickListener, RequestServerCallBack, TextWatcher, View.OnFocusChangeListener {

    /**
     * Owner phone used by the SMS request and both verification calls; set once in initListener
     * from the cached user info.
     */
    private String phoneNumber;
    /**
     * Tag of the most recent request: 1 SMS code, 2 rebind, 3 vehicle-type rules, 4 owner
     * verification. Success reads this field and nothing in the reply, so any reply is handled as
     * belonging to the last request sent.
     */
    private int requestCode;
    /**
     * 获取验证码的请求是否还未返回
     */
    private boolean smsCodeRequesting;
    private ActivityAppSdkEtcReplaceVerifyMainBinding activityAppSdkEtcReplaceVerifyMainBinding;
    /**
     * Typeface for the code field once it has text; qihei below is used while it is empty, see
     * checkInputInfo.
     */
    private Typeface vw;
    private Typeface qihei;
    /**
     * Sixty-second countdown with one-second steps, bound to the get-code button; started when a
     * code is requested and cancelled in onDestroy.
     */
    private TimeCountDown timeCountDown;
    /**
     * Vendor id from the launching intent's vendorInfo extra, sent as id when loading the
     * vehicle-type rules.
     */
    private String vendorInfoId;
    /**
     * Rules parsed from the request-3 reply. While null, every scan result falls into the retry
     * branch and the next button needs only the code.
     */
    private AppSdkVehicleTypeEntity appSdkVehicleTypeEntity;

    /**
     * 是否已激活OBU
     */
    private boolean isObuActivation;
    /**
     * OBU number read from the device in the DONE broadcast and sent with owner verification;
     * stays null when no scan has finished.
     */
    private String obuNumber;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        activityAppSdkEtcReplaceVerifyMainBinding = ActivityAppSdkEtcReplaceVerifyMainBinding.inflate(LayoutInflater.from(AppSdkEtcReplaceVerifyActivity.this));
        setContentView(activityAppSdkEtcReplaceVerifyMainBinding.getRoot());
        // Registered by weak reference, so the shared stack manager does not by itself keep this
        // screen alive.
        AppSdkEtcActivityStackManager.getInstance().addActivity(new WeakReference<>(this));
        vendorInfoId = getIntent().getStringExtra("vendorInfo");

        setStatusBarInfo();

        // Also sends the vehicle-type request, so vendorInfoId must already be read before this
        // call.
        initListener();
        qihei = AppSdkEtcFontsUtils.getInstance().getFontsTypeFace60s();
        vw = AppSdkEtcFontsUtils.getInstance().getFontsTypeFaceVwRegular();

        // Records the screen-entry event with plate and OBU numbers from the disk cache, then a
        // second tracking point with the same 107 code.
        AppSdkInternalBuriedPointBean appSdkInternalBuriedPointBean = new AppSdkInternalBuriedPointBean(
                "107",
                "20101",
                "",
                "",
                AppSdkEtcCacheDiskDataUtils.getInstance().getPlateNo(),
                "",
                AppSdkEtcCacheDiskDataUtils.getInstance().getObuNo(),
                "",
                "",
                ""
        );
        AppSdkEtcInternalBuriedPointUtils.getInstance().requestServerSaveEventInfo(appSdkInternalBuriedPointBean);
        AppSdkEtcBuriedPointUtils.appSdkPoint("107");

        // The cached vehicle at the current page position counts as activated when getRequestCore
        // is "1"; this picks the branch taken in Success case 4.
        isObuActivation = "1".equals(AppSdkEtcCacheDiskDataUtils.getInstance().getVehiclesBean4Position(AppSdkConstant.currentPagePosition).getRequestCore());
    }

    /**
     * Receiver and service binding are set up on every resume; the receiver is removed again in
     * onPause, while the service is unbound only in onDestroy.
     */
    @Override
    protected void onResume() {
        super.onResume();

        // The five custom actions come from the Bluetooth service; the adapter state action lets
        // the screen react when Bluetooth is switched off.
        final IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction("com.valtafen.bluetooth.le.RESET");
        intentFilter.addAction("com.valtafen.bluetooth.le.SCAN");
        intentFilter.addAction("com.valtafen.bluetooth.le.CONN");
        intentFilter.addAction("com.valtafen.bluetooth.le.READY");
        intentFilter.addAction("com.valtafen.bluetooth.le.DONE");
        intentFilter.addAction(BluetoothAdapter.ACTION_STATE_CHANGED);
        registerAppReceiver(mGattUpdateReceiver, intentFilter);

        // 开启蓝牙服务
        final Intent gattServiceIntent = new Intent(this, BluetoothLeService_activation.class);
        // Binding is asynchronous: mBluetoothLeService stays null until onServiceConnected runs.
        bindService(gattServiceIntent, mServiceConnection, BIND_AUTO_CREATE);
    }

    /**
     * Ten-second scan window timer; recreated by each search and cancelled in onDestroy.
     */
    private CountDownTimer countDownTimer;


    /**
     * Entry to the scan path: with the adapter off only a prompt is shown and no scan starts,
     * otherwise startCheck runs. The receiver also calls this when Bluetooth turns off, where the
     * prompt is the result.
     */
    private void initBluetooth() {
        BluetoothManager bluetoothManager = (BluetoothManager) getSystemService(Context.BLUETOOTH_SERVICE);
        mBluetoothAdapter = bluetoothManager.getAdapter();
        if (!mBluetoothAdapter.isEnabled()) {
            showOpenBlueTooth();
            return;
        }
        startCheck();
    }

    /**
     * Name of the single device found by the last scan; copied into the device number field once
     * DONE arrives.
     */
    private String searchName;

    /**
     * Prompt asking the user to turn Bluetooth on; nothing here enables the adapter or retries the
     * search.
     */
    private void showOpenBlueTooth() {
        AppSdkEtcCustomAlertDialogCopy appSdkEtcCustomAlertDialog1Copy = new AppSdkEtcCustomAlertDialogCopy(this);
        appSdkEtcCustomAlertDialog1Copy.setTitle("提示");
        appSdkEtcCustomAlertDialog1Copy.setMessage("蓝牙未开启，请打开蓝牙");
        appSdkEtcCustomAlertDialog1Copy.setSingleButton(false);
        appSdkEtcCustomAlertDialog1Copy.show();
    }

    /**
     * 开始检测
     */
    private void startCheck() {
        // The timer starts first, so its ten seconds include the one-second delay before scanning.
        // The scan runs on a worker thread, and any exception from it, including one from a
        // service not yet bound, leads to the Bluetooth error dialog instead of a crash.
        initCountDownTimer();

        new Thread(new Runnable() {

            @Override
            public void run() {
                try {
                    Thread.sleep(1000);
                    try {
                        mBluetoothLeService.scan(true);
                    } catch (Exception e) {
                        e.printStackTrace();
                        RequestServerDialog.getInstance().showCustomAutoDismissDialog("蓝牙异常", AppSdkEtcReplaceVerifyActivity.this);
                    }
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }
            }
        }).start();

    }

    private void initCountDownTimer() {
        // Ten seconds with one-second ticks. Each tick detaches the click listener so a second
        // search cannot start mid-scan, and shows whole seconds left, e.g. 4500 ms left reads 4s
        // through integer division.
        countDownTimer = new CountDownTimer(10000, 1000) {

            @Override
            public void onTick(long millisUntilFinished) {
                activityAppSdkEtcReplaceVerifyMainBinding.tvSearchEtcDevices.setOnClickListener(null);
                activityAppSdkEtcReplaceVerifyMainBinding.tvSearchEtcDevices.setText("正在搜索...(" + millisUntilFinished / 1000 + "s)");
            }

            @Override
            public void onFinish() {

                // A connection is attempted only for exactly one device with rules loaded. Two
                // devices, none, or missing rules all stop the scan, show the retry dialog,
                // restore the search button and clear the device list.
                ArrayList<BluetoothDevice> bluetoothDevices = mBluetoothLeService.getBluetoothDevices();

                // Exactly one device must be found and the rules must be loaded. Otherwise the
                // user is asked to check the devices and search again.
                if (bluetoothDevices.size() == 1 && appSdkVehicleTypeEntity != null) {
                    activityAppSdkEtcReplaceVerifyMainBinding.tvSearchEtcDevices.setOnClickListener(null);
                    activityAppSdkEtcReplaceVerifyMainBinding.tvSearchEtcDevices.setText("正在搜索...");
                    // Name and address of the only device found; the name is tested against the
                    // rules and the address is what connect receives.
                    searchName = bluetoothDevices.get(0).getName();
                    String address = bluetoothDevices.get(0).getAddress();
                    //蓝牙名称规则，实际参与扫描匹配名称
                    String btNamePattern = appSdkVehicleTypeEntity.getBtNamePattern();
                    // A comma means several rules, and the name passes if it contains any one of
                    // them. Example: rule "AB,CD" and name "XCD01" split into "AB" and "CD"; "CD"
                    // matches, so the device is connected. Parts are not trimmed, so a space after
                    // a comma stays part of that rule.
                    if (btNamePattern.contains(",")) {
                        //蓝牙名称规则中有逗号，则表示有多个规则
                        boolean checkBTNameInRule = false;
                        String[] split = btNamePattern.split(",");
                        for (String s : split) {
                            //扫描到的蓝牙名称匹配其中一个规则，就算是合法的
                            if (searchName.contains(s)) {
                                checkBTNameInRule = true;
                                break;
                            }
                        }

                        // Scanning stops before either outcome, so connect runs with no scan
                        // active.
                        mBluetoothLeService.stopScan();
                        if (checkBTNameInRule) {
                            mBluetoothLeService.connect(address);


                        } else {
                            // No rule matched: the same reset as the miss path, and the cleared
                            // list lets the next search start empty.
                            showMoreObuDevices();
                            activityAppSdkEtcReplaceVerifyMainBinding.tvSearchEtcDevices.setText("搜索ETC设备");
                            activityAppSdkEtcReplaceVerifyMainBinding.tvSearchEtcDevices.setOnClickListener(AppSdkEtcReplaceVerifyActivity.this);
                            mBluetoothLeService.getBluetoothDevices().clear();

                        }
                    } else {
                        // Single rule: a plain substring test, e.g. rule "AB" accepts "AB123" but
                        // not "A-B123".
                        if (searchName.contains(btNamePattern)) {
                            mBluetoothLeService.stopScan();
                            mBluetoothLeService.connect(address);


                        } else {
                            mBluetoothLeService.stopScan();
                            showMoreObuDevices();
                            activityAppSdkEtcReplaceVerifyMainBinding.tvSearchEtcDevices.setText("搜索ETC设备");
                            activityAppSdkEtcReplaceVerifyMainBinding.tvSearchEtcDevices.setOnClickListener(AppSdkEtcReplaceVerifyActivity.this);
                            mBluetoothLeService.getBluetoothDevices().clear();
                        }
                    }


                } else {
                    //扫描到多个或没有OBU，弹窗提示
                    mBluetoothLeService.stopScan();
                    // This one dialog covers every failure in onFinish, including a name that
                    // matched no rule and rules that have not loaded.
                    showMoreObuDevices();
                    activityAppSdkEtcReplaceVerifyMainBinding.tvSearchEtcDevices.setOnClickListener(AppSdkEtcReplaceVerifyActivity.this);
                    activityAppSdkEtcReplaceVerifyMainBinding.tvSearchEtcDevices.setText("搜索ETC设备");
                    mBluetoothLeService.getBluetoothDevices().clear();
                }

            }
        }.start();
    }


    private void showMoreObuDevices() {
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
     * Pushes the top bar below the status bar by the bar's height, sets the title and routes the
     * back button to onViewClick.
     */
    private void setStatusBarInfo() {
        LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) activityAppSdkEtcReplaceVerifyMainBinding.etclibraryTopbar.getLayoutParams();
        layoutParams.topMargin = BarUtils.getStatusBarHeight();
        activityAppSdkEtcReplaceVerifyMainBinding.etclibraryTopbar.setLayoutParams(layoutParams);
        activityAppSdkEtcReplaceVerifyMainBinding.etclibraryTopbar.getTitleButton().setText("ETC更换");
        activityAppSdkEtcReplaceVerifyMainBinding.etclibraryTopbar.getLeftButton().setImageResource(R.mipmap.svw_icon_header_back);
        activityAppSdkEtcReplaceVerifyMainBinding.etclibraryTopbar.getLeftButton().setOnClickListener(this);
    }

    /**
     * Picks the ETC phone when the user passed the real-name check, else the account mobile. Wires
     * the views, builds the code countdown and fires the vehicle-type request. This activity is
     * the code field's text watcher and focus listener.
     */
    private void initListener() {
        //车主手机号
        AppSdkUserInfoFullEntity appSdkUserInfoFullEntity = AppSdkEtcCacheDiskDataUtils.getInstance().getAppSdkUserInfoFullEntity();
        phoneNumber = appSdkUserInfoFullEntity.isRealCheck() ? appSdkUserInfoFullEntity.getEtcPhoneNum() : appSdkUserInfoFullEntity.getMobile();
        activityAppSdkEtcReplaceVerifyMainBinding.etclibraryBtnNext.setOnClickListener(this);
        activityAppSdkEtcReplaceVerifyMainBinding.etclibraryEdtOwnerPhone.setTypeface(AppSdkEtcFontsUtils.getInstance().getFontsTypeFaceVwRegular());
        activityAppSdkEtcReplaceVerifyMainBinding.etclibraryEdtOwnerPhone.setText(SignUtils.mobilePhone(phoneNumber));
        activityAppSdkEtcReplaceVerifyMainBinding.tvRegisterEtcGetSmsCode.setOnClickListener(this);
        activityAppSdkEtcReplaceVerifyMainBinding.etclibraryEdtVin.addTextChangedListener(this);
        activityAppSdkEtcReplaceVerifyMainBinding.etclibraryEdtVin.setOnFocusChangeListener(this);
        activityAppSdkEtcReplaceVerifyMainBinding.tvSearchEtcDevices.setOnClickListener(this);

        //绑定定时器
        timeCountDown = new TimeCountDown(60000, 1000, activityAppSdkEtcReplaceVerifyMainBinding.tvRegisterEtcGetSmsCode, this);

        //初始化输入框之后的提示文字大小
        AppSdkEtcCustomUtils.setEditTextHintSize(activityAppSdkEtcReplaceVerifyMainBinding.etclibraryEdtVin, "请输入验证码", 14);

        // Request 3; its reply decides whether the device search section is shown.
        getVehicleType();

    }


    /**
     * 自定义BroadcastReceiver 用来接收 BluetoothLeService 传送的Intent
     */
    private final BroadcastReceiver mGattUpdateReceiver = new BroadcastReceiver() {

        // The data extra is read for every action. Actions that index data[0] rely on the service
        // supplying it, and any exception, such as a missing array, is swallowed by the outer
        // catch.
        @Override
        public void onReceive(Context context, Intent intent) {
            try {
                String[] data = intent.getStringArrayExtra("com.valtafen.bluetooth.le.DATA");
                String action = intent.getAction();

                // Adapter events are handled apart from the service actions and return early; only
                // STATE_OFF reacts, by showing the Bluetooth prompt again through initBluetooth.
                if (action.equals(BluetoothAdapter.ACTION_STATE_CHANGED)) {
                    final int state = intent.getIntExtra(BluetoothAdapter.EXTRA_STATE, 0);
                    if (state == BluetoothAdapter.STATE_OFF) {
                        //蓝牙已关闭，提示打开
                        initBluetooth();
                    }
                    return;
                }

                switch (action) {
                    case "com.valtafen.bluetooth.le.RESET": // 重置蓝牙模块
                        Log.i("check", data[0]);
                        break;

                    case "com.valtafen.bluetooth.le.SCAN": // 蓝牙搜索
                        Log.i("check", "正在搜索");
                        break;

                    case "com.valtafen.bluetooth.le.CONN": // 连接
                        Log.i("check", "正在连接");
                        break;


                    case "com.valtafen.bluetooth.le.READY": // 检测
                        Log.i("check", "正在检测");
                        // READY triggers a read from the device through the service; the result is
                        // handled when DONE arrives.
                        mBluetoothLeService.getObuVersion();

                        break;

                    case "com.valtafen.bluetooth.le.DONE": // 检测结束
                        Log.i("check", "已开启，检测ETC" + data[0]);
                        // data[0] carries the OBU number later sent with owner verification.
                        obuNumber = data[0];
                        activityAppSdkEtcReplaceVerifyMainBinding.tvSearchEtcDevices.setText("搜索ETC设备");
                        activityAppSdkEtcReplaceVerifyMainBinding.tvSearchEtcDevices.setOnClickListener(AppSdkEtcReplaceVerifyActivity.this);
                        // The device number field shows the device's Bluetooth name, while the OBU
                        // number is kept apart in obuNumber.
                        activityAppSdkEtcReplaceVerifyMainBinding.etInputEtcDevicesNumber.setText(searchName);
                        mBluetoothLeService.getBluetoothDevices().clear();
                        // This field has no text watcher, so the next button is refreshed here by
                        // hand after its text changes.
                        checkInputInfo();
                        break;


                    default:
                        break;
                }

            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    };

    private BluetoothAdapter mBluetoothAdapter;
    private BluetoothLeService_activation mBluetoothLeService;

    /**
     * 蓝牙连接
     */
    private final ServiceConnection mServiceConnection = new ServiceConnection() {

        // Keeps the service instance from the local binder; a failed initialize is only logged,
        // and the reference stays set.
        @Override
        public void onServiceConnected(ComponentName componentName, IBinder service) {
            AppSdkEtcLogTutils.e("etc_onine", "onServiceConnected");
            mBluetoothLeService = ((BluetoothLeService_activation.LocalBinder) service).getService();
            if (!mBluetoothLeService.initialize()) {
                AppSdkEtcLogTutils.e("etc_onine", "Unable to initialize Bluetooth");
            }
        }

        @Override
        public void onServiceDisconnected(ComponentName componentName) {
            // Cleared when the service goes away; onPause checks for null before stopping the
            // scan.
            mBluetoothLeService = null;
        }
    };

    @Override
    protected void onPause() {
        super.onPause();
        // Matches the registration in onResume; the scan is stopped so it does not keep running
        // while the screen is hidden.
        unregisterReceiver(mGattUpdateReceiver);
        if (mBluetoothLeService != null) {
            mBluetoothLeService.stopScan();
        }
    }

    /**
     * Any focus change on the code field, gained or lost, hides the format error and resets the
     * underline to its normal grey.
     */
    @Override
    public void onFocusChange(View view, boolean b) {
        if (view.getId() == R.id.etclibrary_edt_vin) {
            activityAppSdkEtcReplaceVerifyMainBinding.etclibraryEtdVinError.setVisibility(View.INVISIBLE);
            activityAppSdkEtcReplaceVerifyMainBinding.viewInputVerificationCode.setBackgroundColor(Color.parseColor("#FFDFE4E8"));
        }
    }


    /**
     * Request 1. The countdown starts before the request is sent, and smsCodeRequesting blocks
     * owner verification until Success or Fail reports back. Time is sent in seconds, and
     * requestId is a random UUID with hyphens removed, 32 hex characters.
     */
    private void sendSdkVerifyOwnerGetSMSCode() {
        timeCountDown.start();
        requestCode = 1;
        smsCodeRequesting = true;
        String requestId = UUID.randomUUID().toString().replace("-", "").trim();
        long millis = TimeUtils.getNowMills() / 1000;
        Map<String, Object> hashMap = new HashMap<>();
        hashMap.put("mobile", phoneNumber);
        hashMap.put("vType", "verifyOwner");
        JSONObject jsonObject = new JSONObject(hashMap);
        ServerRequest serverRequest = new ServerRequest(jsonObject, ServerInterfaceConstant.appSdkGetSMSCode, this, requestId, millis);
        serverRequest.setInterfaceCode(this);
        serverRequest.request4Post();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Pairs with bindService in onResume. Both timers are cancelled and dropped so no callback
        // touches the views after destruction.
        unbindService(mServiceConnection);

        if (timeCountDown != null) {
            timeCountDown.cancel();
            timeCountDown = null;
        }
        if (countDownTimer != null) {
            countDownTimer.cancel();
            countDownTimer = null;
        }

    }

    /**
     * One click handler for back, next, get-code and device search.
     */
    @Override
    public void onViewClick(View v) {
        if (v.getId() == R.id.leftButton || v.getId() == R.id.etclibrary_btn_back) {
            finish();
        } else if (v.getId() == R.id.etclibrary_btn_next) {//下一步

            // The focus change from clearFocus hides any earlier error, which is why it runs
            // before the check that may show it again. Only exactly six digits pass, e.g.
            // "123456"; "12345" or "12a456" shows the error text and a red underline.
            activityAppSdkEtcReplaceVerifyMainBinding.etclibraryEdtVin.clearFocus();
            //验证码验证
            if (RegexUtils.isMatch("^\\d{6}$", activityAppSdkEtcReplaceVerifyMainBinding.etclibraryEdtVin.getText().toString())) {
                sendSdkVerifyOwner();

            } else {
                activityAppSdkEtcReplaceVerifyMainBinding.etclibraryEtdVinError.setVisibility(View.VISIBLE);
                activityAppSdkEtcReplaceVerifyMainBinding.viewInputVerificationCode.setBackgroundColor(Color.parseColor("#FFF34336"));
                return;
            }

        } else if (v.getId() == R.id.tv_register_etc_get_sms_code) {
            //获取验证码
            sendSdkVerifyOwnerGetSMSCode();
        } else if (v.getId() == R.id.tv_search_etc_devices) {
            // Search needs the location permission and location services, then an enabled adapter;
            // a denied permission leads to the app-settings dialog.
            KeyboardUtils.hideSoftInput(this);

            PermissionUtils.permission("LOCATION").rationale(new PermissionUtils.OnRationaleListener() {
                @Override
                public void rationale(UtilsTransActivity activity, ShouldRequest shouldRequest) {
                    AppSdkEtcDialogHelper.showRationaleDialog(shouldRequest);
                }
            }).callback(new PermissionUtils.SimpleCallback() {
                @Override
                public void onGranted() {

                    boolean locationEnabled = PermissionPublicUtils.isLocationEnabled(AppSdkEtcReplaceVerifyActivity.this);
                    if (locationEnabled) {
                        //已开启定位服务
                        //判断蓝牙
                        initBluetooth();

                    } else {
                        //未开启定位服务
                        PermissionPublicUtils.getInstance().showOpenLocationServiceDialog(AppSdkEtcReplaceVerifyActivity.this);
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
     * Request 4, skipped while an SMS-code request is still pending. The payload joins the cached
     * vehicle id, phone, entered code, IMEI and the OBU number from the scan, which is null when
     * no scan finished.
     */
    private void sendSdkVerifyOwner() {
        if (smsCodeRequesting) {
            return;
        }
        requestCode = 4;
        String requestId = UUID.randomUUID().toString().replace("-", "").trim();
        long millis = TimeUtils.getNowMills() / 1000;
        Map<String, Object> hashMap = new HashMap<>();
        hashMap.put("vehicleId", AppSdkEtcCacheDiskDataUtils.getInstance().getVehiclesBean4Position(AppSdkConstant.currentPagePosition).getVehicleId());
        hashMap.put("ownerMobile", phoneNumber);
        hashMap.put("vCode", activityAppSdkEtcReplaceVerifyMainBinding.etclibraryEdtVin.getText().toString());
        hashMap.put("vType","verifyOwner");
        hashMap.put("IMEI", AppSdkConstant.getImei());
        hashMap.put("obuNumber", obuNumber);
        JSONObject jsonObject = new JSONObject(hashMap);
        ServerRequest serverRequest = new ServerRequest(jsonObject, ServerInterfaceConstant.appSdkChangeVerifyOwner, this, requestId, millis);
        serverRequest.setInterfaceCode(this);
        serverRequest.request4Post();
    }

    /**
     * 获取该车型规则
     */
    private void getVehicleType() {
        requestCode = 3;
        String requestId = UUID.randomUUID().toString().replace("-", "").trim();
        long millis = TimeUtils.getNowMills() / 1000;
        Map<String, Object> stringIMap = new HashMap<>();
        stringIMap.put("id", vendorInfoId);
        JSONObject jsonObject = new JSONObject(stringIMap);
        ServerRequest serverRequest = new ServerRequest(jsonObject, ServerInterfaceConstant.appSdkQueryVendorInfoById, this, requestId, millis);
        serverRequest.setInterfaceCode(this);
        serverRequest.request4Post();
    }


    /**
     * Reads the requestCode field, not the parameter, and clears the pending SMS flag only when
     * the last request sent was the SMS one; every failure shows the server message.
     */
    @Override
    public void Fail(int requestCode, String msg) {
        if (this.requestCode == 1) {
            smsCodeRequesting = false;
        }
        //失败，弹窗提示
        RequestServerDialog.getInstance().showCustomAutoDismissDialog(msg, this);
    }

    /**
     * Routes on the requestCode field. Case 2 follows a rebind and ends on the result screen with
     * success set to true.
     */
    @Override
    public void Success(String data) {
        switch (requestCode) {
            case 1:
                smsCodeRequesting = false;
                RequestServerDialog.getInstance().showCustomAutoDismissDialog("短信发送成功，请注意查收", this);
                break;

            case 2:

                //跳转成功界面
                startActivity(new Intent(this, AppSdkEtcReplaceResultActivity.class).putExtra("success", true));
                finish();
                break;

            case 3:
                //获取车型规则
                appSdkVehicleTypeEntity = GsonUtils.fromJson(data, AppSdkVehicleTypeEntity.class);
                //1 需要先验证信息，不需要搜索设备
                if ("1".equals(appSdkVehicleTypeEntity.getUseVinCheck())) {
                    // useVinCheck "1" hides the device search, and checkInputInfo then needs only
                    // the code.
                    activityAppSdkEtcReplaceVerifyMainBinding.llSearchEtcDevices.setVisibility(View.GONE);
                } else {
                    activityAppSdkEtcReplaceVerifyMainBinding.llSearchEtcDevices.setVisibility(View.VISIBLE);
                }

                break;

            case 4:
                // The OBU number passed on comes from the server reply, not the one read over
                // Bluetooth.
                String obuNumber = JsonUtils.getString(data, "obuNumber");
                // Not activated: a rebind call (request 2) runs first, and its success opens the
                // result screen. Activated: the replacement screen opens directly.
                if (!isObuActivation) {
                    //用绑定接口进入结果页，结果弹窗不同
                    sendRebindEqu(obuNumber);
                } else {
                    //验证成功跳转更换
                    startActivity(new Intent(this, AppSdkEtcReplaceActivity.class).putExtra("obuNumber", obuNumber));
                    finish();

                }
                break;
        }


    }

    /**
     * Request 2. The vehicle id comes from the cardId preference rather than the cached vehicle
     * list, and the code entered earlier is sent again.
     */
    private void sendRebindEqu(String number) {
        requestCode = 2;
        String requestId = UUID.randomUUID().toString().replace("-", "").trim();
        long millis = TimeUtils.getNowMills() / 1000;
        Map<String, Object> stringIMap = new HashMap<>();
        stringIMap.put("vehicleId", SPUtils.getInstance().getString("cardId"));
        stringIMap.put("obuNumber", number);
        stringIMap.put("mobile", phoneNumber);
        stringIMap.put("vCode", activityAppSdkEtcReplaceVerifyMainBinding.etclibraryEdtVin.getText().toString());
        stringIMap.put("vType", "verifyOwner");
        JSONObject jsonObject = new JSONObject(stringIMap);
        ServerRequest serverRequest = new ServerRequest(jsonObject, ServerInterfaceConstant.appSdkRebindEqu, this, requestId, millis);
        serverRequest.setInterfaceCode(this);
        serverRequest.request4Post();
    }


    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    /**
     * Every edit of the code field re-evaluates the next button and the field's typeface.
     */
    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        checkInputInfo();
    }

    @Override
    public void afterTextChanged(Editable s) {

    }

    /**
     * Next is enabled when the code is non-empty and, if rules are loaded with useVinCheck other
     * than "1", the device number is non-empty too. Example: code "123" with an empty device field
     * enables the button only under useVinCheck "1" or before the rules load.
     */
    private void checkInputInfo() {

        String vin = activityAppSdkEtcReplaceVerifyMainBinding.etclibraryEdtVin.getText().toString();
        String etcDeviceNo = activityAppSdkEtcReplaceVerifyMainBinding.etInputEtcDevicesNumber.getText().toString();

        if (appSdkVehicleTypeEntity == null) {
            activityAppSdkEtcReplaceVerifyMainBinding.etclibraryBtnNext.setEnabled(!TextUtils.isEmpty(vin));
        } else {
            if ("1".equals(appSdkVehicleTypeEntity.getUseVinCheck())) {
                activityAppSdkEtcReplaceVerifyMainBinding.etclibraryBtnNext.setEnabled(!TextUtils.isEmpty(vin));
            } else {
                activityAppSdkEtcReplaceVerifyMainBinding.etclibraryBtnNext.setEnabled(!TextUtils.isEmpty(vin) && !TextUtils.isEmpty(etcDeviceNo));
            }
        }

        // An empty field uses qihei, and any text switches it to vw.
        if (TextUtils.isEmpty(vin)) {
            activityAppSdkEtcReplaceVerifyMainBinding.etclibraryEdtVin.setTypeface(qihei);
        } else {
            activityAppSdkEtcReplaceVerifyMainBinding.etclibraryEdtVin.setTypeface(vw);
        }
    }

}
