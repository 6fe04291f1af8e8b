/*
 * Shows whether removing a vehicle card succeeded and offers an exit or a retry. onCreate reads
 * the outcome, server message, bank and plate from the Intent and places the top bar below the
 * status bar. It then fills the icon, title and subtitle by outcome and by whether
 * AppSdkConstant.getUserType() equals "1". The retry button gets its listener only in the failure
 * branch. onViewClick either leaves the flow or simply finishes this page.
 */
package com.valtafen.etclibrary.activity.sell;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import com.blankj.utilcode.util.BarUtils;
import com.valtafen.etclibrary.R;
import com.valtafen.etclibrary.activity.base.AppSdkBaseActivity;
import com.valtafen.etclibrary.constant.AppSdkConstant;
import com.valtafen.etclibrary.databinding.ActivityAppSdkVehicleSellSuccessBinding;
import com.valtafen.etclibrary.fragment.AppSdkBaseFragmentActivity;
import com.valtafen.etclibrary.utils.AppSdkEtcActivityStackManager;

import java.lang.ref.WeakReference;

public class AppSdkVehicleSellSuccessActivity extends AppSdkBaseActivity implements View.OnClickListener {
    private ActivityAppSdkVehicleSellSuccessBinding activityAppSdkVehicleSellSuccessBinding;
    private boolean isSuccess;//是否移除成功
    private String responseMessage;//返回结果消息
    private String bankName;//银行名称
    private String plateNo;//车牌号

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        activityAppSdkVehicleSellSuccessBinding = ActivityAppSdkVehicleSellSuccessBinding.inflate(LayoutInflater.from(this));
        View rootView = activityAppSdkVehicleSellSuccessBinding.getRoot();
        this.setContentView(rootView);
        AppSdkEtcActivityStackManager.getInstance().addActivity(new WeakReference<>(this));
        // 获取页面传入的移除结果及车辆信息
        isSuccess = getIntent().getBooleanExtra("isSuccess", true);
        // isSuccess defaults to true, so a missing extra shows the success texts; the strings
        // below are null when absent.
        responseMessage = getIntent().getStringExtra("responseMessage");
        bankName = getIntent().getStringExtra("bankName");
        plateNo = getIntent().getStringExtra("plateNo");
        setStatusBarInfo();
        initListener();
        if (!isSuccess) {
            activityAppSdkVehicleSellSuccessBinding.imgSellSuccessFailedIcon.setImageResource(R.mipmap.svw_sell_icon_vehicle_failed);
            activityAppSdkVehicleSellSuccessBinding.tvSellTitle.setText("车辆移除失败");
            //车辆移除失败
            if ("1".equals(AppSdkConstant.getUserType())) {
                // Only bankName decides the suffix: plate "A1" with no bank gives "\n(A1)", and
                // with bank "B" gives "\n(A1,B)".
                if(TextUtils.isEmpty(bankName)) {
                    activityAppSdkVehicleSellSuccessBinding.tvSubtitle.setText("首页车辆卡片移除失败，" + responseMessage + "，请重试！\n(" + plateNo +")");
                }else {
                    activityAppSdkVehicleSellSuccessBinding.tvSubtitle.setText("首页车辆卡片移除失败，" + responseMessage + "，请重试！\n(" + plateNo +"," + bankName +")");
                }
            }else{
                // responseMessage is placed between fixed phrases, so the server text reads as the
                // reason inside the sentence.
                activityAppSdkVehicleSellSuccessBinding.tvSubtitle.setText("车辆卡片移除失败，" + responseMessage + "，请重试！");
            }
            // The retry listener is attached here rather than in initListener, so the button
            // responds only after a failure has made it visible.
            activityAppSdkVehicleSellSuccessBinding.btnResubmitToSell.setVisibility(View.VISIBLE);
            activityAppSdkVehicleSellSuccessBinding.btnResubmitToSell.setOnClickListener(this);
            // Only the failure path relabels the finish button; on success it keeps the layout's
            // label.
            activityAppSdkVehicleSellSuccessBinding.btnVehicleFinish.setText("返回车辆列表");
        } else {
            if ("1".equals(AppSdkConstant.getUserType())) {
                if(TextUtils.isEmpty(bankName)) {
                    activityAppSdkVehicleSellSuccessBinding.tvSubtitle.setText("首页车辆卡片移除成功！\n(" + plateNo + ")");
                }else {
                    activityAppSdkVehicleSellSuccessBinding.tvSubtitle.setText("首页车辆卡片移除成功！\n(" + plateNo +"," + bankName + ")");
                }
            }else{
                activityAppSdkVehicleSellSuccessBinding.tvSubtitle.setText("车辆卡片移除成功！");
            }
        }
    }

    private void setStatusBarInfo() {
        // Unlike the clean result page, this cast expects a LinearLayout parent; the
        // status-bar-height top margin keeps the bar clear of the status bar.
        LinearLayout.LayoutParams titleParams = (LinearLayout.LayoutParams) activityAppSdkVehicleSellSuccessBinding.etclibraryTopbar.getLayoutParams();
        titleParams.topMargin = BarUtils.getStatusBarHeight();
        activityAppSdkVehicleSellSuccessBinding.etclibraryTopbar.setLayoutParams(titleParams);
        activityAppSdkVehicleSellSuccessBinding.etclibraryTopbar.getTitleButton().setText("ETC解绑");
    }

    private void initListener() {
        activityAppSdkVehicleSellSuccessBinding.btnVehicleFinish.setOnClickListener(this);
        activityAppSdkVehicleSellSuccessBinding.btnVehicleFinish.setEnabled(true);
    }

    @Override
    public void onViewClick(View view) {
        // Same exit rule as the clean result page: type "1" opens AppSdkBaseFragmentActivity and
        // calls killAllActivity, and other types just finish.
        if (view.getId() == R.id.btn_vehicle_finish) {
            if ("1".equals(AppSdkConstant.getUserType())) {
                Intent intent = new Intent(this, AppSdkBaseFragmentActivity.class);
                startActivity(intent);
                AppSdkEtcActivityStackManager.getInstance().killAllActivity();
            } else {
                finish();
            }
        } else if (view.getId() == R.id.btn_resubmit_to_sell) {
            // Retry only finishes this page and returns to the one beneath it, passing no result
            // back.
            finish();
        }
    }
}
