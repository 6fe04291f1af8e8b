/*
 * Shows the result of an organisation or branch registration, driven by three intent extras:
 * success, errorMessage and addNewBranch. onCreate reads these extras before calling
 * setStatusBarInfo and initListener, because both branch on them to choose the title, icon, texts
 * and continue button. The continue button either finishes this screen or, after a failed
 * non-branch registration, asks the stack manager to close the registration screens by class. The
 * other button opens the fragment host and clears all tracked activities.
 */
package com.valtafen.etclibrary.activity.mechanism.register;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import com.blankj.utilcode.util.BarUtils;
import com.valtafen.etclibrary.R;
import com.valtafen.etclibrary.activity.base.AppSdkBaseActivity;
import com.valtafen.etclibrary.databinding.ActivityAppSdkManagerRegisterResultBinding;
import com.valtafen.etclibrary.fragment.AppSdkBaseFragmentActivity;
import com.valtafen.etclibrary.utils.AppSdkEtcActivityStackManager;

import java.lang.ref.WeakReference;

public class AppSdkManagerRegisterResultActivity extends AppSdkBaseActivity implements View.OnClickListener {
    private ActivityAppSdkManagerRegisterResultBinding activityAppSdkManagerRegisterResultBinding;
    private boolean success;
    private String errorMessage;
    private boolean addNewBranch;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        activityAppSdkManagerRegisterResultBinding=ActivityAppSdkManagerRegisterResultBinding.inflate(LayoutInflater.from(this));
        setContentView(activityAppSdkManagerRegisterResultBinding.getRoot());
        AppSdkEtcActivityStackManager.getInstance().addActivity(new WeakReference<>(this));
        // A missing extra reads as success, so callers must pass false explicitly to get the
        // failure layout.
        success=getIntent().getBooleanExtra("success",true);
        // Can be null when not supplied; it is only shown on the failure path.
        errorMessage=getIntent().getStringExtra("errorMessage");
        // Defaults to false, which selects the plain organisation texts and hides the continue
        // button on success.
        addNewBranch=getIntent().getBooleanExtra("addNewBranch",false);
        setStatusBarInfo();
        initListener();
    }


    private void setStatusBarInfo() {
        // The cast assumes a LinearLayout parent; the new margin only takes effect through
        // setLayoutParams below, after the title is chosen.
        LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) activityAppSdkManagerRegisterResultBinding.etcTopBar.getLayoutParams();
        layoutParams.topMargin = BarUtils.getStatusBarHeight();
        if(addNewBranch){
            activityAppSdkManagerRegisterResultBinding.etcTopBar.getTitleButton().setText("注册分支机构");
        }else{
            activityAppSdkManagerRegisterResultBinding.etcTopBar.getTitleButton().setText("注册机构");
        }
        activityAppSdkManagerRegisterResultBinding.etcTopBar.setLayoutParams(layoutParams);


    }

    private void initListener() {
        if (success) {
            if(addNewBranch){
                activityAppSdkManagerRegisterResultBinding.btnContinue.setText("继续注册");
                activityAppSdkManagerRegisterResultBinding.tvRegisterEnterpriseResultSubtitle.setText("恭喜，分支机构注册成功！");
            }else{
                // After a plain registration succeeds there is nothing to continue, so only the
                // go-to-centre button remains usable.
                activityAppSdkManagerRegisterResultBinding.btnContinue.setVisibility(View.GONE);
                activityAppSdkManagerRegisterResultBinding.tvRegisterEnterpriseResultSubtitle.setText("恭喜，机构注册成功！");
            }

            activityAppSdkManagerRegisterResultBinding.imgRegisterEnterpriseResult.setImageResource(R.mipmap.svw_sell_icon_vehicle_success);

            activityAppSdkManagerRegisterResultBinding.tvRegisterEnterpriseResultTitle.setText( "注册成功");
        } else {
            // On failure the continue button becomes a retry label and the subtitle shows the
            // server's errorMessage.
            activityAppSdkManagerRegisterResultBinding.btnContinue.setText("重新填写");
            activityAppSdkManagerRegisterResultBinding.imgRegisterEnterpriseResult.setImageResource(R.mipmap.svw_sell_icon_vehicle_failed);
            activityAppSdkManagerRegisterResultBinding.tvRegisterEnterpriseResultTitle.setText("审核未通过");
            activityAppSdkManagerRegisterResultBinding.tvRegisterEnterpriseResultSubtitle.setText(errorMessage);
        }
        activityAppSdkManagerRegisterResultBinding.btnContinue.setOnClickListener(this);
        activityAppSdkManagerRegisterResultBinding.btnGoEtcCenter.setOnClickListener(this);
    }

    @Override
    public void onViewClick(View v) {
        if (v.getId() == R.id.btn_continue) {
            // After a success, and after a failed branch registration, continue just closes this
            // screen.
            if(success){
                finish();
            }else {//注册失败
                if(addNewBranch){
                    finish();
                }else{
                    // Asks the stack manager to close this screen and then the branch form, bank
                    // list and payment type screens by class.
                    AppSdkEtcActivityStackManager.getInstance().killActivity(AppSdkManagerRegisterResultActivity.class);
                    AppSdkEtcActivityStackManager.getInstance().killActivity(AppSdkManagerBranchRegisterActivity.class);
                    AppSdkEtcActivityStackManager.getInstance().killActivity(AppSdkManagerSelectBankListActivity.class);
                    AppSdkEtcActivityStackManager.getInstance().killActivity(AppSdkManagerRegisterPayTypeActivity.class);
                }
            }
        } else if (v.getId() == R.id.btn_go_etc_center) {
            // Starts the fragment host first, then asks the stack manager to close every activity
            // it tracks.
            startActivity(new Intent(this, AppSdkBaseFragmentActivity.class));
            AppSdkEtcActivityStackManager.getInstance().killAllActivity();
        }
    }

}
