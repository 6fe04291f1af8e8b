/*
 * Binds one row of the mechanism info layout: a LinearLayout root with three text views,
 * tvDepartmentName, tvEmployeeName and tvEmployeePhoneNumber. The three-argument inflate applies a
 * parent's layout parameters without attaching when attachToParent is false. bind then finds the
 * three views by id and throws, naming the first absent one.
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

/**
 * Instances exist only through bind, which fills all three text fields.
 */
public final class ActivityAppSdkMechanismInfoItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView tvDepartmentName;

  @NonNull
  public final TextView tvEmployeeName;

  @NonNull
  public final TextView tvEmployeePhoneNumber;

  private ActivityAppSdkMechanismInfoItemBinding(@NonNull LinearLayout rootView,
      @NonNull TextView tvDepartmentName, @NonNull TextView tvEmployeeName,
      @NonNull TextView tvEmployeePhoneNumber) {
    this.rootView = rootView;
    this.tvDepartmentName = tvDepartmentName;
    this.tvEmployeeName = tvEmployeeName;
    this.tvEmployeePhoneNumber = tvEmployeePhoneNumber;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityAppSdkMechanismInfoItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * With attachToParent false the root stays detached, leaving the caller to add it. With true,
   * parent must be non-null or addView throws.
   */
  @NonNull
  public static ActivityAppSdkMechanismInfoItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_app_sdk_mechanism_info_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityAppSdkMechanismInfoItemBinding bind(@NonNull View rootView) {
    // Each required view is looked up in turn; a missing one breaks out to the error below.
    int id;
    // If only tv_employee_phone_number is absent, the first two lookups succeed and the message
    // names that id.
    missingId: {
      id = R.id.tv_department_name;
      TextView tvDepartmentName = rootView.findViewById(id);
      if (tvDepartmentName == null) {
        break missingId;
      }

      id = R.id.tv_employee_name;
      TextView tvEmployeeName = rootView.findViewById(id);
      if (tvEmployeeName == null) {
        break missingId;
      }

      id = R.id.tv_employee_phone_number;
      TextView tvEmployeePhoneNumber = rootView.findViewById(id);
      if (tvEmployeePhoneNumber == null) {
        break missingId;
      }

      // The root must be a LinearLayout, or the cast throws a ClassCastException.
      return new ActivityAppSdkMechanismInfoItemBinding((LinearLayout) rootView, tvDepartmentName,
          tvEmployeeName, tvEmployeePhoneNumber);
    }
    // Reached only through a break, never by falling out of the block, because the block returns
    // once all three views are found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
