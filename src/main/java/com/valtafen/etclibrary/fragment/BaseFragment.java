/*
 * Base fragment that debounces clicks and reports lifecycle and click events to the Sensors Data
 * auto-track helper. Subclasses register themselves as click listeners and implement onViewClick.
 * onClick drops any tap within 500 ms of the last accepted one, but still reports it to tracking.
 * onDestroy dismisses the shared request dialog.
 */
package com.valtafen.etclibrary.fragment;

import android.os.Bundle;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.valtafen.etclibrary.utils.RequestServerDialog;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;

/**
 * fragment基类
 */

public abstract class BaseFragment extends Fragment implements View.OnClickListener {
    //记录上次点击事件
    private Long mLastClickTime = 0L;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public void onDestroy() {
        // The shared request dialog is dismissed before super.onDestroy() runs.
        RequestServerDialog.getInstance().dismissDialog();
        super.onDestroy();
    }

    @Override
    public void onClick(View v) {
        // A tap counted as a repeat is still tracked but is not passed on to onViewClick.
        if (isWindowClick()) {
            SensorsDataAutoTrackHelper.trackViewOnClick(v);
            return;
        } else {
            onViewClick(v);
            SensorsDataAutoTrackHelper.trackViewOnClick(v);
        }
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        SensorsDataAutoTrackHelper.trackOnHiddenChanged(this, hidden);
    }

    @Override
    public void onResume() {
        super.onResume();
        SensorsDataAutoTrackHelper.trackFragmentResume(this);
    }

    /**
     * 点击事件封装
     *
     * @param v
     */
    protected abstract void onViewClick(View v);

    // 500毫秒内的重复点击视为连击
    private boolean isWindowClick() {
        Long currentTime = System.currentTimeMillis();
        // Only accepted taps update the timestamp. Accepted at 1000 ms, a tap at 1300 is dropped
        // and the stored time stays 1000, so a tap at 1600 passes. The initial 0 lets the first
        // tap through.
        if ((currentTime - mLastClickTime) < 500) {
            return true;
        }
        mLastClickTime = currentTime;
        return false;
    }


    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        SensorsDataAutoTrackHelper.onFragmentViewCreated(this, view, savedInstanceState);
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        SensorsDataAutoTrackHelper.trackFragmentSetUserVisibleHint(this, isVisibleToUser);
    }
}
