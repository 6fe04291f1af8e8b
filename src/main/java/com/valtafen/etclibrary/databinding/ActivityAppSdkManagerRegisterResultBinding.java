/*
 * Binds the registration result layout, whose LinearLayout root holds two buttons, a top bar, an
 * image and two text views, to final fields. inflate builds the tree from
 * activity_app_sdk_manager_register_result and passes it to bind. bind looks up six children by id
 * in a fixed order and builds the object only when all are present; otherwise it throws a
 * NullPointerException naming the absent id.
 */
package com.valtafen.etclibrary.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.valtafen.etclibrary.R;
import com.valtafen.etclibrary.widgetview.AppSdkEtcTopBar;

public final class ActivityAppSdkManagerRegisterResultBinding implements ViewBinding {
  /**
   * Root view cast in bind. getRoot returns it unchanged.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button btnContinue;

  @NonNull
  public final Button btnGoEtcCenter;

  @NonNull
  public final AppSdkEtcTopBar etcTopBar;

  @NonNull
  public final ImageView imgRegisterEnterpriseResult;

  @NonNull
  public final TextView tvRegisterEnterpriseResultSubtitle;

  @NonNull
  public final TextView tvRegisterEnterpriseResultTitle;

  /**
   * Called only by bind, after all six lookups have found a view.
   */
  private ActivityAppSdkManagerRegisterResultBinding(@NonNull LinearLayout rootView,
      @NonNull Button btnContinue, @NonNull Button btnGoEtcCenter,
      @NonNull AppSdkEtcTopBar etcTopBar, @NonNull ImageView imgRegisterEnterpriseResult,
      @NonNull TextView tvRegisterEnterpriseResultSubtitle,
      @NonNull TextView tvRegisterEnterpriseResultTitle) {
    this.rootView = rootView;
    this.btnContinue = btnContinue;
    this.btnGoEtcCenter = btnGoEtcCenter;
    this.etcTopBar = etcTopBar;
    this.imgRegisterEnterpriseResult = imgRegisterEnterpriseResult;
    this.tvRegisterEnterpriseResultSubtitle = tvRegisterEnterpriseResultSubtitle;
    this.tvRegisterEnterpriseResultTitle = tvRegisterEnterpriseResultTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityAppSdkManagerRegisterResultBinding inflate(
      @NonNull LayoutInflater inflater) {
    // Shortcut with no parent: the root gets no layout parameters from a parent and is not
    // attached anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityAppSdkManagerRegisterResultBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is always false in this call, so the view is never added twice. Adding happens below
    // only when attachToParent is true, and then parent must not be null.
    View root = inflater.inflate(R.layout.activity_app_sdk_manager_register_result, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityAppSdkManagerRegisterResultBinding bind(@NonNull View rootView) {
    // Each required view is looked up in turn; a missing one breaks out to the error below.
    int id;
    // Lookup order is btn_continue, btn_go_etc_center, etc_top_bar, the image, the subtitle, then
    // the title. If both button ids are absent, the message names btn_continue, because the first
    // break wins.
    missingId: {
      id = R.id.btn_continue;
      Button btnContinue = rootView.findViewById(id);
      if (btnContinue == null) {
        break missingId;
      }

      id = R.id.btn_go_etc_center;
      Button btnGoEtcCenter = rootView.findViewById(id);
      if (btnGoEtcCenter == null) {
        break missingId;
      }

      id = R.id.etc_top_bar;
      AppSdkEtcTopBar etcTopBar = rootView.findViewById(id);
      if (etcTopBar == null) {
        break missingId;
      }

      id = R.id.img_register_enterprise_result;
      ImageView imgRegisterEnterpriseResult = rootView.findViewById(id);
      if (imgRegisterEnterpriseResult == null) {
        break missingId;
      }

      id = R.id.tv_register_enterprise_result_subtitle;
      TextView tvRegisterEnterpriseResultSubtitle = rootView.findViewById(id);
      if (tvRegisterEnterpriseResultSubtitle == null) {
        break missingId;
      }

      id = R.id.tv_register_enterprise_result_title;
      TextView tvRegisterEnterpriseResultTitle = rootView.findViewById(id);
      if (tvRegisterEnterpriseResultTitle == null) {
        break missingId;
      }

      // The cast needs the root to be a LinearLayout; any other root type fails with a
      // ClassCastException.
      return new ActivityAppSdkManagerRegisterResultBinding((LinearLayout) rootView, btnContinue,
          btnGoEtcCenter, etcTopBar, imgRegisterEnterpriseResult,
          tvRegisterEnterpriseResultSubtitle, tvRegisterEnterpriseResultTitle);
    }
    // id always holds a value here, since each break follows an assignment to it.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
