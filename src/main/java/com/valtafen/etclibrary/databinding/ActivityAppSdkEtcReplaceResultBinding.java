/*
 * Binds the activity_app_sdk_etc_replace_result layout, rooted at a RelativeLayout, to six typed
 * view fields: two buttons, the top bar, an image and two text views. Both inflate methods end in
 * bind, which resolves each id in turn and then either builds the binding or throws, naming the
 * first view that is absent.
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

public final class ActivityAppSdkEtcReplaceResultBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final Button btnFinishReplaceObu;

  @NonNull
  public final Button btnResubmitToReplace;

  @NonNull
  public final AppSdkEtcTopBar etclibraryTopbar;

  @NonNull
  public final ImageView imgReplaceEtcResult;

  @NonNull
  public final TextView tvReplaceEtcResult;

  @NonNull
  public final TextView tvReplaceEtcResultSubtitle;

  /**
   * Receives only views that bind has already found, so the fields need no null checks.
   */
  private ActivityAppSdkEtcReplaceResultBinding(@NonNull RelativeLayout rootView,
      @NonNull Button btnFinishReplaceObu, @NonNull Button btnResubmitToReplace,
      @NonNull AppSdkEtcTopBar etclibraryTopbar, @NonNull ImageView imgReplaceEtcResult,
      @NonNull TextView tvReplaceEtcResult, @NonNull TextView tvReplaceEtcResultSubtitle) {
    this.rootView = rootView;
    this.btnFinishReplaceObu = btnFinishReplaceObu;
    this.btnResubmitToReplace = btnResubmitToReplace;
    this.etclibraryTopbar = etclibraryTopbar;
    this.imgReplaceEtcResult = imgReplaceEtcResult;
    this.tvReplaceEtcResult = tvReplaceEtcResult;
    this.tvReplaceEtcResultSubtitle = tvReplaceEtcResultSubtitle;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityAppSdkEtcReplaceResultBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the root is left unattached and has no parent layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityAppSdkEtcReplaceResultBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false is passed even when attaching so that the inflater returns the inflated root and not
    // the parent; the root is then added by hand, which needs a non-null parent when
    // attachToParent is true.
    View root = inflater.inflate(R.layout.activity_app_sdk_etc_replace_result, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityAppSdkEtcReplaceResultBinding bind(@NonNull View rootView) {
    // id always holds the view being looked up, so a missing one can be reported by name.
    int id;
    // Any null lookup leaves this block through break; only the return inside it avoids the throw
    // below.
    missingId: {
      id = R.id.btn_finish_replace_obu;
      Button btnFinishReplaceObu = rootView.findViewById(id);
      if (btnFinishReplaceObu == null) {
        break missingId;
      }

      id = R.id.btn_resubmit_to_replace;
      Button btnResubmitToReplace = rootView.findViewById(id);
      if (btnResubmitToReplace == null) {
        break missingId;
      }

      // The search is limited to rootView's subtree, so reusing this id name in other screens
      // causes no clash.
      id = R.id.etclibrary_topbar;
      AppSdkEtcTopBar etclibraryTopbar = rootView.findViewById(id);
      if (etclibraryTopbar == null) {
        break missingId;
      }

      id = R.id.img_replace_etc_result;
      ImageView imgReplaceEtcResult = rootView.findViewById(id);
      if (imgReplaceEtcResult == null) {
        break missingId;
      }

      id = R.id.tv_replace_etc_result;
      TextView tvReplaceEtcResult = rootView.findViewById(id);
      if (tvReplaceEtcResult == null) {
        break missingId;
      }

      id = R.id.tv_replace_etc_result_subtitle;
      TextView tvReplaceEtcResultSubtitle = rootView.findViewById(id);
      if (tvReplaceEtcResultSubtitle == null) {
        break missingId;
      }

      // Cast to RelativeLayout; a layout with another root type would fail here, after all six
      // lookups have passed.
      return new ActivityAppSdkEtcReplaceResultBinding((RelativeLayout) rootView,
          btnFinishReplaceObu, btnResubmitToReplace, etclibraryTopbar, imgReplaceEtcResult,
          tvReplaceEtcResult, tvReplaceEtcResultSubtitle);
    }
    // For example, a missing tv_replace_etc_result_subtitle is reported after the five earlier
    // lookups succeed, with id still holding that last constant.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
