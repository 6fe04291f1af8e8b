/*
 * Wraps the inflated fragment_app_sdk_etc_center layout and gives typed access to a card
 * container, a ViewPager2, a GridView, a TabLayout, several linear layouts, a plain placeholder
 * view and two text views. inflate builds the tree and passes it to bind, which resolves each of
 * the ten required ids under the root in a fixed order. When all are present, bind returns a
 * binding with final fields. At the first absent id it stops and throws a NullPointerException
 * naming that id.
 */
package com.valtafen.etclibrary.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.tabs.TabLayout;
import com.valtafen.etclibrary.R;

public final class FragmentAppSdkEtcCenterBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final CardView cardGridRoot;

    @NonNull
    public final ViewPager2 etclibraryViewPager2;

    @NonNull
    public final GridView gridView;

    @NonNull
    public final TabLayout intoTabLayout;

    @NonNull
    public final LinearLayout llCardRoot;

    @NonNull
    public final LinearLayout llHomeSearch;

    @NonNull
    public final LinearLayout llVehiclesIsNull;

    /**
     * Kept as a plain View because bind applies no cast to it, so any widget type under that id is
     * accepted.
     */
    @NonNull
    public final View placeholder;

    @NonNull
    public final TextView tvAddUpToCars;

    @NonNull
    public final TextView tvServiceTitle;

    private FragmentAppSdkEtcCenterBinding(@NonNull LinearLayout rootView,
        @NonNull CardView cardGridRoot, @NonNull ViewPager2 etclibraryViewPager2,
        @NonNull GridView gridView, @NonNull TabLayout intoTabLayout,
        @NonNull LinearLayout llCardRoot, @NonNull LinearLayout llHomeSearch,
        @NonNull LinearLayout llVehiclesIsNull, @NonNull View placeholder,
        @NonNull TextView tvAddUpToCars, @NonNull TextView tvServiceTitle) {
        this.rootView = rootView;
        this.cardGridRoot = cardGridRoot;
        this.etclibraryViewPager2 = etclibraryViewPager2;
        this.gridView = gridView;
        this.intoTabLayout = intoTabLayout;
        this.llCardRoot = llCardRoot;
        this.llHomeSearch = llHomeSearch;
        this.llVehiclesIsNull = llVehiclesIsNull;
        this.placeholder = placeholder;
        this.tvAddUpToCars = tvAddUpToCars;
        this.tvServiceTitle = tvServiceTitle;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentAppSdkEtcCenterBinding inflate(@NonNull LayoutInflater inflater) {
        // Shortcut with no parent: the root is inflated detached and without parent-derived layout
        // params.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentAppSdkEtcCenterBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent is given to the inflater only for layout params. Attach is false here, so
        // attaching happens at most once, through addView, and only when attachToParent is true,
        // which then requires a non-null parent.
        View root = inflater.inflate(R.layout.fragment_app_sdk_etc_center, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentAppSdkEtcCenterBinding bind(@NonNull View rootView) {
        // id is overwritten before each lookup, so at a break it still holds the id that failed;
        // that value drives the message below.
        int id;
        missingId: {
            id = R.id.card_grid_root;
            CardView cardGridRoot = (CardView) rootView.findViewById(id);
            if (cardGridRoot == null) {
                break missingId;
            }

            id = R.id.etclibrary_view_pager2;
            ViewPager2 etclibraryViewPager2 = (ViewPager2) rootView.findViewById(id);
            if (etclibraryViewPager2 == null) {
                break missingId;
            }

            id = R.id.grid_view;
            GridView gridView = (GridView) rootView.findViewById(id);
            if (gridView == null) {
                break missingId;
            }

            // TabLayout comes from the Material library; the cast fails with ClassCastException if
            // this id is bound to another view type in the layout.
            id = R.id.into_tab_layout;
            TabLayout intoTabLayout = (TabLayout) rootView.findViewById(id);
            if (intoTabLayout == null) {
                break missingId;
            }

            id = R.id.ll_card_root;
            LinearLayout llCardRoot = (LinearLayout) rootView.findViewById(id);
            if (llCardRoot == null) {
                break missingId;
            }

            id = R.id.ll_home_search;
            LinearLayout llHomeSearch = (LinearLayout) rootView.findViewById(id);
            if (llHomeSearch == null) {
                break missingId;
            }

            id = R.id.ll_vehicles_is_null;
            LinearLayout llVehiclesIsNull = (LinearLayout) rootView.findViewById(id);
            if (llVehiclesIsNull == null) {
                break missingId;
            }

            id = R.id.placeholder;
            // No cast here, unlike the other lookups; only presence is checked.
            View placeholder = rootView.findViewById(id);
            if (placeholder == null) {
                break missingId;
            }

            id = R.id.tv_add_up_to_cars;
            TextView tvAddUpToCars = (TextView) rootView.findViewById(id);
            if (tvAddUpToCars == null) {
                break missingId;
            }

            id = R.id.tv_service_title;
            TextView tvServiceTitle = (TextView) rootView.findViewById(id);
            if (tvServiceTitle == null) {
                break missingId;
            }

            // The root cast is the last step, so a root that is not a LinearLayout is noticed only
            // after every child lookup has succeeded.
            return new FragmentAppSdkEtcCenterBinding((LinearLayout) rootView, cardGridRoot,
                etclibraryViewPager2, gridView, intoTabLayout, llCardRoot, llHomeSearch,
                llVehiclesIsNull, placeholder, tvAddUpToCars, tvServiceTitle);
        }
        // Converts the failing id to its resource name for the exception text.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
