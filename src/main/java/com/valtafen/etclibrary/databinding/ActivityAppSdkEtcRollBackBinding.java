/*
 * Binds the activity_app_sdk_etc_roll_back layout, rooted at a LinearLayout, to sixteen typed
 * fields. Fifteen are plain views found by id. The sixteenth, viewStepLayout, is a nested
 * LayoutEtcStpeViewBinding built by passing the found view to that class's own bind. As in the
 * other screens, inflate delegates to bind. bind resolves ids in a fixed order, stops at the first
 * missing one and throws with its resource name, or else hands every result to the private
 * constructor.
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

public final class ActivityAppSdkEtcRollBackBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final EditText etInputEtcDevicesNumber;

  @NonNull
  public final EditText etInputVehicleType;

  @NonNull
  public final EditText etInputVin;

  @NonNull
  public final Button etclibraryBtnNext;

  @NonNull
  public final AppSdkEtcTopBar etclibraryTopbar;

  @NonNull
  public final ImageView imgOpenCameraScan;

  @NonNull
  public final ImageView imgVehicleType;

  @NonNull
  public final LinearLayout llSearchEtcDevices;

  @NonNull
  public final LinearLayout llVehicleVin;

  @NonNull
  public final LinearLayout llVinTips;

  @NonNull
  public final TextView tvOtherRegisterContentCn;

  @NonNull
  public final TextView tvSearchEtcDevices;

  @NonNull
  public final TextView tvVinFrontErrorTips;

  @NonNull
  public final TextView tvVinTips;

  /**
   * Typed only as View, so any view class at view_input_vin satisfies bind.
   */
  @NonNull
  public final View viewInputVin;

  /**
   * Exposes the step-layout view wrapped in a LayoutEtcStpeViewBinding rather than the raw view
   * that bind found.
   */
  @NonNull
  public final LayoutEtcStpeViewBinding viewStepLayout;

  /**
   * Takes the nested binding already built, so the constructor does no lookups of its own.
   */
  private ActivityAppSdkEtcRollBackBinding(@NonNull LinearLayout rootView,
      @NonNull EditText etInputEtcDevicesNumber, @NonNull EditText etInputVehicleType,
      @NonNull EditText etInputVin, @NonNull Button etclibraryBtnNext,
      @NonNull AppSdkEtcTopBar etclibraryTopbar, @NonNull ImageView imgOpenCameraScan,
      @NonNull ImageView imgVehicleType, @NonNull LinearLayout llSearchEtcDevices,
      @NonNull LinearLayout llVehicleVin, @NonNull LinearLayout llVinTips,
      @NonNull TextView tvOtherRegisterContentCn, @NonNull TextView tvSearchEtcDevices,
      @NonNull TextView tvVinFrontErrorTips, @NonNull TextView tvVinTips,
      @NonNull View viewInputVin, @NonNull LayoutEtcStpeViewBinding viewStepLayout) {
    this.rootView = rootView;
    this.etInputEtcDevicesNumber = etInputEtcDevicesNumber;
    this.etInputVehicleType = etInputVehicleType;
    this.etInputVin = etInputVin;
    this.etclibraryBtnNext = etclibraryBtnNext;
    this.etclibraryTopbar = etclibraryTopbar;
    this.imgOpenCameraScan = imgOpenCameraScan;
    this.imgVehicleType = imgVehicleType;
    this.llSearchEtcDevices = llSearchEtcDevices;
    this.llVehicleVin = llVehicleVin;
    this.llVinTips = llVinTips;
    this.tvOtherRegisterContentCn = tvOtherRegisterContentCn;
    this.tvSearchEtcDevices = tvSearchEtcDevices;
    this.tvVinFrontErrorTips = tvVinFrontErrorTips;
    this.tvVinTips = tvVinTips;
    this.viewInputVin = viewInputVin;
    this.viewStepLayout = viewStepLayout;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityAppSdkEtcRollBackBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with no parent and no attaching, so the root comes back detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityAppSdkEtcRollBackBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false keeps the return value as the inflated root instead of the parent; attaching is done
    // afterwards, and it needs a non-null parent whenever attachToParent is true.
    View root = inflater.inflate(R.layout.activity_app_sdk_etc_roll_back, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityAppSdkEtcRollBackBinding bind(@NonNull View rootView) {
    // id always holds the view being looked up, so a missing one can be reported by name.
    int id;
    // Each null lookup breaks out of this labeled block, skipping the return and reaching the
    // throw below.
    missingId: {
      id = R.id.et_input_etc_devices_number;
      EditText etInputEtcDevicesNumber = rootView.findViewById(id);
      if (etInputEtcDevicesNumber == null) {
        break missingId;
      }

      id = R.id.et_input_vehicle_type;
      EditText etInputVehicleType = rootView.findViewById(id);
      if (etInputVehicleType == null) {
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

      // Lookups follow the alphabetical order of the id names, which decides which missing view is
      // reported first.
      id = R.id.img_open_camera_scan;
      ImageView imgOpenCameraScan = rootView.findViewById(id);
      if (imgOpenCameraScan == null) {
        break missingId;
      }

      id = R.id.img_vehicle_type;
      ImageView imgVehicleType = rootView.findViewById(id);
      if (imgVehicleType == null) {
        break missingId;
      }

      id = R.id.ll_search_etc_devices;
      LinearLayout llSearchEtcDevices = rootView.findViewById(id);
      if (llSearchEtcDevices == null) {
        break missingId;
      }

      id = R.id.ll_vehicle_vin;
      LinearLayout llVehicleVin = rootView.findViewById(id);
      if (llVehicleVin == null) {
        break missingId;
      }

      id = R.id.ll_vin_tips;
      LinearLayout llVinTips = rootView.findViewById(id);
      if (llVinTips == null) {
        break missingId;
      }

      id = R.id.tv_other_register_content_cn;
      TextView tvOtherRegisterContentCn = rootView.findViewById(id);
      if (tvOtherRegisterContentCn == null) {
        break missingId;
      }

      id = R.id.tv_search_etc_devices;
      TextView tvSearchEtcDevices = rootView.findViewById(id);
      if (tvSearchEtcDevices == null) {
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

      id = R.id.view_input_vin;
      View viewInputVin = rootView.findViewById(id);
      if (viewInputVin == null) {
        break missingId;
      }

      // The step layout is checked for null like the others before it reaches the nested bind, so
      // a missing include is reported by this method with its own message.
      id = R.id.view_step_layout;
      View viewStepLayout = rootView.findViewById(id);
      if (viewStepLayout == null) {
        break missingId;
      }
      // This nested bind runs last, after all fifteen direct lookups have passed; anything it
      // throws propagates out of this method unchanged, since nothing here catches it.
      LayoutEtcStpeViewBinding binding_viewStepLayout = LayoutEtcStpeViewBinding.bind(viewStepLayout);

      // The cast to LinearLayout happens only after every lookup, including the nested bind, has
      // succeeded.
      return new ActivityAppSdkEtcRollBackBinding((LinearLayout) rootView,
          etInputEtcDevicesNumber, etInputVehicleType, etInputVin, etclibraryBtnNext,
          etclibraryTopbar, imgOpenCameraScan, imgVehicleType, llSearchEtcDevices, llVehicleVin,
          llVinTips, tvOtherRegisterContentCn, tvSearchEtcDevices, tvVinFrontErrorTips, tvVinTips,
          viewInputVin, binding_viewStepLayout);
    }
    // Example: if tv_vin_tips is absent, the thirteen lookups before it succeed, id holds
    // R.id.tv_vin_tips, and the nested binding is never built.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
