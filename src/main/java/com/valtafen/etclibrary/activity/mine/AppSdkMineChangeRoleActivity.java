/*
 * Reads the current role type, shows its name, and puts the other two role types on the two
 * buttons by stepping forward through the role table. A tap on either button writes that button's
 * role type to the "manager" preference and opens AppSdkBaseFragmentActivity. It then calls
 * killAllActivity on AppSdkEtcActivityStackManager, which this screen joins in onCreate.
 */
package com.valtafen.etclibrary.activity.mine;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.blankj.utilcode.util.BarUtils;
import com.blankj.utilcode.util.SPUtils;
import com.valtafen.etclibrary.R;
import com.valtafen.etclibrary.activity.base.AppSdkBaseActivity;
import com.valtafen.etclibrary.constant.AppSdkConstant;
import com.valtafen.etclibrary.databinding.ActivityAppSdkMineChangeRoleBinding;
import com.valtafen.etclibrary.fragment.AppSdkBaseFragmentActivity;
import com.valtafen.etclibrary.utils.AppSdkEtcActivityStackManager;

import java.lang.ref.WeakReference;

/**
 * Switches the enterprise role (SP "manager": 1 institution manager, 2 agent, 3 driver). The
 * current role is shown and each button offers one of the other two; choosing one reopens the
 * home screen in that role.
 */
public class AppSdkMineChangeRoleActivity extends AppSdkBaseActivity {
    /**
     * Parallel to ROLE_NAMES: index i holds the type whose name is ROLE_NAMES[i], and this order
     * decides which roles the buttons offer.
     */
    private static final String[] ROLE_TYPES = {"1", "2", "3"};
    private static final String[] ROLE_NAMES = {"机构管理者", "代理人", "司机"};

    private ActivityAppSdkMineChangeRoleBinding activityAppSdkMineChangeRoleBinding;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        activityAppSdkMineChangeRoleBinding = ActivityAppSdkMineChangeRoleBinding.inflate(LayoutInflater.from(this));
        setContentView(activityAppSdkMineChangeRoleBinding.getRoot());
        // Registering here lets killAllActivity close this screen too after a switch.
        AppSdkEtcActivityStackManager.getInstance().addActivity(new WeakReference<>(this));
        ViewGroup.MarginLayoutParams layoutParams = (ViewGroup.MarginLayoutParams) activityAppSdkMineChangeRoleBinding.etcTopBar.getLayoutParams();
        // Pushes the top bar down by the status bar's height.
        layoutParams.topMargin = BarUtils.getStatusBarHeight();
        activityAppSdkMineChangeRoleBinding.etcTopBar.setLayoutParams(layoutParams);
        activityAppSdkMineChangeRoleBinding.etcTopBar.getTitleButton().setText("切换角色");
        activityAppSdkMineChangeRoleBinding.etcTopBar.getLeftButton().setImageResource(R.mipmap.svw_icon_header_back);
        activityAppSdkMineChangeRoleBinding.etcTopBar.getLeftButton().setOnClickListener(this);

        String current = AppSdkConstant.getManagerType();
        // Stays 0 when the stored type matches none of the three, for example null, so an unknown
        // role shows as the first name; equals is called on the table entry, so a null current
        // value is allowed.
        int currentIndex = 0;
        for (int i = 0; i < ROLE_TYPES.length; i++) {
            if (ROLE_TYPES[i].equals(current)) {
                currentIndex = i;
            }
        }
        activityAppSdkMineChangeRoleBinding.tvCurrentRole.setText(ROLE_NAMES[currentIndex]);
        // Example: current type "3" gives index 2, so one = 0 (type "1") and two = 1 (type "2");
        // with three entries the two buttons always get the two roles other than the current one.
        int one = (currentIndex + 1) % ROLE_TYPES.length;
        int two = (currentIndex + 2) % ROLE_TYPES.length;
        activityAppSdkMineChangeRoleBinding.btnChangeRoleOne.setText("切换为" + ROLE_NAMES[one]);
        // The tag carries the role type that onViewClick stores.
        activityAppSdkMineChangeRoleBinding.btnChangeRoleOne.setTag(ROLE_TYPES[one]);
        activityAppSdkMineChangeRoleBinding.btnChangeRoleOne.setOnClickListener(this);
        activityAppSdkMineChangeRoleBinding.btnChangeRoleTwo.setText("切换为" + ROLE_NAMES[two]);
        activityAppSdkMineChangeRoleBinding.btnChangeRoleTwo.setTag(ROLE_TYPES[two]);
        activityAppSdkMineChangeRoleBinding.btnChangeRoleTwo.setOnClickListener(this);
    }

    @Override
    protected void onViewClick(View v) {
        if (v.getId() == R.id.leftButton) {
            finish();
        } else if (v.getId() == R.id.btn_change_role_one || v.getId() == R.id.btn_change_role_two) {
            // Stored before the home screen starts so that it opens in the new role.
            SPUtils.getInstance().put("manager", (String) v.getTag());
            startActivity(new Intent(this, AppSdkBaseFragmentActivity.class));
            AppSdkEtcActivityStackManager.getInstance().killAllActivity();
        }
    }
}
