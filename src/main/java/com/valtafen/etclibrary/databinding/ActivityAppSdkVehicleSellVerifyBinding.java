/*
 * Gives the vehicle-sale verification screen typed access to its next button, owner phone text,
 * VIN input, VIN error text, top bar, SMS-code text and a plain VIN view. Instances come from
 * inflate, which inflates the layout and calls bind, or from bind on an existing root. bind checks
 * the seven ids in declaration order and stops at the first missing one, throwing a
 * NullPointerException with its resource name. On success it returns a holder whose fields never
 * change.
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

public final class ActivityAppSdkVehicleSellVerifyBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button etclibraryBtnNext;

  /**
   * Declared as TextView, so any view of that class or a subclass carrying this id satisfies the
   * lookup.
   */
  @NonNull
  public final TextView etclibraryEdtOwnerPhone;

  @NonNull
  public final EditText etclibraryEtdVin;

  @NonNull
  public final TextView etclibraryEtdVinError;

  @NonNull
  public final AppSdkEtcTopBar etclibraryTopbar;

  @NonNull
  public final TextView etclibraryTvVerifyOwnerEtcGetSmsCode;

  /**
   * Typed as plain View, so the lookup accepts whatever widget carries this id, and callers get
   * only View methods without a cast.
   */
  @NonNull
  public final View etclibraryViewVin;

  private ActivityAppSdkVehicleSellVerifyBinding(@NonNull LinearLayout rootView,
      @NonNull Button etclibraryBtnNext, @NonNull TextView etclibraryEdtOwnerPhone,
      @NonNull EditText etclibraryEtdVin, @NonNull TextView etclibraryEtdVinError,
      @NonNull AppSdkEtcTopBar etclibraryTopbar,
      @NonNull TextView etclibraryTvVerifyOwnerEtcGetSmsCode, @NonNull View etclibraryViewVin) {
    this.rootView = rootView;
    this.etclibraryBtnNext = etclibraryBtnNext;
    this.etclibraryEdtOwnerPhone = etclibraryEdtOwnerPhone;
    this.etclibraryEtdVin = etclibraryEtdVin;
    this.etclibraryEtdVinError = etclibraryEtdVinError;
    this.etclibraryTopbar = etclibraryTopbar;
    this.etclibraryTvVerifyOwnerEtcGetSmsCode = etclibraryTvVerifyOwnerEtcGetSmsCode;
    this.etclibraryViewVin = etclibraryViewVin;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityAppSdkVehicleSellVerifyBinding inflate(@NonNull LayoutInflater inflater) {
    // Creates the layout without a parent; callers that need container layout params should use
    // the three-argument overload.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityAppSdkVehicleSellVerifyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated with attachToRoot false so root is the layout's own top view; parent, if given,
    // only supplies layout params until the explicit addView below.
    View root = inflater.inflate(R.layout.activity_app_sdk_vehicle_sell_verify, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityAppSdkVehicleSellVerifyBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id kept for the error message.
    int id;
    missingId: {
      id = R.id.etclibrary_btn_next;
      Button etclibraryBtnNext = rootView.findViewById(id);
      if (etclibraryBtnNext == null) {
        break missingId;
      }

      id = R.id.etclibrary_edt_owner_phone;
      // findViewById is generic, so its result is cast to the declared variable type; a view of an
      // unrelated class at this id throws ClassCastException here, not the missing-view exception.
      TextView etclibraryEdtOwnerPhone = rootView.findViewById(id);
      if (etclibraryEdtOwnerPhone == null) {
        break missingId;
      }

      id = R.id.etclibrary_etd_vin;
      EditText etclibraryEtdVin = rootView.findViewById(id);
      if (etclibraryEtdVin == null) {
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

      id = R.id.etclibrary_tv_verify_owner_etc_get_sms_code;
      TextView etclibraryTvVerifyOwnerEtcGetSmsCode = rootView.findViewById(id);
      if (etclibraryTvVerifyOwnerEtcGetSmsCode == null) {
        break missingId;
      }

      id = R.id.etclibrary_view_vin;
      // This is the last check, and any View at this id passes, so only absence can make it fail.
      View etclibraryViewVin = rootView.findViewById(id);
      if (etclibraryViewVin == null) {
        break missingId;
      }

      // The cast requires the root passed to bind to be a LinearLayout.
      return new ActivityAppSdkVehicleSellVerifyBinding((LinearLayout) rootView,
          etclibraryBtnNext, etclibraryEdtOwnerPhone, etclibraryEtdVin, etclibraryEtdVinError,
          etclibraryTopbar, etclibraryTvVerifyOwnerEtcGetSmsCode, etclibraryViewVin);
    }
    // id identifies the failed lookup; for example, a layout lacking etclibrary_etd_vin_error
    // yields a message ending in id/etclibrary_etd_vin_error.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
