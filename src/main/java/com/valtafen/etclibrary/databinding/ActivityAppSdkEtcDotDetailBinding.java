/*
 * Gives typed access to the views of the activity_app_sdk_etc_dot_detail layout, so callers do not
 * look each one up themselves. Both inflate methods end in bind, and bind may also be called on a
 * root that is already inflated. bind looks up every required id under the root and calls the
 * private constructor only when all of them are found. As a result, every public field of a
 * returned binding is non-null. If any view is missing, no instance is made and a
 * NullPointerException naming that id is thrown.
 */
package com.valtafen.etclibrary.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.valtafen.etclibrary.R;
import com.valtafen.etclibrary.widgetview.AppSdkEtcTopBar;

public final class ActivityAppSdkEtcDotDetailBinding implements ViewBinding {
  /**
   * Kept private and reached only through getRoot, which returns the same view that was passed to
   * bind.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout etclibraryBtnDotNavigation;

  @NonNull
  public final LinearLayout etclibraryBtnDotPhone;

  @NonNull
  public final ImageView etclibraryImgDotDetailPicture;

  @NonNull
  public final LinearLayout etclibraryLnlytDotEtcDetailService;

  @NonNull
  public final AppSdkEtcTopBar etclibraryTopbar;

  @NonNull
  public final TextView etclibraryTvDotDetailAddressAndDistance;

  @NonNull
  public final TextView etclibraryTvDotDetailBuss;

  @NonNull
  public final TextView etclibraryTvDotDetailName;

  @NonNull
  public final TextView etclibraryTvDotDetailPhone;

  @NonNull
  public final TextView etclibraryTvDotEtcDetailService;

  /**
   * Private, so bind is the only way to create an instance; that keeps every field backed by a
   * successful lookup, because this constructor stores the references without checking them.
   */
  private ActivityAppSdkEtcDotDetailBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout etclibraryBtnDotNavigation,
      @NonNull LinearLayout etclibraryBtnDotPhone, @NonNull ImageView etclibraryImgDotDetailPicture,
      @NonNull LinearLayout etclibraryLnlytDotEtcDetailService,
      @NonNull AppSdkEtcTopBar etclibraryTopbar,
      @NonNull TextView etclibraryTvDotDetailAddressAndDistance,
      @NonNull TextView etclibraryTvDotDetailBuss, @NonNull TextView etclibraryTvDotDetailName,
      @NonNull TextView etclibraryTvDotDetailPhone, @NonNull TextView etclibraryTvDotEtcDetailService) {
    this.rootView = rootView;
    this.etclibraryBtnDotNavigation = etclibraryBtnDotNavigation;
    this.etclibraryBtnDotPhone = etclibraryBtnDotPhone;
    this.etclibraryImgDotDetailPicture = etclibraryImgDotDetailPicture;
    this.etclibraryLnlytDotEtcDetailService = etclibraryLnlytDotEtcDetailService;
    this.etclibraryTopbar = etclibraryTopbar;
    this.etclibraryTvDotDetailAddressAndDistance = etclibraryTvDotDetailAddressAndDistance;
    this.etclibraryTvDotDetailBuss = etclibraryTvDotDetailBuss;
    this.etclibraryTvDotDetailName = etclibraryTvDotDetailName;
    this.etclibraryTvDotDetailPhone = etclibraryTvDotDetailPhone;
    this.etclibraryTvDotEtcDetailService = etclibraryTvDotEtcDetailService;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityAppSdkEtcDotDetailBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent the inflater has no parent from which to build layout parameters for the
    // root, so the caller must supply them when it adds the root elsewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityAppSdkEtcDotDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false even when attachToParent is true, because with true LayoutInflater
    // returns the parent rather than the inflated root, and bind needs the root. The parent is
    // still passed so the root gets layout parameters that suit it.
    View root = inflater.inflate(R.layout.activity_app_sdk_etc_dot_detail, parent, false);
    // Attaching by hand after inflation keeps the returned binding pointed at the layout's own
    // root; with attachToParent true the parent must be non-null.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityAppSdkEtcDotDetailBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is not found.
    int id;
    // Each step stores its id before calling findViewById, so when a break leaves the block, id
    // already names the view that failed. The lookups run in field order, so if several views are
    // absent only the first is reported.
    missingId: {
      id = R.id.etclibrary_btn_dot_navigation;
      LinearLayout etclibraryBtnDotNavigation = rootView.findViewById(id);
      if (etclibraryBtnDotNavigation == null) {
        break missingId;
      }

      id = R.id.etclibrary_btn_dot_phone;
      LinearLayout etclibraryBtnDotPhone = rootView.findViewById(id);
      if (etclibraryBtnDotPhone == null) {
        break missingId;
      }

      id = R.id.etclibrary_img_dot_detail_picture;
      ImageView etclibraryImgDotDetailPicture = rootView.findViewById(id);
      if (etclibraryImgDotDetailPicture == null) {
        break missingId;
      }

      id = R.id.etclibrary_lnlyt_dot_etc_detail_service;
      LinearLayout etclibraryLnlytDotEtcDetailService = rootView.findViewById(id);
      if (etclibraryLnlytDotEtcDetailService == null) {
        break missingId;
      }

      id = R.id.etclibrary_topbar;
      AppSdkEtcTopBar etclibraryTopbar = rootView.findViewById(id);
      if (etclibraryTopbar == null) {
        break missingId;
      }

      id = R.id.etclibrary_tv_dot_detail_address_and_distance;
      TextView etclibraryTvDotDetailAddressAndDistance = rootView.findViewById(id);
      if (etclibraryTvDotDetailAddressAndDistance == null) {
        break missingId;
      }

      id = R.id.etclibrary_tv_dot_detail_buss;
      TextView etclibraryTvDotDetailBuss = rootView.findViewById(id);
      if (etclibraryTvDotDetailBuss == null) {
        break missingId;
      }

      id = R.id.etclibrary_tv_dot_detail_name;
      TextView etclibraryTvDotDetailName = rootView.findViewById(id);
      if (etclibraryTvDotDetailName == null) {
        break missingId;
      }

      id = R.id.etclibrary_tv_dot_detail_phone;
      TextView etclibraryTvDotDetailPhone = rootView.findViewById(id);
      if (etclibraryTvDotDetailPhone == null) {
        break missingId;
      }

      id = R.id.etclibrary_tv_dot_etc_detail_service;
      TextView etclibraryTvDotEtcDetailService = rootView.findViewById(id);
      if (etclibraryTvDotEtcDetailService == null) {
        break missingId;
      }

      // Reached only after all ten lookups succeed; the cast throws ClassCastException if the root
      // of the layout is not a LinearLayout.
      return new ActivityAppSdkEtcDotDetailBinding((LinearLayout) rootView,
          etclibraryBtnDotNavigation, etclibraryBtnDotPhone, etclibraryImgDotDetailPicture,
          etclibraryLnlytDotEtcDetailService, etclibraryTopbar, etclibraryTvDotDetailAddressAndDistance,
          etclibraryTvDotDetailBuss, etclibraryTvDotDetailName, etclibraryTvDotDetailPhone,
          etclibraryTvDotEtcDetailService);
    }
    // getResourceName returns the id in package:type/entry form. For example, if
    // etclibrary_btn_dot_phone is absent, id still holds R.id.etclibrary_btn_dot_phone, which was
    // set just before its lookup, and the message ends in ":id/etclibrary_btn_dot_phone".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
