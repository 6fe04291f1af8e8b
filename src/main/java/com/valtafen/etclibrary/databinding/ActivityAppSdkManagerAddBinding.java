/*
 * Binds the manager-add search layout to seven typed fields, including a RecyclerView list and the
 * search EditText. inflate creates the view tree and delegates to bind. bind looks up each view by
 * id under the root in a fixed order and builds the binding through the private constructor only
 * when all are present. Unlike the other bindings here, it has no top-bar field; the back button
 * and the search row are plain views. A missing view ends bind with a NullPointerException that
 * names it.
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

public final class ActivityAppSdkManagerAddBinding implements ViewBinding {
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

  /**
   * This is the androidx RecyclerView, so the layout must use that class for this id. The binding
   * only holds the view and sets no adapter or layout manager.
   */
  @NonNull
  public final RecyclerView etclibraryRvManagerSearchList;

  @NonNull
  public final TextView etclibraryTvManagerSearch;

  @NonNull
  public final View etclibraryViewVertical;

  /**
   * Private; bind is the sole caller.
   */
  private ActivityAppSdkManagerAddBinding(@NonNull LinearLayout rootView,
      @NonNull EditText etclibraryEdtManagerSearch, @NonNull ImageView etclibraryImgBack,
      @NonNull ImageView etclibraryImgManagerSearchDelete,
      @NonNull LinearLayout etclibraryLnlytManagerSearchTop,
      @NonNull RecyclerView etclibraryRvManagerSearchList,
      @NonNull TextView etclibraryTvManagerSearch, @NonNull View etclibraryViewVertical) {
    this.rootView = rootView;
    this.etclibraryEdtManagerSearch = etclibraryEdtManagerSearch;
    this.etclibraryImgBack = etclibraryImgBack;
    this.etclibraryImgManagerSearchDelete = etclibraryImgManagerSearchDelete;
    this.etclibraryLnlytManagerSearchTop = etclibraryLnlytManagerSearchTop;
    this.etclibraryRvManagerSearchList = etclibraryRvManagerSearchList;
    this.etclibraryTvManagerSearch = etclibraryTvManagerSearch;
    this.etclibraryViewVertical = etclibraryViewVertical;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityAppSdkManagerAddBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent, so the root is inflated without parent layout params and returned detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityAppSdkManagerAddBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is left to addView so bind always receives the inflated root rather than the
    // parent. With attachToParent true, parent must be non-null.
    View root = inflater.inflate(R.layout.activity_app_sdk_manager_add, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityAppSdkManagerAddBinding bind(@NonNull View rootView) {
    // id always holds the last looked-up id, so a missing view can be reported by name.
    int id;
    // Each of the seven lookups either fills its local or breaks out here; the constructor is
    // reached only when none broke.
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
      View etclibraryViewVertical = rootView.findViewById(id);
      if (etclibraryViewVertical == null) {
        break missingId;
      }

      // Casts the root to LinearLayout, throwing ClassCastException if the layout's top element is
      // another type.
      return new ActivityAppSdkManagerAddBinding((LinearLayout) rootView, etclibraryEdtManagerSearch,
          etclibraryImgBack, etclibraryImgManagerSearchDelete, etclibraryLnlytManagerSearchTop,
          etclibraryRvManagerSearchList, etclibraryTvManagerSearch, etclibraryViewVertical);
    }
    // Names the first missing view in lookup order. For example, a layout that has the search
    // EditText but lacks etclibrary_img_back is reported as missing etclibrary_img_back.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
