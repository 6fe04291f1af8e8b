/*
 * Wraps an inflated item_header_consume_month row whose root is a LinearLayout and holds typed
 * references to its nine TextViews, so callers can fill them without repeated lookups. Both
 * inflate overloads end in bind. bind looks up every child by ID once and either builds the holder
 * or throws with the name of the first ID it could not find. All fields are final and set only by
 * the private constructor, so a holder exists only when every view was found.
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
 * View binding for the {@code item_header_consume_month} layout.
 */
public final class ItemHeaderConsumeMonthBinding implements ViewBinding {
    /**
     * The view passed to bind, cast to LinearLayout and exposed only through getRoot.
     */
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final TextView tvDevelopCount;

    @NonNull
    public final TextView tvDevelopFee;

    @NonNull
    public final TextView tvRechargeCount;

    @NonNull
    public final TextView tvRechargeFee;

    @NonNull
    public final TextView tvRefundCount;

    @NonNull
    public final TextView tvRefundFee;

    @NonNull
    public final TextView tvTotalData;

    @NonNull
    public final TextView tvWayCount;

    @NonNull
    public final TextView tvWayFee;

    /**
     * Private, so instances come only from bind, after every reference has been checked non-null.
     */
    private ItemHeaderConsumeMonthBinding(@NonNull LinearLayout rootView,
                 @NonNull TextView tvDevelopCount, @NonNull TextView tvDevelopFee,
                 @NonNull TextView tvRechargeCount, @NonNull TextView tvRechargeFee,
                 @NonNull TextView tvRefundCount, @NonNull TextView tvRefundFee,
                 @NonNull TextView tvTotalData, @NonNull TextView tvWayCount, @NonNull TextView tvWayFee) {
        this.rootView = rootView;
        this.tvDevelopCount = tvDevelopCount;
        this.tvDevelopFee = tvDevelopFee;
        this.tvRechargeCount = tvRechargeCount;
        this.tvRechargeFee = tvRechargeFee;
        this.tvRefundCount = tvRefundCount;
        this.tvRefundFee = tvRefundFee;
        this.tvTotalData = tvTotalData;
        this.tvWayCount = tvWayCount;
        this.tvWayFee = tvWayFee;
    }

    /**
     * Returns the root held since construction; callers place this view in their hierarchy unless
     * inflate has already attached it.
     */
    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    /**
     * Inflates without a parent, so the root gets no layout params from a container and is not
     * attached; it is the same as inflate(inflater, null, false).
     */
    @NonNull
    public static ItemHeaderConsumeMonthBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * Passing parent lets the inflater build layout params for the root from that container, while
     * false keeps the inflater from adding the view; when attachToParent is true, parent must be
     * non-null or addView throws NullPointerException.
     */
    @NonNull
    public static ItemHeaderConsumeMonthBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.item_header_consume_month, parent, false);
        // Attaching here rather than through the inflater keeps the returned binding wrapping the
        // layout's own root instead of the parent, which the inflater would return if it attached
        // the view itself.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Works on any view tree whose root is a LinearLayout containing these nine IDs; findViewById
     * searches the root and its descendants, so the IDs may sit at any depth, and a root of
     * another type fails the cast only after all lookups succeed.
     */
    @NonNull
    public static ItemHeaderConsumeMonthBinding bind(@NonNull View rootView) {
        // Resolve each required child view, keeping the ID of the first one missing.
        int id;
        // Each break leaves the block with id still set to the ID just looked up, so lookups run
        // in this order and stop at the first miss: if tv_developFee and tv_wayFee are both
        // absent, only tv_developFee is reported.
        missingId: {
            id = R.id.tv_developCount;
            TextView tvDevelopCount = rootView.findViewById(id);
            if (tvDevelopCount == null) {
                break missingId;
            }

            id = R.id.tv_developFee;
            TextView tvDevelopFee = rootView.findViewById(id);
            if (tvDevelopFee == null) {
                break missingId;
            }

            id = R.id.tv_rechargeCount;
            TextView tvRechargeCount = rootView.findViewById(id);
            if (tvRechargeCount == null) {
                break missingId;
            }

            id = R.id.tv_rechargeFee;
            TextView tvRechargeFee = rootView.findViewById(id);
            if (tvRechargeFee == null) {
                break missingId;
            }

            id = R.id.tv_refundCount;
            TextView tvRefundCount = rootView.findViewById(id);
            if (tvRefundCount == null) {
                break missingId;
            }

            id = R.id.tv_refundFee;
            TextView tvRefundFee = rootView.findViewById(id);
            if (tvRefundFee == null) {
                break missingId;
            }

            id = R.id.tv_total_data;
            TextView tvTotalData = rootView.findViewById(id);
            if (tvTotalData == null) {
                break missingId;
            }

            id = R.id.tv_wayCount;
            TextView tvWayCount = rootView.findViewById(id);
            if (tvWayCount == null) {
                break missingId;
            }

            id = R.id.tv_wayFee;
            TextView tvWayFee = rootView.findViewById(id);
            if (tvWayFee == null) {
                break missingId;
            }

            // Reached only when all nine lookups returned views.
            return new ItemHeaderConsumeMonthBinding((LinearLayout) rootView, tvDevelopCount,
                    tvDevelopFee, tvRechargeCount, tvRechargeFee, tvRefundCount, tvRefundFee,
                    tvTotalData, tvWayCount, tvWayFee);
        }
        // getResourceName turns the int ID into its package:type/entry name so the
        // NullPointerException message says which view is missing.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
