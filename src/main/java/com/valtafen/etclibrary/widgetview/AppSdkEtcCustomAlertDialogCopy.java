/*
 * Builds its content from a layout resource, gives it a white rounded background, and sizes the
 * window to 80% of the screen width on every start. The four listener fields are read only when a
 * click happens, so setters may be called before or after show. A Yes click takes the first route
 * that applies: the agreement listener (when the agreement row is visible and a listener is set),
 * then the Yes listener, then a plain dismiss. The No button and the privacy link work the same
 * way with their own fields.
 */
package com.valtafen.etclibrary.widgetview;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.GradientDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.TextView;

import com.valtafen.etclibrary.R;

/**
 * The shared confirm dialog: title, message, a Yes and a No button, and an optional agreement
 * row (check box and privacy link) for authorization prompts. A button whose listener is unset
 * just closes the dialog; a set listener decides itself whether to dismiss.
 */
public class AppSdkEtcCustomAlertDialogCopy extends Dialog {
    private final TextView titleView;
    private final TextView messageView;
    private final View authorizationLayout;
    private final CheckBox checkBox;
    private final Button noButton;
    private final Button yesButton;
    private final View buttonDivider;

    private onYesOnclickListener yesOnclickListener;
    private onNoOnclickListener noOnclickListener;
    private confirmClickListener confirmListener;
    private clickPrivacyListener privacyListener;

    public AppSdkEtcCustomAlertDialogCopy(Context context) {
        super(context);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        View root = LayoutInflater.from(context).inflate(R.layout.layout_etc_custom_alert_dialog_copy, null);
        GradientDrawable background = new GradientDrawable();
        background.setColor(Color.WHITE);
        // A 10 dp radius in pixels, e.g. 30 px at density 3.
        background.setCornerRadius(10 * context.getResources().getDisplayMetrics().density);
        root.setBackground(background);
        setContentView(root);
        if (getWindow() != null) {
            // Clears the window's default background so the rounded corners show instead of a
            // square frame.
            getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        }
        titleView = root.findViewById(R.id.etc_dialog_copy_title);
        messageView = root.findViewById(R.id.etc_dialog_copy_message);
        authorizationLayout = root.findViewById(R.id.etc_dialog_copy_authorization);
        checkBox = root.findViewById(R.id.etc_dialog_copy_check);
        noButton = root.findViewById(R.id.etc_dialog_copy_no);
        yesButton = root.findViewById(R.id.etc_dialog_copy_yes);
        buttonDivider = root.findViewById(R.id.etc_dialog_copy_button_divider);

        root.findViewById(R.id.etc_dialog_copy_privacy).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (privacyListener != null) {
                    // With no listener set, the link does nothing and the dialog stays open.
                    privacyListener.clickPrivacy();
                }
            }
        });
        noButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (noOnclickListener != null) {
                    noOnclickListener.onNoClick();
                } else {
                    dismiss();
                }
            }
        });
        yesButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // If the row is visible but no confirm listener is set, the click falls through to
                // the Yes listener. If the row is hidden, any confirm listener is ignored.
                if (authorizationLayout.getVisibility() == View.VISIBLE && confirmListener != null) {
                    confirmListener.confirmClick(checkBox.isChecked());
                } else if (yesOnclickListener != null) {
                    yesOnclickListener.onYesClick();
                } else {
                    dismiss();
                }
            }
        });
    }

    @Override
    protected void onStart() {
        super.onStart();
        if (getWindow() != null) {
            // Applied again on each start, with the height following the content; e.g. a 1080 px
            // wide screen gives 864 px.
            int width = (int) (getContext().getResources().getDisplayMetrics().widthPixels * 0.8f);
            getWindow().setLayout(width, ViewGroup.LayoutParams.WRAP_CONTENT);
        }
    }

    /**
     * An overload that takes String. The window title is turned off, so the text goes to the
     * layout's title view; a CharSequence that is not a String still reaches Dialog.setTitle.
     */
    public void setTitle(String title) {
        titleView.setText(title);
    }

    public void setMessage(String message) {
        messageView.setText(message);
    }

    public void setMessageTextColor(int color) {
        messageView.setTextColor(color);
    }

    public void setTitleVisibility(boolean visible) {
        titleView.setVisibility(visible ? View.VISIBLE : View.GONE);
    }

    /**
     * true shows both buttons; false shows the Yes button alone (callers that set only a Yes
     * listener pass false).
     */
    public void setSingleButton(boolean showNoButton) {
        noButton.setVisibility(showNoButton ? View.VISIBLE : View.GONE);
        // The divider is hidden together with the No button, so a lone Yes button has no separator
        // beside it.
        buttonDivider.setVisibility(showNoButton ? View.VISIBLE : View.GONE);
    }

    public void setShowAuthorizationLayout(boolean show) {
        authorizationLayout.setVisibility(show ? View.VISIBLE : View.GONE);
    }

    public void setYesOnclickListener(String text, onYesOnclickListener listener) {
        if (text != null) {
            // Null keeps the current label. This method and setConfirmClickListener share the Yes
            // button, so the later call's text wins.
            yesButton.setText(text);
        }
        yesOnclickListener = listener;
    }

    public void setNoOnclickListener(String text, onNoOnclickListener listener) {
        if (text != null) {
            // Null keeps the current label.
            noButton.setText(text);
        }
        noOnclickListener = listener;
    }

    /**
     * The Yes button of the agreement form: its click reports whether the box is ticked.
     */
    public void setConfirmClickListener(String text, confirmClickListener listener) {
        if (text != null) {
            yesButton.setText(text);
        }
        // This listener takes effect only while the agreement row is shown (see
        // setShowAuthorizationLayout).
        confirmListener = listener;
    }

    public void setClickPrivacyListener(clickPrivacyListener listener) {
        privacyListener = listener;
    }

    public interface onYesOnclickListener {
        void onYesClick();
    }

    public interface onNoOnclickListener {
        void onNoClick();
    }

    public interface confirmClickListener {
        void confirmClick(boolean checked);
    }

    public interface clickPrivacyListener {
        void clickPrivacy();
    }
}
