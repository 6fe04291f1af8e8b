/*
 * Runs the phone-number sign-in screen (loginType 1) and the registration screen (any other
 * loginType) in one fragment. Text watchers keep the submit button enabled only while the fields
 * the current mode needs are non-empty. A click checks formats and asks for READ_PHONE_STATE, then
 * sends one of four POST requests. The shared requestCode field tells the single Success callback
 * which request answered. View tags hold the toggle state: login mode, password visibility and
 * agreement checkbox.
 */
package com.valtafen.etclibrary.activity.login;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.blankj.utilcode.util.EncryptUtils;
import com.blankj.utilcode.util.JsonUtils;
import com.blankj.utilcode.util.KeyboardUtils;
import com.blankj.utilcode.util.PermissionUtils;
import com.blankj.utilcode.util.RegexUtils;
import com.blankj.utilcode.util.SPUtils;
import com.blankj.utilcode.util.TimeUtils;
import com.blankj.utilcode.util.UtilsTransActivity;
import com.valtafen.etclibrary.R;
import com.valtafen.etclibrary.activity.web.AppSdkWebViewActivity;
import com.valtafen.etclibrary.constant.AppSdkConstant;
import com.valtafen.etclibrary.constant.ServerInterfaceConstant;
import com.valtafen.etclibrary.databinding.FragmentAppSdkLoginBinding;
import com.valtafen.etclibrary.fragment.AppSdkBaseFragmentActivity;
import com.valtafen.etclibrary.fragment.BaseFragment;
import com.valtafen.etclibrary.listener.RequestServerCallBack;
import com.valtafen.etclibrary.network.ServerRequest;
import com.valtafen.etclibrary.utils.AppSdkEtcCustomUtils;
import com.valtafen.etclibrary.utils.AppSdkEtcDialogHelper;
import com.valtafen.etclibrary.utils.AppSdkEtcFontsUtils;
import com.valtafen.etclibrary.utils.RequestServerDialog;
import com.valtafen.etclibrary.utils.TextWatcherUtils;
import com.valtafen.etclibrary.utils.TimeCountDown;
import com.sensorsdata.analytics.android.sdk.SensorsDataAPI;

import java.util.HashMap;
import java.util.List;
import java.util.UUID;

import org.json.JSONObject;

/**
 * The fragment is its own click, focus and server-result listener, so every request it sends
 * reports back to Fail or Success below.
 */
public class AppSdkLoginFragment extends BaseFragment implements View.OnClickListener, RequestServerCallBack, View.OnFocusChangeListener {
    /**
     * Assigned in onCreateView; every handler and watcher reaches the views through this binding.
     */
    private FragmentAppSdkLoginBinding fragmentAppSdkLoginBinding;
    /**
     * Read from the arguments in onCreate. 1 selects login; 0 (no arguments) or any other value
     * selects registration.
     */
    private int loginType;
    /**
     * Set just before each request and read in Success: 1 means SMS code, 2 means SMS-code login,
     * 3 means password login or registration. Only the most recently sent request's kind is kept.
     */
    private int requestCode;
    /**
     * Counts down on the send-code label; started only after an SMS request succeeds, and
     * cancelled and nulled in onDestroyView.
     */
    private TimeCountDown timeCountDown;
    /**
     * True from sending an SMS-code request until Fail or Success case 1 clears it. While true,
     * getPhoneStats returns at once, so login and registration are blocked too.
     */
    private boolean smsSending;

    /**
     * Puts loginType in the argument bundle rather than a field, so the value can be read again
     * when the fragment is re-created from its arguments.
     */
    public static AppSdkLoginFragment newInstance(int loginType) {
        AppSdkLoginFragment fragment = new AppSdkLoginFragment();
        Bundle args = new Bundle();
        args.putInt("loginType", loginType);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Without arguments loginType keeps its default 0, which initView and the handlers treat
        // as registration.
        if (getArguments() != null) {
            loginType = getArguments().getInt("loginType");
        }
    }

    @Override
    public View onCreateView(
            LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_app_sdk_login, container, false);
        // Binds the already inflated view so the layout is inflated only once.
        fragmentAppSdkLoginBinding = FragmentAppSdkLoginBinding.bind(view);
        return view;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // initView creates timeCountDown and sets the mode layout; the listeners and their initial
        // tags are attached afterwards.
        initView();
        initListener();
    }

    private void initListener() {
        fragmentAppSdkLoginBinding.btnLogin.setOnClickListener(this);
        fragmentAppSdkLoginBinding.tvSend.setOnClickListener(this);
        fragmentAppSdkLoginBinding.tvAgreement.setOnClickListener(this);
        fragmentAppSdkLoginBinding.tvPrivacy.setOnClickListener(this);
        fragmentAppSdkLoginBinding.tvChangePasswordLogin.setOnClickListener(this);
        fragmentAppSdkLoginBinding.tvForgotPassword.setOnClickListener(this);
        fragmentAppSdkLoginBinding.imgPasswordGoneVisible.setOnClickListener(this);
        // The tags are the state of three toggles: "gone"/"visible", "unCheck"/"Check" and
        // "pLogin"/"smsLogin". imgCheckBox.getTag().equals(...) needs a non-null tag, so this must
        // run before any click.
        fragmentAppSdkLoginBinding.imgPasswordGoneVisible.setTag("gone");
        fragmentAppSdkLoginBinding.imgCheckBox.setTag("unCheck");
        fragmentAppSdkLoginBinding.tvChangePasswordLogin.setTag("pLogin");
        fragmentAppSdkLoginBinding.imgCheckBox.setOnClickListener(this);
        fragmentAppSdkLoginBinding.tvCheckBoxContent.setOnClickListener(this);
        // The phone field gets its own watcher for number formatting; the other two fields share
        // one that only re-checks the button.
        fragmentAppSdkLoginBinding.etPhone.addTextChangedListener(phoneWatch);
        fragmentAppSdkLoginBinding.etVerification.addTextChangedListener(passwordTextWatch);
        fragmentAppSdkLoginBinding.etPassword.addTextChangedListener(passwordTextWatch);
        // All three fields share onFocusChange, which clears a field's error display when it gains
        // focus.
        fragmentAppSdkLoginBinding.etPhone.setOnFocusChangeListener(this);
        fragmentAppSdkLoginBinding.etPassword.setOnFocusChangeListener(this);
        fragmentAppSdkLoginBinding.etVerification.setOnFocusChangeListener(this);
    }

    /**
     * Flips the agreement checkbox between its two tags and images. Checking it also hides the
     * agreement error; unchecking leaves that error as it is.
     */
    private void checkCheckBoxImage() {
        if (fragmentAppSdkLoginBinding.imgCheckBox.getTag().equals("unCheck")) {
            fragmentAppSdkLoginBinding.imgCheckBox.setImageResource(R.mipmap.svw_icon_check_box_checked);
            fragmentAppSdkLoginBinding.imgCheckBox.setTag("Check");
            fragmentAppSdkLoginBinding.tvErrAgreement.setVisibility(View.INVISIBLE);
        } else {
            fragmentAppSdkLoginBinding.imgCheckBox.setImageResource(R.mipmap.svw_icon_check_box_unchecked);
            fragmentAppSdkLoginBinding.imgCheckBox.setTag("unCheck");
        }
    }

    private void initView() {
        // 60 * 1000 = 60000 ms total with a tick every 1000 ms, so the label counts through 60
        // ticks.
        timeCountDown = new TimeCountDown(60 * 1000, 1000, fragmentAppSdkLoginBinding.tvSend, getActivity());
        fragmentAppSdkLoginBinding.etPhone.setTypeface(AppSdkEtcFontsUtils.getInstance().getFontsTypeFaceVwRegular());
        fragmentAppSdkLoginBinding.etVerification.setTypeface(AppSdkEtcFontsUtils.getInstance().getFontsTypeFaceVwRegular());
        // Hints are set to size 14 through a helper rather than in the layout.
        AppSdkEtcCustomUtils.setEditTextHintSize(fragmentAppSdkLoginBinding.etPhone, "手机号", 14);
        AppSdkEtcCustomUtils.setEditTextHintSize(fragmentAppSdkLoginBinding.etVerification, "验证码", 14);
        AppSdkEtcCustomUtils.setEditTextHintSize(fragmentAppSdkLoginBinding.etPassword, "请输入8位数字、大小写字母组合密码", 14);
        // Login mode hides the agreement checkbox and shows the password field and the phone-login
        // row, with the SMS-code frame hidden until toggled. Registration shows the password field
        // and hides that row; it does not change the SMS-code frame's visibility here.
        if (loginType == 1) {
            fragmentAppSdkLoginBinding.imgCheckBox.setVisibility(View.GONE);
            fragmentAppSdkLoginBinding.btnLogin.setText("登录");
            fragmentAppSdkLoginBinding.flLoginPassword.setVisibility(View.VISIBLE);
            fragmentAppSdkLoginBinding.flLoginSmsCode.setVisibility(View.GONE);
            fragmentAppSdkLoginBinding.llPhoneNumberLogin.setVisibility(View.VISIBLE);
        } else {
            fragmentAppSdkLoginBinding.imgCheckBox.setVisibility(View.VISIBLE);
            fragmentAppSdkLoginBinding.btnLogin.setText("注册");
            fragmentAppSdkLoginBinding.flLoginPassword.setVisibility(View.VISIBLE);
            fragmentAppSdkLoginBinding.llPhoneNumberLogin.setVisibility(View.GONE);
        }
        // The bottom logo row is shown only when isPackageAar() is false.
        if (AppSdkConstant.isPackageAar()) {
            fragmentAppSdkLoginBinding.llBottomLoginLogo.setVisibility(View.GONE);
        } else {
            fragmentAppSdkLoginBinding.llBottomLoginLogo.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Gets here only after onViewClick has checked the input formats. If permission is granted, it
     * sends the request the mode calls for; if denied, no request is sent. In registration the
     * unchecked agreement shows its error here, after the permission step, not during format
     * checks.
     */
    private void getPhoneStats(String password, String phone) {
        if (smsSending) {
            return;
        }
        PermissionUtils.permission("android.permission.READ_PHONE_STATE")
                .rationale(new PermissionUtils.OnRationaleListener() {
                    @Override
                    public void rationale(UtilsTransActivity activity, PermissionUtils.OnRationaleListener.ShouldRequest shouldRequest) {
                        // The rationale dialog receives shouldRequest, so the user's choice there
                        // decides whether the system prompt appears.
                        AppSdkEtcDialogHelper.showRationaleDialog(shouldRequest);
                    }
                })
                .callback(new PermissionUtils.FullCallback() {
                    @Override
                    public void onGranted(List<String> permissionsGranted) {
                        // Login mode picks the request by the toggle tag: "pLogin" sends password
                        // login, and any other tag sends SMS-code login.
                        if (loginType == 1) {
                            if ("pLogin".equals(fragmentAppSdkLoginBinding.tvChangePasswordLogin.getTag())) {
                                sendLoginByPassword(password, phone);
                            } else {
                                login();
                            }
                        } else {
                            if (fragmentAppSdkLoginBinding.imgCheckBox.getTag().equals("Check")) {
                                register(password);
                            } else {
                                fragmentAppSdkLoginBinding.tvErrAgreement.setVisibility(View.VISIBLE);
                            }
                        }
                    }

                    @Override
                    public void onDenied(List<String> permissionsGranted, List<String> permissionsDenied) {
                        // On denial only a settings dialog is shown; the pending login or
                        // registration is dropped.
                        AppSdkEtcDialogHelper.showOpenAppSettingDialog();
                    }
                })
                .request();
    }

    /**
     * Formats the phone number as it is typed. onTextChanged stores the edit position and lengths,
     * and afterTextChanged passes them, the field and this watcher to MobilePhoneNumberWatcher.
     */
    private final TextWatcher phoneWatch = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            // Stashed in fields because afterTextChanged receives only the Editable, not where or
            // how much changed.
            AppSdkLoginFragment.this.start = start;
            AppSdkLoginFragment.this.count = count;
            AppSdkLoginFragment.this.before = before;
        }

        @Override
        public void afterTextChanged(Editable s) {
            TextWatcherUtils.getInstance().MobilePhoneNumberWatcher(s, start, before,
                    count, 0, fragmentAppSdkLoginBinding.etPhone, this);
            // Re-checks the button after formatting, so it sees the field's current text.
            checkInfo();
        }
    };
    /**
     * Written by phoneWatch.onTextChanged and read in its afterTextChanged for the same edit; they
     * hold only the latest change.
     */
    private int start;
    private int count;
    private int before;

    /**
     * Checks only presence after trim, never format; formats are checked on click. Login SMS mode
     * needs phone and code, and login password mode needs phone and password. Registration needs
     * all three; for example, phone and password with an empty code leave the button disabled.
     */
    private void checkInfo() {
        String etPhone = fragmentAppSdkLoginBinding.etPhone.getText().toString().trim();
        String etPassword = fragmentAppSdkLoginBinding.etPassword.getText().toString().trim();
        String etVerification = fragmentAppSdkLoginBinding.etVerification.getText().toString().trim();
        if (loginType == 1) {
            if ("smsLogin".equals(fragmentAppSdkLoginBinding.tvChangePasswordLogin.getTag())) {
                if (TextUtils.isEmpty(etPhone) || TextUtils.isEmpty(etVerification)) {
                    fragmentAppSdkLoginBinding.btnLogin.setBackgroundResource(R.drawable.shape_app_sdk_login_unable);
                    fragmentAppSdkLoginBinding.btnLogin.setEnabled(false);
                } else {
                    fragmentAppSdkLoginBinding.btnLogin.setBackgroundResource(R.drawable.shape_app_sdk_login);
                    fragmentAppSdkLoginBinding.btnLogin.setEnabled(true);
                }
            } else {
                if (TextUtils.isEmpty(etPhone) || TextUtils.isEmpty(etPassword)) {
                    fragmentAppSdkLoginBinding.btnLogin.setBackgroundResource(R.drawable.shape_app_sdk_login_unable);
                    fragmentAppSdkLoginBinding.btnLogin.setEnabled(false);
                } else {
                    fragmentAppSdkLoginBinding.btnLogin.setBackgroundResource(R.drawable.shape_app_sdk_login);
                    fragmentAppSdkLoginBinding.btnLogin.setEnabled(true);
                }
            }
        } else {
            if (TextUtils.isEmpty(etPhone) || TextUtils.isEmpty(etPassword) || TextUtils.isEmpty(etVerification)) {
                fragmentAppSdkLoginBinding.btnLogin.setBackgroundResource(R.drawable.shape_app_sdk_login_unable);
                fragmentAppSdkLoginBinding.btnLogin.setEnabled(false);
            } else {
                fragmentAppSdkLoginBinding.btnLogin.setBackgroundResource(R.drawable.shape_app_sdk_login);
                fragmentAppSdkLoginBinding.btnLogin.setEnabled(true);
            }
        }
    }

    /**
     * Marks the request as kind 1 and sets smsSending before sending, so repeat taps on send,
     * login or register are ignored until a result arrives.
     */
    private void sendSdkUserLoginGetSMSCode(String phoneNumber) {
        requestCode = 1;
        smsSending = true;
        // A UUID without its four hyphens gives a 32-character hex request id.
        String requestId = UUID.randomUUID().toString().replace("-", "").trim();
        // Milliseconds are turned into whole seconds by integer division: 12345678 ms becomes
        // 12345.
        long currentTimestamp = TimeUtils.getNowMills() / 1000;
        HashMap<String, Object> map = new HashMap<>();
        map.put("mobile", phoneNumber);
        map.put("vType", "login");
        ServerRequest serverRequest = new ServerRequest(new JSONObject(map), ServerInterfaceConstant.appSdkGetSMSCode, getActivity(), requestId, currentTimestamp);
        // Hands this fragment, the RequestServerCallBack implementation, to the request so that
        // the result comes back to Fail or Success.
        serverRequest.setInterfaceCode(this);
        serverRequest.request4Post();
    }

    /**
     * The phone argument has already had its spaces removed in onViewClick. The password is sent
     * as its SHA-1 hex string, not as typed.
     */
    private void sendLoginByPassword(String password, String phone) {
        // Shares code 3 with register because Success handles both results the same way.
        requestCode = 3;
        String requestId = UUID.randomUUID().toString().replace("-", "").trim();
        long currentTimestamp = TimeUtils.getNowMills() / 1000;
        HashMap<String, Object> map = new HashMap<>();
        map.put("mobile", phone);
        map.put("password", EncryptUtils.encryptSHA1ToString(password));
        map.put("IMEI", AppSdkConstant.getImei());
        ServerRequest serverRequest = new ServerRequest(new JSONObject(map), ServerInterfaceConstant.appSdkLoginBypassword, getActivity(), requestId, currentTimestamp);
        serverRequest.setInterfaceCode(this);
        serverRequest.request4Post();
    }

    /**
     * Reads phone and code straight from the fields, with spaces removed from the phone. agreeFlag
     * is always sent as 0, and the password goes out SHA-1 hashed as in password login.
     */
    private void register(String password) {
        requestCode = 3;
        String requestId = UUID.randomUUID().toString().replace("-", "").trim();
        long currentTimestamp = TimeUtils.getNowMills() / 1000;
        HashMap<String, Object> map = new HashMap<>();
        map.put("mobile", fragmentAppSdkLoginBinding.etPhone.getText().toString().replaceAll(" ", ""));
        map.put("vCode", fragmentAppSdkLoginBinding.etVerification.getText().toString().trim());
        map.put("agreeFlag", 0);
        map.put("password", EncryptUtils.encryptSHA1ToString(password));
        map.put("IMEI", AppSdkConstant.getImei());
        ServerRequest serverRequest = new ServerRequest(new JSONObject(map), ServerInterfaceConstant.appSdkUserRegister, getActivity(), requestId, currentTimestamp);
        serverRequest.setInterfaceCode(this);
        serverRequest.request4Post();
    }

    /**
     * SMS-code login, code 2. It sends no password, only the phone, the typed code and the "login"
     * vType that was also used when requesting the code.
     */
    private void login() {
        requestCode = 2;
        String requestId = UUID.randomUUID().toString().replace("-", "").trim();
        long currentTimestamp = TimeUtils.getNowMills() / 1000;
        HashMap<String, Object> map = new HashMap<>();
        map.put("mobile", fragmentAppSdkLoginBinding.etPhone.getText().toString().replaceAll(" ", ""));
        map.put("vCode", fragmentAppSdkLoginBinding.etVerification.getText().toString().trim());
        map.put("vType", "login");
        map.put("IMEI", AppSdkConstant.getImei());
        ServerRequest serverRequest = new ServerRequest(new JSONObject(map), ServerInterfaceConstant.appSdkUserLogin, getActivity(), requestId, currentTimestamp);
        serverRequest.setInterfaceCode(this);
        serverRequest.request4Post();
    }

    /**
     * Handles a failure of any request kind. While an activity is attached, it clears smsSending
     * and shows the server message in an auto-dismissing dialog.
     */
    @Override
    public void Fail(int code, String msg) {
        if (getActivity() == null) {
            return;
        }
        smsSending = false;
        RequestServerDialog.getInstance().showCustomAutoDismissDialog(msg, getActivity());
    }

    /**
     * Dispatches on the requestCode of the latest request sent. Returns early when detached,
     * because every branch needs the activity.
     */
    @Override
    public void Success(String data) {
        if (getActivity() == null) {
            return;
        }
        switch (requestCode) {
            case 1:
                // Clears smsSending and starts the 60-second countdown only after the server
                // accepts the SMS request.
                smsSending = false;
                RequestServerDialog.getInstance().showCustomAutoDismissDialog("短信发送成功，请注意查收", getActivity());
                timeCountDown.start();
                break;
            case 2:
            case 3:
                // Login and registration succeed the same way. The stored "errorPassword" count is
                // reset to 0, and the token is read from the response.
                SPUtils.getInstance().put("errorPassword", 0);
                //保存token
                String token = JsonUtils.getString(data, "token");
                //神策统计登录成功事件
                SensorsDataAPI.sharedInstance().login(token);
                AppSdkConstant.saveToken(token);
                // Stores the mobile number with spaces removed, the same form the requests sent.
                SPUtils.getInstance().put("mobile", fragmentAppSdkLoginBinding.etPhone.getText().toString().replaceAll(" ", ""));
                startActivity(new Intent(getActivity(), AppSdkBaseFragmentActivity.class));
                // Finishing the host after starting the next screen takes the login screen off the
                // back stack.
                getActivity().finish();
                break;
            default:
                break;
        }
    }

    /**
     * Handles every view that initListener registers, dispatching on the view id.
     */
    @Override
    public void onViewClick(View v) {
        if (v.getId() == R.id.tv_send) {
            //发送验证码
            String mobile = fragmentAppSdkLoginBinding.etPhone.getText().toString().replaceAll(" ", "");
            // Requires exactly 11 digits after spaces are removed. "138 0000 0000" becomes
            // "13800000000" and passes; ten digits show the phone error instead.
            if (!RegexUtils.isMatch("^\\d{11}$", mobile)) {
                fragmentAppSdkLoginBinding.tvErrPhone.setVisibility(View.VISIBLE);
                fragmentAppSdkLoginBinding.dividerPhone.setBackgroundColor(Color.parseColor("#F34336"));
            } else {
                sendSdkUserLoginGetSMSCode(mobile);
            }
        } else if (v.getId() == R.id.btn_login) {
            String inputPhoneNumber = fragmentAppSdkLoginBinding.etPhone.getText().toString().replaceAll(" ", "").trim();
            String loginPassword = fragmentAppSdkLoginBinding.etPassword.getText().toString().trim();
            // Clears focus and hides the keyboard before validating. Errors shown below stay until
            // the user focuses that field again, because onFocusChange acts only on gaining focus.
            fragmentAppSdkLoginBinding.etPhone.clearFocus();
            fragmentAppSdkLoginBinding.etVerification.clearFocus();
            fragmentAppSdkLoginBinding.etPassword.clearFocus();
            KeyboardUtils.hideSoftInput(getActivity());
            if (!RegexUtils.isMatch("^\\d{11}$", inputPhoneNumber)) {
                fragmentAppSdkLoginBinding.tvErrPhone.setVisibility(View.VISIBLE);
                fragmentAppSdkLoginBinding.dividerPhone.setBackgroundColor(Color.parseColor("#F34336"));
                return;
            }
            if (loginType == 1) {
                if ("pLogin".equals(fragmentAppSdkLoginBinding.tvChangePasswordLogin.getTag())) {
                    // Exactly 8 letters or digits, with at least one digit, one lowercase and one
                    // uppercase letter. "Abcdefg1" passes, "abcdefg1" fails for lack of an
                    // uppercase letter, and "Abcdefgh1" fails on its length of 9.
                    if (!RegexUtils.isMatch("^(?=.*\\d)(?=.*[a-z])(?=.*[A-Z])[a-zA-Z0-9]{8}$", loginPassword)) {
                        fragmentAppSdkLoginBinding.errorPasswordTv.setVisibility(View.VISIBLE);
                        fragmentAppSdkLoginBinding.errorPasswordLine.setBackgroundColor(Color.parseColor("#F34336"));
                        return;
                    }
                } else {
                    // In SMS login the code must be exactly 6 digits; the password field is not
                    // checked.
                    if (!RegexUtils.isMatch("^\\d{6}$", fragmentAppSdkLoginBinding.etVerification.getText().toString().trim())) {
                        fragmentAppSdkLoginBinding.tvErrVerification.setVisibility(View.VISIBLE);
                        fragmentAppSdkLoginBinding.dividerVerification.setBackgroundColor(Color.parseColor("#F34336"));
                        return;
                    }
                }
            } else {
                // Registration checks the code before the password and returns on the first
                // failure, so at most one of these errors appears per click.
                if (!RegexUtils.isMatch("^\\d{6}$", fragmentAppSdkLoginBinding.etVerification.getText().toString().trim())) {
                    fragmentAppSdkLoginBinding.tvErrVerification.setVisibility(View.VISIBLE);
                    fragmentAppSdkLoginBinding.dividerVerification.setBackgroundColor(Color.parseColor("#F34336"));
                    return;
                }
                if (!RegexUtils.isMatch("^(?=.*\\d)(?=.*[a-z])(?=.*[A-Z])[a-zA-Z0-9]{8}$", loginPassword)) {
                    fragmentAppSdkLoginBinding.errorPasswordTv.setVisibility(View.VISIBLE);
                    fragmentAppSdkLoginBinding.errorPasswordLine.setBackgroundColor(Color.parseColor("#F34336"));
                    return;
                }
            }
            // Only input that passed every format check reaches the permission and request step.
            getPhoneStats(loginPassword, inputPhoneNumber);
        } else if (v.getId() == R.id.tv_agreement) {
            // Both legal pages open the web view activity with a "url" and a "title" extra.
            startActivity(new Intent(getActivity(), AppSdkWebViewActivity.class).putExtra("url", ServerInterfaceConstant.appSdkUserAgreement)
                    .putExtra("title", "用户协议"));
        } else if (v.getId() == R.id.tv_privacy) {
            startActivity(new Intent(getActivity(), AppSdkWebViewActivity.class).putExtra("url", ServerInterfaceConstant.appSdkUserPrivacy)
                    .putExtra("title", "隐私政策"));
        } else if (v.getId() == R.id.tv_change_password_login) {
            // Switches between password and SMS-code login by swapping the visible input frame and
            // the forgot-password link. The label then names the mode a further tap would switch
            // to.
            if ("pLogin".equals(fragmentAppSdkLoginBinding.tvChangePasswordLogin.getTag())) {
                fragmentAppSdkLoginBinding.tvForgotPassword.setVisibility(View.INVISIBLE);
                fragmentAppSdkLoginBinding.flLoginPassword.setVisibility(View.GONE);
                fragmentAppSdkLoginBinding.flLoginSmsCode.setVisibility(View.VISIBLE);
                fragmentAppSdkLoginBinding.tvChangePasswordLogin.setText("手机号密码登录");
                fragmentAppSdkLoginBinding.tvChangePasswordLogin.setTag("smsLogin");
            } else {
                fragmentAppSdkLoginBinding.tvForgotPassword.setVisibility(View.VISIBLE);
                fragmentAppSdkLoginBinding.flLoginPassword.setVisibility(View.VISIBLE);
                fragmentAppSdkLoginBinding.flLoginSmsCode.setVisibility(View.GONE);
                fragmentAppSdkLoginBinding.tvChangePasswordLogin.setText("验证码登录");
                fragmentAppSdkLoginBinding.tvChangePasswordLogin.setTag("pLogin");
            }
            // Re-checks the button, because the required fields differ between the two login
            // modes.
            checkInfo();
        } else if (v.getId() == R.id.tv_forgot_password) {
            startActivity(new Intent(getActivity(), AppSdkLoginForgetPasswordVerifyActivity.class));
        } else if (v.getId() == R.id.img_password_gone_visible) {
            // Shows the password as plain text or masks it, keeping the tag and icon in step.
            if ("gone".equals(fragmentAppSdkLoginBinding.imgPasswordGoneVisible.getTag())) {
                fragmentAppSdkLoginBinding.imgPasswordGoneVisible.setTag("visible");
                fragmentAppSdkLoginBinding.imgPasswordGoneVisible.setImageResource(R.mipmap.svw_icon_login_password_visible);
                fragmentAppSdkLoginBinding.etPassword.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
            } else {
                fragmentAppSdkLoginBinding.imgPasswordGoneVisible.setTag("gone");
                fragmentAppSdkLoginBinding.imgPasswordGoneVisible.setImageResource(R.mipmap.svw_icon_login_password_gone);
                fragmentAppSdkLoginBinding.etPassword.setTransformationMethod(PasswordTransformationMethod.getInstance());
            }
            // Moves the cursor back to the end of the text after the transformation change.
            fragmentAppSdkLoginBinding.etPassword.setSelection(fragmentAppSdkLoginBinding.etPassword.getText().toString().length());
        } else if (v.getId() == R.id.img_check_box || v.getId() == R.id.tv_check_box_content) {
            checkCheckBoxImage();
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Cancels the countdown so it stops updating tvSend after the view is gone. Nulling it
        // makes a second destroy skip this.
        if (timeCountDown != null) {
            timeCountDown.cancel();
            timeCountDown = null;
        }
    }

    /**
     * Shared by the code and password fields; it only re-evaluates the button after each change.
     */
    private final TextWatcher passwordTextWatch = new TextWatcher() {

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
        }

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void afterTextChanged(Editable s) {
            checkInfo();
        }
    };

    /**
     * Acts only when a field gains focus, restoring its error text and divider to the normal
     * state. The last branch covers the code field, the only other field registered.
     */
    @Override
    public void onFocusChange(View v, boolean hasFocus) {
        int id = v.getId();
        if (hasFocus) {
            if (id == R.id.et_phone) {
                fragmentAppSdkLoginBinding.tvErrPhone.setVisibility(View.GONE);
                fragmentAppSdkLoginBinding.dividerPhone.setBackgroundColor(Color.parseColor("#DFE4E8"));
            } else if (id == R.id.et_password) {
                fragmentAppSdkLoginBinding.errorPasswordTv.setVisibility(View.GONE);
                fragmentAppSdkLoginBinding.errorPasswordLine.setBackgroundColor(Color.parseColor("#DFE4E8"));
            } else {
                fragmentAppSdkLoginBinding.tvErrVerification.setVisibility(View.GONE);
                fragmentAppSdkLoginBinding.dividerVerification.setBackgroundColor(Color.parseColor("#DFE4E8"));
            }
        }
    }
}
