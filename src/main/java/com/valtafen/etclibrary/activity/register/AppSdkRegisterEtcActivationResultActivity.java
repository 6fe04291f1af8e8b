/*
 * Shows the result of an ETC device activation, based on the boolean "success" intent extra, with
 * the "errorMessage" extra as detail. onCreate reads errorMessage before initView so both result
 * branches can log it. initView records a buried-point event, then fills the result image, text
 * and buttons. onViewClick later reads the success field it stored to decide where a click goes.
 * On success, part of tvGoSeeMore becomes a link to a web page; on failure, a retry button appears
 * and the message may carry plate and pay channel from cached vehicle data.
 */
package com.valtafen.etclibrary.activity.register;

import android.content.Intent;
import android.os.Bundle;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;

import com.blankj.utilcode.util.BarUtils;
import com.blankj.utilcode.util.SPUtils;
import com.valtafen.etclibrary.R;
import com.valtafen.etclibrary.activity.base.AppSdkBaseActivity;
import com.valtafen.etclibrary.activity.web.AppSdkWebViewActivity;
import com.valtafen.etclibrary.constant.AppSdkConstant;
import com.valtafen.etclibrary.constant.ServerInterfaceConstant;
import com.valtafen.etclibrary.databinding.ActivityAppSdkRegisterEtcActivationResultBinding;
import com.valtafen.etclibrary.entity.AppSdkInternalBuriedPointBean;
import com.valtafen.etclibrary.entity.AppSdkUserInfoFullEntity;
import com.valtafen.etclibrary.fragment.AppSdkBaseFragmentActivity;
import com.valtafen.etclibrary.utils.AppSdkEtcActivityStackManager;
import com.valtafen.etclibrary.utils.AppSdkEtcBuriedPointUtils;
import com.valtafen.etclibrary.utils.AppSdkEtcCacheDiskDataUtils;
import com.valtafen.etclibrary.utils.AppSdkEtcInternalBuriedPointUtils;
import com.valtafen.etclibrary.utils.AppSdkEtcMyLinkMovementMethod;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;

import java.lang.ref.WeakReference;

public class AppSdkRegisterEtcActivationResultActivity extends AppSdkBaseActivity implements View.OnClickListener {

    private ActivityAppSdkRegisterEtcActivationResultBinding activityAppSdkRegisterEtcActivationResultBinding;
    /**
     * Set only in initView from the "success" extra, defaulting to false when the extra is absent;
     * onViewClick relies on it to pick the click route.
     */
    private boolean success;
    /**
     * May be null or empty when the extra is missing; both branches of initView handle that case.
     */
    private String errorMessage;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        activityAppSdkRegisterEtcActivationResultBinding = ActivityAppSdkRegisterEtcActivationResultBinding.inflate(LayoutInflater.from(this));
        setContentView(activityAppSdkRegisterEtcActivationResultBinding.getRoot());

        // Registers this screen with the shared stack manager, whose killAllActivity is what
        // onViewClick calls to leave the flow.
        AppSdkEtcActivityStackManager.getInstance().addActivity(new WeakReference<>(this));

        // Must run before initView, because both buried-point beans and the failure text read this
        // field.
        errorMessage = getIntent().getStringExtra("errorMessage");

        initView();

        setStatusBarInfo();

        initListener();
    }

    private void initListener() {
        activityAppSdkRegisterEtcActivationResultBinding.etclibraryBtnNext.setOnClickListener(this);
        // The next button is always active here, whatever the result.
        activityAppSdkRegisterEtcActivationResultBinding.etclibraryBtnNext.setEnabled(true);
    }

    private void setStatusBarInfo() {
        // The cast requires the top bar's parent to be a RelativeLayout; pushing it down by the
        // status bar height keeps the title clear of the status bar.
        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) activityAppSdkRegisterEtcActivationResultBinding.etclibraryTopbar.getLayoutParams();
        layoutParams.topMargin = BarUtils.getStatusBarHeight();
        activityAppSdkRegisterEtcActivationResultBinding.etclibraryTopbar.setLayoutParams(layoutParams);
        activityAppSdkRegisterEtcActivationResultBinding.etclibraryTopbar.getTitleButton().setText("激活设备");
    }

    /**
     * Attached only in the success branch. A tap opens the web view with the rights-page URL and
     * title extras. updateDrawState drops the underline, so the link is marked only by the
     * separate ForegroundColorSpan.
     */
    ClickableSpan RegistrationGuideClickListener = new ClickableSpan() {
        @Override
        public void onClick(@NonNull View widget) {
            Intent etcToolsIntent = new Intent(AppSdkRegisterEtcActivationResultActivity.this, AppSdkWebViewActivity.class);
            etcToolsIntent.putExtra("url", ServerInterfaceConstant.appSdkMyRight);
            etcToolsIntent.putExtra("title", "我的权益");
            AppSdkRegisterEtcActivationResultActivity.this.startActivity(etcToolsIntent);
            // Reports the span tap to the Sensors analytics SDK, as the other click handlers in
            // these screens do.
            SensorsDataAutoTrackHelper.trackViewOnClick(widget);
        }

        @Override
        public void updateDrawState(@NonNull TextPaint ds) {
            ds.setUnderlineText(false);
        }
    };

    private void initView() {
        //成功
        success = getIntent().getBooleanExtra("success", false);
        if (success) {
            //激活成功埋点
            AppSdkInternalBuriedPointBean appSdkInternalBuriedPointBean =
                    new AppSdkInternalBuriedPointBean("101", "21406", "51001", errorMessage,
                            AppSdkEtcCacheDiskDataUtils.getInstance().getPlateNo(), "",
                            AppSdkEtcCacheDiskDataUtils.getInstance().getObuNo(), "", "", "");
            // Success and failure send the same bean shape; only the second code differs, 21406
            // here and 21407 on failure.
            AppSdkEtcInternalBuriedPointUtils.getInstance().requestServerSaveEventInfo(appSdkInternalBuriedPointBean);

            //设置文字可点击并添加颜色
            activityAppSdkRegisterEtcActivationResultBinding.tvGoSeeMore.setMovementMethod(AppSdkEtcMyLinkMovementMethod.getInstance());
            activityAppSdkRegisterEtcActivationResultBinding.etclibraryImvActivationEtcResult.setImageResource(R.mipmap.svw_register_icon_obu_activation_succeeded);
            activityAppSdkRegisterEtcActivationResultBinding.etclibraryTvActivationEtcResult.setText("恭喜您！ETC激活成功");
            activityAppSdkRegisterEtcActivationResultBinding.etclibraryBtnNext.setText("完成");
            // Both spans cover from the first '点' through the first '情'. If they sat at indexes 4
            // and 9, the range would be 4 to 10 with an exclusive end. The layout text must
            // contain both characters in that order, or setSpan receives an invalid range.
            String s = activityAppSdkRegisterEtcActivationResultBinding.tvGoSeeMore.getText().toString().trim();
            SpannableString spannableString = new SpannableString(s);
            spannableString.setSpan(new ForegroundColorSpan(ContextCompat.getColor(this, R.color.app_sdk_global_color)),
                    s.indexOf("点"), s.indexOf("情") + 1, Spanned.SPAN_INCLUSIVE_INCLUSIVE);
            spannableString.setSpan(RegistrationGuideClickListener,
                    s.indexOf("点"), s.indexOf("情") + 1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            activityAppSdkRegisterEtcActivationResultBinding.tvGoSeeMore.setText(spannableString);
        } else {
            String vehicleNo = "";
            String plateNo = "";
            // Only user type "1" looks up the vehicle through the cached cardId. Other types, or a
            // missing cardId or vehicle, leave both strings empty, so the bare message is shown.
            if ("1".equals(AppSdkConstant.getUserType())) {
                String cardId = SPUtils.getInstance().getString("cardId");
                if (!TextUtils.isEmpty(cardId)) {
                    AppSdkUserInfoFullEntity.VehiclesBean vehicles = AppSdkEtcCacheDiskDataUtils.getInstance().getVehiclesBean4VehicleId(cardId);
                    if (vehicles != null) {
                        vehicleNo = vehicles.getPayChName();
                        plateNo = vehicles.getPlateNo();
                    }
                }
            }

            //激活失败埋点
            AppSdkInternalBuriedPointBean appSdkInternalBuriedPointBean =
                    new AppSdkInternalBuriedPointBean("101", "21407", "51001", errorMessage,
                            AppSdkEtcCacheDiskDataUtils.getInstance().getPlateNo(), "",
                            AppSdkEtcCacheDiskDataUtils.getInstance().getObuNo(), "", "", "");
            AppSdkEtcInternalBuriedPointUtils.getInstance().requestServerSaveEventInfo(appSdkInternalBuriedPointBean);

            //激活失败
            AppSdkEtcBuriedPointUtils.appSdkEtcDeviceActivate(false, "50000");

            activityAppSdkRegisterEtcActivationResultBinding.etclibraryImvActivationEtcResult.setImageResource(R.mipmap.svw_register_icon_obu_activation_fails);
            activityAppSdkRegisterEtcActivationResultBinding.etclibraryTvActivationEtcResult.setText("抱歉！ETC激活失败");
            // An empty errorMessage always gives the default network-error text, even when vehicle
            // data exists. Otherwise, with message "E", plate "P" and channel "V", the text is
            // "E\n(P,V)"; with no channel it is "E\n(P)".
            if (TextUtils.isEmpty(vehicleNo) && TextUtils.isEmpty(plateNo)) {
                //显示错误消息，如果没有显示默认的
                activityAppSdkRegisterEtcActivationResultBinding.tvGoSeeMore.setText(TextUtils.isEmpty(errorMessage) ? "网络通讯异常，请重试" : errorMessage);
            } else {
                //有车牌或支付渠道时显示出来
                if (TextUtils.isEmpty(vehicleNo)) {
                    activityAppSdkRegisterEtcActivationResultBinding.tvGoSeeMore.setText(TextUtils.isEmpty(errorMessage) ? "网络通讯异常，请重试" : (errorMessage + "\n(" + plateNo + ")"));
                } else {
                    activityAppSdkRegisterEtcActivationResultBinding.tvGoSeeMore.setText(TextUtils.isEmpty(errorMessage) ? "网络通讯异常，请重试" : (errorMessage + "\n(" + plateNo + "," + vehicleNo + ")"));
                }
            }

            // The retry button is shown and wired only on failure, so the success path has just
            // the next button.
            activityAppSdkRegisterEtcActivationResultBinding.btnResubmitToActivation.setText("重新激活");
            activityAppSdkRegisterEtcActivationResultBinding.btnResubmitToActivation.setVisibility(View.VISIBLE);
            activityAppSdkRegisterEtcActivationResultBinding.btnResubmitToActivation.setOnClickListener(this);
            activityAppSdkRegisterEtcActivationResultBinding.btnResubmitToActivation.setEnabled(true);
            activityAppSdkRegisterEtcActivationResultBinding.etclibraryBtnNext.setText("返回ETC首页");
        }
    }

    /**
     * On success every click goes home. On failure the view id separates going home from retrying.
     */
    @Override
    public void onViewClick(View view) {
        //成功
        if (success) {
            startActivity(new Intent(AppSdkRegisterEtcActivationResultActivity.this, AppSdkBaseFragmentActivity.class));
            AppSdkEtcActivityStackManager.getInstance().killAllActivity();
        } else {
            if (view.getId() == R.id.etclibrary_btn_next) {
                //返回ETC首页
                startActivity(new Intent(AppSdkRegisterEtcActivationResultActivity.this, AppSdkBaseFragmentActivity.class));
                AppSdkEtcActivityStackManager.getInstance().killAllActivity();
            } else if (view.getId() == R.id.btn_resubmit_to_activation) {
                //重新激活
                startActivity(new Intent(AppSdkRegisterEtcActivationResultActivity.this, AppSdkRegisterEtcActivationActivity.class));
                // Retrying finishes only this screen rather than the whole stack, so the
                // activation screen opens on top of the earlier flow.
                finish();
            }
        }
    }
}
