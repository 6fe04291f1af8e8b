/*
 * Gives typed access to the views of the bank selection layout, whose root is a LinearLayout. Both
 * inflate overloads load R.layout.activity_app_sdk_register_select_bank and pass the root to bind.
 * bind looks up eight IDs in a fixed order and throws a NullPointerException naming the first one
 * absent. Two of those IDs mark included layouts, wrapped in
 * ActivityAppSdkSelectBankRecycleItemBinding for layoutOneBank and LayoutEtcStpeViewBinding for
 * viewStepLayout, so their inner views are reached through those fields.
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
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.valtafen.etclibrary.R;
import com.valtafen.etclibrary.widgetview.AppSdkEtcTopBar;

public final class ActivityAppSdkRegisterSelectBankBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AppSdkEtcTopBar etclibraryTopbar;

  @NonNull
  public final ImageView imgShowMoreBank;

  /**
   * A nested binding over the view with ID layout_one_bank; its inner views are fields of
   * ActivityAppSdkSelectBankRecycleItemBinding, not of this class.
   */
  @NonNull
  public final ActivityAppSdkSelectBankRecycleItemBinding layoutOneBank;

  @NonNull
  public final LinearLayout llOneBankShowMore;

  @NonNull
  public final LinearLayout llOneBankShowMoreBottom;

  @NonNull
  public final RecyclerView rvSelectBank;

  @NonNull
  public final TextView tvShowMoreBank;

  @NonNull
  public final LayoutEtcStpeViewBinding viewStepLayout;

  private ActivityAppSdkRegisterSelectBankBinding(@NonNull LinearLayout rootView,
      @NonNull AppSdkEtcTopBar etclibraryTopbar, @NonNull ImageView imgShowMoreBank,
      @NonNull ActivityAppSdkSelectBankRecycleItemBinding layoutOneBank,
      @NonNull LinearLayout llOneBankShowMore, @NonNull LinearLayout llOneBankShowMoreBottom,
      @NonNull RecyclerView rvSelectBank, @NonNull TextView tvShowMoreBank,
      @NonNull LayoutEtcStpeViewBinding viewStepLayout) {
    this.rootView = rootView;
    this.etclibraryTopbar = etclibraryTopbar;
    this.imgShowMoreBank = imgShowMoreBank;
    this.layoutOneBank = layoutOneBank;
    this.llOneBankShowMore = llOneBankShowMore;
    this.llOneBankShowMoreBottom = llOneBankShowMoreBottom;
    this.rvSelectBank = rvSelectBank;
    this.tvShowMoreBank = tvShowMoreBank;
    this.viewStepLayout = viewStepLayout;
  }

  @NonNull
  @Override
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityAppSdkRegisterSelectBankBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityAppSdkRegisterSelectBankBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only shapes the root's layout parameters here; attaching happens by hand below,
    // so the inflater always returns the root itself.
    View root = inflater.inflate(R.layout.activity_app_sdk_register_select_bank, parent, false);
    // attachToParent true requires a non-null parent, or addView throws NullPointerException; the
    // root is attached before bind, so it stays attached even if bind throws.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityAppSdkRegisterSelectBankBinding bind(@NonNull View rootView) {
    // Each required view is looked up in turn; the first missing one is reported by its ID.
    int id;
    // A break leaves id holding the ID just tried, which the code after the block reports.
    missingId: {
      id = R.id.etclibrary_topbar;
      AppSdkEtcTopBar etclibraryTopbar = rootView.findViewById(id);
      if (etclibraryTopbar == null) {
        break missingId;
      }

      id = R.id.img_show_more_bank;
      ImageView imgShowMoreBank = rootView.findViewById(id);
      if (imgShowMoreBank == null) {
        break missingId;
      }

      id = R.id.layout_one_bank;
      View layoutOneBank = rootView.findViewById(id);
      if (layoutOneBank == null) {
        break missingId;
      }
      // Bound at once, before the remaining IDs are checked, so a view missing inside the included
      // item layout is reported by the nested bind even when, say, rv_select_bank is also missing.
      ActivityAppSdkSelectBankRecycleItemBinding binding_layoutOneBank = ActivityAppSdkSelectBankRecycleItemBinding.bind(layoutOneBank);

      id = R.id.ll_one_bank_show_more;
      LinearLayout llOneBankShowMore = rootView.findViewById(id);
      if (llOneBankShowMore == null) {
        break missingId;
      }

      id = R.id.ll_one_bank_show_more_bottom;
      LinearLayout llOneBankShowMoreBottom = rootView.findViewById(id);
      if (llOneBankShowMoreBottom == null) {
        break missingId;
      }

      id = R.id.rv_select_bank;
      RecyclerView rvSelectBank = rootView.findViewById(id);
      if (rvSelectBank == null) {
        break missingId;
      }

      id = R.id.tv_show_more_bank;
      TextView tvShowMoreBank = rootView.findViewById(id);
      if (tvShowMoreBank == null) {
        break missingId;
      }

      id = R.id.view_step_layout;
      View viewStepLayout = rootView.findViewById(id);
      if (viewStepLayout == null) {
        break missingId;
      }
      // The step section is bound last, so its own missing views are reported only after all of
      // this layout's IDs have been found.
      LayoutEtcStpeViewBinding binding_viewStepLayout = LayoutEtcStpeViewBinding.bind(viewStepLayout);

      // Reached only when every lookup and both nested binds succeed; the root must be a
      // LinearLayout, or this cast throws ClassCastException.
      return new ActivityAppSdkRegisterSelectBankBinding((LinearLayout) rootView, etclibraryTopbar,
          imgShowMoreBank, binding_layoutOneBank, llOneBankShowMore, llOneBankShowMoreBottom,
          rvSelectBank, tvShowMoreBank, binding_viewStepLayout);
    }
    // Reached only through a break; the integer ID is turned into its package:type/entry resource
    // name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
