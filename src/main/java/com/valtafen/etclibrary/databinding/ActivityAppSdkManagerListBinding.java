/*
 * Binds the list screen's widgets: top bar, recycler view, next button, and the data and no-data
 * containers. inflate expands R.layout.activity_app_sdk_manager_list and calls bind on the root.
 * bind looks up eight required children and stores them in final fields through the private
 * constructor. Unlike the register and search bindings, the root is a LinearLayout, and getRoot
 * returns it with that type.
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
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.valtafen.etclibrary.R;
import com.valtafen.etclibrary.widgetview.AppSdkEtcTopBar;

public final class ActivityAppSdkManagerListBinding implements ViewBinding {
  /**
   * The LinearLayout root returned by getRoot; it is the same view passed to bind.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button etclibraryBtnNext;

  @NonNull
  public final RecyclerView etclibraryRecyclerview;

  @NonNull
  public final AppSdkEtcTopBar etclibraryTopbar;

  @NonNull
  public final ImageView imgSearchNoResult;

  @NonNull
  public final LinearLayout llHaveData;

  @NonNull
  public final LinearLayout llHaveNoData;

  @NonNull
  public final LinearLayout llHomeSearch;

  @NonNull
  public final TextView tvSearchNoResult;

  /**
   * Only bind calls this, once all eight children have been found.
   */
  private ActivityAppSdkManagerListBinding(@NonNull LinearLayout rootView,
      @NonNull Button etclibraryBtnNext, @NonNull RecyclerView etclibraryRecyclerview,
      @NonNull AppSdkEtcTopBar etclibraryTopbar, @NonNull ImageView imgSearchNoResult,
      @NonNull LinearLayout llHaveData, @NonNull LinearLayout llHaveNoData,
      @NonNull LinearLayout llHomeSearch, @NonNull TextView tvSearchNoResult) {
    this.rootView = rootView;
    this.etclibraryBtnNext = etclibraryBtnNext;
    this.etclibraryRecyclerview = etclibraryRecyclerview;
    this.etclibraryTopbar = etclibraryTopbar;
    this.imgSearchNoResult = imgSearchNoResult;
    this.llHaveData = llHaveData;
    this.llHaveNoData = llHaveNoData;
    this.llHomeSearch = llHomeSearch;
    this.tvSearchNoResult = tvSearchNoResult;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityAppSdkManagerListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityAppSdkManagerListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching so that bind always receives the layout's own root, never the
    // parent.
    View root = inflater.inflate(R.layout.activity_app_sdk_manager_list, parent, false);
    if (attachToParent) {
      // Attaching is done by hand, so a true attachToParent with a null parent fails at this call.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityAppSdkManagerListBinding bind(@NonNull View rootView) {
    // Stops at the first required view that is missing and reports its id.
    int id;
    // Each null lookup breaks out with id naming that view; the return inside the block is the
    // only way to finish normally.
    missingId: {
      id = R.id.etclibrary_btn_next;
      Button etclibraryBtnNext = (Button) rootView.findViewById(id);
      if (etclibraryBtnNext == null) {
        break missingId;
      }

      id = R.id.etclibrary_recyclerview;
      // The view under this id must be an androidx RecyclerView or a subclass; another class makes
      // the cast throw ClassCastException.
      RecyclerView etclibraryRecyclerview = (RecyclerView) rootView.findViewById(id);
      if (etclibraryRecyclerview == null) {
        break missingId;
      }

      id = R.id.etclibrary_topbar;
      AppSdkEtcTopBar etclibraryTopbar = (AppSdkEtcTopBar) rootView.findViewById(id);
      if (etclibraryTopbar == null) {
        break missingId;
      }

      id = R.id.img_search_no_result;
      ImageView imgSearchNoResult = (ImageView) rootView.findViewById(id);
      if (imgSearchNoResult == null) {
        break missingId;
      }

      id = R.id.ll_have_data;
      LinearLayout llHaveData = (LinearLayout) rootView.findViewById(id);
      if (llHaveData == null) {
        break missingId;
      }

      id = R.id.ll_have_no_data;
      LinearLayout llHaveNoData = (LinearLayout) rootView.findViewById(id);
      if (llHaveNoData == null) {
        break missingId;
      }

      id = R.id.ll_home_search;
      LinearLayout llHomeSearch = (LinearLayout) rootView.findViewById(id);
      if (llHomeSearch == null) {
        break missingId;
      }

      id = R.id.tv_search_no_result;
      TextView tvSearchNoResult = (TextView) rootView.findViewById(id);
      if (tvSearchNoResult == null) {
        break missingId;
      }

      // The root is cast to LinearLayout; a layout with a different root class throws
      // ClassCastException here.
      return new ActivityAppSdkManagerListBinding((LinearLayout) rootView, etclibraryBtnNext,
          etclibraryRecyclerview, etclibraryTopbar, imgSearchNoResult, llHaveData, llHaveNoData,
          llHomeSearch, tvSearchNoResult);
    }
    // Example: with only ll_have_no_data missing, the first five lookups pass, and id =
    // R.id.ll_have_no_data. The message then ends in id/ll_have_no_data.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
