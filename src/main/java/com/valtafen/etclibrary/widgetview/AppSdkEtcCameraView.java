/*
 * Drives the legacy Camera API from two flags: started, set by start and stop, and surfaceReady,
 * set by the holder callbacks. openCamera is called from both sides and acts only when both flags
 * hold and no camera is open, so start may come before or after the surface exists. releaseCamera
 * runs as soon as either side drops. takePicture reads the shared camera and displayOrientation,
 * converts the raw frame with nv21ToBitmap, and turns it by the same angle the preview uses.
 */
package com.valtafen.etclibrary.widgetview;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.hardware.Camera;
import android.util.AttributeSet;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.WindowManager;
import android.widget.FrameLayout;

import com.blankj.utilcode.util.LogUtils;

import java.io.IOException;
import java.util.List;

/**
 * The back camera's preview with a card mask over it. The camera is opened once the view has been
 * started and its surface exists, and released when it is stopped or the surface goes away. A
 * picture is the next preview frame, turned upright.
 */
@SuppressWarnings("deprecation")
public class AppSdkEtcCameraView extends FrameLayout implements SurfaceHolder.Callback {

    public interface OnTakePictureCallback {
        void onPictureTaken(Bitmap bitmap);
    }

    private final SurfaceView surfaceView;
    private final AppSdkEtcMaskView maskView;
    private Camera camera;
    private boolean started;
    private boolean surfaceReady;
    /**
     * Degrees the preview is turned by. It is set each time the camera opens and reused by
     * takePicture, so the picture matches what the preview showed.
     */
    private int displayOrientation;

    public AppSdkEtcCameraView(Context context) {
        this(context, null);
    }

    public AppSdkEtcCameraView(Context context, AttributeSet attrs) {
        super(context, attrs);
        surfaceView = new SurfaceView(context);
        // The surface is added first so the mask draws over the preview.
        addView(surfaceView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        maskView = new AppSdkEtcMaskView(context);
        addView(maskView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        // openCamera waits on surfaceReady, and only these callbacks set it.
        surfaceView.getHolder().addCallback(this);
    }

    public AppSdkEtcMaskView getMaskView() {
        return maskView;
    }

    /** The open camera, or null while the preview is not running. */
    public Camera getCamera() {
        return camera;
    }

    public void start() {
        // Set before openCamera, whose guard checks it. If the surface does not exist yet, the
        // surface callbacks open the camera later.
        started = true;
        openCamera();
    }

    public void stop() {
        // Cleared first so a later surface callback does not reopen the camera.
        started = false;
        releaseCamera();
    }

    /** Turns the torch on or off; false when the camera has none. */
    public boolean setTorch(boolean on) {
        if (camera == null) {
            return false;
        }
        Camera.Parameters parameters = camera.getParameters();
        List<String> flashModes = parameters.getSupportedFlashModes();
        String mode = on ? Camera.Parameters.FLASH_MODE_TORCH : Camera.Parameters.FLASH_MODE_OFF;
        // Turning the torch off also needs FLASH_MODE_OFF in the supported list. A null list means
        // the camera reports no flash modes at all.
        if (flashModes == null || !flashModes.contains(mode)) {
            return false;
        }
        parameters.setFlashMode(mode);
        camera.setParameters(parameters);
        return true;
    }

    /** Hands the next preview frame to callback as an upright picture; false with no camera. */
    public boolean takePicture(final OnTakePictureCallback callback) {
        if (camera == null) {
            return false;
        }
        // Only the next frame is delivered; the callback is then removed by the camera.
        camera.setOneShotPreviewCallback(new Camera.PreviewCallback() {
            @Override
            public void onPreviewFrame(byte[] data, Camera cam) {
                Camera.Size size = cam.getParameters().getPreviewSize();
                // An NV21 frame holds width*height luma bytes plus half as many chroma bytes, e.g.
                // 640x480 needs 460800. A shorter or missing buffer is dropped, and callback is
                // then never called.
                if (data == null || data.length < size.width * size.height * 3 / 2) {
                    return;
                }
                Bitmap frame = nv21ToBitmap(data, size.width, size.height);
                if (displayOrientation != 0) {
                    Matrix rotation = new Matrix();
                    rotation.postRotate(displayOrientation);
                    // A 640x480 frame with orientation 90 becomes 480x640.
                    frame = Bitmap.createBitmap(frame, 0, 0, frame.getWidth(), frame.getHeight(), rotation, true);
                }
                callback.onPictureTaken(frame);
            }
        });
        return true;
    }

    @Override
    public void surfaceCreated(SurfaceHolder holder) {
        surfaceReady = true;
        openCamera();
    }

    @Override
    public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
        // openCamera returns at once when the camera is already open, so repeated size changes do
        // not reopen it.
        surfaceReady = true;
        openCamera();
    }

    @Override
    public void surfaceDestroyed(SurfaceHolder holder) {
        surfaceReady = false;
        releaseCamera();
    }

    private void openCamera() {
        if (!started || !surfaceReady || camera != null) {
            return;
        }
        try {
            // Camera.open() takes the first back-facing camera and returns null when the device
            // has none.
            camera = Camera.open();
            if (camera == null) {
                return;
            }
            Camera.Parameters parameters = camera.getParameters();
            List<String> focusModes = parameters.getSupportedFocusModes();
            if (focusModes != null && focusModes.contains(Camera.Parameters.FOCUS_MODE_CONTINUOUS_PICTURE)) {
                parameters.setFocusMode(Camera.Parameters.FOCUS_MODE_CONTINUOUS_PICTURE);
                camera.setParameters(parameters);
            }
            // The back camera's sensor lies a quarter turn from the phone's natural orientation.
            int rotation = ((WindowManager) getContext().getSystemService(Context.WINDOW_SERVICE)).getDefaultDisplay().getRotation();
            // Display rotation counts quarter turns from 0 to 3: 0 gives 90, 1 gives 0, 2 gives
            // 270, 3 gives 180.
            displayOrientation = (90 - rotation * 90 + 360) % 360;
            camera.setDisplayOrientation(displayOrientation);
            camera.setPreviewDisplay(surfaceView.getHolder());
            camera.startPreview();
        } catch (IOException | RuntimeException e) {
            // Covers failures such as the camera being busy or the surface being gone. The
            // half-opened camera is released so a later openCamera can try again.
            LogUtils.e("camera", e);
            releaseCamera();
        }
    }

    private void releaseCamera() {
        if (camera != null) {
            // Clears any preview callback before stopping. Nulling camera afterwards lets
            // openCamera reopen it, and getCamera, setTorch and takePicture treat it as closed.
            camera.setPreviewCallback(null);
            camera.stopPreview();
            camera.release();
            camera = null;
        }
    }

    /** Converts a YUV 4:2:0 semi-planar (NV21) frame, the preview's default format, to ARGB. */
    static Bitmap nv21ToBitmap(byte[] data, int width, int height) {
        int[] argb = new int[width * height];
        for (int row = 0; row < height; row++) {
            // Chroma row shared by each pair of luma rows: the VU data starts after width*height
            // luma bytes and has one row of width bytes per two image rows.
            int uvRow = width * height + (row >> 1) * width;
            for (int col = 0; col < width; col++) {
                // Luma is scaled by 1024 (10-bit fixed point). The coefficients below use the same
                // scale, and clamp shifts the sum back.
                int y = (data[row * width + col] & 0xff) << 10;
                // col & ~1 picks the even column of each pair; NV21 stores V before U.
                int v = (data[uvRow + (col & ~1)] & 0xff) - 128;
                int u = (data[uvRow + (col & ~1) + 1] & 0xff) - 128;
                int r = clamp(y + 1436 * v);
                int g = clamp(y - 352 * u - 731 * v);
                int b = clamp(y + 1815 * u);
                argb[row * width + col] = 0xff000000 | (r << 16) | (g << 8) | b;
            }
        }
        return Bitmap.createBitmap(argb, width, height, Bitmap.Config.ARGB_8888);
    }

    private static int clamp(int value10) {
        // Example: y=100 with u=v=0 gives 102400, which shifts back to 100. A negative sum becomes
        // 0 and anything above 255 becomes 255.
        int value = value10 >> 10;
        return value < 0 ? 0 : Math.min(value, 255);
    }
}
