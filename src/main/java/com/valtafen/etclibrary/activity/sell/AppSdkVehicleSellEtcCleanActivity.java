/*
 * Runs the vehicle-sale screen, which can also clear the ETC on-board unit over Bluetooth LE. When
 * started with first set, a dialog submits the sale to the server, and on success the confirm
 * choice starts the clear. Otherwise the activity goes straight to the Bluetooth check. startCheck
 * runs a 16-second countdown and, after one second, asks the bound BluetoothLeService_activation
 * to scan. The service's broadcasts then update the progress text, trigger obu_clean on READY, and
 * end by opening the result screen. The timer, the service reference and the pause/resume flags
 * are shared by lifecycle callbacks, dialog handlers and the receiver, so pausing cancels a
 * running search and resuming restarts it.
 */
package com.valtafen.etclibrary.activity.sell;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothManager;
import android.content.BroadcastReceiver;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.ServiceConnection;
import android.graphics.Color;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.IBinder;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;

import com.blankj.utilcode.util.BarUtils;
import com.blankj.utilcode.util.TimeUtils;
import com.valtafen.etclibrary.R;
import com.valtafen.etclibrary.activity.base.AppSdkBaseActivity;
import com.valtafen.etclibrary.constant.AppSdkConstant;
import com.valtafen.etclibrary.constant.ServerInterfaceConstant;
import com.valtafen.etclibrary.databinding.ActivityAppSdkVehicleSellEtcCleanBinding;
import com.valtafen.etclibrary.entity.AppSdkAgentDriverAllVehicleEntity;
import com.valtafen.etclibrary.listener.RequestServerCallBack;
import com.valtafen.etclibrary.network.ServerRequest;
import com.valtafen.etclibrary.service.BluetoothLeService_activation;
import com.valtafen.etclibrary.utils.AppSdkEtcActivityStackManager;
import com.valtafen.etclibrary.utils.AppSdkEtcCacheDiskDataUtils;
import com.valtafen.etclibrary.utils.AppSdkEtcLogTutils;
import com.valtafen.etclibrary.utils.RequestServerDialog;
import com.valtafen.etclibrary.utils.VideoPlayUtils;
import com.valtafen.etclibrary.widgetview.AppSdkEtcCustomAlertDialogCopy;

import java.lang.ref.WeakReference;
import java.util.HashMap;
import java.util.UUID;

import org.json.JSONObject;

/**
 * @description 车辆售出的清除ETC页面
 */
public class AppSdkVehicleSellEtcCleanActivity extends AppSdkBaseActivity implements RequestServerCallBack {
    private ActivityAppSdkVehicleSellEtcCleanBinding activityAppSdkVehicleSellEtcCleanBinding;
    private boolean success = false;
    /**
     * Bluetooth state is read once in initBluetooth. Success later uses this saved value to choose
     * between asking to enable Bluetooth and starting the check.
     */
    private boolean isBlueOpenCurrent;
    private BluetoothAdapter mBluetoothAdapter;
    /**
     * Set asynchronously in onServiceConnected and cleared on disconnect, so it is null until the
     * binding started in onResume completes.
     */
    private BluetoothLeService_activation mBluetoothLeService;
    /**
     * A non-null timer means a search is in progress. Its identity also lets the worker thread in
     * startCheck tell whether its run is still the current one.
     */
    private CountDownTimer countDownTimer;
    /**
     * Chooses the path in initBluetooth: true shows the sale confirmation dialog first, false
     * starts the Bluetooth check at once.
     */
    private boolean first;
    /**
     * True while the system Bluetooth-enable prompt is showing, so the pause it causes does not
     * cancel the search or set resumeCheck.
     */
    private boolean isDialogCausePause = false;
    /**
     * Records which dialog button was pressed; Success reads it to decide between finishing and
     * clearing the unit.
     */
    private boolean clickConfirm;
    /**
     * Set in onPause when a search was running, so onResume restarts it.
     */
    private boolean resumeCheck;
    /**
     * Request code for the Bluetooth-enable prompt, matched in onActivityResult.
     */
    private final int BLUETOOTH_REQUEST_CODE_ENABLE = 777;


    @Override
    protected void onViewClick(View v) {

    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        activityAppSdkVehicleSellEtcCleanBinding = ActivityAppSdkVehicleSellEtcCleanBinding.inflate(LayoutInflater.from(this));
        setContentView(activityAppSdkVehicleSellEtcCleanBinding.getRoot());
        // Wrapped in a WeakReference so the stack manager's entry does not by itself keep this
        // activity alive.
        AppSdkEtcActivityStackManager.getInstance().addActivity(new WeakReference<>(this));
        first = getIntent().getBooleanExtra("first", false);
        // This vehicle supplies vehicleId and obuNumber in sendSaleVehicle for user types other
        // than "1".
        bigComonCarPlateInfoVosBean = getIntent().getParcelableExtra("vehicle");
        setStatusBarInfo();
        VideoPlayUtils.getInstance().playVideo(activityAppSdkVehicleSellEtcCleanBinding.videoViewClean, R.raw.svw_video_clearing);
        activityAppSdkVehicleSellEtcCleanBinding.videoViewClean.setBackgroundColor(Color.WHITE);
        // Runs after first and the vehicle are read, because it branches on first.
        initBluetooth();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Registered here and unregistered in onPause, so service broadcasts are handled only
        // while the screen is in the foreground.
        IntentFilter filter = new IntentFilter();
        filter.addAction("com.valtafen.bluetooth.le.RESET");
        filter.addAction("com.valtafen.bluetooth.le.SCAN");
        filter.addAction("com.valtafen.bluetooth.le.CONN");
        filter.addAction("com.valtafen.bluetooth.le.READY");
        filter.addAction("com.valtafen.bluetooth.le.DONE");

        registerAppReceiver(mGattUpdateReceiver, filter);

        // Bound on every resume; the service field is filled later in onServiceConnected.
        Intent intent = new Intent(this, BluetoothLeService_activation.class);
        bindService(intent, mServiceConnection, Context.BIND_AUTO_CREATE);
        activityAppSdkVehicleSellEtcCleanBinding.videoViewClean.setBackgroundColor(Color.WHITE);
        activityAppSdkVehicleSellEtcCleanBinding.videoViewClean.start();
        // The restarted search begins again with a fresh 16-second countdown, not where it left
        // off.
        if (resumeCheck) {
            resumeCheck = false;
            startCheck();
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        unregisterReceiver(mGattUpdateReceiver);
        // A pause caused by the Bluetooth prompt is skipped; onActivityResult restarts the check
        // instead.
        if (!isDialogCausePause) {
            // Must be read before checkTimerNull clears the timer, or the running search would
            // never be resumed.
            resumeCheck = countDownTimer != null;
            if (mBluetoothLeService != null) {
                mBluetoothLeService.stopScan();
            }
            checkTimerNull();
        }
        activityAppSdkVehicleSellEtcCleanBinding.videoViewClean.pause();
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Balances the bindService call made in onResume.
        unbindService(mServiceConnection);
        checkTimerNull();
        VideoPlayUtils.getInstance().releaseVideo(activityAppSdkVehicleSellEtcCleanBinding.videoViewClean);
    }

    /**
     * Cancelling and nulling the timer also makes a pending startCheck thread see a mismatch and
     * skip its scan.
     */
    private void checkTimerNull() {
        if (countDownTimer != null) {
            countDownTimer.cancel();
            countDownTimer = null;
        }
    }


    private void setStatusBarInfo() {
        RelativeLayout.LayoutParams titleLayoutParams = (RelativeLayout.LayoutParams) activityAppSdkVehicleSellEtcCleanBinding.etclibraryTopbar.getLayoutParams();
        // Pushes the top bar down by the status bar height so it sits below the status bar.
        titleLayoutParams.topMargin = BarUtils.getStatusBarHeight();
        activityAppSdkVehicleSellEtcCleanBinding.etclibraryTopbar.setLayoutParams(titleLayoutParams);
        activityAppSdkVehicleSellEtcCleanBinding.etclibraryTopbar.getTitleButton().setText("ETC解绑");
    }


    private void initBluetooth() {
        final BluetoothManager bluetoothManager = (BluetoothManager) getSystemService(Context.BLUETOOTH_SERVICE);
        mBluetoothAdapter = bluetoothManager.getAdapter();
        isBlueOpenCurrent = mBluetoothAdapter.isEnabled();

        // On the first path, Bluetooth is left alone until the sale has been submitted. On the
        // other path, plateNo and bankName come from the intent and are passed on to the result
        // screens.
        if (first) {
            showSellVehicleTipsDialog();
        } else {
            plateNo = getIntent().getStringExtra("plateNo");
            bankName = getIntent().getStringExtra("bankName");

            if (!isBlueOpenCurrent) {
                showOpenBlueTooth();
            } else {
                startCheck();
            }
        }
        activityAppSdkVehicleSellEtcCleanBinding.videoViewClean.start();
    }

    /**
     * 点击['售出车辆']button，弹出提示框，提示确认是否删除此ETC
     */
    private void showSellVehicleTipsDialog() {
        AppSdkEtcCustomAlertDialogCopy appEtcCustomAlertDialogCopy = new AppSdkEtcCustomAlertDialogCopy(AppSdkVehicleSellEtcCleanActivity.this);
        appEtcCustomAlertDialogCopy.setTitle("提示");
        appEtcCustomAlertDialogCopy.setTitleVisibility(false);
        //设置触摸对话框以外的地方不起作用
        appEtcCustomAlertDialogCopy.setCanceledOnTouchOutside(false);
        //设置点击返回键不起作用
        appEtcCustomAlertDialogCopy.setCancelable(false);
        // User type "2" with manager type "1" gets the wording without "首页".
        if ("2".equals(AppSdkConstant.getUserType()) && "1".equals(AppSdkConstant.getManagerType())) {
            appEtcCustomAlertDialogCopy.setMessage("车辆售出后，车辆卡片消失。ETC设备不在身边，点击取消；ETC设备在身边，点击确定");
        } else {
            appEtcCustomAlertDialogCopy.setMessage("车辆售出后，首页车辆卡片消失。ETC设备不在身边，点击取消；ETC设备在身边，点击确定");
        }
        // Both buttons submit the sale. clickConfirm is set before the request so that Success
        // knows whether to go on to clearing the unit.
        appEtcCustomAlertDialogCopy.setYesOnclickListener("确定", new AppSdkEtcCustomAlertDialogCopy.onYesOnclickListener() {
            @Override
            public void onYesClick() {
                clickConfirm = true;
                sendSaleVehicle();
                appEtcCustomAlertDialogCopy.dismiss();
            }
        });
        appEtcCustomAlertDialogCopy.setNoOnclickListener("取消", new AppSdkEtcCustomAlertDialogCopy.onNoOnclickListener() {
            @Override
            public void onNoClick() {
                //仍提交售出，但不清除ETC，成功后关闭当前页面
                clickConfirm = false;
                sendSaleVehicle();
                appEtcCustomAlertDialogCopy.dismiss();
            }
        });
        appEtcCustomAlertDialogCopy.show();
    }

    /**
     * 蓝牙未打开弹窗
     */
    private void showOpenBlueTooth() {
        AppSdkEtcCustomAlertDialogCopy appEtcCustomAlertDialogCopy = new AppSdkEtcCustomAlertDialogCopy(AppSdkVehicleSellEtcCleanActivity.this);
        appEtcCustomAlertDialogCopy.setTitle("提示");
        appEtcCustomAlertDialogCopy.setMessage("蓝牙未开启，请打开蓝牙");
        appEtcCustomAlertDialogCopy.setSingleButton(false);
        appEtcCustomAlertDialogCopy.setYesOnclickListener("开启蓝牙", new AppSdkEtcCustomAlertDialogCopy.onYesOnclickListener() {
            @Override
            public void onYesClick() {
                Intent requestBluetoothOn = new Intent(BluetoothAdapter.ACTION_REQUEST_ENABLE);
                startActivityForResult(requestBluetoothOn, BLUETOOTH_REQUEST_CODE_ENABLE);
                // Set so that the pause caused by the system prompt keeps the current search
                // state.
                isDialogCausePause = true;
                appEtcCustomAlertDialogCopy.dismiss();
            }
        });
        appEtcCustomAlertDialogCopy.show();
    }


    //启动倒计时，并在子线程中延时1秒后搜索蓝牙设备
    private void startCheck() {
        // The timer is created first, and its reference is captured so the delayed thread can tell
        // whether it has been replaced.
        initCountDownTimer();
        final CountDownTimer timer = countDownTimer;
        final Thread thread1 = new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    Thread.sleep(1000);
                    // If the timer was cancelled or replaced during the second (by pause, CONN or
                    // another startCheck), this thread returns without scanning. For example, two
                    // startCheck calls 300 ms apart leave only the second thread scanning.
                    if (timer != countDownTimer) {
                        return;
                    }
                    try {
                        // Any exception from scan is printed and reported to the user with an
                        // auto-dismissing dialog.
                        mBluetoothLeService.scan(false);
                    } catch (Exception e) {
                        e.printStackTrace();
                        RequestServerDialog.getInstance().showCustomAutoDismissDialog("设备id不合法", AppSdkVehicleSellEtcCleanActivity.this);
                    }
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }
            }
        });
        thread1.start();
    }

    /**
     * 设置计时器
     */
    private void initCountDownTimer() {
        // 构造CountDownTimer对象
        countDownTimer = new CountDownTimer(1000 * 16, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                activityAppSdkVehicleSellEtcCleanBinding.etclibraryTvEtcResultContent.setText("正在搜索ETC设备(" + millisUntilFinished / 1000 + ")");
            }

            // Reached only if no CONN broadcast arrived first, because CONN cancels the timer. The
            // scan stops and the result screen shows a timeout failure.
            @Override
            public void onFinish() {
                //解绑失败
                mBluetoothLeService.stopScan();
                startActivity(new Intent(AppSdkVehicleSellEtcCleanActivity.this, AppSdkVehicleSellEtcCleanResultActivity.class).
                        putExtra("success", false).putExtra("errorMessage", "连接超时，请重试").putExtra("plateNo", plateNo)
                        .putExtra("bankName", bankName));
                finish();
            }
        }.start();
    }


    private final ServiceConnection mServiceConnection = new ServiceConnection() {
        @Override
        public void onServiceConnected(ComponentName name, IBinder service) {
            AppSdkEtcLogTutils.e("etc_onine", "onServiceConnected");
            // The binder is cast to the service's LocalBinder to reach the service instance.
            mBluetoothLeService = ((BluetoothLeService_activation.LocalBinder) service).getService();
            // An initialization failure is only logged; the service reference stays set.
            if (!mBluetoothLeService.initialize()) {
                AppSdkEtcLogTutils.e("etc_onine", "Unable to initialize Bluetooth");
            }
        }

        @Override
        public void onServiceDisconnected(ComponentName name) {
            mBluetoothLeService = null;
        }
    };


    private final BroadcastReceiver mGattUpdateReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            try {
                // The data array is read before the action is checked, but only RESET uses it. Any
                // exception in handling is caught below.
                String[] data = intent.getStringArrayExtra("com.valtafen.bluetooth.le.DATA");
                final String action = intent.getAction();
                // RESET opens the failure result screen with the first data string as its message.
                if ("com.valtafen.bluetooth.le.RESET".equals(action)) {
                    //解绑失败
                    startActivity(new Intent(AppSdkVehicleSellEtcCleanActivity.this, AppSdkVehicleSellEtcCleanResultActivity.class).
                            putExtra("success", false).putExtra("errorMessage", data[0]).putExtra("plateNo", plateNo)
                            .putExtra("bankName", bankName));
                    finish();
                    Log.i("check", data[0]);
                } else if ("com.valtafen.bluetooth.le.SCAN".equals(action)) {
                    Log.i("check", "正在搜索");
                } else if ("com.valtafen.bluetooth.le.CONN".equals(action)) {
                    Log.i("check", "正在连接");
                    // Once connecting starts, the timer is cancelled, so the 16-second timeout no
                    // longer applies.
                    checkTimerNull();
                    activityAppSdkVehicleSellEtcCleanBinding.etclibraryTvEtcResultContent.setText("正在连接");
                } else if ("com.valtafen.bluetooth.le.READY".equals(action)) {
                    Log.i("check", "正在检测");
                    activityAppSdkVehicleSellEtcCleanBinding.etclibraryTvEtcResultContent.setText("正在清除");
                    mBluetoothLeService.obu_clean();
                } else if ("com.valtafen.bluetooth.le.DONE".equals(action)) {
                    Log.i("check", "已开启，检测ETC");
                    //解绑成功
                    startActivity(new Intent(AppSdkVehicleSellEtcCleanActivity.this, AppSdkVehicleSellEtcCleanResultActivity.class).
                            putExtra("success", true)
                            .putExtra("plateNo", plateNo).putExtra("bankName", bankName));
                    finish();
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    };


    private String plateNo;
    private String bankName;
    private AppSdkAgentDriverAllVehicleEntity.BigComonCarPlateInfoVosBean bigComonCarPlateInfoVosBean;

    /**
     * 向服务端提交售出车辆请求
     */
    private void sendSaleVehicle() {
        // The request id is a random UUID with its dashes removed (32 hex characters). The
        // timestamp is the current time in whole seconds.
        String requestId = UUID.randomUUID().toString().replace("-", "").trim();
        long timeStamp = TimeUtils.getNowMills() / 1000;
        HashMap<String, Object> keyMaps = new HashMap<>();
        // For user type "1", the vehicle comes from the disk cache at currentPagePosition, which
        // also overwrites plateNo and bankName for the result screens.
        if ("1".equals(AppSdkConstant.getUserType())) {
             plateNo = AppSdkEtcCacheDiskDataUtils.getInstance().
                     getVehiclesBean4Position(AppSdkConstant.currentPagePosition).getPlateNo();
             bankName = AppSdkEtcCacheDiskDataUtils.getInstance().
                     getVehiclesBean4Position(AppSdkConstant.currentPagePosition).getPayChName();
            keyMaps.put("vehicleId", AppSdkEtcCacheDiskDataUtils.getInstance().
                    getVehiclesBean4Position(AppSdkConstant.currentPagePosition).getVehicleId());
            keyMaps.put("obuNumber", AppSdkEtcCacheDiskDataUtils.getInstance().
                    getVehiclesBean4Position(AppSdkConstant.currentPagePosition).getObuNo());
        } else {
            keyMaps.put("vehicleId", bigComonCarPlateInfoVosBean.getVehicleId());
            keyMaps.put("obuNumber", bigComonCarPlateInfoVosBean.getObuNumber());
        }

        JSONObject JSON_Object_KeyValues = new JSONObject(keyMaps);
        // User type "1" posts to the personal sale endpoint; every other type posts to the
        // enterprise endpoint.
        String saleVehicleUrl = "1".equals(AppSdkConstant.getUserType())
                ? ServerInterfaceConstant.appSdkSaleVehicle
                : ServerInterfaceConstant.appSdkEnterpriseSaleCar;
        // This activity serves as both the request context and the callback, receiving Success or
        // Fail.
        ServerRequest serverRequest = new ServerRequest(JSON_Object_KeyValues, saleVehicleUrl, this, requestId, timeStamp);
        serverRequest.setInterfaceCode(this);
        serverRequest.request4Post();
    }

    @Override
    public void Fail(int exceptionTag, String exceptionMessage) {
        startActivity(new Intent(AppSdkVehicleSellEtcCleanActivity.this, AppSdkVehicleSellSuccessActivity.class).
                putExtra("isSuccess",false).putExtra("plateNo", plateNo).
                putExtra("bankName", bankName).putExtra("responseMessage",exceptionMessage));
        finish();
    }

    @Override
    public void Success(String response) {
        // On the cancel path, the sale is done without clearing: currentPagePosition is reset to 0
        // and the screen closes.
        if (!clickConfirm){
            //取消清除
            AppSdkConstant.currentPagePosition = 0;
            finish();
        }else {
            //确定清除
            if (!isBlueOpenCurrent) {
                showOpenBlueTooth();
            } else {
                startCheck();
            }
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == BLUETOOTH_REQUEST_CODE_ENABLE) {
            // When the user enables Bluetooth, the flag is reset and both the search and the video
            // start. A refusal closes the screen.
            if (resultCode == RESULT_OK) {
                isDialogCausePause = false;
                startCheck();
                activityAppSdkVehicleSellEtcCleanBinding.videoViewClean.start();
            } else {
                finish();
            }
        }
    }
}
