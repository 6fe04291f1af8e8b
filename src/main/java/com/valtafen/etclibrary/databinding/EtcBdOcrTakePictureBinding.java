/*
 * Wraps the inflated etc_bd_ocr_take_picture layout and exposes the album, light and take-photo
 * image buttons and the camera view alongside the root camera layout. inflate creates the tree and
 * passes it to bind, which resolves the four required ids in order. bind either builds the binding
 * or throws, naming the first id it could not find.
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
import com.valtafen.etclibrary.widgetview.AppSdkEtcCameraView;
import com.valtafen.etclibrary.widgetview.AppSdkEtcOCRCameraLayout;

public final class EtcBdOcrTakePictureBinding implements ViewBinding {
    @NonNull
    private final AppSdkEtcOCRCameraLayout rootView;

    @NonNull
    public final ImageView albumButton;

    @NonNull
    public final AppSdkEtcCameraView cameraView;

    @NonNull
    public final ImageView lightButton;

    @NonNull
    public final ImageView takePhotoButton;

    private EtcBdOcrTakePictureBinding(@NonNull AppSdkEtcOCRCameraLayout rootView,
        @NonNull ImageView albumButton, @NonNull AppSdkEtcCameraView cameraView,
        @NonNull ImageView lightButton, @NonNull ImageView takePhotoButton) {
        this.rootView = rootView;
        this.albumButton = albumButton;
        this.cameraView = cameraView;
        this.lightButton = lightButton;
        this.takePhotoButton = takePhotoButton;
    }

    @Override
    @NonNull
    public AppSdkEtcOCRCameraLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static EtcBdOcrTakePictureBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * With attachToParent true and a null parent, parent.addView fails with a
     * NullPointerException. With false, the returned root is detached and the caller must add it.
     */
    @NonNull
    public static EtcBdOcrTakePictureBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.etc_bd_ocr_take_picture, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static EtcBdOcrTakePictureBinding bind(@NonNull View rootView) {
        // Lookup order is album, camera, light, take-photo; if two views are missing, only the
        // earlier one in this order appears in the exception.
        int id;
        missingId: {
            id = R.id.album_button;
            ImageView albumButton = (ImageView) rootView.findViewById(id);
            if (albumButton == null) {
                break missingId;
            }

            id = R.id.camera_view;
            AppSdkEtcCameraView cameraView = (AppSdkEtcCameraView) rootView.findViewById(id);
            if (cameraView == null) {
                break missingId;
            }

            id = R.id.light_button;
            ImageView lightButton = (ImageView) rootView.findViewById(id);
            if (lightButton == null) {
                break missingId;
            }

            id = R.id.take_photo_button;
            ImageView takePhotoButton = (ImageView) rootView.findViewById(id);
            if (takePhotoButton == null) {
                break missingId;
            }

            // The root cast succeeds only when the layout's top element is an
            // AppSdkEtcOCRCameraLayout; a different root type throws ClassCastException even
            // though every child was found.
            return new EtcBdOcrTakePictureBinding((AppSdkEtcOCRCameraLayout) rootView, albumButton,
                cameraView, lightButton, takePhotoButton);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
