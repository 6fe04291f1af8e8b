/*
 * Binds the company vehicle list screen layout, with its top bar, vehicle list and an included
 * empty-state layout, to typed fields. inflate builds the tree and calls bind, which looks up five
 * children by id. The included layout is found as a plain View and wrapped in its own
 * IncludeItemEmptyBinding, so callers reach its inner views through that nested binding.
 */
package com.valtafen.etclibrary.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.valtafen.etclibrary.R;
import com.valtafen.etclibrary.widgetview.AppSdkEtcTopBar;
import com.valtafen.etclibrary.widgetview.AppSdkExpandableListView;

public final class ActivityAppSdkCompanyVihicalListBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout clVehicleView;

  @NonNull
  public final AppSdkEtcTopBar etcTopBar;

  /**
   * Holds the nested binding of the included layout, not the included view itself.
   */
  @NonNull
  public final IncludeItemEmptyBinding includeNoData;

  @NonNull
  public final LinearLayout llVehicleListSearch;

  @NonNull
  public final AppSdkExpandableListView rvVehicleList;

  private ActivityAppSdkCompanyVihicalListBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout clVehicleView, @NonNull AppSdkEtcTopBar etcTopBar,
      @NonNull IncludeItemEmptyBinding includeNoData, @NonNull LinearLayout llVehicleListSearch,
      @NonNull AppSdkExpandableListView rvVehicleList) {
    this.rootView = rootView;
    this.clVehicleView = clVehicleView;
    this.etcTopBar = etcTopBar;
    this.includeNoData = includeNoData;
    this.llVehicleListSearch = llVehicleListSearch;
    this.rvVehicleList = rvVehicleList;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityAppSdkCompanyVihicalListBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityAppSdkCompanyVihicalListBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params here and the root is added by hand below, so
    // attachToParent true with a null parent makes addView throw.
    View root = inflater.inflate(R.layout.activity_app_sdk_company_vihical_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityAppSdkCompanyVihicalListBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block so its id can be reported.
    int id;
    // Lookups run in a fixed order and id is set before each one, so a break reports the first
    // missing view in that order.
    missingId: {
      id = R.id.cl_vehicle_view;
      ConstraintLayout clVehicleView = rootView.findViewById(id);
      if (clVehicleView == null) {
        break missingId;
      }

      id = R.id.etc_top_bar;
      AppSdkEtcTopBar etcTopBar = rootView.findViewById(id);
      if (etcTopBar == null) {
        break missingId;
      }

      id = R.id.include_no_data;
      // Fetched as a plain View and checked here only for presence; typed access to its contents
      // comes from the nested binding.
      View includeNoData = rootView.findViewById(id);
      if (includeNoData == null) {
        break missingId;
      }
      // Runs before the last two lookups, so anything this call throws surfaces ahead of a missing
      // ll_vehicle_list_search or rv_vehicle_list.
      IncludeItemEmptyBinding binding_includeNoData = IncludeItemEmptyBinding.bind(includeNoData);

      id = R.id.ll_vehicle_list_search;
      LinearLayout llVehicleListSearch = rootView.findViewById(id);
      if (llVehicleListSearch == null) {
        break missingId;
      }

      id = R.id.rv_vehicle_list;
      AppSdkExpandableListView rvVehicleList = rootView.findViewById(id);
      if (rvVehicleList == null) {
        break missingId;
      }

      return new ActivityAppSdkCompanyVihicalListBinding((ConstraintLayout) rootView, clVehicleView,
          etcTopBar, binding_includeNoData, llVehicleListSearch, rvVehicleList);
    }
    // Converts the stored id to its resource name for the message, e.g. one ending in
    // id/include_no_data when the include itself is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
