/*
 * Binds the signing layout, which holds a top bar and a WebView under a LinearLayout root. inflate
 * builds the tree and calls bind, which requires both views and throws naming the first id not
 * found.
 */
package com.valtafen.etclibrary.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.valtafen.etclibrary.R;
import com.valtafen.etclibrary.widgetview.AppSdkEtcTopBar;

public final class ActivityAppSdkPaymentSelectBankContractedBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    /**
     * The custom top bar; if it is missing, that is reported before the WebView is looked up.
     */
    @NonNull
    public final AppSdkEtcTopBar etclibraryTopbar;

    /**
     * WebView looked up by wv_sign_payment_h5; the binding only holds the reference and sets
     * nothing on it.
     */
    @NonNull
    public final WebView wvSignPaymentH5;

    private ActivityAppSdkPaymentSelectBankContractedBinding(@NonNull LinearLayout rootView,
            @NonNull AppSdkEtcTopBar etclibraryTopbar, @NonNull WebView wvSignPaymentH5) {
        this.rootView = rootView;
        this.etclibraryTopbar = etclibraryTopbar;
        this.wvSignPaymentH5 = wvSignPaymentH5;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityAppSdkPaymentSelectBankContractedBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates with no parent; the caller attaches the root or sets it as content.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityAppSdkPaymentSelectBankContractedBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // When attachToParent is true, parent must be non-null, or addView throws.
        View root = inflater.inflate(R.layout.activity_app_sdk_payment_select_bank_contracted, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityAppSdkPaymentSelectBankContractedBinding bind(@NonNull View rootView) {
        // Leaves the block with the id of the first missing view.
        int id;
        missingId: {
            id = R.id.etclibrary_topbar;
            AppSdkEtcTopBar etclibraryTopbar = rootView.findViewById(id);
            if (etclibraryTopbar == null) {
                break missingId;
            }

            id = R.id.wv_sign_payment_h5;
            WebView wvSignPaymentH5 = rootView.findViewById(id);
            if (wvSignPaymentH5 == null) {
                break missingId;
            }

            // The cast to LinearLayout fails with ClassCastException if the layout root has
            // another type.
            return new ActivityAppSdkPaymentSelectBankContractedBinding((LinearLayout) rootView, etclibraryTopbar,
                    wvSignPaymentH5);
        }
        // id holds the failed lookup because it is set before each findViewById.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
