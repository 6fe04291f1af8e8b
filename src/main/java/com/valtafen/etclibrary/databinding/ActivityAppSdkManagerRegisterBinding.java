/*
 * Binds the register screen's widgets: company name and id number inputs with their error texts, a
 * card-type selector, a license image area and a next button. inflate expands
 * R.layout.activity_app_sdk_manager_register and passes the root to bind. bind resolves fifteen
 * required children by id in a fixed order and feeds them to the private constructor. The result
 * keeps final references for its lifetime, with a LinearLayout root returned by getRoot.
 */
package com.valtafen.etclibrary.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBinding;

import com.valtafen.etclibrary.R;
import com.valtafen.etclibrary.widgetview.AppSdkEtcRoundRelativeLayout;
import com.valtafen.etclibrary.widgetview.AppSdkEtcTopBar;

public final class ActivityAppSdkManagerRegisterBinding implements ViewBinding {
  /**
   * The LinearLayout root; getRoot returns it with that type, so callers need no cast.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final EditText etCompanyIdCardNumber;

  @NonNull
  public final TextView etCompanyIdCardNumberErrorText;

  @NonNull
  public final EditText etCompanyName;

  @NonNull
  public final TextView etCompanyNameErrorText;

  @NonNull
  public final Button etclibraryBtnNext;

  /**
   * Declared with the library's own AppSdkEtcRoundRelativeLayout type, so the view with this id
   * must be that class or a subclass.
   */
  @NonNull
  public final AppSdkEtcRoundRelativeLayout etclibraryFlytVehiclelicenseFront;

  @NonNull
  public final ImageView etclibraryImvVehiclelicenseCameraFront;

  @NonNull
  public final ImageView etclibraryImvVehiclelicenseFront;

  @NonNull
  public final AppSdkEtcTopBar etclibraryTopbar;

  @NonNull
  public final TextView etclibraryTvVehiclelicenseFront;

  @NonNull
  public final TextView etclibraryTvVehiclelicenseFrontSubtitle;

  /**
   * Typed as AppCompatImageView rather than ImageView, so a plain ImageView under this id fails
   * the cast in bind.
   */
  @NonNull
  public final AppCompatImageView imgSelectCardType;

  @NonNull
  public final LinearLayout llOcrVehicleFront;

  @NonNull
  public final LinearLayout llSelectCardType;

  @NonNull
  public final TextView tvSelectCardType;

  /**
   * Private and called only by bind, after every argument has passed its null check.
   */
  private ActivityAppSdkManagerRegisterBinding(@NonNull LinearLayout rootView,
      @NonNull EditText etCompanyIdCardNumber, @NonNull TextView etCompanyIdCardNumberErrorText,
      @NonNull EditText etCompanyName, @NonNull TextView etCompanyNameErrorText,
      @NonNull Button etclibraryBtnNext,
      @NonNull AppSdkEtcRoundRelativeLayout etclibraryFlytVehiclelicenseFront,
      @NonNull ImageView etclibraryImvVehiclelicenseCameraFront,
      @NonNull ImageView etclibraryImvVehiclelicenseFront, @NonNull AppSdkEtcTopBar etclibraryTopbar,
      @NonNull TextView etclibraryTvVehiclelicenseFront,
      @NonNull TextView etclibraryTvVehiclelicenseFrontSubtitle,
      @NonNull AppCompatImageView imgSelectCardType, @NonNull LinearLayout llOcrVehicleFront,
      @NonNull LinearLayout llSelectCardType, @NonNull TextView tvSelectCardType) {
    this.rootView = rootView;
    this.etCompanyIdCardNumber = etCompanyIdCardNumber;
    this.etCompanyIdCardNumberErrorText = etCompanyIdCardNumberErrorText;
    this.etCompanyName = etCompanyName;
    this.etCompanyNameErrorText = etCompanyNameErrorText;
    this.etclibraryBtnNext = etclibraryBtnNext;
    this.etclibraryFlytVehiclelicenseFront = etclibraryFlytVehiclelicenseFront;
    this.etclibraryImvVehiclelicenseCameraFront = etclibraryImvVehiclelicenseCameraFront;
    this.etclibraryImvVehiclelicenseFront = etclibraryImvVehiclelicenseFront;
    this.etclibraryTopbar = etclibraryTopbar;
    this.etclibraryTvVehiclelicenseFront = etclibraryTvVehiclelicenseFront;
    this.etclibraryTvVehiclelicenseFrontSubtitle = etclibraryTvVehiclelicenseFrontSubtitle;
    this.imgSelectCardType = imgSelectCardType;
    this.llOcrVehicleFront = llOcrVehicleFront;
    this.llSelectCardType = llSelectCardType;
    this.tvSelectCardType = tvSelectCardType;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityAppSdkManagerRegisterBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses a null parent and no attaching; the root's layout_ attributes are then not applied
    // against any parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityAppSdkManagerRegisterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false, so the returned View is always the layout's root, which bind needs in
    // order to search from it.
    View root = inflater.inflate(R.layout.activity_app_sdk_manager_register, parent, false);
    if (attachToParent) {
      // parent is dereferenced only on this path, so it may be null only when attachToParent is
      // false.
      parent.addView(root);
    }
    // bind runs after attaching, so if a view is missing the exception comes after the root was
    // already added to parent.
    return bind(root);
  }

  @NonNull
  public static ActivityAppSdkManagerRegisterBinding bind(@NonNull View rootView) {
    // Stops at the first required view that is missing and reports its id.
    int id;
    // The first lookup that returns null ends the search with id set to the id just tried; later
    // views are not looked up at all.
    missingId: {
      id = R.id.et_company_id_card_number;
      // findViewById checks rootView and all its descendants, and a matching view of another class
      // throws ClassCastException on this cast.
      EditText etCompanyIdCardNumber = (EditText) rootView.findViewById(id);
      if (etCompanyIdCardNumber == null) {
        break missingId;
      }

      id = R.id.et_company_id_card_number_error_text;
      TextView etCompanyIdCardNumberErrorText = (TextView) rootView.findViewById(id);
      if (etCompanyIdCardNumberErrorText == null) {
        break missingId;
      }

      id = R.id.et_company_name;
      EditText etCompanyName = (EditText) rootView.findViewById(id);
      if (etCompanyName == null) {
        break missingId;
      }

      id = R.id.et_company_name_error_text;
      TextView etCompanyNameErrorText = (TextView) rootView.findViewById(id);
      if (etCompanyNameErrorText == null) {
        break missingId;
      }

      id = R.id.etclibrary_btn_next;
      Button etclibraryBtnNext = (Button) rootView.findViewById(id);
      if (etclibraryBtnNext == null) {
        break missingId;
      }

      id = R.id.etclibrary_flyt_vehiclelicense_front;
      // A view here that is not an AppSdkEtcRoundRelativeLayout fails the cast instead of reaching
      // the null check.
      AppSdkEtcRoundRelativeLayout etclibraryFlytVehiclelicenseFront = (AppSdkEtcRoundRelativeLayout) rootView.findViewById(id);
      if (etclibraryFlytVehiclelicenseFront == null) {
        break missingId;
      }

      id = R.id.etclibrary_imv_vehiclelicense_camera_front;
      ImageView etclibraryImvVehiclelicenseCameraFront = (ImageView) rootView.findViewById(id);
      if (etclibraryImvVehiclelicenseCameraFront == null) {
        break missingId;
      }

      id = R.id.etclibrary_imv_vehiclelicense_front;
      ImageView etclibraryImvVehiclelicenseFront = (ImageView) rootView.findViewById(id);
      if (etclibraryImvVehiclelicenseFront == null) {
        break missingId;
      }

      id = R.id.etclibrary_topbar;
      AppSdkEtcTopBar etclibraryTopbar = (AppSdkEtcTopBar) rootView.findViewById(id);
      if (etclibraryTopbar == null) {
        break missingId;
      }

      id = R.id.etclibrary_tv_vehiclelicense_front;
      TextView etclibraryTvVehiclelicenseFront = (TextView) rootView.findViewById(id);
      if (etclibraryTvVehiclelicenseFront == null) {
        break missingId;
      }

      id = R.id.etclibrary_tv_vehiclelicense_front_subtitle;
      TextView etclibraryTvVehiclelicenseFrontSubtitle = (TextView) rootView.findViewById(id);
      if (etclibraryTvVehiclelicenseFrontSubtitle == null) {
        break missingId;
      }

      id = R.id.img_select_card_type;
      // Requires an AppCompatImageView, which is stricter than the ImageView casts used for the
      // other image views.
      AppCompatImageView imgSelectCardType = (AppCompatImageView) rootView.findViewById(id);
      if (imgSelectCardType == null) {
        break missingId;
      }

      id = R.id.ll_ocr_vehicle_front;
      LinearLayout llOcrVehicleFront = (LinearLayout) rootView.findViewById(id);
      if (llOcrVehicleFront == null) {
        break missingId;
      }

      id = R.id.ll_select_card_type;
      LinearLayout llSelectCardType = (LinearLayout) rootView.findViewById(id);
      if (llSelectCardType == null) {
        break missingId;
      }

      id = R.id.tv_select_card_type;
      TextView tvSelectCardType = (TextView) rootView.findViewById(id);
      if (tvSelectCardType == null) {
        break missingId;
      }

      // The root is cast to LinearLayout only after all fifteen children are found, so a wrong
      // root class is reported here rather than as a missing view.
      return new ActivityAppSdkManagerRegisterBinding((LinearLayout) rootView, etCompanyIdCardNumber,
          etCompanyIdCardNumberErrorText, etCompanyName, etCompanyNameErrorText, etclibraryBtnNext,
          etclibraryFlytVehiclelicenseFront, etclibraryImvVehiclelicenseCameraFront,
          etclibraryImvVehiclelicenseFront, etclibraryTopbar, etclibraryTvVehiclelicenseFront,
          etclibraryTvVehiclelicenseFrontSubtitle, imgSelectCardType, llOcrVehicleFront,
          llSelectCardType, tvSelectCardType);
    }
    // Example: if only et_company_name is absent, the first two lookups pass, and id =
    // R.id.et_company_name. getResourceName returns a name ending in id/et_company_name.
    String missingId = rootView.getResources().getResourceName(id);
    // bind never returns null; callers get a complete binding or this exception naming the first
    // missing view.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
