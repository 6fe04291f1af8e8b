/*
 * Ties the loss-report layout to twelve typed fields. inflate creates the view tree from the
 * layout resource and always ends in bind. bind fetches each required view by id from beneath the
 * root in a fixed order and hands all of them, with the root cast to LinearLayout, to the private
 * constructor. Nothing else is stored and no field is reassigned, so one instance stays tied to
 * one view tree for its lifetime. A missing view stops bind at once with a NullPointerException
 * carrying that view's resource name.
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

/**
 * Besides single widgets, three LinearLayout containers are exposed as fields, so callers can
 * reach those containers themselves and not only the widgets inside them.
 */
public final class ActivityAppSdkLossReportBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button btnEtcMakeUp;

  @NonNull
  public final EditText etInputVerificationCode;

  @NonNull
  public final Button etclibraryBtnNext;

  /**
   * Held as a TextView, so the view with this id may be any TextView subclass, but through this
   * field only TextView methods are reachable.
   */
  @NonNull
  public final TextView etclibraryEdtOwnerPhone;

  @NonNull
  public final TextView etclibraryEtdVinError;

  @NonNull
  public final AppSdkEtcTopBar etclibraryTopbar;

  @NonNull
  public final TextView etclibraryTvReportLossEtcGetSmsCode;

  @NonNull
  public final LinearLayout llInputVerificationCode;

  @NonNull
  public final LinearLayout llLossReportTips;

  @NonNull
  public final LinearLayout llPhoneNumber;

  @NonNull
  public final TextView tvPhoneNumberTitle;

  @NonNull
  public final View viewInputVerificationCode;

  private ActivityAppSdkLossReportBinding(@NonNull LinearLayout rootView,
      @NonNull Button btnEtcMakeUp, @NonNull EditText etInputVerificationCode,
      @NonNull Button etclibraryBtnNext, @NonNull TextView etclibraryEdtOwnerPhone,
      @NonNull TextView etclibraryEtdVinError, @NonNull AppSdkEtcTopBar etclibraryTopbar,
      @NonNull TextView etclibraryTvReportLossEtcGetSmsCode,
      @NonNull LinearLayout llInputVerificationCode, @NonNull LinearLayout llLossReportTips,
      @NonNull LinearLayout llPhoneNumber, @NonNull TextView tvPhoneNumberTitle,
      @NonNull View viewInputVerificationCode) {
    this.rootView = rootView;
    this.btnEtcMakeUp = btnEtcMakeUp;
    this.etInputVerificationCode = etInputVerificationCode;
    this.etclibraryBtnNext = etclibraryBtnNext;
    this.etclibraryEdtOwnerPhone = etclibraryEdtOwnerPhone;
    this.etclibraryEtdVinError = etclibraryEtdVinError;
    this.etclibraryTopbar = etclibraryTopbar;
    this.etclibraryTvReportLossEtcGetSmsCode = etclibraryTvReportLossEtcGetSmsCode;
    this.llInputVerificationCode = llInputVerificationCode;
    this.llLossReportTips = llLossReportTips;
    this.llPhoneNumber = llPhoneNumber;
    this.tvPhoneNumberTitle = tvPhoneNumberTitle;
    this.viewInputVerificationCode = viewInputVerificationCode;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityAppSdkLossReportBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as the three-argument form with no parent and no attaching.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityAppSdkLossReportBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passes parent for layout params but false for attaching, then attaches by hand when asked.
    // With attach set to true the inflater would return the parent rather than the layout's own
    // root, which bind needs. parent must be non-null if attachToParent is true, or addView throws
    // NullPointerException.
    View root = inflater.inflate(R.layout.activity_app_sdk_loss_report, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityAppSdkLossReportBinding bind(@NonNull View rootView) {
    // id always holds the last looked-up id, so a missing view can be reported by name.
    int id;
    // The labeled block gives one shared exit for twelve possible failures: any null lookup breaks
    // here, and only a full set of views reaches the return.
    missingId: {
      id = R.id.btn_etc_make_up;
      Button btnEtcMakeUp = rootView.findViewById(id);
      if (btnEtcMakeUp == null) {
        break missingId;
      }

      id = R.id.et_input_verification_code;
      EditText etInputVerificationCode = rootView.findViewById(id);
      if (etInputVerificationCode == null) {
        break missingId;
      }

      id = R.id.etclibrary_btn_next;
      Button etclibraryBtnNext = rootView.findViewById(id);
      if (etclibraryBtnNext == null) {
        break missingId;
      }

      id = R.id.etclibrary_edt_owner_phone;
      // findViewById casts its result to the declared type without a check. A view with this id
      // that is not a TextView therefore makes this assignment throw ClassCastException before the
      // null check is reached.
      TextView etclibraryEdtOwnerPhone = rootView.findViewById(id);
      if (etclibraryEdtOwnerPhone == null) {
        break missingId;
      }

      id = R.id.etclibrary_etd_vin_error;
      TextView etclibraryEtdVinError = rootView.findViewById(id);
      if (etclibraryEtdVinError == null) {
        break missingId;
      }

      id = R.id.etclibrary_topbar;
      AppSdkEtcTopBar etclibraryTopbar = rootView.findViewById(id);
      if (etclibraryTopbar == null) {
        break missingId;
      }

      id = R.id.etclibrary_tv_report_loss_etc_get_sms_code;
      TextView etclibraryTvReportLossEtcGetSmsCode = rootView.findViewById(id);
      if (etclibraryTvReportLossEtcGetSmsCode == null) {
        break missingId;
      }

      id = R.id.ll_input_verification_code;
      LinearLayout llInputVerificationCode = rootView.findViewById(id);
      if (llInputVerificationCode == null) {
        break missingId;
      }

      id = R.id.ll_loss_report_tips;
      LinearLayout llLossReportTips = rootView.findViewById(id);
      if (llLossReportTips == null) {
        break missingId;
      }

      id = R.id.ll_phone_number;
      LinearLayout llPhoneNumber = rootView.findViewById(id);
      if (llPhoneNumber == null) {
        break missingId;
      }

      id = R.id.tv_phone_number_title;
      TextView tvPhoneNumberTitle = rootView.findViewById(id);
      if (tvPhoneNumberTitle == null) {
        break missingId;
      }

      id = R.id.view_input_verification_code;
      View viewInputVerificationCode = rootView.findViewById(id);
      if (viewInputVerificationCode == null) {
        break missingId;
      }

      // The root cast needs the layout's top element to be a LinearLayout; otherwise
      // ClassCastException is thrown here.
      return new ActivityAppSdkLossReportBinding((LinearLayout) rootView, btnEtcMakeUp,
          etInputVerificationCode, etclibraryBtnNext, etclibraryEdtOwnerPhone, etclibraryEtdVinError,
          etclibraryTopbar, etclibraryTvReportLossEtcGetSmsCode, llInputVerificationCode,
          llLossReportTips, llPhoneNumber, tvPhoneNumberTitle, viewInputVerificationCode);
    }
    // With twelve lookups several may fail at once, but only the first in order is reported. For
    // example, if btn_etc_make_up and ll_phone_number are both absent, only btn_etc_make_up is
    // named.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
