/*
 * Binds the result screen built from activity_app_sdk_uncoupling_result_success: a top bar, a
 * result image, result and content texts, and two buttons, btnUncouplingFinish and
 * btnResubmitToLoss. The two inflate overloads build the view tree and call bind. bind looks up
 * the six children in declaration order and stops at the first missing one, throwing with its
 * resource name. Otherwise it casts the root to RelativeLayout and constructs the binding.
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

public final class ActivityAppSdkUncouplingResultSuccessBinding implements ViewBinding {
  /**
   * getRoot returns this RelativeLayout, so code that expects a LinearLayout root from the other
   * bindings cannot use it that way.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final Button btnResubmitToLoss;

  @NonNull
  public final Button btnUncouplingFinish;

  @NonNull
  public final ImageView etclibraryImgLossResult;

  @NonNull
  public final AppSdkEtcTopBar etclibraryTopbar;

  @NonNull
  public final TextView etclibraryTvLossContent;

  @NonNull
  public final TextView etclibraryTvLossResult;

  /**
   * Reachable only from bind, which guarantees every argument is non-null. The values are stored
   * unchanged.
   */
  private ActivityAppSdkUncouplingResultSuccessBinding(@NonNull RelativeLayout rootView,
      @NonNull Button btnResubmitToLoss, @NonNull Button btnUncouplingFinish,
      @NonNull ImageView etclibraryImgLossResult, @NonNull AppSdkEtcTopBar etclibraryTopbar,
      @NonNull TextView etclibraryTvLossContent, @NonNull TextView etclibraryTvLossResult) {
    this.rootView = rootView;
    this.btnResubmitToLoss = btnResubmitToLoss;
    this.btnUncouplingFinish = btnUncouplingFinish;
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
  public static ActivityAppSdkUncouplingResultSuccessBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflation uses attachToParent false so the returned view is the layout root that bind expects.
   * The optional attach follows via addView and needs a non-null parent.
   */
  @NonNull
  public static ActivityAppSdkUncouplingResultSuccessBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_app_sdk_uncoupling_result_success, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityAppSdkUncouplingResultSuccessBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Every lookup assigns id first, so a break carries out the ID of the view that was not found.
    // Views after the missing one are never looked up.
    missingId: {
      id = R.id.btn_resubmit_to_loss;
      Button btnResubmitToLoss = rootView.findViewById(id);
      if (btnResubmitToLoss == null) {
        break missingId;
      }

      id = R.id.btn_uncoupling_finish;
      Button btnUncouplingFinish = rootView.findViewById(id);
      if (btnUncouplingFinish == null) {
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

      // This cast requires the layout root to be a RelativeLayout; a different root type throws a
      // ClassCastException after all lookups succeeded.
      return new ActivityAppSdkUncouplingResultSuccessBinding((RelativeLayout) rootView,
          btnResubmitToLoss, btnUncouplingFinish, etclibraryImgLossResult, etclibraryTopbar,
          etclibraryTvLossContent, etclibraryTvLossResult);
    }
    // getResourceName gives a readable package:type/name form. If etclibrary_tv_loss_content is
    // missing, for example, the first four lookups pass and the message ends in
    // :id/etclibrary_tv_loss_content.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
