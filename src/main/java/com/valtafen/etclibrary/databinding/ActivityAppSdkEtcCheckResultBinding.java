/*
 * Binds the views of one layout whose root is a RelativeLayout, with six children: two buttons, an
 * image view, two text views and the custom top bar view. Both inflate overloads end in bind,
 * which finds the children by id in a fixed order and passes them, with the root, to the private
 * constructor. The first child it cannot find makes bind throw an exception naming that id, so a
 * returned binding always has every field set.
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

public final class ActivityAppSdkEtcCheckResultBinding implements ViewBinding {
  /**
   * The view handed to bind, cast to RelativeLayout; getRoot returns it.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final Button btnFinishCheckObu;

  @NonNull
  public final Button btnResubmitToCheck;

  @NonNull
  public final AppSdkEtcTopBar etclibraryTopbar;

  @NonNull
  public final ImageView imgCheckEtcResult;

  @NonNull
  public final TextView tvCheckEtcResult;

  @NonNull
  public final TextView tvCheckEtcResultSubtitle;

  private ActivityAppSdkEtcCheckResultBinding(@NonNull RelativeLayout rootView,
      @NonNull Button btnFinishCheckObu, @NonNull Button btnResubmitToCheck,
      @NonNull AppSdkEtcTopBar etclibraryTopbar, @NonNull ImageView imgCheckEtcResult,
      @NonNull TextView tvCheckEtcResult, @NonNull TextView tvCheckEtcResultSubtitle) {
    this.rootView = rootView;
    this.btnFinishCheckObu = btnFinishCheckObu;
    this.btnResubmitToCheck = btnResubmitToCheck;
    this.etclibraryTopbar = etclibraryTopbar;
    this.imgCheckEtcResult = imgCheckEtcResult;
    this.tvCheckEtcResult = tvCheckEtcResult;
    this.tvCheckEtcResultSubtitle = tvCheckEtcResultSubtitle;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityAppSdkEtcCheckResultBinding inflate(@NonNull LayoutInflater inflater) {
    // The parent is null, so the root is returned unattached and without layout params generated
    // from a parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityAppSdkEtcCheckResultBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false, so the parent only provides layout params and the view
    // returned is the layout root.
    View root = inflater.inflate(R.layout.activity_app_sdk_etc_check_result, parent, false);
    if (attachToParent) {
      // A null parent combined with attachToParent set to true fails here.
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Lookups use findViewById over rootView and its descendants, in the order below; only the first
   * missing id is reported, even if several are missing.
   */
  @NonNull
  public static ActivityAppSdkEtcCheckResultBinding bind(@NonNull View rootView) {
    // Any missing required view breaks out to the error below with its id.
    int id;
    missingId: {
      // id is reassigned before each lookup; for example, if both buttons are found but
      // etclibrary_topbar is not, the error names etclibrary_topbar.
      id = R.id.btn_finish_check_obu;
      Button btnFinishCheckObu = rootView.findViewById(id);
      if (btnFinishCheckObu == null) {
        break missingId;
      }

      id = R.id.btn_resubmit_to_check;
      Button btnResubmitToCheck = rootView.findViewById(id);
      if (btnResubmitToCheck == null) {
        break missingId;
      }

      id = R.id.etclibrary_topbar;
      AppSdkEtcTopBar etclibraryTopbar = rootView.findViewById(id);
      if (etclibraryTopbar == null) {
        break missingId;
      }

      id = R.id.img_check_etc_result;
      ImageView imgCheckEtcResult = rootView.findViewById(id);
      if (imgCheckEtcResult == null) {
        break missingId;
      }

      id = R.id.tv_check_etc_result;
      TextView tvCheckEtcResult = rootView.findViewById(id);
      if (tvCheckEtcResult == null) {
        break missingId;
      }

      id = R.id.tv_check_etc_result_subtitle;
      TextView tvCheckEtcResultSubtitle = rootView.findViewById(id);
      if (tvCheckEtcResultSubtitle == null) {
        break missingId;
      }

      // Reached only when all six lookups succeed; the cast runs last, so a root that is not a
      // RelativeLayout throws ClassCastException only after every id has been found.
      return new ActivityAppSdkEtcCheckResultBinding((RelativeLayout) rootView, btnFinishCheckObu,
          btnResubmitToCheck, etclibraryTopbar, imgCheckEtcResult, tvCheckEtcResult,
          tvCheckEtcResultSubtitle);
    }
    // Converts the failed id into its full resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
