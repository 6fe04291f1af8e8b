/*
 * Binds the bank selection list layout, a LinearLayout root holding a top bar and a RecyclerView,
 * to two final fields. The inflate methods create the root and delegate to bind. bind checks the
 * two ids in order and throws, naming the first absent one.
 */
package com.valtafen.etclibrary.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.valtafen.etclibrary.R;
import com.valtafen.etclibrary.widgetview.AppSdkEtcTopBar;

public final class ActivityAppSdkManagerSelectBankListBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AppSdkEtcTopBar etclibraryTopbar;

  @NonNull
  public final RecyclerView rvSelectBank;

  private ActivityAppSdkManagerSelectBankListBinding(@NonNull LinearLayout rootView,
      @NonNull AppSdkEtcTopBar etclibraryTopbar, @NonNull RecyclerView rvSelectBank) {
    // Runs only after both lookups in bind have succeeded.
    this.rootView = rootView;
    this.etclibraryTopbar = etclibraryTopbar;
    this.rvSelectBank = rvSelectBank;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityAppSdkManagerSelectBankListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityAppSdkManagerSelectBankListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is false even when attachToParent is true. The view is added by hand below, which
    // needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_app_sdk_manager_select_bank_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityAppSdkManagerSelectBankListBinding bind(@NonNull View rootView) {
    // Each required view is looked up in turn; a missing one breaks out to the error below.
    int id;
    // If neither view exists, the message names etclibrary_topbar, since it is checked first.
    missingId: {
      id = R.id.etclibrary_topbar;
      AppSdkEtcTopBar etclibraryTopbar = rootView.findViewById(id);
      if (etclibraryTopbar == null) {
        break missingId;
      }

      id = R.id.rv_select_bank;
      RecyclerView rvSelectBank = rootView.findViewById(id);
      if (rvSelectBank == null) {
        break missingId;
      }

      // The root must be a LinearLayout or the cast throws a ClassCastException.
      return new ActivityAppSdkManagerSelectBankListBinding((LinearLayout) rootView, etclibraryTopbar,
          rvSelectBank);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
