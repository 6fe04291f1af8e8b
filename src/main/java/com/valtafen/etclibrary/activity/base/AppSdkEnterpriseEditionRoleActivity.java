/*
 * Shows the enterprise role screen and, in the background, checks whether this app's account may
 * sign in. onCreate asks for the phone-state permission, and either outcome sends the
 * authorization query. A "true" answer sends the register-or-login request directly, and "false"
 * opens a consent dialog whose confirm button sends it. A successful register-or-login response is
 * stored as the token. The shared requestCode field tells Success which of the two requests
 * answered. Role taps store "1", "2" or "3" under the "manager" preference, and onResume redraws
 * the highlight from AppSdkConstant.getManagerType().
 */
package com.valtafen.etclibrary.activity.base;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.blankj.utilcode.util.BarUtils;
import com.blankj.utilcode.util.PermissionUtils;
import com.blankj.utilcode.util.SPUtils;
import com.blankj.utilcode.util.TimeUtils;
import com.blankj.utilcode.util.UtilsTransActivity;
import com.valtafen.etclibrary.R;
import com.valtafen.etclibrary.activity.web.AppSdkWebViewActivity;
import com.valtafen.etclibrary.constant.AppSdkConstant;
import com.valtafen.etclibrary.constant.ServerInterfaceConstant;
import com.valtafen.etclibrary.databinding.ActivityAppSdkEnterpriseEditionRoleBinding;
import com.valtafen.etclibrary.fragment.AppSdkBaseFragmentActivity;
import com.valtafen.etclibrary.listener.RequestServerCallBack;
import com.valtafen.etclibrary.network.ServerRequest;
import com.valtafen.etclibrary.utils.AppSdkEtcDialogHelper;
import com.valtafen.etclibrary.utils.RequestServerDialog;
import com.valtafen.etclibrary.widgetview.AppSdkEtcCustomAlertDialogCopy;

import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

import org.json.JSONObject;

/**
 * 类描述: 用来判断是否授权登录的页面
 *
 */
public class AppSdkEnterpriseEditionRoleActivity extends AppSdkBaseActivity implements View.OnClickListener, RequestServerCallBack, Handler.Callback {
    private ActivityAppSdkEnterpriseEditionRoleBinding activityAppSdkEnterpriseEditionRoleBinding;
    /**
     * Kept so the confirm handler can dismiss the dialog and onDestroy can close it if it is still
     * showing.
     */
    private AppSdkEtcCustomAlertDialogCopy appSdkEtcCustomAlertDialogCopy;
    /**
     * Passed to RequestServerDialog for server errors; handleMessage finishes this activity on any
     * message it receives.
     */
    private Handler handler;
    /**
     * 1 means the authorization query was sent last and 2 means register-or-login; each request
     * method sets it just before posting.
     */
    private int requestCode;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        activityAppSdkEnterpriseEditionRoleBinding = ActivityAppSdkEnterpriseEditionRoleBinding.inflate(LayoutInflater.from(this));
        setContentView(activityAppSdkEnterpriseEditionRoleBinding.getRoot());
        activityAppSdkEnterpriseEditionRoleBinding.tvInstitutionalManager.setSelected(true);
        activityAppSdkEnterpriseEditionRoleBinding.imgInstitutionalManager.setImageResource(R.mipmap.svw_role_selected);
        handler = new Handler(this);
        // Stores the manager role as the default, matching the highlight set just above.
        SPUtils.getInstance().put("manager", "1");
        initListener();
        setStatusBarInfo();
    }

    private void initListener() {
        activityAppSdkEnterpriseEditionRoleBinding.tvInstitutionalManager.setOnClickListener(this);
        activityAppSdkEnterpriseEditionRoleBinding.tvAgent.setOnClickListener(this);
        activityAppSdkEnterpriseEditionRoleBinding.tvDriver.setOnClickListener(this);
        activityAppSdkEnterpriseEditionRoleBinding.btnNext.setOnClickListener(this);
        // The permission request runs at the end of listener setup, so the server flow starts as
        // soon as the screen is created.
        getPhoneStats();
    }

    private void getPhoneStats() {
        // Both the granted and the denied callback call authUserInfo, so refusing the permission
        // does not block sign-in; the rationale dialog only explains the request first.
        PermissionUtils.permission("android.permission.READ_PHONE_STATE").rationale(new PermissionUtils.OnRationaleListener() {
            @Override
            public void rationale(UtilsTransActivity activity, ShouldRequest shouldRequest) {
                AppSdkEtcDialogHelper.showRationaleDialog(shouldRequest);
            }
        }).callback(new PermissionUtils.FullCallback() {
            @Override
            public void onGranted(List<String> permissionsGranted) {
                authUserInfo();
            }

            @Override
            public void onDenied(List<String> permissionsDeniedForever, List<String> permissionsDenied) {
                authUserInfo();
            }
        }).request();
    }

    private void authUserInfo() {
        requestCode = 1;
        String ServerURL = ServerInterfaceConstant.appSdkEnterpriseAuthor;
        JSONObject jsonObject = null;
        // Request number: a random UUID with its dashes removed, giving 32 hexadecimal characters.
        String oderNo = UUID.randomUUID().toString().replace("-", "").trim();
        // Seconds since the epoch; for example, 1700000000123 ms becomes 1700000000.
        long timestamp = TimeUtils.getNowMills() / 1000L;

        Map<String, Object> map = new HashMap<>();
        map.put("phoneNum", AppSdkConstant.getMobile());
        map.put("authNo", AppSdkConstant.getId());
        jsonObject = new JSONObject(map);
        ServerRequest serverRequest = new ServerRequest(jsonObject, ServerURL, this, oderNo, timestamp);
        serverRequest.setInterfaceCode(AppSdkEnterpriseEditionRoleActivity.this);
        serverRequest.request4Post();
    }

    private void userRegisterOrLogin(boolean agreed) {
        requestCode = 2;
        String ServerURL = ServerInterfaceConstant.appSdkEnterpriseUserGrantRegister;
        String oderNo = UUID.randomUUID().toString().replace("-", "").trim();
        JSONObject jsonObject = null;
        long timestamp = TimeUtils.getNowMills() / 1000L;
        Map<String, Object> map = new HashMap<>();
        map.put("phoneNum", AppSdkConstant.getMobile());
        map.put("authNo", AppSdkConstant.getId());
        map.put("IMEI", AppSdkConstant.getImei());
        // The server receives 0 when the user agreed and 1 otherwise; for example, an unchecked
        // consent box sends agreeFlag 1.
        map.put("agreeFlag", agreed == true ? 0 : 1);
        jsonObject = new JSONObject(map);
        ServerRequest serverRequest = new ServerRequest(jsonObject, ServerURL, this, oderNo, timestamp);
        serverRequest.setInterfaceCode(AppSdkEnterpriseEditionRoleActivity.this);
        serverRequest.request4Post();
    }

    /**
     * 用户授权弹窗
     */
    private void showAuthorizationDialog() {
        // A new dialog is built on each call, replacing the reference to any earlier one.
        appSdkEtcCustomAlertDialogCopy = new AppSdkEtcCustomAlertDialogCopy(this);
        appSdkEtcCustomAlertDialogCopy.setTitle("用户授权");
        appSdkEtcCustomAlertDialogCopy.setMessage("您是否授权使用当前APP账号\n登录ETC中心");
        appSdkEtcCustomAlertDialogCopy.setShowAuthorizationLayout(true);
        // The dialog cannot be dismissed with the back key or an outside tap, so the user has to
        // press agree or disagree.
        appSdkEtcCustomAlertDialogCopy.setCancelable(false); // 是否支持返回键取消
        appSdkEtcCustomAlertDialogCopy.setClickPrivacyListener(new AppSdkEtcCustomAlertDialogCopy.clickPrivacyListener() {
            @Override
            public void clickPrivacy() {
                startActivity(new Intent(AppSdkEnterpriseEditionRoleActivity.this, AppSdkWebViewActivity.class).putExtra("url", ServerInterfaceConstant.appSdkUserAgreement).putExtra("title", "用户协议"));
            }
        });
        appSdkEtcCustomAlertDialogCopy.setCanceledOnTouchOutside(false); // 是否支持点击屏幕外取消
        appSdkEtcCustomAlertDialogCopy.setConfirmClickListener("同意", new AppSdkEtcCustomAlertDialogCopy.confirmClickListener() {
            @Override
            public void confirmClick(boolean isChecked) {
                // The request goes out whether or not the box is ticked, but the dialog closes
                // only when it is ticked; otherwise it stays open for another try.
                userRegisterOrLogin(isChecked);
                if (isChecked) {
                    appSdkEtcCustomAlertDialogCopy.dismiss();
                }
            }
        });
        appSdkEtcCustomAlertDialogCopy.setNoOnclickListener("不同意", new AppSdkEtcCustomAlertDialogCopy.onNoOnclickListener() {
            @Override
            public void onNoClick() {
                // Declining closes the whole screen, not just the dialog.
                finish();
            }
        });
        appSdkEtcCustomAlertDialogCopy.show();
    }


    @Override
    protected void onResume() {
        super.onResume();
        // Values "1", "2" and "3" select the manager, agent and driver rows; any other value
        // leaves the views as they are.
        switch (AppSdkConstant.getManagerType()) {
            case "1":
                managerTypeOne(true, R.mipmap.svw_role_selected, false, 0, false, 0);
                break;
            case "2":
                managerTypeOne(false, 0, true, R.mipmap.svw_role_selected, false, 0);
                break;
            case "3":
                managerTypeOne(false, 0, false, 0, true, R.mipmap.svw_role_selected);
                break;
            default:
                break;
        }
    }

    /**
     * Sets the three rows at once so exactly the chosen one looks selected; an image id of 0
     * clears that row's check image. Example: managerTypeOne(false, 0, true, id, false, 0)
     * highlights only the agent row.
     */
    private void managerTypeOne(boolean selected, int drawable, boolean selected1, int drawable1, boolean selected2, int drawable2) {
        activityAppSdkEnterpriseEditionRoleBinding.tvInstitutionalManager.setSelected(selected);
        activityAppSdkEnterpriseEditionRoleBinding.imgInstitutionalManager.setImageResource(drawable);
        activityAppSdkEnterpriseEditionRoleBinding.tvAgent.setSelected(selected1);
        activityAppSdkEnterpriseEditionRoleBinding.imgAgent.setImageResource(drawable1);
        activityAppSdkEnterpriseEditionRoleBinding.tvDriver.setSelected(selected2);
        activityAppSdkEnterpriseEditionRoleBinding.imgDriver.setImageResource(drawable2);
    }

    private void setStatusBarInfo() {
        ConstraintLayout.LayoutParams params = (ConstraintLayout.LayoutParams) activityAppSdkEnterpriseEditionRoleBinding.etclibraryTopbar.getLayoutParams();
        // Pushes the top bar below the status bar.
        params.topMargin = BarUtils.getStatusBarHeight();
        activityAppSdkEnterpriseEditionRoleBinding.etclibraryTopbar.setLayoutParams(params);
        activityAppSdkEnterpriseEditionRoleBinding.etclibraryTopbar.getTitleButton().setText("选择角色");
        activityAppSdkEnterpriseEditionRoleBinding.etclibraryTopbar.getLeftButton().setImageResource(R.mipmap.svw_icon_header_back);
        activityAppSdkEnterpriseEditionRoleBinding.etclibraryTopbar.getLeftButton().setOnClickListener(this);
    }

    @Override
    public void onViewClick(View v) {
        if (v.getId() == R.id.tv_institutional_manager) {
            managerTypeOne(true, R.mipmap.svw_role_selected, false, 0, false, 0);
            // Each role tap updates both the highlight and the stored "manager" value, so onResume
            // shows the same choice after returning to this screen.
            SPUtils.getInstance().put("manager", "1");
        } else if (v.getId() == R.id.tv_agent) {
            managerTypeOne(false, 0, true, R.mipmap.svw_role_selected, false, 0);
            SPUtils.getInstance().put("manager", "2");
        } else if (v.getId() == R.id.tv_driver) {
            managerTypeOne(false, 0, false, 0, true, R.mipmap.svw_role_selected);
            SPUtils.getInstance().put("manager", "3");
        } else if (v.getId() == R.id.btn_next) {
            // Opens the next screen straight away; it does not wait for the token request to
            // finish.
            startActivity(new Intent(this, AppSdkBaseFragmentActivity.class));
        } else if (v.getId() == R.id.leftButton) {
            finish();
        }
    }

    @Override
    public void Fail(int errorCode, String data) {
        // For error codes 0 and 500 the message dialog cannot be closed by an outside tap and is
        // given the handler, whose message finishes this screen; other codes show a plain
        // auto-dismissing message.
        if (errorCode == 0 || errorCode == 500) {
            RequestServerDialog.getInstance().setClickToastOutside(false).setHandler(handler).showCustomAutoDismissDialog(data, this);
        } else {
            RequestServerDialog.getInstance().showCustomAutoDismissDialog(data, this);
        }
    }

    @Override
    public void Success(String data) {
        // Success is routed by the last request sent: for request 1 the body is compared with the
        // literal strings "true" and "false", and any other text does nothing.
        switch (requestCode) {
            case 1:
                switch (data) {
                    case "true":
                        userRegisterOrLogin(true);
                        break;
                    case "false":
                        showAuthorizationDialog();
                        break;
                }
                break;
            case 2:
                // For the register-or-login request, the whole response body is saved as the
                // token.
                AppSdkConstant.saveToken(data);
                break;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (appSdkEtcCustomAlertDialogCopy != null) {
            appSdkEtcCustomAlertDialogCopy.dismiss();
            appSdkEtcCustomAlertDialogCopy = null;
        }
        // RequestServerDialog is a shared instance, so its touch-outside flag is reset and the
        // handler removed; otherwise later screens would keep this screen's settings.
        RequestServerDialog.getInstance().setClickToastOutside(true);
        RequestServerDialog.getInstance().setHandler(null);
        handler = null;
    }

    @Override
    public boolean handleMessage(@NonNull Message msg) {
        // Any message finishes the activity; returning false lets the handler run its own handling
        // as well.
        finish();
        return false;
    }
}
