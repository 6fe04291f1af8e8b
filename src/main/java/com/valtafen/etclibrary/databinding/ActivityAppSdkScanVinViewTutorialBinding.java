/*
 * Typed view holder for activity_app_sdk_scan_vin_view_tutorial: a LinearLayout root containing a
 * top bar, a next button and a VideoView. inflate builds the tree and defers to bind, which
 * resolves the three IDs in order and only then constructs the binding. Every public field is
 * therefore non-null for the binding's whole life. The binding only holds references; it starts no
 * playback and sets no listeners.
 */
package com.valtafen.etclibrary.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.VideoView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.valtafen.etclibrary.R;
import com.valtafen.etclibrary.widgetview.AppSdkEtcTopBar;

public final class ActivityAppSdkScanVinViewTutorialBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button etclibraryBtnNext;

  @NonNull
  public final AppSdkEtcTopBar etclibraryTopbar;

  @NonNull
  public final VideoView videoViewViewTutorial;

  /**
   * Only bind calls this, after every lookup has succeeded, so the arguments are stored without
   * checks.
   */
  private ActivityAppSdkScanVinViewTutorialBinding(@NonNull LinearLayout rootView,
      @NonNull Button etclibraryBtnNext, @NonNull AppSdkEtcTopBar etclibraryTopbar,
      @NonNull VideoView videoViewViewTutorial) {
    this.rootView = rootView;
    this.etclibraryBtnNext = etclibraryBtnNext;
    this.etclibraryTopbar = etclibraryTopbar;
    this.videoViewViewTutorial = videoViewViewTutorial;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityAppSdkScanVinViewTutorialBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityAppSdkScanVinViewTutorialBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with false returns the layout root itself, which bind then casts. Attachment, if
    // requested, happens in the next step via addView, which requires a non-null parent.
    View root = inflater.inflate(R.layout.activity_app_sdk_scan_vin_view_tutorial, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityAppSdkScanVinViewTutorialBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // The first missing view ends the chain. If only the VideoView is absent, the first two
    // lookups pass, id becomes R.id.video_view_view_tutorial, and the exception names that ID.
    missingId: {
      id = R.id.etclibrary_btn_next;
      Button etclibraryBtnNext = rootView.findViewById(id);
      if (etclibraryBtnNext == null) {
        break missingId;
      }

      id = R.id.etclibrary_topbar;
      AppSdkEtcTopBar etclibraryTopbar = rootView.findViewById(id);
      if (etclibraryTopbar == null) {
        break missingId;
      }

      id = R.id.video_view_view_tutorial;
      VideoView videoViewViewTutorial = rootView.findViewById(id);
      if (videoViewViewTutorial == null) {
        break missingId;
      }

      return new ActivityAppSdkScanVinViewTutorialBinding((LinearLayout) rootView,
          etclibraryBtnNext, etclibraryTopbar, videoViewViewTutorial);
    }
    // If the ID cannot be resolved to a name, getResourceName throws Resources.NotFoundException,
    // and that exception replaces the NullPointerException below.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
