/*
 * Binds the color-select dialog layout, rooted in a NestedScrollView, to typed references for its
 * list and its cancel and title text views. Both inflate overloads end in bind. bind looks each
 * child up once and throws if one is absent, so a returned binding always holds all three views.
 */
package com.valtafen.etclibrary.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.valtafen.etclibrary.R;

public final class LayoutCardColorSelectDialogBinding implements ViewBinding {
  @NonNull
  private final NestedScrollView rootView;

  @NonNull
  public final RecyclerView rvSelectColor;

  @NonNull
  public final TextView tvDialogCancel;

  @NonNull
  public final TextView tvDialogTitle;

  private LayoutCardColorSelectDialogBinding(@NonNull NestedScrollView rootView,
      @NonNull RecyclerView rvSelectColor, @NonNull TextView tvDialogCancel,
      @NonNull TextView tvDialogTitle) {
    this.rootView = rootView;
    this.rvSelectColor = rvSelectColor;
    this.tvDialogCancel = tvDialogCancel;
    this.tvDialogTitle = tvDialogTitle;
  }

  @Override
  @NonNull
  public NestedScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutCardColorSelectDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutCardColorSelectDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is always told not to attach, so it returns the layout root. The parent, if
    // given, only supplies layout params, and attachToParent true needs a non-null parent for the
    // addView below.
    View root = inflater.inflate(R.layout.layout_card_color_select_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutCardColorSelectDialogBinding bind(@NonNull View rootView) {
    int id;
    // id is updated before each lookup, so a break leaves it naming the first absent view. With
    // tv_dialog_cancel missing, for example, the message ends in id/tv_dialog_cancel.
    missingId: {
      id = R.id.rv_select_color;
      RecyclerView rvSelectColor = rootView.findViewById(id);
      if (rvSelectColor == null) {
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

      // The cast needs the passed view to be a NestedScrollView. Any other root type fails with
      // ClassCastException even when all three children are present.
      return new LayoutCardColorSelectDialogBinding((NestedScrollView) rootView, rvSelectColor,
          tvDialogCancel, tvDialogTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
