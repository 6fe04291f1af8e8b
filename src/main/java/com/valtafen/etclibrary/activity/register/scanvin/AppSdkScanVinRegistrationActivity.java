/*
 * Shows a static registration guide screen. onCreate inflates the view binding, registers the
 * activity with the shared activity stack manager, pushes the top bar below the status bar, and
 * sets the bar's title and back icon. It then sends clicks on the back arrow and the bottom button
 * to this activity. onViewClick finishes the activity for either one.
 */
package com.valtafen.etclibrary.activity.register.scanvin;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import com.blankj.utilcode.util.BarUtils;
import com.valtafen.etclibrary.R;
import com.valtafen.etclibrary.activity.base.AppSdkBaseActivity;
import com.valtafen.etclibrary.databinding.ActivityAppSdkScanVinRegistrationBinding;
import com.valtafen.etclibrary.utils.AppSdkEtcActivityStackManager;

import java.lang.ref.WeakReference;

/**
 * Guide to the other way of registering, opened from the registration screens' "other
 * registration" link. Both the back arrow and the button return to the screen that opened it.
 */
public class AppSdkScanVinRegistrationActivity extends AppSdkBaseActivity {
    private ActivityAppSdkScanVinRegistrationBinding activityAppSdkScanVinRegistrationBinding;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        activityAppSdkScanVinRegistrationBinding = ActivityAppSdkScanVinRegistrationBinding.inflate(LayoutInflater.from(this));
        setContentView(activityAppSdkScanVinRegistrationBinding.getRoot());
        // Only a WeakReference goes to the stack manager, so the manager's entry does not by
        // itself keep this activity from being garbage-collected.
        AppSdkEtcActivityStackManager.getInstance().addActivity(new WeakReference<>(this));
        // The cast requires the top bar's parent to be a LinearLayout; any other parent layout
        // throws ClassCastException here. Setting topMargin to the status bar height keeps the bar
        // from drawing under the status bar.
        LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) activityAppSdkScanVinRegistrationBinding.etclibraryTopbar.getLayoutParams();
        layoutParams.topMargin = BarUtils.getStatusBarHeight();
        activityAppSdkScanVinRegistrationBinding.etclibraryTopbar.setLayoutParams(layoutParams);
        activityAppSdkScanVinRegistrationBinding.etclibraryTopbar.getTitleButton().setText("注册指引");
        activityAppSdkScanVinRegistrationBinding.etclibraryTopbar.getLeftButton().setImageResource(R.mipmap.svw_icon_header_back);
        activityAppSdkScanVinRegistrationBinding.etclibraryTopbar.getLeftButton().setOnClickListener(this);
        activityAppSdkScanVinRegistrationBinding.etclibraryBtnNext.setOnClickListener(this);
    }

    @Override
    protected void onViewClick(View v) {
        // Any other clicked view id is ignored.
        if (v.getId() == R.id.leftButton || v.getId() == R.id.etclibrary_btn_next) {
            finish();
        }
    }
}
