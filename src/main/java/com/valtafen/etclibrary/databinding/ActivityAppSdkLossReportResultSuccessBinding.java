/*
 * Binds the loss-report success layout, whose root is a RelativeLayout, to six typed fields.
 * inflate produces the view tree and passes it to bind, which finds each required view by id. Only
 * when all six exist does bind call the private constructor. getRoot returns the root as a
 * RelativeLayout, and any absent view makes bind throw a NullPointerException naming it.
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

public final class ActivityAppSdkLossReportResultSuccessBinding implements ViewBinding {
  /**
   * Typed RelativeLayout, not LinearLayout as in the other bindings here, because bind casts the
   * root to that type.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final Button btnLossReportFinish;

  @NonNull
  public final Button btnResubmitToLoss;

  @NonNull
  public final ImageView etclibraryImgLossResult;

  @NonNull
  public final AppSdkEtcTopBar etclibraryTopbar;

  @NonNull
  public final TextView etclibraryTvLossContent;

  @NonNull
  public final TextView etclibraryTvLossResult;

  /**
   * Only bind calls this, with views already checked non-null.
   */
  private ActivityAppSdkLossReportResultSuccessBinding(@NonNull RelativeLayout rootView,
      @NonNull Button btnLossReportFinish, @NonNull Button btnResubmitToLoss,
      @NonNull ImageView etclibraryImgLossResult, @NonNull AppSdkEtcTopBar etclibraryTopbar,
      @NonNull TextView etclibraryTvLossContent, @NonNull TextView etclibraryTvLossResult) {
    this.rootView = rootView;
    this.btnLossReportFinish = btnLossReportFinish;
    this.btnResubmitToLoss = btnResubmitToLoss;
    this.etclibraryImgLossResult = etclibraryImgLossResult;
    this.etclibraryTopbar = etclibraryTopbar;
    this.etclibraryTvLossContent = etclibraryTvLossContent;
    this.etclibraryTvLossResult = etclibraryTvLossResult;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityAppSdkLossReportResultSuccessBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityAppSdkLossReportResultSuccessBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is inflated against parent for its layout params but never attached by the
    // inflater. addView below does that when requested and requires a non-null parent.
    View root = inflater.inflate(R.layout.activity_app_sdk_loss_report_result_success, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityAppSdkLossReportResultSuccessBinding bind(@NonNull View rootView) {
    // id always holds the last looked-up id, so a missing view can be reported by name.
    int id;
    // Any null lookup jumps past the return to the throw, and id still holds the id that failed.
    missingId: {
      id = R.id.btn_loss_report_finish;
      Button btnLossReportFinish = rootView.findViewById(id);
      if (btnLossReportFinish == null) {
        break missingId;
      }

      id = R.id.btn_resubmit_to_loss;
      Button btnResubmitToLoss = rootView.findViewById(id);
      if (btnResubmitToLoss == null) {
        break missingId;
      }

      id = R.id.etclibrary_img_loss_result;
      ImageView etclibraryImgLossResult = rootView.findViewById(id);
      if (etclibraryImgLossResult == null) {
        break missingId;
      }

      id = R.id.etclibrary_topbar;
      AppSdkEtcTopBar etclibraryTopbar = rootView.findViewById(id);
      if (etclibraryTopbar == null) {
        break missingId;
      }

      id = R.id.etclibrary_tv_loss_content;
      TextView etclibraryTvLossContent = rootView.findViewById(id);
      if (etclibraryTvLossContent == null) {
        break missingId;
      }

      id = R.id.etclibrary_tv_loss_result;
      TextView etclibraryTvLossResult = rootView.findViewById(id);
      if (etclibraryTvLossResult == null) {
        break missingId;
      }

      // Throws ClassCastException if the root is not a RelativeLayout.
      return new ActivityAppSdkLossReportResultSuccessBinding((RelativeLayout) rootView,
          btnLossReportFinish, btnResubmitToLoss, etclibraryImgLossResult, etclibraryTopbar,
          etclibraryTvLossContent, etclibraryTvLossResult);
    }
    // Reports the first failing id only. For example, with both text views missing,
    // etclibrary_tv_loss_content is the one named because it is looked up before
    // etclibrary_tv_loss_result.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
