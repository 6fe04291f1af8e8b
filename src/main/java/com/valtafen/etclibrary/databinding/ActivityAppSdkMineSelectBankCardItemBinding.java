/*
 * Gives typed access to the eight child views of one bank-card entry in the
 * activity_app_sdk_mine_select_bank_card_item layout: container, remark editor, background and
 * icon images, and name and remark texts. Either inflate overload inflates the layout and passes
 * its root to bind. bind finds each child by id in a fixed order and stops at the first one that
 * is absent. The private constructor then stores all the references, and getRoot returns the
 * LinearLayout root for callers that need the whole entry view.
 */
package com.valtafen.etclibrary.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.valtafen.etclibrary.R;

public final class ActivityAppSdkMineSelectBankCardItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ConstraintLayout etclibraryCtlytSmallBankItem;

  @NonNull
  public final EditText etclibraryEdtUpdateRemark;

  @NonNull
  public final ImageView etclibraryImgBankBg;

  @NonNull
  public final ImageView etclibraryImgCardBankIcon;

  @NonNull
  public final ImageView etclibraryImgUpdateRemark;

  @NonNull
  public final TextView etclibraryTvBankName;

  @NonNull
  public final TextView etclibraryTvBankRemarks;

  @NonNull
  public final ImageView imgBankCornerIcon;

  /**
   * Only bind calls this constructor. Its argument order matches the lookup order in bind, apart
   * from the root, which comes first.
   */
  private ActivityAppSdkMineSelectBankCardItemBinding(@NonNull LinearLayout rootView,
      @NonNull ConstraintLayout etclibraryCtlytSmallBankItem,
      @NonNull EditText etclibraryEdtUpdateRemark, @NonNull ImageView etclibraryImgBankBg,
      @NonNull ImageView etclibraryImgCardBankIcon, @NonNull ImageView etclibraryImgUpdateRemark,
      @NonNull TextView etclibraryTvBankName, @NonNull TextView etclibraryTvBankRemarks,
      @NonNull ImageView imgBankCornerIcon) {
    this.rootView = rootView;
    this.etclibraryCtlytSmallBankItem = etclibraryCtlytSmallBankItem;
    this.etclibraryEdtUpdateRemark = etclibraryEdtUpdateRemark;
    this.etclibraryImgBankBg = etclibraryImgBankBg;
    this.etclibraryImgCardBankIcon = etclibraryImgCardBankIcon;
    this.etclibraryImgUpdateRemark = etclibraryImgUpdateRemark;
    this.etclibraryTvBankName = etclibraryTvBankName;
    this.etclibraryTvBankRemarks = etclibraryTvBankRemarks;
    this.imgBankCornerIcon = imgBankCornerIcon;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityAppSdkMineSelectBankCardItemBinding inflate(
      @NonNull LayoutInflater inflater) {
    // With no parent the entry's root has no layout params from a container. A caller that places
    // it in a list may prefer the three-argument overload with a parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityAppSdkMineSelectBankCardItemBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false lets a given parent supply layout params without the view
    // being attached yet. The manual addView below runs only when attachToParent is true, and
    // parent must then be non-null.
    View root = inflater.inflate(R.layout.activity_app_sdk_mine_select_bank_card_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityAppSdkMineSelectBankCardItemBinding bind(@NonNull View rootView) {
    // On the first missing view, break out with its id and report it below.
    int id;
    missingId: {
      // Each lookup is cast to its declared field type, so a view with the right id but a
      // different class throws ClassCastException here, not the missing-view exception.
      id = R.id.etclibrary_ctlyt_small_bank_item;
      ConstraintLayout etclibraryCtlytSmallBankItem = rootView.findViewById(id);
      if (etclibraryCtlytSmallBankItem == null) {
        break missingId;
      }

      // The order of these checks decides which id is reported. If the remark editor and the bank
      // name text were both missing, the message would name etclibrary_edt_update_remark, because
      // that check runs first.
      id = R.id.etclibrary_edt_update_remark;
      EditText etclibraryEdtUpdateRemark = rootView.findViewById(id);
      if (etclibraryEdtUpdateRemark == null) {
        break missingId;
      }

      id = R.id.etclibrary_img_bank_bg;
      ImageView etclibraryImgBankBg = rootView.findViewById(id);
      if (etclibraryImgBankBg == null) {
        break missingId;
      }

      id = R.id.etclibrary_img_card_bank_icon;
      ImageView etclibraryImgCardBankIcon = rootView.findViewById(id);
      if (etclibraryImgCardBankIcon == null) {
        break missingId;
      }

      id = R.id.etclibrary_img_update_remark;
      ImageView etclibraryImgUpdateRemark = rootView.findViewById(id);
      if (etclibraryImgUpdateRemark == null) {
        break missingId;
      }

      id = R.id.etclibrary_tv_bank_name;
      TextView etclibraryTvBankName = rootView.findViewById(id);
      if (etclibraryTvBankName == null) {
        break missingId;
      }

      id = R.id.etclibrary_tv_bank_remarks;
      TextView etclibraryTvBankRemarks = rootView.findViewById(id);
      if (etclibraryTvBankRemarks == null) {
        break missingId;
      }

      id = R.id.img_bank_corner_icon;
      ImageView imgBankCornerIcon = rootView.findViewById(id);
      if (imgBankCornerIcon == null) {
        break missingId;
      }

      // Construction happens only after all eight lookups succeed. The root must be a
      // LinearLayout, or this cast throws.
      return new ActivityAppSdkMineSelectBankCardItemBinding((LinearLayout) rootView,
          etclibraryCtlytSmallBankItem, etclibraryEdtUpdateRemark, etclibraryImgBankBg,
          etclibraryImgCardBankIcon, etclibraryImgUpdateRemark, etclibraryTvBankName,
          etclibraryTvBankRemarks, imgBankCornerIcon);
    }
    // The id left by the failed step becomes a package:type/entry resource name for the exception
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
