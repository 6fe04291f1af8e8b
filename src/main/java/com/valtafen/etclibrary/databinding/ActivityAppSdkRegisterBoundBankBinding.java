/*
 * Binds the views of layout activity_app_sdk_register_bound_bank to typed final fields, so callers
 * reach them without doing their own lookups. Both inflate overloads inflate the layout and pass
 * its root to bind. bind finds each required view by id, wraps the two included sub-layouts in
 * their own binding classes, and builds the instance through the private constructor. If any view
 * is missing, construction stops with a NullPointerException that names its id, so a caller gets
 * either a fully filled binding or none.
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

public final class ActivityAppSdkRegisterBoundBankBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button etclibraryBtnSigningOtherBank;

  @NonNull
  public final ImageView leftButton;

  @NonNull
  public final LinearLayout llBankCard;

  /**
   * Holds a nested binding, not a view: bind finds the view with id ll_bank_card_include and wraps
   * it with LayoutEtcListCardItemBinding.bind.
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
  public final TextView tvRegisterTitle;

  @NonNull
  public final LayoutEtcStpeViewBinding viewStepLayout;

  private ActivityAppSdkRegisterBoundBankBinding(@NonNull LinearLayout rootView,
      @NonNull Button etclibraryBtnSigningOtherBank, @NonNull ImageView leftButton,
      @NonNull LinearLayout llBankCard, @NonNull LayoutEtcListCardItemBinding llBankCardInclude,
      @NonNull LinearLayout llNoBoundBankCard, @NonNull FrameLayout llTopbarRoot,
      @NonNull TextView tvHowUnbind, @NonNull TextView tvRegisterTitle,
      @NonNull LayoutEtcStpeViewBinding viewStepLayout) {
    this.rootView = rootView;
    this.etclibraryBtnSigningOtherBank = etclibraryBtnSigningOtherBank;
    this.leftButton = leftButton;
    this.llBankCard = llBankCard;
    this.llBankCardInclude = llBankCardInclude;
    this.llNoBoundBankCard = llNoBoundBankCard;
    this.llTopbarRoot = llTopbarRoot;
    this.tvHowUnbind = tvHowUnbind;
    this.tvRegisterTitle = tvRegisterTitle;
    this.viewStepLayout = viewStepLayout;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityAppSdkRegisterBoundBankBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes no parent, so the root gets no layout params from a container and is attached
    // nowhere; the caller must add getRoot() to a view tree.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityAppSdkRegisterBoundBankBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates against parent without attaching, so a non-null parent only supplies layout params
    // for the root; the attach below needs parent to be non-null whenever attachToParent is true.
    View root = inflater.inflate(R.layout.activity_app_sdk_register_bound_bank, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityAppSdkRegisterBoundBankBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    // A break skips the return and falls to the error path with id still holding the failed
    // lookup. Views are checked in this order, so only the first missing one is reported: if
    // left_button is absent, id stays at that id and no later lookups run.
    missingId: {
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
      View llBankCardInclude = rootView.findViewById(id);
      if (llBankCardInclude == null) {
        break missingId;
      }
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

      id = R.id.tv_register_title;
      TextView tvRegisterTitle = rootView.findViewById(id);
      if (tvRegisterTitle == null) {
        break missingId;
      }

      id = R.id.view_step_layout;
      View viewStepLayout = rootView.findViewById(id);
      if (viewStepLayout == null) {
        break missingId;
      }
      LayoutEtcStpeViewBinding binding_viewStepLayout = LayoutEtcStpeViewBinding.bind(viewStepLayout);

      // The cast requires the root to be a LinearLayout; any other root type throws
      // ClassCastException here even when every child was found.
      return new ActivityAppSdkRegisterBoundBankBinding((LinearLayout) rootView,
          etclibraryBtnSigningOtherBank, leftButton, llBankCard, binding_llBankCardInclude,
          llNoBoundBankCard, llTopbarRoot, tvHowUnbind, tvRegisterTitle, binding_viewStepLayout);
    }
    // Reached only through a break; getResourceName turns the numeric id into its full resource
    // name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
