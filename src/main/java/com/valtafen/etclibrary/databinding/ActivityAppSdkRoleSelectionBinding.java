/*
 * Gives typed access to the views of the role selection layout, whose root is a ConstraintLayout.
 * Both inflate overloads load R.layout.activity_app_sdk_role_selection and pass the root to bind.
 * bind checks seven IDs in order and throws a NullPointerException naming the first one absent.
 * The field linearLayout is not looked up by ID: bind sets it to the root view itself, so it and
 * getRoot return the same object.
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

public final class ActivityAppSdkRoleSelectionBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button btnNext;

  @NonNull
  public final AppSdkEtcTopBar etclibraryTopbar;

  @NonNull
  public final ImageView imgRoleEnterpriseEdition;

  @NonNull
  public final ImageView imgRolePersonalEdition;

  /**
   * Refers to the root view itself, not to a child, and is typed as ConstraintLayout.
   */
  @NonNull
  public final ConstraintLayout linearLayout;

  /**
   * This field and rgRolePersonalEdition are both typed as TextView, so only TextView members are
   * reachable on them without a cast.
   */
  @NonNull
  public final TextView rgRoleEnterpriseEdition;

  @NonNull
  public final TextView rgRolePersonalEdition;

  @NonNull
  public final TextView textView4;

  private ActivityAppSdkRoleSelectionBinding(@NonNull ConstraintLayout rootView,
      @NonNull Button btnNext, @NonNull AppSdkEtcTopBar etclibraryTopbar,
      @NonNull ImageView imgRoleEnterpriseEdition, @NonNull ImageView imgRolePersonalEdition,
      @NonNull ConstraintLayout linearLayout, @NonNull TextView rgRoleEnterpriseEdition,
      @NonNull TextView rgRolePersonalEdition, @NonNull TextView textView4) {
    this.rootView = rootView;
    this.btnNext = btnNext;
    this.etclibraryTopbar = etclibraryTopbar;
    this.imgRoleEnterpriseEdition = imgRoleEnterpriseEdition;
    this.imgRolePersonalEdition = imgRolePersonalEdition;
    this.linearLayout = linearLayout;
    this.rgRoleEnterpriseEdition = rgRoleEnterpriseEdition;
    this.rgRolePersonalEdition = rgRolePersonalEdition;
    this.textView4 = textView4;
  }

  @NonNull
  @Override
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityAppSdkRoleSelectionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityAppSdkRoleSelectionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only shapes the root's layout parameters; attaching is done by hand below, so the
    // inflater returns the root itself.
    View root = inflater.inflate(R.layout.activity_app_sdk_role_selection, parent, false);
    // attachToParent true requires a non-null parent, or addView throws NullPointerException; the
    // root is attached before bind runs.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityAppSdkRoleSelectionBinding bind(@NonNull View rootView) {
    // Each required view is looked up in turn; the first missing one is reported by its ID.
    int id;
    // A break leaves id holding the ID just tried, and the code after the block reports it.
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

      id = R.id.img_role_enterprise_edition;
      ImageView imgRoleEnterpriseEdition = rootView.findViewById(id);
      if (imgRoleEnterpriseEdition == null) {
        break missingId;
      }

      id = R.id.img_role_personal_edition;
      ImageView imgRolePersonalEdition = rootView.findViewById(id);
      if (imgRolePersonalEdition == null) {
        break missingId;
      }

      // Casting here, between the lookups, means a root that is not a ConstraintLayout throws
      // ClassCastException before the remaining IDs are checked, so a missing rg_role view or
      // textView4 is not reported in that case.
      ConstraintLayout linearLayout = (ConstraintLayout) rootView;

      id = R.id.rg_role_enterprise_edition;
      TextView rgRoleEnterpriseEdition = rootView.findViewById(id);
      if (rgRoleEnterpriseEdition == null) {
        break missingId;
      }

      id = R.id.rg_role_personal_edition;
      TextView rgRolePersonalEdition = rootView.findViewById(id);
      if (rgRolePersonalEdition == null) {
        break missingId;
      }

      id = R.id.textView4;
      TextView textView4 = rootView.findViewById(id);
      if (textView4 == null) {
        break missingId;
      }

      // The root is cast again for the rootView argument, so rootView and linearLayout hold the
      // same reference.
      return new ActivityAppSdkRoleSelectionBinding((ConstraintLayout) rootView, btnNext,
          etclibraryTopbar, imgRoleEnterpriseEdition, imgRolePersonalEdition, linearLayout,
          rgRoleEnterpriseEdition, rgRolePersonalEdition, textView4);
    }
    // Reached only through a break; the integer ID is turned into its package:type/entry resource
    // name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
