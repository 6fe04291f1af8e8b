/*
 * Runs the ETC device activation step: it plays an activation video, binds
 * BluetoothLeService_activation and follows a scan, connect and activate sequence whose progress
 * arrives as broadcasts. Each onResume registers the receiver, binds the service and calls
 * initBluetooth, which either asks the user to turn Bluetooth on or starts a 16-second countdown
 * and, after a one-second wait on a background thread, a scan. The receiver updates the status
 * text, cancels the countdown once connecting starts, sends the activation command when the device
 * is ready, and opens AppSdkRegisterEtcActivationResultActivity on completion or reset. If the
 * countdown runs out first, scanning stops, a timeout event is recorded and the result screen
 * shows a timeout message. onPause unregisters the receiver and, unless the pause came from the
 * enable-Bluetooth request, stops the scan and cancels the timer.
 */
package com.valtafen.etclibrary.activity.register;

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
import com.valtafen.etclibrary.databinding.ActivityAppSdkRegisterEtcActivationBinding;
import com.valtafen.etclibrary.entity.AppSdkInternalBuriedPointBean;
import com.valtafen.etclibrary.service.BluetoothLeService_activation;
import com.valtafen.etclibrary.utils.AppSdkEtcActivityStackManager;
import com.valtafen.etclibrary.utils.AppSdkEtcBuriedPointUtils;
import com.valtafen.etclibrary.utils.AppSdkEtcCacheDiskDataUtils;
import com.valtafen.etclibrary.utils.AppSdkEtcInternalBuriedPointUtils;
import com.valtafen.etclibrary.utils.AppSdkEtcLogTutils;
import com.valtafen.etclibrary.utils.RequestServerDialog;
import com.valtafen.etclibrary.utils.VideoPlayUtils;
import com.valtafen.etclibrary.widgetview.AppSdkEtcCustomAlertDialogCopy;

import java.lang.ref.WeakReference;

public class AppSdkRegisterEtcActivationActivity extends AppSdkBaseActivity implements View.OnClickListener {
    // 蓝牙
    private BluetoothAdapter mBluetoothAdapter;
    /**
     * Set in onServiceConnected and cleared in onServiceDisconnected; read by the scan thread, the
     * broadcast receiver, onPause and the timer's onFinish.
     */
    private BluetoothLeService_activation mBluetoothLeService;
    /**
     * Replaced on every startActivate; checkTimerNull cancels it and sets it to null, and that
     * also makes a scan thread still in its one-second wait return without scanning.
     */
    private CountDownTimer countDownTimer;
    private ActivityAppSdkRegisterEtcActivationBinding activityAppSdkRegisterEtcActivationBinding;
    // 标记dialog pause激活页面
    private boolean isDialogCausePause = false;
    /**
     * Becomes true only on the DONE broadcast, so a RESET that comes before DONE sends false to
     * the result screen.
     */
    private boolean success;
    // 蓝牙打开
    private final int BLUETOOTH_REQUEST_CODE_ENABLE = 777;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        activityAppSdkRegisterEtcActivationBinding = ActivityAppSdkRegisterEtcActivationBinding.inflate(LayoutInflater.from(this));
        setContentView(activityAppSdkRegisterEtcActivationBinding.getRoot());
        AppSdkEtcActivityStackManager.getInstance().addActivity(new WeakReference<>(this));
        setStatusBarInfo();
        // The video is prepared here, and initBluetooth starts it on each resume.
        VideoPlayUtils.getInstance().playVideo(activityAppSdkRegisterEtcActivationBinding.videoViewActivation, R.raw.svw_video_activating);
        activityAppSdkRegisterEtcActivationBinding.videoViewActivation.setBackgroundColor(Color.WHITE);
        // For user type "2" the step indicator is hidden.
        if (AppSdkConstant.getUserType().equals("2")) {
            activityAppSdkRegisterEtcActivationBinding.viewStepLayout.getRoot().setVisibility(View.GONE);
        }
    }

    private void startActivate() {
        initCountDownTimer();
        // Captures the timer made for this run so that the thread can tell, after its sleep,
        // whether the run is still current.
        final CountDownTimer timer = countDownTimer;
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    Thread.sleep(1000);
                    // Example: if the activity pauses within the second, checkTimerNull sets the
                    // field to null, which no longer matches the captured timer, so the thread
                    // exits without scanning. A newer startActivate also replaces the field, so an
                    // older thread exits.
                    if (timer != countDownTimer) {
                        return;
                    }
                    // The service field is set only once onServiceConnected has run; any exception
                    // from this call, including one from a field that is still null, shows the
                    // auto-dismissing message instead.
                    try {
                        mBluetoothLeService.scan(false);
                    } catch (Exception E) {
                        E.printStackTrace();
                        RequestServerDialog.getInstance().showCustomAutoDismissDialog("设备id不合法", AppSdkRegisterEtcActivationActivity.this);
                    }
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }
            }
        }).start();
    }

    private void setStatusBarInfo() {
        LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) activityAppSdkRegisterEtcActivationBinding.etclibraryTopbar.getLayoutParams();
        layoutParams.topMargin = BarUtils.getStatusBarHeight();
        activityAppSdkRegisterEtcActivationBinding.etclibraryTopbar.setLayoutParams(layoutParams);
        activityAppSdkRegisterEtcActivationBinding.etclibraryTopbar.getTitleButton().setText("激活设备");
        activityAppSdkRegisterEtcActivationBinding.etclibraryTopbar.getLeftButton().setOnClickListener(this);
        // Styles the step indicator so that the second through fourth step icons show as selected
        // and their labels are enabled, while the connecting lines and the fourth step view are
        // disabled.
        activityAppSdkRegisterEtcActivationBinding.viewStepLayout.viewFirstSecondLine.setEnabled(false);
        activityAppSdkRegisterEtcActivationBinding.viewStepLayout.viewSecondThirdLine.setEnabled(false);
        activityAppSdkRegisterEtcActivationBinding.viewStepLayout.viewStepViewIconFourth.setEnabled(false);
        activityAppSdkRegisterEtcActivationBinding.viewStepLayout.imgStepViewIconThird.setImageResource(R.drawable.icon_etc_real_check_step_selected);
        activityAppSdkRegisterEtcActivationBinding.viewStepLayout.imgStepViewIconSecond.setImageResource(R.drawable.icon_etc_real_check_step_selected);
        activityAppSdkRegisterEtcActivationBinding.viewStepLayout.imgStepViewIconFourth.setImageResource(R.drawable.icon_etc_real_check_step_selected);
        activityAppSdkRegisterEtcActivationBinding.viewStepLayout.tvStepViewIconSecond.setEnabled(true);
        activityAppSdkRegisterEtcActivationBinding.viewStepLayout.tvStepViewIconThird.setEnabled(true);
        activityAppSdkRegisterEtcActivationBinding.viewStepLayout.tvStepViewIconFourth.setEnabled(true);

    }


    /**
     * 初始化蓝牙，如果没打开就去打开
     */
    private void initBluetooth() {
        // The adapter is fetched again on every resume, so the enabled check reflects the current
        // Bluetooth state.
        BluetoothManager bluetoothManager = (BluetoothManager) getSystemService(Context.BLUETOOTH_SERVICE);
        mBluetoothAdapter = bluetoothManager.getAdapter();
        //如果没打开蓝牙就先去打开蓝牙
        if (!mBluetoothAdapter.isEnabled()) {
            showOpenBlueTooth();
        } else {
            startActivate();
        }
        // 播放激活视频
        activityAppSdkRegisterEtcActivationBinding.videoViewActivation.setBackgroundColor(Color.WHITE);
        activityAppSdkRegisterEtcActivationBinding.videoViewActivation.start();
    }

    private void showOpenBlueTooth() {
        final AppSdkEtcCustomAlertDialogCopy appSdkEtcCustomAlertDialogCopy = new AppSdkEtcCustomAlertDialogCopy(AppSdkRegisterEtcActivationActivity.this);
        appSdkEtcCustomAlertDialogCopy.setTitle("提示");
        appSdkEtcCustomAlertDialogCopy.setMessage("蓝牙未开启，请打开蓝牙");
        appSdkEtcCustomAlertDialogCopy.setSingleButton(false);
        appSdkEtcCustomAlertDialogCopy.setYesOnclickListener("开启蓝牙", new AppSdkEtcCustomAlertDialogCopy.onYesOnclickListener() {
                    @Override
                    public void onYesClick() {
                        //弹出对话框提示用户是否打开
                        Intent enabler = new Intent(BluetoothAdapter.ACTION_REQUEST_ENABLE);
                        // Starting the system request pauses this activity; the flag is set in
                        // this same click handler, before that pause is delivered, so onPause sees
                        // it.
                        startActivityForResult(enabler, BLUETOOTH_REQUEST_CODE_ENABLE);
                        isDialogCausePause = true;
                        appSdkEtcCustomAlertDialogCopy.dismiss();
                    }
                });
        appSdkEtcCustomAlertDialogCopy.show();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Any result other than RESULT_OK, such as the user declining, closes the screen.
        // RESULT_OK only clears the flag, and the following onResume restarts activation.
        if (requestCode == BLUETOOTH_REQUEST_CODE_ENABLE) {
            if (resultCode == RESULT_OK) {
                isDialogCausePause = false;
            } else {
                finish();
            }
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        IntentFilter intentFilter = new IntentFilter();
        // These five service actions are the only ones the receiver reacts to.
        intentFilter.addAction("com.valtafen.bluetooth.le.RESET");
        intentFilter.addAction("com.valtafen.bluetooth.le.SCAN");
        intentFilter.addAction("com.valtafen.bluetooth.le.CONN");
        intentFilter.addAction("com.valtafen.bluetooth.le.READY");
        intentFilter.addAction("com.valtafen.bluetooth.le.DONE");
        // Registered on every resume and unregistered in onPause, so broadcasts are handled only
        // while the screen is in the foreground.
        registerAppReceiver(mGattUpdateReceiver, intentFilter);
        Intent intent = new Intent(this, BluetoothLeService_activation.class);
        // The service is bound on each resume, and unbindService is called once, in onDestroy.
        bindService(intent, mServiceConnection, Context.BIND_AUTO_CREATE);
        // This can start the scan thread before onServiceConnected has delivered the service; the
        // thread reads mBluetoothLeService only after its one-second sleep.
        initBluetooth();
    }

    private final ServiceConnection mServiceConnection = new ServiceConnection() {

        @Override
        public void onServiceConnected(ComponentName componentName, IBinder service) {
            AppSdkEtcLogTutils.e("etc_onine", "onServiceConnected");
            mBluetoothLeService = ((BluetoothLeService_activation.LocalBinder) service).getService();
            // A failed initialize is only logged, and the activation flow carries on.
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
    protected void onPause() {
        super.onPause();
        unregisterReceiver(mGattUpdateReceiver);
        // When the pause was caused by the enable-Bluetooth request, the scan and countdown are
        // left as they are.
        if (!isDialogCausePause) {
            if (mBluetoothLeService != null) {
                mBluetoothLeService.stopScan();
            }
            checkTimerNull();
        }
        activityAppSdkRegisterEtcActivationBinding.videoViewActivation.pause();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        unbindService(mServiceConnection);
        // Cancelling here stops onFinish from opening the result screen after the activity is
        // destroyed.
        checkTimerNull();
        VideoPlayUtils.getInstance().releaseVideo(activityAppSdkRegisterEtcActivationBinding.videoViewActivation);
    }

    /**
     * Both cancels the countdown and nulls the field; the null is what makes a waiting scan thread
     * fail its identity check.
     */
    private void checkTimerNull() {
        if (countDownTimer != null) {
            countDownTimer.cancel();
            countDownTimer = null;
        }
    }

    private final BroadcastReceiver mGattUpdateReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            try {
                // Read for every action, but only the RESET branch uses it, taking its first
                // element as the error message.
                String[] errmsg = intent.getStringArrayExtra("com.valtafen.bluetooth.le.DATA");
                final String action = intent.getAction();
                if ("com.valtafen.bluetooth.le.RESET".equals(action)) {
                    Log.i("activate", errmsg[0]);
                    // Ends the flow with the current success value, false unless DONE arrived, and
                    // the service's first message.
                    startActivity(new Intent(AppSdkRegisterEtcActivationActivity.this, AppSdkRegisterEtcActivationResultActivity.class).putExtra("success", success).putExtra("errorMessage", errmsg[0]));
                    finish();
                } else if ("com.valtafen.bluetooth.le.SCAN".equals(action)) {
                    Log.i("activate", "正在搜索");
                } else if ("com.valtafen.bluetooth.le.CONN".equals(action)) {
                    Log.i("activate", "正在连接");
                    // Once connecting starts, the timeout can no longer fire; the field itself is
                    // not nulled here.
                    countDownTimer.cancel();
                    activityAppSdkRegisterEtcActivationBinding.etclibraryTvAcvtivationEtcState.setText("正在连接");
                } else if ("com.valtafen.bluetooth.le.READY".equals(action)) {
                    Log.i("activate", "正在激活");
                    activityAppSdkRegisterEtcActivationBinding.etclibraryTvAcvtivationEtcState.setText("正在激活");
                    // The activation command is sent only after the service reports it is ready.
                    mBluetoothLeService.obu_active();
                } else if ("com.valtafen.bluetooth.le.DONE".equals(action)) {
                    Log.i("activate", "已开启，激活ETC");
                    // The result screen gets success true and no error message.
                    success = true;
                    startActivity(new Intent(AppSdkRegisterEtcActivationActivity.this, AppSdkRegisterEtcActivationResultActivity.class).putExtra("success", success));
                    finish();
                }
            } catch (Exception e) {
                e.printStackTrace();
            }

        }
    };

    private void initCountDownTimer() {
        // The countdown runs 16000 ms with a tick every 1000 ms; integer division shows whole
        // seconds left, so millisUntilFinished of 15400 shows "(15)".
        countDownTimer = new CountDownTimer(16000, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                activityAppSdkRegisterEtcActivationBinding.etclibraryTvAcvtivationEtcState.setText("正在搜索ETC设备(" + (millisUntilFinished / 1000) + ")");
            }

            @Override
            public void onFinish() {
                // On timeout the scan is stopped, a failure event with code "51001" is recorded
                // twice through the two tracking helpers, and the result screen opens with only an
                // error message, so no success extra is sent.
                mBluetoothLeService.stopScan();
                // 埋点
                AppSdkInternalBuriedPointBean buriedPointBean = new AppSdkInternalBuriedPointBean("101", "21407", "51001",
                        "连接超时，请重试", AppSdkEtcCacheDiskDataUtils.getInstance().getPlateNo(), "", AppSdkEtcCacheDiskDataUtils.getInstance().getObuNo(), "", "", "");
                AppSdkEtcInternalBuriedPointUtils.getInstance().requestServerSaveEventInfo(buriedPointBean);
                AppSdkEtcBuriedPointUtils.appSdkEtcDeviceActivate(false, "51001");
                startActivity(new Intent(AppSdkRegisterEtcActivationActivity.this, AppSdkRegisterEtcActivationResultActivity.class).putExtra("errorMessage", "连接超时，请重试"));
                finish();
            }

        };
        countDownTimer.start();
    }

    @Override
    public void onViewClick(View v) {
        // The top-bar back button and etclibrary_btn_back simply close the screen without opening
        // the result screen.
        if (v.getId() == R.id.leftButton || v.getId() == R.id.etclibrary_btn_back) {
            finish();
        }
    }

}
