/*
 * Binds the options picker layout: a LinearLayout root, a nested optionspicker LinearLayout and
 * three AppSdkEtcWheelView wheels, options1 to options3. bind resolves every view before
 * construction, so callers get either all four references or an exception.
 */
package com.valtafen.etclibrary.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.valtafen.etclibrary.R;
import com.valtafen.etclibrary.widgetview.AppSdkEtcWheelView;

public final class LayoutEtcPickerviewOptionsBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * The three wheels are separate views. bind sets no data on them and does not link their values.
   */
  @NonNull
  public final AppSdkEtcWheelView options1;

  @NonNull
  public final AppSdkEtcWheelView options2;

  @NonNull
  public final AppSdkEtcWheelView options3;

  /**
   * A LinearLayout found by id under the root. It is a separate view from rootView unless the root
   * itself carries this id.
   */
  @NonNull
  public final LinearLayout optionspicker;

  private LayoutEtcPickerviewOptionsBinding(@NonNull LinearLayout rootView,
      @NonNull AppSdkEtcWheelView options1, @NonNull AppSdkEtcWheelView options2,
      @NonNull AppSdkEtcWheelView options3, @NonNull LinearLayout optionspicker) {
    this.rootView = rootView;
    this.options1 = options1;
    this.options2 = options2;
    this.options3 = options3;
    this.optionspicker = optionspicker;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutEtcPickerviewOptionsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutEtcPickerviewOptionsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.layout_etc_pickerview_options, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutEtcPickerviewOptionsBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Wheels are checked before optionspicker, so a layout missing both options2 and
      // optionspicker reports options2.
      id = R.id.options1;
      // findViewById returns the view cast to the declared type. A view with this id that is not
      // an AppSdkEtcWheelView throws ClassCastException here, not the NullPointerException below.
      AppSdkEtcWheelView options1 = rootView.findViewById(id);
      if (options1 == null) {
        break missingId;
      }

      id = R.id.options2;
      AppSdkEtcWheelView options2 = rootView.findViewById(id);
      if (options2 == null) {
        break missingId;
      }

      id = R.id.options3;
      AppSdkEtcWheelView options3 = rootView.findViewById(id);
      if (options3 == null) {
        break missingId;
      }

      id = R.id.optionspicker;
      LinearLayout optionspicker = rootView.findViewById(id);
      if (optionspicker == null) {
        break missingId;
      }

      return new LayoutEtcPickerviewOptionsBinding((LinearLayout) rootView, options1, options2,
          options3, optionspicker);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
