/*
 * Shows the outcome of a replacement attempt from the launching intent's success flag, error text
 * and ids. The plate number and payment channel name are read from cached data and appended to the
 * subtitle. They come from the cached vehicle at the current page position when the user type is
 * "1", and from getMechaniseUserInfo's car info otherwise. One event record is sent per screen,
 * with a different event code for success and failure. Retry relaunches the replace screen with
 * the same OBU number and vehicle id, while the other button opens the base fragment activity and
 * clears the stack manager's activities.
 */
package com.valtafen.etclibrary.activity.device.replace;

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
import com.valtafen.etclibrary.databinding.ActivityAppSdkEtcReplaceResultBinding;
import com.valtafen.etclibrary.entity.AppSdkInternalBuriedPointBean;
import com.valtafen.etclibrary.fragment.AppSdkBaseFragmentActivity;
import com.valtafen.etclibrary.utils.AppSdkEtcActivityStackManager;
import com.valtafen.etclibrary.utils.AppSdkEtcCacheDiskDataUtils;
import com.valtafen.etclibrary.utils.AppSdkEtcInternalBuriedPointUtils;

import java.lang.ref.WeakReference;

public class AppSdkEtcReplaceResultActivity extends AppSdkBaseActivity implements View.OnClickListener {
    private ActivityAppSdkEtcReplaceResultBinding activityAppSdkEtcReplaceResultBinding;

    /**
     * 是否成功
     */
    private boolean success;
    /**
     * 失败原因
     */
    private String errorMessage;
    /**
     * 设备号
     */
    private String obuNumber;
    /**
     * 车辆id
     */
    private String vehicleId;

    /**
     * 车牌号
     */
    private String plateNo;
    /**
     * 银行名称
     */
    private String bankName;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        activityAppSdkEtcReplaceResultBinding = ActivityAppSdkEtcReplaceResultBinding.inflate(LayoutInflater.from(this));
        setContentView(activityAppSdkEtcReplaceResultBinding.getRoot());
        AppSdkEtcActivityStackManager.getInstance().addActivity(new WeakReference<>(this));
        // A missing extra reads as false, so the RESET and timeout launches, which never set it,
        // show the failure layout.
        success = getIntent().getBooleanExtra("success", false);
        errorMessage = getIntent().getStringExtra("errorMessage");
        obuNumber = getIntent().getStringExtra("obuNumber");
        vehicleId = getIntent().getStringExtra("vehicleId");
        setStatusBarInfo();
        initListener();
        if ("1".equals(AppSdkConstant.getUserType())) {
            plateNo = AppSdkEtcCacheDiskDataUtils.getInstance().getVehiclesBean4Position(AppSdkConstant.currentPagePosition).getPlateNo();
            bankName=AppSdkEtcCacheDiskDataUtils.getInstance().getVehiclesBean4Position(AppSdkConstant.currentPagePosition).getPayChName();
        } else {
            plateNo = AppSdkEtcCacheDiskDataUtils.getInstance().getMechaniseUserInfo().getCarBaseInfo().getPlateNo();
            bankName= AppSdkEtcCacheDiskDataUtils.getInstance().getMechaniseUserInfo().getCarBaseInfo().getPayChName();
        }
        // On failure the subtitle is rebuilt from the error text plus the plate, with the bank
        // name added only when it is non-empty, e.g. "连接超时，请重试\n(plate，bank)".
        if (!success) {
            activityAppSdkEtcReplaceResultBinding.imgReplaceEtcResult.setImageResource(R.mipmap.svw_replace_icon_change_obu_failed);
            activityAppSdkEtcReplaceResultBinding.tvReplaceEtcResult.setText("更换失败");
            if (TextUtils.isEmpty(bankName)){
                activityAppSdkEtcReplaceResultBinding.tvReplaceEtcResultSubtitle.setText(errorMessage+"\n" + "(" + plateNo + ")");
            }else {
                activityAppSdkEtcReplaceResultBinding.tvReplaceEtcResultSubtitle.setText(errorMessage+"\n" + "(" + plateNo + "，"+bankName+")");
            }

            activityAppSdkEtcReplaceResultBinding.btnFinishReplaceObu.setText("重新更换");
            // The retry button is made visible and enabled only on the failure path.
            activityAppSdkEtcReplaceResultBinding.btnResubmitToReplace.setVisibility(View.VISIBLE);
            activityAppSdkEtcReplaceResultBinding.btnResubmitToReplace.setEnabled(true);
            activityAppSdkEtcReplaceResultBinding.btnFinishReplaceObu.setText("返回ETC首页");
            // The failure event carries the error message along with the plate and OBU number read
            // from the disk cache.
            AppSdkInternalBuriedPointBean appSdkInternalBuriedPointBean = new AppSdkInternalBuriedPointBean("107",
                    "22502", "", errorMessage, AppSdkEtcCacheDiskDataUtils.getInstance().getPlateNo(), "", AppSdkEtcCacheDiskDataUtils.getInstance().getObuNo(), "", "", "");
            AppSdkEtcInternalBuriedPointUtils.getInstance().requestServerSaveEventInfo(appSdkInternalBuriedPointBean);
        } else {
            // On success the plate and bank are appended to the subtitle text already set by the
            // layout instead of replacing it.
            if (TextUtils.isEmpty(bankName)){
                activityAppSdkEtcReplaceResultBinding.tvReplaceEtcResultSubtitle.setText(activityAppSdkEtcReplaceResultBinding.tvReplaceEtcResultSubtitle.getText().toString() + "\n" + "(" + plateNo + ")");
            }else {
                activityAppSdkEtcReplaceResultBinding.tvReplaceEtcResultSubtitle.setText(activityAppSdkEtcReplaceResultBinding.tvReplaceEtcResultSubtitle.getText().toString() + "\n" + "(" + plateNo + "，"+bankName+")");
            }

            AppSdkInternalBuriedPointBean appSdkInternalBuriedPointBean = new AppSdkInternalBuriedPointBean("107",
                    "22501", "", "", AppSdkEtcCacheDiskDataUtils.getInstance().getPlateNo(), "", AppSdkEtcCacheDiskDataUtils.getInstance().getObuNo(), "", "", "");
            AppSdkEtcInternalBuriedPointUtils.getInstance().requestServerSaveEventInfo(appSdkInternalBuriedPointBean);
        }
    }

    private void initListener() {
        activityAppSdkEtcReplaceResultBinding.btnFinishReplaceObu.setOnClickListener(this);
        activityAppSdkEtcReplaceResultBinding.btnFinishReplaceObu.setEnabled(true);
        activityAppSdkEtcReplaceResultBinding.btnResubmitToReplace.setOnClickListener(this);
    }

    /**
     * 设置statusbar
     */
    private void setStatusBarInfo() {
        RelativeLayout.LayoutParams relative_params = (RelativeLayout.LayoutParams) activityAppSdkEtcReplaceResultBinding.etclibraryTopbar.getLayoutParams();
        relative_params.topMargin = BarUtils.getStatusBarHeight();
        activityAppSdkEtcReplaceResultBinding.etclibraryTopbar.setLayoutParams(relative_params);
        activityAppSdkEtcReplaceResultBinding.etclibraryTopbar.getTitleButton().setText("ETC更换");
    }

    @Override
    public void onViewClick(View v) {
        if (v.getId() == R.id.btn_resubmit_to_replace) {
            // Retry passes the same OBU number and vehicle id back, and finishing this screen
            // keeps only the new attempt in front.
            startActivity(new Intent(this, AppSdkEtcReplaceActivity.class)
                    .putExtra("obuNumber", obuNumber)
                    .putExtra("vehicleId", vehicleId));
            finish();
        } else if (v.getId() == R.id.btn_finish_replace_obu) {
            startActivity(new Intent(this, AppSdkBaseFragmentActivity.class));
            // This activity registered itself with the stack manager in onCreate, so it is among
            // the activities this call closes after home is opened.
            AppSdkEtcActivityStackManager.getInstance().killAllActivity();
        }
    }

}
