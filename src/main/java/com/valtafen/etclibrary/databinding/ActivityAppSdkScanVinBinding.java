/*
 * Holds typed references to the views of the activity_app_sdk_scan_vin layout, so callers read
 * fields instead of calling findViewById again. Both inflate overloads build the view tree and
 * pass its root to bind. bind resolves each ID in turn, wraps the included step layout in its own
 * LayoutEtcStpeViewBinding, and hands everything to the private constructor. A binding therefore
 * exists only when all fifteen lookups succeed; otherwise bind throws before any object is made.
 * Every field is final, so a binding stays tied to the one view tree it was created from.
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

public final class ActivityAppSdkScanVinBinding implements ViewBinding {
  /**
   * Kept private and exposed only through getRoot, which returns the same LinearLayout that bind
   * cast from its argument.
   */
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

  @NonNull
  public final View viewInputVin;

  /**
   * This is not a view but the binding of an included layout, so the inner views of the step
   * layout are reached through this object's own fields.
   */
  @NonNull
  public final LayoutEtcStpeViewBinding viewStepLayout;

  /**
   * Private, so bind is the only way to create an instance. The constructor stores its arguments
   * as given and checks nothing, relying on bind to have rejected every null already.
   */
  private ActivityAppSdkScanVinBinding(@NonNull LinearLayout rootView,
      @NonNull EditText etInputEtcDevicesNumber, @NonNull EditText etInputVehicleType,
      @NonNull EditText etInputVin, @NonNull Button etclibraryBtnNext,
      @NonNull AppSdkEtcTopBar etclibraryTopbar, @NonNull ImageView imgOpenCameraScan,
      @NonNull LinearLayout llSearchEtcDevices, @NonNull LinearLayout llVehicleVin,
      @NonNull LinearLayout llVinTips, @NonNull TextView tvOtherRegisterContentCn,
      @NonNull TextView tvSearchEtcDevices, @NonNull TextView tvVinFrontErrorTips,
      @NonNull TextView tvVinTips, @NonNull View viewInputVin,
      @NonNull LayoutEtcStpeViewBinding viewStepLayout) {
    this.rootView = rootView;
    this.etInputEtcDevicesNumber = etInputEtcDevicesNumber;
    this.etInputVehicleType = etInputVehicleType;
    this.etInputVin = etInputVin;
    this.etclibraryBtnNext = etclibraryBtnNext;
    this.etclibraryTopbar = etclibraryTopbar;
    this.imgOpenCameraScan = imgOpenCameraScan;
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

  /**
   * Inflates with no parent, so the root's XML layout parameters are not resolved against any
   * container and the view is left unattached; the caller must attach getRoot() itself.
   */
  @NonNull
  public static ActivityAppSdkScanVinBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityAppSdkScanVinBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the return value the layout root. With true, the inflater would return
    // the parent instead, and bind would search and cast the wrong view. The parent is still
    // supplied so that the root's layout parameters are built for it.
    View root = inflater.inflate(R.layout.activity_app_sdk_scan_vin, parent, false);
    // Attaching by hand afterwards gives the same end state as attaching during inflation. A null
    // parent with attachToParent set to true throws a NullPointerException at addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityAppSdkScanVinBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Each step writes the ID into id before its lookup, so when a break leaves the labelled
    // block, id still names the first view that was not found. Lookups run in field order: if
    // et_input_vin is absent, the first two succeed, id is R.id.et_input_vin, and nothing after it
    // is tried.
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

      id = R.id.img_open_camera_scan;
      ImageView imgOpenCameraScan = rootView.findViewById(id);
      if (imgOpenCameraScan == null) {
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

      id = R.id.view_step_layout;
      // Looked up as a plain View and then handed to LayoutEtcStpeViewBinding.bind, which resolves
      // the included layout's inner views and can itself throw if one of them is missing.
      View viewStepLayout = rootView.findViewById(id);
      if (viewStepLayout == null) {
        break missingId;
      }
      LayoutEtcStpeViewBinding binding_viewStepLayout = LayoutEtcStpeViewBinding.bind(viewStepLayout);

      // The cast requires the layout root to be a LinearLayout; any other root type fails with a
      // ClassCastException even when every ID was found.
      return new ActivityAppSdkScanVinBinding((LinearLayout) rootView, etInputEtcDevicesNumber,
          etInputVehicleType, etInputVin, etclibraryBtnNext, etclibraryTopbar, imgOpenCameraScan,
          llSearchEtcDevices, llVehicleVin, llVinTips, tvOtherRegisterContentCn, tvSearchEtcDevices,
          tvVinFrontErrorTips, tvVinTips, viewInputVin, binding_viewStepLayout);
    }
    // Reached only through a break. getResourceName turns the numeric ID into a package:type/name
    // string, so the message reads, for example, "Missing required view with ID:
    // <package>:id/et_input_vin".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
