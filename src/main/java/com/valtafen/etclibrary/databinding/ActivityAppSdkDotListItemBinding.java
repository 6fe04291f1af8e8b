/*
 * Binds the views of one list-item layout whose root is a LinearLayout, exposed both as the root
 * and as a public field. The inflate overloads end in bind, which finds four children by id,
 * reuses the root itself for etclibraryLytDotListItem and passes everything to the private
 * constructor. If any child is missing, bind throws and names that child's id.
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

public final class ActivityAppSdkDotListItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView etclibraryImgDotType;

  /**
   * The same object as rootView, because bind assigns the cast root here instead of looking it up
   * by id.
   */
  @NonNull
  public final LinearLayout etclibraryLytDotListItem;

  @NonNull
  public final TextView etclibraryTvDotItemAddress;

  @NonNull
  public final TextView etclibraryTvDotItemDistance;

  @NonNull
  public final TextView etclibraryTvDotItemName;

  private ActivityAppSdkDotListItemBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView etclibraryImgDotType,
      @NonNull LinearLayout etclibraryLytDotListItem,
      @NonNull TextView etclibraryTvDotItemAddress,
      @NonNull TextView etclibraryTvDotItemDistance,
      @NonNull TextView etclibraryTvDotItemName) {
    this.rootView = rootView;
    this.etclibraryImgDotType = etclibraryImgDotType;
    this.etclibraryLytDotListItem = etclibraryLytDotListItem;
    this.etclibraryTvDotItemAddress = etclibraryTvDotItemAddress;
    this.etclibraryTvDotItemDistance = etclibraryTvDotItemDistance;
    this.etclibraryTvDotItemName = etclibraryTvDotItemName;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityAppSdkDotListItemBinding inflate(@NonNull LayoutInflater inflater) {
    // The parent is null, so the item is returned unattached and without layout params generated
    // from a parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityAppSdkDotListItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false; the parent, if one is given, only supplies layout params, and
    // any attaching happens in the next step.
    View root = inflater.inflate(R.layout.activity_app_sdk_dot_list_item, parent, false);
    if (attachToParent) {
      // A null parent combined with attachToParent set to true fails here.
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Lookups run in the order below, and the first id that findViewById cannot find, in rootView or
   * its descendants, is the one reported.
   */
  @NonNull
  public static ActivityAppSdkDotListItemBinding bind(@NonNull View rootView) {
    // Any missing required view breaks out to the error below with its id.
    int id;
    missingId: {
      id = R.id.etclibrary_img_dot_type;
      ImageView etclibraryImgDotType = rootView.findViewById(id);
      if (etclibraryImgDotType == null) {
        break missingId;
      }

      // No id check is needed for this entry. The cast runs before the remaining lookups, so a
      // root of another type throws ClassCastException even if a later id would also be missing.
      LinearLayout etclibraryLytDotListItem = (LinearLayout) rootView;

      id = R.id.etclibrary_tv_dot_item_address;
      TextView etclibraryTvDotItemAddress = rootView.findViewById(id);
      if (etclibraryTvDotItemAddress == null) {
        break missingId;
      }

      id = R.id.etclibrary_tv_dot_item_distance;
      TextView etclibraryTvDotItemDistance = rootView.findViewById(id);
      if (etclibraryTvDotItemDistance == null) {
        break missingId;
      }

      id = R.id.etclibrary_tv_dot_item_name;
      TextView etclibraryTvDotItemName = rootView.findViewById(id);
      if (etclibraryTvDotItemName == null) {
        break missingId;
      }

      // Reached only when all four lookups succeed; rootView and etclibraryLytDotListItem receive
      // the same object.
      return new ActivityAppSdkDotListItemBinding((LinearLayout) rootView, etclibraryImgDotType,
          etclibraryLytDotListItem, etclibraryTvDotItemAddress, etclibraryTvDotItemDistance,
          etclibraryTvDotItemName);
    }
    // id still holds the id whose lookup just failed; for example, if only
    // etclibrary_tv_dot_item_distance is absent, the message names it.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
