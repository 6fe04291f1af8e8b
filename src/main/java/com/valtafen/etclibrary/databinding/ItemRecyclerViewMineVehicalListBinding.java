/*
 * Holds typed references into an item_recycler_view_mine_vehical_list row: a FrameLayout root
 * containing one ImageView and four TextViews. Both inflate overloads finish in bind, which finds
 * the five children in a fixed order. bind builds the holder only when none is missing; otherwise
 * it throws a NullPointerException naming the first missing ID. Fields are final and set once by
 * the private constructor.
 */
package com.valtafen.etclibrary.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.valtafen.etclibrary.R;

/**
 * View binding for the {@code item_recycler_view_mine_vehical_list} layout.
 */
public final class ItemRecyclerViewMineVehicalListBinding implements ViewBinding {
    /**
     * Returned by getRoot; it is the view given to bind, cast to FrameLayout.
     */
    @NonNull
    private final FrameLayout rootView;

    @NonNull
    public final ImageView ivCar;

    @NonNull
    public final TextView tvCarNum;

    @NonNull
    public final TextView tvCarProvince;

    @NonNull
    public final TextView tvCarStatus;

    @NonNull
    public final TextView tvCarType;

    private ItemRecyclerViewMineVehicalListBinding(@NonNull FrameLayout rootView,
                 @NonNull ImageView ivCar, @NonNull TextView tvCarNum,
                 @NonNull TextView tvCarProvince, @NonNull TextView tvCarStatus,
                 @NonNull TextView tvCarType) {
        this.rootView = rootView;
        this.ivCar = ivCar;
        this.tvCarNum = tvCarNum;
        this.tvCarProvince = tvCarProvince;
        this.tvCarStatus = tvCarStatus;
        this.tvCarType = tvCarType;
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return rootView;
    }

    /**
     * Short form that inflates the view detached and without layout params from a parent.
     */
    @NonNull
    public static ItemRecyclerViewMineVehicalListBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * parent feeds layout params to the inflated root; addView attaches it only when
     * attachToParent is true, which requires a non-null parent.
     */
    @NonNull
    public static ItemRecyclerViewMineVehicalListBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.item_recycler_view_mine_vehical_list, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemRecyclerViewMineVehicalListBinding bind(@NonNull View rootView) {
        // Resolve each required child view, keeping the ID of the first one missing.
        int id;
        // id records the ID being looked up before each findViewById, so any break reports the
        // right view; a row lacking both tv_car_province and tv_car_type reports tv_car_province,
        // because it is checked third and the search stops there.
        missingId: {
            id = R.id.iv_car;
            ImageView ivCar = rootView.findViewById(id);
            if (ivCar == null) {
                break missingId;
            }

            id = R.id.tv_car_num;
            TextView tvCarNum = rootView.findViewById(id);
            if (tvCarNum == null) {
                break missingId;
            }

            id = R.id.tv_car_province;
            TextView tvCarProvince = rootView.findViewById(id);
            if (tvCarProvince == null) {
                break missingId;
            }

            id = R.id.tv_car_status;
            TextView tvCarStatus = rootView.findViewById(id);
            if (tvCarStatus == null) {
                break missingId;
            }

            id = R.id.tv_car_type;
            TextView tvCarType = rootView.findViewById(id);
            if (tvCarType == null) {
                break missingId;
            }

            // Reached only after all five children were found; the cast then requires a
            // FrameLayout root.
            return new ItemRecyclerViewMineVehicalListBinding((FrameLayout) rootView, ivCar,
                    tvCarNum, tvCarProvince, tvCarStatus, tvCarType);
        }
        // The missing ID's name from getResourceName is appended to a fixed prefix to form the
        // message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
