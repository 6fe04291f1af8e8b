/*
 * Binds the extra vehicle-information layout, which pairs the issue-date and register-date views
 * with separate error-text views and adds three editable fields. inflate builds the layout and
 * passes its root to bind. bind looks up each required ID, casts the root to LinearLayout and only
 * then calls the private constructor, so every field is non-null. A view missing from the layout
 * stops bind at that ID with a NullPointerException naming it.
 */
package com.valtafen.etclibrary.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.valtafen.etclibrary.R;

public final class ActivityAppSdkVehicleInformationMoreBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final EditText etCurbQuality;

  /**
   * The date views here are TextView, each followed by a TextView for its error text. This class
   * only holds them; nothing in it shows, hides or fills the error views.
   */
  @NonNull
  public final TextView etIssueDate;

  @NonNull
  public final TextView etIssueDateErrorText;

  @NonNull
  public final EditText etNuclearLoad;

  @NonNull
  public final EditText etOutsideDimensions;

  @NonNull
  public final TextView etRegisterDate;

  @NonNull
  public final TextView etRegisterDateErrorText;

  private ActivityAppSdkVehicleInformationMoreBinding(@NonNull LinearLayout rootView,
      @NonNull EditText etCurbQuality, @NonNull TextView etIssueDate,
      @NonNull TextView etIssueDateErrorText, @NonNull EditText etNuclearLoad,
      @NonNull EditText etOutsideDimensions, @NonNull TextView etRegisterDate,
      @NonNull TextView etRegisterDateErrorText) {
    this.rootView = rootView;
    this.etCurbQuality = etCurbQuality;
    this.etIssueDate = etIssueDate;
    this.etIssueDateErrorText = etIssueDateErrorText;
    this.etNuclearLoad = etNuclearLoad;
    this.etOutsideDimensions = etOutsideDimensions;
    this.etRegisterDate = etRegisterDate;
    this.etRegisterDateErrorText = etRegisterDateErrorText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityAppSdkVehicleInformationMoreBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The root is added to parent only when attachToParent is true, so parent must then be non-null.
   * Otherwise parent only supplies layout params during inflation.
   */
  @NonNull
  public static ActivityAppSdkVehicleInformationMoreBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_app_sdk_vehicle_information_more, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityAppSdkVehicleInformationMoreBinding bind(@NonNull View rootView) {
    // Looks up each required view in turn; the first missing one is reported by its ID.
    int id;
    // Each failed check breaks out with id still set to the ID just searched. For example, a
    // missing et_issue_date_error_text leaves id at that value after the first two lookups
    // succeed.
    missingId: {
      id = R.id.et_curb_quality;
      EditText etCurbQuality = rootView.findViewById(id);
      if (etCurbQuality == null) {
        break missingId;
      }

      id = R.id.et_issue_date;
      TextView etIssueDate = rootView.findViewById(id);
      if (etIssueDate == null) {
        break missingId;
      }

      id = R.id.et_issue_date_error_text;
      TextView etIssueDateErrorText = rootView.findViewById(id);
      if (etIssueDateErrorText == null) {
        break missingId;
      }

      id = R.id.et_nuclear_load;
      EditText etNuclearLoad = rootView.findViewById(id);
      if (etNuclearLoad == null) {
        break missingId;
      }

      id = R.id.et_outside_dimensions;
      EditText etOutsideDimensions = rootView.findViewById(id);
      if (etOutsideDimensions == null) {
        break missingId;
      }

      id = R.id.et_register_date;
      TextView etRegisterDate = rootView.findViewById(id);
      if (etRegisterDate == null) {
        break missingId;
      }

      id = R.id.et_register_date_error_text;
      TextView etRegisterDateErrorText = rootView.findViewById(id);
      if (etRegisterDateErrorText == null) {
        break missingId;
      }

      // The root cast runs after all lookups, so a root that is not a LinearLayout throws
      // ClassCastException here rather than the missing-view exception.
      return new ActivityAppSdkVehicleInformationMoreBinding((LinearLayout) rootView, etCurbQuality,
          etIssueDate, etIssueDateErrorText, etNuclearLoad, etOutsideDimensions, etRegisterDate,
          etRegisterDateErrorText);
    }
    // Converts the numeric ID that failed into its resource name, so the message identifies the
    // view by name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
