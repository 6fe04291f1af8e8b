/*
 * Binds the views of the forget-password verify layout to typed, final fields. inflate turns the
 * layout resource into a view tree and hands it to bind. bind looks up seven views by id under the
 * root and passes them, with the root cast to LinearLayout, to the private constructor. Callers
 * reach the widgets through the public fields and the top view through getRoot. If any looked-up
 * view is absent, bind throws instead of returning a half-filled object, so every field is
 * non-null once an instance exists.
 */
package com.valtafen.etclibrary.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.valtafen.etclibrary.R;
import com.valtafen.etclibrary.widgetview.AppSdkEtcTopBar;

public final class ActivityAppSdkLoginForgetPasswordVerifyBinding implements ViewBinding {
  /**
   * Kept private and exposed only through getRoot, whose return type narrows ViewBinding's View to
   * LinearLayout.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final EditText etInputForgetPhoneNumber;

  @NonNull
  public final EditText etInputForgetSmsCode;

  @NonNull
  public final Button etclibraryBtnNext;

  @NonNull
  public final AppSdkEtcTopBar etclibraryTopbar;

  @NonNull
  public final TextView tvErrorForgetPhoneNumber;

  @NonNull
  public final TextView tvRegisterEtcGetSmsCode;

  @NonNull
  public final View viewErrorForgetPhoneNumber;

  /**
   * Private so that instances come only from bind, which has already checked that each argument
   * was found.
   */
  private ActivityAppSdkLoginForgetPasswordVerifyBinding(@NonNull LinearLayout rootView,
      @NonNull EditText etInputForgetPhoneNumber, @NonNull EditText etInputForgetSmsCode,
      @NonNull Button etclibraryBtnNext, @NonNull AppSdkEtcTopBar etclibraryTopbar,
      @NonNull TextView tvErrorForgetPhoneNumber, @NonNull TextView tvRegisterEtcGetSmsCode,
      @NonNull View viewErrorForgetPhoneNumber) {
    this.rootView = rootView;
    this.etInputForgetPhoneNumber = etInputForgetPhoneNumber;
    this.etInputForgetSmsCode = etInputForgetSmsCode;
    this.etclibraryBtnNext = etclibraryBtnNext;
    this.etclibraryTopbar = etclibraryTopbar;
    this.tvErrorForgetPhoneNumber = tvErrorForgetPhoneNumber;
    this.tvRegisterEtcGetSmsCode = tvRegisterEtcGetSmsCode;
    this.viewErrorForgetPhoneNumber = viewErrorForgetPhoneNumber;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityAppSdkLoginForgetPasswordVerifyBinding inflate(
      @NonNull LayoutInflater inflater) {
    // Shorthand with no parent, so the root gets no layout params from a parent and is returned
    // detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityAppSdkLoginForgetPasswordVerifyBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is always told not to attach, but it still gets parent so the root's layout
    // params are built for that parent. Attaching is done separately by addView below. When
    // attachToParent is true, parent must not be null, since addView is called on it.
    View root = inflater.inflate(R.layout.activity_app_sdk_login_forget_password_verify, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityAppSdkLoginForgetPasswordVerifyBinding bind(@NonNull View rootView) {
    // id always holds the last looked-up id, so a missing view can be reported by name.
    int id;
    // Labeled block: each failed lookup breaks out past the return, skipping the constructor and
    // landing at the error path with id set to the missing view.
    missingId: {
      id = R.id.et_input_forget_phone_number;
      EditText etInputForgetPhoneNumber = rootView.findViewById(id);
      if (etInputForgetPhoneNumber == null) {
        break missingId;
      }

      id = R.id.et_input_forget_sms_code;
      EditText etInputForgetSmsCode = rootView.findViewById(id);
      if (etInputForgetSmsCode == null) {
        break missingId;
      }

      id = R.id.etclibrary_btn_next;
      Button etclibraryBtnNext = rootView.findViewById(id);
      if (etclibraryBtnNext == null) {
        break missingId;
      }

      id = R.id.etclibrary_topbar;
      AppSdkEtcTopBar etclibraryTopbar = rootView.findViewById(id);
      if (etclibraryTopbar == null) {
        break missingId;
      }

      id = R.id.tv_error_forget_phone_number;
      TextView tvErrorForgetPhoneNumber = rootView.findViewById(id);
      if (tvErrorForgetPhoneNumber == null) {
        break missingId;
      }

      id = R.id.tv_register_etc_get_sms_code;
      TextView tvRegisterEtcGetSmsCode = rootView.findViewById(id);
      if (tvRegisterEtcGetSmsCode == null) {
        break missingId;
      }

      id = R.id.view_error_forget_phone_number;
      View viewErrorForgetPhoneNumber = rootView.findViewById(id);
      if (viewErrorForgetPhoneNumber == null) {
        break missingId;
      }

      // The cast assumes the layout's root is a LinearLayout; a root view of another type makes it
      // throw ClassCastException.
      return new ActivityAppSdkLoginForgetPasswordVerifyBinding((LinearLayout) rootView,
          etInputForgetPhoneNumber, etInputForgetSmsCode, etclibraryBtnNext, etclibraryTopbar,
          tvErrorForgetPhoneNumber, tvRegisterEtcGetSmsCode, viewErrorForgetPhoneNumber);
    }
    // Only the first missing id in lookup order is named. For example, if both the SMS code field
    // and the Next button are absent, the message carries the full resource name of
    // et_input_forget_sms_code alone.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
