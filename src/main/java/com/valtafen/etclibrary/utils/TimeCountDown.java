/*
 * A CountDownTimer that turns a TextView into a countdown button. Each tick shows the whole
 * seconds left, sets the vw typeface at size 16 and a fixed countdown colour, and makes the view
 * non-clickable. When the timer finishes, it restores the label, the qihei typeface, size 14, the
 * default colour and clickability. Both typefaces and the default colour are resolved once in the
 * constructor.
 */
package com.valtafen.etclibrary.utils;

import android.app.Activity;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.CountDownTimer;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.valtafen.etclibrary.R;

/**
 * 本类描述：获取验证码按钮倒计时
 */

public class TimeCountDown extends CountDownTimer {

    private TextView btnCountDowns;
    private Activity activity;

    private Typeface qihei;
    private Typeface vw;
    private int colorDefault;
    private String colorCountDown = "#FF96A3A8";

    public TimeCountDown(long millisInFuture, long countDownInterval, TextView btnCountDown, Activity activity) {
        super(millisInFuture, countDownInterval);
        this.btnCountDowns = btnCountDown;
        this.activity = activity;
        qihei = AppSdkEtcFontsUtils.getInstance().getFontsTypeFace60s();
        vw = AppSdkEtcFontsUtils.getInstance().getFontsTypeFaceVwRegular();
        // The activity is used only here, as the context for resolving the default colour
        // resource.
        colorDefault = ContextCompat.getColor(this.activity, R.color.app_sdk_global_color);
    }

    @Override
    public void onTick(long millisUntilFinished) {
        btnCountDowns.setTextColor(Color.parseColor(colorCountDown));
        // Integer division drops the remainder, so 59400 ms left shows as 59s.
        btnCountDowns.setText(millisUntilFinished / 1000 + "s");
        btnCountDowns.setTypeface(vw);
        btnCountDowns.setTextSize(16);
        btnCountDowns.setClickable(false);
        btnCountDowns.setFocusable(false);
    }

    @Override
    public void onFinish() {
        // Focusable is left as onTick set it; only clickability is restored.
        btnCountDowns.setText("获取验证码");
        btnCountDowns.setTypeface(qihei);
        btnCountDowns.setTextSize(14);
        btnCountDowns.setTextColor(colorDefault);
        btnCountDowns.setClickable(true);
    }
}
