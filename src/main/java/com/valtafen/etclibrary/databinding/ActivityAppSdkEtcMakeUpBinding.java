/*
 * Gives typed access to the twelve views of the activity_app_sdk_etc_make_up layout, including a
 * VideoView and an AppSdkEtcTopBar. Both inflate methods hand the inflated root to bind. bind
 * finds each required id under the root in field order and only then calls the private
 * constructor, so a returned binding never holds a null field. A missing view makes bind throw a
 * NullPointerException carrying that view's resource name, and no binding is produced. getRoot
 * returns the root passed to bind, which must be a LinearLayout.
 */
package com.valtafen.etclibrary.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.VideoView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.valtafen.etclibrary.R;
import com.valtafen.etclibrary.widgetview.AppSdkEtcTopBar;

public final class ActivityAppSdkEtcMakeUpBinding implements ViewBinding {
  /**
   * Private and final; exposed only through getRoot, so the binding always refers to the root it
   * was built from.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView etclibraryImvEtcMakeUpConnect;

  @NonNull
  public final ImageView etclibraryImvEtcMakeUpGetObuInfo;

  @NonNull
  public final ImageView etclibraryImvEtcMakeUpWrite;

  @NonNull
  public final LinearLayout etclibraryLytMakeUpConnect;

  @NonNull
  public final LinearLayout etclibraryLytMakeUpGetObuInfo;

  @NonNull
  public final LinearLayout etclibraryLytMakeUpWrite;

  @NonNull
  public final AppSdkEtcTopBar etclibraryTopbar;

  @NonNull
  public final TextView etclibraryTvEtcMakeUpConnect;

  @NonNull
  public final TextView etclibraryTvEtcMakeUpGetObuInfo;

  @NonNull
  public final TextView etclibraryTvEtcMakeUpWrite;

  @NonNull
  public final TextView etclibraryTvMakeUpEtcState;

  /**
   * Only found and stored, like the other views; this class sets no video source and starts no
   * playback.
   */
  @NonNull
  public final VideoView videoViewMakeUp;

  /**
   * Reached only through bind, after all twelve lookups have returned non-null views; it stores
   * the references as given.
   */
  private ActivityAppSdkEtcMakeUpBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView etclibraryImvEtcMakeUpConnect,
      @NonNull ImageView etclibraryImvEtcMakeUpGetObuInfo,
      @NonNull ImageView etclibraryImvEtcMakeUpWrite,
      @NonNull LinearLayout etclibraryLytMakeUpConnect,
      @NonNull LinearLayout etclibraryLytMakeUpGetObuInfo,
      @NonNull LinearLayout etclibraryLytMakeUpWrite, @NonNull AppSdkEtcTopBar etclibraryTopbar,
      @NonNull TextView etclibraryTvEtcMakeUpConnect,
      @NonNull TextView etclibraryTvEtcMakeUpGetObuInfo,
      @NonNull TextView etclibraryTvEtcMakeUpWrite, @NonNull TextView etclibraryTvMakeUpEtcState,
      @NonNull VideoView videoViewMakeUp) {
    this.rootView = rootView;
    this.etclibraryImvEtcMakeUpConnect = etclibraryImvEtcMakeUpConnect;
    this.etclibraryImvEtcMakeUpGetObuInfo = etclibraryImvEtcMakeUpGetObuInfo;
    this.etclibraryImvEtcMakeUpWrite = etclibraryImvEtcMakeUpWrite;
    this.etclibraryLytMakeUpConnect = etclibraryLytMakeUpConnect;
    this.etclibraryLytMakeUpGetObuInfo = etclibraryLytMakeUpGetObuInfo;
    this.etclibraryLytMakeUpWrite = etclibraryLytMakeUpWrite;
    this.etclibraryTopbar = etclibraryTopbar;
    this.etclibraryTvEtcMakeUpConnect = etclibraryTvEtcMakeUpConnect;
    this.etclibraryTvEtcMakeUpGetObuInfo = etclibraryTvEtcMakeUpGetObuInfo;
    this.etclibraryTvEtcMakeUpWrite = etclibraryTvEtcMakeUpWrite;
    this.etclibraryTvMakeUpEtcState = etclibraryTvMakeUpEtcState;
    this.videoViewMakeUp = videoViewMakeUp;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityAppSdkEtcMakeUpBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with no parent and no attaching, so the root is returned detached and the caller
    // decides where it goes.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityAppSdkEtcMakeUpBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false here because a true value would make LayoutInflater return the parent,
    // not the inflated root that bind must inspect; passing the parent still lets the root take
    // layout parameters that fit it.
    View root = inflater.inflate(R.layout.activity_app_sdk_etc_make_up, parent, false);
    // Attaching is done separately so the binding keeps the layout's root; with attachToParent
    // true, parent must not be null.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityAppSdkEtcMakeUpBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is not found.
    int id;
    // Each id is stored before its lookup, so when a break leaves the block, id holds the resource
    // of the view that was not found.
    missingId: {
      id = R.id.etclibrary_imv_etc_make_up_connect;
      ImageView etclibraryImvEtcMakeUpConnect = rootView.findViewById(id);
      if (etclibraryImvEtcMakeUpConnect == null) {
        break missingId;
      }

      id = R.id.etclibrary_imv_etc_make_up_get_obu_info;
      ImageView etclibraryImvEtcMakeUpGetObuInfo = rootView.findViewById(id);
      if (etclibraryImvEtcMakeUpGetObuInfo == null) {
        break missingId;
      }

      id = R.id.etclibrary_imv_etc_make_up_write;
      ImageView etclibraryImvEtcMakeUpWrite = rootView.findViewById(id);
      if (etclibraryImvEtcMakeUpWrite == null) {
        break missingId;
      }

      id = R.id.etclibrary_lyt_make_up_connect;
      LinearLayout etclibraryLytMakeUpConnect = rootView.findViewById(id);
      if (etclibraryLytMakeUpConnect == null) {
        break missingId;
      }

      id = R.id.etclibrary_lyt_make_up_get_obu_info;
      LinearLayout etclibraryLytMakeUpGetObuInfo = rootView.findViewById(id);
      if (etclibraryLytMakeUpGetObuInfo == null) {
        break missingId;
      }

      id = R.id.etclibrary_lyt_make_up_write;
      LinearLayout etclibraryLytMakeUpWrite = rootView.findViewById(id);
      if (etclibraryLytMakeUpWrite == null) {
        break missingId;
      }

      // The same R.id.etclibrary_topbar id is looked up by the other bindings, which is fine
      // because findViewById searches only within this root and its descendants.
      id = R.id.etclibrary_topbar;
      AppSdkEtcTopBar etclibraryTopbar = rootView.findViewById(id);
      if (etclibraryTopbar == null) {
        break missingId;
      }

      id = R.id.etclibrary_tv_etc_make_up_connect;
      TextView etclibraryTvEtcMakeUpConnect = rootView.findViewById(id);
      if (etclibraryTvEtcMakeUpConnect == null) {
        break missingId;
      }

      id = R.id.etclibrary_tv_etc_make_up_get_obu_info;
      TextView etclibraryTvEtcMakeUpGetObuInfo = rootView.findViewById(id);
      if (etclibraryTvEtcMakeUpGetObuInfo == null) {
        break missingId;
      }

      id = R.id.etclibrary_tv_etc_make_up_write;
      TextView etclibraryTvEtcMakeUpWrite = rootView.findViewById(id);
      if (etclibraryTvEtcMakeUpWrite == null) {
        break missingId;
      }

      id = R.id.etclibrary_tv_make_up_etc_state;
      TextView etclibraryTvMakeUpEtcState = rootView.findViewById(id);
      if (etclibraryTvMakeUpEtcState == null) {
        break missingId;
      }

      // Checked last, so if this VideoView and an earlier view are both absent, only the earlier
      // one is named in the exception.
      id = R.id.video_view_make_up;
      VideoView videoViewMakeUp = rootView.findViewById(id);
      if (videoViewMakeUp == null) {
        break missingId;
      }

      // Reached only after all twelve views were found; the cast fails with ClassCastException if
      // the layout's root is not a LinearLayout.
      return new ActivityAppSdkEtcMakeUpBinding((LinearLayout) rootView,
          etclibraryImvEtcMakeUpConnect, etclibraryImvEtcMakeUpGetObuInfo,
          etclibraryImvEtcMakeUpWrite, etclibraryLytMakeUpConnect,
          etclibraryLytMakeUpGetObuInfo, etclibraryLytMakeUpWrite, etclibraryTopbar,
          etclibraryTvEtcMakeUpConnect, etclibraryTvEtcMakeUpGetObuInfo,
          etclibraryTvEtcMakeUpWrite, etclibraryTvMakeUpEtcState, videoViewMakeUp);
    }
    // getResourceName turns the saved id into package:type/entry text. For example, if
    // etclibrary_lyt_make_up_write is missing, the six earlier lookups succeed, id holds
    // R.id.etclibrary_lyt_make_up_write, and the message ends in
    // ":id/etclibrary_lyt_make_up_write".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
