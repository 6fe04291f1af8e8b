/*
 * Wraps an item_recycler_view_mine_progress row: a LinearLayout root with three TextViews and a
 * RecyclerView. inflate creates the view and defers to bind, which finds the four children in a
 * fixed order and builds the holder only if every one is found. The RecyclerView is stored as
 * found, with no adapter or layout manager set here, so callers configure it themselves.
 */
package com.valtafen.etclibrary.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.valtafen.etclibrary.R;

/**
 * View binding for the {@code item_recycler_view_mine_progress} layout.
 */
public final class ItemRecyclerViewMineProgressBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    /**
     * Declared as a TextView and looked up by R.id.button; it is the first ID checked.
     */
    @NonNull
    public final TextView button;

    /**
     * Found by recyclerview_child; bind only locates it and leaves its setup to callers.
     */
    @NonNull
    public final RecyclerView recyclerviewChild;

    @NonNull
    public final TextView tvPlateNum;

    @NonNull
    public final TextView tvStatus;

    private ItemRecyclerViewMineProgressBinding(@NonNull LinearLayout rootView,
                 @NonNull TextView button, @NonNull RecyclerView recyclerviewChild,
                 @NonNull TextView tvPlateNum, @NonNull TextView tvStatus) {
        this.rootView = rootView;
        this.button = button;
        this.recyclerviewChild = recyclerviewChild;
        this.tvPlateNum = tvPlateNum;
        this.tvStatus = tvStatus;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemRecyclerViewMineProgressBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * addView attaches the root after inflation so the returned binding wraps the layout root;
     * attachToParent true with a null parent throws NullPointerException.
     */
    @NonNull
    public static ItemRecyclerViewMineProgressBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.item_recycler_view_mine_progress, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemRecyclerViewMineProgressBinding bind(@NonNull View rootView) {
        // Resolve each required child view, keeping the ID of the first one missing.
        int id;
        // The order is button, recyclerview_child, tv_plate_num, tv_status, and the first null
        // result breaks out with id still holding its ID; for example, a row without tv_plate_num
        // reports tv_plate_num even if tv_status is also missing.
        missingId: {
            id = R.id.button;
            TextView button = rootView.findViewById(id);
            if (button == null) {
                break missingId;
            }

            id = R.id.recyclerview_child;
            RecyclerView recyclerviewChild = rootView.findViewById(id);
            if (recyclerviewChild == null) {
                break missingId;
            }

            id = R.id.tv_plate_num;
            TextView tvPlateNum = rootView.findViewById(id);
            if (tvPlateNum == null) {
                break missingId;
            }

            id = R.id.tv_status;
            TextView tvStatus = rootView.findViewById(id);
            if (tvStatus == null) {
                break missingId;
            }

            // All four views exist here; the LinearLayout cast is the last check and throws
            // ClassCastException for any other root type.
            return new ItemRecyclerViewMineProgressBinding((LinearLayout) rootView, button,
                    recyclerviewChild, tvPlateNum, tvStatus);
        }
        // Turns the recorded ID into its resource name for the error message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
