/*
 * Binds the map-select dialog layout, rooted in a LinearLayout, to typed references for its list
 * and its cancel and title text views. It takes the same inflate-then-bind path as the
 * color-select dialog binding and differs only in layout, root type and list id.
 */
package com.valtafen.etclibrary.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.valtafen.etclibrary.R;

public final class LayoutCardDotSelectMapDialogBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RecyclerView rvSelectMap;

  @NonNull
  public final TextView tvDialogCancel;

  @NonNull
  public final TextView tvDialogTitle;

  private LayoutCardDotSelectMapDialogBinding(@NonNull LinearLayout rootView,
      @NonNull RecyclerView rvSelectMap, @NonNull TextView tvDialogCancel,
      @NonNull TextView tvDialogTitle) {
    this.rootView = rootView;
    this.rvSelectMap = rvSelectMap;
    this.tvDialogCancel = tvDialogCancel;
    this.tvDialogTitle = tvDialogTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutCardDotSelectMapDialogBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root's layout params from the XML are not applied and the view is not
    // attached, so callers must add it themselves.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutCardDotSelectMapDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.layout_card_dot_select_map_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutCardDotSelectMapDialogBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run in the order rv_select_map, tv_dialog_cancel, tv_dialog_title. When several are
    // absent, only the first of these is reported.
    missingId: {
      id = R.id.rv_select_map;
      RecyclerView rvSelectMap = rootView.findViewById(id);
      if (rvSelectMap == null) {
        break missingId;
      }

      id = R.id.tv_dialog_cancel;
      TextView tvDialogCancel = rootView.findViewById(id);
      if (tvDialogCancel == null) {
        break missingId;
      }

      id = R.id.tv_dialog_title;
      TextView tvDialogTitle = rootView.findViewById(id);
      if (tvDialogTitle == null) {
        break missingId;
      }

      // The cast needs rootView to be a LinearLayout, and a view of any other type fails with
      // ClassCastException.
      return new LayoutCardDotSelectMapDialogBinding((LinearLayout) rootView, rvSelectMap,
          tvDialogCancel, tvDialogTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
