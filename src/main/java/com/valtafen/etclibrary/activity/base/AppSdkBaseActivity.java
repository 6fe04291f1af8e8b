/*
 * Base for the SDK's activities: onCreate turns off log borders and sets a light status bar, and
 * onClick filters taps so one within 500 ms of the last accepted tap skips onViewClick but is
 * still reported to the analytics tracker. Subclasses implement onViewClick and can register
 * receivers through registerAppReceiver.
 */
package com.valtafen.etclibrary.activity.base;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.IntentFilter;
import android.os.Build;
import android.os.Bundle;
import android.view.View;

import androidx.fragment.app.FragmentActivity;

import com.blankj.utilcode.util.BarUtils;
import com.blankj.utilcode.util.LogUtils;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;

import java.util.Calendar;

/**
 * 类描述:BaseActivity
 */
public abstract class AppSdkBaseActivity extends FragmentActivity implements View.OnClickListener {
    /**
     * Time in milliseconds of the last tap that reached onViewClick; it starts at 0, so the first
     * tap passes.
     */
    private long lastClickTime;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        LogUtils.getConfig().setBorderSwitch(false);//日志Border设置
        BarUtils.setStatusBarLightMode(this, true);//状态亮色模式
    }

    @Override
    public void onClick(View v) {
        // Both branches report the tap to the tracker; only an accepted tap runs onViewClick.
        if (isFastDoubleClick()) {
            SensorsDataAutoTrackHelper.trackViewOnClick(v);
        } else {
            onViewClick(v);
            SensorsDataAutoTrackHelper.trackViewOnClick(v);
        }
    }

    protected abstract void onViewClick(View v);//仅完成控件点击

    /**
     * Registers a receiver for this app's own broadcasts. From Android 13 the export flag is
     * passed; RECEIVER_NOT_EXPORTED only accepts these actions from this app.
     */
    protected void registerAppReceiver(BroadcastReceiver receiver, IntentFilter filter) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            registerReceiver(receiver, filter, Context.RECEIVER_NOT_EXPORTED);
        } else {
            registerReceiver(receiver, filter);
        }
    }

    /**
     * @return true说明在500ms内执行了两次点击， false 没有触发双击
     */
    private boolean isFastDoubleClick() {
        long diff = 500;
        long time = Calendar.getInstance().getTimeInMillis();//获取毫秒数
        long timeD = time - lastClickTime;
        // Example: last accepted tap at 1000 ms, a tap at 1300 gives 300 and is rejected without
        // moving lastClickTime, and a tap at 1600 gives 600 and is accepted. A gap of zero or
        // less, as after a clock change, counts as a normal tap.
        if (0L < timeD && timeD < diff) {
            return true;
        }
        lastClickTime = time;
        return false;
    }
}
