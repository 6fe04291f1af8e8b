/*
 * Shows the outcome of enabling an ETC device and routes the user onward. onCreate reads the
 * extras, picks the plate number and bank name with the same four-way priority as the loss screen,
 * and renders a success or failure layout. It sends no request itself: retry always navigates to
 * an entry screen and then finishes. For drivers, the finish button and the back key both show a
 * loading dialog for five seconds, then open the home fragment activity and clear the tracked
 * activity stack.
 */
package com.valtafen.etclibrary.activity.loss;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;

import com.blankj.utilcode.util.BarUtils;
import com.valtafen.etclibrary.R;
import com.valtafen.etclibrary.activity.base.AppSdkBaseActivity;
import com.valtafen.etclibrary.activity.mine.AppSdkMineVehicleInfoDetailActivity;
import com.valtafen.etclibrary.constant.AppSdkConstant;
import com.valtafen.etclibrary.databinding.ActivityAppSdkUncouplingResultSuccessBinding;
import com.valtafen.etclibrary.entity.AppSdkAgentDriverAllVehicleEntity;
import com.valtafen.etclibrary.fragment.AppSdkBaseFragmentActivity;
import com.valtafen.etclibrary.utils.AppSdkEtcActivityStackManager;
import com.valtafen.etclibrary.utils.AppSdkEtcCacheDiskDataUtils;
import com.valtafen.etclibrary.utils.RequestServerDialog;

import java.lang.ref.WeakReference;

/**
 * 启用的提交结果界面
 *
 */
public class AppSdkUncouplingResultSuccessActivity extends AppSdkBaseActivity implements View.OnClickListener{

    /**
     * Result code from the caller: "1" renders success, "2" renders failure, and other values
     * leave the layout unchanged.
     */
    private String success;
    private String responseMessage;
    private ActivityAppSdkUncouplingResultSuccessBinding activityAppSdkUncouplingResultSuccessBinding;
    private String obuState;
    private boolean enterHome;
    private String vehicleId;
    private String bankName;
    private String plateNo;
    private String vin;
    /**
     * Only set in the manager-type branch. It is later handed to the vehicle detail screen under
     * the key "vehicle" on retry.
     */
    private AppSdkAgentDriverAllVehicleEntity.BigComonCarPlateInfoVosBean bigComonCarPlateInfoVosBean;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        activityAppSdkUncouplingResultSuccessBinding = ActivityAppSdkUncouplingResultSuccessBinding.inflate(LayoutInflater.from(this));
        setContentView(activityAppSdkUncouplingResultSuccessBinding.getRoot());
        AppSdkEtcActivityStackManager.getInstance().addActivity(new WeakReference<>(this));
        // Must come before the source branch, which reads enterHome, and before the switch on
        // success.
        initData();
        setStatusBarInfo();
        initListener();
        // Priority order: a driver uses the cached vehicle at currentPagePosition, then enterHome
        // uses the cached car base info, then manager type "1" uses the parcelable bean, and
        // otherwise the plain intent extras are used.
        if ("1".equals(AppSdkConstant.getUserType())) {
            bankName = AppSdkEtcCacheDiskDataUtils.getInstance().getVehiclesBean4Position(AppSdkConstant.currentPagePosition).getPayChName();
            plateNo = AppSdkEtcCacheDiskDataUtils.getInstance().getVehiclesBean4Position(AppSdkConstant.currentPagePosition).getPlateNo();
        }else if (enterHome){
            bankName = AppSdkEtcCacheDiskDataUtils.getInstance().getMechaniseUserInfo().getCarBaseInfo().getPayChName();
            plateNo = AppSdkEtcCacheDiskDataUtils.getInstance().getMechaniseUserInfo().getCarBaseInfo().getPlateNo();
        }else if ("1".equals(AppSdkConstant.getManagerType())){
            bigComonCarPlateInfoVosBean = this.getIntent().getParcelableExtra("bigComonCarPlateInfoVosBean");
            bankName = bigComonCarPlateInfoVosBean.getPayChName();
            plateNo = bigComonCarPlateInfoVosBean.getPlateNo();
        }else {
            vin = getIntent().getStringExtra("vin");
            plateNo = getIntent().getStringExtra("plateNo");
            bankName = getIntent().getStringExtra("payName");
        }

        // When the bank name is non-empty it is appended after the plate with a full-width comma,
        // as in "(P，B)"; otherwise the text is just "(P)".
        switch (success){
            case "1":
                // 成功 显示页面
                if (TextUtils.isEmpty(bankName)){
                    successContent(R.mipmap.svw_icon_uncoupling_obu_success,"ETC启用成功","您的ETC设备已成功启用"+"\n("+plateNo+")");
                }else {
                    successContent(R.mipmap.svw_icon_uncoupling_obu_success,"ETC启用成功","您的ETC设备已成功启用"+"\n("+plateNo+"，"+bankName+")");
                }
                break;
            case "2":
                // 启用失败 显示页面
                if (TextUtils.isEmpty(bankName)){
                    failedContent(R.mipmap.svw_icon_uncoupling_obu_failed,"ETC启用失败",responseMessage+"\n("+plateNo+")");
                }else {
                    failedContent(R.mipmap.svw_icon_uncoupling_obu_failed,"ETC启用失败",responseMessage+"\n("+plateNo+"，"+bankName+")");
                }
                break;
        }
    }

    private void initData() {
        success = getIntent().getStringExtra("success");
        responseMessage = getIntent().getStringExtra("responseMessage");
        obuState = getIntent().getStringExtra("obuState");
        vehicleId = getIntent().getStringExtra("vehicleId");
        enterHome = this.getIntent().getBooleanExtra("enterHome",false);
    }

    private void successContent(int imgResId, String tip, String content) {
        activityAppSdkUncouplingResultSuccessBinding.etclibraryImgLossResult.setImageResource(imgResId);
        activityAppSdkUncouplingResultSuccessBinding.etclibraryTvLossResult.setText(tip);
        activityAppSdkUncouplingResultSuccessBinding.etclibraryTvLossContent.setText(content);
    }

    private void failedContent(int imgResId, String tip, String content) {
        // The failure layout builds on the success texts and adds the visible retry button with
        // its label.
        successContent(imgResId, tip, content);
        activityAppSdkUncouplingResultSuccessBinding.btnResubmitToLoss.setVisibility(View.VISIBLE);
        if ("1".equals(AppSdkConstant.getUserType())||enterHome){
            activityAppSdkUncouplingResultSuccessBinding.btnUncouplingFinish.setText("返回ETC首页");
        }else {
            activityAppSdkUncouplingResultSuccessBinding.btnUncouplingFinish.setText("返回车辆列表");
        }
        // The retry listener is attached only here, so the button reacts only after a failed
        // result has been rendered.
        activityAppSdkUncouplingResultSuccessBinding.btnResubmitToLoss.setOnClickListener(this);
        activityAppSdkUncouplingResultSuccessBinding.btnResubmitToLoss.setEnabled(true);
    }

    //添加监听回调
    private void initListener() {
        activityAppSdkUncouplingResultSuccessBinding.btnUncouplingFinish.setOnClickListener(this);
        // The finish button gets its listener for both outcomes, unlike the retry button.
        activityAppSdkUncouplingResultSuccessBinding.btnUncouplingFinish.setEnabled(true);
    }
    // 设置顶部 title
    private void setStatusBarInfo() {
        // 沉浸式状态栏顶部增偏移量
        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) activityAppSdkUncouplingResultSuccessBinding.etclibraryTopbar.getLayoutParams();
        layoutParams.topMargin = BarUtils.getStatusBarHeight();
        activityAppSdkUncouplingResultSuccessBinding.etclibraryTopbar.setLayoutParams(layoutParams);
        activityAppSdkUncouplingResultSuccessBinding.etclibraryTopbar.getTitleButton().setText("启用/停用");
    }

    @Override
    public void onViewClick(View v) {
        // Drivers always go through the delayed jump to home. Enterprise users just close the
        // screen.
        if (v.getId() == R.id.btn_uncoupling_finish) {
            if ("1".equals(AppSdkConstant.getUserType())) {
                showLoading();
            } else {
                // 企业成功启用后直接关闭界面
                finish();
            }
        }else if (v.getId() == R.id.etclibrary_btn_next) {
            // 跳转ETC首页
            Intent intent = new Intent(this, AppSdkBaseFragmentActivity.class);
            startActivity(intent);
            finish();
        }else if (v.getId() == R.id.btn_resubmit_to_loss){
            // 重新提交 返回实际进入启用/停用界面的入口
            if ("1".equals(AppSdkConstant.getUserType())) {
                // 回到驾驶角色
                startActivity(new Intent(AppSdkUncouplingResultSuccessActivity.this, AppSdkLossReportActivity.class).putExtra("obuState",obuState).putExtra("vehicleId",vehicleId));
            }else {
                // 回到企业角色
                if (enterHome){
                    startActivity(new Intent(this, AppSdkLossReportActivity.class).putExtra("obuState",obuState).putExtra("enterHome",true).putExtra("vehicleId",vehicleId).putExtra("vin",vin));
                }else if ("1".equals(AppSdkConstant.getManagerType())){
                    // 回到车辆详情
                    startActivity(new Intent(this, AppSdkMineVehicleInfoDetailActivity.class).putExtra("vehicle",bigComonCarPlateInfoVosBean).putExtra("vehicleId",vehicleId));
                }else {
                    startActivity(new Intent(this, AppSdkLossReportActivity.class).putExtra("obuState",obuState).putExtra("vehicleId",vehicleId).putExtra("vin",vin));
                }
            }
            // Runs after every retry route, so this result screen never stays under the screen it
            // opened.
            finish();
        }
    }

    @Override
    public void onBackPressed() {
        // The default back action is not called, so the back key never just pops this screen and
        // always takes the delayed jump to home.
        showLoading();
    }

    /**
     * Shows the shared request dialog, then after 5000 ms dismisses it, starts the home fragment
     * activity, and clears every activity tracked by the stack manager.
     */
    private void showLoading() {
        RequestServerDialog.getInstance().showDialog(this);
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                RequestServerDialog.getInstance().dismissDialog();
                // 延时后跳转首页 关闭其余页面
                Intent intent = new Intent(AppSdkUncouplingResultSuccessActivity.this, AppSdkBaseFragmentActivity.class);
                startActivity(intent);
                // Home is started before the tracked stack is cleared, so an activity is already
                // queued when this screen and the others are killed.
                AppSdkEtcActivityStackManager.getInstance().killAllActivity();
            }
        }, 5000);
    }
}
