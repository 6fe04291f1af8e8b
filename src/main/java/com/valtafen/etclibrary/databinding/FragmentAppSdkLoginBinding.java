/*
 * Collects typed references to the login layout's twenty-five child views and its LinearLayout
 * root, so a host can reach the phone, verification and password fields and the other views
 * without its own lookups. The inflate overloads build the tree from the layout resource and pass
 * its root to bind. bind resolves each id in declaration order and constructs the object only
 * after all lookups succeed. The first id that cannot be found stops binding with a
 * NullPointerException that names it, so a layout edit that drops or renames any of these ids
 * fails at inflation time.
 */
package com.valtafen.etclibrary.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.valtafen.etclibrary.R;

public final class FragmentAppSdkLoginBinding implements ViewBinding {
  /**
   * Root of the tree, returned by getRoot; bind gets it by casting the view passed in, so the
   * layout's top element must be a LinearLayout.
   */
  @NonNull
  private final LinearLayout rootView;

  /**
   * Held as TextView rather than Button, so any TextView subclass placed under btn_login binds,
   * and only TextView methods are reachable through this field.
   */
  @NonNull
  public final TextView btnLogin;

  /**
   * These three are typed as plain View, so the layout may use any view class for them; only View
   * methods are reachable without a cast.
   */
  @NonNull
  public final View dividerPhone;

  @NonNull
  public final View dividerVerification;

  @NonNull
  public final View errorPasswordLine;

  @NonNull
  public final TextView errorPasswordTv;

  /**
   * The three input fields are EditText, so the layout must declare EditText or a subclass under
   * et_password, et_phone and et_verification, or the assignment in bind throws
   * ClassCastException.
   */
  @NonNull
  public final EditText etPassword;

  @NonNull
  public final EditText etPhone;

  @NonNull
  public final EditText etVerification;

  @NonNull
  public final FrameLayout flLoginPassword;

  @NonNull
  public final FrameLayout flLoginSmsCode;

  @NonNull
  public final ImageView imgCheckBox;

  @NonNull
  public final ImageView imgPasswordGoneVisible;

  @NonNull
  public final LinearLayout llAgreement;

  @NonNull
  public final LinearLayout llBottomLoginLogo;

  @NonNull
  public final LinearLayout llPhoneNumberLogin;

  /**
   * Found by id inside the tree rather than taken from the root: the root is a LinearLayout and
   * this is a RelativeLayout, so the two are always different views.
   */
  @NonNull
  public final RelativeLayout rlRoot;

  @NonNull
  public final TextView tvAgreement;

  @NonNull
  public final TextView tvChangePasswordLogin;

  @NonNull
  public final TextView tvCheckBoxContent;

  @NonNull
  public final TextView tvErrAgreement;

  @NonNull
  public final TextView tvErrPhone;

  @NonNull
  public final TextView tvErrVerification;

  @NonNull
  public final TextView tvForgotPassword;

  @NonNull
  public final TextView tvPrivacy;

  @NonNull
  public final TextView tvSend;

  private FragmentAppSdkLoginBinding(@NonNull LinearLayout rootView, @NonNull TextView btnLogin,
      @NonNull View dividerPhone, @NonNull View dividerVerification,
      @NonNull View errorPasswordLine, @NonNull TextView errorPasswordTv,
      @NonNull EditText etPassword, @NonNull EditText etPhone, @NonNull EditText etVerification,
      @NonNull FrameLayout flLoginPassword, @NonNull FrameLayout flLoginSmsCode,
      @NonNull ImageView imgCheckBox, @NonNull ImageView imgPasswordGoneVisible,
      @NonNull LinearLayout llAgreement, @NonNull LinearLayout llBottomLoginLogo,
      @NonNull LinearLayout llPhoneNumberLogin, @NonNull RelativeLayout rlRoot,
      @NonNull TextView tvAgreement, @NonNull TextView tvChangePasswordLogin,
      @NonNull TextView tvCheckBoxContent, @NonNull TextView tvErrAgreement,
      @NonNull TextView tvErrPhone, @NonNull TextView tvErrVerification,
      @NonNull TextView tvForgotPassword, @NonNull TextView tvPrivacy, @NonNull TextView tvSend) {
    this.rootView = rootView;
    this.btnLogin = btnLogin;
    this.dividerPhone = dividerPhone;
    this.dividerVerification = dividerVerification;
    this.errorPasswordLine = errorPasswordLine;
    this.errorPasswordTv = errorPasswordTv;
    this.etPassword = etPassword;
    this.etPhone = etPhone;
    this.etVerification = etVerification;
    this.flLoginPassword = flLoginPassword;
    this.flLoginSmsCode = flLoginSmsCode;
    this.imgCheckBox = imgCheckBox;
    this.imgPasswordGoneVisible = imgPasswordGoneVisible;
    this.llAgreement = llAgreement;
    this.llBottomLoginLogo = llBottomLoginLogo;
    this.llPhoneNumberLogin = llPhoneNumberLogin;
    this.rlRoot = rlRoot;
    this.tvAgreement = tvAgreement;
    this.tvChangePasswordLogin = tvChangePasswordLogin;
    this.tvCheckBoxContent = tvCheckBoxContent;
    this.tvErrAgreement = tvErrAgreement;
    this.tvErrPhone = tvErrPhone;
    this.tvErrVerification = tvErrVerification;
    this.tvForgotPassword = tvForgotPassword;
    this.tvPrivacy = tvPrivacy;
    this.tvSend = tvSend;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentAppSdkLoginBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes no parent and no attach, so the root is created without container layout params and
    // left detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentAppSdkLoginBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attachment is never delegated to the inflater; parent only shapes the root's layout params,
    // and the addView below does the attaching.
    View root = inflater.inflate(R.layout.fragment_app_sdk_login, parent, false);
    if (attachToParent) {
      // attachToParent true with a null parent fails here with a NullPointerException from the
      // addView call.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentAppSdkLoginBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    // Lookups run in field order and stop at the first null; id is updated before each search, so
    // at any break it names the missing view. Example: with btn_login through et_phone present but
    // et_verification absent, the block exits with id set to R.id.et_verification and nothing
    // after it is searched.
    missingId: {
      id = R.id.btn_login;
      TextView btnLogin = rootView.findViewById(id);
      if (btnLogin == null) {
        break missingId;
      }

      id = R.id.divider_phone;
      View dividerPhone = rootView.findViewById(id);
      if (dividerPhone == null) {
        break missingId;
      }

      id = R.id.divider_verification;
      View dividerVerification = rootView.findViewById(id);
      if (dividerVerification == null) {
        break missingId;
      }

      id = R.id.error_password_line;
      View errorPasswordLine = rootView.findViewById(id);
      if (errorPasswordLine == null) {
        break missingId;
      }

      id = R.id.error_password_tv;
      TextView errorPasswordTv = rootView.findViewById(id);
      if (errorPasswordTv == null) {
        break missingId;
      }

      id = R.id.et_password;
      EditText etPassword = rootView.findViewById(id);
      if (etPassword == null) {
        break missingId;
      }

      id = R.id.et_phone;
      EditText etPhone = rootView.findViewById(id);
      if (etPhone == null) {
        break missingId;
      }

      id = R.id.et_verification;
      EditText etVerification = rootView.findViewById(id);
      if (etVerification == null) {
        break missingId;
      }

      id = R.id.fl_login_password;
      FrameLayout flLoginPassword = rootView.findViewById(id);
      if (flLoginPassword == null) {
        break missingId;
      }

      id = R.id.fl_login_sms_code;
      FrameLayout flLoginSmsCode = rootView.findViewById(id);
      if (flLoginSmsCode == null) {
        break missingId;
      }

      id = R.id.img_check_box;
      ImageView imgCheckBox = rootView.findViewById(id);
      if (imgCheckBox == null) {
        break missingId;
      }

      id = R.id.img_password_gone_visible;
      ImageView imgPasswordGoneVisible = rootView.findViewById(id);
      if (imgPasswordGoneVisible == null) {
        break missingId;
      }

      id = R.id.ll_agreement;
      LinearLayout llAgreement = rootView.findViewById(id);
      if (llAgreement == null) {
        break missingId;
      }

      id = R.id.ll_bottom_login_logo;
      LinearLayout llBottomLoginLogo = rootView.findViewById(id);
      if (llBottomLoginLogo == null) {
        break missingId;
      }

      id = R.id.ll_phone_number_login;
      LinearLayout llPhoneNumberLogin = rootView.findViewById(id);
      if (llPhoneNumberLogin == null) {
        break missingId;
      }

      id = R.id.rl_root;
      RelativeLayout rlRoot = rootView.findViewById(id);
      if (rlRoot == null) {
        break missingId;
      }

      id = R.id.tv_agreement;
      TextView tvAgreement = rootView.findViewById(id);
      if (tvAgreement == null) {
        break missingId;
      }

      id = R.id.tv_change_password_login;
      TextView tvChangePasswordLogin = rootView.findViewById(id);
      if (tvChangePasswordLogin == null) {
        break missingId;
      }

      id = R.id.tv_check_box_content;
      TextView tvCheckBoxContent = rootView.findViewById(id);
      if (tvCheckBoxContent == null) {
        break missingId;
      }

      id = R.id.tv_err_agreement;
      TextView tvErrAgreement = rootView.findViewById(id);
      if (tvErrAgreement == null) {
        break missingId;
      }

      id = R.id.tv_err_phone;
      TextView tvErrPhone = rootView.findViewById(id);
      if (tvErrPhone == null) {
        break missingId;
      }

      id = R.id.tv_err_verification;
      TextView tvErrVerification = rootView.findViewById(id);
      if (tvErrVerification == null) {
        break missingId;
      }

      id = R.id.tv_forgot_password;
      TextView tvForgotPassword = rootView.findViewById(id);
      if (tvForgotPassword == null) {
        break missingId;
      }

      id = R.id.tv_privacy;
      TextView tvPrivacy = rootView.findViewById(id);
      if (tvPrivacy == null) {
        break missingId;
      }

      id = R.id.tv_send;
      TextView tvSend = rootView.findViewById(id);
      if (tvSend == null) {
        break missingId;
      }

      // Reached only when all twenty-five lookups returned views; the cast to LinearLayout throws
      // ClassCastException if the bound view has a different type.
      return new FragmentAppSdkLoginBinding((LinearLayout) rootView, btnLogin, dividerPhone,
          dividerVerification, errorPasswordLine, errorPasswordTv, etPassword, etPhone,
          etVerification, flLoginPassword, flLoginSmsCode, imgCheckBox, imgPasswordGoneVisible,
          llAgreement, llBottomLoginLogo, llPhoneNumberLogin, rlRoot, tvAgreement,
          tvChangePasswordLogin, tvCheckBoxContent, tvErrAgreement, tvErrPhone, tvErrVerification,
          tvForgotPassword, tvPrivacy, tvSend);
    }
    // Converts the failing id to its full resource name for the message, giving text such as
    // Missing required view with ID: <package>:id/et_verification.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
