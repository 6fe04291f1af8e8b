/*
 * Gives typed access to the bank-card list, top bar and empty-state container of the
 * activity_app_sdk_mine_select_bank_card layout. Both inflate overloads inflate the layout and
 * hand the root to bind. bind resolves every child before it constructs anything, so an instance
 * only exists when all three views are present.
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

public final class ActivityAppSdkMineSelectBankCardBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RecyclerView etclibraryRvSelectBankCard;

  @NonNull
  public final AppSdkEtcTopBar etclibraryTopbar;

  @NonNull
  public final RelativeLayout rlEmpty;

  /**
   * Only bind reaches this constructor, with views it has already checked for null.
   */
  private ActivityAppSdkMineSelectBankCardBinding(@NonNull LinearLayout rootView,
      @NonNull RecyclerView etclibraryRvSelectBankCard, @NonNull AppSdkEtcTopBar etclibraryTopbar,
      @NonNull RelativeLayout rlEmpty) {
    this.rootView = rootView;
    this.etclibraryRvSelectBankCard = etclibraryRvSelectBankCard;
    this.etclibraryTopbar = etclibraryTopbar;
    this.rlEmpty = rlEmpty;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityAppSdkMineSelectBankCardBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent means no layout params come from a container and nothing is attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityAppSdkMineSelectBankCardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so that bind always receives the inflated layout's own root. The
    // parent, when given, only shapes layout params, and it must be non-null if attachToParent is
    // true.
    View root = inflater.inflate(R.layout.activity_app_sdk_mine_select_bank_card, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityAppSdkMineSelectBankCardBinding bind(@NonNull View rootView) {
    // On the first missing view, break out with its id and report it below.
    int id;
    missingId: {
      // Lookups run in a fixed order, list first and then the top bar. If both were missing, the
      // message would name etclibrary_rv_select_bank_card, because that check runs first.
      id = R.id.etclibrary_rv_select_bank_card;
      RecyclerView etclibraryRvSelectBankCard = rootView.findViewById(id);
      if (etclibraryRvSelectBankCard == null) {
        break missingId;
      }

      id = R.id.etclibrary_topbar;
      AppSdkEtcTopBar etclibraryTopbar = rootView.findViewById(id);
      if (etclibraryTopbar == null) {
        break missingId;
      }

      id = R.id.rl_empty;
      RelativeLayout rlEmpty = rootView.findViewById(id);
      if (rlEmpty == null) {
        break missingId;
      }

      // This cast needs a LinearLayout at the root of the layout. Any other root type throws
      // ClassCastException.
      return new ActivityAppSdkMineSelectBankCardBinding((LinearLayout) rootView,
          etclibraryRvSelectBankCard, etclibraryTopbar, rlEmpty);
    }
    // id still holds the value from the step that broke out, so the exception message names
    // exactly that view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
