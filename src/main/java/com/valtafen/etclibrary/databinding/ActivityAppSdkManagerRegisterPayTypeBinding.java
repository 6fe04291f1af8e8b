/*
 * Holds typed references to the views of the pay type registration layout, so callers need not
 * look each one up. Both inflate methods build the view tree from
 * activity_app_sdk_manager_register_pay_type and hand it to bind. bind finds each required child
 * by id, casts the root, and only then calls the private constructor. A missing child makes bind
 * throw rather than return a partial object, so every public field is set once a binding exists.
 */
package com.valtafen.etclibrary.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.valtafen.etclibrary.R;
import com.valtafen.etclibrary.widgetview.AppSdkEtcTopBar;

public final class ActivityAppSdkManagerRegisterPayTypeBinding implements ViewBinding {
  /**
   * Root of the layout. getRoot returns it, and linearLayout holds the same object.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button btnNext;

  @NonNull
  public final AppSdkEtcTopBar etclibraryTopbar;

  @NonNull
  public final ImageView imgBankPayment;

  @NonNull
  public final ImageView imgEtcPayment;

  @NonNull
  public final ConstraintLayout linearLayout;

  @NonNull
  public final TextView textView4;

  @NonNull
  public final TextView tvBankPayment;

  @NonNull
  public final TextView tvEtcPayment;

  /**
   * Reached only from bind, after every lookup has succeeded, so none of the arguments is null.
   */
  private ActivityAppSdkManagerRegisterPayTypeBinding(@NonNull ConstraintLayout rootView,
      @NonNull Button btnNext, @NonNull AppSdkEtcTopBar etclibraryTopbar,
      @NonNull ImageView imgBankPayment, @NonNull ImageView imgEtcPayment,
      @NonNull ConstraintLayout linearLayout, @NonNull TextView textView4,
      @NonNull TextView tvBankPayment, @NonNull TextView tvEtcPayment) {
    this.rootView = rootView;
    this.btnNext = btnNext;
    this.etclibraryTopbar = etclibraryTopbar;
    this.imgBankPayment = imgBankPayment;
    this.imgEtcPayment = imgEtcPayment;
    this.linearLayout = linearLayout;
    this.textView4 = textView4;
    this.tvBankPayment = tvBankPayment;
    this.tvEtcPayment = tvEtcPayment;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityAppSdkManagerRegisterPayTypeBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The inflater gets the parent so the root takes that parent's layout parameters, but attach is
   * always false here. The view is added by hand below only when attachToParent is true, and then
   * parent must not be null or addView throws a NullPointerException.
   */
  @NonNull
  public static ActivityAppSdkManagerRegisterPayTypeBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_app_sdk_manager_register_pay_type, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityAppSdkManagerRegisterPayTypeBinding bind(@NonNull View rootView) {
    // Each required view is looked up in turn; a missing one breaks out to the error below.
    int id;
    // id keeps the last id tried, so after a break it names the first absent view in lookup order.
    // For example, if btn_next is found but etclibrary_topbar is not, the error names
    // etclibrary_topbar.
    missingId: {
      id = R.id.btn_next;
      Button btnNext = rootView.findViewById(id);
      if (btnNext == null) {
        break missingId;
      }

      id = R.id.etclibrary_topbar;
      AppSdkEtcTopBar etclibraryTopbar = rootView.findViewById(id);
      if (etclibraryTopbar == null) {
        break missingId;
      }

      id = R.id.img_bank_payment;
      ImageView imgBankPayment = rootView.findViewById(id);
      if (imgBankPayment == null) {
        break missingId;
      }

      id = R.id.img_etc_payment;
      ImageView imgEtcPayment = rootView.findViewById(id);
      if (imgEtcPayment == null) {
        break missingId;
      }

      // There is no lookup here: linearLayout is the root itself. A root that is not a
      // ConstraintLayout fails with a ClassCastException at this cast.
      ConstraintLayout linearLayout = (ConstraintLayout) rootView;

      id = R.id.textView4;
      TextView textView4 = rootView.findViewById(id);
      if (textView4 == null) {
        break missingId;
      }

      id = R.id.tv_bank_payment;
      TextView tvBankPayment = rootView.findViewById(id);
      if (tvBankPayment == null) {
        break missingId;
      }

      id = R.id.tv_etc_payment;
      TextView tvEtcPayment = rootView.findViewById(id);
      if (tvEtcPayment == null) {
        break missingId;
      }

      return new ActivityAppSdkManagerRegisterPayTypeBinding((ConstraintLayout) rootView, btnNext,
          etclibraryTopbar, imgBankPayment, imgEtcPayment, linearLayout, textView4, tvBankPayment,
          tvEtcPayment);
    }
    // Reached only through a break. The numeric id is turned into its resource name for the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
