/*
 * Holds typed references to every view that the vehicle-information update layout must contain, so
 * callers reach them as fields instead of repeating lookups. Either inflate overload builds the
 * layout and hands its root to bind. bind finds each required view by ID, casts the root to
 * LinearLayout and passes everything to the private constructor. Because bind is the only path to
 * that constructor, a binding exists only when every lookup succeeded, so no field is ever null. A
 * missing view stops bind at the first failing ID with a NullPointerException naming that ID's
 * resource.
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

/**
 * 更新车辆信息页面的视图绑定
 * */
public final class ActivityAppSdkUpdateVehicleInformationBinding implements ViewBinding {
  /**
   * Top-level view of the inflated layout, exposed only through getRoot. bind casts whatever root
   * it is given to LinearLayout, so a root of any other type fails there with ClassCastException
   * before this field is ever set.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final EditText etApprovedLoadQuality;

  @NonNull
  public final EditText etBrandModelNumber;

  @NonNull
  public final EditText etCurbQuality;

  @NonNull
  public final EditText etEngineNo;

  @NonNull
  public final EditText etFileNumber;

  @NonNull
  public final EditText etInputUserAddress;

  /**
   * Declared as TextView rather than EditText, even though it sits among the editable fields.
   * Methods found only on EditText therefore need a cast. Changing this type to EditText also
   * requires the view in the layout to be an EditText, or the assignment in bind throws
   * ClassCastException.
   */
  @NonNull
  public final TextView etIssueDate;

  @NonNull
  public final EditText etNuclearLoad;

  @NonNull
  public final EditText etOutsideDimensions;

  @NonNull
  public final EditText etQuasiTractionTotalMass;

  /**
   * Also a TextView, like etIssueDate, so the layout must keep this ID on a TextView or a subclass
   * of it.
   */
  @NonNull
  public final TextView etRegisterDate;

  @NonNull
  public final EditText etRemarks;

  @NonNull
  public final EditText etTestRecord;

  @NonNull
  public final EditText etTotalQuality;

  @NonNull
  public final EditText etUseCharacter;

  @NonNull
  public final Button etclibraryBtnNext;

  @NonNull
  public final EditText etclibraryEdtVehiclelicenseOwner;

  /**
   * A TextView despite the edt part of its name, as is the field below it. The other etclibraryEdt
   * fields are EditText.
   */
  @NonNull
  public final TextView etclibraryEdtVehiclelicensePlate;

  @NonNull
  public final TextView etclibraryEdtVehiclelicensePlateFirst;

  @NonNull
  public final EditText etclibraryEdtVehiclelicenseVehicletype;

  @NonNull
  public final EditText etclibraryEdtVehiclelicenseVin;

  /**
   * Typed as the library's AppSdkEtcRoundRelativeLayout, as is its front counterpart. The views
   * under both IDs must be that class or a subclass for bind to succeed.
   */
  @NonNull
  public final AppSdkEtcRoundRelativeLayout etclibraryFlytVehiclelicenseBack;

  @NonNull
  public final AppSdkEtcRoundRelativeLayout etclibraryFlytVehiclelicenseFront;

  /**
   * An AppCompatImageView, unlike the four plain ImageView fields below it. The view with this ID
   * must be an AppCompatImageView or a subclass of it.
   */
  @NonNull
  public final AppCompatImageView etclibraryImgRegisterEtcSelectCardColor;

  @NonNull
  public final ImageView etclibraryImvVehiclelicenseBack;

  @NonNull
  public final ImageView etclibraryImvVehiclelicenseCameraBack;

  @NonNull
  public final ImageView etclibraryImvVehiclelicenseCameraFront;

  @NonNull
  public final ImageView etclibraryImvVehiclelicenseFront;

  /**
   * The same etclibrary_topbar ID is also looked up by other bindings in this package, each within
   * its own root.
   */
  @NonNull
  public final AppSdkEtcTopBar etclibraryTopbar;

  @NonNull
  public final TextView etclibraryTvRegisterEtcSelectCardColor;

  @NonNull
  public final TextView etclibraryTvVehiclelicenseBack;

  @NonNull
  public final TextView etclibraryTvVehiclelicenseBackSubtitle;

  @NonNull
  public final TextView etclibraryTvVehiclelicenseFront;

  @NonNull
  public final TextView etclibraryTvVehiclelicenseFrontSubtitle;

  @NonNull
  public final LinearLayout llEtcSelectCardColor;

  @NonNull
  public final LinearLayout llOcrVehicleBack;

  @NonNull
  public final LinearLayout llOcrVehicleFront;

  /**
   * Private, so instances come only from bind after every lookup has returned non-null. The
   * parameter order must match the argument list in bind exactly. Many neighbouring parameters
   * share a type, so a swap would still compile but would wire the wrong view to a field.
   */
  private ActivityAppSdkUpdateVehicleInformationBinding(@NonNull LinearLayout rootView,
      @NonNull EditText etApprovedLoadQuality, @NonNull EditText etBrandModelNumber,
      @NonNull EditText etCurbQuality, @NonNull EditText etEngineNo,
      @NonNull EditText etFileNumber, @NonNull EditText etInputUserAddress,
      @NonNull TextView etIssueDate, @NonNull EditText etNuclearLoad,
      @NonNull EditText etOutsideDimensions, @NonNull EditText etQuasiTractionTotalMass,
      @NonNull TextView etRegisterDate, @NonNull EditText etRemarks, @NonNull EditText etTestRecord,
      @NonNull EditText etTotalQuality, @NonNull EditText etUseCharacter,
      @NonNull Button etclibraryBtnNext, @NonNull EditText etclibraryEdtVehiclelicenseOwner,
      @NonNull TextView etclibraryEdtVehiclelicensePlate,
      @NonNull TextView etclibraryEdtVehiclelicensePlateFirst,
      @NonNull EditText etclibraryEdtVehiclelicenseVehicletype,
      @NonNull EditText etclibraryEdtVehiclelicenseVin,
      @NonNull AppSdkEtcRoundRelativeLayout etclibraryFlytVehiclelicenseBack,
      @NonNull AppSdkEtcRoundRelativeLayout etclibraryFlytVehiclelicenseFront,
      @NonNull AppCompatImageView etclibraryImgRegisterEtcSelectCardColor,
      @NonNull ImageView etclibraryImvVehiclelicenseBack,
      @NonNull ImageView etclibraryImvVehiclelicenseCameraBack,
      @NonNull ImageView etclibraryImvVehiclelicenseCameraFront,
      @NonNull ImageView etclibraryImvVehiclelicenseFront,
      @NonNull AppSdkEtcTopBar etclibraryTopbar,
      @NonNull TextView etclibraryTvRegisterEtcSelectCardColor,
      @NonNull TextView etclibraryTvVehiclelicenseBack,
      @NonNull TextView etclibraryTvVehiclelicenseBackSubtitle,
      @NonNull TextView etclibraryTvVehiclelicenseFront,
      @NonNull TextView etclibraryTvVehiclelicenseFrontSubtitle,
      @NonNull LinearLayout llEtcSelectCardColor, @NonNull LinearLayout llOcrVehicleBack,
      @NonNull LinearLayout llOcrVehicleFront) {
    // Plain assignments with no lookups or checks; the guarantee that the fields are non-null
    // rests entirely on bind.
    this.rootView = rootView;
    this.etApprovedLoadQuality = etApprovedLoadQuality;
    this.etBrandModelNumber = etBrandModelNumber;
    this.etCurbQuality = etCurbQuality;
    this.etEngineNo = etEngineNo;
    this.etFileNumber = etFileNumber;
    this.etInputUserAddress = etInputUserAddress;
    this.etIssueDate = etIssueDate;
    this.etNuclearLoad = etNuclearLoad;
    this.etOutsideDimensions = etOutsideDimensions;
    this.etQuasiTractionTotalMass = etQuasiTractionTotalMass;
    this.etRegisterDate = etRegisterDate;
    this.etRemarks = etRemarks;
    this.etTestRecord = etTestRecord;
    this.etTotalQuality = etTotalQuality;
    this.etUseCharacter = etUseCharacter;
    this.etclibraryBtnNext = etclibraryBtnNext;
    this.etclibraryEdtVehiclelicenseOwner = etclibraryEdtVehiclelicenseOwner;
    this.etclibraryEdtVehiclelicensePlate = etclibraryEdtVehiclelicensePlate;
    this.etclibraryEdtVehiclelicensePlateFirst = etclibraryEdtVehiclelicensePlateFirst;
    this.etclibraryEdtVehiclelicenseVehicletype = etclibraryEdtVehiclelicenseVehicletype;
    this.etclibraryEdtVehiclelicenseVin = etclibraryEdtVehiclelicenseVin;
    this.etclibraryFlytVehiclelicenseBack = etclibraryFlytVehiclelicenseBack;
    this.etclibraryFlytVehiclelicenseFront = etclibraryFlytVehiclelicenseFront;
    this.etclibraryImgRegisterEtcSelectCardColor = etclibraryImgRegisterEtcSelectCardColor;
    this.etclibraryImvVehiclelicenseBack = etclibraryImvVehiclelicenseBack;
    this.etclibraryImvVehiclelicenseCameraBack = etclibraryImvVehiclelicenseCameraBack;
    this.etclibraryImvVehiclelicenseCameraFront = etclibraryImvVehiclelicenseCameraFront;
    this.etclibraryImvVehiclelicenseFront = etclibraryImvVehiclelicenseFront;
    this.etclibraryTopbar = etclibraryTopbar;
    this.etclibraryTvRegisterEtcSelectCardColor = etclibraryTvRegisterEtcSelectCardColor;
    this.etclibraryTvVehiclelicenseBack = etclibraryTvVehiclelicenseBack;
    this.etclibraryTvVehiclelicenseBackSubtitle = etclibraryTvVehiclelicenseBackSubtitle;
    this.etclibraryTvVehiclelicenseFront = etclibraryTvVehiclelicenseFront;
    this.etclibraryTvVehiclelicenseFrontSubtitle = etclibraryTvVehiclelicenseFrontSubtitle;
    this.llEtcSelectCardColor = llEtcSelectCardColor;
    this.llOcrVehicleBack = llOcrVehicleBack;
    this.llOcrVehicleFront = llOcrVehicleFront;
  }

  /**
   * Overrides ViewBinding's getRoot with the narrower LinearLayout return type, so callers get the
   * root without casting.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Form for a standalone root: with no parent, the inflater has no container from which to build
   * layout params for the root, and nothing is attached.
   */
  @NonNull
  public static ActivityAppSdkUpdateVehicleInformationBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * A non-null parent is used during inflation only to build the root's layout params, because the
   * inflater is always told not to attach. The root is added by addView only when attachToParent
   * is true, which then requires parent to be non-null. In every case the result goes through
   * bind, so a layout missing a view fails here as well.
   */
  @NonNull
  public static ActivityAppSdkUpdateVehicleInformationBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_app_sdk_update_vehicle_information, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Works on any view whose tree holds the required IDs, so a root inflated elsewhere can be bound
   * too; findViewById searches the root and its descendants. Each lookup assigns into a local of
   * the field's declared type. A view of an incompatible class under a matching ID therefore
   * throws ClassCastException instead of reaching the missing-ID path.
   */
  @NonNull
  public static ActivityAppSdkUpdateVehicleInformationBinding bind(@NonNull View rootView) {
    // Looks up each required view in turn; the first missing one is reported by its ID.
    int id;
    // The labelled block lets each failed check jump straight to the error code that follows it.
    // id is written before every lookup, so when control leaves the block early it still holds the
    // ID that was not found. For example, if the layout lacks et_curb_quality, the first two
    // lookups succeed, id becomes R.id.et_curb_quality, the null check breaks out, and the
    // exception names that entry.
    missingId: {
      id = R.id.et_approved_load_quality;
      EditText etApprovedLoadQuality = rootView.findViewById(id);
      if (etApprovedLoadQuality == null) {
        break missingId;
      }

      id = R.id.et_brand_model_number;
      EditText etBrandModelNumber = rootView.findViewById(id);
      if (etBrandModelNumber == null) {
        break missingId;
      }

      id = R.id.et_curb_quality;
      EditText etCurbQuality = rootView.findViewById(id);
      if (etCurbQuality == null) {
        break missingId;
      }

      id = R.id.et_engine_no;
      EditText etEngineNo = rootView.findViewById(id);
      if (etEngineNo == null) {
        break missingId;
      }

      id = R.id.et_file_number;
      EditText etFileNumber = rootView.findViewById(id);
      if (etFileNumber == null) {
        break missingId;
      }

      id = R.id.et_input_user_address;
      EditText etInputUserAddress = rootView.findViewById(id);
      if (etInputUserAddress == null) {
        break missingId;
      }

      // The view under et_issue_date only has to be a TextView, so an EditText in the layout would
      // also pass, because EditText extends TextView.
      id = R.id.et_issue_date;
      TextView etIssueDate = rootView.findViewById(id);
      if (etIssueDate == null) {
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

      id = R.id.et_quasi_traction_total_mass;
      EditText etQuasiTractionTotalMass = rootView.findViewById(id);
      if (etQuasiTractionTotalMass == null) {
        break missingId;
      }

      id = R.id.et_register_date;
      TextView etRegisterDate = rootView.findViewById(id);
      if (etRegisterDate == null) {
        break missingId;
      }

      id = R.id.et_remarks;
      EditText etRemarks = rootView.findViewById(id);
      if (etRemarks == null) {
        break missingId;
      }

      id = R.id.et_test_record;
      EditText etTestRecord = rootView.findViewById(id);
      if (etTestRecord == null) {
        break missingId;
      }

      id = R.id.et_total_quality;
      EditText etTotalQuality = rootView.findViewById(id);
      if (etTotalQuality == null) {
        break missingId;
      }

      id = R.id.et_use_character;
      EditText etUseCharacter = rootView.findViewById(id);
      if (etUseCharacter == null) {
        break missingId;
      }

      id = R.id.etclibrary_btn_next;
      Button etclibraryBtnNext = rootView.findViewById(id);
      if (etclibraryBtnNext == null) {
        break missingId;
      }

      id = R.id.etclibrary_edt_vehiclelicense_owner;
      EditText etclibraryEdtVehiclelicenseOwner = rootView.findViewById(id);
      if (etclibraryEdtVehiclelicenseOwner == null) {
        break missingId;
      }

      // This lookup and the next use TextView in the same way, accepting an EditText or any other
      // TextView subclass under these IDs.
      id = R.id.etclibrary_edt_vehiclelicense_plate;
      TextView etclibraryEdtVehiclelicensePlate = rootView.findViewById(id);
      if (etclibraryEdtVehiclelicensePlate == null) {
        break missingId;
      }

      id = R.id.etclibrary_edt_vehiclelicense_plate_first;
      TextView etclibraryEdtVehiclelicensePlateFirst = rootView.findViewById(id);
      if (etclibraryEdtVehiclelicensePlateFirst == null) {
        break missingId;
      }

      id = R.id.etclibrary_edt_vehiclelicense_vehicletype;
      EditText etclibraryEdtVehiclelicenseVehicletype = rootView.findViewById(id);
      if (etclibraryEdtVehiclelicenseVehicletype == null) {
        break missingId;
      }

      id = R.id.etclibrary_edt_vehiclelicense_vin;
      EditText etclibraryEdtVehiclelicenseVin = rootView.findViewById(id);
      if (etclibraryEdtVehiclelicenseVin == null) {
        break missingId;
      }

      // This lookup and the next need the custom layout class; a view of any class that is not
      // AppSdkEtcRoundRelativeLayout or a subclass would fail the assignment.
      id = R.id.etclibrary_flyt_vehiclelicense_back;
      AppSdkEtcRoundRelativeLayout etclibraryFlytVehiclelicenseBack = rootView.findViewById(id);
      if (etclibraryFlytVehiclelicenseBack == null) {
        break missingId;
      }

      id = R.id.etclibrary_flyt_vehiclelicense_front;
      AppSdkEtcRoundRelativeLayout etclibraryFlytVehiclelicenseFront = rootView.findViewById(id);
      if (etclibraryFlytVehiclelicenseFront == null) {
        break missingId;
      }

      id = R.id.etclibrary_img_register_etc_select_card_color;
      AppCompatImageView etclibraryImgRegisterEtcSelectCardColor = rootView.findViewById(id);
      if (etclibraryImgRegisterEtcSelectCardColor == null) {
        break missingId;
      }

      id = R.id.etclibrary_imv_vehiclelicense_back;
      ImageView etclibraryImvVehiclelicenseBack = rootView.findViewById(id);
      if (etclibraryImvVehiclelicenseBack == null) {
        break missingId;
      }

      id = R.id.etclibrary_imv_vehiclelicense_camera_back;
      ImageView etclibraryImvVehiclelicenseCameraBack = rootView.findViewById(id);
      if (etclibraryImvVehiclelicenseCameraBack == null) {
        break missingId;
      }

      id = R.id.etclibrary_imv_vehiclelicense_camera_front;
      ImageView etclibraryImvVehiclelicenseCameraFront = rootView.findViewById(id);
      if (etclibraryImvVehiclelicenseCameraFront == null) {
        break missingId;
      }

      id = R.id.etclibrary_imv_vehiclelicense_front;
      ImageView etclibraryImvVehiclelicenseFront = rootView.findViewById(id);
      if (etclibraryImvVehiclelicenseFront == null) {
        break missingId;
      }

      id = R.id.etclibrary_topbar;
      AppSdkEtcTopBar etclibraryTopbar = rootView.findViewById(id);
      if (etclibraryTopbar == null) {
        break missingId;
      }

      id = R.id.etclibrary_tv_register_etc_select_card_color;
      TextView etclibraryTvRegisterEtcSelectCardColor = rootView.findViewById(id);
      if (etclibraryTvRegisterEtcSelectCardColor == null) {
        break missingId;
      }

      id = R.id.etclibrary_tv_vehiclelicense_back;
      TextView etclibraryTvVehiclelicenseBack = rootView.findViewById(id);
      if (etclibraryTvVehiclelicenseBack == null) {
        break missingId;
      }

      id = R.id.etclibrary_tv_vehiclelicense_back_subtitle;
      TextView etclibraryTvVehiclelicenseBackSubtitle = rootView.findViewById(id);
      if (etclibraryTvVehiclelicenseBackSubtitle == null) {
        break missingId;
      }

      id = R.id.etclibrary_tv_vehiclelicense_front;
      TextView etclibraryTvVehiclelicenseFront = rootView.findViewById(id);
      if (etclibraryTvVehiclelicenseFront == null) {
        break missingId;
      }

      id = R.id.etclibrary_tv_vehiclelicense_front_subtitle;
      TextView etclibraryTvVehiclelicenseFrontSubtitle = rootView.findViewById(id);
      if (etclibraryTvVehiclelicenseFrontSubtitle == null) {
        break missingId;
      }

      id = R.id.ll_etc_select_card_color;
      LinearLayout llEtcSelectCardColor = rootView.findViewById(id);
      if (llEtcSelectCardColor == null) {
        break missingId;
      }

      id = R.id.ll_ocr_vehicle_back;
      LinearLayout llOcrVehicleBack = rootView.findViewById(id);
      if (llOcrVehicleBack == null) {
        break missingId;
      }

      // This is the last lookup. Reaching the return below means every required ID resolved, so
      // the constructor receives no null arguments.
      id = R.id.ll_ocr_vehicle_front;
      LinearLayout llOcrVehicleFront = rootView.findViewById(id);
      if (llOcrVehicleFront == null) {
        break missingId;
      }

      // The root is cast only after all child lookups. A root that is not a LinearLayout is
      // therefore detected only once every ID has been found, and it raises ClassCastException
      // rather than the missing-view exception.
      return new ActivityAppSdkUpdateVehicleInformationBinding((LinearLayout) rootView,
          etApprovedLoadQuality, etBrandModelNumber, etCurbQuality, etEngineNo, etFileNumber,
          etInputUserAddress, etIssueDate, etNuclearLoad, etOutsideDimensions,
          etQuasiTractionTotalMass, etRegisterDate, etRemarks, etTestRecord, etTotalQuality,
          etUseCharacter, etclibraryBtnNext, etclibraryEdtVehiclelicenseOwner,
          etclibraryEdtVehiclelicensePlate, etclibraryEdtVehiclelicensePlateFirst,
          etclibraryEdtVehiclelicenseVehicletype, etclibraryEdtVehiclelicenseVin,
          etclibraryFlytVehiclelicenseBack, etclibraryFlytVehiclelicenseFront,
          etclibraryImgRegisterEtcSelectCardColor, etclibraryImvVehiclelicenseBack,
          etclibraryImvVehiclelicenseCameraBack, etclibraryImvVehiclelicenseCameraFront,
          etclibraryImvVehiclelicenseFront, etclibraryTopbar, etclibraryTvRegisterEtcSelectCardColor,
          etclibraryTvVehiclelicenseBack, etclibraryTvVehiclelicenseBackSubtitle,
          etclibraryTvVehiclelicenseFront, etclibraryTvVehiclelicenseFrontSubtitle,
          llEtcSelectCardColor, llOcrVehicleBack, llOcrVehicleFront);
    }
    // Reached only through a break. getResourceName turns the numeric ID into its
    // package:type/entry form, so the message reads like package:id/et_curb_quality rather than
    // showing an integer.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing here means callers never receive a partially bound object; a layout that fails any
    // lookup yields no binding at all.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
