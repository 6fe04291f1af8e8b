/*
 * Gives typed access to six child views of an inflated layout rooted in a LinearLayout, including
 * a RecyclerView and an AppSdkEtcTopBar. Both inflate methods create the tree and pass it to bind,
 * which may also be called on a tree inflated elsewhere. bind checks the IDs in a fixed order and
 * throws on the first one missing, so every field of a built instance is non-null.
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
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.valtafen.etclibrary.R;
import com.valtafen.etclibrary.widgetview.AppSdkEtcTopBar;

public final class ActivityAppSdkAgentListBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final LinearLayout etclibraryLnlytAgentSearch;

    @NonNull
    public final RecyclerView etclibraryRecyclerview;

    @NonNull
    public final AppSdkEtcTopBar etclibraryTopbar;

    @NonNull
    public final ImageView imgSearchNoResult;

    @NonNull
    public final LinearLayout llHaveNoData;

    @NonNull
    public final TextView tvSearchNoResult;

    /**
     * Private, so instances come only from bind after all six lookups have succeeded.
     */
    private ActivityAppSdkAgentListBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout etclibraryLnlytAgentSearch, @NonNull RecyclerView etclibraryRecyclerview, @NonNull AppSdkEtcTopBar etclibraryTopbar, @NonNull ImageView imgSearchNoResult, @NonNull LinearLayout llHaveNoData, @NonNull TextView tvSearchNoResult) {
        this.rootView = rootView;
        this.etclibraryLnlytAgentSearch = etclibraryLnlytAgentSearch;
        this.etclibraryRecyclerview = etclibraryRecyclerview;
        this.etclibraryTopbar = etclibraryTopbar;
        this.imgSearchNoResult = imgSearchNoResult;
        this.llHaveNoData = llHaveNoData;
        this.tvSearchNoResult = tvSearchNoResult;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityAppSdkAgentListBinding inflate(@NonNull LayoutInflater inflater) {
        // With a null parent and false, the root is neither attached nor given layout parameters
        // by a parent.
        return ActivityAppSdkAgentListBinding.inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityAppSdkAgentListBinding inflate(@NonNull LayoutInflater inflater,
                                                         @Nullable ViewGroup parent, boolean attachToParent) {
        // Passing false here makes the inflater return the inflated root instead of parent. parent
        // still shapes its layout parameters, and attaching happens below.
        View root = inflater.inflate(R.layout.activity_app_sdk_agent_list, parent, false);
        if (attachToParent) {
            // Needs a non-null parent whenever attachToParent is true.
            parent.addView(root);
        }

        return ActivityAppSdkAgentListBinding.bind(root);
    }

    @NonNull
    public static ActivityAppSdkAgentListBinding bind(@NonNull View rootView) {

        // Updated before every lookup so that, after a break, it identifies the missing view.
        int id;
        missingId:
        {
            id = R.id.etclibrary_lnlyt_agent_search;
            LinearLayout etclibraryLnlytAgentSearch = rootView.findViewById(id);
            if (etclibraryLnlytAgentSearch == null) {
                // Breaking skips all later checks, so only the first absent view in this order is
                // reported.
                break missingId;
            }

            id = R.id.etclibrary_recyclerview;
            RecyclerView etclibraryRecyclerview = rootView.findViewById(id);
            if (etclibraryRecyclerview == null) {
                break missingId;
            }

            id = R.id.etclibrary_topbar;
            AppSdkEtcTopBar etclibraryTopbar = rootView.findViewById(id);
            if (etclibraryTopbar == null) {
                break missingId;
            }

            id = R.id.img_search_no_result;
            ImageView imgSearchNoResult = rootView.findViewById(id);
            if (imgSearchNoResult == null) {
                break missingId;
            }

            id = R.id.ll_have_no_data;
            LinearLayout llHaveNoData = rootView.findViewById(id);
            if (llHaveNoData == null) {
                break missingId;
            }

            id = R.id.tv_search_no_result;
            TextView tvSearchNoResult = rootView.findViewById(id);
            if (tvSearchNoResult == null) {
                break missingId;
            }

            // The cast makes a LinearLayout root a precondition of bind; any other root type
            // throws ClassCastException here.
            return new ActivityAppSdkAgentListBinding((LinearLayout) rootView,
                    etclibraryLnlytAgentSearch, etclibraryRecyclerview, etclibraryTopbar, imgSearchNoResult,
                    llHaveNoData, tvSearchNoResult);
        }
        // Example: if etclibrary_lnlyt_agent_search is the missing view, the first check breaks
        // with id still set to it. getResourceName then gives the package:type/name text placed
        // after the message prefix.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
