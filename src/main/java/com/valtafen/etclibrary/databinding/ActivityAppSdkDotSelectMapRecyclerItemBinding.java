/*
 * Binds a layout whose root is a LinearLayout with one TextView child. Both inflate overloads end
 * in bind, which finds the child by id or throws an exception naming that id.
 */
package com.valtafen.etclibrary.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.valtafen.etclibrary.R;

public final class ActivityAppSdkDotSelectMapRecyclerItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView etclibraryTvSelectMap;

  private ActivityAppSdkDotSelectMapRecyclerItemBinding(@NonNull LinearLayout rootView,
      @NonNull TextView etclibraryTvSelectMap) {
    this.rootView = rootView;
    this.etclibraryTvSelectMap = etclibraryTvSelectMap;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityAppSdkDotSelectMapRecyclerItemBinding inflate(
      @NonNull LayoutInflater inflater) {
    // No parent, so the root is returned unattached and without layout params generated from a
    // parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityAppSdkDotSelectMapRecyclerItemBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false; attaching is left to the next step, so the returned view is
    // the layout root.
    View root = inflater.inflate(R.layout.activity_app_sdk_dot_select_map_recycler_item, parent, false);
    if (attachToParent) {
      // Requires a non-null parent whenever attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * The single lookup searches rootView and its descendants; on success the root is cast to
   * LinearLayout, which throws ClassCastException for any other root type.
   */
  @NonNull
  public static ActivityAppSdkDotSelectMapRecyclerItemBinding bind(@NonNull View rootView) {
    // Any missing required view breaks out to the error below with its id.
    int id;
    missingId: {
      id = R.id.etclibrary_tv_select_map;
      TextView etclibraryTvSelectMap = rootView.findViewById(id);
      if (etclibraryTvSelectMap == null) {
        break missingId;
      }

      return new ActivityAppSdkDotSelectMapRecyclerItemBinding((LinearLayout) rootView,
          etclibraryTvSelectMap);
    }
    // Reached only when etclibrary_tv_select_map is not found, and its resource name goes into the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
