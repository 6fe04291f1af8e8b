/*
 * Connects the new-password layout to ten typed fields. inflate builds the view tree from the
 * layout resource and delegates to bind. bind finds each required view by id beneath the root and,
 * once all are found, passes them with the root cast to LinearLayout into the private constructor.
 * The binding holds no other state, and its fields never change after construction. A caller
 * either gets an instance whose every field is non-null or a NullPointerException naming the first
 * view that could not be found.
 */
package com.valtafen.etclibrary.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.valtafen.etclibrary.R;
import com.valtafen.etclibrary.widgetview.AppSdkEtcTopBar;

/**
 * Each password entry comes as a group of EditText, ImageView, error TextView and error View, one
 * group for the first entry and one for the repeat. The fields only hold these views and attach no
 * listeners.
 */
public final class ActivityAppSdkLoginNewPasswordBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final EditText etNewPasswordInput;

  @NonNull
  public final EditText etNewPasswordInputAgain;

  @NonNull
  public final Button etclibraryBtnNext;

  @NonNull
  public final AppSdkEtcTopBar etclibraryTopbar;

  @NonNull
  public final ImageView imgNewPasswordInput;

  @NonNull
  public final ImageView imgNewPasswordInputAgain;

  @NonNull
  public final TextView tvNewPasswordInputAgainError;

  @NonNull
  public final TextView tvNewPasswordInputError;

  @NonNull
  public final View viewNewPasswordInputAgainError;

  @NonNull
  public final View viewNewPasswordInputError;

  private ActivityAppSdkLoginNewPasswordBinding(@NonNull LinearLayout rootView,
      @NonNull EditText etNewPasswordInput, @NonNull EditText etNewPasswordInputAgain,
      @NonNull Button etclibraryBtnNext, @NonNull AppSdkEtcTopBar etclibraryTopbar,
      @NonNull ImageView imgNewPasswordInput, @NonNull ImageView imgNewPasswordInputAgain,
      @NonNull TextView tvNewPasswordInputAgainError, @NonNull TextView tvNewPasswordInputError,
      @NonNull View viewNewPasswordInputAgainError, @NonNull View viewNewPasswordInputError) {
    this.rootView = rootView;
    this.etNewPasswordInput = etNewPasswordInput;
    this.etNewPasswordInputAgain = etNewPasswordInputAgain;
    this.etclibraryBtnNext = etclibraryBtnNext;
    this.etclibraryTopbar = etclibraryTopbar;
    this.imgNewPasswordInput = imgNewPasswordInput;
    this.imgNewPasswordInputAgain = imgNewPasswordInputAgain;
    this.tvNewPasswordInputAgainError = tvNewPasswordInputAgainError;
    this.tvNewPasswordInputError = tvNewPasswordInputError;
    this.viewNewPasswordInputAgainError = viewNewPasswordInputAgainError;
    this.viewNewPasswordInputError = viewNewPasswordInputError;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityAppSdkLoginNewPasswordBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and no attaching, so the returned root stands alone until the
    // caller places it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityAppSdkLoginNewPasswordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is not forwarded. The inflater only uses parent to build layout params, and
    // adding to the parent happens below, so bind runs on the inflated root either way. A true
    // flag with a null parent fails at addView.
    View root = inflater.inflate(R.layout.activity_app_sdk_login_new_password, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityAppSdkLoginNewPasswordBinding bind(@NonNull View rootView) {
    // id always holds the last looked-up id, so a missing view can be reported by name.
    int id;
    // Lookups run in a fixed order and stop at the first null. Breaking out of this block is the
    // only way to reach the throw below, since a full match returns inside it.
    missingId: {
      id = R.id.et_new_password_input;
      EditText etNewPasswordInput = rootView.findViewById(id);
      if (etNewPasswordInput == null) {
        break missingId;
      }

      id = R.id.et_new_password_input_again;
      EditText etNewPasswordInputAgain = rootView.findViewById(id);
      if (etNewPasswordInputAgain == null) {
        break missingId;
      }

      // The ids etclibrary_btn_next and etclibrary_topbar recur in other layouts of this package.
      // findViewById searches only this root and its descendants, so the shared names do not
      // collide.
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

      id = R.id.img_new_password_input;
      ImageView imgNewPasswordInput = rootView.findViewById(id);
      if (imgNewPasswordInput == null) {
        break missingId;
      }

      id = R.id.img_new_password_input_again;
      ImageView imgNewPasswordInputAgain = rootView.findViewById(id);
      if (imgNewPasswordInputAgain == null) {
        break missingId;
      }

      id = R.id.tv_new_password_input_again_error;
      TextView tvNewPasswordInputAgainError = rootView.findViewById(id);
      if (tvNewPasswordInputAgainError == null) {
        break missingId;
      }

      id = R.id.tv_new_password_input_error;
      TextView tvNewPasswordInputError = rootView.findViewById(id);
      if (tvNewPasswordInputError == null) {
        break missingId;
      }

      id = R.id.view_new_password_input_again_error;
      View viewNewPasswordInputAgainError = rootView.findViewById(id);
      if (viewNewPasswordInputAgainError == null) {
        break missingId;
      }

      id = R.id.view_new_password_input_error;
      View viewNewPasswordInputError = rootView.findViewById(id);
      if (viewNewPasswordInputError == null) {
        break missingId;
      }

      // Throws ClassCastException if the inflated or supplied root is not a LinearLayout, even
      // after all ten lookups succeed.
      return new ActivityAppSdkLoginNewPasswordBinding((LinearLayout) rootView, etNewPasswordInput,
          etNewPasswordInputAgain, etclibraryBtnNext, etclibraryTopbar, imgNewPasswordInput,
          imgNewPasswordInputAgain, tvNewPasswordInputAgainError, tvNewPasswordInputError,
          viewNewPasswordInputAgainError, viewNewPasswordInputError);
    }
    // getResourceName turns the int id back into its package:type/name form for the message. For
    // example, a missing repeat-password icon is reported as img_new_password_input_again with its
    // package prefix.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
