/*
 * Gives typed access to ten child views of an inflated layout whose root is a LinearLayout, among
 * them an EditText, three image views and a RecyclerView. Either inflate overload ends in bind,
 * and bind can also take a tree inflated elsewhere. bind resolves the ten IDs one after another,
 * stops at the first one absent and throws with that ID's resource name. Otherwise it passes all
 * of them to the private constructor, so no field of a built instance is null.
 */
package com.valtafen.etclibrary.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.valtafen.etclibrary.R;

public final class ActivityAppSdkAgencySearchBinding implements ViewBinding {
    /**
     * Returned by getRoot; it is the same view object that bind received, cast to LinearLayout.
     */
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final EditText etclibraryEdtAgencySearch;

    @NonNull
    public final ImageView etclibraryImgAgencySearchDelete;

    @NonNull
    public final ImageView etclibraryImgBack;

    @NonNull
    public final LinearLayout etclibraryLnlytAgencySearchTop;

    @NonNull
    public final RecyclerView etclibraryRvAgencySearchList;

    @NonNull
    public final TextView etclibraryTvAgencySearch;

    /**
     * Declared as plain View, so whatever widget carries this ID in the layout satisfies the
     * lookup without a cast.
     */
    @NonNull
    public final View etclibraryViewVertical;

    @NonNull
    public final ImageView imgSearchNoResult;

    @NonNull
    public final LinearLayout llHaveNoData;

    @NonNull
    public final TextView tvSearchNoResult;

    /**
     * Private, so bind is the only path to an instance and every argument has already passed its
     * null check.
     */
    private ActivityAppSdkAgencySearchBinding(@NonNull LinearLayout rootView,
                                              @NonNull EditText etclibraryEdtAgencySearch,
                                              @NonNull ImageView etclibraryImgAgencySearchDelete,
                                              @NonNull ImageView etclibraryImgBack,
                                              @NonNull LinearLayout etclibraryLnlytAgencySearchTop,
                                              @NonNull RecyclerView etclibraryRvAgencySearchList,
                                              @NonNull TextView etclibraryTvAgencySearch,
                                              @NonNull View etclibraryViewVertical,
                                              @NonNull ImageView imgSearchNoResult,
                                              @NonNull LinearLayout llHaveNoData,
                                              @NonNull TextView tvSearchNoResult) {
        this.rootView = rootView;
        this.etclibraryEdtAgencySearch = etclibraryEdtAgencySearch;
        this.etclibraryImgAgencySearchDelete = etclibraryImgAgencySearchDelete;
        this.etclibraryImgBack = etclibraryImgBack;
        this.etclibraryLnlytAgencySearchTop = etclibraryLnlytAgencySearchTop;
        this.etclibraryRvAgencySearchList = etclibraryRvAgencySearchList;
        this.etclibraryTvAgencySearch = etclibraryTvAgencySearch;
        this.etclibraryViewVertical = etclibraryViewVertical;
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
    public static ActivityAppSdkAgencySearchBinding inflate(@NonNull LayoutInflater inflater) {
        // Delegates with a null parent and false, leaving the root detached and without layout
        // parameters from any parent.
        return ActivityAppSdkAgencySearchBinding.inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityAppSdkAgencySearchBinding inflate(@NonNull LayoutInflater inflater,
                                                            @Nullable ViewGroup parent, boolean attachToParent) {
        // The inflater is told not to attach so it returns the inflated root, not parent. parent
        // is still used to create the root's layout parameters.
        View root = inflater.inflate(R.layout.activity_app_sdk_agency_search, parent, false);
        if (attachToParent) {
            // Requires a non-null parent when attachToParent is true, since addView is called on
            // it directly.
            parent.addView(root);
        }

        return ActivityAppSdkAgencySearchBinding.bind(root);
    }

    @NonNull
    public static ActivityAppSdkAgencySearchBinding bind(@NonNull View rootView) {

        // Assigned before each findViewById, so once a break exits the block this holds the ID of
        // the view that was not found.
        int id;
        missingId:
        {
            id = R.id.etclibrary_edt_agency_search;
            EditText etclibraryEdtAgencySearch = rootView.findViewById(id);
            if (etclibraryEdtAgencySearch == null) {
                // The break abandons every later lookup, so a tree missing several of these views
                // reports only the first in this order.
                break missingId;
            }

            id = R.id.etclibrary_img_agency_search_delete;
            ImageView etclibraryImgAgencySearchDelete = rootView.findViewById(id);
            if (etclibraryImgAgencySearchDelete == null) {
                break missingId;
            }

            id = R.id.etclibrary_img_back;
            ImageView etclibraryImgBack = rootView.findViewById(id);
            if (etclibraryImgBack == null) {
                break missingId;
            }

            id = R.id.etclibrary_lnlyt_agency_search_top;
            LinearLayout etclibraryLnlytAgencySearchTop = rootView.findViewById(id);
            if (etclibraryLnlytAgencySearchTop == null) {
                break missingId;
            }

            id = R.id.etclibrary_rv_agency_search_list;
            RecyclerView etclibraryRvAgencySearchList = rootView.findViewById(id);
            if (etclibraryRvAgencySearchList == null) {
                break missingId;
            }

            id = R.id.etclibrary_tv_agency_search;
            TextView etclibraryTvAgencySearch = rootView.findViewById(id);
            if (etclibraryTvAgencySearch == null) {
                break missingId;
            }

            id = R.id.etclibrary_view_vertical;
            View etclibraryViewVertical = rootView.findViewById(id);
            if (etclibraryViewVertical == null) {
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

            // The cast makes a LinearLayout root a precondition of bind. A different root type
            // throws ClassCastException here, after all ten lookups have passed.
            return new ActivityAppSdkAgencySearchBinding((LinearLayout) rootView, etclibraryEdtAgencySearch,
                    etclibraryImgAgencySearchDelete, etclibraryImgBack, etclibraryLnlytAgencySearchTop,
                    etclibraryRvAgencySearchList, etclibraryTvAgencySearch, etclibraryViewVertical,
                    imgSearchNoResult, llHaveNoData, tvSearchNoResult);
        }
        // Example: a tree lacking only etclibrary_rv_agency_search_list passes the first four
        // checks and breaks at the fifth with id set to that ID. getResourceName then expands it
        // to the package:type/name text appended to the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
