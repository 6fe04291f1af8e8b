/*
 * Binds the bank selection payment layout, whose root is a LinearLayout, to typed fields. Two
 * children are included layouts: for layout_one_bank and view_step_layout, bind finds the
 * include's root view and hands it to the matching binding type's bind, then stores that nested
 * binding instead of a plain view. inflate creates the tree and passes its root to bind. A missing
 * id ends the lookups and raises a NullPointerException naming it.
 */
package com.valtafen.etclibrary.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.valtafen.etclibrary.R;

/**
 * 支付页面
 */
public final class ActivityAppSdkPaymentSelectBankBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final ImageView imgShowMoreBank;

    /**
     * Nested binding for the included single-bank layout; its own views are reached through this
     * object, not through lookups on the outer root.
     */
    @NonNull
    public final ActivityAppSdkSelectBankRecycleItemBinding layoutOneBank;

    @NonNull
    public final ImageView leftButton;

    @NonNull
    public final LinearLayout llOneBankShowMore;

    @NonNull
    public final LinearLayout llOneBankShowMoreBottom;

    @NonNull
    public final FrameLayout llTopbarRoot;

    @NonNull
    public final RecyclerView rvSelectBank;

    @NonNull
    public final TextView tvShowMoreBank;

    /**
     * Nested binding for the included step view layout, built from the view found under
     * view_step_layout.
     */
    @NonNull
    public final LayoutEtcStpeViewBinding viewStepLayout;

    private ActivityAppSdkPaymentSelectBankBinding(@NonNull LinearLayout rootView,
            @NonNull ImageView imgShowMoreBank, @NonNull ActivityAppSdkSelectBankRecycleItemBinding layoutOneBank,
            @NonNull ImageView leftButton, @NonNull LinearLayout llOneBankShowMore,
            @NonNull LinearLayout llOneBankShowMoreBottom, @NonNull FrameLayout llTopbarRoot,
            @NonNull RecyclerView rvSelectBank, @NonNull TextView tvShowMoreBank,
            @NonNull LayoutEtcStpeViewBinding viewStepLayout) {
        this.rootView = rootView;
        this.imgShowMoreBank = imgShowMoreBank;
        this.layoutOneBank = layoutOneBank;
        this.leftButton = leftButton;
        this.llOneBankShowMore = llOneBankShowMore;
        this.llOneBankShowMoreBottom = llOneBankShowMoreBottom;
        this.llTopbarRoot = llTopbarRoot;
        this.rvSelectBank = rvSelectBank;
        this.tvShowMoreBank = tvShowMoreBank;
        this.viewStepLayout = viewStepLayout;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityAppSdkPaymentSelectBankBinding inflate(@NonNull LayoutInflater inflater) {
        // Same as the three-argument form with a null parent and no attaching.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityAppSdkPaymentSelectBankBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Attaching is done by hand after inflating, so the same bind call covers both cases;
        // attachToParent true with a null parent throws on addView.
        View root = inflater.inflate(R.layout.activity_app_sdk_payment_select_bank, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityAppSdkPaymentSelectBankBinding bind(@NonNull View rootView) {
        // Leaves the block with the id of the first missing view.
        int id;
        missingId: {
            // Lookups follow field order, and the first one that returns null decides the reported
            // id.
            id = R.id.img_show_more_bank;
            ImageView imgShowMoreBank = rootView.findViewById(id);
            if (imgShowMoreBank == null) {
                break missingId;
            }

            id = R.id.layout_one_bank;
            // Looked up as a plain View because the include's root type is decided by the included
            // layout, not by this one.
            View layoutOneBank = rootView.findViewById(id);
            if (layoutOneBank == null) {
                break missingId;
            }
            // The nested bind runs here, before the remaining lookups of this layout.
            ActivityAppSdkSelectBankRecycleItemBinding binding_layoutOneBank = ActivityAppSdkSelectBankRecycleItemBinding.bind(layoutOneBank);

            id = R.id.left_button;
            ImageView leftButton = rootView.findViewById(id);
            if (leftButton == null) {
                break missingId;
            }

            id = R.id.ll_one_bank_show_more;
            LinearLayout llOneBankShowMore = rootView.findViewById(id);
            if (llOneBankShowMore == null) {
                break missingId;
            }

            id = R.id.ll_one_bank_show_more_bottom;
            LinearLayout llOneBankShowMoreBottom = rootView.findViewById(id);
            if (llOneBankShowMoreBottom == null) {
                break missingId;
            }

            id = R.id.ll_topbar_root;
            FrameLayout llTopbarRoot = rootView.findViewById(id);
            if (llTopbarRoot == null) {
                break missingId;
            }

            id = R.id.rv_select_bank;
            RecyclerView rvSelectBank = rootView.findViewById(id);
            if (rvSelectBank == null) {
                break missingId;
            }

            id = R.id.tv_show_more_bank;
            TextView tvShowMoreBank = rootView.findViewById(id);
            if (tvShowMoreBank == null) {
                break missingId;
            }

            id = R.id.view_step_layout;
            View viewStepLayout = rootView.findViewById(id);
            if (viewStepLayout == null) {
                break missingId;
            }
            // Built only after view_step_layout was found, so the nested bind never receives null.
            LayoutEtcStpeViewBinding binding_viewStepLayout = LayoutEtcStpeViewBinding.bind(viewStepLayout);

            // The root is cast to LinearLayout here, so a layout with a different root type fails
            // with ClassCastException.
            return new ActivityAppSdkPaymentSelectBankBinding((LinearLayout) rootView, imgShowMoreBank,
                    binding_layoutOneBank, leftButton, llOneBankShowMore, llOneBankShowMoreBottom, llTopbarRoot,
                    rvSelectBank, tvShowMoreBank, binding_viewStepLayout);
        }
        // Reached only through a break; id still names the lookup that returned null.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
