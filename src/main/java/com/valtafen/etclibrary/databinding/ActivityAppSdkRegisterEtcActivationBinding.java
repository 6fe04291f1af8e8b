/*
 * Binds layout activity_app_sdk_register_etc_activation under a LinearLayout root: a top bar, a
 * state TextView, a VideoView and an included step layout wrapped in its own binding. Both inflate
 * overloads inflate the layout and pass the root to bind. bind looks up each view in order and
 * builds the instance only if every one is present; otherwise it throws a NullPointerException
 * naming the first missing id.
 */
package com.valtafen.etclibrary.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.VideoView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.valtafen.etclibrary.R;
import com.valtafen.etclibrary.widgetview.AppSdkEtcTopBar;

public final class ActivityAppSdkRegisterEtcActivationBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AppSdkEtcTopBar etclibraryTopbar;

  @NonNull
  public final TextView etclibraryTvAcvtivationEtcState;

  @NonNull
  public final VideoView videoViewActivation;

  /**
   * A nested binding built by bind from the view with id view_step_layout through
   * LayoutEtcStpeViewBinding.bind.
   */
  @NonNull
  public final LayoutEtcStpeViewBinding viewStepLayout;

  private ActivityAppSdkRegisterEtcActivationBinding(@NonNull LinearLayout rootView,
      @NonNull AppSdkEtcTopBar etclibraryTopbar,
      @NonNull TextView etclibraryTvAcvtivationEtcState, @NonNull VideoView videoViewActivation,
      @NonNull LayoutEtcStpeViewBinding viewStepLayout) {
    this.rootView = rootView;
    this.etclibraryTopbar = etclibraryTopbar;
    this.etclibraryTvAcvtivationEtcState = etclibraryTvAcvtivationEtcState;
    this.videoViewActivation = videoViewActivation;
    this.viewStepLayout = viewStepLayout;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityAppSdkRegisterEtcActivationBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityAppSdkRegisterEtcActivationBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach false lets a non-null parent shape the root's layout params; addView
    // below then needs parent to be non-null if attachToParent is true.
    View root = inflater.inflate(R.layout.activity_app_sdk_register_etc_activation, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityAppSdkRegisterEtcActivationBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    // Each failed lookup breaks out with id left at its value, so the error path reports that
    // view. The step layout is checked last, so it is reported only when the other three exist.
    missingId: {
      id = R.id.etclibrary_topbar;
      AppSdkEtcTopBar etclibraryTopbar = rootView.findViewById(id);
      if (etclibraryTopbar == null) {
        break missingId;
      }

      id = R.id.etclibrary_tv_acvtivation_etc_state;
      TextView etclibraryTvAcvtivationEtcState = rootView.findViewById(id);
      if (etclibraryTvAcvtivationEtcState == null) {
        break missingId;
      }

      id = R.id.video_view_activation;
      VideoView videoViewActivation = rootView.findViewById(id);
      if (videoViewActivation == null) {
        break missingId;
      }

      id = R.id.view_step_layout;
      View viewStepLayout = rootView.findViewById(id);
      if (viewStepLayout == null) {
        break missingId;
      }
      // Wrapping happens after the null check, so LayoutEtcStpeViewBinding.bind never receives
      // null here.
      LayoutEtcStpeViewBinding binding_viewStepLayout = LayoutEtcStpeViewBinding.bind(viewStepLayout);

      return new ActivityAppSdkRegisterEtcActivationBinding((LinearLayout) rootView,
          etclibraryTopbar, etclibraryTvAcvtivationEtcState, videoViewActivation,
          binding_viewStepLayout);
    }
    // The resource name, not the numeric id, goes into the message so the missing view is
    // recognisable.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
