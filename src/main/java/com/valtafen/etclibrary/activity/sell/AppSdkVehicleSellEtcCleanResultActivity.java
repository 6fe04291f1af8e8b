/*
 * Shows the result of clearing an ETC device and lets the user leave or retry. onCreate reads the
 * outcome and vehicle details from the launching Intent. It moves the top bar below the status bar
 * and wires the buttons. It then picks the image and texts by two tests: whether
 * AppSdkConstant.getUserType() equals "1", and whether the clear succeeded. Only the "1" branch
 * reports an internal event. onViewClick leaves the flow or reopens
 * AppSdkVehicleSellEtcCleanActivity with the same plate and bank.
 */
package com.valtafen.etclibrary.activity.sell;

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
import com.valtafen.etclibrary.databinding.ActivityAppSdkVehicleSellEtcCleanResultBinding;
import com.valtafen.etclibrary.entity.AppSdkInternalBuriedPointBean;
import com.valtafen.etclibrary.fragment.AppSdkBaseFragmentActivity;
import com.valtafen.etclibrary.utils.AppSdkEtcActivityStackManager;
import com.valtafen.etclibrary.utils.AppSdkEtcCacheDiskDataUtils;
import com.valtafen.etclibrary.utils.AppSdkEtcInternalBuriedPointUtils;

import java.lang.ref.WeakReference;

/**
 * @Describe: ETC 设备清除结果
 */

public class AppSdkVehicleSellEtcCleanResultActivity extends AppSdkBaseActivity implements View.OnClickListener {
    private ActivityAppSdkVehicleSellEtcCleanResultBinding activityAppSdkVehicleSellEtcCleanResultBinding;
    private boolean success;//是否清除成功
    private String errorMessage;//报错信息
    private String plateNo;//车牌号
    private String bankName;//银行名称

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        activityAppSdkVehicleSellEtcCleanResultBinding = ActivityAppSdkVehicleSellEtcCleanResultBinding.inflate(LayoutInflater.from(this));
        View rootView = activityAppSdkVehicleSellEtcCleanResultBinding.getRoot();
        this.setContentView(rootView);
        // Registers this page, held by a weak reference, with the stack manager whose
        // killAllActivity onViewClick calls for user type "1".
        AppSdkEtcActivityStackManager.getInstance().addActivity( new WeakReference<>(this));
        //获得返回值并进行相关的操作
        success=getIntent().getBooleanExtra("success",true);
        // The success extra defaults to true, so an Intent without it gets the success layout;
        // these strings have no default and are null when omitted.
        errorMessage=getIntent().getStringExtra("errorMessage");
        plateNo=getIntent().getStringExtra("plateNo");
        bankName=getIntent().getStringExtra("bankName");
        setStatusBarInfo();
        initListener();
        // User type "1" gets the plate and bank suffix, an event report and the home exit; other
        // types get fixed texts and a return-to-vehicle-list button.
        if ("1".equals(AppSdkConstant.getUserType())) {
            if (!success) {
                // 清除失败，展示失败图片、失败信息、重新提交清除页按钮等
                activityAppSdkVehicleSellEtcCleanResultBinding.etclibraryImvEtcCheckResult.setImageResource(R.mipmap.svw_sell_icon_clear_obu_failed);
                activityAppSdkVehicleSellEtcCleanResultBinding.etclibraryTvEtcResultTitle.setText("清除失败");
                // The suffix is dropped only when both values are empty; with plateNo "A1" and
                // bankName "" it still becomes "\n(A1,)".
                if(TextUtils.isEmpty(bankName)&& TextUtils.isEmpty(plateNo)){
                    activityAppSdkVehicleSellEtcCleanResultBinding.etclibraryTvEtcResultContent.setText(TextUtils.isEmpty(errorMessage)?"蓝牙设备连接失败，请重新连接":errorMessage);
                }else{
                    // The ternary is evaluated first, so the suffix is added to either the
                    // errorMessage or the fallback text.
                    activityAppSdkVehicleSellEtcCleanResultBinding.etclibraryTvEtcResultContent.setText((TextUtils.isEmpty(errorMessage)?"蓝牙设备连接失败，请重新连接":errorMessage) + "\n(" + plateNo +"," + bankName +")");
                }
                // The retry button is shown and enabled only on failure; on success it keeps the
                // state the layout gives it.
                activityAppSdkVehicleSellEtcCleanResultBinding.btnResubmitToClear.setVisibility(View.VISIBLE);
                activityAppSdkVehicleSellEtcCleanResultBinding.btnResubmitToClear.setEnabled(true);
                activityAppSdkVehicleSellEtcCleanResultBinding.etclibraryBtnNext.setText("返回ETC首页");
                //创建上报内部埋点对象
                AppSdkInternalBuriedPointBean internalBuriedPointBean = new AppSdkInternalBuriedPointBean("102", "22104",
                        "", errorMessage, AppSdkEtcCacheDiskDataUtils.getInstance().getPlateNo(), "",
                        AppSdkEtcCacheDiskDataUtils.getInstance().getObuNo(), "", "", "");
                // The event carries the failure message, but the plate and OBU numbers come from
                // AppSdkEtcCacheDiskDataUtils rather than the Intent; the success branch sends the
                // same fields with another event code.
                AppSdkEtcInternalBuriedPointUtils.getInstance().requestServerSaveEventInfo(internalBuriedPointBean);
            } else {
                // 清除成功，提示成功
                if (TextUtils.isEmpty(bankName)) {
                    // This appends to the text already in the view, so the layout's message stays
                    // and only "\n(A1)" is added; with bankName "B" it is "\n(A1,B)".
                    activityAppSdkVehicleSellEtcCleanResultBinding.etclibraryTvEtcResultContent.setText(activityAppSdkVehicleSellEtcCleanResultBinding.etclibraryTvEtcResultContent.getText() + "\n(" + plateNo + ")");
                } else {
                    activityAppSdkVehicleSellEtcCleanResultBinding.etclibraryTvEtcResultContent.setText(activityAppSdkVehicleSellEtcCleanResultBinding.etclibraryTvEtcResultContent.getText() + "\n(" + plateNo + "," + bankName + ")");
                }
                //创建上报内部埋点对象
                AppSdkInternalBuriedPointBean internalBuriedPointBean = new AppSdkInternalBuriedPointBean("102", "22103",
                        "", errorMessage, AppSdkEtcCacheDiskDataUtils.getInstance().getPlateNo(), "",
                        AppSdkEtcCacheDiskDataUtils.getInstance().getObuNo(), "", "", "");
                AppSdkEtcInternalBuriedPointUtils.getInstance().requestServerSaveEventInfo(internalBuriedPointBean);
            }
        } else {
            if (!success) {
                // 清除失败，展示失败图片、失败信息、重新提交清除页按钮等
                activityAppSdkVehicleSellEtcCleanResultBinding.etclibraryImvEtcCheckResult.setImageResource(R.mipmap.svw_sell_icon_clear_obu_failed);
                activityAppSdkVehicleSellEtcCleanResultBinding.etclibraryTvEtcResultTitle.setText("清除失败");
                // The error, or the Bluetooth fallback when it is empty, is shown without a plate
                // or bank suffix, and no event is reported.
                activityAppSdkVehicleSellEtcCleanResultBinding.etclibraryTvEtcResultContent.setText(TextUtils.isEmpty(errorMessage)?"蓝牙设备连接失败，请重新连接":errorMessage);
                activityAppSdkVehicleSellEtcCleanResultBinding.btnResubmitToClear.setVisibility(View.VISIBLE);
                activityAppSdkVehicleSellEtcCleanResultBinding.btnResubmitToClear.setEnabled(true);
            } else {
                // Replaces the content text outright instead of appending as the "1" branch does.
                activityAppSdkVehicleSellEtcCleanResultBinding.etclibraryTvEtcResultContent.setText("恭喜，ETC设备清除成功！\n售出后卡片删除且账单信息不可查询");
            }
            activityAppSdkVehicleSellEtcCleanResultBinding.etclibraryBtnNext.setText("返回车辆列表");
        }
    }
    private void setStatusBarInfo() {
        // The cast requires the top bar's parent to be a RelativeLayout; the status-bar-height top
        // margin keeps the bar from drawing under the status bar.
        RelativeLayout.LayoutParams titleParams = (RelativeLayout.LayoutParams) activityAppSdkVehicleSellEtcCleanResultBinding.etclibraryTopbar.getLayoutParams();
        titleParams.topMargin = BarUtils.getStatusBarHeight();
        activityAppSdkVehicleSellEtcCleanResultBinding.etclibraryTopbar.setLayoutParams(titleParams);
        activityAppSdkVehicleSellEtcCleanResultBinding.etclibraryTopbar.getTitleButton().setText("ETC解绑");
    }

    private void initListener() {
        activityAppSdkVehicleSellEtcCleanResultBinding.etclibraryBtnNext.setOnClickListener(this);
        activityAppSdkVehicleSellEtcCleanResultBinding.btnResubmitToClear.setOnClickListener(this);
    }

    @Override
    public void onViewClick(View view) {
        if (view.getId() == R.id.etclibrary_btn_next) {
            if ("1".equals(AppSdkConstant.getUserType())) {
                // Starts the home screen first, then calls killAllActivity on the stack this page
                // joined in onCreate.
                Intent intent = new Intent(this, AppSdkBaseFragmentActivity.class);
                startActivity(intent);
                AppSdkEtcActivityStackManager.getInstance().killAllActivity();
            } else {
                finish();
            }
        }else if(view.getId() == R.id.btn_resubmit_to_clear){
            // Retry reopens the clear page with the same plate and bank extras and finishes this
            // one, so back from the new attempt skips the old result.
            Intent intent = new Intent(this, AppSdkVehicleSellEtcCleanActivity.class);
            intent.putExtra("plateNo",plateNo).putExtra("bankName",bankName);
            startActivity(intent);
            finish();
        }
    }
}
