/*
 * Binds the photo confirmation layout, whose root is the custom AppSdkEtcOCRCameraLayout, and
 * exposes its cancel, confirm and display image views. It is used standalone through inflate and
 * also nested inside ActivityEtcCameraBinding, whose bind passes the confirm_result_container view
 * here. bind resolves the three ids in order and throws a NullPointerException for the first one
 * absent.
 */
package com.valtafen.etclibrary.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.valtafen.etclibrary.R;
import com.valtafen.etclibrary.widgetview.AppSdkEtcOCRCameraLayout;

public final class EtcBdOcrConfirmResultBinding implements ViewBinding {
  /**
   * Typed as the custom layout, so getRoot returns AppSdkEtcOCRCameraLayout without a caller-side
   * cast.
   */
  @NonNull
  private final AppSdkEtcOCRCameraLayout rootView;

  @NonNull
  public final ImageView cancelButton;

  @NonNull
  public final ImageView confirmButton;

  @NonNull
  public final ImageView displayImageView;

  private EtcBdOcrConfirmResultBinding(@NonNull AppSdkEtcOCRCameraLayout rootView,
      @NonNull ImageView cancelButton, @NonNull ImageView confirmButton,
      @NonNull ImageView displayImageView) {
    this.rootView = rootView;
    this.cancelButton = cancelButton;
    this.confirmButton = confirmButton;
    this.displayImageView = displayImageView;
  }

  @Override
  @NonNull
  public AppSdkEtcOCRCameraLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static EtcBdOcrConfirmResultBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static EtcBdOcrConfirmResultBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot false keeps root as this layout's top view, which bind then casts.
    View root = inflater.inflate(R.layout.etc_bd_ocr_confirm_result, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static EtcBdOcrConfirmResultBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id kept for the error message.
    int id;
    missingId: {
      // Lookups search only rootView and its descendants; when nested, that is just the confirm
      // container, so the rest of the camera screen is not searched.
      id = R.id.cancel_button;
      ImageView cancelButton = rootView.findViewById(id);
      if (cancelButton == null) {
        break missingId;
      }

      id = R.id.confirm_button;
      ImageView confirmButton = rootView.findViewById(id);
      if (confirmButton == null) {
        break missingId;
      }

      id = R.id.display_image_view;
      ImageView displayImageView = rootView.findViewById(id);
      if (displayImageView == null) {
        break missingId;
      }

      // The cast means the view passed in, including the container from the camera screen, must be
      // an AppSdkEtcOCRCameraLayout.
      return new EtcBdOcrConfirmResultBinding((AppSdkEtcOCRCameraLayout) rootView, cancelButton,
          confirmButton, displayImageView);
    }
    // id names the lookup that failed, for example display_image_view when only that view is
    // missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
