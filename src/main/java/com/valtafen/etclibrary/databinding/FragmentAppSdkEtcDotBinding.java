/*
 * Wraps the inflated fragment_app_sdk_etc_dot layout: a FrameLayout root, a nested binding for an
 * included empty-data view, five linear layouts and a RecyclerView. inflate builds the tree and
 * passes it to bind, which resolves the include first, then treats the root as the dot container
 * and looks up the remaining six ids in order. Any missing id stops the search and throws a
 * NullPointerException with that id's resource name. Otherwise a binding with final fields is
 * returned.
 */
package com.valtafen.etclibrary.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.valtafen.etclibrary.R;

public final class FragmentAppSdkEtcDotBinding implements ViewBinding {
    @NonNull
    private final FrameLayout rootView;

    /**
     * A binding object rather than a view: bind wraps the included view with
     * IncludeItemEmptyBinding.bind, so its own children are reached through this field.
     */
    @NonNull
    public final IncludeItemEmptyBinding emptyData;

    /**
     * Not looked up by id; it is the same object as the root returned by getRoot.
     */
    @NonNull
    public final FrameLayout etclibraryFlytDot;

    @NonNull
    public final LinearLayout etclibraryLnlytDotListAll;

    @NonNull
    public final LinearLayout etclibraryLnlytDotListDealer;

    @NonNull
    public final LinearLayout etclibraryLnlytDotListGas;

    @NonNull
    public final LinearLayout etclibraryLnlytDotListParking;

    @NonNull
    public final LinearLayout etclibraryLnlytDotSearch;

    @NonNull
    public final RecyclerView etclibraryRvDotList;

    private FragmentAppSdkEtcDotBinding(@NonNull FrameLayout rootView,
        @NonNull IncludeItemEmptyBinding emptyData,
        @NonNull FrameLayout etclibraryFlytDot,
        @NonNull LinearLayout etclibraryLnlytDotListAll,
        @NonNull LinearLayout etclibraryLnlytDotListDealer,
        @NonNull LinearLayout etclibraryLnlytDotListGas,
        @NonNull LinearLayout etclibraryLnlytDotListParking,
        @NonNull LinearLayout etclibraryLnlytDotSearch,
        @NonNull RecyclerView etclibraryRvDotList) {
        this.rootView = rootView;
        this.emptyData = emptyData;
        this.etclibraryFlytDot = etclibraryFlytDot;
        this.etclibraryLnlytDotListAll = etclibraryLnlytDotListAll;
        this.etclibraryLnlytDotListDealer = etclibraryLnlytDotListDealer;
        this.etclibraryLnlytDotListGas = etclibraryLnlytDotListGas;
        this.etclibraryLnlytDotListParking = etclibraryLnlytDotListParking;
        this.etclibraryLnlytDotSearch = etclibraryLnlytDotSearch;
        this.etclibraryRvDotList = etclibraryRvDotList;
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentAppSdkEtcDotBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentAppSdkEtcDotBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent supplies layout params only. Attachment happens through addView when
        // attachToParent is true, which needs a non-null parent.
        View root = inflater.inflate(R.layout.fragment_app_sdk_etc_dot, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentAppSdkEtcDotBinding bind(@NonNull View rootView) {
        // id holds the id under lookup, so a break leaves it pointing at the view that was
        // missing.
        int id;
        missingId: {
            id = R.id.empty_data;
            View emptyData = rootView.findViewById(id);
            if (emptyData == null) {
                break missingId;
            }
            // The nested bind runs as soon as the include is found, before the other ids are
            // checked. If it throws, its own exception propagates instead of this method's
            // missing-view message.
            IncludeItemEmptyBinding binding_emptyData = IncludeItemEmptyBinding.bind(emptyData);

            // The root layout itself is the dot container
            FrameLayout etclibraryFlytDot = (FrameLayout) rootView;

            // The root cast above happens inside the block, after the include lookup, so a root
            // that is not a FrameLayout fails with ClassCastException only once empty_data has
            // been found.
            id = R.id.etclibrary_lnlyt_dot_list_all;
            LinearLayout etclibraryLnlytDotListAll = (LinearLayout) rootView.findViewById(id);
            if (etclibraryLnlytDotListAll == null) {
                break missingId;
            }

            id = R.id.etclibrary_lnlyt_dot_list_dealer;
            LinearLayout etclibraryLnlytDotListDealer = (LinearLayout) rootView.findViewById(id);
            if (etclibraryLnlytDotListDealer == null) {
                break missingId;
            }

            id = R.id.etclibrary_lnlyt_dot_list_gas;
            LinearLayout etclibraryLnlytDotListGas = (LinearLayout) rootView.findViewById(id);
            if (etclibraryLnlytDotListGas == null) {
                break missingId;
            }

            id = R.id.etclibrary_lnlyt_dot_list_parking;
            LinearLayout etclibraryLnlytDotListParking = (LinearLayout) rootView.findViewById(
                    id);
            if (etclibraryLnlytDotListParking == null) {
                break missingId;
            }

            id = R.id.etclibrary_lnlyt_dot_search;
            LinearLayout etclibraryLnlytDotSearch = (LinearLayout) rootView.findViewById(id);
            if (etclibraryLnlytDotSearch == null) {
                break missingId;
            }

            // The RecyclerView cast throws ClassCastException if this id names another widget
            // type, which bypasses the missing-view message.
            id = R.id.etclibrary_rv_dot_list;
            RecyclerView etclibraryRvDotList = (RecyclerView) rootView.findViewById(id);
            if (etclibraryRvDotList == null) {
                break missingId;
            }

            // The root is cast to FrameLayout again here and also passed as etclibraryFlytDot, so
            // both fields hold the same object.
            return new FragmentAppSdkEtcDotBinding((FrameLayout) rootView, binding_emptyData,
                    etclibraryFlytDot, etclibraryLnlytDotListAll, etclibraryLnlytDotListDealer,
                    etclibraryLnlytDotListGas, etclibraryLnlytDotListParking,
                    etclibraryLnlytDotSearch, etclibraryRvDotList);
        }
        // Reached only through a break; the resource name makes the message show which id was
        // absent.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
