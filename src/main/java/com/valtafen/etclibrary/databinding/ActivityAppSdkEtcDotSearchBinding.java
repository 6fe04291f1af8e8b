/*
 * Gives typed access to the views of the activity_app_sdk_etc_dot_search layout. The inflate
 * overloads inflate the layout and pass its root to bind. bind checks the seven required ids in
 * field order and builds the binding only if all of them are found; otherwise it throws a
 * NullPointerException naming the first one missing. The root is cast to LinearLayout and returned
 * unchanged by getRoot.
 */
package com.valtafen.etclibrary.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.valtafen.etclibrary.R;

public final class ActivityAppSdkEtcDotSearchBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final EditText etclibraryEdtDotSearch;

  @NonNull
  public final ImageView etclibraryImgBack;

  @NonNull
  public final ImageView etclibraryImgDotSearchDelete;

  @NonNull
  public final LinearLayout etclibraryLnlytDotSearchNoResult;

  @NonNull
  public final LinearLayout etclibraryLnlytDotSearchTop;

  @NonNull
  public final RecyclerView etclibraryRvDotSearchList;

  @NonNull
  public final TextView etclibraryTvDotSearchSearch;

  /**
   * Only bind calls this, after every lookup has succeeded, so none of these references can be
   * null.
   */
  private ActivityAppSdkEtcDotSearchBinding(@NonNull LinearLayout rootView,
      @NonNull EditText etclibraryEdtDotSearch, @NonNull ImageView etclibraryImgBack,
      @NonNull ImageView etclibraryImgDotSearchDelete,
      @NonNull LinearLayout etclibraryLnlytDotSearchNoResult,
      @NonNull LinearLayout etclibraryLnlytDotSearchTop,
      @NonNull RecyclerView etclibraryRvDotSearchList,
      @NonNull TextView etclibraryTvDotSearchSearch) {
    this.rootView = rootView;
    this.etclibraryEdtDotSearch = etclibraryEdtDotSearch;
    this.etclibraryImgBack = etclibraryImgBack;
    this.etclibraryImgDotSearchDelete = etclibraryImgDotSearchDelete;
    this.etclibraryLnlytDotSearchNoResult = etclibraryLnlytDotSearchNoResult;
    this.etclibraryLnlytDotSearchTop = etclibraryLnlytDotSearchTop;
    this.etclibraryRvDotSearchList = etclibraryRvDotSearchList;
    this.etclibraryTvDotSearchSearch = etclibraryTvDotSearchSearch;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityAppSdkEtcDotSearchBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes no parent, so the inflated root gets no layout parameters from a container until the
    // caller adds it to one.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityAppSdkEtcDotSearchBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching so the call returns the layout's root instead of the parent; the
    // parent, when given, only shapes the root's layout parameters.
    View root = inflater.inflate(R.layout.activity_app_sdk_etc_dot_search, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityAppSdkEtcDotSearchBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is not found.
    int id;
    // id is rewritten before each lookup, so a break exits with the id of the view that was just
    // not found.
    missingId: {
      id = R.id.etclibrary_edt_dot_search;
      EditText etclibraryEdtDotSearch = rootView.findViewById(id);
      if (etclibraryEdtDotSearch == null) {
        break missingId;
      }

      id = R.id.etclibrary_img_back;
      ImageView etclibraryImgBack = rootView.findViewById(id);
      if (etclibraryImgBack == null) {
        break missingId;
      }

      id = R.id.etclibrary_img_dot_search_delete;
      ImageView etclibraryImgDotSearchDelete = rootView.findViewById(id);
      if (etclibraryImgDotSearchDelete == null) {
        break missingId;
      }

      id = R.id.etclibrary_lnlyt_dot_search_no_result;
      LinearLayout etclibraryLnlytDotSearchNoResult = rootView.findViewById(id);
      if (etclibraryLnlytDotSearchNoResult == null) {
        break missingId;
      }

      id = R.id.etclibrary_lnlyt_dot_search_top;
      LinearLayout etclibraryLnlytDotSearchTop = rootView.findViewById(id);
      if (etclibraryLnlytDotSearchTop == null) {
        break missingId;
      }

      id = R.id.etclibrary_rv_dot_search_list;
      // Only found and stored here; no adapter or layout manager is set, and a RecyclerView shows
      // no items until the caller supplies both.
      RecyclerView etclibraryRvDotSearchList = rootView.findViewById(id);
      if (etclibraryRvDotSearchList == null) {
        break missingId;
      }

      id = R.id.etclibrary_tv_dot_search_search;
      TextView etclibraryTvDotSearchSearch = rootView.findViewById(id);
      if (etclibraryTvDotSearchSearch == null) {
        break missingId;
      }

      // Reached only when all seven views were found; a root that is not a LinearLayout causes a
      // ClassCastException.
      return new ActivityAppSdkEtcDotSearchBinding((LinearLayout) rootView, etclibraryEdtDotSearch,
          etclibraryImgBack, etclibraryImgDotSearchDelete, etclibraryLnlytDotSearchNoResult,
          etclibraryLnlytDotSearchTop, etclibraryRvDotSearchList, etclibraryTvDotSearchSearch);
    }
    // For example, if the layout has no etclibrary_edt_dot_search, the first lookup fails, id
    // still holds that id, and the message ends in ":id/etclibrary_edt_dot_search".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
