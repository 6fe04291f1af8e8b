/*
 * Binds the agent search card layout to typed fields. inflate turns the layout resource into a
 * view tree and hands its root to bind, which looks up nine child views by id and passes them,
 * with the root, to the private constructor. Callers either inflate, which ends in bind, or call
 * bind directly on a tree that already holds this layout. bind either returns a binding with every
 * field set or throws; it never returns a partial one.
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
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.valtafen.etclibrary.R;

public final class ActivityAppSdkAgentSearchCardBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final EditText etInputVehicleNumber;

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

  @NonNull
  public final RecyclerView rvVehilceListResult;

  @NonNull
  public final TextView tvSearchNoResult;

  @NonNull
  public final TextView tvSearchVehiclePlate;

  /**
   * Only bind calls this, after every lookup succeeded, so each final field is set once and is
   * non-null.
   */
  private ActivityAppSdkAgentSearchCardBinding(@NonNull ConstraintLayout rootView,
      @NonNull EditText etInputVehicleNumber, @NonNull ImageView imgClearInputContent,
      @NonNull ImageView imgHeaderBackIcon, @NonNull ImageView imgSearchNoResult,
      @NonNull LinearLayout llHomeSearch, @NonNull LinearLayout llSearch,
      @NonNull RecyclerView rvVehilceListResult, @NonNull TextView tvSearchNoResult,
      @NonNull TextView tvSearchVehiclePlate) {
    this.rootView = rootView;
    this.etInputVehicleNumber = etInputVehicleNumber;
    this.imgClearInputContent = imgClearInputContent;
    this.imgHeaderBackIcon = imgHeaderBackIcon;
    this.imgSearchNoResult = imgSearchNoResult;
    this.llHomeSearch = llHomeSearch;
    this.llSearch = llSearch;
    this.rvVehilceListResult = rvVehilceListResult;
    this.tvSearchNoResult = tvSearchNoResult;
    this.tvSearchVehiclePlate = tvSearchVehiclePlate;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityAppSdkAgentSearchCardBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root takes no layout params from a container and stays
    // detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityAppSdkAgentSearchCardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the inflater can build layout params for the root, and
    // attachment is done by hand below. With attachToParent true, the parent must be non-null or
    // addView throws.
    View root = inflater.inflate(R.layout.activity_app_sdk_agent_search_card, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityAppSdkAgentSearchCardBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block so its id can be reported.
    int id;
    // Views are looked up in a fixed order, and id is overwritten before each lookup. If several
    // are missing, the first in this order is the one reported.
    missingId: {
      id = R.id.et_input_vehicle_number;
      EditText etInputVehicleNumber = rootView.findViewById(id);
      if (etInputVehicleNumber == null) {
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

      id = R.id.rv_vehilce_list_result;
      RecyclerView rvVehilceListResult = rootView.findViewById(id);
      if (rvVehilceListResult == null) {
        break missingId;
      }

      id = R.id.tv_search_no_result;
      TextView tvSearchNoResult = rootView.findViewById(id);
      if (tvSearchNoResult == null) {
        break missingId;
      }

      id = R.id.tv_search_vehicle_plate;
      TextView tvSearchVehiclePlate = rootView.findViewById(id);
      if (tvSearchVehiclePlate == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the root of the given tree is not a
      // ConstraintLayout.
      return new ActivityAppSdkAgentSearchCardBinding((ConstraintLayout) rootView, etInputVehicleNumber,
          imgClearInputContent, imgHeaderBackIcon, imgSearchNoResult, llHomeSearch, llSearch,
          rvVehilceListResult, tvSearchNoResult, tvSearchVehiclePlate);
    }
    // getResourceName turns the numeric id into its package:type/name form so the message names
    // the view, e.g. one ending in id/ll_search when that lookup broke out.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
