/*
 * Binds the branch enterprise search layout to typed fields. inflate builds the view tree from its
 * resource and passes the root to bind, which fetches nine children by id and hands them, with the
 * root, to the private constructor. Its views match the agent search card binding, except that the
 * input and label concern branch enterprises and the results view is an AppSdkExpandableListView
 * instead of a RecyclerView. bind either returns a binding whose every field is non-null or
 * throws.
 */
package com.valtafen.etclibrary.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.valtafen.etclibrary.R;
import com.valtafen.etclibrary.widgetview.AppSdkExpandableListView;

public final class ActivityAppSdkCompanyVehicleSearchBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final EditText etInputBranchEnterprise;

  @NonNull
  public final ImageView imgClearInputContent;

  @NonNull
  public final ImageView imgHeaderBackIcon;

  @NonNull
  public final ImageView imgSearchNoResult;

  @NonNull
  public final LinearLayout llHomeSearch;

  @NonNull
  public final LinearLayout llSearch;

  /**
   * Typed as AppSdkExpandableListView, so callers can use it without a cast.
   */
  @NonNull
  public final AppSdkExpandableListView rvVehicleList;

  @NonNull
  public final TextView tvSearchBranchEnterprise;

  @NonNull
  public final TextView tvSearchNoResult;

  /**
   * Called only from bind once every lookup has succeeded; each final field is set exactly once
   * here.
   */
  private ActivityAppSdkCompanyVehicleSearchBinding(@NonNull ConstraintLayout rootView,
      @NonNull EditText etInputBranchEnterprise, @NonNull ImageView imgClearInputContent,
      @NonNull ImageView imgHeaderBackIcon, @NonNull ImageView imgSearchNoResult,
      @NonNull LinearLayout llHomeSearch, @NonNull LinearLayout llSearch,
      @NonNull AppSdkExpandableListView rvVehicleList,
      @NonNull TextView tvSearchBranchEnterprise, @NonNull TextView tvSearchNoResult) {
    this.rootView = rootView;
    this.etInputBranchEnterprise = etInputBranchEnterprise;
    this.imgClearInputContent = imgClearInputContent;
    this.imgHeaderBackIcon = imgHeaderBackIcon;
    this.imgSearchNoResult = imgSearchNoResult;
    this.llHomeSearch = llHomeSearch;
    this.llSearch = llSearch;
    this.rvVehicleList = rvVehicleList;
    this.tvSearchBranchEnterprise = tvSearchBranchEnterprise;
    this.tvSearchNoResult = tvSearchNoResult;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityAppSdkCompanyVehicleSearchBinding inflate(
      @NonNull LayoutInflater inflater) {
    // Inflates without a parent: the root gets no container layout params and stays detached until
    // the caller adds it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityAppSdkCompanyVehicleSearchBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attach set to false lets the inflater size the root for that container
    // while leaving the add to the next step. With attachToParent true, a null parent makes
    // addView throw.
    View root = inflater.inflate(R.layout.activity_app_sdk_company_vehicle_search, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityAppSdkCompanyVehicleSearchBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block so its id can be reported.
    int id;
    // Each id is stored before its lookup, so on a break id still holds the one that came back
    // null. Lookups run in a fixed order, so only the first missing view is reported.
    missingId: {
      id = R.id.et_input_branch_enterprise;
      EditText etInputBranchEnterprise = rootView.findViewById(id);
      if (etInputBranchEnterprise == null) {
        break missingId;
      }

      id = R.id.img_clear_input_content;
      ImageView imgClearInputContent = rootView.findViewById(id);
      if (imgClearInputContent == null) {
        break missingId;
      }

      id = R.id.img_header_back_icon;
      ImageView imgHeaderBackIcon = rootView.findViewById(id);
      if (imgHeaderBackIcon == null) {
        break missingId;
      }

      id = R.id.img_search_no_result;
      ImageView imgSearchNoResult = rootView.findViewById(id);
      if (imgSearchNoResult == null) {
        break missingId;
      }

      id = R.id.ll_home_search;
      LinearLayout llHomeSearch = rootView.findViewById(id);
      if (llHomeSearch == null) {
        break missingId;
      }

      id = R.id.ll_search;
      LinearLayout llSearch = rootView.findViewById(id);
      if (llSearch == null) {
        break missingId;
      }

      id = R.id.rv_vehicle_list;
      // The assignment casts whatever view carries this id, so a view of another type here fails
      // with ClassCastException rather than yielding null.
      AppSdkExpandableListView rvVehicleList = rootView.findViewById(id);
      if (rvVehicleList == null) {
        break missingId;
      }

      id = R.id.tv_search_branch_enterprise;
      TextView tvSearchBranchEnterprise = rootView.findViewById(id);
      if (tvSearchBranchEnterprise == null) {
        break missingId;
      }

      id = R.id.tv_search_no_result;
      TextView tvSearchNoResult = rootView.findViewById(id);
      if (tvSearchNoResult == null) {
        break missingId;
      }

      // Throws ClassCastException if bind is given a tree whose root is not a ConstraintLayout.
      return new ActivityAppSdkCompanyVehicleSearchBinding((ConstraintLayout) rootView,
          etInputBranchEnterprise, imgClearInputContent, imgHeaderBackIcon, imgSearchNoResult,
          llHomeSearch, llSearch, rvVehicleList, tvSearchBranchEnterprise, tvSearchNoResult);
    }
    // Turns the numeric id into its full resource name, e.g. one ending in id/rv_vehicle_list if
    // the list view was missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
