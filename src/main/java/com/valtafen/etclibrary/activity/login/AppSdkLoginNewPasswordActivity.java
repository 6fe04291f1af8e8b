/*
 * Lets a user set a new password for the phone number passed in the launching intent. Both
 * password fields share one text watcher, which turns the next button on only when both fields are
 * non-empty; giving a field focus clears its error display. Tapping next checks both entries
 * against an eight-character pattern and checks that they are equal, then POSTs SHA-1 hex digests
 * of both, with the phone number, as JSON. The reply comes back to this same activity through its
 * callback methods: it closes itself when the reply's result field is the string true, and
 * otherwise shows the message in an auto-dismissing dialog.
 */
package com.valtafen.etclibrary.activity.login;

import android.graphics.Color;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import com.blankj.utilcode.util.BarUtils;
import com.blankj.utilcode.util.EncryptUtils;
import com.blankj.utilcode.util.RegexUtils;
import com.blankj.utilcode.util.TimeUtils;
import com.valtafen.etclibrary.R;
import com.valtafen.etclibrary.activity.base.AppSdkBaseActivity;
import com.valtafen.etclibrary.constant.ServerInterfaceConstant;
import com.valtafen.etclibrary.databinding.ActivityAppSdkLoginNewPasswordBinding;
import com.valtafen.etclibrary.listener.RequestServerCallBack;
import com.valtafen.etclibrary.network.ServerRequest;
import com.valtafen.etclibrary.utils.AppSdkEtcActivityStackManager;
import com.valtafen.etclibrary.utils.RequestServerDialog;

import java.lang.ref.WeakReference;
import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * The activity is its own click, text, focus and request callback, so every handler reads and
 * writes the same binding instance.
 */
public class AppSdkLoginNewPasswordActivity extends AppSdkBaseActivity implements TextWatcher, RequestServerCallBack, View.OnFocusChangeListener {
    /**
     * Assigned in onCreate before initView; every handler dereferences it, so no listener may be
     * attached earlier.
     */
    private ActivityAppSdkLoginNewPasswordBinding activityAppSdkLoginNewPasswordBinding;
    /**
     * Set from the intent extra named phone and sent unchanged as the mobile field; it stays null
     * if the caller omitted the extra.
     */
    private String phone;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        activityAppSdkLoginNewPasswordBinding = ActivityAppSdkLoginNewPasswordBinding.inflate(LayoutInflater.from(this));
        setContentView(activityAppSdkLoginNewPasswordBinding.getRoot());
        // Because the stack manager holds only a weak reference, registering here does not by
        // itself keep a finished activity in memory.
        AppSdkEtcActivityStackManager.getInstance().addActivity(new WeakReference<>(this));//加入到activity堆栈进行统一管理
        setStatusBarInfo();
        initView();


    }

    private void initView() {
        phone = getIntent().getStringExtra("phone");
        activityAppSdkLoginNewPasswordBinding.imgNewPasswordInput.setOnClickListener(this);
        activityAppSdkLoginNewPasswordBinding.imgNewPasswordInputAgain.setOnClickListener(this);
        activityAppSdkLoginNewPasswordBinding.etclibraryBtnNext.setOnClickListener(this);
        activityAppSdkLoginNewPasswordBinding.etNewPasswordInput.addTextChangedListener(this);
        activityAppSdkLoginNewPasswordBinding.etNewPasswordInputAgain.addTextChangedListener(this);
        activityAppSdkLoginNewPasswordBinding.etNewPasswordInput.setOnFocusChangeListener(this);
        activityAppSdkLoginNewPasswordBinding.etNewPasswordInputAgain.setOnFocusChangeListener(this);
        // These tags are the toggle state that onViewClick reads, so both eye icons start on the
        // branch that applies dot masking at the first tap.
        activityAppSdkLoginNewPasswordBinding.imgNewPasswordInput.setTag("gone");
        activityAppSdkLoginNewPasswordBinding.imgNewPasswordInputAgain.setTag("gone");
    }

    //适配状态栏段落
    private void setStatusBarInfo() {
        // The cast requires the top bar's parent to be a LinearLayout; any other parent would
        // throw ClassCastException here.
        LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) activityAppSdkLoginNewPasswordBinding.etclibraryTopbar.getLayoutParams();
        int statusBarHeight = BarUtils.getStatusBarHeight();
        layoutParams.topMargin = statusBarHeight;        //获取状态栏高度  设置标题栏距离顶部状态栏的距离
        activityAppSdkLoginNewPasswordBinding.etclibraryTopbar.setLayoutParams(layoutParams);
        activityAppSdkLoginNewPasswordBinding.etclibraryTopbar.getTitleButton().setText("忘记密码");
        activityAppSdkLoginNewPasswordBinding.etclibraryTopbar.getLeftButton().setImageResource(R.mipmap.svw_icon_header_back);
        // The back button goes through onViewClick, where the leftButton id finishes the activity.
        activityAppSdkLoginNewPasswordBinding.etclibraryTopbar.getLeftButton().setOnClickListener(this);

    }

    @Override
    protected void onViewClick(View v) {
        int viewId = v.getId();
        if (viewId == R.id.leftButton) {
            this.finish();
        } else if (viewId == R.id.img_new_password_input) {
            // The tag flips between gone and visible on each tap, and the icon and transformation
            // method change with it, so the tag, the icon and the masking always move together.
            if ("gone".equals(activityAppSdkLoginNewPasswordBinding.imgNewPasswordInput.getTag())) {
                activityAppSdkLoginNewPasswordBinding.imgNewPasswordInput.setTag("visible");
                activityAppSdkLoginNewPasswordBinding.imgNewPasswordInput.setImageResource(R.mipmap.svw_icon_login_password_gone);
                activityAppSdkLoginNewPasswordBinding.etNewPasswordInput.setTransformationMethod(PasswordTransformationMethod.getInstance());//只显示为点
            } else {
                activityAppSdkLoginNewPasswordBinding.imgNewPasswordInput.setTag("gone");
                activityAppSdkLoginNewPasswordBinding.imgNewPasswordInput.setImageResource(R.mipmap.svw_icon_login_password_visible);
                activityAppSdkLoginNewPasswordBinding.etNewPasswordInput.setTransformationMethod(HideReturnsTransformationMethod.getInstance());//隐藏点显示内容

            }
//            重新设置光标位置
            activityAppSdkLoginNewPasswordBinding.etNewPasswordInput.setSelection(activityAppSdkLoginNewPasswordBinding.etNewPasswordInput.getText().toString().length());

        } else if (viewId == R.id.img_new_password_input_again) {
            if ("gone".equals(activityAppSdkLoginNewPasswordBinding.imgNewPasswordInputAgain.getTag())) {
                activityAppSdkLoginNewPasswordBinding.imgNewPasswordInputAgain.setTag("visible");
                activityAppSdkLoginNewPasswordBinding.imgNewPasswordInputAgain.setImageResource(R.mipmap.svw_icon_login_password_gone);
                activityAppSdkLoginNewPasswordBinding.etNewPasswordInputAgain.setTransformationMethod(PasswordTransformationMethod.getInstance());//只显示为点
            } else {
                activityAppSdkLoginNewPasswordBinding.imgNewPasswordInputAgain.setTag("gone");
                activityAppSdkLoginNewPasswordBinding.imgNewPasswordInputAgain.setImageResource(R.mipmap.svw_icon_login_password_visible);
                activityAppSdkLoginNewPasswordBinding.etNewPasswordInputAgain.setTransformationMethod(HideReturnsTransformationMethod.getInstance());//隐藏点显示内容

            }
            // Same cursor repositioning as for the first field, for the same reason.
            activityAppSdkLoginNewPasswordBinding.etNewPasswordInputAgain.setSelection(activityAppSdkLoginNewPasswordBinding.etNewPasswordInputAgain.getText().toString().length());
        } else if (viewId == R.id.etclibrary_btn_next) {
            String etPassword = activityAppSdkLoginNewPasswordBinding.etNewPasswordInput.getText().toString();
            String etResetPassword = activityAppSdkLoginNewPasswordBinding.etNewPasswordInputAgain.getText().toString();
            // The lookaheads need at least one digit, one lowercase and one uppercase letter, and
            // the character class allows exactly eight letters or digits: Abcdefg1 passes, while
            // abcdefg1 (no uppercase), Abcdefg12 (nine characters) and Abcdef_1 (underscore) fail.
            boolean regetPassword = RegexUtils.isMatch("^(?=.*\\d)(?=.*[a-z])(?=.*[A-Z])[a-zA-Z0-9]{8}$", etPassword);
            boolean reEtResetPassword = RegexUtils.isMatch("^(?=.*\\d)(?=.*[a-z])(?=.*[A-Z])[a-zA-Z0-9]{8}$", etResetPassword);
            // The first field is checked first, so while it is invalid only its error shows and
            // the confirm field is not reported even if it is also wrong.
            if (!regetPassword) {
                activityAppSdkLoginNewPasswordBinding.tvNewPasswordInputError.setVisibility(View.VISIBLE);
                activityAppSdkLoginNewPasswordBinding.viewNewPasswordInputError.setBackgroundColor(Color.parseColor("#F34336"));
            } else if (!reEtResetPassword) {
                activityAppSdkLoginNewPasswordBinding.tvNewPasswordInputAgainError.setVisibility(View.VISIBLE);
                activityAppSdkLoginNewPasswordBinding.tvNewPasswordInputAgainError.setText("请输入正确的密码");
                activityAppSdkLoginNewPasswordBinding.viewNewPasswordInputAgainError.setBackgroundColor(Color.parseColor("#F34336"));
            } else {
                // A request is sent only when both entries match the pattern and are equal, so the
                // two values passed on are always identical.
                if (etResetPassword.equals(etPassword)) {
                    activityAppSdkLoginNewPasswordBinding.etclibraryBtnNext.setEnabled(true);
                    activityAppSdkLoginNewPasswordBinding.tvNewPasswordInputAgainError.setVisibility(View.GONE);
                    getNewPassword(etPassword, etResetPassword);
                } else {
                    // A mismatch turns the button off until a text change runs checkInfo again and
                    // re-enables it.
                    activityAppSdkLoginNewPasswordBinding.etclibraryBtnNext.setEnabled(false);
                    activityAppSdkLoginNewPasswordBinding.tvNewPasswordInputAgainError.setText("密码前后输入不一致，请重新输入");
                    activityAppSdkLoginNewPasswordBinding.tvNewPasswordInputAgainError.setVisibility(View.VISIBLE);
                }
            }


        }

    }

    private void getNewPassword(String etPassword, String etResetPassword) {


        // The random UUID with its dashes removed gives a 32-character hex string; together with
        // the current Unix time in seconds, it goes to ServerRequest beside the body.
        String uuid = UUID.randomUUID().toString().replace("-", "").trim();
        long seconds = TimeUtils.getNowMills() / 1000;
        Map<String, String> map = new HashMap<>();

        // The pattern allows only ASCII letters and digits, so the default-charset bytes are the
        // same on any platform charset and the digest is stable.
        map.put("Password", EncryptUtils.encryptSHA1ToString(etPassword.getBytes()));
        map.put("confirmPassword", EncryptUtils.encryptSHA1ToString(etResetPassword.getBytes()));
        map.put("mobile", phone);
        JSONObject jsonObject = new JSONObject(map);
        // Passing this as the callback routes the outcome to Success or Fail below.
        ServerRequest request = new ServerRequest(jsonObject, ServerInterfaceConstant.appSdkForgotPassword, this, uuid, seconds);
        request.setInterfaceCode(this);
        request.request4Post();
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {

    }

    @Override
    public void afterTextChanged(Editable s) {
        // Either field's edits land here because both share this watcher, and the button state is
        // then recomputed from both fields.
        checkInfo();
    }

    private void checkInfo() {
        String et_password = activityAppSdkLoginNewPasswordBinding.etNewPasswordInput.getText().toString();
        String et_password1 = activityAppSdkLoginNewPasswordBinding.etNewPasswordInputAgain.getText().toString();
        // Only emptiness is checked here; the format and equality checks wait until the button is
        // tapped.
        if (!TextUtils.isEmpty(et_password)&&!TextUtils.isEmpty(et_password1)) {
            activityAppSdkLoginNewPasswordBinding.etclibraryBtnNext.setEnabled(true);
        } else {
            activityAppSdkLoginNewPasswordBinding.etclibraryBtnNext.setEnabled(false);
        }
    }


    @Override
    public void Fail(int code, String string) {
        // The server-provided text is shown as is, and the code value is not used.
        RequestServerDialog.getInstance().showCustomAutoDismissDialog(string, this);
    }

    @Override
    public void Success(String string) {
        try {
            JSONObject jsonObject = new JSONObject(string);
            // optString yields an empty string for a missing key, so a reply without result falls
            // to the dialog branch.
            String result = jsonObject.optString("result");
            String message = jsonObject.optString("message");
            if ("true".equals(result)) {
                AppSdkLoginNewPasswordActivity.this.finish();
            } else {
                RequestServerDialog.getInstance().showCustomAutoDismissDialog(message, this);
            }

        } catch (JSONException e) {
            // If the reply is not valid JSON, only a stack trace is printed: the activity stays
            // open and no dialog appears.
            e.printStackTrace();
        }

    }

    @Override
    public void onFocusChange(View v, boolean hasFocus) {
        int id = v.getId();
        // Only gaining focus is handled, so error states set by a tap stay until the user returns
        // to that field.
        if (hasFocus) {
            if (id == R.id.et_new_password_input) {
                activityAppSdkLoginNewPasswordBinding.tvNewPasswordInputError.setVisibility(View.GONE);
                // This resets the underline from the red set on validation failure back to the
                // neutral gray.
                activityAppSdkLoginNewPasswordBinding.viewNewPasswordInputError.setBackgroundColor(Color.parseColor("#FFDFE4E8"));
            } else {
                activityAppSdkLoginNewPasswordBinding.tvNewPasswordInputAgainError.setVisibility(View.GONE);
                activityAppSdkLoginNewPasswordBinding.viewNewPasswordInputAgainError.setBackgroundColor(Color.parseColor("#FFDFE4E8"));
            }

        }
    }
}
