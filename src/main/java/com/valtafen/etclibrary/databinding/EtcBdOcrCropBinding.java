/*
 * Wraps the inflated etc_bd_ocr_crop layout and holds typed references to its seven named child
 * views and the root camera layout. inflate builds the view tree and passes it to bind, which
 * looks up each required id under the root in a fixed order. bind returns a binding only when
 * every lookup succeeds; otherwise it throws, naming the first missing id. Callers reach the views
 * through public final fields and the tree through getRoot, so the references never change after
 * construction.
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
import com.valtafen.etclibrary.widgetview.AppSdkEtcCropView;
import com.valtafen.etclibrary.widgetview.AppSdkEtcFrameOverlayView;
import com.valtafen.etclibrary.widgetview.AppSdkEtcMaskView;
import com.valtafen.etclibrary.widgetview.AppSdkEtcOCRCameraLayout;
import com.valtafen.etclibrary.widgetview.AppSdkEtcOCRFrameLayout;

public final class EtcBdOcrCropBinding implements ViewBinding {
    /**
     * Root of the layout, typed as the camera layout because bind casts the inflated root to it,
     * so getRoot returns it without a further cast.
     */
    @NonNull
    private final AppSdkEtcOCRCameraLayout rootView;

    @NonNull
    public final ImageView cancelButton;

    @NonNull
    public final ImageView confirmButton;

    @NonNull
    public final AppSdkEtcMaskView cropMaskView;

    @NonNull
    public final AppSdkEtcCropView cropView;

    @NonNull
    public final AppSdkEtcOCRFrameLayout cropViewContainer;

    @NonNull
    public final AppSdkEtcFrameOverlayView overlayView;

    @NonNull
    public final ImageView rotateButton;

    private EtcBdOcrCropBinding(@NonNull AppSdkEtcOCRCameraLayout rootView,
        @NonNull ImageView cancelButton, @NonNull ImageView confirmButton,
        @NonNull AppSdkEtcMaskView cropMaskView, @NonNull AppSdkEtcCropView cropView,
        @NonNull AppSdkEtcOCRFrameLayout cropViewContainer,
        @NonNull AppSdkEtcFrameOverlayView overlayView, @NonNull ImageView rotateButton) {
        this.rootView = rootView;
        this.cancelButton = cancelButton;
        this.confirmButton = confirmButton;
        this.cropMaskView = cropMaskView;
        this.cropView = cropView;
        this.cropViewContainer = cropViewContainer;
        this.overlayView = overlayView;
        this.rotateButton = rotateButton;
    }

    @Override
    @NonNull
    public AppSdkEtcOCRCameraLayout getRoot() {
        return rootView;
    }

    /**
     * Inflates with no parent, so the root gets no layout params from a container and is not
     * attached.
     */
    @NonNull
    public static EtcBdOcrCropBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static EtcBdOcrCropBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent is passed only so the inflater can build layout params for the root;
        // attaching is left to the explicit addView below. With attachToParent true the parent
        // must be non-null, or addView throws NullPointerException.
        View root = inflater.inflate(R.layout.etc_bd_ocr_crop, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static EtcBdOcrCropBinding bind(@NonNull View rootView) {
        // id holds the id currently being looked up, so after a break it names the view that was
        // missing. Lookups stop at the first miss, so only that one is reported.
        int id;
        missingId: {
            id = R.id.cancel_button;
            ImageView cancelButton = (ImageView) rootView.findViewById(id);
            if (cancelButton == null) {
                break missingId;
            }

            id = R.id.confirm_button;
            ImageView confirmButton = (ImageView) rootView.findViewById(id);
            if (confirmButton == null) {
                break missingId;
            }

            id = R.id.crop_mask_view;
            AppSdkEtcMaskView cropMaskView = (AppSdkEtcMaskView) rootView.findViewById(id);
            if (cropMaskView == null) {
                break missingId;
            }

            id = R.id.crop_view;
            AppSdkEtcCropView cropView = (AppSdkEtcCropView) rootView.findViewById(id);
            if (cropView == null) {
                break missingId;
            }

            id = R.id.crop_view_container;
            AppSdkEtcOCRFrameLayout cropViewContainer = (AppSdkEtcOCRFrameLayout) rootView.findViewById(id);
            if (cropViewContainer == null) {
                break missingId;
            }

            id = R.id.overlay_view;
            AppSdkEtcFrameOverlayView overlayView = (AppSdkEtcFrameOverlayView) rootView.findViewById(id);
            if (overlayView == null) {
                break missingId;
            }

            id = R.id.rotate_button;
            ImageView rotateButton = (ImageView) rootView.findViewById(id);
            if (rotateButton == null) {
                break missingId;
            }

            // Reached only when all seven lookups succeed. The cast of the root throws
            // ClassCastException if the layout's top element is not an AppSdkEtcOCRCameraLayout.
            return new EtcBdOcrCropBinding((AppSdkEtcOCRCameraLayout) rootView, cancelButton,
                confirmButton, cropMaskView, cropView, cropViewContainer, overlayView,
                rotateButton);
        }
        // Turns the numeric id into its full resource name so the exception message identifies the
        // missing view by name rather than by number.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
