/*
 * Gives typed access to the eleven child views of the activity_app_sdk_etc_replace_verify_main
 * layout, whose root is a LinearLayout. Among them are two edit texts, a button, the top bar, two
 * linear layouts and several text views. Creation always goes through bind, either directly or
 * through the inflate overloads. bind checks every id in declaration order and either returns a
 * fully populated binding or throws for the first missing view. Because all fields are final, a
 * new binding must be built if the view tree is replaced.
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

public final class ActivityAppSdkEtcReplaceVerifyMainBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final EditText etInputEtcDevicesNumber;

  @NonNull
  public final Button etclibraryBtnNext;

  /**
   * Declared as TextView, so any TextView subclass at this id satisfies bind, and callers get only
   * the TextView API without a cast.
   */
  @NonNull
  public final TextView etclibraryEdtOwnerPhone;

  @NonNull
  public final EditText etclibraryEdtVin;

  @NonNull
  public final TextView etclibraryEtdVinError;

  @NonNull
  public final AppSdkEtcTopBar etclibraryTopbar;

  @NonNull
  public final LinearLayout llLossReportTips;

  @NonNull
  public final LinearLayout llSearchEtcDevices;

  @NonNull
  public final TextView tvRegisterEtcGetSmsCode;

  @NonNull
  public final TextView tvSearchEtcDevices;

  /**
   * Typed only as View, so any view class at view_input_verification_code satisfies bind.
   */
  @NonNull
  public final View viewInputVerificationCode;

  /**
   * Stores the views found by bind unchanged; the order of the parameters matches the order of the
   * lookups in bind.
   */
  private ActivityAppSdkEtcReplaceVerifyMainBinding(@NonNull LinearLayout rootView,
      @NonNull EditText etInputEtcDevicesNumber, @NonNull Button etclibraryBtnNext,
      @NonNull TextView etclibraryEdtOwnerPhone, @NonNull EditText etclibraryEdtVin,
      @NonNull TextView etclibraryEtdVinError, @NonNull AppSdkEtcTopBar etclibraryTopbar,
      @NonNull LinearLayout llLossReportTips, @NonNull LinearLayout llSearchEtcDevices,
      @NonNull TextView tvRegisterEtcGetSmsCode, @NonNull TextView tvSearchEtcDevices,
      @NonNull View viewInputVerificationCode) {
    this.rootView = rootView;
    this.etInputEtcDevicesNumber = etInputEtcDevicesNumber;
    this.etclibraryBtnNext = etclibraryBtnNext;
    this.etclibraryEdtOwnerPhone = etclibraryEdtOwnerPhone;
    this.etclibraryEdtVin = etclibraryEdtVin;
    this.etclibraryEtdVinError = etclibraryEtdVinError;
    this.etclibraryTopbar = etclibraryTopbar;
    this.llLossReportTips = llLossReportTips;
    this.llSearchEtcDevices = llSearchEtcDevices;
    this.tvRegisterEtcGetSmsCode = tvRegisterEtcGetSmsCode;
    this.tvSearchEtcDevices = tvSearchEtcDevices;
    this.viewInputVerificationCode = viewInputVerificationCode;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityAppSdkEtcReplaceVerifyMainBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as inflate(inflater, null, false): the root is left detached and has no parent layout
    // params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityAppSdkEtcReplaceVerifyMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so the call returns the layout's own root; attaching is done
    // afterwards with addView, which needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.activity_app_sdk_etc_replace_verify_main, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityAppSdkEtcReplaceVerifyMainBinding bind(@NonNull View rootView) {
    // id always holds the view being looked up, so a missing one can be reported by name.
    int id;
    // Every failed lookup breaks out of this labeled block, skips the return and reaches the
    // throw.
    missingId: {
      id = R.id.et_input_etc_devices_number;
      EditText etInputEtcDevicesNumber = rootView.findViewById(id);
      if (etInputEtcDevicesNumber == null) {
        break missingId;
      }

      id = R.id.etclibrary_btn_next;
      Button etclibraryBtnNext = rootView.findViewById(id);
      if (etclibraryBtnNext == null) {
        break missingId;
      }

      id = R.id.etclibrary_edt_owner_phone;
      TextView etclibraryEdtOwnerPhone = rootView.findViewById(id);
      if (etclibraryEdtOwnerPhone == null) {
        break missingId;
      }

      id = R.id.etclibrary_edt_vin;
      EditText etclibraryEdtVin = rootView.findViewById(id);
      if (etclibraryEdtVin == null) {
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

      id = R.id.ll_loss_report_tips;
      LinearLayout llLossReportTips = rootView.findViewById(id);
      if (llLossReportTips == null) {
        break missingId;
      }

      id = R.id.ll_search_etc_devices;
      LinearLayout llSearchEtcDevices = rootView.findViewById(id);
      if (llSearchEtcDevices == null) {
        break missingId;
      }

      id = R.id.tv_register_etc_get_sms_code;
      TextView tvRegisterEtcGetSmsCode = rootView.findViewById(id);
      if (tvRegisterEtcGetSmsCode == null) {
        break missingId;
      }

      id = R.id.tv_search_etc_devices;
      TextView tvSearchEtcDevices = rootView.findViewById(id);
      if (tvSearchEtcDevices == null) {
        break missingId;
      }

      // Last lookup; a null here is reported the same way as any earlier one.
      id = R.id.view_input_verification_code;
      View viewInputVerificationCode = rootView.findViewById(id);
      if (viewInputVerificationCode == null) {
        break missingId;
      }

      // rootView is cast to LinearLayout only after all eleven views have been found.
      return new ActivityAppSdkEtcReplaceVerifyMainBinding((LinearLayout) rootView,
          etInputEtcDevicesNumber, etclibraryBtnNext, etclibraryEdtOwnerPhone, etclibraryEdtVin,
          etclibraryEtdVinError, etclibraryTopbar, llLossReportTips, llSearchEtcDevices,
          tvRegisterEtcGetSmsCode, tvSearchEtcDevices, viewInputVerificationCode);
    }
    // getResourceName turns the numeric id into its package:type/entry name, so a missing
    // ll_search_etc_devices, for example, gives a message ending in id/ll_search_etc_devices.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
