/*
 * Binds the views of one layout whose root is a ConstraintLayout, exposing the root both through
 * getRoot and as the linearLayout field. Both inflate overloads end in bind, which finds nine
 * children by id in a fixed order, reuses the root for linearLayout and passes everything to the
 * private constructor. The first missing child makes bind throw an exception naming its id, so
 * callers never receive a binding with null views.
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

public final class ActivityAppSdkEnterpriseEditionRoleBinding implements ViewBinding {
  /**
   * The view handed to bind, cast to ConstraintLayout; getRoot returns it.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button btnNext;

  @NonNull
  public final AppSdkEtcTopBar etclibraryTopbar;

  @NonNull
  public final ImageView imgAgent;

  @NonNull
  public final ImageView imgDriver;

  @NonNull
  public final ImageView imgInstitutionalManager;

  /**
   * Despite its name this is a ConstraintLayout, and it is the same object as rootView because
   * bind assigns the root itself here.
   */
  @NonNull
  public final ConstraintLayout linearLayout;

  @NonNull
  public final TextView textView4;

  @NonNull
  public final TextView tvAgent;

  @NonNull
  public final TextView tvDriver;

  @NonNull
  public final TextView tvInstitutionalManager;

  private ActivityAppSdkEnterpriseEditionRoleBinding(@NonNull ConstraintLayout rootView,
      @NonNull Button btnNext, @NonNull AppSdkEtcTopBar etclibraryTopbar,
      @NonNull ImageView imgAgent, @NonNull ImageView imgDriver,
      @NonNull ImageView imgInstitutionalManager, @NonNull ConstraintLayout linearLayout,
      @NonNull TextView textView4, @NonNull TextView tvAgent, @NonNull TextView tvDriver,
      @NonNull TextView tvInstitutionalManager) {
    this.rootView = rootView;
    this.btnNext = btnNext;
    this.etclibraryTopbar = etclibraryTopbar;
    this.imgAgent = imgAgent;
    this.imgDriver = imgDriver;
    this.imgInstitutionalManager = imgInstitutionalManager;
    this.linearLayout = linearLayout;
    this.textView4 = textView4;
    this.tvAgent = tvAgent;
    this.tvDriver = tvDriver;
    this.tvInstitutionalManager = tvInstitutionalManager;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityAppSdkEnterpriseEditionRoleBinding inflate(
      @NonNull LayoutInflater inflater) {
    // The parent is null, so the root is returned unattached and without layout params generated
    // from a parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityAppSdkEnterpriseEditionRoleBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false, so the parent only supplies layout params and the view
    // returned is the layout's own root.
    View root = inflater.inflate(R.layout.activity_app_sdk_enterprise_edition_role, parent, false);
    if (attachToParent) {
      // A null parent with attachToParent set to true fails here.
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Lookups use findViewById over rootView and its descendants, in the order below; the first one
   * that fails ends the search.
   */
  @NonNull
  public static ActivityAppSdkEnterpriseEditionRoleBinding bind(@NonNull View rootView) {
    // Any missing required view breaks out to the error below with its id.
    int id;
    missingId: {
      // id is reassigned before every lookup; for example, if btn_next is found but
      // etclibrary_topbar is not, the error names etclibrary_topbar.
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

      id = R.id.img_agent;
      ImageView imgAgent = rootView.findViewById(id);
      if (imgAgent == null) {
        break missingId;
      }

      id = R.id.img_driver;
      ImageView imgDriver = rootView.findViewById(id);
      if (imgDriver == null) {
        break missingId;
      }

      id = R.id.img_institutional_manager;
      ImageView imgInstitutionalManager = rootView.findViewById(id);
      if (imgInstitutionalManager == null) {
        break missingId;
      }

      // The root is reused instead of looked up, so this entry adds no id check; the cast runs
      // before the later lookups, so a root of another type throws ClassCastException first.
      ConstraintLayout linearLayout = (ConstraintLayout) rootView;

      id = R.id.textView4;
      TextView textView4 = rootView.findViewById(id);
      if (textView4 == null) {
        break missingId;
      }

      id = R.id.tv_agent;
      TextView tvAgent = rootView.findViewById(id);
      if (tvAgent == null) {
        break missingId;
      }

      id = R.id.tv_driver;
      TextView tvDriver = rootView.findViewById(id);
      if (tvDriver == null) {
        break missingId;
      }

      id = R.id.tv_institutional_manager;
      TextView tvInstitutionalManager = rootView.findViewById(id);
      if (tvInstitutionalManager == null) {
        break missingId;
      }

      // Reached only when all nine lookups succeed; rootView and linearLayout receive the same
      // object.
      return new ActivityAppSdkEnterpriseEditionRoleBinding((ConstraintLayout) rootView, btnNext,
          etclibraryTopbar, imgAgent, imgDriver, imgInstitutionalManager, linearLayout, textView4,
          tvAgent, tvDriver, tvInstitutionalManager);
    }
    // Turns the failed id into its full resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
