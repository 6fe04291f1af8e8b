/*
 * Binds an item_recycler_view_mine_progress_child row, a FrameLayout root with one ImageView and
 * one TextView, to final fields; inflate builds the view tree and bind finds both children, then
 * either returns the holder or throws a NullPointerException with the name of the missing ID.
 */
package com.valtafen.etclibrary.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.valtafen.etclibrary.R;

/**
 * View binding for the {@code item_recycler_view_mine_progress_child} layout.
 */
public final class ItemRecyclerViewMineProgressChildBinding implements ViewBinding {
    @NonNull
    private final FrameLayout rootView;

    @NonNull
    public final ImageView ivBusinessStatus;

    @NonNull
    public final TextView tvBusinessDesc;

    /**
     * Private, so a holder only comes from bind after both lookups succeed.
     */
    private ItemRecyclerViewMineProgressChildBinding(@NonNull FrameLayout rootView,
                 @NonNull ImageView ivBusinessStatus, @NonNull TextView tvBusinessDesc) {
        this.rootView = rootView;
        this.ivBusinessStatus = ivBusinessStatus;
        this.tvBusinessDesc = tvBusinessDesc;
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemRecyclerViewMineProgressChildBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * parent only provides layout params unless attachToParent is true; then it must be non-null,
     * and addView adds the root to it.
     */
    @NonNull
    public static ItemRecyclerViewMineProgressChildBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.item_recycler_view_mine_progress_child, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemRecyclerViewMineProgressChildBinding bind(@NonNull View rootView) {
        // Resolve each required child view, keeping the ID of the first one missing.
        int id;
        // Two lookups run in order; if iv_business_status is missing, tv_business_desc is never
        // checked and the message names iv_business_status.
        missingId: {
            id = R.id.iv_business_status;
            ImageView ivBusinessStatus = rootView.findViewById(id);
            if (ivBusinessStatus == null) {
                break missingId;
            }

            id = R.id.tv_business_desc;
            TextView tvBusinessDesc = rootView.findViewById(id);
            if (tvBusinessDesc == null) {
                break missingId;
            }

            // The FrameLayout cast comes after both lookups, so a wrong root type throws
            // ClassCastException only when both children exist.
            return new ItemRecyclerViewMineProgressChildBinding((FrameLayout) rootView,
                    ivBusinessStatus, tvBusinessDesc);
        }
        // getResourceName resolves the recorded ID for the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
