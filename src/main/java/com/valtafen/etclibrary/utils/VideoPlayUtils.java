/*
 * A lazily created singleton that prepares a VideoView to play a packaged resource and later
 * detaches it. playVideo builds an android.resource URI from the app package name and the resource
 * id. It swallows playback errors and clears the view's background once the first video frame
 * renders. It does not start playback, which is left to the caller. releaseVideo suspends the view
 * and removes the error and prepared listeners that playVideo set.
 */
package com.valtafen.etclibrary.utils;

import android.graphics.Color;
import android.media.MediaPlayer;
import android.widget.VideoView;

import com.blankj.utilcode.util.AppUtils;

/**
 * 本类描述：视频播放工具类
 */

public class VideoPlayUtils {
    private static VideoPlayUtils videoPlayUtils;

    private VideoPlayUtils() {
    }

    /**
     * Synchronized so that concurrent first calls create only one instance.
     */
    public static synchronized VideoPlayUtils getInstance() {
        if (videoPlayUtils == null) {
            videoPlayUtils = new VideoPlayUtils();
        }
        return videoPlayUtils;
    }

    public VideoView playVideo(VideoView videoView, int id) {
        videoView.setVideoPath("android.resource://" + AppUtils.getAppPackageName() + "/" + id);
        videoView.setOnErrorListener(new MediaPlayer.OnErrorListener() {
            @Override
            public boolean onError(MediaPlayer mp, int what, int extra) {
                // Returning true reports the error as handled, so VideoView skips its own error
                // handling.
                return true;
            }
        });
        videoView.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
            @Override
            public void onPrepared(MediaPlayer mp) {
                // The info listener is attached in onPrepared because it needs the MediaPlayer,
                // which exists only once the video is prepared.
                mp.setOnInfoListener(new MediaPlayer.OnInfoListener() {
                    @Override
                    public boolean onInfo(MediaPlayer mp, int what, int extra) {
                        if (what == MediaPlayer.MEDIA_INFO_VIDEO_RENDERING_START) {
                            videoView.setBackgroundColor(Color.TRANSPARENT);
                        }
                        // Every info event is reported as handled, not only the rendering-start
                        // one.
                        return true;
                    }
                });
            }
        });
        return videoView;
    }

    public void releaseVideo(VideoView videoView) {
        // A null view is ignored, so this can be called before playVideo or more than once.
        if (videoView != null) {
            videoView.suspend();
            videoView.setOnErrorListener(null);
            videoView.setOnPreparedListener(null);
        }
    }
}
