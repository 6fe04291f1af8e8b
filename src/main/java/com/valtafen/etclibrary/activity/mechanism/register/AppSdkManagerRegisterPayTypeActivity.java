/*
 * Lets the user pick one of two payment types, with type 1 preselected, and sends the user on to
 * the next step based on that choice. onCreate inflates the binding and registers the activity
 * with the stack manager. It then sets the initial selection before wiring the top bar and the
 * click listeners. Each option's click keeps selectType, its selected state and its check icon in
 * step. The next button reads selectType and either shows a dialog leading to branch registration
 * or opens the bank list screen.
 */
package com.valtafen.etclibrary.activity.mechanism.register;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.blankj.utilcode.util.BarUtils;
import com.valtafen.etclibrary.R;
import com.valtafen.etclibrary.activity.base.AppSdkBaseActivity;
import com.valtafen.etclibrary.databinding.ActivityAppSdkManagerRegisterPayTypeBinding;
import com.valtafen.etclibrary.utils.AppSdkEtcActivityStackManager;
import com.valtafen.etclibrary.widgetview.AppSdkEtcCustomAlertDialogCopy;

import java.lang.ref.WeakReference;

public class AppSdkManagerRegisterPayTypeActivity extends AppSdkBaseActivity implements View.OnClickListener {
    private ActivityAppSdkManagerRegisterPayTypeBinding activityAppSdkManagerRegisterPayTypeBinding;
    /**
     * Current choice: 1 for the option behind tvEtcPayment, 2 for tvBankPayment; any value other
     * than 1 takes the bank list branch in onViewClick.
     */
    private int selectType;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        activityAppSdkManagerRegisterPayTypeBinding=ActivityAppSdkManagerRegisterPayTypeBinding.inflate(LayoutInflater.from(this));
        setContentView(activityAppSdkManagerRegisterPayTypeBinding.getRoot());
        // Registered as a weak reference so the result screen can later close this activity by
        // class without the manager keeping it alive.
        AppSdkEtcActivityStackManager.getInstance().addActivity(new WeakReference<>(this));
        // Initial state matches the tv_etc_payment branch of onViewClick, so pressing next without
        // touching either option takes the type 1 path.
        activityAppSdkManagerRegisterPayTypeBinding.tvEtcPayment.setSelected(true);
        activityAppSdkManagerRegisterPayTypeBinding.imgEtcPayment.setImageResource(R.mipmap.svw_role_selected);
        selectType=1;
        setStatusBarInfo();
        initView();
    }

    private void initView() {
        activityAppSdkManagerRegisterPayTypeBinding.btnNext.setOnClickListener(this);
        activityAppSdkManagerRegisterPayTypeBinding.tvBankPayment.setOnClickListener(this);
        activityAppSdkManagerRegisterPayTypeBinding.tvEtcPayment.setOnClickListener(this);
    }

    private void setStatusBarInfo() {
        ConstraintLayout.LayoutParams layoutParams = (ConstraintLayout.LayoutParams) activityAppSdkManagerRegisterPayTypeBinding.etclibraryTopbar.getLayoutParams();
        // Pushes the top bar down by the status bar height; the cast assumes a ConstraintLayout
        // parent and throws ClassCastException otherwise.
        layoutParams.topMargin = BarUtils.getStatusBarHeight();
        activityAppSdkManagerRegisterPayTypeBinding.etclibraryTopbar.setLayoutParams(layoutParams);
        activityAppSdkManagerRegisterPayTypeBinding.etclibraryTopbar.getTitleButton().setText("扣款方式");
        activityAppSdkManagerRegisterPayTypeBinding.etclibraryTopbar.getLeftButton().setImageResource(R.mipmap.svw_icon_header_back);
        activityAppSdkManagerRegisterPayTypeBinding.etclibraryTopbar.getLeftButton().setOnClickListener(this);
    }

    @Override
    public void onViewClick(View v) {
        if (v.getId() == R.id.leftButton) {
            finish();
        } else if (v.getId() == R.id.btn_next) {
            // Type 1 shows a confirmation dialog instead of navigating straight away; every other
            // value opens bank selection.
            if(selectType==1){
                showEtcRechargeDialog();
            }else {
                startActivity(new Intent(this, AppSdkManagerSelectBankListActivity.class));
            }
        } else if (v.getId() == R.id.tv_etc_payment) {
            activityAppSdkManagerRegisterPayTypeBinding.tvEtcPayment.setSelected(true);
            activityAppSdkManagerRegisterPayTypeBinding.imgEtcPayment.setImageResource(R.mipmap.svw_role_selected);
            activityAppSdkManagerRegisterPayTypeBinding.tvBankPayment.setSelected(false);
            // Resource id 0 clears the image, so only the chosen option shows the check icon.
            activityAppSdkManagerRegisterPayTypeBinding.imgBankPayment.setImageResource(0);
            selectType=1;
        } else if (v.getId() == R.id.tv_bank_payment) {
            activityAppSdkManagerRegisterPayTypeBinding.tvEtcPayment.setSelected(false);
            activityAppSdkManagerRegisterPayTypeBinding.imgEtcPayment.setImageResource(0);
            activityAppSdkManagerRegisterPayTypeBinding.tvBankPayment.setSelected(true);
            activityAppSdkManagerRegisterPayTypeBinding.imgBankPayment.setImageResource(R.mipmap.svw_role_selected);
            selectType=2;
        }
    }

    private void showEtcRechargeDialog() {
        AppSdkEtcCustomAlertDialogCopy appSdkEtcCustomAlertDialogCopy = new AppSdkEtcCustomAlertDialogCopy(this);
        appSdkEtcCustomAlertDialogCopy.setTitle("提示");
        appSdkEtcCustomAlertDialogCopy.setMessage("ETC账户充值成功！");
        appSdkEtcCustomAlertDialogCopy.setSingleButton(false);
        appSdkEtcCustomAlertDialogCopy.setYesOnclickListener("我知道了", new AppSdkEtcCustomAlertDialogCopy.onYesOnclickListener() {
            @Override
            public void onYesClick() {
                // The next screen is started before the dialog is dismissed; this activity is not
                // finished and stays beneath it.
                startActivity(new Intent(AppSdkManagerRegisterPayTypeActivity.this,AppSdkManagerBranchRegisterActivity.class));
                appSdkEtcCustomAlertDialogCopy.dismiss();
            }
        });
        appSdkEtcCustomAlertDialogCopy.show();
    }
}
