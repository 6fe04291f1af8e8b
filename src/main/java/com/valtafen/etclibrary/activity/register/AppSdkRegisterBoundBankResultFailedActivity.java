/*
 * Shows why binding a bank card failed, using the errorMessage extra that the bound-bank page's
 * Fail handler passes in, and offers two exits. Rebinding only finishes this page, returning to
 * the activity beneath it, which is the bound-bank page that opened it. Going to the ETC centre
 * opens AppSdkBaseFragmentActivity and asks AppSdkEtcActivityStackManager to close its tracked
 * activities.
 */
package com.valtafen.etclibrary.activity.register;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import com.blankj.utilcode.util.BarUtils;
import com.valtafen.etclibrary.R;
import com.valtafen.etclibrary.activity.base.AppSdkBaseActivity;
import com.valtafen.etclibrary.databinding.ActivityAppSdkRegisterBoundBankResultBinding;
import com.valtafen.etclibrary.fragment.AppSdkBaseFragmentActivity;
import com.valtafen.etclibrary.utils.AppSdkEtcActivityStackManager;

import java.lang.ref.WeakReference;

/**
 * 绑定银行结果页
 * 失败
 */
public class AppSdkRegisterBoundBankResultFailedActivity extends AppSdkBaseActivity implements View.OnClickListener {

    private ActivityAppSdkRegisterBoundBankResultBinding activityAppSdkRegisterBoundBankResultBinding;
    private String errorMessage;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        activityAppSdkRegisterBoundBankResultBinding= ActivityAppSdkRegisterBoundBankResultBinding.inflate(LayoutInflater.from(this));
        setContentView(activityAppSdkRegisterBoundBankResultBinding.getRoot());
        // Registers this page so that killAllActivity also closes it.
        AppSdkEtcActivityStackManager.getInstance().addActivity(new WeakReference<>(this));
        errorMessage=getIntent().getStringExtra("errorMessage");
        initListener();
        setStatusBarInfo();
        // A missing extra yields null, which TextView shows as empty text.
        activityAppSdkRegisterBoundBankResultBinding.tvBoundErrorMessage.setText(errorMessage);
    }

    private void initListener() {
        activityAppSdkRegisterBoundBankResultBinding.btnRebindBankCard.setOnClickListener(this);
        activityAppSdkRegisterBoundBankResultBinding.btnGoEtcCenter.setOnClickListener(this);
        activityAppSdkRegisterBoundBankResultBinding.btnRebindBankCard.setEnabled(true);
    }

    private void setStatusBarInfo(){
        // The cast requires the top bar's parent to be a LinearLayout; the status-bar-height top
        // margin keeps the bar clear of the status bar.
        LinearLayout.LayoutParams layoutParams= (LinearLayout.LayoutParams) activityAppSdkRegisterBoundBankResultBinding.etclibraryTopbar.getLayoutParams();
        layoutParams.topMargin= BarUtils.getStatusBarHeight();
        activityAppSdkRegisterBoundBankResultBinding.etclibraryTopbar.setLayoutParams(layoutParams);
        activityAppSdkRegisterBoundBankResultBinding.etclibraryTopbar.getTitleButton().setText("绑定结果");
    }

    @Override
    public void onViewClick(View view) {
        if (view.getId()==R.id.btn_rebind_bank_card){
            // rebind
         finish();
        }else if (view.getId()==R.id.btn_go_etc_center){
            startActivity(new Intent(this, AppSdkBaseFragmentActivity.class));
            AppSdkEtcActivityStackManager.getInstance().killAllActivity();
        }
    }
}
