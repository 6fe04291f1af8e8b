/*
 * Drives the login screen and its flows through Robolectric. Each test starts from a reset app
 * with phone-state permission, launches the host and takes the login activity that the launch asks
 * for. Successful paths end in assertHomeOpensFor, which checks the home request, the finished
 * login screen and the stored mobile and token. SMS codes are read back from the test server by
 * phone number. The later tests enter malformed input and check that the matching error view
 * becomes visible. Two tests click send without Ui.tap's idling so that a code request is still
 * pending when the form is submitted.
 */
package com.valtafen.etclibrary.jobs.accounts;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.Manifest;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.valtafen.etcdemoapp.AppHost;
import com.valtafen.etclibrary.R;
import com.valtafen.etclibrary.activity.login.AppSdkLoginActivity;
import com.valtafen.etclibrary.activity.login.AppSdkLoginForgetPasswordVerifyActivity;
import com.valtafen.etclibrary.activity.login.AppSdkLoginNewPasswordActivity;
import com.valtafen.etclibrary.constant.AppSdkConstant;
import com.valtafen.etclibrary.fragment.AppSdkBaseFragmentActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

/** Log in with a password or an SMS code, register, reset a forgotten password; and the forms' own checks. */
@RunWith(RobolectricTestRunner.class)
public class LoginTest {
    /**
     * The seed account's 11-digit number; its password Etc12345 is what the login tests use and
     * what the forgot-password test sets again.
     */
    private static final String MOBILE = "13800138000";
    /**
     * The rotation test reassigns this to its own controller-built screen, so registerForm() then
     * acts on that one.
     */
    private AppSdkLoginActivity login;

    @Before
    public void setUp() throws Exception {
        // Reset before launch, because the stored login, cache and page positions outlive a test.
        Ui.fresh();
        Ui.grant(Manifest.permission.READ_PHONE_STATE);
        AppHost.launch();
        // awaitNext fails unless the first screen the launch requests is the login activity.
        login = Ui.awaitNext(AppSdkLoginActivity.class);
    }

    /** The form of the register tab (the login tab's form comes first in the screen). */
    private View registerForm() {
        Ui.tap(login, R.id.tv_register);
        // Index 1 relies on the login form's fragment being added before the register form's, and
        // it exists only after the register tab is tapped.
        return login.getSupportFragmentManager().getFragments().get(1).requireView();
    }

    private void assertHomeOpensFor(String mobile) {
        // The home intent is taken without being started, so only the request and the stored
        // session are checked, not the home screen itself.
        Intent home = Ui.awaitStarted();
        assertEquals(AppSdkBaseFragmentActivity.class.getName(), home.getComponent().getClassName());
        assertTrue(login.isFinishing());
        assertEquals(mobile, AppSdkConstant.getMobile());
        // A non-empty token shows the server's login reply was saved.
        assertFalse(AppSdkConstant.getToken().isEmpty());
    }

    @Test
    public void logInWithPassword() {
        Ui.type(login, R.id.et_phone, MOBILE);
        // The field groups the digits 3-4-4 as they are typed, so 13800138000 reads as 138 0013
        // 8000.
        assertEquals("138 0013 8000", Ui.<EditText>find(login, R.id.et_phone).getText().toString());
        Ui.type(login, R.id.et_password, "Etc12345");
        Ui.tap(login, R.id.btn_login);
        assertHomeOpensFor(MOBILE);
    }

    @Test
    public void wrongPasswordShowsTheServersMessage() {
        Ui.type(login, R.id.et_phone, MOBILE);
        Ui.type(login, R.id.et_password, "Etc54321");
        Ui.tap(login, R.id.btn_login);
        // The server's refusal text is the message shown, and the login screen stays open.
        assertEquals("手机号或密码错误", Ui.awaitShown());
        assertFalse(login.isFinishing());
    }

    @Test
    public void logInWithSmsCode() {
        // Switches the login form to SMS-code mode, which exposes the code field and the send link
        // used below.
        Ui.tap(login, R.id.tv_change_password_login);
        Ui.type(login, R.id.et_phone, MOBILE);
        Ui.tap(login, R.id.tv_send);
        assertEquals("短信发送成功，请注意查收", Ui.awaitShown());
        // The code comes from the test server's record of the last code sent to this number, so
        // the send must have finished first.
        Ui.type(login, R.id.et_verification, AppHost.server().lastCode(MOBILE));
        Ui.tap(login, R.id.btn_login);
        assertHomeOpensFor(MOBILE);
    }

    @Test
    public void registerAnAccount() {
        // A number distinct from MOBILE and from the numbers the other tests type.
        String mobile = "13512340001";
        View form = registerForm();
        Ui.type(form, R.id.et_phone, mobile);
        Ui.tap(form, R.id.tv_send);
        assertEquals("短信发送成功，请注意查收", Ui.awaitShown());
        Ui.type(form, R.id.et_verification, AppHost.server().lastCode(mobile));
        Ui.type(form, R.id.et_password, "Abc12345");
        // Ticks the agreement box; registerNeedsTheAgreement leaves this out and gets the
        // agreement error instead.
        Ui.tap(form, R.id.img_check_box);
        Ui.tap(form, R.id.btn_login);
        assertHomeOpensFor(mobile);
    }

    @Test
    public void forgotPasswordSetsANewOne() throws Exception {
        Ui.tap(login, R.id.tv_forgot_password);
        AppSdkLoginForgetPasswordVerifyActivity verify = Ui.awaitNext(AppSdkLoginForgetPasswordVerifyActivity.class);
        Ui.type(verify, R.id.et_input_forget_phone_number, MOBILE);
        Ui.tap(verify, R.id.tv_register_etc_get_sms_code);
        assertEquals("短信发送成功，请注意查收", Ui.awaitShown());
        Ui.type(verify, R.id.et_input_forget_sms_code, AppHost.server().lastCode(MOBILE));
        Ui.tap(verify, R.id.etclibrary_btn_next);
        AppSdkLoginNewPasswordActivity newPassword = Ui.awaitNext(AppSdkLoginNewPasswordActivity.class);
        // The verify screen closes once it hands the number on to the new-password screen.
        assertTrue(verify.isFinishing());
        assertEquals(MOBILE, newPassword.getIntent().getStringExtra("phone"));
        // The seed account keeps its password, so the other tests can log in with it.
        Ui.type(newPassword, R.id.et_new_password_input, "Etc12345");
        Ui.type(newPassword, R.id.et_new_password_input_again, "Etc12345");
        Ui.tap(newPassword, R.id.etclibrary_btn_next);
        // No message is checked here; success means the new-password screen finishes.
        AppHost.waitFor(newPassword::isFinishing);
    }

    @Test
    public void turningTheScreenWhileACodeIsSentKeepsOneFormATab() {
        // A controller-built screen, unlike one from AppHost, can be recreated to mimic turning
        // the device.
        ActivityController<AppSdkLoginActivity> screen = Robolectric.buildActivity(AppSdkLoginActivity.class).setup();
        login = screen.get();
        View form = registerForm();
        Ui.type(form, R.id.et_phone, "13512340003");
        // performClick skips Ui.tap's clock advance and idling, so the send request is still
        // pending when the screen is recreated.
        Ui.find(form, R.id.tv_send).performClick();
        login = screen.recreate().get();
        // Recreation must restore the login and register forms without adding copies, so there are
        // exactly two fragments.
        assertEquals(2, login.getSupportFragmentManager().getFragments().size());
        // A second send from the restored register form must still go through and show the sent
        // message.
        Ui.tap(registerForm(), R.id.tv_send);
        assertEquals("短信发送成功，请注意查收", Ui.awaitShown());
    }

    @Test
    public void smsLoginChecksNoCodeWhileOneIsSent() throws Exception {
        Ui.tap(login, R.id.tv_change_password_login);
        Ui.type(login, R.id.et_phone, MOBILE);
        // A six-digit code is filled in, so the form's own length check would not stop the login
        // tap.
        Ui.type(login, R.id.et_verification, "000000");
        // Keeps the 520 ms gap that Ui.tap leaves between taps, because the raw click below does
        // not wait on its own.
        Thread.sleep(520);
        // Raw click with no idling, so the code request is in flight when login is tapped.
        Ui.find(login, R.id.tv_send).performClick();
        Thread.sleep(520);
        Ui.tap(login, R.id.btn_login);
        // The message shown is the send confirmation and the screen stays open, so the login did
        // not go through while the code was being sent.
        assertEquals("短信发送成功，请注意查收", Ui.awaitShown());
        assertFalse(login.isFinishing());
    }

    @Test
    public void forgotPasswordChecksNoCodeWhileOneIsSent() throws Exception {
        Ui.tap(login, R.id.tv_forgot_password);
        AppSdkLoginForgetPasswordVerifyActivity verify = Ui.awaitNext(AppSdkLoginForgetPasswordVerifyActivity.class);
        Ui.type(verify, R.id.et_input_forget_phone_number, MOBILE);
        Ui.type(verify, R.id.et_input_forget_sms_code, "000000");
        // Raw click, as in the SMS-login test, which leaves the code request pending when next is
        // tapped.
        Ui.find(verify, R.id.tv_register_etc_get_sms_code).performClick();
        Thread.sleep(520);
        Ui.tap(verify, R.id.etclibrary_btn_next);
        assertEquals("短信发送成功，请注意查收", Ui.awaitShown());
        // The verify screen stays open instead of moving on to the new-password screen.
        assertFalse(verify.isFinishing());
    }

    // ---------------------------------------------------------------- the forms' own checks

    @Test
    public void loginWaitsForBothFields() {
        Ui.type(login, R.id.et_phone, MOBILE);
        // With only the phone filled in, the button stays disabled; Ui.tap would throw on it, so
        // its state is read instead.
        assertFalse(Ui.find(login, R.id.btn_login).isEnabled());
    }

    @Test
    public void malformedPhoneIsRefused() {
        // Ten digits, one short of the 11 in MOBILE.
        Ui.type(login, R.id.et_phone, "1380013800");
        Ui.type(login, R.id.et_password, "Etc12345");
        Ui.tap(login, R.id.btn_login);
        assertEquals(View.VISIBLE, Ui.find(login, R.id.tv_err_phone).getVisibility());
    }

    @Test
    public void malformedPasswordIsRefused() {
        Ui.type(login, R.id.et_phone, MOBILE);
        // The same as the accepted Etc12345 except that the first letter is lowercase.
        Ui.type(login, R.id.et_password, "etc12345");
        Ui.tap(login, R.id.btn_login);
        assertEquals(View.VISIBLE, Ui.find(login, R.id.error_password_tv).getVisibility());
    }

    @Test
    public void malformedSmsCodeIsRefused() {
        Ui.tap(login, R.id.tv_change_password_login);
        Ui.type(login, R.id.et_phone, MOBILE);
        // Five digits, while the codes used elsewhere have six.
        Ui.type(login, R.id.et_verification, "12345");
        Ui.tap(login, R.id.btn_login);
        assertEquals(View.VISIBLE, Ui.find(login, R.id.tv_err_verification).getVisibility());
    }

    @Test
    public void registerNeedsTheAgreement() {
        View form = registerForm();
        Ui.type(form, R.id.et_phone, "13512340002");
        // No code was ever sent; the test only needs the agreement error to appear.
        Ui.type(form, R.id.et_verification, "123456");
        Ui.type(form, R.id.et_password, "Abc12345");
        Ui.tap(form, R.id.btn_login);
        assertEquals(View.VISIBLE, Ui.find(form, R.id.tv_err_agreement).getVisibility());
    }

    @Test
    public void forgotPasswordRefusesAMalformedPhone() throws Exception {
        Ui.tap(login, R.id.tv_forgot_password);
        AppSdkLoginForgetPasswordVerifyActivity verify = Ui.awaitNext(AppSdkLoginForgetPasswordVerifyActivity.class);
        // Nine digits; it is refused when the code is requested.
        Ui.type(verify, R.id.et_input_forget_phone_number, "138001380");
        Ui.tap(verify, R.id.tv_register_etc_get_sms_code);
        assertEquals(View.VISIBLE, Ui.find(verify, R.id.tv_error_forget_phone_number).getVisibility());
    }

    @Test
    public void newPasswordRefusesAMalformedOrUnmatchedOne() throws Exception {
        // Opens the new-password screen directly with the phone extra that the verify screen would
        // pass, skipping the SMS step.
        AppSdkLoginNewPasswordActivity screen = (AppSdkLoginNewPasswordActivity) AppHost.start(
                new Intent(login, AppSdkLoginNewPasswordActivity.class).putExtra("phone", MOBILE));
        // Seven characters, one shorter than the accepted Etc12345.
        Ui.type(screen, R.id.et_new_password_input, "Etc1234");
        Ui.type(screen, R.id.et_new_password_input_again, "Etc1234");
        Ui.tap(screen, R.id.etclibrary_btn_next);
        assertEquals(View.VISIBLE, Ui.find(screen, R.id.tv_new_password_input_error).getVisibility());
        Ui.type(screen, R.id.et_new_password_input, "Etc12345");
        // Both entries are well formed but differ in the last digit, which triggers the repeat
        // field's error.
        Ui.type(screen, R.id.et_new_password_input_again, "Etc12346");
        Ui.tap(screen, R.id.etclibrary_btn_next);
        TextView again = Ui.find(screen, R.id.tv_new_password_input_again_error);
        assertEquals(View.VISIBLE, again.getVisibility());
        // Besides becoming visible, the mismatch error must carry this exact text.
        assertEquals("密码前后输入不一致，请重新输入", again.getText().toString());
    }
}
