/*
 * Runs the Bluetooth ETC device replacement screen. On every resume it registers a receiver for
 * the service's RESET/SCAN/CONN/READY/DONE broadcasts, binds BluetoothLeService_activation, and
 * either starts a scan or asks the user to turn Bluetooth on. A 16-second countdown shows search
 * progress. If no CONN broadcast cancels it first, it sends the user to
 * AppSdkEtcMakeUpResultActivity with a timeout message. READY triggers the replacement write
 * through the service, and DONE or RESET hands off to the result screen. The isDialogCausePause
 * flag keeps the scan and timer alive while the system Bluetooth prompt covers this screen.
 */
package com.valtafen.etclibrary.activity.loss.makeup;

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
import android.widget.LinearLayout;

import com.blankj.utilcode.util.BarUtils;
import com.valtafen.etclibrary.R;
import com.valtafen.etclibrary.activity.base.AppSdkBaseActivity;
import com.valtafen.etclibrary.constant.AppSdkConstant;
import com.valtafen.etclibrary.databinding.ActivityAppSdkEtcMakeUpBinding;
import com.valtafen.etclibrary.service.BluetoothLeService_activation;
import com.valtafen.etclibrary.utils.AppSdkEtcActivityStackManager;
import com.valtafen.etclibrary.utils.AppSdkEtcLogTutils;
import com.valtafen.etclibrary.utils.RequestServerDialog;
import com.valtafen.etclibrary.utils.VideoPlayUtils;
import com.valtafen.etclibrary.widgetview.AppSdkEtcCustomAlertDialogCopy;

import java.lang.ref.WeakReference;

/**
 * Description:ETC补办
 */
public class AppSdkEtcMakeUpActivity extends AppSdkBaseActivity implements View.OnClickListener {
    /**
     * Read from the launch intent and forwarded unchanged to the result screen and to the
     * service's replacement calls.
     */
    private String obuNumber;
    private String vehicleId;
    /**
     * Current search timer, or null when none is running; startCheck's background thread compares
     * against it to decide whether its scan is still wanted.
     */
    private CountDownTimer countDownTimer;
    private ActivityAppSdkEtcMakeUpBinding activityAppSdkEtcMakeUpBinding;

    // 暂停是否由弹出对话框导致
    private boolean isDialogCausePause = false;

    //申请蓝牙请求的响应码
    private final int BLUETOOTH_REQUEST_CODE_ENABLE = 777;

    //蓝牙adapter
    private BluetoothAdapter mBluetoothAdapter;
    //蓝牙服务对象
    private BluetoothLeService_activation mBluetoothLeService;

    boolean success = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        activityAppSdkEtcMakeUpBinding = ActivityAppSdkEtcMakeUpBinding.inflate(LayoutInflater.from(this));
        setContentView(activityAppSdkEtcMakeUpBinding.getRoot());
        // Registered with the stack manager so the result screen's killAllActivity can close this
        // screen along with the rest of the flow.
        AppSdkEtcActivityStackManager.getInstance().addActivity(new WeakReference<>(this));
        obuNumber = getIntent().getStringExtra("obuNumber");
        vehicleId = getIntent().getStringExtra("vehicleId");
        setStatusBarInfo();
        // Video playback starts once here; initBluetooth restarts it on each resume after onPause
        // has paused it.
        VideoPlayUtils.getInstance().playVideo(activityAppSdkEtcMakeUpBinding.videoViewMakeUp, R.raw.svw_video_replacing);
        activityAppSdkEtcMakeUpBinding.videoViewMakeUp.setBackgroundColor(Color.WHITE);
    }

    @Override
    protected void onResume() {
        super.onResume();
        //初始化一个IntentFilter，填入现关心的action进行广播监听
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction("com.valtafen.bluetooth.le.RESET");
        intentFilter.addAction("com.valtafen.bluetooth.le.SCAN");
        intentFilter.addAction("com.valtafen.bluetooth.le.CONN");
        intentFilter.addAction("com.valtafen.bluetooth.le.READY");
        intentFilter.addAction("com.valtafen.bluetooth.le.DONE");
        // Registered on every resume and unregistered in onPause, so broadcasts arriving while the
        // screen is paused are not handled.
        registerAppReceiver(mGattUpdateReceiver, intentFilter);
        //绑定蓝牙服务
        Intent gattServiceIntent = new Intent(this, BluetoothLeService_activation.class);
        // The service reference arrives later through mServiceConnection, not synchronously, so
        // mBluetoothLeService may still be null right after this call.
        bindService(gattServiceIntent, mServiceConnection, BIND_AUTO_CREATE);
        // Runs on every resume. After the user accepts the enable prompt, onActivityResult clears
        // the flag first, and this call then starts the scan.
        initBluetooth();
    }

    @Override
    protected void onPause() {
        super.onPause();
        unregisterReceiver(mGattUpdateReceiver);
        // While the enable prompt is on top, scanning and the timer are left running. Any other
        // pause stops the scan and cancels the timer.
        if (!isDialogCausePause) {
            if (mBluetoothLeService != null) {
                mBluetoothLeService.stopScan();
            }
            checkTimerNull();
        }
        activityAppSdkEtcMakeUpBinding.videoViewMakeUp.pause();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The binding is released only here, not in onPause, even though it is re-made on each
        // resume.
        unbindService(mServiceConnection);
        checkTimerNull();
        VideoPlayUtils.getInstance().releaseVideo(activityAppSdkEtcMakeUpBinding.videoViewMakeUp);
    }

    /**
     * 取消并清空计时器
     */
    private void checkTimerNull() {
        if (countDownTimer != null) {
            // Nulling after cancel lets a pending startCheck thread see that its timer is no
            // longer current and skip the scan.
            countDownTimer.cancel();
            countDownTimer = null;
        }
    }

    /**
     * 初始化蓝牙
     */
    private void initBluetooth() {
        final BluetoothManager bluetoothManager = (BluetoothManager) getSystemService(Context.BLUETOOTH_SERVICE);
        mBluetoothAdapter = bluetoothManager.getAdapter();
        //判断蓝牙是否已开启
        if (mBluetoothAdapter.isEnabled()) {
            startCheck();
        } else {
            showOpenBlueTooth();
        }
        activityAppSdkEtcMakeUpBinding.videoViewMakeUp.setBackgroundColor(Color.WHITE);
        activityAppSdkEtcMakeUpBinding.videoViewMakeUp.start();
    }

    /**
     * 弹出去开启蓝牙的询问框
     */
    private void showOpenBlueTooth() {
        AppSdkEtcCustomAlertDialogCopy appSdkEtcCustomAlertDialogCopy = new AppSdkEtcCustomAlertDialogCopy(this);
        appSdkEtcCustomAlertDialogCopy.setTitle("提示");
        appSdkEtcCustomAlertDialogCopy.setMessage("蓝牙未开启，请打开蓝牙");
        appSdkEtcCustomAlertDialogCopy.setSingleButton(false);
        appSdkEtcCustomAlertDialogCopy.setYesOnclickListener("开启蓝牙", () -> {
            Intent intent = new Intent(BluetoothAdapter.ACTION_REQUEST_ENABLE);
            startActivityForResult(intent, BLUETOOTH_REQUEST_CODE_ENABLE);
            // Set before the system prompt pauses this activity, so that onPause keeps the scan
            // state instead of tearing it down.
            isDialogCausePause = true;
            appSdkEtcCustomAlertDialogCopy.dismiss();
        });
        appSdkEtcCustomAlertDialogCopy.show();
    }

    /**
     * 初始化搜索ETC计时器
     */
    private void initCountDownTimer() {
        // Runs 16000 ms with a tick every 1000 ms. The label uses integer division, e.g. 12600 ms
        // left shows "(12)".
        countDownTimer = new CountDownTimer(16000, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                activityAppSdkEtcMakeUpBinding.etclibraryTvMakeUpEtcState.setText("正在搜索ETC设备(" + millisUntilFinished / 1000 + ")");
            }

            @Override
            public void onFinish() {
                // On timeout the scan is stopped and the ids are forwarded, so the result screen's
                // retry can relaunch this screen with the same values.
                mBluetoothLeService.stopScan();
                startActivity(new Intent(AppSdkEtcMakeUpActivity.this, AppSdkEtcMakeUpResultActivity.class)
                        .putExtra("errorMessage", "连接超时，请重试")
                        .putExtra("vehicleId", vehicleId)
                        .putExtra("obuNumber", obuNumber));
                finish();
            }
        };
        countDownTimer.start();
    }

    /**
     * 开始搜索ETC设备
     */
    private void startCheck() {
        initCountDownTimer();
        // Snapshot of the timer just created. The thread waits 1 s and scans only if that timer is
        // still current. onPause nulling it, or a newer startCheck replacing it, makes this stale
        // thread exit.
        final CountDownTimer timer = countDownTimer;
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    Thread.sleep(1000);
                    if (timer != countDownTimer) {
                        return;
                    }
                    try {
                        // The scan runs on this background thread. Any exception it throws is
                        // reported with an auto-dismissing dialog instead of propagating.
                        mBluetoothLeService.scan(false);
                    } catch (Exception e) {
                        e.printStackTrace();
                        RequestServerDialog.getInstance().showCustomAutoDismissDialog("设备id不合法", AppSdkEtcMakeUpActivity.this);
                    }
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }
            }
        }).start();
    }

    /**
     * 设置状态栏高度
     */
    private void setStatusBarInfo() {
        LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) activityAppSdkEtcMakeUpBinding.etclibraryTopbar.getLayoutParams();
        // Pushes the top bar below the status bar by exactly the status bar height.
        layoutParams.topMargin = BarUtils.getStatusBarHeight();
        activityAppSdkEtcMakeUpBinding.etclibraryTopbar.setLayoutParams(layoutParams);
        activityAppSdkEtcMakeUpBinding.etclibraryTopbar.getTitleButton().setText("ETC补办");
        // The back button routes through onViewClick.
        activityAppSdkEtcMakeUpBinding.etclibraryTopbar.getLeftButton().setOnClickListener(this);
    }

    /**
     * 蓝牙连接会触发的广播
     */
    private final BroadcastReceiver mGattUpdateReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            try {
                // The payload array for the broadcast. RESET reads its first element as the error
                // text. Any exception in this handler, such as a missing array, is caught and only
                // printed.
                String[] data = intent.getStringArrayExtra("com.valtafen.bluetooth.le.DATA");
                final String action = intent.getAction();
                if ("com.valtafen.bluetooth.le.RESET".equals(action)) {
                    startActivity(new Intent(AppSdkEtcMakeUpActivity.this, AppSdkEtcMakeUpResultActivity.class)
                            .putExtra("errorMessage", data[0])
                            .putExtra("vehicleId", vehicleId)
                            .putExtra("obuNumber", obuNumber));
                    finish();
                    Log.i("check", data[0]);
                } else if ("com.valtafen.bluetooth.le.SCAN".equals(action)) {
                    Log.i("check", "正在搜索");
                } else if ("com.valtafen.bluetooth.le.CONN".equals(action)) {
                    Log.i("check", "正在连接");
                    // Cancelling here stops the timeout from firing once a device is found. The
                    // view then switches from the countdown text to the connection-step
                    // indicators.
                    countDownTimer.cancel();
                    activityAppSdkEtcMakeUpBinding.etclibraryTvMakeUpEtcState.setVisibility(View.GONE);
                    activityAppSdkEtcMakeUpBinding.etclibraryLytMakeUpConnect.setVisibility(View.VISIBLE);
                    activityAppSdkEtcMakeUpBinding.etclibraryImvEtcMakeUpConnect.setVisibility(View.VISIBLE);
                    activityAppSdkEtcMakeUpBinding.etclibraryLytMakeUpGetObuInfo.setVisibility(View.VISIBLE);
                } else if ("com.valtafen.bluetooth.le.READY".equals(action)) {
                    Log.i("check", "连接成功");
                    activityAppSdkEtcMakeUpBinding.etclibraryImvEtcMakeUpGetObuInfo.setVisibility(View.VISIBLE);
                    activityAppSdkEtcMakeUpBinding.etclibraryLytMakeUpWrite.setVisibility(View.VISIBLE);
                    // User type "1" writes by obuNumber via obu_replace. Every other type writes
                    // by vehicleId via obu_replaces.
                    if ("1".equals(AppSdkConstant.getUserType())) {
                        mBluetoothLeService.obu_replace(obuNumber, true);
                    } else {
                        mBluetoothLeService.obu_replaces(vehicleId, "1");
                    }
                } else if ("com.valtafen.bluetooth.le.DONE".equals(action)) {
                    Log.i("check", "已开启，检测ETC");
                    activityAppSdkEtcMakeUpBinding.etclibraryImvEtcMakeUpWrite.setVisibility(View.VISIBLE);
                    // On success only the flag and obuNumber are passed on. The result screen
                    // reads plate and bank from its cache.
                    startActivity(new Intent(AppSdkEtcMakeUpActivity.this, AppSdkEtcMakeUpResultActivity.class)
                            .putExtra("success", true).putExtra("obuNumber", obuNumber));
                    finish();
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    };

    /**
     * 该类主要用于对服务的连接
     */
    private final ServiceConnection mServiceConnection = new ServiceConnection() {
        @Override
        public void onServiceConnected(ComponentName componentName, IBinder service) {
            AppSdkEtcLogTutils.e("etc_onine", "onServiceConnected");
            // If initialize fails, the failure is only logged and the reference stays set.
            mBluetoothLeService = ((BluetoothLeService_activation.LocalBinder) service).getService();
            if (!mBluetoothLeService.initialize()) {
                AppSdkEtcLogTutils.e("etc_onine", "Unable to initialize Bluetooth");
            }
        }

        @Override
        public void onServiceDisconnected(ComponentName componentName) {
            // Cleared so that the null check in onPause skips stopScan after the service goes
            // away.
            mBluetoothLeService = null;
        }
    };

    @Override
    public void onViewClick(View v) {
        // Both the top bar's left button and the back button id close the screen.
        if (v.getId() == R.id.leftButton || v.getId() == R.id.etclibrary_btn_back) {
            finish();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == BLUETOOTH_REQUEST_CODE_ENABLE) {
            // Acceptance clears the flag and leaves the scan to the following onResume. Any other
            // result closes the screen without scanning.
            if (resultCode == RESULT_OK) {
                isDialogCausePause = false;
            } else {
                finish();
            }
        }
    }
}
