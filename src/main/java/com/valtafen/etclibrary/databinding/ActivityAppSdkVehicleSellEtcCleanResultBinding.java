/*
 * Binds the result screen's layout to typed, non-null references to its two buttons, result image,
 * top bar and two text views. Callers get an instance from either inflate overload, which inflates
 * the layout and hands the root to bind, or call bind directly on a view inflated elsewhere. bind
 * looks up each child by id in a fixed order. It then either builds the holder or throws a
 * NullPointerException naming the first id it could not find. Every field is final and set once in
 * the private constructor.
 */
package com.valtafen.etclibrary.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.valtafen.etclibrary.R;
import com.valtafen.etclibrary.widgetview.AppSdkEtcTopBar;

public final class ActivityAppSdkVehicleSellEtcCleanResultBinding implements ViewBinding {
  /**
   * Kept private and exposed only through getRoot, which narrows the ViewBinding return type to
   * RelativeLayout.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final Button btnResubmitToClear;

  @NonNull
  public final Button etclibraryBtnNext;

  @NonNull
  public final ImageView etclibraryImvEtcCheckResult;

  @NonNull
  public final AppSdkEtcTopBar etclibraryTopbar;

  @NonNull
  public final TextView etclibraryTvEtcResultContent;

  @NonNull
  public final TextView etclibraryTvEtcResultTitle;

  private ActivityAppSdkVehicleSellEtcCleanResultBinding(@NonNull RelativeLayout rootView,
      @NonNull Button btnResubmitToClear, @NonNull Button etclibraryBtnNext,
      @NonNull ImageView etclibraryImvEtcCheckResult, @NonNull AppSdkEtcTopBar etclibraryTopbar,
      @NonNull TextView etclibraryTvEtcResultContent, @NonNull TextView etclibraryTvEtcResultTitle) {
    this.rootView = rootView;
    this.btnResubmitToClear = btnResubmitToClear;
    this.etclibraryBtnNext = etclibraryBtnNext;
    this.etclibraryImvEtcCheckResult = etclibraryImvEtcCheckResult;
    this.etclibraryTopbar = etclibraryTopbar;
    this.etclibraryTvEtcResultContent = etclibraryTvEtcResultContent;
    this.etclibraryTvEtcResultTitle = etclibraryTvEtcResultTitle;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityAppSdkVehicleSellEtcCleanResultBinding inflate(
      @NonNull LayoutInflater inflater) {
    // Passing no parent means the inflater has no container from which to build the root's layout
    // params, and the root is left detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityAppSdkVehicleSellEtcCleanResultBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only for layout params; attachToRoot is always false, so inflate
    // returns the new root itself rather than the parent. Attachment is then done by hand, so bind
    // still receives the layout root. When attachToParent is true, parent must be non-null or
    // addView throws a NullPointerException.
    View root = inflater.inflate(R.layout.activity_app_sdk_vehicle_sell_etc_clean_result, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityAppSdkVehicleSellEtcCleanResultBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id kept for the error message.
    int id;
    missingId: {
      // Lookups run in this order, so when several views are missing the error names the first one
      // tried, starting with this button.
      id = R.id.btn_resubmit_to_clear;
      Button btnResubmitToClear = rootView.findViewById(id);
      if (btnResubmitToClear == null) {
        break missingId;
      }

      id = R.id.etclibrary_btn_next;
      Button etclibraryBtnNext = rootView.findViewById(id);
      if (etclibraryBtnNext == null) {
        break missingId;
      }

      id = R.id.etclibrary_imv_etc_check_result;
      ImageView etclibraryImvEtcCheckResult = rootView.findViewById(id);
      if (etclibraryImvEtcCheckResult == null) {
        break missingId;
      }

      id = R.id.etclibrary_topbar;
      AppSdkEtcTopBar etclibraryTopbar = rootView.findViewById(id);
      if (etclibraryTopbar == null) {
        break missingId;
      }

      id = R.id.etclibrary_tv_etc_result_content;
      TextView etclibraryTvEtcResultContent = rootView.findViewById(id);
      if (etclibraryTvEtcResultContent == null) {
        break missingId;
      }

      id = R.id.etclibrary_tv_etc_result_title;
      TextView etclibraryTvEtcResultTitle = rootView.findViewById(id);
      if (etclibraryTvEtcResultTitle == null) {
        break missingId;
      }

      // Every lookup succeeded to reach this point; the root must itself be a RelativeLayout or
      // this cast throws ClassCastException.
      return new ActivityAppSdkVehicleSellEtcCleanResultBinding((RelativeLayout) rootView,
          btnResubmitToClear, etclibraryBtnNext, etclibraryImvEtcCheckResult, etclibraryTopbar,
          etclibraryTvEtcResultContent, etclibraryTvEtcResultTitle);
    }
    // Reached only through a break, so id still holds the id of the view that was not found;
    // getResourceName turns it into a readable package:type/name string for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
