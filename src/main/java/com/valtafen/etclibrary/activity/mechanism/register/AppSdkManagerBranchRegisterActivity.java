/*
 * Form for registering a branch institution. The user types a branch name and picks an agent,
 * either from AppSdkManagerBranchSearchActivity (request code 0) or by ticking the box that makes
 * the current user the agent. checkInfo enables the register button only when the trimmed name is
 * non-empty and the agent TextView's tag is "Choose", and it runs after every text change,
 * checkbox toggle and agent pick. The button posts institutionrRegister or addNewInstitutionr
 * depending on the addNewBranch Intent extra, and both Fail and Success open
 * AppSdkManagerRegisterResultActivity. Hiding the keyboard clears the name field's focus, which
 * leaves the field read-only and ellipsized until it is focused again.
 */
package com.valtafen.etclibrary.activity.mechanism.register;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.method.TextKeyListener;
import android.view.LayoutInflater;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.blankj.utilcode.util.BarUtils;
import com.blankj.utilcode.util.KeyboardUtils;
import com.blankj.utilcode.util.TimeUtils;
import com.valtafen.etclibrary.R;
import com.valtafen.etclibrary.activity.base.AppSdkBaseActivity;
import com.valtafen.etclibrary.constant.AppSdkConstant;
import com.valtafen.etclibrary.constant.ServerInterfaceConstant;
import com.valtafen.etclibrary.databinding.ActivityAppSdkManagerBranchRegisterBinding;
import com.valtafen.etclibrary.entity.AppSdkMechaniseAgentEntity;
import com.valtafen.etclibrary.listener.RequestServerCallBack;
import com.valtafen.etclibrary.network.ServerRequest;
import com.valtafen.etclibrary.utils.AppSdkEtcActivityStackManager;
import com.valtafen.etclibrary.utils.AppSdkEtcCacheDiskDataUtils;
import com.valtafen.etclibrary.utils.SoftKeyBoardListener;

import java.lang.ref.WeakReference;
import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

import org.json.JSONObject;

public class AppSdkManagerBranchRegisterActivity extends AppSdkBaseActivity implements View.OnClickListener, TextWatcher, RequestServerCallBack, View.OnFocusChangeListener, SoftKeyBoardListener.OnSoftKeyBoardChangeListener {
    private ActivityAppSdkManagerBranchRegisterBinding activityAppSdkManagerBranchRegisterBinding;
    /**
     * Both submit methods set this to 1, and Success opens the result screen only for that value.
     */
    private int requestCode;
    /**
     * The agent returned by the search screen; its userId is read only when the self-agent box is
     * unchecked.
     */
    private AppSdkMechaniseAgentEntity appSdkMechaniseAgentEntity;
    /**
     * Mirrors the checkbox: true means the current user is the agent, and the chosen entity is
     * then ignored.
     */
    private boolean isChecked;
    /**
     * Bank code from the Intent extra "bankid". When it is null or empty, the register request
     * sends a fixed default code.
     */
    private String bankId;
    /**
     * Chooses which endpoint the register button calls, and is passed on to the result screen.
     */
    private boolean addNewBranch;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        activityAppSdkManagerBranchRegisterBinding = ActivityAppSdkManagerBranchRegisterBinding.inflate(LayoutInflater.from(this));
        setContentView(activityAppSdkManagerBranchRegisterBinding.getRoot());
        AppSdkEtcActivityStackManager.getInstance().addActivity(new WeakReference<>(this));
        // Listens for the keyboard showing and hiding; keyBoardHide uses this to drop focus from
        // the name field.
        SoftKeyBoardListener.setListener(this, AppSdkManagerBranchRegisterActivity.this);
        bankId = getIntent().getStringExtra("bankid");
        addNewBranch = getIntent().getBooleanExtra("addNewBranch", false);
        setStatusBarInfo();
        initListener();
    }

    @Override
    public void onFocusChange(View view, boolean b) {
        // On focus the field becomes editable: the ellipsis is removed, a plain key listener
        // without auto-capitalisation or auto-text is set, the cursor goes after the trimmed text
        // and the keyboard is shown. Example: for "Branch  " the cursor lands at index 6, before
        // the trailing spaces.
        if (b) {
            activityAppSdkManagerBranchRegisterBinding.etInputBranch.setEllipsize(null);
            activityAppSdkManagerBranchRegisterBinding.etInputBranch.setKeyListener(new TextKeyListener(TextKeyListener.Capitalize.NONE, false));
            activityAppSdkManagerBranchRegisterBinding.etInputBranch.setSelection(activityAppSdkManagerBranchRegisterBinding.etInputBranch.getText().toString().trim().length());
            KeyboardUtils.showSoftInput(this);
        } else {
            // On losing focus, long names are cut with an ellipsis, and the null key listener
            // stops key input, so the field accepts typing only while focused.
            activityAppSdkManagerBranchRegisterBinding.etInputBranch.setEllipsize(TextUtils.TruncateAt.END);
            activityAppSdkManagerBranchRegisterBinding.etInputBranch.setKeyListener(null);
        }
    }

    private void initListener() {
        activityAppSdkManagerBranchRegisterBinding.tvAgent.setOnClickListener(this);
        // The tags act as state: tvAgent is "Choose" once an agent is set, and the checkbox image
        // is "checked" or "unchecked". checkInfo and onViewClick compare these exact strings.
        activityAppSdkManagerBranchRegisterBinding.tvAgent.setTag("unChoose");
        activityAppSdkManagerBranchRegisterBinding.imgCheckBoxSetMineAgent.setOnClickListener(this);
        activityAppSdkManagerBranchRegisterBinding.tvCheckBoxSetMineAgent.setOnClickListener(this);
        activityAppSdkManagerBranchRegisterBinding.imgSearchAgent.setOnClickListener(this);
        activityAppSdkManagerBranchRegisterBinding.btnRegisterBranchEnterprise.setOnClickListener(this);
        activityAppSdkManagerBranchRegisterBinding.imgCheckBoxSetMineAgent.setTag("unchecked");
        activityAppSdkManagerBranchRegisterBinding.imgDeleteContent.setOnClickListener(this);
        activityAppSdkManagerBranchRegisterBinding.etInputBranch.addTextChangedListener(this);
        activityAppSdkManagerBranchRegisterBinding.etInputBranch.setOnFocusChangeListener(this);
    }

    private void setStatusBarInfo() {
        // topMargin 设为状态栏高度
        ConstraintLayout.LayoutParams layoutParams = (ConstraintLayout.LayoutParams) activityAppSdkManagerBranchRegisterBinding.etcTopBar.getLayoutParams();
        // Replaces the bar's top margin with the status bar height and reapplies the params so the
        // change takes effect.
        layoutParams.topMargin = BarUtils.getStatusBarHeight();
        activityAppSdkManagerBranchRegisterBinding.etcTopBar.setLayoutParams(layoutParams);
        activityAppSdkManagerBranchRegisterBinding.etcTopBar.getTitleButton().setText("注册分支机构");
        activityAppSdkManagerBranchRegisterBinding.etcTopBar.getLeftButton().setImageResource(R.mipmap.svw_icon_header_back);
        activityAppSdkManagerBranchRegisterBinding.etcTopBar.getLeftButton().setOnClickListener(this);
    }

    @Override
    public void onViewClick(View v) {
        if (v.getId() == R.id.leftButton) {
            finish();
        } else if (v.getId() == R.id.tv_agent || v.getId() == R.id.img_search_agent) {
            // Request code 0 must match the check in onActivityResult.
            Intent selectAgent = new Intent(AppSdkManagerBranchRegisterActivity.this, AppSdkManagerBranchSearchActivity.class);
            startActivityForResult(selectAgent, 0);
        } else if (v.getId() == R.id.img_check_box_set_mine_agent || v.getId() == R.id.tv_check_box_set_mine_agent) {
            // Toggles the self-agent box. Checking it marks an agent as chosen, disables the
            // search entry points and shows the current user's name followed by the mobile number.
            // Unchecking restores the prompt and the "unChoose" tag, so an agent picked earlier
            // must be picked again.
            if (activityAppSdkManagerBranchRegisterBinding.imgCheckBoxSetMineAgent.getTag().equals("unchecked")) {
                activityAppSdkManagerBranchRegisterBinding.imgCheckBoxSetMineAgent.setTag("checked");
                activityAppSdkManagerBranchRegisterBinding.tvAgent.setTag("Choose");
                isChecked = true;
                activityAppSdkManagerBranchRegisterBinding.imgCheckBoxSetMineAgent.setImageResource(R.mipmap.svw_icon_check_box_checked);
                activityAppSdkManagerBranchRegisterBinding.tvAgent.setClickable(false);
                activityAppSdkManagerBranchRegisterBinding.imgSearchAgent.setClickable(false);
                activityAppSdkManagerBranchRegisterBinding.tvAgent.setText((AppSdkEtcCacheDiskDataUtils.getInstance().getMechaniseUserInfo().getName() + AppSdkConstant.getMobile()));
            } else {
                activityAppSdkManagerBranchRegisterBinding.tvAgent.setTag("unChoose");
                activityAppSdkManagerBranchRegisterBinding.imgCheckBoxSetMineAgent.setTag("unchecked");
                isChecked = false;
                activityAppSdkManagerBranchRegisterBinding.imgCheckBoxSetMineAgent.setImageResource(R.mipmap.svw_icon_check_box_unchecked);
                activityAppSdkManagerBranchRegisterBinding.tvAgent.setClickable(true);
                activityAppSdkManagerBranchRegisterBinding.imgSearchAgent.setClickable(true);
                activityAppSdkManagerBranchRegisterBinding.tvAgent.setText("请选择代理人");
            }
            // Re-evaluates the register button after either toggle.
            checkInfo();
        } else if (v.getId() == R.id.btn_register_branch_enterprise) {
            if (addNewBranch) {
                addNewInstitutionr();
            } else {
                institutionrRegister();
            }
        } else if (v.getId() == R.id.img_delete_content) {
            activityAppSdkManagerBranchRegisterBinding.etInputBranch.setText("");
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a confirmed pick from the search screen is used; a cancelled pick leaves the
        // current agent as it is.
        if (resultCode == RESULT_OK && requestCode == 0) {
            // The picked agent arrives as a Parcelable under "agentContent".
            appSdkMechaniseAgentEntity = data.getParcelableExtra("agentContent");
            activityAppSdkManagerBranchRegisterBinding.tvAgent.setText((appSdkMechaniseAgentEntity.getUserName() + appSdkMechaniseAgentEntity.getPhone()));
            activityAppSdkManagerBranchRegisterBinding.tvAgent.setTag("Choose");
            checkInfo();
        }
    }

    /**
     * 分支机构注册
     */
    private void institutionrRegister() {
        requestCode = 1;
        String nonceStr = UUID.randomUUID().toString().replace("-", "").trim();
        long timeStampStr = TimeUtils.getNowMills() / 1000;
        Map<String, Object> map = new HashMap<>();
        // The company type, name and certificate number come from static fields in AppSdkConstant,
        // and the licence image id comes from the disk cache.
        map.put("certificateType", AppSdkConstant.companyManagerCertificatesType);
        map.put("institutionName", AppSdkConstant.companyName);
        map.put("certificateNo", AppSdkConstant.companyIdCardNumber);
        map.put("internalPicNo", AppSdkEtcCacheDiskDataUtils.getInstance().getBusinessLicense().getImgId());
        map.put("branchInstitutionName", activityAppSdkManagerBranchRegisterBinding.etInputBranch.getText().toString().trim());
        // Falls back to a fixed institution code when no bank id came with the Intent.
        map.put("signInstitutionNo", TextUtils.isEmpty(bankId) ? "ETC_ICBC" : bankId);
        // Sends the current user's id when the user acts as their own agent, and otherwise the
        // selected agent's userId; isAgent carries the same choice.
        map.put("id", isChecked ? AppSdkEtcCacheDiskDataUtils.getInstance().getMechaniseUserInfo().getId() : appSdkMechaniseAgentEntity.getUserId());
        map.put("isAgent", isChecked);
        map.put("IMEI", AppSdkConstant.getImei());
        ServerRequest serverRequest = new ServerRequest(new JSONObject(map), ServerInterfaceConstant.appSdkEnterpriseInstitutionrRegister, this, nonceStr, timeStampStr);
        serverRequest.setInterfaceCode(this);
        serverRequest.request4Post();
    }

    /**
     * 添加分支机构
     */
    private void addNewInstitutionr() {
        requestCode = 1;
        String nonceStr = UUID.randomUUID().toString().replace("-", "").trim();
        long timeStampStr = TimeUtils.getNowMills() / 1000;
        Map<String, Object> map = new HashMap<>();
        // Adding a branch to an existing institution needs only the institution number from the
        // cached user info, the branch name and the agent.
        map.put("institutionNo", AppSdkEtcCacheDiskDataUtils.getInstance().getMechaniseUserInfo().getInstitutionNo());
        map.put("branchInstitutionName", activityAppSdkManagerBranchRegisterBinding.etInputBranch.getText().toString().trim());
        map.put("id", isChecked ? AppSdkEtcCacheDiskDataUtils.getInstance().getMechaniseUserInfo().getId() : appSdkMechaniseAgentEntity.getUserId());
        map.put("isAgent", isChecked);
        ServerRequest serverRequest = new ServerRequest(new JSONObject(map), ServerInterfaceConstant.appSdkEnterpriseAddEmbranchment, this, nonceStr, timeStampStr);
        serverRequest.setInterfaceCode(this);
        serverRequest.request4Post();
    }

    @Override
    public void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence charSequence, int start, int before, int count) {
        checkInfo();
    }

    @Override
    public void afterTextChanged(Editable editable) {
    }

    /**
     * 检查输入情况
     */
    private void checkInfo() {
        // Both strings hold the same trimmed field text: one gates the button together with the
        // agent tag, and the other shows or hides the clear icon. Example: the name "A" with tag
        // "unChoose" shows the clear icon but keeps the button disabled.
        String branchNameInput = activityAppSdkManagerBranchRegisterBinding.etInputBranch.getText().toString().trim();
        String branchName = activityAppSdkManagerBranchRegisterBinding.etInputBranch.getText().toString().trim();
        String agentTag = (String) activityAppSdkManagerBranchRegisterBinding.tvAgent.getTag();
        if (!TextUtils.isEmpty(branchName) && "Choose".equals(agentTag)) {
            activityAppSdkManagerBranchRegisterBinding.btnRegisterBranchEnterprise.setEnabled(true);
        } else {
            activityAppSdkManagerBranchRegisterBinding.btnRegisterBranchEnterprise.setEnabled(false);
        }

        if (!TextUtils.isEmpty(branchNameInput)) {
            activityAppSdkManagerBranchRegisterBinding.imgDeleteContent.setVisibility(View.VISIBLE);
        } else {
            activityAppSdkManagerBranchRegisterBinding.imgDeleteContent.setVisibility(View.GONE);
        }
    }

    @Override
    public void Fail(int i, String s) {
        // A failure also opens the result screen, with success=false and the server message for
        // display.
        startActivity(new Intent(AppSdkManagerBranchRegisterActivity.this, AppSdkManagerRegisterResultActivity.class).putExtra("success", false).putExtra("addNewBranch", addNewBranch).putExtra("errorMessage", s));
    }

    @Override
    public void Success(String s) {
        // On success the result screen gets only the addNewBranch flag; no success extra is put.
        if (requestCode == 1) {
            startActivity(new Intent(AppSdkManagerBranchRegisterActivity.this, AppSdkManagerRegisterResultActivity.class).putExtra("addNewBranch", addNewBranch));
        }
    }

    @Override
    public void keyBoardShow(int i) {

    }

    @Override
    public void keyBoardHide(int i) {
        // Clearing focus runs onFocusChange(false), which ellipsizes the name and makes it
        // read-only again.
        activityAppSdkManagerBranchRegisterBinding.etInputBranch.clearFocus();
    }
}
