/*
 * Gives typed access to the top bar, vehicle list and empty-state container of the
 * activity_app_sdk_mine_vehical_list layout. The inflate overloads inflate the layout and pass its
 * root to bind. bind checks each child by id before building the instance through the private
 * constructor, so every field refers to a view that was found.
 */
package com.valtafen.etclibrary.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.valtafen.etclibrary.R;
import com.valtafen.etclibrary.widgetview.AppSdkEtcTopBar;

public final class ActivityAppSdkMineVehicalListBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AppSdkEtcTopBar etcTopBar;

  @NonNull
  public final RecyclerView recyclerview;

  @NonNull
  public final RelativeLayout rlEmpty;

  /**
   * Only bind calls this constructor, with views it has already checked for null.
   */
  private ActivityAppSdkMineVehicalListBinding(@NonNull LinearLayout rootView,
      @NonNull AppSdkEtcTopBar etcTopBar, @NonNull RecyclerView recyclerview,
      @NonNull RelativeLayout rlEmpty) {
    this.rootView = rootView;
    this.etcTopBar = etcTopBar;
    this.recyclerview = recyclerview;
    this.rlEmpty = rlEmpty;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityAppSdkMineVehicalListBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent the root stays detached and gets no container layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityAppSdkMineVehicalListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false, so a parent only provides layout params. The view is added by hand
    // when attachToParent is true, which requires a non-null parent.
    View root = inflater.inflate(R.layout.activity_app_sdk_mine_vehical_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityAppSdkMineVehicalListBinding bind(@NonNull View rootView) {
    // On the first missing view, break out with its id and report it below.
    int id;
    missingId: {
      id = R.id.etc_top_bar;
      // Lookups run top bar, then list, then empty container. If several views are missing, only
      // the first one in this order is reported.
      AppSdkEtcTopBar etcTopBar = rootView.findViewById(id);
      if (etcTopBar == null) {
        break missingId;
      }

      id = R.id.recyclerview;
      RecyclerView recyclerview = rootView.findViewById(id);
      if (recyclerview == null) {
        break missingId;
      }

      id = R.id.rl_empty;
      RelativeLayout rlEmpty = rootView.findViewById(id);
      if (rlEmpty == null) {
        break missingId;
      }

      // The layout's root must be a LinearLayout, or this cast throws ClassCastException.
      return new ActivityAppSdkMineVehicalListBinding((LinearLayout) rootView, etcTopBar,
          recyclerview, rlEmpty);
    }
    // id holds the value from the step that broke out, which getResourceName turns into a readable
    // resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
