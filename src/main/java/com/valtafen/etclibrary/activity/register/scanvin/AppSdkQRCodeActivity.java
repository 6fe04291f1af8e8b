/*
 * Opens the back camera only when the activity is resumed and the preview surface exists, and
 * closes it when either goes away. Each frame is requested with a one-shot callback and posted to
 * a HandlerThread that decodes it with ZXing. The outcome comes back to the main-thread handler,
 * which either finishes with the text or asks for the next frame, so at most one frame is in
 * flight. Torch toggling also passes through the main handler, and displayOrientation, set when
 * the camera opens, tells the decoder whether to rotate frames.
 */
package com.valtafen.etclibrary.activity.register.scanvin;

import android.content.Context;
import android.content.Intent;
import android.hardware.Camera;
import android.os.Bundle;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.SurfaceHolder;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;

import androidx.annotation.NonNull;

import com.blankj.utilcode.util.BarUtils;
import com.blankj.utilcode.util.LogUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.google.zxing.BinaryBitmap;
import com.google.zxing.DecodeHintType;
import com.google.zxing.MultiFormatReader;
import com.google.zxing.PlanarYUVLuminanceSource;
import com.google.zxing.ReaderException;
import com.google.zxing.common.HybridBinarizer;
import com.valtafen.etclibrary.activity.base.AppSdkBaseActivity;
import com.valtafen.etclibrary.constant.AppSdkConstant;
import com.valtafen.etclibrary.databinding.ActivityAppSdkScanVinCodeBinding;
import com.valtafen.etclibrary.utils.AppSdkEtcActivityStackManager;

import java.io.IOException;
import java.lang.ref.WeakReference;
import java.util.EnumMap;
import java.util.List;
import java.util.Map;

/**
 * Scans the VIN code (bar code or QR code) with the back camera. Preview frames go one at a time
 * to a decoding thread; the first text read comes back under "qrContent" with RESULT_OK.
 */
@SuppressWarnings("deprecation")
public class AppSdkQRCodeActivity extends AppSdkBaseActivity implements SurfaceHolder.Callback, Handler.Callback {
    private ActivityAppSdkScanVinCodeBinding activityAppSdkScanVinCodeBinding;
    private Camera camera;
    /**
     * resumed and surfaceReady must both be true before openCamera proceeds; either callback order
     * works because each path tries to open.
     */
    private boolean resumed;
    private boolean surfaceReady;
    private boolean flashOn;
    /**
     * Set on the first decoded text; later results are ignored and requestFrame stops asking for
     * frames.
     */
    private boolean scanned;
    /**
     * Written on the main thread in openCamera and read on the decode thread in decode.
     */
    private int displayOrientation;
    private Handler mainHandler;
    private HandlerThread decodeThread;
    private Handler decodeHandler;
    /**
     * Used only on the decode thread and reset after every frame.
     */
    private final MultiFormatReader multiFormatReader = new MultiFormatReader();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        activityAppSdkScanVinCodeBinding = ActivityAppSdkScanVinCodeBinding.inflate(LayoutInflater.from(this));
        setContentView(activityAppSdkScanVinCodeBinding.getRoot());
        AppSdkEtcActivityStackManager.getInstance().addActivity(new WeakReference<>(this));
        ViewGroup.MarginLayoutParams layoutParams = (ViewGroup.MarginLayoutParams) activityAppSdkScanVinCodeBinding.headerLayout.getLayoutParams();
        layoutParams.topMargin = BarUtils.getStatusBarHeight();
        activityAppSdkScanVinCodeBinding.headerLayout.setLayoutParams(layoutParams);
        activityAppSdkScanVinCodeBinding.backIv.setOnClickListener(this);
        activityAppSdkScanVinCodeBinding.flashLightLayout.setOnClickListener(this);

        Map<DecodeHintType, Object> hints = new EnumMap<>(DecodeHintType.class);
        // TRY_HARDER spends more time per frame for better accuracy; text is read as UTF-8.
        hints.put(DecodeHintType.TRY_HARDER, Boolean.TRUE);
        hints.put(DecodeHintType.CHARACTER_SET, "UTF-8");
        multiFormatReader.setHints(hints);
        mainHandler = new Handler(Looper.getMainLooper(), this);
        decodeThread = new HandlerThread("vin-decode");
        decodeThread.start();
        // DECODE messages carry the frame in obj, its width in arg1 and its height in arg2.
        decodeHandler = new Handler(decodeThread.getLooper(), new Handler.Callback() {
            @Override
            public boolean handleMessage(@NonNull Message msg) {
                if (msg.what == AppSdkConstant.DECODE) {
                    String text = decode((byte[]) msg.obj, msg.arg1, msg.arg2);
                    if (text != null) {
                        mainHandler.obtainMessage(AppSdkConstant.DECODE_SUCCEEDED, text).sendToTarget();
                    } else {
                        mainHandler.sendEmptyMessage(AppSdkConstant.DECODE_FAILED);
                    }
                } else if (msg.what == AppSdkConstant.QUIT) {
                    // Ends the thread's loop; because it is sent as a message, it runs after any
                    // frame already queued.
                    Looper.myLooper().quit();
                }
                return true;
            }
        });
        activityAppSdkScanVinCodeBinding.previewView.getHolder().addCallback(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        resumed = true;
        openCamera();
    }

    @Override
    protected void onPause() {
        super.onPause();
        resumed = false;
        releaseCamera();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Drops main-thread messages already queued, then queues QUIT behind any frame the decode
        // thread still holds.
        mainHandler.removeCallbacksAndMessages(null);
        decodeHandler.sendEmptyMessage(AppSdkConstant.QUIT);
    }

    @Override
    protected void onViewClick(View v) {
        if (v == activityAppSdkScanVinCodeBinding.backIv) {
            finish();
        } else if (v == activityAppSdkScanVinCodeBinding.flashLightLayout) {
            // The toggle goes through the main handler, which calls setTorch with the new state.
            mainHandler.sendEmptyMessage(flashOn ? AppSdkConstant.FLASH_CLOSE : AppSdkConstant.FLASH_OPEN);
        }
    }

    @Override
    public boolean handleMessage(@NonNull Message msg) {
        switch (msg.what) {
            case AppSdkConstant.DECODE_SUCCEEDED:
                // Only the first result is delivered, even if another frame's success is already
                // queued.
                if (!scanned) {
                    scanned = true;
                    setResult(RESULT_OK, new Intent().putExtra("qrContent", (String) msg.obj));
                    finish();
                }
                break;
            case AppSdkConstant.DECODE_FAILED:
                // Each failed frame asks for exactly one more, keeping the loop to one frame at a
                // time.
                requestFrame();
                break;
            case AppSdkConstant.FLASH_OPEN:
            case AppSdkConstant.FLASH_CLOSE:
                setTorch(msg.what == AppSdkConstant.FLASH_OPEN);
                break;
            default:
                break;
        }
        return true;
    }

    @Override
    public void surfaceCreated(@NonNull SurfaceHolder holder) {
        surfaceReady = true;
        openCamera();
    }

    @Override
    public void surfaceChanged(@NonNull SurfaceHolder holder, int format, int width, int height) {
        // A size or format change also marks the surface ready; openCamera returns at once if the
        // camera is already open.
        surfaceReady = true;
        openCamera();
    }

    @Override
    public void surfaceDestroyed(@NonNull SurfaceHolder holder) {
        surfaceReady = false;
        releaseCamera();
    }

    private void openCamera() {
        if (!resumed || !surfaceReady || camera != null) {
            return;
        }
        try {
            // Camera.open() with no id opens the first back-facing camera and returns null if the
            // device has none.
            camera = Camera.open();
            if (camera == null) {
                ToastUtils.showShort("无法打开相机");
                return;
            }
            Camera.Parameters parameters = camera.getParameters();
            List<String> focusModes = parameters.getSupportedFocusModes();
            if (focusModes != null && focusModes.contains(Camera.Parameters.FOCUS_MODE_CONTINUOUS_PICTURE)) {
                parameters.setFocusMode(Camera.Parameters.FOCUS_MODE_CONTINUOUS_PICTURE);
                camera.setParameters(parameters);
            }
            // The back camera's sensor lies a quarter turn from the phone's natural orientation.
            int rotation = ((WindowManager) getSystemService(Context.WINDOW_SERVICE)).getDefaultDisplay().getRotation();
            // Example: ROTATION_0 (0) gives 90, ROTATION_90 (1) gives 0, ROTATION_180 (2) gives
            // 270 and ROTATION_270 (3) gives 180; adding 360 keeps the value non-negative before
            // the modulo.
            displayOrientation = (90 - rotation * 90 + 360) % 360;
            camera.setDisplayOrientation(displayOrientation);
            camera.setPreviewDisplay(activityAppSdkScanVinCodeBinding.previewView.getHolder());
            camera.startPreview();
            // Starts the frame loop that DECODE_FAILED keeps going.
            requestFrame();
        } catch (IOException | RuntimeException e) {
            LogUtils.e("scan", e);
            // Frees a camera that opened but failed later in setup, so the next attempt can open
            // it again.
            releaseCamera();
            ToastUtils.showShort("无法打开相机");
        }
    }

    private void releaseCamera() {
        if (camera != null) {
            // Turns the torch off first, so flashOn and the torch button's label are reset along
            // with the camera.
            if (flashOn) {
                setTorch(false);
            }
            // Clears any pending one-shot callback before the camera is released.
            camera.setPreviewCallback(null);
            camera.stopPreview();
            camera.release();
            camera = null;
        }
    }

    /** Asks for the next preview frame and hands it to the decoding thread. */
    private void requestFrame() {
        if (camera == null || scanned) {
            return;
        }
        camera.setOneShotPreviewCallback(new Camera.PreviewCallback() {
            @Override
            public void onPreviewFrame(byte[] data, Camera cam) {
                // The frame size comes from the camera's current preview size, which gives the
                // dimensions of data.
                Camera.Size size = cam.getParameters().getPreviewSize();
                decodeHandler.obtainMessage(AppSdkConstant.DECODE, size.width, size.height, data).sendToTarget();
            }
        });
    }

    private void setTorch(boolean on) {
        if (camera == null) {
            return;
        }
        Camera.Parameters parameters = camera.getParameters();
        List<String> flashModes = parameters.getSupportedFlashModes();
        String mode = on ? Camera.Parameters.FLASH_MODE_TORCH : Camera.Parameters.FLASH_MODE_OFF;
        // A mode the device does not list is refused with a toast, leaving flashOn unchanged.
        if (flashModes == null || !flashModes.contains(mode)) {
            ToastUtils.showShort("当前设备不支持手电筒");
            return;
        }
        parameters.setFlashMode(mode);
        camera.setParameters(parameters);
        flashOn = on;
        activityAppSdkScanVinCodeBinding.flashLightIv.setSelected(on);
        activityAppSdkScanVinCodeBinding.flashLightTv.setText(on ? "轻触关闭" : "轻触照亮");
    }

    /**
     * Reads the text of a code in an NV21 frame (only its luminance plane is used), or null. In
     * portrait the frame is turned upright first so that a bar code lying across the screen has
     * its bars across the rows the reader scans.
     */
    private String decode(byte[] data, int width, int height) {
        // The luminance plane of an NV21 frame is its first width*height bytes, so a shorter
        // buffer can't hold a full frame.
        if (data == null || data.length < width * height) {
            return null;
        }
        byte[] luminance = data;
        if (displayOrientation == 90 || displayOrientation == 270) {
            luminance = new byte[width * height];
            for (int y = 0; y < height; y++) {
                for (int x = 0; x < width; x++) {
                    // Rotates a quarter turn clockwise: pixel (x, y) lands at row x, column
                    // height-1-y of a height-wide image. Example with width 4, height 2: the
                    // top-left pixel (0, 0) goes to index 1, the top-right corner of the new
                    // 2-wide image.
                    luminance[x * height + (height - 1 - y)] = data[y * width + x];
                }
            }
            // The rotated image is height pixels wide and width pixels tall.
            int swap = width;
            width = height;
            height = swap;
        }
        // Uses the whole frame as the scan area, unmirrored.
        PlanarYUVLuminanceSource source = new PlanarYUVLuminanceSource(luminance, width, height, 0, 0, width, height, false);
        try {
            return multiFormatReader.decodeWithState(new BinaryBitmap(new HybridBinarizer(source))).getText();
        } catch (ReaderException e) {
            // No code was found in this frame; the caller then posts DECODE_FAILED.
            return null;
        } finally {
            // Runs on success and failure alike, so no reader state carries into the next frame.
            multiFormatReader.reset();
        }
    }
}
