/*
 * Inflates one layout through view binding. The constructor hides every frame, the horizontal
 * progress bar and the content text, and shows the progress block only for PROGRESS_TYPE.
 * TEXT_TYPE and any other value show nothing until setContentText or setTitleText is called. The
 * setters return this so calls can be chained, and each text setter hides its view when given null
 * or empty text. Both buttons only dismiss.
 */
package com.valtafen.etclibrary.widgetview;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;

import com.valtafen.etclibrary.databinding.LayoutEtcWidgetDialogLayoutBinding;

/**
 * Loading and message dialog of RequestServerDialog. PROGRESS_TYPE shows the spinning wheel with
 * the title; TEXT_TYPE shows only the content text, as a toast-like box.
 */
public class AppSdkEtcCustomAlertDialog extends Dialog {
    public static final int PROGRESS_TYPE = 5;
    public static final int TEXT_TYPE = 6;

    private final LayoutEtcWidgetDialogLayoutBinding binding;

    /**
     * @param hideButtons true leaves out the cancel/confirm row, which neither type uses
     */
    public AppSdkEtcCustomAlertDialog(Context context, int alertType, boolean hideButtons) {
        super(context);
        // Must come before setContentView, because a window feature cannot be requested once
        // content is set.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        binding = LayoutEtcWidgetDialogLayoutBinding.inflate(LayoutInflater.from(context));
        setContentView(binding.getRoot());
        if (getWindow() != null) {
            // Makes the window background transparent so only the layout's own box is visible.
            getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        }
        binding.llBtnLayout.setVisibility(hideButtons ? View.GONE : View.VISIBLE);
        binding.errorFrame.setVisibility(View.GONE);
        binding.successFrame.setVisibility(View.GONE);
        binding.warningFrame.setVisibility(View.GONE);
        binding.customImage.setVisibility(View.GONE);
        binding.progressBar.setVisibility(View.GONE);
        binding.progressDialog.setVisibility(alertType == PROGRESS_TYPE ? View.VISIBLE : View.GONE);
        binding.contentText.setVisibility(View.GONE);
        binding.cancelButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        binding.confirmButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
    }

    /**
     * The spinner's colour is set through this.
     */
    public AppSdkEtcProgressWheel getProgressHelper() {
        return binding.progressWheel;
    }

    public AppSdkEtcCustomAlertDialog setTitleText(String text) {
        binding.titleText.setText(text);
        // Null or empty text hides the title, so a later setTitlesVisibility(true) shows an empty
        // view.
        binding.titleText.setVisibility(TextUtils.isEmpty(text) ? View.GONE : View.VISIBLE);
        return this;
    }

    public AppSdkEtcCustomAlertDialog setTitlesVisibility(boolean visible) {
        // Overrides whatever setTitleText chose, whatever the text is.
        binding.titleText.setVisibility(visible ? View.VISIBLE : View.GONE);
        return this;
    }

    public AppSdkEtcCustomAlertDialog setContentText(String text) {
        binding.contentText.setText(text);
        // Same rule as the title: null or empty text hides the content line.
        binding.contentText.setVisibility(TextUtils.isEmpty(text) ? View.GONE : View.VISIBLE);
        return this;
    }

    public AppSdkEtcCustomAlertDialog setContentTextColor(int color) {
        binding.contentText.setTextColor(color);
        return this;
    }

    /**
     * Background of the dialog's box (a drawable resource).
     */
    public AppSdkEtcCustomAlertDialog setRootBgDrawable(int resId) {
        binding.loading.setBackgroundResource(resId);
        return this;
    }

    /**
     * A tap on the dialog's box calls the listener; null makes the box ignore taps.
     */
    public AppSdkEtcCustomAlertDialog setmLoadingRootClickListener(final OnCustomDialogClickListener listener) {
        if (listener == null) {
            binding.loading.setOnClickListener(null);
            // setOnClickListener(null) alone leaves the view clickable, so clickability is cleared
            // as well. Setting a listener makes the view clickable again.
            binding.loading.setClickable(false);
        } else {
            binding.loading.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The dialog is passed so the listener can dismiss it; a tap on the box does
                    // not dismiss anything by itself.
                    listener.onClick(AppSdkEtcCustomAlertDialog.this);
                }
            });
        }
        return this;
    }

    public interface OnCustomDialogClickListener {
        void onClick(AppSdkEtcCustomAlertDialog dialog);
    }
}
