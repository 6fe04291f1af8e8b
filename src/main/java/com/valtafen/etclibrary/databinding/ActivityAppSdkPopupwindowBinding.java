/*
 * Binds the popup window layout, a FrameLayout root holding one ListView. bind needs that list and
 * otherwise throws with its resource name; inflate builds the tree and delegates to bind.
 */
package com.valtafen.etclibrary.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ListView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.valtafen.etclibrary.R;

public final class ActivityAppSdkPopupwindowBinding implements ViewBinding {
    @NonNull
    private final FrameLayout rootView;

    /**
     * The only required child, so bind's error path can only report etclibrary_lv_popupwindow.
     */
    @NonNull
    public final ListView etclibraryLvPopupwindow;

    private ActivityAppSdkPopupwindowBinding(@NonNull FrameLayout rootView,
            @NonNull ListView etclibraryLvPopupwindow) {
        this.rootView = rootView;
        this.etclibraryLvPopupwindow = etclibraryLvPopupwindow;
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityAppSdkPopupwindowBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates with no parent and no attaching.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityAppSdkPopupwindowBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Parent is used for LayoutParams only; addView below needs a non-null parent when
        // attachToParent is true.
        View root = inflater.inflate(R.layout.activity_app_sdk_popupwindow, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityAppSdkPopupwindowBinding bind(@NonNull View rootView) {
        // Leaves the block with the id of the first missing view.
        int id;
        missingId: {
            id = R.id.etclibrary_lv_popupwindow;
            ListView etclibraryLvPopupwindow = rootView.findViewById(id);
            if (etclibraryLvPopupwindow == null) {
                break missingId;
            }

            // Casts the root to FrameLayout; another root type throws ClassCastException.
            return new ActivityAppSdkPopupwindowBinding((FrameLayout) rootView, etclibraryLvPopupwindow);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
