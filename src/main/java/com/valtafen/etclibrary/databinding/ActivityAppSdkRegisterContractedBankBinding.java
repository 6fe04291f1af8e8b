/*
 * Binds the two views of layout activity_app_sdk_register_contracted_bank, an AppSdkEtcTopBar and
 * a WebView, under a LinearLayout root. inflate hands the inflated root to bind, which looks up
 * each view by id and throws a NullPointerException naming the first missing one instead of
 * returning a partial binding.
 */
package com.valtafen.etclibrary.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.valtafen.etclibrary.R;
import com.valtafen.etclibrary.widgetview.AppSdkEtcTopBar;

public final class ActivityAppSdkRegisterContractedBankBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AppSdkEtcTopBar etclibraryTopbar;

  @NonNull
  public final WebView wvSignPaymentH5;

  private ActivityAppSdkRegisterContractedBankBinding(@NonNull LinearLayout rootView,
      @NonNull AppSdkEtcTopBar etclibraryTopbar, @NonNull WebView wvSignPaymentH5) {
    this.rootView = rootView;
    this.etclibraryTopbar = etclibraryTopbar;
    this.wvSignPaymentH5 = wvSignPaymentH5;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityAppSdkRegisterContractedBankBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityAppSdkRegisterContractedBankBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only for layout params; the separate addView call requires parent to be
    // non-null whenever attachToParent is true.
    View root = inflater.inflate(R.layout.activity_app_sdk_register_contracted_bank, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityAppSdkRegisterContractedBankBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    // The top bar is checked before the WebView, so when both are absent, the top bar's id is the
    // one reported.
    missingId: {
      id = R.id.etclibrary_topbar;
      AppSdkEtcTopBar etclibraryTopbar = rootView.findViewById(id);
      if (etclibraryTopbar == null) {
        break missingId;
      }

      id = R.id.wv_sign_payment_h5;
      WebView wvSignPaymentH5 = rootView.findViewById(id);
      if (wvSignPaymentH5 == null) {
        break missingId;
      }

      // Casting requires the root to be a LinearLayout.
      return new ActivityAppSdkRegisterContractedBankBinding((LinearLayout) rootView,
          etclibraryTopbar, wvSignPaymentH5);
    }
    // Only a break reaches here; id then holds the lookup that returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
