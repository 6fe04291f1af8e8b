/*
 * Holds the views of an item_recycler_view_manager_list row: three TextViews and an ImageView
 * under a LinearLayout root. Callers get a holder from inflate or bind. inflate only creates the
 * view and delegates to bind, which checks every child before building the holder, so each public
 * field is non-null once a holder exists.
 */
package com.valtafen.etclibrary.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.valtafen.etclibrary.R;

/**
 * View binding for the {@code item_recycler_view_manager_list} layout.
 */
public final class ItemRecyclerViewManagerListBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final TextView etclibraryTvManagerCode;

    @NonNull
    public final TextView etclibraryTvManagerName;

    @NonNull
    public final TextView etclibraryTvManagerPhone;

    /**
     * Found under img_manager_delete, the last ID checked, so it is reported only when the three
     * TextViews were all present.
     */
    @NonNull
    public final ImageView imgManagerDelete;

    private ItemRecyclerViewManagerListBinding(@NonNull LinearLayout rootView,
                 @NonNull TextView etclibraryTvManagerCode, @NonNull TextView etclibraryTvManagerName,
                 @NonNull TextView etclibraryTvManagerPhone, @NonNull ImageView imgManagerDelete) {
        this.rootView = rootView;
        this.etclibraryTvManagerCode = etclibraryTvManagerCode;
        this.etclibraryTvManagerName = etclibraryTvManagerName;
        this.etclibraryTvManagerPhone = etclibraryTvManagerPhone;
        this.imgManagerDelete = imgManagerDelete;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemRecyclerViewManagerListBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * Passing parent with false gives the root layout params from parent without attaching it; the
     * following addView attaches it on request and needs a non-null parent.
     */
    @NonNull
    public static ItemRecyclerViewManagerListBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.item_recycler_view_manager_list, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * findViewById searches the root's whole subtree, so these IDs bind even when nested; the root
     * itself must be a LinearLayout or the final cast throws ClassCastException.
     */
    @NonNull
    public static ItemRecyclerViewManagerListBinding bind(@NonNull View rootView) {
        // Resolve each required child view, keeping the ID of the first one missing.
        int id;
        // id always holds the lookup in progress, and a null result jumps past the return to the
        // throw below with that ID; for example, if only img_manager_delete is absent, the first
        // three lookups pass and the message names img_manager_delete.
        missingId: {
            id = R.id.etclibrary_tv_manager_code;
            TextView etclibraryTvManagerCode = rootView.findViewById(id);
            if (etclibraryTvManagerCode == null) {
                break missingId;
            }

            id = R.id.etclibrary_tv_manager_name;
            TextView etclibraryTvManagerName = rootView.findViewById(id);
            if (etclibraryTvManagerName == null) {
                break missingId;
            }

            id = R.id.etclibrary_tv_manager_phone;
            TextView etclibraryTvManagerPhone = rootView.findViewById(id);
            if (etclibraryTvManagerPhone == null) {
                break missingId;
            }

            id = R.id.img_manager_delete;
            ImageView imgManagerDelete = rootView.findViewById(id);
            if (imgManagerDelete == null) {
                break missingId;
            }

            return new ItemRecyclerViewManagerListBinding((LinearLayout) rootView,
                    etclibraryTvManagerCode, etclibraryTvManagerName, etclibraryTvManagerPhone,
                    imgManagerDelete);
        }
        // The message is the literal prefix followed by the resource name from getResourceName.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
