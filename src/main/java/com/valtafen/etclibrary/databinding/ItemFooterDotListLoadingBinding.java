/*
 * Holds a progress bar and a text view from a list footer layout whose root is a LinearLayout.
 * inflate builds the tree and hands it to bind. bind requires both ids to resolve before it
 * constructs the object, and otherwise throws a NullPointerException naming the missing one.
 */
package com.valtafen.etclibrary.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.valtafen.etclibrary.R;

public final class ItemFooterDotListLoadingBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ProgressBar etclibraryPbLoadmore;

  @NonNull
  public final TextView etclibraryTvLoad;

  /**
   * Private, so instances come only from bind, which passes views it has already checked for null.
   */
  private ItemFooterDotListLoadingBinding(@NonNull LinearLayout rootView,
      @NonNull ProgressBar etclibraryPbLoadmore, @NonNull TextView etclibraryTvLoad) {
    this.rootView = rootView;
    this.etclibraryPbLoadmore = etclibraryPbLoadmore;
    this.etclibraryTvLoad = etclibraryTvLoad;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemFooterDotListLoadingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemFooterDotListLoadingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches; parent only supplies layout params, and a true attachToParent
    // needs a non-null parent for the addView below.
    View root = inflater.inflate(R.layout.item_footer_dot_list_loading, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemFooterDotListLoadingBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    // The progress bar is checked first, so if both views are missing the message names
    // etclibrary_pb_loadmore, not etclibrary_tv_load.
    missingId: {
      id = R.id.etclibrary_pb_loadmore;
      ProgressBar etclibraryPbLoadmore = rootView.findViewById(id);
      if (etclibraryPbLoadmore == null) {
        break missingId;
      }

      id = R.id.etclibrary_tv_load;
      TextView etclibraryTvLoad = rootView.findViewById(id);
      if (etclibraryTvLoad == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the bound root is not a LinearLayout.
      return new ItemFooterDotListLoadingBinding((LinearLayout) rootView, etclibraryPbLoadmore,
          etclibraryTvLoad);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
