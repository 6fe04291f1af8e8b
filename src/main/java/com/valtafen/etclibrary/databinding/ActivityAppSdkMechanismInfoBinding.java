/*
 * Binds the mechanism info layout: a register button, two text views, a top bar and a RecyclerView
 * under a LinearLayout root. inflate builds that root from activity_app_sdk_mechanism_info. bind
 * resolves the five children by id in a fixed order and returns a binding only if all are present;
 * otherwise it throws a NullPointerException with the resource name of the first absent id.
 */
package com.valtafen.etclibrary.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.valtafen.etclibrary.R;
import com.valtafen.etclibrary.widgetview.AppSdkEtcTopBar;

public final class ActivityAppSdkMechanismInfoBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button btnRegisterBranchMechanise;

  /**
   * Typed as TextView, so an EditText with this id also passes the lookup, since EditText extends
   * TextView.
   */
  @NonNull
  public final TextView etCompanyName;

  @NonNull
  public final TextView etIdNumber;

  @NonNull
  public final AppSdkEtcTopBar etclibraryTopbar;

  @NonNull
  public final RecyclerView rvMechanismInfo;

  private ActivityAppSdkMechanismInfoBinding(@NonNull LinearLayout rootView,
      @NonNull Button btnRegisterBranchMechanise, @NonNull TextView etCompanyName,
      @NonNull TextView etIdNumber, @NonNull AppSdkEtcTopBar etclibraryTopbar,
      @NonNull RecyclerView rvMechanismInfo) {
    this.rootView = rootView;
    this.btnRegisterBranchMechanise = btnRegisterBranchMechanise;
    this.etCompanyName = etCompanyName;
    this.etIdNumber = etIdNumber;
    this.etclibraryTopbar = etclibraryTopbar;
    this.rvMechanismInfo = rvMechanismInfo;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityAppSdkMechanismInfoBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root is detached and has no layout parameters derived from a parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityAppSdkMechanismInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is always false in this call, and addView below is the only attach step. It requires
    // a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.activity_app_sdk_mechanism_info, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityAppSdkMechanismInfoBinding bind(@NonNull View rootView) {
    // Each required view is looked up in turn; a missing one breaks out to the error below.
    int id;
    // The order is button, company name, id number, top bar, then list. The first null view ends
    // the lookups, and its id is the one reported.
    missingId: {
      id = R.id.btn_register_branch_mechanise;
      Button btnRegisterBranchMechanise = rootView.findViewById(id);
      if (btnRegisterBranchMechanise == null) {
        break missingId;
      }

      id = R.id.et_company_name;
      TextView etCompanyName = rootView.findViewById(id);
      if (etCompanyName == null) {
        break missingId;
      }

      id = R.id.et_id_number;
      TextView etIdNumber = rootView.findViewById(id);
      if (etIdNumber == null) {
        break missingId;
      }

      id = R.id.etclibrary_topbar;
      AppSdkEtcTopBar etclibraryTopbar = rootView.findViewById(id);
      if (etclibraryTopbar == null) {
        break missingId;
      }

      id = R.id.rv_mechanism_info;
      RecyclerView rvMechanismInfo = rootView.findViewById(id);
      if (rvMechanismInfo == null) {
        break missingId;
      }

      // All five views were found. The root cast still requires a LinearLayout.
      return new ActivityAppSdkMechanismInfoBinding((LinearLayout) rootView,
          btnRegisterBranchMechanise, etCompanyName, etIdNumber, etclibraryTopbar, rvMechanismInfo);
    }
    // id came from R and was assigned before the break, so it always names the view that was not
    // found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
