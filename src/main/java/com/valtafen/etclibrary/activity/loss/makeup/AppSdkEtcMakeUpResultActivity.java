/*
 * Shows the outcome of an ETC device replacement, driven by the launch intent's success flag,
 * error message and ids. Plate number and bank name are read from cached vehicle data, with the
 * source chosen by user type. A failure shows the failed icon, the error text and a retry button.
 * A success appends plate and bank to the layout's existing subtitle. Retry relaunches
 * AppSdkEtcMakeUpActivity with the same ids, while the finish button opens
 * AppSdkBaseFragmentActivity and closes every activity registered with the stack manager.
 */
package com.valtafen.etclibrary.activity.loss.makeup;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;

import com.blankj.utilcode.util.BarUtils;
import com.valtafen.etclibrary.R;
import com.valtafen.etclibrary.activity.base.AppSdkBaseActivity;
import com.valtafen.etclibrary.constant.AppSdkConstant;
import com.valtafen.etclibrary.databinding.ActivityAppSdkEtcMakeUpResultBinding;
import com.valtafen.etclibrary.fragment.AppSdkBaseFragmentActivity;
import com.valtafen.etclibrary.utils.AppSdkEtcActivityStackManager;
import com.valtafen.etclibrary.utils.AppSdkEtcCacheDiskDataUtils;

import java.lang.ref.WeakReference;

/**
 * Description:
 * 补办etc结果页
 */
public class AppSdkEtcMakeUpResultActivity extends AppSdkBaseActivity implements View.OnClickListener {
    private boolean success;
    private String errorMessage;
    private String obuNumber;
    private String vehicleId;
    private String bankName;
    private String plateNo;
    private ActivityAppSdkEtcMakeUpResultBinding activityAppSdkEtcMakeUpResultBinding;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        activityAppSdkEtcMakeUpResultBinding = ActivityAppSdkEtcMakeUpResultBinding.inflate(LayoutInflater.from(this));
        setContentView(activityAppSdkEtcMakeUpResultBinding.getRoot());
        AppSdkEtcActivityStackManager.getInstance().addActivity(new WeakReference<>(this));
        // Defaults to false, so any launch without the extra, such as a timeout or a RESET
        // broadcast, renders as a failure.
        success = getIntent().getBooleanExtra("success", false);
        errorMessage = getIntent().getStringExtra("errorMessage");
        obuNumber = getIntent().getStringExtra("obuNumber");
        vehicleId = getIntent().getStringExtra("vehicleId");
        setStatusBarInfo();
        initListener();
        // User type "1" reads the vehicle at AppSdkConstant.currentPagePosition. Other types read
        // the single car in the cached user info.
        if ("1".equals(AppSdkConstant.getUserType())) {
            bankName = AppSdkEtcCacheDiskDataUtils.getInstance().getVehiclesBean4Position(AppSdkConstant.currentPagePosition).getPayChName();
            plateNo = AppSdkEtcCacheDiskDataUtils.getInstance().getVehiclesBean4Position(AppSdkConstant.currentPagePosition).getPlateNo();
        } else {
            bankName = AppSdkEtcCacheDiskDataUtils.getInstance().getMechaniseUserInfo().getCarBaseInfo().getPayChName();
            plateNo = AppSdkEtcCacheDiskDataUtils.getInstance().getMechaniseUserInfo().getCarBaseInfo().getPlateNo();
        }

        if (!success) {
            activityAppSdkEtcMakeUpResultBinding.imgMakeUpEtcResult.setImageResource(R.mipmap.svw_replace_icon_change_obu_failed);
            activityAppSdkEtcMakeUpResultBinding.tvMakeUpEtcResult.setText("补办失败");
            // An empty bank name drops the comma part, e.g. "连接超时，请重试\n(plate)" instead of
            // "...\n(plate，bank)".
            if (TextUtils.isEmpty(bankName)) {
                activityAppSdkEtcMakeUpResultBinding.tvMakeUpEtcResultSubtitle.setText(errorMessage + "\n(" + plateNo + ")");
            } else {
                activityAppSdkEtcMakeUpResultBinding.tvMakeUpEtcResultSubtitle.setText(errorMessage + "\n(" + plateNo + "，" + bankName + ")");
            }
            // Retry is only shown and enabled on failure, and the finish button then reads as a
            // return to the ETC home.
            activityAppSdkEtcMakeUpResultBinding.btnResubmitToMakeUp.setVisibility(View.VISIBLE);
            activityAppSdkEtcMakeUpResultBinding.btnResubmitToMakeUp.setEnabled(true);
            activityAppSdkEtcMakeUpResultBinding.btnFinishMakeUpObu.setText("返回ETC首页");
        } else {
            // 银行名称为空时只显示车牌号
            if (TextUtils.isEmpty(bankName)) {
                // Appends to the subtitle text already in the layout rather than replacing it.
                activityAppSdkEtcMakeUpResultBinding.tvMakeUpEtcResultSubtitle.setText(
                        activityAppSdkEtcMakeUpResultBinding.tvMakeUpEtcResultSubtitle.getText().toString() + "\n(" + plateNo + ")");
            } else {
                activityAppSdkEtcMakeUpResultBinding.tvMakeUpEtcResultSubtitle.setText(
                        activityAppSdkEtcMakeUpResultBinding.tvMakeUpEtcResultSubtitle.getText().toString() + "\n(" + plateNo + "，" + bankName + ")");
            }
        }
    }

    private void initListener() {
        activityAppSdkEtcMakeUpResultBinding.btnFinishMakeUpObu.setOnClickListener(this);
        activityAppSdkEtcMakeUpResultBinding.btnFinishMakeUpObu.setEnabled(true);
        activityAppSdkEtcMakeUpResultBinding.btnResubmitToMakeUp.setOnClickListener(this);
    }

    /**
     * 设置状态栏高度
     */
    private void setStatusBarInfo() {
        // The cast assumes the top bar sits in a RelativeLayout in this screen's layout.
        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) activityAppSdkEtcMakeUpResultBinding.etclibraryTopbar.getLayoutParams();
        layoutParams.topMargin = BarUtils.getStatusBarHeight();
        activityAppSdkEtcMakeUpResultBinding.etclibraryTopbar.setLayoutParams(layoutParams);
        activityAppSdkEtcMakeUpResultBinding.etclibraryTopbar.getTitleButton().setText("ETC补办");
    }

    @Override
    public void onViewClick(View v) {
        if (v.getId() == R.id.btn_resubmit_to_make_up) {
            // Retry passes the same ids back to restart the search. This screen then finishes so
            // only the new attempt remains.
            startActivity(new Intent(this, AppSdkEtcMakeUpActivity.class).putExtra("obuNumber", obuNumber).putExtra("vehicleId", vehicleId));
            finish();
        } else if (v.getId() == R.id.btn_finish_make_up_obu) {
            startActivity(new Intent(this, AppSdkBaseFragmentActivity.class));
            // The home screen is started first, then every activity registered with the stack
            // manager is closed, including this one.
            AppSdkEtcActivityStackManager.getInstance().killAllActivity();
        }
    }

}
