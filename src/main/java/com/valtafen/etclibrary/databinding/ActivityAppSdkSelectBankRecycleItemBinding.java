/*
 * Holds the views of one bank-selection row inflated from
 * activity_app_sdk_select_bank_recycle_item: a bank icon, the bank name, a pull-down image and the
 * container around the text and image. inflate with a parent gives the row layout parameters for
 * that parent without attaching it, and bind resolves the children. The root is exposed twice,
 * through getRoot and through llRoot, and both refer to the same LinearLayout.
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

public final class ActivityAppSdkSelectBankRecycleItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView imgBankIcon;

  @NonNull
  public final ImageView imgPullDown;

  /**
   * Same object as the root returned by getRoot, not a separate child view.
   */
  @NonNull
  public final LinearLayout llRoot;

  @NonNull
  public final LinearLayout llTextImage;

  @NonNull
  public final TextView tvBankName;

  private ActivityAppSdkSelectBankRecycleItemBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView imgBankIcon, @NonNull ImageView imgPullDown, @NonNull LinearLayout llRoot,
      @NonNull LinearLayout llTextImage, @NonNull TextView tvBankName) {
    this.rootView = rootView;
    this.imgBankIcon = imgBankIcon;
    this.imgPullDown = imgPullDown;
    this.llRoot = llRoot;
    this.llTextImage = llTextImage;
    this.tvBankName = tvBankName;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityAppSdkSelectBankRecycleItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Passing a parent with attachToParent set to false gives the root layout parameters matching
   * that parent while leaving attachment to the caller.
   */
  @NonNull
  public static ActivityAppSdkSelectBankRecycleItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_app_sdk_select_bank_recycle_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityAppSdkSelectBankRecycleItemBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    missingId: {
      id = R.id.img_bank_icon;
      ImageView imgBankIcon = rootView.findViewById(id);
      if (imgBankIcon == null) {
        break missingId;
      }

      id = R.id.img_pull_down;
      ImageView imgPullDown = rootView.findViewById(id);
      if (imgPullDown == null) {
        break missingId;
      }

      // Taken by casting the root rather than by lookup, so it needs no null check and cannot
      // trigger the failure path. id still holds R.id.img_pull_down at this point, which has no
      // effect because no break occurs before id is reassigned.
      LinearLayout llRoot = (LinearLayout) rootView;

      id = R.id.ll_text_image;
      LinearLayout llTextImage = rootView.findViewById(id);
      if (llTextImage == null) {
        break missingId;
      }

      id = R.id.tv_bank_name;
      TextView tvBankName = rootView.findViewById(id);
      if (tvBankName == null) {
        break missingId;
      }

      // The root is cast a second time here. Both casts yield the same object, so rootView and
      // llRoot end up identical.
      return new ActivityAppSdkSelectBankRecycleItemBinding((LinearLayout) rootView, imgBankIcon,
          imgPullDown, llRoot, llTextImage, tvBankName);
    }
    // If, for example, tv_bank_name is missing, all earlier steps pass, and the message ends in
    // :id/tv_bank_name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
