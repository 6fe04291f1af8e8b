/*
 * Gives typed, non-null references to 10 views of layout activity_app_sdk_agent_search, whose root
 * must be a LinearLayout. inflate inflates the layout and hands its root to bind. bind finds each
 * child by ID in order and throws NullPointerException naming the first missing one. The binding
 * only holds references. It sets no listeners, text or adapters, so callers configure the views
 * after obtaining it.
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

public final class ActivityAppSdkAgentSearchBinding implements ViewBinding {
  /**
   * Private and exposed through getRoot(). It is the LinearLayout under which bind found every
   * public field.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final EditText etclibraryEdtAgentSearch;

  @NonNull
  public final ImageView etclibraryImgAgentSearchDelete;

  @NonNull
  public final ImageView etclibraryImgBack;

  @NonNull
  public final LinearLayout etclibraryLnlytAgentSearchTop;

  /**
   * Only the view reference is held here. No adapter or layout manager is set in this class, so
   * the caller must supply them before the list shows any items.
   */
  @NonNull
  public final RecyclerView etclibraryRvAgentSearchList;

  @NonNull
  public final TextView etclibraryTvAgentSearch;

  /**
   * Typed as plain View, so the view with ID etclibrary_view_vertical may be of any class.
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
   * Only bind calls this, once all 10 lookups are non-null. It stores the arguments in field order
   * with no checks.
   */
  private ActivityAppSdkAgentSearchBinding(@NonNull LinearLayout rootView,
      @NonNull EditText etclibraryEdtAgentSearch,
      @NonNull ImageView etclibraryImgAgentSearchDelete, @NonNull ImageView etclibraryImgBack,
      @NonNull LinearLayout etclibraryLnlytAgentSearchTop,
      @NonNull RecyclerView etclibraryRvAgentSearchList,
      @NonNull TextView etclibraryTvAgentSearch, @NonNull View etclibraryViewVertical,
      @NonNull ImageView imgSearchNoResult, @NonNull LinearLayout llHaveNoData,
      @NonNull TextView tvSearchNoResult) {
    this.rootView = rootView;
    this.etclibraryEdtAgentSearch = etclibraryEdtAgentSearch;
    this.etclibraryImgAgentSearchDelete = etclibraryImgAgentSearchDelete;
    this.etclibraryImgBack = etclibraryImgBack;
    this.etclibraryLnlytAgentSearchTop = etclibraryLnlytAgentSearchTop;
    this.etclibraryRvAgentSearchList = etclibraryRvAgentSearchList;
    this.etclibraryTvAgentSearch = etclibraryTvAgentSearch;
    this.etclibraryViewVertical = etclibraryViewVertical;
    this.imgSearchNoResult = imgSearchNoResult;
    this.llHaveNoData = llHaveNoData;
    this.tvSearchNoResult = tvSearchNoResult;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityAppSdkAgentSearchBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityAppSdkAgentSearchBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false, so the parent only supplies LayoutParams for the root. When
    // attachToParent is true, the add is done separately, and parent must then be non-null.
    View root = inflater.inflate(R.layout.activity_app_sdk_agent_search, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs on the layout root in both cases, whether or not it was attached, so the same
    // checks apply.
    return bind(root);
  }

  @NonNull
  public static ActivityAppSdkAgentSearchBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Each lookup writes its ID into id first. A break therefore leaves the first failed ID there.
    // For example, a missing etclibrary_img_back follows two passing lookups and is the ID
    // reported below.
    missingId: {
      id = R.id.etclibrary_edt_agent_search;
      EditText etclibraryEdtAgentSearch = rootView.findViewById(id);
      if (etclibraryEdtAgentSearch == null) {
        break missingId;
      }

      id = R.id.etclibrary_img_agent_search_delete;
      ImageView etclibraryImgAgentSearchDelete = rootView.findViewById(id);
      if (etclibraryImgAgentSearchDelete == null) {
        break missingId;
      }

      id = R.id.etclibrary_img_back;
      ImageView etclibraryImgBack = rootView.findViewById(id);
      if (etclibraryImgBack == null) {
        break missingId;
      }

      id = R.id.etclibrary_lnlyt_agent_search_top;
      LinearLayout etclibraryLnlytAgentSearchTop = rootView.findViewById(id);
      if (etclibraryLnlytAgentSearchTop == null) {
        break missingId;
      }

      id = R.id.etclibrary_rv_agent_search_list;
      RecyclerView etclibraryRvAgentSearchList = rootView.findViewById(id);
      if (etclibraryRvAgentSearchList == null) {
        break missingId;
      }

      id = R.id.etclibrary_tv_agent_search;
      TextView etclibraryTvAgentSearch = rootView.findViewById(id);
      if (etclibraryTvAgentSearch == null) {
        break missingId;
      }

      id = R.id.etclibrary_view_vertical;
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

      // The cast requires the root passed to bind to be a LinearLayout. Any other root class
      // throws ClassCastException here.
      return new ActivityAppSdkAgentSearchBinding((LinearLayout) rootView, etclibraryEdtAgentSearch,
          etclibraryImgAgentSearchDelete, etclibraryImgBack, etclibraryLnlytAgentSearchTop,
          etclibraryRvAgentSearchList, etclibraryTvAgentSearch, etclibraryViewVertical,
          imgSearchNoResult, llHaveNoData, tvSearchNoResult);
    }
    // Converts the failed numeric ID into its package:type/entry resource name for the exception
    // message. Only the first missing ID in lookup order appears.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
