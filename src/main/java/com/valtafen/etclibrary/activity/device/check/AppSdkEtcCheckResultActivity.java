/*
 * Shows the result of the ETC Bluetooth check, using the "success" or "errorMessage" extra from
 * AppSdkEtcCheckActivity. It reads the plate number and payment channel name from the disk cache,
 * choosing the source by user type. It adds these to the subtitle and reports a success (22601) or
 * failure (22602) event under "108". Its buttons either go back to retry or restart the ETC home
 * and clear the tracked activity stack.
 */
package com.valtafen.etclibrary.activity.device.check;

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
import com.valtafen.etclibrary.databinding.ActivityAppSdkEtcCheckResultBinding;
import com.valtafen.etclibrary.entity.AppSdkInternalBuriedPointBean;
import com.valtafen.etclibrary.fragment.AppSdkBaseFragmentActivity;
import com.valtafen.etclibrary.utils.AppSdkEtcActivityStackManager;
import com.valtafen.etclibrary.utils.AppSdkEtcCacheDiskDataUtils;
import com.valtafen.etclibrary.utils.AppSdkEtcInternalBuriedPointUtils;

import java.lang.ref.WeakReference;

/*蓝牙检测结果
 *
 * */
public class AppSdkEtcCheckResultActivity extends AppSdkBaseActivity implements View.OnClickListener {
    /**
     * Read from the "success" extra; it is false when the extra is absent, which is how
     * AppSdkEtcCheckActivity signals an error.
     */
    private boolean success;

    private String errorMessage;
    private String bankName;
    private String plateNo;
    private ActivityAppSdkEtcCheckResultBinding activityAppSdkEtcCheckResultBinding;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        activityAppSdkEtcCheckResultBinding = ActivityAppSdkEtcCheckResultBinding.inflate(LayoutInflater.from(this));
        setContentView(activityAppSdkEtcCheckResultBinding.getRoot());
        // Registered so the stack manager's killAllActivity in onViewClick closes this screen as
        // well.
        AppSdkEtcActivityStackManager.getInstance().addActivity(new WeakReference<>(this));
        success = getIntent().getBooleanExtra("success", false);
        setStatusBarInfo();
        initListener();
        // Same source rule as the check screen: user type "1" reads the vehicle at
        // currentPagePosition, others read the mechanise user's car info.
        if ("1".equals(AppSdkConstant.getUserType())) {
            bankName = AppSdkEtcCacheDiskDataUtils.getInstance().getVehiclesBean4Position(AppSdkConstant.currentPagePosition).getPayChName();
            plateNo = AppSdkEtcCacheDiskDataUtils.getInstance().getVehiclesBean4Position(AppSdkConstant.currentPagePosition).getPlateNo();
        } else {
            bankName = AppSdkEtcCacheDiskDataUtils.getInstance().getMechaniseUserInfo().getCarBaseInfo().getPayChName();
            plateNo = AppSdkEtcCacheDiskDataUtils.getInstance().getMechaniseUserInfo().getCarBaseInfo().getPlateNo();
        }
        if (success) {
            // Appends to the subtitle already in the layout: an empty bank gives "\n(plate)",
            // otherwise "\n(plate，bank)".
            if (TextUtils.isEmpty(bankName)) {
                activityAppSdkEtcCheckResultBinding.tvCheckEtcResultSubtitle.setText(activityAppSdkEtcCheckResultBinding.tvCheckEtcResultSubtitle.getText().toString() + "\n(" + plateNo + ")");

            } else {
                activityAppSdkEtcCheckResultBinding.tvCheckEtcResultSubtitle.setText(activityAppSdkEtcCheckResultBinding.tvCheckEtcResultSubtitle.getText().toString() + "\n(" + plateNo + "，" + bankName + ")");
            }
            AppSdkInternalBuriedPointBean bean = new AppSdkInternalBuriedPointBean("108",
                    "22601", "", "", AppSdkEtcCacheDiskDataUtils.getInstance().getPlateNo(), "", AppSdkEtcCacheDiskDataUtils.getInstance().getObuNo(), "", "", "");
            AppSdkEtcInternalBuriedPointUtils.getInstance().requestServerSaveEventInfo(bean);
        } else {
            // Only set on failure, from the extra passed by jumpToErrorActivity, and also sent
            // with the 22602 event.
            errorMessage = getIntent().getStringExtra("errorMessage");
            activityAppSdkEtcCheckResultBinding.imgCheckEtcResult.setImageResource(R.mipmap.svw_check_icon_obu_failed);
            activityAppSdkEtcCheckResultBinding.tvCheckEtcResult.setText("检测出错");
            if (TextUtils.isEmpty(bankName)) {
                activityAppSdkEtcCheckResultBinding.tvCheckEtcResultSubtitle.setText(errorMessage + "\n(" + plateNo + ")");
            } else {
                activityAppSdkEtcCheckResultBinding.tvCheckEtcResultSubtitle.setText(errorMessage + "\n(" + plateNo + "，" + bankName + ")");
            }
            activityAppSdkEtcCheckResultBinding.btnFinishCheckObu.setText("重新检测");
            // The retry button is hidden unless the check failed; it is made visible and enabled
            // only here.
            activityAppSdkEtcCheckResultBinding.btnResubmitToCheck.setVisibility(View.VISIBLE);
            activityAppSdkEtcCheckResultBinding.btnResubmitToCheck.setEnabled(true);

            // Runs after the earlier setText, so the finish button ends up reading the home-page
            // label.
            activityAppSdkEtcCheckResultBinding.btnFinishCheckObu.setText("返回ETC首页");
            AppSdkInternalBuriedPointBean bean = new AppSdkInternalBuriedPointBean("108", "22602"
                    , "", errorMessage, AppSdkEtcCacheDiskDataUtils.getInstance().getPlateNo(), "", AppSdkEtcCacheDiskDataUtils.getInstance().getObuNo(), "", "", "");
            AppSdkEtcInternalBuriedPointUtils.getInstance().requestServerSaveEventInfo(bean);
        }
    }

    @Override
    public void onViewClick(View v) {
        // Retry just finishes this screen, returning to the check screen whose onResume restarts
        // the check without the install dialog.
        if (v.getId() == R.id.btn_resubmit_to_check) {
            finish();
        } else if (v.getId() == R.id.btn_finish_check_obu) {
            // The home activity is started before killAllActivity so a screen remains after the
            // tracked stack is closed.
            startActivity(new Intent(this, AppSdkBaseFragmentActivity.class));
            AppSdkEtcActivityStackManager.getInstance().killAllActivity();
        }
    }

    private void initListener() {
        activityAppSdkEtcCheckResultBinding.btnFinishCheckObu.setOnClickListener(this);
        // The finish button is enabled here for both outcomes; the retry button gets its listener
        // but is enabled only on failure.
        activityAppSdkEtcCheckResultBinding.btnFinishCheckObu.setEnabled(true);
        activityAppSdkEtcCheckResultBinding.btnResubmitToCheck.setOnClickListener(this);
    }

    private void setStatusBarInfo() {
        // Pushes the top bar below the status bar and sets its title; no back listener is attached
        // on this screen.
        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) activityAppSdkEtcCheckResultBinding.etclibraryTopbar.getLayoutParams();
        layoutParams.topMargin = BarUtils.getStatusBarHeight();
        activityAppSdkEtcCheckResultBinding.etclibraryTopbar.setLayoutParams(layoutParams);
        activityAppSdkEtcCheckResultBinding.etclibraryTopbar.getTitleButton().setText("ETC检测");
    }
}
