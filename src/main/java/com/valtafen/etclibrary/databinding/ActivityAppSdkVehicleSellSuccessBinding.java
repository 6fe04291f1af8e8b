/*
 * Wraps the sale-success layout, which has a LinearLayout root, in a holder exposing its two
 * buttons, top bar, icon, title and subtitle as non-null final fields. The two inflate overloads
 * inflate the layout and delegate to bind, and bind can also be used alone on an existing view.
 * bind resolves the six ids one by one. It stops at the first absent view with a
 * NullPointerException carrying that view's resource name.
 */
package com.valtafen.etclibrary.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.valtafen.etclibrary.R;
import com.valtafen.etclibrary.widgetview.AppSdkEtcTopBar;

public final class ActivityAppSdkVehicleSellSuccessBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button btnResubmitToSell;

  @NonNull
  public final Button btnVehicleFinish;

  @NonNull
  public final AppSdkEtcTopBar etclibraryTopbar;

  @NonNull
  public final ImageView imgSellSuccessFailedIcon;

  @NonNull
  public final TextView tvSellTitle;

  @NonNull
  public final TextView tvSubtitle;

  private ActivityAppSdkVehicleSellSuccessBinding(@NonNull LinearLayout rootView,
      @NonNull Button btnResubmitToSell, @NonNull Button btnVehicleFinish,
      @NonNull AppSdkEtcTopBar etclibraryTopbar, @NonNull ImageView imgSellSuccessFailedIcon,
      @NonNull TextView tvSellTitle, @NonNull TextView tvSubtitle) {
    this.rootView = rootView;
    this.btnResubmitToSell = btnResubmitToSell;
    this.btnVehicleFinish = btnVehicleFinish;
    this.etclibraryTopbar = etclibraryTopbar;
    this.imgSellSuccessFailedIcon = imgSellSuccessFailedIcon;
    this.tvSellTitle = tvSellTitle;
    this.tvSubtitle = tvSubtitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityAppSdkVehicleSellSuccessBinding inflate(@NonNull LayoutInflater inflater) {
    // Equivalent to inflate(inflater, null, false): the root is created detached and is not added
    // anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityAppSdkVehicleSellSuccessBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so the returned view is always this layout's root, which bind
    // requires; attachment, if asked for, happens on the next lines and needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_app_sdk_vehicle_sell_success, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityAppSdkVehicleSellSuccessBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id kept for the error message.
    int id;
    missingId: {
      // This is the first id tried; if both buttons are missing, the message names this one.
      id = R.id.btn_resubmit_to_sell;
      Button btnResubmitToSell = rootView.findViewById(id);
      if (btnResubmitToSell == null) {
        break missingId;
      }

      id = R.id.btn_vehicle_finish;
      Button btnVehicleFinish = rootView.findViewById(id);
      if (btnVehicleFinish == null) {
        break missingId;
      }

      // The etclibrary_topbar id is also looked up by other bindings in this package; findViewById
      // searches only this root and its descendants, so each screen finds its own top bar.
      id = R.id.etclibrary_topbar;
      AppSdkEtcTopBar etclibraryTopbar = rootView.findViewById(id);
      if (etclibraryTopbar == null) {
        break missingId;
      }

      id = R.id.img_sell_success_failed_icon;
      ImageView imgSellSuccessFailedIcon = rootView.findViewById(id);
      if (imgSellSuccessFailedIcon == null) {
        break missingId;
      }

      id = R.id.tv_sell_title;
      TextView tvSellTitle = rootView.findViewById(id);
      if (tvSellTitle == null) {
        break missingId;
      }

      id = R.id.tv_subtitle;
      TextView tvSubtitle = rootView.findViewById(id);
      if (tvSubtitle == null) {
        break missingId;
      }

      // Reached only when all six views were found; a root that is not a LinearLayout fails here
      // with ClassCastException.
      return new ActivityAppSdkVehicleSellSuccessBinding((LinearLayout) rootView, btnResubmitToSell,
          btnVehicleFinish, etclibraryTopbar, imgSellSuccessFailedIcon, tvSellTitle, tvSubtitle);
    }
    // id still holds the value assigned just before the failing lookup, for example tv_subtitle
    // when only that view is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
