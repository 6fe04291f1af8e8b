/*
 * Binds the four views of layout activity_app_sdk_register_bound_bank_result, two buttons, an
 * AppSdkEtcTopBar and an error TextView, to final fields under a LinearLayout root. Both inflate
 * overloads inflate the layout and pass its root to bind. bind looks up each view in a fixed order
 * and either returns a complete binding or throws a NullPointerException naming the first id it
 * could not find.
 */
package com.valtafen.etclibrary.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.valtafen.etclibrary.R;
import com.valtafen.etclibrary.widgetview.AppSdkEtcTopBar;

public final class ActivityAppSdkRegisterBoundBankResultBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button btnGoEtcCenter;

  @NonNull
  public final Button btnRebindBankCard;

  @NonNull
  public final AppSdkEtcTopBar etclibraryTopbar;

  @NonNull
  public final TextView tvBoundErrorMessage;

  private ActivityAppSdkRegisterBoundBankResultBinding(@NonNull LinearLayout rootView,
      @NonNull Button btnGoEtcCenter, @NonNull Button btnRebindBankCard,
      @NonNull AppSdkEtcTopBar etclibraryTopbar, @NonNull TextView tvBoundErrorMessage) {
    this.rootView = rootView;
    this.btnGoEtcCenter = btnGoEtcCenter;
    this.btnRebindBankCard = btnRebindBankCard;
    this.etclibraryTopbar = etclibraryTopbar;
    this.tvBoundErrorMessage = tvBoundErrorMessage;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityAppSdkRegisterBoundBankResultBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityAppSdkRegisterBoundBankResultBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is kept false here so parent only supplies layout params; attaching is done
    // separately below and needs parent to be non-null when the flag is true.
    View root = inflater.inflate(R.layout.activity_app_sdk_register_bound_bank_result, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityAppSdkRegisterBoundBankResultBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    // Each null check breaks out with id set to the failed lookup. For example, if
    // btn_go_etc_center is absent, the three later lookups are skipped and that id is reported.
    missingId: {
      id = R.id.btn_go_etc_center;
      Button btnGoEtcCenter = rootView.findViewById(id);
      if (btnGoEtcCenter == null) {
        break missingId;
      }

      id = R.id.btn_rebind_bank_card;
      Button btnRebindBankCard = rootView.findViewById(id);
      if (btnRebindBankCard == null) {
        break missingId;
      }

      id = R.id.etclibrary_topbar;
      AppSdkEtcTopBar etclibraryTopbar = rootView.findViewById(id);
      if (etclibraryTopbar == null) {
        break missingId;
      }

      id = R.id.tv_bound_error_message;
      TextView tvBoundErrorMessage = rootView.findViewById(id);
      if (tvBoundErrorMessage == null) {
        break missingId;
      }

      // The root must be a LinearLayout, or this cast throws ClassCastException after all lookups
      // succeed.
      return new ActivityAppSdkRegisterBoundBankResultBinding((LinearLayout) rootView,
          btnGoEtcCenter, btnRebindBankCard, etclibraryTopbar, tvBoundErrorMessage);
    }
    // Runs only when a lookup breaks out; converts the id into its resource name so the exception
    // message is readable.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
