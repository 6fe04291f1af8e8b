/*
 * Runs the Bluetooth check of an ETC device: it first asks the user to confirm the device is
 * installed, makes sure Bluetooth is on, then scans through a bound BluetoothLeService_activation
 * under a 16-second countdown. The service reports its progress as broadcasts (RESET, SCAN, CONN,
 * READY, DONE), which mGattUpdateReceiver turns into status text, a check or handshake call, or a
 * jump to AppSdkEtcCheckResultActivity. The receiver and service binding are set up in onResume,
 * and the receiver and timer are torn down in onPause unless the pause came from the system's
 * enable-Bluetooth prompt. isObuActivation, read once in onCreate, decides which service call runs
 * when the device is READY.
 */
package com.valtafen.etclibrary.activity.device.check;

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
import com.blankj.utilcode.util.LogUtils;
import com.valtafen.etclibrary.R;
import com.valtafen.etclibrary.activity.base.AppSdkBaseActivity;
import com.valtafen.etclibrary.constant.AppSdkConstant;
import com.valtafen.etclibrary.databinding.ActivityAppSdkEtcCheckBinding;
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

/*
 * 蓝牙检测ETC设备
 */

public class AppSdkEtcCheckActivity extends AppSdkBaseActivity implements View.OnClickListener {

    /**
     * Set just before the enable-Bluetooth request is launched, so the pause it causes keeps
     * scanning and the timer alive; cleared again in onActivityResult on RESULT_OK.
     */
    private boolean isDialogCausePause = false;
    /**
     * True only until the install-confirmation dialog first shows; every later onResume goes
     * straight to initBluetooth.
     */
    private boolean isFirstDialog = true;
    private ActivityAppSdkEtcCheckBinding activityAppSdkEtcCheckBinding;
    /**
     * True when the selected vehicle's getRequestCore() is "1"; on READY it picks obu_check over
     * obu_handShake(false).
     */
    private boolean isObuActivation;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        activityAppSdkEtcCheckBinding = ActivityAppSdkEtcCheckBinding.inflate(LayoutInflater.from(this));
        setContentView(activityAppSdkEtcCheckBinding.getRoot());
        // Registered with the shared stack manager, whose killAllActivity is called by the result
        // screen's finish button.
        AppSdkEtcActivityStackManager.getInstance().addActivity(new WeakReference<>(this));
        setStatusBarInfo();
        VideoPlayUtils.getInstance().playVideo(activityAppSdkEtcCheckBinding.videoViewCheck, R.raw.svw_video_testing);
        activityAppSdkEtcCheckBinding.videoViewCheck.setBackgroundColor(Color.WHITE);//初始化黑黑背景，加这句变白
        // User type "1" reads the vehicle at AppSdkConstant.currentPagePosition and reports event
        // 20101 under "108"; other users read the mechanise user's car info and report nothing.
        if (AppSdkConstant.getUserType().equals("1")) {
            isObuActivation = "1".equals(AppSdkEtcCacheDiskDataUtils.getInstance().getVehiclesBean4Position(AppSdkConstant.currentPagePosition).getRequestCore());
            AppSdkInternalBuriedPointBean bean = new AppSdkInternalBuriedPointBean("108", "20101", "", "", AppSdkEtcCacheDiskDataUtils.getInstance().getPlateNo(), "", AppSdkEtcCacheDiskDataUtils.getInstance().getObuNo(), "", "", "");
            AppSdkEtcInternalBuriedPointUtils.getInstance().requestServerSaveEventInfo(bean);
            AppSdkEtcBuriedPointUtils.appSdkPoint("108");
        } else {
            isObuActivation = "1".equals(AppSdkEtcCacheDiskDataUtils.getInstance().getMechaniseUserInfo().getCarBaseInfo().getRequestCore());
        }
    }


    @Override
    protected void onResume() {
        super.onResume();
        // The five service actions plus the adapter state change; registered on every resume and
        // unregistered on every pause, so broadcasts only reach a foreground screen.
        IntentFilter filter = new IntentFilter();
        filter.addAction("com.valtafen.bluetooth.le.RESET");
        filter.addAction("com.valtafen.bluetooth.le.SCAN");
        filter.addAction("com.valtafen.bluetooth.le.CONN");
        filter.addAction("com.valtafen.bluetooth.le.READY");
        filter.addAction("com.valtafen.bluetooth.le.DONE");
        filter.addAction(BluetoothAdapter.ACTION_STATE_CHANGED);
        registerAppReceiver(mGattUpdateReceiver, filter);
        // Binding is asynchronous: mBluetoothLeService stays null until onServiceConnected runs,
        // and the service is unbound only in onDestroy.
        bindService(new Intent(this, BluetoothLeService_activation.class), mServiceConnection, BIND_AUTO_CREATE);
        LogUtils.e("onResume");
        if (isFirstDialog) {
            etcDevicesCorrInstallCorrectly();
        } else {
            initBluetooth();
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        unregisterReceiver(mGattUpdateReceiver);
        // When the enable prompt caused the pause, scanning and the countdown are left alone;
        // otherwise both stop so no timeout fires while the screen is hidden.
        if (!isDialogCausePause) {
            if (mBluetoothLeService != null) {
                mBluetoothLeService.stopScan();
            }
            checkTimerNull();
        }
        activityAppSdkEtcCheckBinding.videoViewCheck.pause();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Pairs with the bindService in onResume.
        unbindService(mServiceConnection);
        checkTimerNull();
        VideoPlayUtils.getInstance().releaseVideo(activityAppSdkEtcCheckBinding.videoViewCheck);
    }

    /**
     * Cancels and nulls the timer; the null also makes a pending scan thread from startCheck see a
     * mismatch and skip its scan.
     */
    private void checkTimerNull() {
        if (countDownTimer != null) {
            countDownTimer.cancel();
            countDownTimer = null;
        }
    }

    private void setStatusBarInfo() {
        // Pushes the top bar down by the status bar height so it sits below the status bar.
        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) activityAppSdkEtcCheckBinding.etclibraryTopbar.getLayoutParams();
        layoutParams.topMargin = BarUtils.getStatusBarHeight();
        activityAppSdkEtcCheckBinding.etclibraryTopbar.setLayoutParams(layoutParams);
        activityAppSdkEtcCheckBinding.etclibraryTopbar.getTitleButton().setText("ETC检测");
        activityAppSdkEtcCheckBinding.etclibraryTopbar.getLeftButton().setOnClickListener(this);
    }

    /**
     * Shows the enable prompt when the adapter is off, otherwise starts the timed scan; the check
     * video resumes either way.
     */
    private void initBluetooth() {
        final BluetoothManager bluetoothManager = (BluetoothManager) getSystemService(Context.BLUETOOTH_SERVICE);
        mBluetoothAdapter = bluetoothManager.getAdapter();
        if (!mBluetoothAdapter.isEnabled()) {
            showOpenBlueTooth();
        } else {
            startCheck();
        }
        activityAppSdkEtcCheckBinding.videoViewCheck.start();
    }

    private void etcDevicesCorrInstallCorrectly() {
        // Cleared before showing, so returning to this screen from the result screen skips the
        // dialog.
        isFirstDialog = false;
        AppSdkEtcCustomAlertDialogCopy appSdkEtcCustomAlertDialogCopy = new AppSdkEtcCustomAlertDialogCopy(this);
        appSdkEtcCustomAlertDialogCopy.setTitle("提示");
        appSdkEtcCustomAlertDialogCopy.setMessage("请确保设备已正确安装");
        appSdkEtcCustomAlertDialogCopy.setYesOnclickListener("是", new AppSdkEtcCustomAlertDialogCopy.onYesOnclickListener() {
            @Override
            public void onYesClick() {
                appSdkEtcCustomAlertDialogCopy.dismiss();
                // Confirming starts the Bluetooth check; declining closes the screen.
                initBluetooth();
            }
        });
        appSdkEtcCustomAlertDialogCopy.setNoOnclickListener("否", new AppSdkEtcCustomAlertDialogCopy.onNoOnclickListener() {
            @Override
            public void onNoClick() {
                appSdkEtcCustomAlertDialogCopy.dismiss();
                finish();
            }
        });
        appSdkEtcCustomAlertDialogCopy.show();
    }


    private void showOpenBlueTooth() {
        AppSdkEtcCustomAlertDialogCopy appSdkEtcCustomAlertDialogCopy = new AppSdkEtcCustomAlertDialogCopy(this);
        appSdkEtcCustomAlertDialogCopy.setTitle("提示");
        appSdkEtcCustomAlertDialogCopy.setMessage("蓝牙未开启，请打开蓝牙");
        appSdkEtcCustomAlertDialogCopy.setSingleButton(false);
        appSdkEtcCustomAlertDialogCopy.setYesOnclickListener("开启蓝牙", new AppSdkEtcCustomAlertDialogCopy.onYesOnclickListener() {
            @Override
            public void onYesClick() {
                // The system prompt pauses this screen; its result comes back to onActivityResult
                // under BLUETOOTH_REQUEST_CODE_ENABLE.
                Intent intent = new Intent(BluetoothAdapter.ACTION_REQUEST_ENABLE);
                startActivityForResult(intent, BLUETOOTH_REQUEST_CODE_ENABLE);
                isDialogCausePause = true;
                appSdkEtcCustomAlertDialogCopy.dismiss();
            }
        });
        appSdkEtcCustomAlertDialogCopy.show();
    }

    private BluetoothAdapter mBluetoothAdapter;
    private CountDownTimer countDownTimer;


    private void initCountDownTimer() {
        // 16 s total, one tick per second; the label shows whole seconds left by integer division,
        // e.g. 15400 ms left shows 15.
        countDownTimer = new CountDownTimer(16 * 1000, 1000) {
            public void onTick(long millisUntilFinished) {
                activityAppSdkEtcCheckBinding.etclibraryTvCheckEtcState.setText("正在搜索ETC设备(" + millisUntilFinished / 1000 + ")");
            }

            public void onFinish() {
                // Reaching zero without a CONN broadcast, which cancels the timer, stops the scan
                // and opens the result screen with a timeout message.
                mBluetoothLeService.stopScan();
                jumpToErrorActivity("连接超时，请重试");
            }
        }.start();
    }

    /**
     * Request code that onActivityResult matches for the enable-Bluetooth prompt.
     */
    private final int BLUETOOTH_REQUEST_CODE_ENABLE = 777;

    private void startCheck() {
        initCountDownTimer();
        // The timer made for this check is kept, so the delayed thread can tell whether it is
        // still current.
        final CountDownTimer timer = countDownTimer;
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    Thread.sleep(1000);
                    // If onPause cancelled the check or a newer startCheck replaced the timer,
                    // this check is stale and no scan starts.
                    if (timer != countDownTimer) {
                        return;
                    }
                    try {
                        mBluetoothLeService.scan(false);
                    } catch (Exception e) {
                        e.printStackTrace();
                        // A scan failure is shown as an auto-dismissing dialog; the countdown
                        // keeps running and still ends in the timeout result.
                        RequestServerDialog.getInstance().showCustomAutoDismissDialog("设备id不合法", AppSdkEtcCheckActivity.this);
                    }
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }
            }
        }).start();
    }

    private BluetoothLeService_activation mBluetoothLeService;
    private final ServiceConnection mServiceConnection = new ServiceConnection() {
        @Override
        public void onServiceConnected(ComponentName componentName, IBinder service) {
            AppSdkEtcLogTutils.e("etc_onine", "onServiceConnected");
            // Only the local binder is expected, so the cast gives the in-process service; a
            // failed initialize is only logged.
            mBluetoothLeService = ((BluetoothLeService_activation.LocalBinder) service).getService();
            if (!mBluetoothLeService.initialize()) {
                AppSdkEtcLogTutils.e("etc_onine", "Unable to initialize Bluetooth");
            }
        }

        @Override
        public void onServiceDisconnected(ComponentName componentName) {
            mBluetoothLeService = null;
        }
    };

    private final BroadcastReceiver mGattUpdateReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            try {
                // Extra string array filled by the service; only the RESET branch reads it, taking
                // element 0 as the error text.
                String[] msg = intent.getStringArrayExtra("com.valtafen.bluetooth.le.DATA");
                String action = intent.getAction();

                // 蓝牙配置变化
                if (action.equals(BluetoothAdapter.ACTION_STATE_CHANGED)) {
                    // 本地蓝牙状态
                    int blueState = intent.getIntExtra(BluetoothAdapter.EXTRA_STATE, 0);
                    // Only STATE_OFF acts: it stops the countdown and reruns initBluetooth, which
                    // now finds the adapter off and shows the enable prompt.
                    switch (blueState) {
                        case BluetoothAdapter.STATE_ON:
                            break;
                        case BluetoothAdapter.STATE_TURNING_ON:
                            break;
                        case BluetoothAdapter.STATE_OFF:
                            countDownTimer.cancel();
                            initBluetooth();
                            break;
                        case BluetoothAdapter.STATE_TURNING_OFF:
                            break;
                        default:
                            break;
                    }
                    // Returns so an adapter state broadcast is never checked against the service
                    // actions.
                    return;
                }
                if ("com.valtafen.bluetooth.le.RESET".equals(action)) {
                    Log.i("check", msg[0]);
                    // RESET ends the check with the service's message on the result screen.
                    jumpToErrorActivity(msg[0]);
                } else if ("com.valtafen.bluetooth.le.SCAN".equals(action)) {
                    Log.i("check", "正在搜索");
                } else if ("com.valtafen.bluetooth.le.CONN".equals(action)) {
                    Log.i("check", "正在连接");
                    // Connecting stops the countdown, so a slow connection is not reported as a
                    // timeout.
                    countDownTimer.cancel();
                    activityAppSdkEtcCheckBinding.etclibraryTvCheckEtcState.setText("正在连接");
                } else if ("com.valtafen.bluetooth.le.READY".equals(action)) {
                    Log.i("check", "正在检测" + isObuActivation);
                    activityAppSdkEtcCheckBinding.etclibraryTvCheckEtcState.setText("正在检测");
                    // The device is ready: devices that need activation are checked, others get a
                    // handshake; DONE follows on success.
                    if (isObuActivation) {//OBU激活状态
                        mBluetoothLeService.obu_check();
                    } else {
                        mBluetoothLeService.obu_handShake(false);
                    }
                } else if ("com.valtafen.bluetooth.le.DONE".equals(action)) {
                    Log.i("check", "已开启，检测ETC");
                    // Success opens the result screen with success=true; this screen stays on the
                    // back stack beneath it.
                    startActivity(new Intent(AppSdkEtcCheckActivity.this, AppSdkEtcCheckResultActivity.class).putExtra("success", true));
                }
            } catch (Exception e) {
                // Any exception in handling, such as a missing array or a null timer, is only
                // printed.
                e.printStackTrace();
            }
        }
    };

    private void jumpToErrorActivity(String errorMessage) {
        // Opens the result screen without a success flag, so it reads false and shows this
        // message.
        startActivity(new Intent(AppSdkEtcCheckActivity.this, AppSdkEtcCheckResultActivity.class).putExtra("errorMessage", errorMessage));
    }


    @Override
    public void onViewClick(View v) {
        // The top bar's left button and the back button both close the screen.
        if (v.getId() == R.id.leftButton || v.getId() == R.id.etclibrary_btn_back) {
            finish();
        }

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == BLUETOOTH_REQUEST_CODE_ENABLE) {
            // On success the flag is cleared before the following onResume calls initBluetooth
            // again; refusing to enable Bluetooth closes the screen.
            if (resultCode == RESULT_OK) {
                isDialogCausePause = false;
            } else {
                finish();
            }
        }
    }
}
