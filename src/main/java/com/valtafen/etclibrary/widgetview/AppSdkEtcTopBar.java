/*
 * A reusable top bar view that inflates a fixed layout into itself and exposes that layout's
 * title, left and right texts, and left and right buttons. Callers use these to set content and
 * attach click handlers. Each constructor runs init, which inflates and binds the layout once.
 * Every getter and listener setter reads from that binding.
 */
package com.valtafen.etclibrary.widgetview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.valtafen.etclibrary.R;
import com.valtafen.etclibrary.databinding.ActivityEtcTopbarBinding;

public class AppSdkEtcTopBar extends LinearLayout {
    /**
     * Set by init in every constructor, so it is non-null once construction finishes.
     */
    private ActivityEtcTopbarBinding activityTopbarBinding;

    public AppSdkEtcTopBar(Context context) {
        super(context);
        init();
    }

    public AppSdkEtcTopBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public AppSdkEtcTopBar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {
        // Inflating with this as the root attaches the layout's views as children of this
        // LinearLayout and returns this, so bind finds the child views inside this view.
        activityTopbarBinding = ActivityEtcTopbarBinding.bind(LayoutInflater.from(getContext()).inflate(R.layout.activity_etc_topbar, this));
    }

    public LinearLayout getTopMain() {
        return activityTopbarBinding.llTopbarRoot;
    }

    @Override
    protected void onDetachedFromWindow() {
        // Only delegates to the superclass; nothing extra is released on detach.
        super.onDetachedFromWindow();
    }

    public TextView getTitleButton(){
        return activityTopbarBinding.titleButton;
    }
    public TextView getLeftText(){
        return activityTopbarBinding.leftText;
    }
    public TextView getRightText(){
        return activityTopbarBinding.rightText;
    }
    public ImageView getLeftButton(){
        return activityTopbarBinding.leftButton;
    }
    /**
     * The right button is typed ImageButton while the left one is a plain ImageView.
     */
    public ImageButton getRightButton(){
        return activityTopbarBinding.rightButton;
    }


    /**
     * Each of these setters replaces any listener set earlier on the same view.
     */
    public void OnTitleTextClickListener(View.OnClickListener listener) {
        getTitleButton().setOnClickListener(listener);
    }

    public void OnLeftTextClickListener(View.OnClickListener listener) {
        getLeftText().setOnClickListener(listener);
    }

    public void OnRightTextClickListener(View.OnClickListener listener) {
        getRightText().setOnClickListener(listener);
    }

    public void OnLeftButtonClickListener(View.OnClickListener listener) {
        getLeftButton().setOnClickListener(listener);
    }

    public void OnRightButtonClickListener(View.OnClickListener listener) {
        getRightButton().setOnClickListener(listener);
    }



}
