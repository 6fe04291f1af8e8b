/*
 * Binds the views of one layout whose root is a RelativeLayout, with four children that include a
 * VideoView. Both inflate overloads end in bind, which finds each child by id in order and passes
 * the children, with the root, to the private constructor, or throws and names the first id it
 * cannot find.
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

public final class ActivityAppSdkEtcCheckBinding implements ViewBinding {
  /**
   * The view handed to bind, cast to RelativeLayout; getRoot returns this same object.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final AppSdkEtcTopBar etclibraryTopbar;

  @NonNull
  public final TextView etclibraryTvCheckEtcState;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final VideoView videoViewCheck;

  private ActivityAppSdkEtcCheckBinding(@NonNull RelativeLayout rootView,
      @NonNull AppSdkEtcTopBar etclibraryTopbar, @NonNull TextView etclibraryTvCheckEtcState,
      @NonNull TextView tvTitle, @NonNull VideoView videoViewCheck) {
    this.rootView = rootView;
    this.etclibraryTopbar = etclibraryTopbar;
    this.etclibraryTvCheckEtcState = etclibraryTvCheckEtcState;
    this.tvTitle = tvTitle;
    this.videoViewCheck = videoViewCheck;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityAppSdkEtcCheckBinding inflate(@NonNull LayoutInflater inflater) {
    // The parent is null, so the root is returned unattached and without layout params generated
    // from a parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityAppSdkEtcCheckBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false; the parent only supplies layout params, and any attaching is
    // done in the next step.
    View root = inflater.inflate(R.layout.activity_app_sdk_etc_check, parent, false);
    if (attachToParent) {
      // Requires a non-null parent whenever attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Each findViewById searches rootView and its descendants; the ids are tried in the order below,
   * and the first miss breaks out.
   */
  @NonNull
  public static ActivityAppSdkEtcCheckBinding bind(@NonNull View rootView) {
    // Any missing required view breaks out to the error below with its id.
    int id;
    missingId: {
      id = R.id.etclibrary_topbar;
      AppSdkEtcTopBar etclibraryTopbar = rootView.findViewById(id);
      if (etclibraryTopbar == null) {
        break missingId;
      }

      id = R.id.etclibrary_tv_check_etc_state;
      TextView etclibraryTvCheckEtcState = rootView.findViewById(id);
      if (etclibraryTvCheckEtcState == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = rootView.findViewById(id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.video_view_check;
      VideoView videoViewCheck = rootView.findViewById(id);
      if (videoViewCheck == null) {
        break missingId;
      }

      // Reached only when all four lookups succeed; the cast throws ClassCastException if the root
      // is not a RelativeLayout.
      return new ActivityAppSdkEtcCheckBinding((RelativeLayout) rootView, etclibraryTopbar,
          etclibraryTvCheckEtcState, tvTitle, videoViewCheck);
    }
    // id holds the id that failed; for example, if only video_view_check is absent, the message
    // names it.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
