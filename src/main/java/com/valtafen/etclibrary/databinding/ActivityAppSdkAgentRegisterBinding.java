/*
 * Gives typed, non-null references to 12 views of layout activity_app_sdk_agent_register, whose
 * root must be a LinearLayout. inflate inflates that layout and passes its root to bind. bind
 * looks up every child by ID in a fixed order and builds the binding only if none is missing.
 * Otherwise it throws NullPointerException naming the first ID it could not find.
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

public final class ActivityAppSdkAgentRegisterBinding implements ViewBinding {
  /**
   * Private and returned only through getRoot(). The public fields are all views found under this
   * root.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final EditText etInputBranchCode;

  @NonNull
  public final EditText etInputVin;

  @NonNull
  public final Button etclibraryBtnNext;

  @NonNull
  public final AppSdkEtcTopBar etclibraryTopbar;

  @NonNull
  public final ImageView imgOpenCameraScan;

  @NonNull
  public final TextView tvInputBranchCodeError;

  @NonNull
  public final TextView tvOtherRegisterContentCn;

  @NonNull
  public final TextView tvOtherRegisterContentEn;

  @NonNull
  public final TextView tvVinFrontErrorTips;

  @NonNull
  public final TextView tvVinTips;

  /**
   * Typed as plain View, so any view class is accepted for view_input_branch_error. The same holds
   * for viewInputVin below.
   */
  @NonNull
  public final View viewInputBranchError;

  @NonNull
  public final View viewInputVin;

  /**
   * Reached only from bind, after all 12 lookups succeeded, so none of the final fields is ever
   * null.
   */
  private ActivityAppSdkAgentRegisterBinding(@NonNull LinearLayout rootView,
      @NonNull EditText etInputBranchCode, @NonNull EditText etInputVin,
      @NonNull Button etclibraryBtnNext, @NonNull AppSdkEtcTopBar etclibraryTopbar,
      @NonNull ImageView imgOpenCameraScan, @NonNull TextView tvInputBranchCodeError,
      @NonNull TextView tvOtherRegisterContentCn, @NonNull TextView tvOtherRegisterContentEn,
      @NonNull TextView tvVinFrontErrorTips, @NonNull TextView tvVinTips,
      @NonNull View viewInputBranchError, @NonNull View viewInputVin) {
    this.rootView = rootView;
    this.etInputBranchCode = etInputBranchCode;
    this.etInputVin = etInputVin;
    this.etclibraryBtnNext = etclibraryBtnNext;
    this.etclibraryTopbar = etclibraryTopbar;
    this.imgOpenCameraScan = imgOpenCameraScan;
    this.tvInputBranchCodeError = tvInputBranchCodeError;
    this.tvOtherRegisterContentCn = tvOtherRegisterContentCn;
    this.tvOtherRegisterContentEn = tvOtherRegisterContentEn;
    this.tvVinFrontErrorTips = tvVinFrontErrorTips;
    this.tvVinTips = tvVinTips;
    this.viewInputBranchError = viewInputBranchError;
    this.viewInputVin = viewInputVin;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityAppSdkAgentRegisterBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityAppSdkAgentRegisterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only to build the root's LayoutParams, because attachToRoot is false. If
    // attachToParent is true, it is added below, and then parent must be non-null, or addView
    // throws NullPointerException.
    View root = inflater.inflate(R.layout.activity_app_sdk_agent_register, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityAppSdkAgentRegisterBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // id is assigned before each lookup, so a break out of this block leaves id holding the failed
    // ID. For example, a missing et_input_vin passes et_input_branch_code, breaks on the second
    // lookup, and is the ID reported below.
    missingId: {
      id = R.id.et_input_branch_code;
      EditText etInputBranchCode = rootView.findViewById(id);
      if (etInputBranchCode == null) {
        break missingId;
      }

      id = R.id.et_input_vin;
      EditText etInputVin = rootView.findViewById(id);
      if (etInputVin == null) {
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

      id = R.id.img_open_camera_scan;
      ImageView imgOpenCameraScan = rootView.findViewById(id);
      if (imgOpenCameraScan == null) {
        break missingId;
      }

      id = R.id.tv_input_branch_code_error;
      TextView tvInputBranchCodeError = rootView.findViewById(id);
      if (tvInputBranchCodeError == null) {
        break missingId;
      }

      id = R.id.tv_other_register_content_cn;
      TextView tvOtherRegisterContentCn = rootView.findViewById(id);
      if (tvOtherRegisterContentCn == null) {
        break missingId;
      }

      id = R.id.tv_other_register_content_en;
      TextView tvOtherRegisterContentEn = rootView.findViewById(id);
      if (tvOtherRegisterContentEn == null) {
        break missingId;
      }

      id = R.id.tv_vin_front_error_tips;
      TextView tvVinFrontErrorTips = rootView.findViewById(id);
      if (tvVinFrontErrorTips == null) {
        break missingId;
      }

      id = R.id.tv_vin_tips;
      TextView tvVinTips = rootView.findViewById(id);
      if (tvVinTips == null) {
        break missingId;
      }

      id = R.id.view_input_branch_error;
      View viewInputBranchError = rootView.findViewById(id);
      if (viewInputBranchError == null) {
        break missingId;
      }

      id = R.id.view_input_vin;
      View viewInputVin = rootView.findViewById(id);
      if (viewInputVin == null) {
        break missingId;
      }

      // The cast assumes the root passed to bind is a LinearLayout. Any other class throws
      // ClassCastException here, after every child was already found.
      return new ActivityAppSdkAgentRegisterBinding((LinearLayout) rootView, etInputBranchCode,
          etInputVin, etclibraryBtnNext, etclibraryTopbar, imgOpenCameraScan, tvInputBranchCodeError,
          tvOtherRegisterContentCn, tvOtherRegisterContentEn, tvVinFrontErrorTips, tvVinTips,
          viewInputBranchError, viewInputVin);
    }
    // Resolves the failed numeric ID to its resource name for the error message. Only the first
    // missing ID in lookup order is named.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
