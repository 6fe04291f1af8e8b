/*
 * Binds the time picker layout: a LinearLayout root, a nested timepicker LinearLayout and six
 * AppSdkEtcWheelView wheels for year, month, day, hour, min and second. bind resolves all seven
 * views before creating the binding, so every public field is non-null on a returned object.
 * Fields and checks follow alphabetical id order, not year-to-second order.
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

public final class LayoutEtcPickerviewTimeBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AppSdkEtcWheelView day;

  @NonNull
  public final AppSdkEtcWheelView hour;

  @NonNull
  public final AppSdkEtcWheelView min;

  @NonNull
  public final AppSdkEtcWheelView month;

  @NonNull
  public final AppSdkEtcWheelView second;

  @NonNull
  public final LinearLayout timepicker;

  @NonNull
  public final AppSdkEtcWheelView year;

  /**
   * Parameters are in alphabetical order, with day first and year last. Swapping two wheel
   * arguments would still compile, because they share one type.
   */
  private LayoutEtcPickerviewTimeBinding(@NonNull LinearLayout rootView,
      @NonNull AppSdkEtcWheelView day, @NonNull AppSdkEtcWheelView hour,
      @NonNull AppSdkEtcWheelView min, @NonNull AppSdkEtcWheelView month,
      @NonNull AppSdkEtcWheelView second, @NonNull LinearLayout timepicker,
      @NonNull AppSdkEtcWheelView year) {
    this.rootView = rootView;
    this.day = day;
    this.hour = hour;
    this.min = min;
    this.month = month;
    this.second = second;
    this.timepicker = timepicker;
    this.year = year;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutEtcPickerviewTimeBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so the root gets no parent layout params and is left unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutEtcPickerviewTimeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.layout_etc_pickerview_time, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutEtcPickerviewTimeBinding bind(@NonNull View rootView) {
    int id;
    // Seven checks run from day to year. The first null ends the block with id still set to that
    // view; a layout lacking both month and year, for example, reports only month.
    missingId: {
      id = R.id.day;
      AppSdkEtcWheelView day = rootView.findViewById(id);
      if (day == null) {
        break missingId;
      }

      id = R.id.hour;
      AppSdkEtcWheelView hour = rootView.findViewById(id);
      if (hour == null) {
        break missingId;
      }

      id = R.id.min;
      AppSdkEtcWheelView min = rootView.findViewById(id);
      if (min == null) {
        break missingId;
      }

      id = R.id.month;
      AppSdkEtcWheelView month = rootView.findViewById(id);
      if (month == null) {
        break missingId;
      }

      id = R.id.second;
      AppSdkEtcWheelView second = rootView.findViewById(id);
      if (second == null) {
        break missingId;
      }

      // timepicker is the only lookup that is not a wheel. Because findViewById includes the view
      // it is called on, it returns the root itself if the root carries this id.
      id = R.id.timepicker;
      LinearLayout timepicker = rootView.findViewById(id);
      if (timepicker == null) {
        break missingId;
      }

      id = R.id.year;
      AppSdkEtcWheelView year = rootView.findViewById(id);
      if (year == null) {
        break missingId;
      }

      return new LayoutEtcPickerviewTimeBinding((LinearLayout) rootView, day, hour, min, month,
          second, timepicker, year);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
