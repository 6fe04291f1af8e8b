/*
 * Lets the user choose the personal or the enterprise edition and saves the choice as "userType"
 * in preferences, "1" or "2", with personal selected and stored on creation. Each switch clears
 * the saved token. The next button reads the type back through AppSdkConstant.getUserType(): "2"
 * opens the enterprise role screen, and anything else goes straight to AppSdkBaseFragmentActivity.
 */
package com.valtafen.etclibrary.activity.base;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.blankj.utilcode.util.BarUtils;
import com.blankj.utilcode.util.SPUtils;
import com.valtafen.etclibrary.R;
import com.valtafen.etclibrary.constant.AppSdkConstant;
import com.valtafen.etclibrary.databinding.ActivityAppSdkRoleSelectionBinding;
import com.valtafen.etclibrary.fragment.AppSdkBaseFragmentActivity;

public class AppSdkRoleSelectionActivity extends AppSdkBaseActivity implements View.OnClickListener {

    private ActivityAppSdkRoleSelectionBinding activityAppSdkRoleSelectionBinding;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        activityAppSdkRoleSelectionBinding = ActivityAppSdkRoleSelectionBinding.inflate(LayoutInflater.from(this));
        setContentView(activityAppSdkRoleSelectionBinding.getRoot());
        activityAppSdkRoleSelectionBinding.rgRolePersonalEdition.setSelected(true);
        activityAppSdkRoleSelectionBinding.imgRolePersonalEdition.setImageResource(R.mipmap.svw_role_selected);
        // Saves the default so the next button still has a type if the user taps nothing.
        SPUtils.getInstance().put("userType", "1");
        initListener();
        setStatusBarInfo();
    }

    private void initListener() {
        activityAppSdkRoleSelectionBinding.rgRolePersonalEdition.setOnClickListener(this);
        activityAppSdkRoleSelectionBinding.rgRoleEnterpriseEdition.setOnClickListener(this);
        activityAppSdkRoleSelectionBinding.btnNext.setOnClickListener(this);
    }

    private void setStatusBarInfo() {
        ConstraintLayout.LayoutParams params = (ConstraintLayout.LayoutParams) activityAppSdkRoleSelectionBinding.etclibraryTopbar.getLayoutParams();
        params.topMargin = BarUtils.getStatusBarHeight();
        activityAppSdkRoleSelectionBinding.etclibraryTopbar.setLayoutParams(params);
        activityAppSdkRoleSelectionBinding.etclibraryTopbar.getTitleButton().setText("选择角色");
        activityAppSdkRoleSelectionBinding.etclibraryTopbar.getLeftButton().setImageResource(R.mipmap.svw_icon_header_back);
        activityAppSdkRoleSelectionBinding.etclibraryTopbar.getLeftButton().setOnClickListener(this);
    }

    @Override
    public void onViewClick(View v) {
        if (v.getId() == R.id.btn_next) {
            // Only the exact string "2" leads to the enterprise role step; "1" or any other value
            // opens the fragment screen.
            if (AppSdkConstant.getUserType().equals("2")) {
                startActivity(new Intent(this, AppSdkEnterpriseEditionRoleActivity.class));
            } else {
                startActivity(new Intent(this, AppSdkBaseFragmentActivity.class));
            }
        } else if (v.getId() == R.id.leftButton) {
            finish();
        } else if (v.getId() == R.id.rg_role_personal_edition) {
            // The two options act as a pair: selecting one sets its selected state and check image
            // and clears the other's, with image id 0 removing the check.
            activityAppSdkRoleSelectionBinding.rgRolePersonalEdition.setSelected(true);
            activityAppSdkRoleSelectionBinding.imgRolePersonalEdition.setImageResource(R.mipmap.svw_role_selected);
            activityAppSdkRoleSelectionBinding.rgRoleEnterpriseEdition.setSelected(false);
            activityAppSdkRoleSelectionBinding.imgRoleEnterpriseEdition.setImageResource(0);
            // The token is cleared whenever the edition is chosen, even if it is already selected,
            // so a token from the other edition cannot carry over.
            AppSdkConstant.clearToken();
            SPUtils.getInstance().put("userType", "1");
        } else if (v.getId() == R.id.rg_role_enterprise_edition) {
            activityAppSdkRoleSelectionBinding.rgRolePersonalEdition.setSelected(false);
            activityAppSdkRoleSelectionBinding.imgRolePersonalEdition.setImageResource(0);
            activityAppSdkRoleSelectionBinding.rgRoleEnterpriseEdition.setSelected(true);
            activityAppSdkRoleSelectionBinding.imgRoleEnterpriseEdition.setImageResource(R.mipmap.svw_role_selected);
            AppSdkConstant.clearToken();
            SPUtils.getInstance().put("userType", "2");
        }
    }
}
