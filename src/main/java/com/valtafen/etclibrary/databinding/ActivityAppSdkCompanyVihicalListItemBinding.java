/*
 * Binds the company vehicle list item layout, a FrameLayout root holding one ImageView and four
 * TextViews, to typed fields. inflate builds the tree and hands it to bind, which looks up each
 * child in a fixed order and either returns a full binding or throws on the first missing one.
 */
package com.valtafen.etclibrary.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.valtafen.etclibrary.R;

public final class ActivityAppSdkCompanyVihicalListItemBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ImageView ivCompanyCar;

  @NonNull
  public final TextView tvCompanyCarNum;

  @NonNull
  public final TextView tvCompanyCarProvince;

  @NonNull
  public final TextView tvCompanyCarStatus;

  @NonNull
  public final TextView tvCompanyCarType;

  /**
   * Only bind calls this, after every lookup succeeded, so each final field is non-null.
   */
  private ActivityAppSdkCompanyVihicalListItemBinding(@NonNull FrameLayout rootView,
      @NonNull ImageView ivCompanyCar, @NonNull TextView tvCompanyCarNum,
      @NonNull TextView tvCompanyCarProvince, @NonNull TextView tvCompanyCarStatus,
      @NonNull TextView tvCompanyCarType) {
    this.rootView = rootView;
    this.ivCompanyCar = ivCompanyCar;
    this.tvCompanyCarNum = tvCompanyCarNum;
    this.tvCompanyCarProvince = tvCompanyCarProvince;
    this.tvCompanyCarStatus = tvCompanyCarStatus;
    this.tvCompanyCarType = tvCompanyCarType;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityAppSdkCompanyVihicalListItemBinding inflate(
      @NonNull LayoutInflater inflater) {
    // Inflates detached with no parent, so the root carries no layout params from a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityAppSdkCompanyVihicalListItemBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // When given, the parent only shapes the root's layout params; attachToParent true with a null
    // parent makes addView throw.
    View root = inflater.inflate(R.layout.activity_app_sdk_company_vihical_list_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityAppSdkCompanyVihicalListItemBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block so its id can be reported.
    int id;
    // id is updated before each of the five lookups; if several views are missing, the earliest in
    // this order, starting at iv_company_car, is reported.
    missingId: {
      id = R.id.iv_company_car;
      ImageView ivCompanyCar = rootView.findViewById(id);
      if (ivCompanyCar == null) {
        break missingId;
      }

      id = R.id.tv_company_car_num;
      TextView tvCompanyCarNum = rootView.findViewById(id);
      if (tvCompanyCarNum == null) {
        break missingId;
      }

      id = R.id.tv_company_car_province;
      TextView tvCompanyCarProvince = rootView.findViewById(id);
      if (tvCompanyCarProvince == null) {
        break missingId;
      }

      id = R.id.tv_company_car_status;
      TextView tvCompanyCarStatus = rootView.findViewById(id);
      if (tvCompanyCarStatus == null) {
        break missingId;
      }

      id = R.id.tv_company_car_type;
      TextView tvCompanyCarType = rootView.findViewById(id);
      if (tvCompanyCarType == null) {
        break missingId;
      }

      // The cast throws ClassCastException if bind receives a root that is not a FrameLayout.
      return new ActivityAppSdkCompanyVihicalListItemBinding((FrameLayout) rootView, ivCompanyCar,
          tvCompanyCarNum, tvCompanyCarProvince, tvCompanyCarStatus, tvCompanyCarType);
    }
    // getResourceName gives the id's full name, e.g. one ending in id/tv_company_car_status if
    // that lookup broke out.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
