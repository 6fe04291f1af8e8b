/*
 * Gives typed access to the views of the activity_app_sdk_consume_list_item layout, whose root
 * LinearLayout is itself bound as etclibraryLytConsumeRecordItem. Each inflate call creates one
 * tree and passes it to bind, which checks five child ids in order. It either returns a binding or
 * throws a NullPointerException naming the first missing id.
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

public final class ActivityAppSdkConsumeListItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout etclibraryLytConsumeRecordItem;

  @NonNull
  public final TextView etclibraryTvConsumeLocation;

  @NonNull
  public final TextView etclibraryTvConsumeMoney;

  @NonNull
  public final TextView etclibraryTvConsumeTime;

  @NonNull
  public final TextView etclibraryTvConsumeType;

  @NonNull
  public final ImageView ivIcon;

  /**
   * Private; bind passes rootView twice, once as the root and once as
   * etclibraryLytConsumeRecordItem, so both fields hold the same object.
   */
  private ActivityAppSdkConsumeListItemBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout etclibraryLytConsumeRecordItem,
      @NonNull TextView etclibraryTvConsumeLocation, @NonNull TextView etclibraryTvConsumeMoney,
      @NonNull TextView etclibraryTvConsumeTime, @NonNull TextView etclibraryTvConsumeType,
      @NonNull ImageView ivIcon) {
    this.rootView = rootView;
    this.etclibraryLytConsumeRecordItem = etclibraryLytConsumeRecordItem;
    this.etclibraryTvConsumeLocation = etclibraryTvConsumeLocation;
    this.etclibraryTvConsumeMoney = etclibraryTvConsumeMoney;
    this.etclibraryTvConsumeTime = etclibraryTvConsumeTime;
    this.etclibraryTvConsumeType = etclibraryTvConsumeType;
    this.ivIcon = ivIcon;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityAppSdkConsumeListItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityAppSdkConsumeListItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach stays false so inflate returns the item root itself; the parent only supplies layout
    // params here, and addView below attaches when asked, which needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_app_sdk_consume_list_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityAppSdkConsumeListItemBinding bind(@NonNull View rootView) {
    // id holds the last looked-up view id so a missing view can be named in the exception.
    int id;
    missingId: {
      // The root itself is this view, so no lookup is done for it; the cast runs before any
      // lookup, so a root that is not a LinearLayout throws ClassCastException at once.
      LinearLayout etclibraryLytConsumeRecordItem = (LinearLayout) rootView;

      id = R.id.etclibrary_tv_consume_location;
      // findViewById checks rootView itself first, then its descendants; the first id whose view
      // is absent decides the message.
      TextView etclibraryTvConsumeLocation = rootView.findViewById(id);
      if (etclibraryTvConsumeLocation == null) {
        break missingId;
      }

      id = R.id.etclibrary_tv_consume_money;
      TextView etclibraryTvConsumeMoney = rootView.findViewById(id);
      if (etclibraryTvConsumeMoney == null) {
        break missingId;
      }

      id = R.id.etclibrary_tv_consume_time;
      TextView etclibraryTvConsumeTime = rootView.findViewById(id);
      if (etclibraryTvConsumeTime == null) {
        break missingId;
      }

      id = R.id.etclibrary_tv_consume_type;
      TextView etclibraryTvConsumeType = rootView.findViewById(id);
      if (etclibraryTvConsumeType == null) {
        break missingId;
      }

      id = R.id.ivIcon;
      ImageView ivIcon = rootView.findViewById(id);
      if (ivIcon == null) {
        break missingId;
      }

      // Reached only when all five lookups succeed; getRoot and etclibraryLytConsumeRecordItem
      // then return the same view.
      return new ActivityAppSdkConsumeListItemBinding((LinearLayout) rootView,
          etclibraryLytConsumeRecordItem, etclibraryTvConsumeLocation, etclibraryTvConsumeMoney,
          etclibraryTvConsumeTime, etclibraryTvConsumeType, ivIcon);
    }
    // Only reached via a break, with id still holding the failed lookup, for example R.id.ivIcon
    // if every earlier view was found but that one was not.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
