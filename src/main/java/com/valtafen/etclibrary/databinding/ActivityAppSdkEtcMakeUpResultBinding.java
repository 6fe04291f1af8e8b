/*
 * Gives typed access to the views of the activity_app_sdk_etc_make_up_result layout, whose root is
 * a RelativeLayout. The inflate methods inflate that layout and hand the root to bind. bind checks
 * six ids in field order and builds the binding only if every one is found; otherwise it throws a
 * NullPointerException naming the first one that is missing.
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

public final class ActivityAppSdkEtcMakeUpResultBinding implements ViewBinding {
  /**
   * Typed as RelativeLayout because bind casts the root to that class, and getRoot returns it
   * without wrapping.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final Button btnFinishMakeUpObu;

  @NonNull
  public final Button btnResubmitToMakeUp;

  @NonNull
  public final AppSdkEtcTopBar etclibraryTopbar;

  @NonNull
  public final ImageView imgMakeUpEtcResult;

  @NonNull
  public final TextView tvMakeUpEtcResult;

  @NonNull
  public final TextView tvMakeUpEtcResultSubtitle;

  /**
   * Private, so each instance comes from bind with every view already confirmed present.
   */
  private ActivityAppSdkEtcMakeUpResultBinding(@NonNull RelativeLayout rootView,
      @NonNull Button btnFinishMakeUpObu, @NonNull Button btnResubmitToMakeUp,
      @NonNull AppSdkEtcTopBar etclibraryTopbar, @NonNull ImageView imgMakeUpEtcResult,
      @NonNull TextView tvMakeUpEtcResult, @NonNull TextView tvMakeUpEtcResultSubtitle) {
    this.rootView = rootView;
    this.btnFinishMakeUpObu = btnFinishMakeUpObu;
    this.btnResubmitToMakeUp = btnResubmitToMakeUp;
    this.etclibraryTopbar = etclibraryTopbar;
    this.imgMakeUpEtcResult = imgMakeUpEtcResult;
    this.tvMakeUpEtcResult = tvMakeUpEtcResult;
    this.tvMakeUpEtcResultSubtitle = tvMakeUpEtcResultSubtitle;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityAppSdkEtcMakeUpResultBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and leaves the root unattached; the caller must add it and give it
    // layout parameters.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityAppSdkEtcMakeUpResultBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passes false for attachToRoot so the returned view is the root and not the parent; with
    // attachToParent true the parent must be non-null for addView.
    View root = inflater.inflate(R.layout.activity_app_sdk_etc_make_up_result, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityAppSdkEtcMakeUpResultBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is not found.
    int id;
    // id is set before each lookup, so after a break it names the view that was just not found.
    missingId: {
      id = R.id.btn_finish_make_up_obu;
      Button btnFinishMakeUpObu = rootView.findViewById(id);
      if (btnFinishMakeUpObu == null) {
        break missingId;
      }

      id = R.id.btn_resubmit_to_make_up;
      Button btnResubmitToMakeUp = rootView.findViewById(id);
      if (btnResubmitToMakeUp == null) {
        break missingId;
      }

      id = R.id.etclibrary_topbar;
      AppSdkEtcTopBar etclibraryTopbar = rootView.findViewById(id);
      if (etclibraryTopbar == null) {
        break missingId;
      }

      id = R.id.img_make_up_etc_result;
      ImageView imgMakeUpEtcResult = rootView.findViewById(id);
      if (imgMakeUpEtcResult == null) {
        break missingId;
      }

      id = R.id.tv_make_up_etc_result;
      TextView tvMakeUpEtcResult = rootView.findViewById(id);
      if (tvMakeUpEtcResult == null) {
        break missingId;
      }

      id = R.id.tv_make_up_etc_result_subtitle;
      TextView tvMakeUpEtcResultSubtitle = rootView.findViewById(id);
      if (tvMakeUpEtcResultSubtitle == null) {
        break missingId;
      }

      // Reached only when all six lookups succeed; a root of another class makes the cast throw
      // ClassCastException.
      return new ActivityAppSdkEtcMakeUpResultBinding((RelativeLayout) rootView,
          btnFinishMakeUpObu, btnResubmitToMakeUp, etclibraryTopbar, imgMakeUpEtcResult,
          tvMakeUpEtcResult, tvMakeUpEtcResultSubtitle);
    }
    // For example, if btn_resubmit_to_make_up is absent, the first lookup succeeds, the second
    // fails, and the message ends in ":id/btn_resubmit_to_make_up".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
