/*
 * Binds the bound bank card list payment layout, whose root is a LinearLayout, to typed fields.
 * inflate creates the view tree from activity_app_sdk_payment_select_bank_bound_list and calls
 * bind. bind resolves each id in turn and stops at the first missing one. ll_bank_card_include and
 * view_step_layout are includes, so bind wraps each found view in its own binding type. Both
 * llBankCard and llNoBoundBankCard are required, so the layout must contain both containers.
 */
package com.valtafen.etclibrary.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.valtafen.etclibrary.R;

/**
 * 支付页面
 */
public final class ActivityAppSdkPaymentSelectBankBoundListBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final Button etclibraryBtnSigningOtherBank;

    @NonNull
    public final ImageView leftButton;

    @NonNull
    public final LinearLayout llBankCard;

    /**
     * Nested binding over the included card item view; the card's views are read through it.
     */
    @NonNull
    public final LayoutEtcListCardItemBinding llBankCardInclude;

    @NonNull
    public final LinearLayout llNoBoundBankCard;

    @NonNull
    public final FrameLayout llTopbarRoot;

    @NonNull
    public final TextView tvHowUnbind;

    @NonNull
    public final TextView tvPaymentTitle;

    /**
     * Same step-view binding type as the bank selection screen uses, bound to this layout's own
     * include.
     */
    @NonNull
    public final LayoutEtcStpeViewBinding viewStepLayout;

    private ActivityAppSdkPaymentSelectBankBoundListBinding(@NonNull LinearLayout rootView,
            @NonNull Button etclibraryBtnSigningOtherBank, @NonNull ImageView leftButton,
            @NonNull LinearLayout llBankCard, @NonNull LayoutEtcListCardItemBinding llBankCardInclude,
            @NonNull LinearLayout llNoBoundBankCard, @NonNull FrameLayout llTopbarRoot,
            @NonNull TextView tvHowUnbind, @NonNull TextView tvPaymentTitle,
            @NonNull LayoutEtcStpeViewBinding viewStepLayout) {
        this.rootView = rootView;
        this.etclibraryBtnSigningOtherBank = etclibraryBtnSigningOtherBank;
        this.leftButton = leftButton;
        this.llBankCard = llBankCard;
        this.llBankCardInclude = llBankCardInclude;
        this.llNoBoundBankCard = llNoBoundBankCard;
        this.llTopbarRoot = llTopbarRoot;
        this.tvHowUnbind = tvHowUnbind;
        this.tvPaymentTitle = tvPaymentTitle;
        this.viewStepLayout = viewStepLayout;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityAppSdkPaymentSelectBankBoundListBinding inflate(@NonNull LayoutInflater inflater) {
        // Convenience form that inflates without a parent and returns an unattached root.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityAppSdkPaymentSelectBankBoundListBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // attach false is passed to the inflater, while attachToParent controls the addView below;
        // a true flag needs a non-null parent.
        View root = inflater.inflate(R.layout.activity_app_sdk_payment_select_bank_bound_list, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityAppSdkPaymentSelectBankBoundListBinding bind(@NonNull View rootView) {
        // Leaves the block with the id of the first missing view.
        int id;
        missingId: {
            // Each id is stored in id before its lookup, so the error path can name it.
            id = R.id.etclibrary_btn_signing_other_bank;
            Button etclibraryBtnSigningOtherBank = rootView.findViewById(id);
            if (etclibraryBtnSigningOtherBank == null) {
                break missingId;
            }

            id = R.id.left_button;
            ImageView leftButton = rootView.findViewById(id);
            if (leftButton == null) {
                break missingId;
            }

            id = R.id.ll_bank_card;
            LinearLayout llBankCard = rootView.findViewById(id);
            if (llBankCard == null) {
                break missingId;
            }

            id = R.id.ll_bank_card_include;
            // Found as a plain View and only then bound, since the include's root may be any view
            // type.
            View llBankCardInclude = rootView.findViewById(id);
            if (llBankCardInclude == null) {
                break missingId;
            }
            // Created only once the include's root is known to be non-null.
            LayoutEtcListCardItemBinding binding_llBankCardInclude = LayoutEtcListCardItemBinding.bind(llBankCardInclude);

            id = R.id.ll_no_bound_bank_card;
            LinearLayout llNoBoundBankCard = rootView.findViewById(id);
            if (llNoBoundBankCard == null) {
                break missingId;
            }

            id = R.id.ll_topbar_root;
            FrameLayout llTopbarRoot = rootView.findViewById(id);
            if (llTopbarRoot == null) {
                break missingId;
            }

            id = R.id.tv_how_unbind;
            TextView tvHowUnbind = rootView.findViewById(id);
            if (tvHowUnbind == null) {
                break missingId;
            }

            id = R.id.tv_payment_title;
            TextView tvPaymentTitle = rootView.findViewById(id);
            if (tvPaymentTitle == null) {
                break missingId;
            }

            id = R.id.view_step_layout;
            View viewStepLayout = rootView.findViewById(id);
            if (viewStepLayout == null) {
                break missingId;
            }
            // Same pattern for the step view include; the binding is created after the null check.
            LayoutEtcStpeViewBinding binding_viewStepLayout = LayoutEtcStpeViewBinding.bind(viewStepLayout);

            // Only reached when every lookup above found its view.
            return new ActivityAppSdkPaymentSelectBankBoundListBinding((LinearLayout) rootView,
                    etclibraryBtnSigningOtherBank, leftButton, llBankCard, binding_llBankCardInclude,
                    llNoBoundBankCard, llTopbarRoot, tvHowUnbind, tvPaymentTitle, binding_viewStepLayout);
        }
        // Converts the failed numeric id into its resource name for the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
