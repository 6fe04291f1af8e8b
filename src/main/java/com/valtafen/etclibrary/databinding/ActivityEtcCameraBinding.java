/*
 * Binds the camera screen, whose RelativeLayout root contains three sub-layouts: the
 * confirm-result, crop and take-picture containers. Instead of exposing those container views
 * directly, bind finds each one by id and wraps it in its own binding class. Callers then reach
 * nested widgets through confirmResultContainer, cropContainer and takePictureContainer. A missing
 * container throws here with its id, while a problem inside a container is raised by the nested
 * bind call.
 */
package com.valtafen.etclibrary.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.valtafen.etclibrary.R;

public final class ActivityEtcCameraBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * A nested binding, not a view; its getRoot returns the view found under
   * confirm_result_container.
   */
  @NonNull
  public final EtcBdOcrConfirmResultBinding confirmResultContainer;

  @NonNull
  public final EtcBdOcrCropBinding cropContainer;

  @NonNull
  public final EtcBdOcrTakePictureBinding takePictureContainer;

  private ActivityEtcCameraBinding(@NonNull RelativeLayout rootView,
      @NonNull EtcBdOcrConfirmResultBinding confirmResultContainer,
      @NonNull EtcBdOcrCropBinding cropContainer,
      @NonNull EtcBdOcrTakePictureBinding takePictureContainer) {
    this.rootView = rootView;
    this.confirmResultContainer = confirmResultContainer;
    this.cropContainer = cropContainer;
    this.takePictureContainer = takePictureContainer;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityEtcCameraBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityEtcCameraBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_etc_camera, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityEtcCameraBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id kept for the error message.
    int id;
    missingId: {
      id = R.id.confirm_result_container;
      View confirmResultContainer = rootView.findViewById(id);
      if (confirmResultContainer == null) {
        break missingId;
      }
      // Bound right after the null check and before the next lookup, so a broken confirm layout
      // fails before crop_container is examined; EtcBdOcrConfirmResultBinding.bind also casts this
      // view to AppSdkEtcOCRCameraLayout.
      EtcBdOcrConfirmResultBinding confirmResultContainerBinding = EtcBdOcrConfirmResultBinding.bind(confirmResultContainer);

      id = R.id.crop_container;
      View cropContainer = rootView.findViewById(id);
      if (cropContainer == null) {
        break missingId;
      }
      // The crop container view is handed whole to its nested binding, which resolves the children
      // inside it.
      EtcBdOcrCropBinding cropContainerBinding = EtcBdOcrCropBinding.bind(cropContainer);

      id = R.id.take_picture_container;
      View takePictureContainer = rootView.findViewById(id);
      if (takePictureContainer == null) {
        break missingId;
      }
      // Same pattern for the last container: wrapped in its own binding only after the null check
      // passes.
      EtcBdOcrTakePictureBinding takePictureContainerBinding = EtcBdOcrTakePictureBinding.bind(takePictureContainer);

      return new ActivityEtcCameraBinding((RelativeLayout) rootView, confirmResultContainerBinding,
          cropContainerBinding, takePictureContainerBinding);
    }
    // Only the three container ids can reach this point; exceptions thrown inside the nested bind
    // calls propagate directly without reaching this line.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
