/*
 * Binds a card list item layout, rooted in a LinearLayout, to three text views and two image
 * views. The inflate overloads create the view tree and hand it to bind. bind resolves all five
 * children in one pass and either returns a full binding or throws, naming the first absent id.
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

public final class LayoutEtcListCardItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView etclibraryTvBankBindingOrNot;

  @NonNull
  public final TextView etclibraryTvBankName;

  @NonNull
  public final TextView etclibraryTvBankRemarks;

  /**
   * Both image views are plain ImageView references. bind sets no image or text; it only looks the
   * views up.
   */
  @NonNull
  public final ImageView imgBankCardBg;

  @NonNull
  public final ImageView imgBankIcon;

  private LayoutEtcListCardItemBinding(@NonNull LinearLayout rootView,
      @NonNull TextView etclibraryTvBankBindingOrNot, @NonNull TextView etclibraryTvBankName,
      @NonNull TextView etclibraryTvBankRemarks, @NonNull ImageView imgBankCardBg,
      @NonNull ImageView imgBankIcon) {
    this.rootView = rootView;
    this.etclibraryTvBankBindingOrNot = etclibraryTvBankBindingOrNot;
    this.etclibraryTvBankName = etclibraryTvBankName;
    this.etclibraryTvBankRemarks = etclibraryTvBankRemarks;
    this.imgBankCardBg = imgBankCardBg;
    this.imgBankIcon = imgBankIcon;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutEtcListCardItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Equivalent to inflate(inflater, null, false), so the root is not attached and receives no
    // parent layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutEtcListCardItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.layout_etc_list_card_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutEtcListCardItemBinding bind(@NonNull View rootView) {
    int id;
    // The checks run through the three etclibrary_tv_bank_ ids, then img_bank_card_bg, then
    // img_bank_icon. With both image views absent, for example, only img_bank_card_bg is named.
    missingId: {
      id = R.id.etclibrary_tv_bank_binding_or_not;
      TextView etclibraryTvBankBindingOrNot = rootView.findViewById(id);
      if (etclibraryTvBankBindingOrNot == null) {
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

      id = R.id.img_bank_card_bg;
      ImageView imgBankCardBg = rootView.findViewById(id);
      if (imgBankCardBg == null) {
        break missingId;
      }

      id = R.id.img_bank_icon;
      ImageView imgBankIcon = rootView.findViewById(id);
      if (imgBankIcon == null) {
        break missingId;
      }

      // Reached only when all five lookups returned non-null, which is what the @NonNull fields
      // rely on.
      return new LayoutEtcListCardItemBinding((LinearLayout) rootView, etclibraryTvBankBindingOrNot,
          etclibraryTvBankName, etclibraryTvBankRemarks, imgBankCardBg, imgBankIcon);
    }
    // getResourceName turns the numeric id back into its package:type/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
