/*
 * Binds a grid item layout with an image and a label under a LinearLayout root. bind looks up
 * iv_grid then tv_grid and builds the object only when both exist. Otherwise it throws a
 * NullPointerException naming the first absent id.
 */
package com.valtafen.etclibrary.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.valtafen.etclibrary.R;

public final class ItemGridViewHomeBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivGrid;

  @NonNull
  public final TextView tvGrid;

  private ItemGridViewHomeBinding(@NonNull LinearLayout rootView, @NonNull ImageView ivGrid,
      @NonNull TextView tvGrid) {
    this.rootView = rootView;
    this.ivGrid = ivGrid;
    this.tvGrid = tvGrid;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemGridViewHomeBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so the item view gets no container layout params; the
    // three-argument overload takes a container to supply them.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemGridViewHomeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches; attaching happens only through addView below, which needs a
    // non-null parent.
    View root = inflater.inflate(R.layout.item_grid_view_home, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemGridViewHomeBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    // Order matters for the message: if iv_grid is missing, the block exits with id equal to
    // R.id.iv_grid and tv_grid is never searched.
    missingId: {
      id = R.id.iv_grid;
      ImageView ivGrid = rootView.findViewById(id);
      if (ivGrid == null) {
        break missingId;
      }

      id = R.id.tv_grid;
      TextView tvGrid = rootView.findViewById(id);
      if (tvGrid == null) {
        break missingId;
      }

      // Reached only after both lookups succeed; the root must be a LinearLayout or the cast
      // throws ClassCastException.
      return new ItemGridViewHomeBinding((LinearLayout) rootView, ivGrid, tvGrid);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
