/*
 * Wraps an item_header_dot_list layout whose root is a FrameLayout and which exposes no child
 * views, so the holder carries only the root; both inflate overloads hand the inflated view to
 * bind, which checks it and casts it.
 */
package com.valtafen.etclibrary.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.valtafen.etclibrary.R;

import java.util.Objects;

/**
 * View binding for the {@code item_header_dot_list} layout.
 */
public final class ItemHeaderDotListBinding implements ViewBinding {
    @NonNull
    private final FrameLayout rootView;

    private ItemHeaderDotListBinding(@NonNull FrameLayout rootView) {
        this.rootView = rootView;
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemHeaderDotListBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * When attachToParent is true, parent must be non-null; attaching after inflation keeps the
     * binding wrapping the layout root rather than the parent.
     */
    @NonNull
    public static ItemHeaderDotListBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.item_header_dot_list, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemHeaderDotListBinding bind(@NonNull View rootView) {
        // With no child lookups this is the only check: a null root fails here with a
        // NullPointerException whose message is rootView, and a root that is not a FrameLayout
        // then fails the cast.
        Objects.requireNonNull(rootView, "rootView");

        return new ItemHeaderDotListBinding((FrameLayout) rootView);
    }
}
