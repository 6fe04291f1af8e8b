/*
 * Binds an item_recycler_view_agent_list row, a LinearLayout root holding three TextViews, to
 * final fields so callers can set text without searching the tree again; both inflate overloads
 * funnel into bind, which finds each child by ID in a fixed order and throws a
 * NullPointerException naming the first one absent.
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
 * View binding for the {@code item_recycler_view_agent_list} layout.
 */
public final class ItemRecyclerViewAgentListBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final TextView etclibraryTvAgentCode;

    @NonNull
    public final TextView etclibraryTvAgentName;

    @NonNull
    public final TextView etclibraryTvAgentPhone;

    /**
     * Private, so the only way to get a holder is through bind with all three views found.
     */
    private ItemRecyclerViewAgentListBinding(@NonNull LinearLayout rootView,
                 @NonNull TextView etclibraryTvAgentCode, @NonNull TextView etclibraryTvAgentName,
                 @NonNull TextView etclibraryTvAgentPhone) {
        this.rootView = rootView;
        this.etclibraryTvAgentCode = etclibraryTvAgentCode;
        this.etclibraryTvAgentName = etclibraryTvAgentName;
        this.etclibraryTvAgentPhone = etclibraryTvAgentPhone;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemRecyclerViewAgentListBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * parent supplies layout params for the inflated root; the root is attached by addView only
     * when attachToParent is true, and then parent must not be null.
     */
    @NonNull
    public static ItemRecyclerViewAgentListBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.item_recycler_view_agent_list, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemRecyclerViewAgentListBinding bind(@NonNull View rootView) {
        // Resolve each required child view, keeping the ID of the first one missing.
        int id;
        // Lookups go code, then name, then phone; a miss breaks out with id naming that view, so
        // for a row missing both name and phone the message names etclibrary_tv_agent_name.
        missingId: {
            id = R.id.etclibrary_tv_agent_code;
            TextView etclibraryTvAgentCode = rootView.findViewById(id);
            if (etclibraryTvAgentCode == null) {
                break missingId;
            }

            id = R.id.etclibrary_tv_agent_name;
            TextView etclibraryTvAgentName = rootView.findViewById(id);
            if (etclibraryTvAgentName == null) {
                break missingId;
            }

            id = R.id.etclibrary_tv_agent_phone;
            TextView etclibraryTvAgentPhone = rootView.findViewById(id);
            if (etclibraryTvAgentPhone == null) {
                break missingId;
            }

            // Reached only when all three lookups succeeded; a root that is not a LinearLayout
            // fails this cast with ClassCastException.
            return new ItemRecyclerViewAgentListBinding((LinearLayout) rootView,
                    etclibraryTvAgentCode, etclibraryTvAgentName, etclibraryTvAgentPhone);
        }
        // Converts the recorded int ID to its resource name so the thrown message identifies the
        // view.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
