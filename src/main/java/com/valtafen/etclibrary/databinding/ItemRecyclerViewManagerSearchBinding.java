/*
 * Binds an item_recycler_view_manager_search row whose LinearLayout root is also exposed as
 * etclibraryLnlytItemManagerSearch, plus one TextView; bind casts the root, looks up the single
 * child and passes the root twice to the constructor, so both LinearLayout references point to the
 * same object.
 */
package com.valtafen.etclibrary.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.valtafen.etclibrary.R;

/**
 * View binding for the {@code item_recycler_view_manager_search} layout.
 */
public final class ItemRecyclerViewManagerSearchBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    /**
     * Same object as rootView, so changes made through either reference affect the one root view.
     */
    @NonNull
    public final LinearLayout etclibraryLnlytItemManagerSearch;

    @NonNull
    public final TextView etclibraryTvManager;

    private ItemRecyclerViewManagerSearchBinding(@NonNull LinearLayout rootView,
                 @NonNull LinearLayout etclibraryLnlytItemManagerSearch,
                 @NonNull TextView etclibraryTvManager) {
        this.rootView = rootView;
        this.etclibraryLnlytItemManagerSearch = etclibraryLnlytItemManagerSearch;
        this.etclibraryTvManager = etclibraryTvManager;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemRecyclerViewManagerSearchBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * When attachToParent is true, parent must be non-null for addView; otherwise the root stays
     * detached and only borrows parent for layout params.
     */
    @NonNull
    public static ItemRecyclerViewManagerSearchBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.item_recycler_view_manager_search, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemRecyclerViewManagerSearchBinding bind(@NonNull View rootView) {
        // The root layout doubles as the item container view.
        LinearLayout rootView_ = (LinearLayout) rootView;
        int id;
        // Unlike the other bindings, the cast above runs first, so a root that is not a
        // LinearLayout throws ClassCastException before etclibrary_tv_manager is checked.
        missingId: {
            id = R.id.etclibrary_tv_manager;
            TextView etclibraryTvManager = rootView.findViewById(id);
            if (etclibraryTvManager == null) {
                break missingId;
            }

            // rootView_ fills both the root field and the container field.
            return new ItemRecyclerViewManagerSearchBinding(rootView_, rootView_,
                    etclibraryTvManager);
        }
        // Reached only when etclibrary_tv_manager is missing, since it is the one lookup.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
