/*
 * Binds the car colour list item layout, a LinearLayout root holding one TextView, to typed
 * fields: inflate builds the tree and hands it to bind, which checks for the text view and
 * constructs the binding.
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

public final class ActivityAppSdkCarSelectColorRecycleItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView etclibraryTvCarColor;

  private ActivityAppSdkCarSelectColorRecycleItemBinding(@NonNull LinearLayout rootView,
      @NonNull TextView etclibraryTvCarColor) {
    this.rootView = rootView;
    this.etclibraryTvCarColor = etclibraryTvCarColor;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityAppSdkCarSelectColorRecycleItemBinding inflate(
      @NonNull LayoutInflater inflater) {
    // With no parent, no layout params come from a container and nothing is attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityAppSdkCarSelectColorRecycleItemBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Attachment is done by hand after inflation, so attachToParent true requires a non-null
    // parent.
    View root = inflater.inflate(R.layout.activity_app_sdk_car_select_color_recycle_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityAppSdkCarSelectColorRecycleItemBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block so its id can be reported.
    int id;
    missingId: {
      id = R.id.etclibrary_tv_car_color;
      TextView etclibraryTvCarColor = rootView.findViewById(id);
      if (etclibraryTvCarColor == null) {
        break missingId;
      }

      // Casting throws ClassCastException if the root passed to bind is not a LinearLayout.
      return new ActivityAppSdkCarSelectColorRecycleItemBinding((LinearLayout) rootView,
          etclibraryTvCarColor);
    }
    // Reached only when the single lookup fails, so the message always names
    // etclibrary_tv_car_color.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
