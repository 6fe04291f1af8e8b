/*
 * Holds typed references into an item_recycler_view_agency_list row: a LinearLayout root with one
 * ImageView and three TextViews. Inflation and binding share one path, from inflate to bind. bind
 * either returns a holder whose four child references are all non-null or throws with the name of
 * the first missing ID. The references are final, so a holder keeps pointing at the views it was
 * built from.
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
 * View binding for the {@code item_recycler_view_agency_list} layout.
 */
public final class ItemRecyclerViewAgencyListBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    /**
     * Looked up by etclibrary_img_refresh, the first ID bind checks, so it is the one reported
     * when several children are missing.
     */
    @NonNull
    public final ImageView etclibraryImgRefresh;

    @NonNull
    public final TextView etclibraryTvAgentName;

    @NonNull
    public final TextView etclibraryTvBranchName;

    @NonNull
    public final TextView etclibraryTvInstallCode;

    private ItemRecyclerViewAgencyListBinding(@NonNull LinearLayout rootView,
                 @NonNull ImageView etclibraryImgRefresh, @NonNull TextView etclibraryTvAgentName,
                 @NonNull TextView etclibraryTvBranchName, @NonNull TextView etclibraryTvInstallCode) {
        this.rootView = rootView;
        this.etclibraryImgRefresh = etclibraryImgRefresh;
        this.etclibraryTvAgentName = etclibraryTvAgentName;
        this.etclibraryTvBranchName = etclibraryTvBranchName;
        this.etclibraryTvInstallCode = etclibraryTvInstallCode;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemRecyclerViewAgencyListBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * The root is inflated with parent for layout params but is never attached by the inflater; it
     * is added afterwards only when attachToParent is true, in which case parent must be non-null.
     */
    @NonNull
    public static ItemRecyclerViewAgencyListBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.item_recycler_view_agency_list, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemRecyclerViewAgencyListBinding bind(@NonNull View rootView) {
        // Resolve each required child view, keeping the ID of the first one missing.
        int id;
        // On a miss, break leaves id at the ID just tried; for example, a row lacking
        // etclibrary_tv_branch_name but having the first two views stops here with id equal to
        // R.id.etclibrary_tv_branch_name, and etclibrary_tv_install_code is never looked up.
        missingId: {
            id = R.id.etclibrary_img_refresh;
            ImageView etclibraryImgRefresh = rootView.findViewById(id);
            if (etclibraryImgRefresh == null) {
                break missingId;
            }

            id = R.id.etclibrary_tv_agent_name;
            TextView etclibraryTvAgentName = rootView.findViewById(id);
            if (etclibraryTvAgentName == null) {
                break missingId;
            }

            id = R.id.etclibrary_tv_branch_name;
            TextView etclibraryTvBranchName = rootView.findViewById(id);
            if (etclibraryTvBranchName == null) {
                break missingId;
            }

            id = R.id.etclibrary_tv_install_code;
            TextView etclibraryTvInstallCode = rootView.findViewById(id);
            if (etclibraryTvInstallCode == null) {
                break missingId;
            }

            // The LinearLayout cast happens only after every lookup succeeds, so a wrong root type
            // surfaces as ClassCastException rather than as a missing-view error.
            return new ItemRecyclerViewAgencyListBinding((LinearLayout) rootView,
                    etclibraryImgRefresh, etclibraryTvAgentName, etclibraryTvBranchName,
                    etclibraryTvInstallCode);
        }
        // getResourceName supplies the full name of the missing ID for the exception message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
