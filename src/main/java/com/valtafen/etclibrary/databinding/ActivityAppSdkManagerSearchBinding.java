/*
 * Binds the manager search screen layout: an edit field, back and delete images, a top row, a
 * RecyclerView list, text views, a plain View and a no-result group. bind takes an already built
 * root, checks ten children by id in declaration order, then casts the root to LinearLayout and
 * calls the constructor. inflate first creates that root from activity_app_sdk_manager_search.
 * Either the returned binding has every field filled or the call throws, so code using the fields
 * needs no null checks.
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

public final class ActivityAppSdkManagerSearchBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final EditText etclibraryEdtManagerSearch;

  @NonNull
  public final ImageView etclibraryImgBack;

  @NonNull
  public final ImageView etclibraryImgManagerSearchDelete;

  @NonNull
  public final LinearLayout etclibraryLnlytManagerSearchTop;

  @NonNull
  public final RecyclerView etclibraryRvManagerSearchList;

  @NonNull
  public final TextView etclibraryTvManagerSearch;

  /**
   * Typed as a plain View, so only View methods are available without a cast.
   */
  @NonNull
  public final View etclibraryViewVertical;

  @NonNull
  public final ImageView imgSearchNoResult;

  @NonNull
  public final LinearLayout llHaveNoData;

  @NonNull
  public final TextView tvSearchNoResult;

  /**
   * Private, so bind is the only way to create an instance, and it passes only non-null views.
   */
  private ActivityAppSdkManagerSearchBinding(@NonNull LinearLayout rootView,
      @NonNull EditText etclibraryEdtManagerSearch, @NonNull ImageView etclibraryImgBack,
      @NonNull ImageView etclibraryImgManagerSearchDelete,
      @NonNull LinearLayout etclibraryLnlytManagerSearchTop,
      @NonNull RecyclerView etclibraryRvManagerSearchList,
      @NonNull TextView etclibraryTvManagerSearch, @NonNull View etclibraryViewVertical,
      @NonNull ImageView imgSearchNoResult, @NonNull LinearLayout llHaveNoData,
      @NonNull TextView tvSearchNoResult) {
    this.rootView = rootView;
    this.etclibraryEdtManagerSearch = etclibraryEdtManagerSearch;
    this.etclibraryImgBack = etclibraryImgBack;
    this.etclibraryImgManagerSearchDelete = etclibraryImgManagerSearchDelete;
    this.etclibraryLnlytManagerSearchTop = etclibraryLnlytManagerSearchTop;
    this.etclibraryRvManagerSearchList = etclibraryRvManagerSearchList;
    this.etclibraryTvManagerSearch = etclibraryTvManagerSearch;
    this.etclibraryViewVertical = etclibraryViewVertical;
    this.imgSearchNoResult = imgSearchNoResult;
    this.llHaveNoData = llHaveNoData;
    this.tvSearchNoResult = tvSearchNoResult;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    // The same object for the life of the binding, since the field is final.
    return rootView;
  }

  @NonNull
  public static ActivityAppSdkManagerSearchBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as inflate(inflater, null, false): there is no parent and nothing is attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityAppSdkManagerSearchBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent lets the inflater size the root from the parent's layout parameters, while
    // false keeps it detached. Attaching is done by the next step.
    View root = inflater.inflate(R.layout.activity_app_sdk_manager_search, parent, false);
    // If attachToParent is true and parent is null, addView throws a NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityAppSdkManagerSearchBinding bind(@NonNull View rootView) {
    // Each required view is looked up in turn; a missing one breaks out to the error below.
    int id;
    // There are ten lookups, and each assigns id before searching, so the error below reports the
    // right id. If etclibrary_rv_manager_search_list, the fifth, is absent, bind stops there and
    // never looks for the five that follow.
    missingId: {
      id = R.id.etclibrary_edt_manager_search;
      EditText etclibraryEdtManagerSearch = rootView.findViewById(id);
      if (etclibraryEdtManagerSearch == null) {
        break missingId;
      }

      id = R.id.etclibrary_img_back;
      ImageView etclibraryImgBack = rootView.findViewById(id);
      if (etclibraryImgBack == null) {
        break missingId;
      }

      id = R.id.etclibrary_img_manager_search_delete;
      ImageView etclibraryImgManagerSearchDelete = rootView.findViewById(id);
      if (etclibraryImgManagerSearchDelete == null) {
        break missingId;
      }

      id = R.id.etclibrary_lnlyt_manager_search_top;
      LinearLayout etclibraryLnlytManagerSearchTop = rootView.findViewById(id);
      if (etclibraryLnlytManagerSearchTop == null) {
        break missingId;
      }

      id = R.id.etclibrary_rv_manager_search_list;
      RecyclerView etclibraryRvManagerSearchList = rootView.findViewById(id);
      if (etclibraryRvManagerSearchList == null) {
        break missingId;
      }

      id = R.id.etclibrary_tv_manager_search;
      TextView etclibraryTvManagerSearch = rootView.findViewById(id);
      if (etclibraryTvManagerSearch == null) {
        break missingId;
      }

      id = R.id.etclibrary_view_vertical;
      // Because the type is plain View, any widget with this id passes the check.
      View etclibraryViewVertical = rootView.findViewById(id);
      if (etclibraryViewVertical == null) {
        break missingId;
      }

      id = R.id.img_search_no_result;
      ImageView imgSearchNoResult = rootView.findViewById(id);
      if (imgSearchNoResult == null) {
        break missingId;
      }

      id = R.id.ll_have_no_data;
      LinearLayout llHaveNoData = rootView.findViewById(id);
      if (llHaveNoData == null) {
        break missingId;
      }

      id = R.id.tv_search_no_result;
      TextView tvSearchNoResult = rootView.findViewById(id);
      if (tvSearchNoResult == null) {
        break missingId;
      }

      // The cast to LinearLayout throws a ClassCastException if the root has another type.
      return new ActivityAppSdkManagerSearchBinding((LinearLayout) rootView, etclibraryEdtManagerSearch,
          etclibraryImgBack, etclibraryImgManagerSearchDelete, etclibraryLnlytManagerSearchTop,
          etclibraryRvManagerSearchList, etclibraryTvManagerSearch, etclibraryViewVertical,
          imgSearchNoResult, llHaveNoData, tvSearchNoResult);
    }
    // getResourceName turns the numeric id into a package:type/name string for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
