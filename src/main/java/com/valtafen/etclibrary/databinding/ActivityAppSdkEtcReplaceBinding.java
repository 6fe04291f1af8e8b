/*
 * Holds typed references to the views of the activity_app_sdk_etc_replace layout, whose root is a
 * LinearLayout. Callers either inflate the layout through one of the two inflate methods or pass
 * an already inflated tree to bind. Both paths end in bind, which looks up twelve child views by
 * id, stops at the first one that is absent and otherwise passes all of them to the private
 * constructor. The resulting object does not change: every field is final and set once, so it
 * stays tied to the view tree it was built from.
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

public final class ActivityAppSdkEtcReplaceBinding implements ViewBinding {
  /**
   * Kept private and exposed through getRoot, which narrows the ViewBinding return type to
   * LinearLayout.
   */
  @NonNull
  private final LinearLayout rootView;

  /**
   * Each public view field is non-null by construction, because bind refuses to build the object
   * if any lookup fails.
   */
  @NonNull
  public final ImageView etclibraryImvEtcReplaceConnect;

  @NonNull
  public final ImageView etclibraryImvEtcReplaceGetObuInfo;

  @NonNull
  public final ImageView etclibraryImvEtcReplaceWrite;

  @NonNull
  public final LinearLayout etclibraryLytReplaceConnect;

  @NonNull
  public final LinearLayout etclibraryLytReplaceGetObuInfo;

  @NonNull
  public final LinearLayout etclibraryLytReplaceWrite;

  @NonNull
  public final AppSdkEtcTopBar etclibraryTopbar;

  @NonNull
  public final TextView etclibraryTvEtcReplaceConnect;

  @NonNull
  public final TextView etclibraryTvEtcReplaceGetObuInfo;

  @NonNull
  public final TextView etclibraryTvEtcReplaceWrite;

  @NonNull
  public final TextView etclibraryTvReplaceEtcState;

  @NonNull
  public final VideoView videoViewReplace;

  /**
   * Only reachable from bind, which has already checked every argument for null, so the
   * constructor stores them without checks.
   */
  private ActivityAppSdkEtcReplaceBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView etclibraryImvEtcReplaceConnect,
      @NonNull ImageView etclibraryImvEtcReplaceGetObuInfo,
      @NonNull ImageView etclibraryImvEtcReplaceWrite,
      @NonNull LinearLayout etclibraryLytReplaceConnect,
      @NonNull LinearLayout etclibraryLytReplaceGetObuInfo,
      @NonNull LinearLayout etclibraryLytReplaceWrite, @NonNull AppSdkEtcTopBar etclibraryTopbar,
      @NonNull TextView etclibraryTvEtcReplaceConnect,
      @NonNull TextView etclibraryTvEtcReplaceGetObuInfo,
      @NonNull TextView etclibraryTvEtcReplaceWrite, @NonNull TextView etclibraryTvReplaceEtcState,
      @NonNull VideoView videoViewReplace) {
    this.rootView = rootView;
    this.etclibraryImvEtcReplaceConnect = etclibraryImvEtcReplaceConnect;
    this.etclibraryImvEtcReplaceGetObuInfo = etclibraryImvEtcReplaceGetObuInfo;
    this.etclibraryImvEtcReplaceWrite = etclibraryImvEtcReplaceWrite;
    this.etclibraryLytReplaceConnect = etclibraryLytReplaceConnect;
    this.etclibraryLytReplaceGetObuInfo = etclibraryLytReplaceGetObuInfo;
    this.etclibraryLytReplaceWrite = etclibraryLytReplaceWrite;
    this.etclibraryTopbar = etclibraryTopbar;
    this.etclibraryTvEtcReplaceConnect = etclibraryTvEtcReplaceConnect;
    this.etclibraryTvEtcReplaceGetObuInfo = etclibraryTvEtcReplaceGetObuInfo;
    this.etclibraryTvEtcReplaceWrite = etclibraryTvEtcReplaceWrite;
    this.etclibraryTvReplaceEtcState = etclibraryTvReplaceEtcState;
    this.videoViewReplace = videoViewReplace;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityAppSdkEtcReplaceBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so nothing is attached and the root gets no layout params from a
    // container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityAppSdkEtcReplaceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false here even when attaching, because with true LayoutInflater returns the
    // parent instead of the inflated root, and bind would then search and cast the wrong view; the
    // parent is still passed so the root's layout params are built for it.
    View root = inflater.inflate(R.layout.activity_app_sdk_etc_replace, parent, false);
    // When attachToParent is true the parent must be non-null, since it is dereferenced directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityAppSdkEtcReplaceBinding bind(@NonNull View rootView) {
    // id always holds the view being looked up, so a missing one can be reported by name.
    int id;
    // Every failed lookup jumps out of this labeled block to the error path below; the only way to
    // leave it without reaching that path is the return at its end.
    missingId: {
      id = R.id.etclibrary_imv_etc_replace_connect;
      ImageView etclibraryImvEtcReplaceConnect = rootView.findViewById(id);
      if (etclibraryImvEtcReplaceConnect == null) {
        break missingId;
      }

      id = R.id.etclibrary_imv_etc_replace_get_obu_info;
      ImageView etclibraryImvEtcReplaceGetObuInfo = rootView.findViewById(id);
      if (etclibraryImvEtcReplaceGetObuInfo == null) {
        break missingId;
      }

      id = R.id.etclibrary_imv_etc_replace_write;
      ImageView etclibraryImvEtcReplaceWrite = rootView.findViewById(id);
      if (etclibraryImvEtcReplaceWrite == null) {
        break missingId;
      }

      id = R.id.etclibrary_lyt_replace_connect;
      LinearLayout etclibraryLytReplaceConnect = rootView.findViewById(id);
      if (etclibraryLytReplaceConnect == null) {
        break missingId;
      }

      id = R.id.etclibrary_lyt_replace_get_obu_info;
      LinearLayout etclibraryLytReplaceGetObuInfo = rootView.findViewById(id);
      if (etclibraryLytReplaceGetObuInfo == null) {
        break missingId;
      }

      id = R.id.etclibrary_lyt_replace_write;
      LinearLayout etclibraryLytReplaceWrite = rootView.findViewById(id);
      if (etclibraryLytReplaceWrite == null) {
        break missingId;
      }

      // findViewById searches only rootView and its descendants, so this shared id name is
      // resolved within this screen's tree.
      id = R.id.etclibrary_topbar;
      AppSdkEtcTopBar etclibraryTopbar = rootView.findViewById(id);
      if (etclibraryTopbar == null) {
        break missingId;
      }

      id = R.id.etclibrary_tv_etc_replace_connect;
      TextView etclibraryTvEtcReplaceConnect = rootView.findViewById(id);
      if (etclibraryTvEtcReplaceConnect == null) {
        break missingId;
      }

      id = R.id.etclibrary_tv_etc_replace_get_obu_info;
      TextView etclibraryTvEtcReplaceGetObuInfo = rootView.findViewById(id);
      if (etclibraryTvEtcReplaceGetObuInfo == null) {
        break missingId;
      }

      id = R.id.etclibrary_tv_etc_replace_write;
      TextView etclibraryTvEtcReplaceWrite = rootView.findViewById(id);
      if (etclibraryTvEtcReplaceWrite == null) {
        break missingId;
      }

      id = R.id.etclibrary_tv_replace_etc_state;
      TextView etclibraryTvReplaceEtcState = rootView.findViewById(id);
      if (etclibraryTvReplaceEtcState == null) {
        break missingId;
      }

      // Lookups run in a fixed order, so when several views are missing only the first one in this
      // sequence is reported.
      id = R.id.video_view_replace;
      VideoView videoViewReplace = rootView.findViewById(id);
      if (videoViewReplace == null) {
        break missingId;
      }

      // The cast assumes the layout's root is a LinearLayout, and it runs only after all twelve
      // lookups have succeeded.
      return new ActivityAppSdkEtcReplaceBinding((LinearLayout) rootView,
          etclibraryImvEtcReplaceConnect, etclibraryImvEtcReplaceGetObuInfo,
          etclibraryImvEtcReplaceWrite, etclibraryLytReplaceConnect, etclibraryLytReplaceGetObuInfo,
          etclibraryLytReplaceWrite, etclibraryTopbar, etclibraryTvEtcReplaceConnect,
          etclibraryTvEtcReplaceGetObuInfo, etclibraryTvEtcReplaceWrite,
          etclibraryTvReplaceEtcState, videoViewReplace);
    }
    // Example: if the top bar is missing, the six lookups before it succeed, id is left at
    // R.id.etclibrary_topbar, and the message ends with that id's full resource name in
    // package:id/etclibrary_topbar form.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
