/*
 * Moves through three containers, with showStep keeping only one visible: the live camera, a crop
 * view, and a preview of the cropped result. The camera runs only while the take-picture step is
 * visible: onResume starts it there, showCrop and onPause stop it, and cancelling a crop restarts
 * it. A camera shot and an album pick both reach showCrop with a Bitmap; confirming the crop keeps
 * the result in croppedBitmap until the last confirm saves it. The content type picks one mask
 * type, shared by the camera mask, the crop mask and the choice of crop frame.
 */
package com.valtafen.etclibrary.activity.register.ocr;

import android.Manifest;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Rect;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;

import com.blankj.utilcode.util.ImageUtils;
import com.blankj.utilcode.util.LogUtils;
import com.blankj.utilcode.util.PermissionUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.blankj.utilcode.util.UtilsTransActivity;
import com.valtafen.etclibrary.activity.base.AppSdkBaseActivity;
import com.valtafen.etclibrary.databinding.ActivityEtcCameraBinding;
import com.valtafen.etclibrary.utils.AppSdkEtcActivityStackManager;
import com.valtafen.etclibrary.utils.AppSdkEtcDialogHelper;
import com.valtafen.etclibrary.widgetview.AppSdkEtcMaskView;

import java.io.IOException;
import java.io.InputStream;
import java.lang.ref.WeakReference;
import java.util.List;

/**
 * Photographs an ID card side ("IDCardFront", "IDCardBack") or another card ("bankCard", used for
 * licences) in three steps: take the picture (or pick one from the album), crop it to the card
 * frame, confirm it. The confirmed picture is written as JPEG to the "outputFilePath" extra, and
 * that path comes back under "bitmap" with RESULT_OK.
 */
public class CameraActivity extends AppSdkBaseActivity {
    /**
     * Matched in onActivityResult to tell the album pick apart from other results.
     */
    private static final int REQUEST_CODE_PICK_IMAGE = 100;

    private ActivityEtcCameraBinding activityEtcCameraBinding;
    private String outputFilePath;
    private int maskType;
    private boolean torchOn;
    /**
     * Limits the permission request to once per activity instance; after a refusal, later onResume
     * calls leave the camera off.
     */
    private boolean permissionAsked;
    /**
     * Set by the crop confirm and read by the final confirm; going back from the result step to
     * the crop step keeps the crop view's image.
     */
    private Bitmap croppedBitmap;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        activityEtcCameraBinding = ActivityEtcCameraBinding.inflate(LayoutInflater.from(this));
        setContentView(activityEtcCameraBinding.getRoot());
        AppSdkEtcActivityStackManager.getInstance().addActivity(new WeakReference<>(this));
        outputFilePath = getIntent().getStringExtra("outputFilePath");
        String contentType = getIntent().getStringExtra("contentType");
        // A missing or unknown content type falls through to MASK_TYPE_NONE.
        if ("IDCardFront".equals(contentType)) {
            maskType = AppSdkEtcMaskView.MASK_TYPE_ID_CARD_FRONT;
        } else if ("IDCardBack".equals(contentType)) {
            maskType = AppSdkEtcMaskView.MASK_TYPE_ID_CARD_BACK;
        } else if ("bankCard".equals(contentType)) {
            maskType = AppSdkEtcMaskView.MASK_TYPE_CARD;
        } else {
            maskType = AppSdkEtcMaskView.MASK_TYPE_NONE;
        }
        // The camera mask and the crop mask get the same type, so the frame shown while shooting
        // matches the one cropped to.
        activityEtcCameraBinding.takePictureContainer.cameraView.getMaskView().setMaskType(maskType);
        activityEtcCameraBinding.cropContainer.cropMaskView.setMaskType(maskType);
        // A card type crops to its fixed card frame; any other content gets the movable frame.
        activityEtcCameraBinding.cropContainer.overlayView.setVisibility(maskType == AppSdkEtcMaskView.MASK_TYPE_NONE ? View.VISIBLE : View.GONE);
        activityEtcCameraBinding.takePictureContainer.takePhotoButton.setOnClickListener(this);
        activityEtcCameraBinding.takePictureContainer.lightButton.setOnClickListener(this);
        activityEtcCameraBinding.takePictureContainer.albumButton.setOnClickListener(this);
        activityEtcCameraBinding.cropContainer.cancelButton.setOnClickListener(this);
        activityEtcCameraBinding.cropContainer.confirmButton.setOnClickListener(this);
        activityEtcCameraBinding.cropContainer.rotateButton.setOnClickListener(this);
        activityEtcCameraBinding.confirmResultContainer.cancelButton.setOnClickListener(this);
        activityEtcCameraBinding.confirmResultContainer.confirmButton.setOnClickListener(this);
        // The camera is not started here; onResume does that once this step is visible.
        showStep(activityEtcCameraBinding.takePictureContainer.getRoot());
    }

    @Override
    protected void onResume() {
        super.onResume();
        // After a pause on the crop or result step the camera stays off, since those steps have no
        // preview.
        if (activityEtcCameraBinding.takePictureContainer.getRoot().getVisibility() == View.VISIBLE) {
            startCamera();
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        activityEtcCameraBinding.takePictureContainer.cameraView.stop();
    }

    private void startCamera() {
        // With permission already granted, the camera starts without asking.
        if (PermissionUtils.isGranted(Manifest.permission.CAMERA)) {
            activityEtcCameraBinding.takePictureContainer.cameraView.start();
            return;
        }
        if (permissionAsked) {
            return;
        }
        permissionAsked = true;
        PermissionUtils.permission(Manifest.permission.CAMERA)
                .rationale(new PermissionUtils.OnRationaleListener() {
                    @Override
                    public void rationale(UtilsTransActivity activity, ShouldRequest shouldRequest) {
                        AppSdkEtcDialogHelper.showRationaleDialog(shouldRequest);
                    }
                })
                .callback(new PermissionUtils.FullCallback() {
                    @Override
                    public void onGranted(List<String> permissionsGranted) {
                        activityEtcCameraBinding.takePictureContainer.cameraView.start();
                    }

                    @Override
                    public void onDenied(List<String> permissionsDeniedForever, List<String> permissionsDenied) {
                        // Both permanent and ordinary refusals lead to the app-settings dialog.
                        AppSdkEtcDialogHelper.showOpenAppSettingDialog();
                    }
                })
                .request();
    }

    /** Shows one of the three steps and hides the other two. */
    private void showStep(View step) {
        activityEtcCameraBinding.takePictureContainer.getRoot().setVisibility(View.GONE);
        activityEtcCameraBinding.cropContainer.getRoot().setVisibility(View.GONE);
        activityEtcCameraBinding.confirmResultContainer.getRoot().setVisibility(View.GONE);
        step.setVisibility(View.VISIBLE);
    }

    private void showCrop(Bitmap bitmap) {
        // Stops the preview because the crop step hides it; both the shutter and the album pick
        // arrive here.
        activityEtcCameraBinding.takePictureContainer.cameraView.stop();
        activityEtcCameraBinding.cropContainer.cropView.setBitmap(bitmap);
        showStep(activityEtcCameraBinding.cropContainer.getRoot());
    }

    @Override
    protected void onViewClick(View v) {
        if (v == activityEtcCameraBinding.takePictureContainer.takePhotoButton) {
            // The captured Bitmap is passed to showCrop.
            activityEtcCameraBinding.takePictureContainer.cameraView.takePicture(this::showCrop);
        } else if (v == activityEtcCameraBinding.takePictureContainer.lightButton) {
            // setTorch reports whether the change took; only then does the flag flip, keeping the
            // button's selected state in step with the light.
            if (activityEtcCameraBinding.takePictureContainer.cameraView.setTorch(!torchOn)) {
                torchOn = !torchOn;
                v.setSelected(torchOn);
            }
        } else if (v == activityEtcCameraBinding.takePictureContainer.albumButton) {
            Intent pick = new Intent(Intent.ACTION_PICK);
            pick.setType("image/*");
            startActivityForResult(pick, REQUEST_CODE_PICK_IMAGE);
        } else if (v == activityEtcCameraBinding.cropContainer.cancelButton) {
            // Restarts the camera that showCrop stopped, under the same permission rules.
            showStep(activityEtcCameraBinding.takePictureContainer.getRoot());
            startCamera();
        } else if (v == activityEtcCameraBinding.cropContainer.rotateButton) {
            activityEtcCameraBinding.cropContainer.cropView.rotate(90);
        } else if (v == activityEtcCameraBinding.cropContainer.confirmButton) {
            // The frame comes from whichever view onCreate made active for this mask type: the
            // movable overlay for MASK_TYPE_NONE, the fixed card mask otherwise.
            Rect frame = maskType == AppSdkEtcMaskView.MASK_TYPE_NONE
                    ? activityEtcCameraBinding.cropContainer.overlayView.getFrameRect()
                    : activityEtcCameraBinding.cropContainer.cropMaskView.getFrameRect();
            croppedBitmap = activityEtcCameraBinding.cropContainer.cropView.crop(frame);
            // A null crop leaves the user on the crop step.
            if (croppedBitmap == null) {
                return;
            }
            activityEtcCameraBinding.confirmResultContainer.displayImageView.setImageBitmap(croppedBitmap);
            showStep(activityEtcCameraBinding.confirmResultContainer.getRoot());
        } else if (v == activityEtcCameraBinding.confirmResultContainer.cancelButton) {
            // Returns to cropping the same image; the camera stays off.
            showStep(activityEtcCameraBinding.cropContainer.getRoot());
        } else if (v == activityEtcCameraBinding.confirmResultContainer.confirmButton) {
            // On a failed save the user stays on the result step and can confirm again.
            if (!ImageUtils.save(croppedBitmap, outputFilePath, Bitmap.CompressFormat.JPEG)) {
                ToastUtils.showShort("图片保存失败，请重试");
                return;
            }
            // The "bitmap" extra holds the file path, not image data.
            setResult(RESULT_OK, new Intent().putExtra("bitmap", outputFilePath));
            finish();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled picks and results without a URI leave the take-picture step shown, where
        // onResume has already restarted the camera.
        if (requestCode == REQUEST_CODE_PICK_IMAGE && resultCode == RESULT_OK && data != null && data.getData() != null) {
            Bitmap picked = decodeImage(data.getData());
            // If decoding fails, the take-picture step stays shown.
            if (picked != null) {
                showCrop(picked);
            }
        }
    }

    /** Reads a picked image, scaled down by a power of two so its longer side stays near 2048. */
    private Bitmap decodeImage(Uri uri) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        // The first pass reads only the dimensions into outWidth and outHeight, allocating no
        // pixels.
        options.inJustDecodeBounds = true;
        try (InputStream in = getContentResolver().openInputStream(uri)) {
            BitmapFactory.decodeStream(in, null, options);
        } catch (IOException | SecurityException e) {
            LogUtils.e("camera", e);
            return null;
        }
        options.inSampleSize = 1;
        // Example: a 4000x3000 image gives 4000 > 2048, so inSampleSize becomes 2; 2000 then fits,
        // and the image decodes at about 2000x1500. If the bounds could not be read, outWidth and
        // outHeight stay -1 and the loop is skipped.
        while (Math.max(options.outWidth, options.outHeight) / options.inSampleSize > 2048) {
            options.inSampleSize *= 2;
        }
        options.inJustDecodeBounds = false;
        // The stream is opened again because the bounds pass consumed the first one.
        try (InputStream in = getContentResolver().openInputStream(uri)) {
            return BitmapFactory.decodeStream(in, null, options);
        } catch (IOException | SecurityException e) {
            LogUtils.e("camera", e);
            return null;
        }
    }
}
