/*
 * Shows a tutorial screen that repeats the registration guide's top-bar setup and plays a bundled
 * raw video in a VideoView. Playback follows the activity lifecycle. onCreate hands the video to
 * VideoPlayUtils, onResume starts it, onPause pauses it, and onDestroy releases it through the
 * same VideoPlayUtils instance. Both the back arrow and the bottom button finish the activity.
 */
package com.valtafen.etclibrary.activity.register.scanvin;

import android.graphics.Color;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import com.blankj.utilcode.util.BarUtils;
import com.valtafen.etclibrary.R;
import com.valtafen.etclibrary.activity.base.AppSdkBaseActivity;
import com.valtafen.etclibrary.databinding.ActivityAppSdkScanVinViewTutorialBinding;
import com.valtafen.etclibrary.utils.AppSdkEtcActivityStackManager;
import com.valtafen.etclibrary.utils.VideoPlayUtils;

import java.lang.ref.WeakReference;

/**
 * Plays the tutorial video on finding the vehicle's VIN, opened from the "view tutorial" link.
 * Both the back arrow and the button return to the screen that opened it.
 */
public class AppSdkScanVinViewTutorialActivity extends AppSdkBaseActivity {
    private ActivityAppSdkScanVinViewTutorialBinding activityAppSdkScanVinViewTutorialBinding;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        activityAppSdkScanVinViewTutorialBinding = ActivityAppSdkScanVinViewTutorialBinding.inflate(LayoutInflater.from(this));
        setContentView(activityAppSdkScanVinViewTutorialBinding.getRoot());
        AppSdkEtcActivityStackManager.getInstance().addActivity(new WeakReference<>(this));
        LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) activityAppSdkScanVinViewTutorialBinding.etclibraryTopbar.getLayoutParams();
        layoutParams.topMargin = BarUtils.getStatusBarHeight();
        activityAppSdkScanVinViewTutorialBinding.etclibraryTopbar.setLayoutParams(layoutParams);
        activityAppSdkScanVinViewTutorialBinding.etclibraryTopbar.getTitleButton().setText("查看教程");
        activityAppSdkScanVinViewTutorialBinding.etclibraryTopbar.getLeftButton().setImageResource(R.mipmap.svw_icon_header_back);
        activityAppSdkScanVinViewTutorialBinding.etclibraryTopbar.getLeftButton().setOnClickListener(this);
        activityAppSdkScanVinViewTutorialBinding.etclibraryBtnNext.setOnClickListener(this);
        // The video is set up only once, here; returns to the screen rely on onResume calling
        // start, not on another playVideo call.
        VideoPlayUtils.getInstance().playVideo(activityAppSdkScanVinViewTutorialBinding.videoViewViewTutorial, R.raw.svw_video_view_tutorial);
        activityAppSdkScanVinViewTutorialBinding.videoViewViewTutorial.setBackgroundColor(Color.WHITE);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs after onCreate and again on every return to the foreground, so playback continues
        // from where onPause stopped it.
        activityAppSdkScanVinViewTutorialBinding.videoViewViewTutorial.start();
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Pausing here stops the video while another screen or app covers this one.
        activityAppSdkScanVinViewTutorialBinding.videoViewViewTutorial.pause();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Release goes through the same singleton that started playback. It runs after
        // super.onDestroy, while the binding field still holds the view.
        VideoPlayUtils.getInstance().releaseVideo(activityAppSdkScanVinViewTutorialBinding.videoViewViewTutorial);
    }

    @Override
    protected void onViewClick(View v) {
        if (v.getId() == R.id.leftButton || v.getId() == R.id.etclibrary_btn_next) {
            finish();
        }
    }
}
