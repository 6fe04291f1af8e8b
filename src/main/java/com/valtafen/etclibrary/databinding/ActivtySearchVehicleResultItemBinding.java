/*
 * Binds a small layout with a LinearLayout root and a single TextView for a vehicle plate. inflate
 * creates the layout and passes it to bind, which finds that one view or throws a
 * NullPointerException carrying its resource name.
 */
package com.valtafen.etclibrary.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.valtafen.etclibrary.R;

public final class ActivtySearchVehicleResultItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView tvSearchResultVehiclePlate;

  private ActivtySearchVehicleResultItemBinding(@NonNull LinearLayout rootView,
      @NonNull TextView tvSearchResultVehiclePlate) {
    this.rootView = rootView;
    this.tvSearchResultVehiclePlate = tvSearchResultVehiclePlate;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivtySearchVehicleResultItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so no container layout params are built for the root.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivtySearchVehicleResultItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false, so root is this layout's own view; addView below runs only when
    // attachToParent is true and then needs a non-null parent.
    View root = inflater.inflate(R.layout.activty_search_vehicle_result_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivtySearchVehicleResultItemBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id kept for the error message.
    int id;
    missingId: {
      // This is the only lookup, so the error can only ever name this id.
      id = R.id.tv_search_result_vehicle_plate;
      TextView tvSearchResultVehiclePlate = rootView.findViewById(id);
      if (tvSearchResultVehiclePlate == null) {
        break missingId;
      }

      // The root must be a LinearLayout for the cast to succeed.
      return new ActivtySearchVehicleResultItemBinding((LinearLayout) rootView,
          tvSearchResultVehiclePlate);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
