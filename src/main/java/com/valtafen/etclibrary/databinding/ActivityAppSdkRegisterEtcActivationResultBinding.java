/*
 * Binds layout activity_app_sdk_register_etc_activation_result under a RelativeLayout root. It
 * covers two buttons, a result image, a top bar, a result TextView and a second TextView. Both
 * inflate overloads inflate the layout and pass the root to bind. bind looks up the six views in a
 * fixed order and either returns a binding whose fields are all non-null or throws a
 * NullPointerException naming the first missing id. Unlike the other layouts here, this one needs
 * a RelativeLayout root, which both the field type and getRoot reflect.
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

public final class ActivityAppSdkRegisterEtcActivationResultBinding implements ViewBinding {
  /**
   * Typed as RelativeLayout, so bind's cast fails with ClassCastException if the layout's top
   * element is anything else.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final Button btnResubmitToActivation;

  @NonNull
  public final Button etclibraryBtnNext;

  @NonNull
  public final ImageView etclibraryImvActivationEtcResult;

  @NonNull
  public final AppSdkEtcTopBar etclibraryTopbar;

  @NonNull
  public final TextView etclibraryTvActivationEtcResult;

  @NonNull
  public final TextView tvGoSeeMore;

  private ActivityAppSdkRegisterEtcActivationResultBinding(@NonNull RelativeLayout rootView,
      @NonNull Button btnResubmitToActivation, @NonNull Button etclibraryBtnNext,
      @NonNull ImageView etclibraryImvActivationEtcResult,
      @NonNull AppSdkEtcTopBar etclibraryTopbar,
      @NonNull TextView etclibraryTvActivationEtcResult, @NonNull TextView tvGoSeeMore) {
    this.rootView = rootView;
    this.btnResubmitToActivation = btnResubmitToActivation;
    this.etclibraryBtnNext = etclibraryBtnNext;
    this.etclibraryImvActivationEtcResult = etclibraryImvActivationEtcResult;
    this.etclibraryTopbar = etclibraryTopbar;
    this.etclibraryTvActivationEtcResult = etclibraryTvActivationEtcResult;
    this.tvGoSeeMore = tvGoSeeMore;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityAppSdkRegisterEtcActivationResultBinding inflate(
      @NonNull LayoutInflater inflater) {
    // Passes no parent and does not attach, so the caller must place getRoot() in a view tree.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityAppSdkRegisterEtcActivationResultBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // A non-null parent here only provides layout params; attaching is a separate step that
    // requires parent to be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.activity_app_sdk_register_etc_activation_result, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityAppSdkRegisterEtcActivationResultBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    // Each null check breaks out with id still set, so the first absent view in this order is the
    // one reported. For example, if etclibrary_btn_next is missing, btn_resubmit_to_activation was
    // already found, and the four lookups after it never run.
    missingId: {
      id = R.id.btn_resubmit_to_activation;
      Button btnResubmitToActivation = rootView.findViewById(id);
      if (btnResubmitToActivation == null) {
        break missingId;
      }

      id = R.id.etclibrary_btn_next;
      Button etclibraryBtnNext = rootView.findViewById(id);
      if (etclibraryBtnNext == null) {
        break missingId;
      }

      id = R.id.etclibrary_imv_activation_etc_result;
      ImageView etclibraryImvActivationEtcResult = rootView.findViewById(id);
      if (etclibraryImvActivationEtcResult == null) {
        break missingId;
      }

      id = R.id.etclibrary_topbar;
      AppSdkEtcTopBar etclibraryTopbar = rootView.findViewById(id);
      if (etclibraryTopbar == null) {
        break missingId;
      }

      id = R.id.etclibrary_tv_activation_etc_result;
      TextView etclibraryTvActivationEtcResult = rootView.findViewById(id);
      if (etclibraryTvActivationEtcResult == null) {
        break missingId;
      }

      id = R.id.tv_go_see_more;
      TextView tvGoSeeMore = rootView.findViewById(id);
      if (tvGoSeeMore == null) {
        break missingId;
      }

      // Reached only when all six lookups succeed; the cast requires the root passed to bind to be
      // a RelativeLayout.
      return new ActivityAppSdkRegisterEtcActivationResultBinding((RelativeLayout) rootView,
          btnResubmitToActivation, etclibraryBtnNext, etclibraryImvActivationEtcResult,
          etclibraryTopbar, etclibraryTvActivationEtcResult, tvGoSeeMore);
    }
    // Entered only through a break; getResourceName converts the failed id into a readable name
    // for the exception.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
