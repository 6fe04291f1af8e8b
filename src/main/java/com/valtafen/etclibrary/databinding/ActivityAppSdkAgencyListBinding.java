/*
 * Gives typed access to six child views of an inflated layout whose root is a LinearLayout. Both
 * inflate methods build the view tree and hand it to bind, which can also be called on a tree
 * inflated elsewhere. bind looks up each required ID in a fixed order and throws on the first one
 * absent, so a constructed instance holds no null view.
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

public final class ActivityAppSdkAgencyListBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final LinearLayout etclibraryLnlytAgencySearch;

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

    private ActivityAppSdkAgencyListBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout etclibraryLnlytAgencySearch, @NonNull RecyclerView etclibraryRecyclerview, @NonNull AppSdkEtcTopBar etclibraryTopbar, @NonNull ImageView imgSearchNoResult, @NonNull LinearLayout llHaveNoData, @NonNull TextView tvSearchNoResult) {
        this.rootView = rootView;
        this.etclibraryLnlytAgencySearch = etclibraryLnlytAgencySearch;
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
    public static ActivityAppSdkAgencyListBinding inflate(@NonNull LayoutInflater inflater) {
        // Passing a null parent and false leaves the root detached and without layout parameters
        // from any parent.
        return ActivityAppSdkAgencyListBinding.inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityAppSdkAgencyListBinding inflate(@NonNull LayoutInflater inflater,
                                                          @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot is passed as false so the inflater returns the new root rather than parent.
        // parent still supplies the layout parameters, and attaching is done below.
        View root = inflater.inflate(R.layout.activity_app_sdk_agency_list, parent, false);
        if (attachToParent) {
            // parent must be non-null whenever attachToParent is true.
            parent.addView(root);
        }

        return ActivityAppSdkAgencyListBinding.bind(root);
    }

    @NonNull
    public static ActivityAppSdkAgencyListBinding bind(@NonNull View rootView) {

        // Set before every lookup, so after a break it still holds the ID that was not found.
        int id;
        missingId:
        {
            id = R.id.etclibrary_lnlyt_agency_search;
            LinearLayout etclibraryLnlytAgencySearch = rootView.findViewById(id);
            if (etclibraryLnlytAgencySearch == null) {
                // Leaving the block skips the remaining lookups, so only the first missing view in
                // this order is reported.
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

            // The cast requires the view given to bind to be a LinearLayout; otherwise a
            // ClassCastException follows once all six lookups succeed.
            return new ActivityAppSdkAgencyListBinding((LinearLayout) rootView, etclibraryLnlytAgencySearch,
                    etclibraryRecyclerview, etclibraryTopbar, imgSearchNoResult, llHaveNoData, tvSearchNoResult);
        }
        // Example: if the first two IDs are present but etclibrary_topbar is not, the third check
        // breaks with id equal to R.id.etclibrary_topbar. getResourceName then turns it into the
        // package:type/name text used in the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
