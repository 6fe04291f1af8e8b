/*
 * Binds a layout rooted in a RelativeLayout that holds a top bar, two text views and a VideoView.
 * inflate produces the root, and bind finds all four children by ID before casting the root and
 * calling the private constructor, so no field is ever null. The first absent ID ends bind with a
 * NullPointerException that names it.
 */
package com.valtafen.etclibrary.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.VideoView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.valtafen.etclibrary.R;
import com.valtafen.etclibrary.widgetview.AppSdkEtcTopBar;

public final class ActivityAppSdkVehicleSellEtcCleanBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final AppSdkEtcTopBar etclibraryTopbar;

  @NonNull
  public final TextView etclibraryTvEtcResultContent;

  @NonNull
  public final TextView tvTitle;

  /**
   * Held only as a reference; nothing in this class sets a video source or starts playback, so
   * whoever holds the binding drives the VideoView.
   */
  @NonNull
  public final VideoView videoViewClean;

  private ActivityAppSdkVehicleSellEtcCleanBinding(@NonNull RelativeLayout rootView,
      @NonNull AppSdkEtcTopBar etclibraryTopbar, @NonNull TextView etclibraryTvEtcResultContent,
      @NonNull TextView tvTitle, @NonNull VideoView videoViewClean) {
    this.rootView = rootView;
    this.etclibraryTopbar = etclibraryTopbar;
    this.etclibraryTvEtcResultContent = etclibraryTvEtcResultContent;
    this.tvTitle = tvTitle;
    this.videoViewClean = videoViewClean;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityAppSdkVehicleSellEtcCleanBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Passing a parent lets the inflater give the root layout params suited to that container. The
   * root is attached only when attachToParent is true, which then needs a non-null parent.
   */
  @NonNull
  public static ActivityAppSdkVehicleSellEtcCleanBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_app_sdk_vehicle_sell_etc_clean, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityAppSdkVehicleSellEtcCleanBinding bind(@NonNull View rootView) {
    // Looks up each required view in turn; the first missing one is reported by its ID.
    int id;
    // If tv_title is absent, id stays at R.id.tv_title after the first two lookups succeed, and
    // that name appears in the exception.
    missingId: {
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

      id = R.id.tv_title;
      TextView tvTitle = rootView.findViewById(id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.video_view_clean;
      VideoView videoViewClean = rootView.findViewById(id);
      if (videoViewClean == null) {
        break missingId;
      }

      // The root must be a RelativeLayout or a subclass, or this cast throws ClassCastException
      // even though every child view was found.
      return new ActivityAppSdkVehicleSellEtcCleanBinding((RelativeLayout) rootView, etclibraryTopbar,
          etclibraryTvEtcResultContent, tvTitle, videoViewClean);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
