/*
 * Runs the first step of a password reset. The user enters a phone number and asks for an SMS
 * code, then types the code, and the activity posts a check to the server. If the check succeeds,
 * it opens the new-password screen with the checked number and closes itself. Two text watchers
 * re-check both fields on every edit; they enable the next button only when both fields are filled
 * and switch fonts between the empty and filled states. Both server calls share one pair of
 * callbacks, so requestCode, set just before each post, tells Success and Fail which request was
 * sent last. smsSending holds back a code check while an SMS send is still waiting for its answer.
 */
package com.valtafen.etclibrary.activity.login;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import com.blankj.utilcode.util.BarUtils;
import com.blankj.utilcode.util.RegexUtils;
import com.blankj.utilcode.util.TimeUtils;
import com.valtafen.etclibrary.R;
import com.valtafen.etclibrary.activity.base.AppSdkBaseActivity;
import com.valtafen.etclibrary.constant.ServerInterfaceConstant;
import com.valtafen.etclibrary.databinding.ActivityAppSdkLoginForgetPasswordVerifyBinding;
import com.valtafen.etclibrary.listener.RequestServerCallBack;
import com.valtafen.etclibrary.network.ServerRequest;
import com.valtafen.etclibrary.utils.AppSdkEtcActivityStackManager;
import com.valtafen.etclibrary.utils.AppSdkEtcCustomUtils;
import com.valtafen.etclibrary.utils.AppSdkEtcFontsUtils;
import com.valtafen.etclibrary.utils.RequestServerDialog;
import com.valtafen.etclibrary.utils.TextWatcherUtils;
import com.valtafen.etclibrary.utils.TimeCountDown;

import java.lang.ref.WeakReference;
import java.util.HashMap;
import java.util.UUID;

import org.json.JSONObject;

/**
 * Acts as the click listener for its own views and as the callback passed to each ServerRequest it
 * builds.
 */
public class AppSdkLoginForgetPasswordVerifyActivity extends AppSdkBaseActivity implements RequestServerCallBack {

    private ActivityAppSdkLoginForgetPasswordVerifyBinding activityAppSdkLoginForgetPasswordVerifyBinding;
    /**
     * qihei is applied to a field while it is empty and vw once it has text.
     */
    private Typeface qihei, vw;
    /**
     * Bound to the get-code text view and started only after the server confirms an SMS send.
     */
    private TimeCountDown timeCountDown;
    /**
     * Overwritten by each post, so it names the request sent most recently, not necessarily the
     * one now answering.
     */
    private int requestCode; //1:发送短信,2:校验验证码
    /**
     * True while an SMS send request has not yet answered; no code check is sent meanwhile.
     */
    private boolean smsSending;
    /**
     * The phone number sent with the latest code check.
     */
    private String checkedPhone;
    /**
     * Holds the arguments of the phone field's latest onTextChanged, because afterTextChanged
     * receives only the Editable but the formatter needs the edit position.
     */
    private int start = 0, before = 0, count = 0;

    private TextWatcher phoneWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            // Qualified with the outer class because the callback parameters shadow these fields.
            AppSdkLoginForgetPasswordVerifyActivity.this.start = start;
            AppSdkLoginForgetPasswordVerifyActivity.this.count = count;
            AppSdkLoginForgetPasswordVerifyActivity.this.before = before;
        }

        @Override
        public void afterTextChanged(Editable s) {
            // Passes the edit range and this watcher to the shared phone-number formatter. The
            // validity check runs afterwards, so it sees the text as the formatter leaves it.
            TextWatcherUtils.getInstance().MobilePhoneNumberWatcher(s, start, before, count, 0, activityAppSdkLoginForgetPasswordVerifyBinding.etInputForgetPhoneNumber, this);
            checkInputInfo();
        }
    };
    private TextWatcher smsCodeWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {

        }

        @Override
        public void afterTextChanged(Editable s) {
            // Any change to the code field re-evaluates both fields, because the button depends on
            // both.
            checkInputInfo();
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        activityAppSdkLoginForgetPasswordVerifyBinding = ActivityAppSdkLoginForgetPasswordVerifyBinding.inflate(LayoutInflater.from(this));
        setContentView(activityAppSdkLoginForgetPasswordVerifyBinding.getRoot());
        // Held through a WeakReference, so registering with the stack manager does not by itself
        // keep the activity alive.
        AppSdkEtcActivityStackManager.getInstance().addActivity(new WeakReference<>(this));
        qihei = AppSdkEtcFontsUtils.getInstance().getFontsTypeFace60s();
        vw = AppSdkEtcFontsUtils.getInstance().getFontsTypeFaceVwRegular();
        setStatusBarInfo();
        initView();

    }

    private void initView() {

        // A total of 60 * 1000 ms with 1000 ms ticks gives sixty one-second steps.
        timeCountDown = new TimeCountDown(60 * 1000, 1000, activityAppSdkLoginForgetPasswordVerifyBinding.tvRegisterEtcGetSmsCode, this);
        activityAppSdkLoginForgetPasswordVerifyBinding.tvRegisterEtcGetSmsCode.setOnClickListener(this);
        activityAppSdkLoginForgetPasswordVerifyBinding.etInputForgetPhoneNumber.addTextChangedListener(phoneWatcher);
        activityAppSdkLoginForgetPasswordVerifyBinding.etInputForgetSmsCode.addTextChangedListener(smsCodeWatcher);
        activityAppSdkLoginForgetPasswordVerifyBinding.etclibraryBtnNext.setOnClickListener(this);

        AppSdkEtcCustomUtils.setEditTextHintSize(activityAppSdkLoginForgetPasswordVerifyBinding.etInputForgetPhoneNumber, "手机号", 14);
        AppSdkEtcCustomUtils.setEditTextHintSize(activityAppSdkLoginForgetPasswordVerifyBinding.etInputForgetSmsCode, "验证码", 14);
    }


    private void checkInputInfo() {
        // All spaces are removed from the phone text, while the code is only trimmed at its ends.
        // A phone field holding just " " therefore counts as empty.
        String phone = activityAppSdkLoginForgetPasswordVerifyBinding.etInputForgetPhoneNumber.getText().toString().replace(" ", "");
        String smsCode = activityAppSdkLoginForgetPasswordVerifyBinding.etInputForgetSmsCode.getText().toString().trim();
        // Enabled only when both values are non-empty; for example, a phone number with a blank
        // code leaves the button disabled.
        activityAppSdkLoginForgetPasswordVerifyBinding.etclibraryBtnNext.setEnabled(!TextUtils.isEmpty(smsCode) && !TextUtils.isEmpty(phone));

        if (TextUtils.isEmpty(smsCode)) {
            activityAppSdkLoginForgetPasswordVerifyBinding.etInputForgetSmsCode.setTypeface(qihei);
        } else {
            activityAppSdkLoginForgetPasswordVerifyBinding.etInputForgetSmsCode.setTypeface(vw);
        }

        if (TextUtils.isEmpty(phone)) {
            activityAppSdkLoginForgetPasswordVerifyBinding.etInputForgetPhoneNumber.setTypeface(qihei);
        } else {
            activityAppSdkLoginForgetPasswordVerifyBinding.etInputForgetPhoneNumber.setTypeface(vw);
        }
    }

    private void setStatusBarInfo() {

        // The cast assumes the top bar sits in a LinearLayout. Its top margin is set to the status
        // bar height so the bar is not drawn under it.
        LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) activityAppSdkLoginForgetPasswordVerifyBinding.etclibraryTopbar.getLayoutParams();
        layoutParams.topMargin = BarUtils.getStatusBarHeight();
        activityAppSdkLoginForgetPasswordVerifyBinding.etclibraryTopbar.setLayoutParams(layoutParams);

        activityAppSdkLoginForgetPasswordVerifyBinding.etclibraryTopbar.getTitleButton().setText("忘记密码");
        activityAppSdkLoginForgetPasswordVerifyBinding.etclibraryTopbar.getLeftButton().setOnClickListener(this);
        activityAppSdkLoginForgetPasswordVerifyBinding.etclibraryTopbar.getLeftButton().setImageResource(R.mipmap.svw_icon_header_back);

    }

    @Override
    protected void onViewClick(View v) {
        int id = v.getId();
        if (id == R.id.leftButton) {
            finish();
        } else if (id == R.id.tv_register_etc_get_sms_code) {
            // Focus is cleared from the phone field before the number is read and checked.
            activityAppSdkLoginForgetPasswordVerifyBinding.etInputForgetPhoneNumber.clearFocus();
            String phone = activityAppSdkLoginForgetPasswordVerifyBinding.etInputForgetPhoneNumber.getText().toString().replace(" ", "");
            // The number must be exactly 11 digits once spaces are removed. "138 0013 8000"
            // becomes "13800138000" and passes, while a 10-digit number shows the error instead.
            if (RegexUtils.isMatch("^\\d{11}$", phone)) {
                activityAppSdkLoginForgetPasswordVerifyBinding.tvErrorForgetPhoneNumber.setVisibility(View.INVISIBLE);
                // Restores the normal underline colour, undoing any earlier error state.
                activityAppSdkLoginForgetPasswordVerifyBinding.viewErrorForgetPhoneNumber.setBackgroundColor(Color.parseColor("#FFDFE4E8"));
                sendSMSCode(phone);
            } else {
                activityAppSdkLoginForgetPasswordVerifyBinding.tvErrorForgetPhoneNumber.setVisibility(View.VISIBLE);
                // Shows the error text and paints the underline in the error colour; nothing is
                // sent to the server.
                activityAppSdkLoginForgetPasswordVerifyBinding.viewErrorForgetPhoneNumber.setBackgroundColor(Color.parseColor("#F34336"));
            }
        } else if (id == R.id.etclibrary_btn_next) {
            String phone = activityAppSdkLoginForgetPasswordVerifyBinding.etInputForgetPhoneNumber.getText().toString().replace(" ", "");
            String smsCode = activityAppSdkLoginForgetPasswordVerifyBinding.etInputForgetSmsCode.getText().toString();
            checkSMSCode(phone, smsCode);
        }
    }


    //检验验证码
    private void checkSMSCode(String phone, String smsCode) {
        // A press of next while an SMS send is still waiting is dropped silently, with no message
        // to the user.
        if (smsSending) {
            return;
        }
        requestCode = 2;
        // Kept so Success forwards the number that was checked, not whatever the field holds by
        // then.
        checkedPhone = phone;
        // The request id is a random UUID with its dashes removed (32 hex characters), and the
        // timestamp is in whole seconds.
        String requestId = UUID.randomUUID().toString().replace("-", "").trim();
        long timestamp = TimeUtils.getNowMills() / 1000;
        HashMap<String, Object> stringObjectHashMap = new HashMap<>();
        stringObjectHashMap.put("mobile", phone);
        stringObjectHashMap.put("vType", "forgotPassword");
        stringObjectHashMap.put("vCode", smsCode);

        ServerRequest serverRequest = new ServerRequest(new JSONObject(stringObjectHashMap), ServerInterfaceConstant.appSdkValidation, this, requestId, timestamp);
        serverRequest.setInterfaceCode(this);
        serverRequest.request4Post();
    }


    //发送短信验证码
    private void sendSMSCode(String phone) {
        requestCode = 1;
        // Set before posting and cleared by either callback while requestCode is still 1.
        smsSending = true;
        String requestId = UUID.randomUUID().toString().replace("-", "").trim();
        long timestamp = TimeUtils.getNowMills() / 1000;
        HashMap<String, Object> stringObjectHashMap = new HashMap<>();
        stringObjectHashMap.put("mobile", phone);
        stringObjectHashMap.put("vType", "forgotPassword");

        ServerRequest serverRequest = new ServerRequest(new JSONObject(stringObjectHashMap), ServerInterfaceConstant.appSdkGetSMSCode, this, requestId, timestamp);
        serverRequest.setInterfaceCode(this);
        serverRequest.request4Post();

    }

    @Override
    public void Fail(int errorCode, String errorMsg) {
        // The send flag is only cleared when the last request posted was a send; a failed check
        // leaves it unchanged.
        if (requestCode == 1) {
            smsSending = false;
        }
        // The server's message is shown for a failure of either request.
        RequestServerDialog.getInstance().showCustomAutoDismissDialog(errorMsg, this);
    }

    @Override
    public void Success(String success) {
        switch (requestCode) {
            case 1:
                smsSending = false;
                RequestServerDialog.getInstance().showCustomAutoDismissDialog("短信发送成功，请注意查收", this);
                // The countdown starts only on a confirmed send, so a failed send does not start
                // it.
                timeCountDown.start();
                break;

            case 2:
                // Focus is cleared from the code field before leaving this screen.
                activityAppSdkLoginForgetPasswordVerifyBinding.etInputForgetSmsCode.clearFocus();

                // The phone number passed on is the one sent with the check, so edits made after
                // the check was sent are ignored.
                startActivity(new Intent(this, AppSdkLoginNewPasswordActivity.class).putExtra("phone", checkedPhone));
                // Closing this screen removes it from the back stack, so returning from the
                // new-password screen does not come back here.
                finish();
                break;

        }
    }
}
