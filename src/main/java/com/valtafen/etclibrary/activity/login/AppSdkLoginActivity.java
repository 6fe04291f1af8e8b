/*
 * Hosts a tabbed screen in which two instances of AppSdkLoginFragment, created with type 1 and
 * type 2 and tagged "login" and "register", share the fl_content container. Tapping a tab recolors
 * the tab labels and indicators, stores the chosen type in loginType and calls setChoiceFragment,
 * which hides one fragment and shows the other in a single transaction. When the activity is
 * recreated, existing fragments are found by tag and reused instead of being added again. The
 * activity also registers itself with AppSdkEtcActivityStackManager through a WeakReference.
 */
package com.valtafen.etclibrary.activity.login;

import android.graphics.Color;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.blankj.utilcode.util.BarUtils;
import com.valtafen.etclibrary.R;
import com.valtafen.etclibrary.activity.base.AppSdkBaseActivity;
import com.valtafen.etclibrary.databinding.ActivityAppSdkLoginBinding;
import com.valtafen.etclibrary.utils.AppSdkEtcActivityStackManager;

import java.lang.ref.WeakReference;

/**
 * 登陆或者注册界面
 */
public class AppSdkLoginActivity extends AppSdkBaseActivity {
    private ActivityAppSdkLoginBinding activityAppSdkLoginBinding;
    /**
     * Holds 1 for the login fragment and 2 for the register fragment; it starts at 1 to match the
     * fragment that initView leaves visible.
     */
    private int loginType = 1;//用来判断展示哪个碎片
    private FragmentManager fm;
    private AppSdkLoginFragment appSdkLoginFragment, appSdkRegisterFragment;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        activityAppSdkLoginBinding = ActivityAppSdkLoginBinding.inflate(LayoutInflater.from(this));
        setContentView(activityAppSdkLoginBinding.getRoot());
        // Stored as a WeakReference, so the stack manager does not by itself keep the activity
        // alive.
        AppSdkEtcActivityStackManager.getInstance().addActivity(new WeakReference<>(this));
        initView();
        initListener();
        setStatusBarInfo();
    }

    @Override
    protected void onViewClick(View view) {
        // Both back ids close the screen; listeners are set here only on ivBack and the two tabs.
        if (view.getId() == R.id.iv_back || view.getId() == R.id.etclibrary_btn_back) {
            finish();
        } else if (view.getId() == R.id.tv_login) {
            //点击的是登录
            activityAppSdkLoginBinding.tvLogin.setTextColor(getResources().getColor(R.color.app_sdk_global_color));
            activityAppSdkLoginBinding.indicatorLogin.setBackgroundColor(getResources().getColor(R.color.app_sdk_global_color));
            activityAppSdkLoginBinding.tvRegister.setTextColor(getResources().getColor(R.color.app_sdk_login_register_text_color_normal));
            activityAppSdkLoginBinding.indicatorRegister.setBackgroundColor(Color.TRANSPARENT);
            loginType = 1;
            setChoiceFragment();
        } else if (view.getId() == R.id.tv_register) {
            //点击的是注册
            activityAppSdkLoginBinding.tvRegister.setTextColor(getResources().getColor(R.color.app_sdk_global_color));
            activityAppSdkLoginBinding.indicatorRegister.setBackgroundColor(getResources().getColor(R.color.app_sdk_global_color));
            activityAppSdkLoginBinding.tvLogin.setTextColor(getResources().getColor(R.color.app_sdk_login_register_text_color_normal));
            activityAppSdkLoginBinding.indicatorLogin.setBackgroundColor(Color.TRANSPARENT);
            loginType = 2;
            setChoiceFragment();
        }
    }

    /**
     * 初始化界面
     */
    private void initView() {
        fm = getSupportFragmentManager();
        // Looks for fragments restored by the FragmentManager first; if both exist, they are
        // reused and no new transaction is committed.
        appSdkLoginFragment = (AppSdkLoginFragment) fm.findFragmentByTag("login");
        appSdkRegisterFragment = (AppSdkLoginFragment) fm.findFragmentByTag("register");
        if (appSdkLoginFragment != null && appSdkRegisterFragment != null) {
            return;
        }
        FragmentTransaction ft = fm.beginTransaction();
        appSdkLoginFragment = AppSdkLoginFragment.newInstance(1);
        appSdkRegisterFragment = AppSdkLoginFragment.newInstance(2);
        // Both fragments are added in one transaction with the register one hidden, so login is
        // shown first, matching loginType = 1.
        ft.add(activityAppSdkLoginBinding.flContent.getId(), appSdkLoginFragment, "login").add(activityAppSdkLoginBinding.flContent.getId(), appSdkRegisterFragment, "register").hide(appSdkRegisterFragment).commit();
    }

    /**
     * 设置状态栏
     */
    private void setStatusBarInfo() {
        LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) activityAppSdkLoginBinding.ivBack.getLayoutParams();
        // Assigned with =, so the status bar height replaces the layout's top margin rather than
        // adding to it.
        layoutParams.topMargin = BarUtils.getStatusBarHeight();
    }

    /**
     * 初始化界面事件
     */
    private void initListener() {
        activityAppSdkLoginBinding.ivBack.setOnClickListener(this);
        activityAppSdkLoginBinding.tvLogin.setOnClickListener(this);
        activityAppSdkLoginBinding.tvRegister.setOnClickListener(this);
    }


    /**
     * 设置碎片
     */
    private void setChoiceFragment() {
        // Hide and show go into one transaction, so a single commit swaps the visible fragment.
        FragmentTransaction ft = fm.beginTransaction();
        if (loginType == 1) {
            //设置需要隐藏的碎片
            hideFragment(ft, appSdkRegisterFragment);
            if (appSdkLoginFragment == null) {
                appSdkLoginFragment = AppSdkLoginFragment.newInstance(loginType);
                // Only reached if the field is null; the new instance is then added to fl_content
                // without a tag.
                ft.add(R.id.fl_content, appSdkLoginFragment);

            } else {
                ft.show(appSdkLoginFragment);
            }
        } else if (loginType == 2) {
            //设置需要隐藏的碎片
            hideFragment(ft, appSdkLoginFragment);
            if (appSdkRegisterFragment == null) {
                appSdkRegisterFragment = AppSdkLoginFragment.newInstance(loginType);
                ft.add(R.id.fl_content, appSdkRegisterFragment);
            } else {
                ft.show(appSdkRegisterFragment);
            }
        }
        ft.commit();
    }

    /**
     * 隐藏碎片
     *
     * @param ft       fragment事务
     * @param fragment 隐藏的碎片
     */
    private void hideFragment(FragmentTransaction ft, Fragment fragment) {
        // A null check, so callers can pass a fragment that has not been created yet.
        if (fragment != null) {
            ft.hide(fragment);
        }
    }


}
