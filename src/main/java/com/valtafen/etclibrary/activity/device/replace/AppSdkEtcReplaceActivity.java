/*
 * Drives one ETC on-board unit replacement over Bluetooth LE. It checks the adapter, starts a
 * 16-second countdown and, one second later on a worker thread, asks the bound service to scan.
 * The service reports progress through broadcasts (RESET, SCAN, CONN, READY, DONE), which the
 * receiver turns into step indicators. READY triggers the replace call, and DONE, RESET or the
 * timeout each open the result screen and finish. onPause stops the scan and timer unless the
 * Bluetooth-enable screen caused the pause, and onResume restarts a search stopped that way. The
 * identity of countDownTimer tells the delayed scan thread whether its attempt is still current.
 */
package com.valtafen.etclibrary.activity.device.replace;

import android.app.Activity;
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
import com.valtafen.etclibrary.databinding.ActivityAppSdkEtcReplaceBinding;
import com.valtafen.etclibrary.service.BluetoothLeService_activation;
import com.valtafen.etclibrary.utils.AppSdkEtcActivityStackManager;
import com.valtafen.etclibrary.utils.AppSdkEtcLogTutils;
import com.valtafen.etclibrary.utils.RequestServerDialog;
import com.valtafen.etclibrary.utils.VideoPlayUtils;
import com.valtafen.etclibrary.widgetview.AppSdkEtcCustomAlertDialogCopy;

import java.lang.ref.WeakReference;

/**
 * 更换 activity
 */

public class AppSdkEtcReplaceActivity extends AppSdkBaseActivity implements  View.OnClickListener {
    private ActivityAppSdkEtcReplaceBinding activityAppSdkEtcReplaceBinding;


    private BluetoothAdapter mBluetoothAdapter;
    /**
     * 是否由于弹窗而暂停
     */
    private boolean isDialogCausePause = false;

    /**
     * 搜索是否因页面暂停而停止，恢复时重新开始
     */
    private boolean isSearchStoppedByPause = false;

    /**
     * obu编号
     */
    private String obuNumber;
    /**
     * 用户vehicleId
     */
    private String vehicleId;

    /**
     * 连接倒计时
     */
    private CountDownTimer countDownTimer;

    /**
     * 更换obu 服务
     */
    private BluetoothLeService_activation mBluetoothLeService;

    /**
     * 蓝牙信息共享
     *
     */
    private final BroadcastReceiver mGattUpdateReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            try {

                // The data array is only read for RESET, where its first element is the failure
                // text shown on the result screen.
                String[] message = intent.getStringArrayExtra("com.valtafen.bluetooth.le.DATA");
                String action = intent.getAction();
                if ("com.valtafen.bluetooth.le.RESET".equals(action)) {
                    // On failure the vehicle id and OBU number are forwarded so the result screen
                    // can offer a retry with the same inputs.
                    startActivity(new Intent(AppSdkEtcReplaceActivity.this, AppSdkEtcReplaceResultActivity.class)
                            .putExtra("errorMessage", message[0])
                            .putExtra("vehicleId", vehicleId)
                            .putExtra("obuNumber", obuNumber));
                    finish();
                    Log.i("check", message[0]);
                } else if ("com.valtafen.bluetooth.le.SCAN".equals(action)) {
                    Log.i("check", "正在搜索");
                } else if ("com.valtafen.bluetooth.le.CONN".equals(action)) {
                    Log.i("check", "正在连接");
                    // Once a connection starts the 16-second search timeout no longer applies, so
                    // the timer is cancelled and the countdown text is swapped for the connect and
                    // read steps.
                    checkTimerNull();
                    activityAppSdkEtcReplaceBinding.etclibraryTvReplaceEtcState.setVisibility(View.GONE);
                    activityAppSdkEtcReplaceBinding.etclibraryLytReplaceConnect.setVisibility(View.VISIBLE);
                    activityAppSdkEtcReplaceBinding.etclibraryImvEtcReplaceConnect.setVisibility(View.VISIBLE);
                    activityAppSdkEtcReplaceBinding.etclibraryLytReplaceGetObuInfo.setVisibility(View.VISIBLE);
                } else if ("com.valtafen.bluetooth.le.READY".equals(action)) {
                    Log.i("check", "连接成功");
                    activityAppSdkEtcReplaceBinding.etclibraryImvEtcReplaceGetObuInfo.setVisibility(View.VISIBLE);
                    activityAppSdkEtcReplaceBinding.etclibraryLytReplaceWrite.setVisibility(View.VISIBLE);
                    // Starts the replacement on the service with the OBU number taken from the
                    // launching intent.
                    mBluetoothLeService.obu_replace(obuNumber, false);
                } else if ("com.valtafen.bluetooth.le.DONE".equals(action)) {
                    Log.i("check", "已开启，检测ETC");
                    activityAppSdkEtcReplaceBinding.etclibraryImvEtcReplaceWrite.setVisibility(View.VISIBLE);
                    // Success carries only the flag; no ids are forwarded, because the result
                    // screen needs them only for the retry shown on failure.
                    startActivity(new Intent(AppSdkEtcReplaceActivity.this, AppSdkEtcReplaceResultActivity.class)
                            .putExtra("success", true));
                    finish();
                }
            } catch (Exception ex) {
                // Any exception while handling a broadcast is logged and swallowed, leaving the
                // screen in its current step.
                ex.printStackTrace();
            }
        }
    };


    private final ServiceConnection mServiceConnection = new ServiceConnection() {

        @Override
        public void onServiceConnected(ComponentName componentName, IBinder service) {
            AppSdkEtcLogTutils.e("etc_onine", "onServiceConnected");
            // mBluetoothLeService is null until this callback runs and again after a disconnect,
            // so callers must not assume it is set.
            mBluetoothLeService = ((BluetoothLeService_activation.LocalBinder) service).getService();
            // A failed initialization is only logged; the activity carries on with the search.
            if (!mBluetoothLeService.initialize()) {
                AppSdkEtcLogTutils.e("etc_onine", "Unable to initialize Bluetooth");
            }

        }

        @Override
        public void onServiceDisconnected(ComponentName componentName) {
            mBluetoothLeService = null;
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        activityAppSdkEtcReplaceBinding = ActivityAppSdkEtcReplaceBinding.inflate(LayoutInflater.from(this));
        setContentView(activityAppSdkEtcReplaceBinding.getRoot());
        // Registering with the stack manager lets the result screen's home button close this
        // activity along with the rest.
        AppSdkEtcActivityStackManager.getInstance().addActivity(new WeakReference<>(this));
        // Both ids come from the caller and are passed unchanged to the service and the result
        // screen.
        obuNumber = getIntent().getStringExtra("obuNumber");
        vehicleId = getIntent().getStringExtra("vehicleId");
        setStatusBarInfo();
        VideoPlayUtils.getInstance().playVideo(activityAppSdkEtcReplaceBinding.videoViewReplace,R.raw.svw_video_replacing);
        activityAppSdkEtcReplaceBinding.videoViewReplace.setBackgroundColor(Color.WHITE);
        initBluetooth();

    }

    @Override
    protected void onResume() {
        super.onResume();
        IntentFilter filter = new IntentFilter();
        filter.addAction("com.valtafen.bluetooth.le.RESET");
        filter.addAction("com.valtafen.bluetooth.le.SCAN");
        filter.addAction("com.valtafen.bluetooth.le.CONN");
        filter.addAction("com.valtafen.bluetooth.le.READY");
        filter.addAction("com.valtafen.bluetooth.le.DONE");
        // Registered on every resume and unregistered in onPause, so progress updates only reach
        // the screen while it is in the foreground.
        registerAppReceiver(mGattUpdateReceiver, filter);
        Intent gattServiceIntent = new Intent(this, BluetoothLeService_activation.class);
        bindService(gattServiceIntent, mServiceConnection, BIND_AUTO_CREATE);
        // A search cut off by onPause restarts here with a fresh 16-second countdown rather than
        // resuming the old one.
        if (isSearchStoppedByPause) {
            isSearchStoppedByPause = false;
            startCheck();
        }
        activityAppSdkEtcReplaceBinding.videoViewReplace.setBackgroundColor(Color.WHITE);
        activityAppSdkEtcReplaceBinding.videoViewReplace.start();


    }

    @Override
    protected void onPause() {
        super.onPause();
        unregisterReceiver(mGattUpdateReceiver);
        // When the pause comes from the system Bluetooth-enable screen, the search and timer are
        // left running and onActivityResult continues the flow.
        if (!isDialogCausePause) {
            // Records whether a search was in progress before cancelling it. For example, after
            // CONN has already cancelled the timer this is false, so onResume does not restart the
            // search.
            isSearchStoppedByPause = countDownTimer != null;
            if (mBluetoothLeService != null) {
                mBluetoothLeService.stopScan();
            }
            checkTimerNull();
        }
        activityAppSdkEtcReplaceBinding.videoViewReplace.pause();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        unbindService(mServiceConnection);
        checkTimerNull();
        VideoPlayUtils.getInstance().releaseVideo(activityAppSdkEtcReplaceBinding.videoViewReplace);
    }

    /**
     * A null timer marks that no search is running, which onPause and the scan thread's identity
     * check both rely on.
     */
    private void checkTimerNull() {
        if (countDownTimer != null) {
            countDownTimer.cancel();
            countDownTimer = null;
        }

    }


    /**
     * 初始化蓝牙
     */
    private void initBluetooth() {  //初始化蓝牙管理器和适配器
        BluetoothManager bluetoothManager = (BluetoothManager) getSystemService(Context.BLUETOOTH_SERVICE);
        mBluetoothAdapter = bluetoothManager.getAdapter();
        // With Bluetooth off, the search waits for the dialog and onActivityResult instead of
        // starting now.
        if (!mBluetoothAdapter.isEnabled()) {
            showOpenBlueTooth();
        } else {
            startCheck();
        }
        activityAppSdkEtcReplaceBinding.videoViewReplace.start();
    }

    /**
     * Matched in onActivityResult to recognise the return from the Bluetooth-enable request.
     */
    private final int BLUETOOTH_REQUEST_CODE_ENABLE = 777;

    /**
     * 显示蓝牙未打开提示
     */
    private void showOpenBlueTooth() {
        final AppSdkEtcCustomAlertDialogCopy appSdkEtcCustomAlertDialogCopy = new AppSdkEtcCustomAlertDialogCopy(this);
        appSdkEtcCustomAlertDialogCopy.setTitle("提示");
        appSdkEtcCustomAlertDialogCopy.setMessage("蓝牙未开启，请打开蓝牙");
        appSdkEtcCustomAlertDialogCopy.setSingleButton(false);
        appSdkEtcCustomAlertDialogCopy.setYesOnclickListener("开启蓝牙", new AppSdkEtcCustomAlertDialogCopy.onYesOnclickListener() {
            @Override
            public void onYesClick() {
                Intent enableBtIntent = new Intent(BluetoothAdapter.ACTION_REQUEST_ENABLE);   //手动开启蓝牙
                startActivityForResult(enableBtIntent, BLUETOOTH_REQUEST_CODE_ENABLE);
                // Set before the system screen pauses this activity, so onPause leaves the search
                // state untouched.
                isDialogCausePause = true;
                appSdkEtcCustomAlertDialogCopy.dismiss();
            }
        });
        appSdkEtcCustomAlertDialogCopy.show();
    }

    boolean success = false;

    /**
     * 初始化计时器并启动
     */
    private void initCountDownTimer() {
        // 16000 ms in total with 1000 ms ticks. The label shows remaining milliseconds divided by
        // 1000, so 9500 ms displays as 9.
        countDownTimer = new CountDownTimer(16 * 1000, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                activityAppSdkEtcReplaceBinding.etclibraryTvReplaceEtcState.setText("正在搜索ETC设备" + "(" + millisUntilFinished / 1000 + ")");
            }

            @Override
            public void onFinish() {
                // On timeout the scan is stopped and the failure screen opens with the same ids so
                // a retry is possible.
                mBluetoothLeService.stopScan();
                startActivity(new Intent(AppSdkEtcReplaceActivity.this, AppSdkEtcReplaceResultActivity.class)
                        .putExtra("errorMessage", "连接超时，请重试")
                        .putExtra("vehicleId", vehicleId)
                        .putExtra("obuNumber", obuNumber));
                finish();
            }
        };
        countDownTimer.start();

    }


    private void startCheck() {
        initCountDownTimer();
        // Captures this attempt's timer so the worker thread can tell whether the attempt was
        // cancelled or replaced during its delay.
        final CountDownTimer timer = countDownTimer;
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    Thread.sleep(1000);
                    // If onPause nulled the timer or a newer startCheck replaced it within the
                    // one-second delay, this thread exits without starting a stale scan.
                    if (timer != countDownTimer) {
                        return;
                    }
                    try {
                        mBluetoothLeService.scan(false);
                    } catch (Exception e) {
                        e.printStackTrace();
                        // A scan failure is reported through an auto-dismissing dialog; the
                        // countdown keeps running and can still end in the timeout screen.
                        RequestServerDialog.getInstance().showCustomAutoDismissDialog("设备id不合法", AppSdkEtcReplaceActivity.this);
                    }
                } catch (InterruptedException interruptedException) {
                    interruptedException.printStackTrace();
                }
            }
        }).start();
    }

    /**
     * 设置statusbar
     */
    private void setStatusBarInfo() {
        LinearLayout.LayoutParams linear_params = (LinearLayout.LayoutParams) activityAppSdkEtcReplaceBinding.etclibraryTopbar.getLayoutParams();
        // Pushes the top bar down by the status bar height so it is not drawn underneath it.
        linear_params.topMargin = BarUtils.getStatusBarHeight();
        activityAppSdkEtcReplaceBinding.etclibraryTopbar.setLayoutParams(linear_params);
        activityAppSdkEtcReplaceBinding.etclibraryTopbar.getTitleButton().setText("ETC更换");
        activityAppSdkEtcReplaceBinding.etclibraryTopbar.getLeftButton().setOnClickListener(this);
    }

    @Override
    public void onViewClick(View v) {
        if (v.getId() == R.id.leftButton || v.getId() == R.id.etclibrary_btn_back) {
            finish();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // RESULT_OK clears the dialog flag and begins the search; any other result, such as the
        // user declining, closes the screen.
        if (requestCode == BLUETOOTH_REQUEST_CODE_ENABLE) {   //蓝牙开启返回，开始任务
            if (resultCode == Activity.RESULT_OK) {
                isDialogCausePause = false;
                startCheck();
                activityAppSdkEtcReplaceBinding.videoViewReplace.start();
            } else {
                finish();
            }
        }
    }
}
