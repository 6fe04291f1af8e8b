/*
 * Collects the widgets of the activity_app_sdk_improve_vehicle_information layout into one object
 * of final fields, so callers reach each widget without doing their own lookups. Both inflate
 * overloads end in bind. bind looks up each required view by id in a fixed order, wraps the two
 * included sub-layouts in their own binding classes, and passes everything to the private
 * constructor. If any lookup returns null, bind stops at that point and throws a
 * NullPointerException naming the resource it was looking for. A built binding holds only these
 * references and keeps no other state.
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

public final class ActivityAppSdkImproveVehicleInformationBinding implements ViewBinding {
  /**
   * Root of the inflated layout. bind casts the view it receives to LinearLayout, so the layout's
   * top element has to be a LinearLayout or binding fails.
   */
  @NonNull
  private final LinearLayout rootView;

  /**
   * Every public field is assigned once in the constructor, from a lookup that bind has already
   * checked for null, so no field of a built binding is null.
   */
  @NonNull
  public final EditText etBrandModelNumber;

  /**
   * Input fields are paired with TextViews bound from the matching _error_text ids. This class
   * only exposes them and never sets their text or visibility.
   */
  @NonNull
  public final TextView etBrandModelNumberErrorText;

  @NonNull
  public final EditText etEngineNo;

  @NonNull
  public final TextView etEngineNoErrorText;

  @NonNull
  public final EditText etInputUserAddress;

  @NonNull
  public final EditText etUseCharacter;

  @NonNull
  public final TextView etUseCharacterErrorText;

  @NonNull
  public final Button etclibraryBtnNext;

  @NonNull
  public final EditText etclibraryEdtVehiclelicenseOwner;

  @NonNull
  public final TextView etclibraryEdtVehiclelicenseOwnerErrorText;

  @NonNull
  public final EditText etclibraryEdtVehiclelicensePlate;

  @NonNull
  public final TextView etclibraryEdtVehiclelicensePlateErrorText;

  @NonNull
  public final TextView etclibraryEdtVehiclelicensePlateFirst;

  @NonNull
  public final EditText etclibraryEdtVehiclelicenseVehicletype;

  @NonNull
  public final TextView etclibraryEdtVehiclelicenseVehicletypeErrorText;

  @NonNull
  public final EditText etclibraryEdtVehiclelicenseVin;

  @NonNull
  public final TextView etclibraryEdtVehiclelicenseVinErrorText;

  /**
   * These use the library's own rounded layout class, so the layout must declare that class for
   * these ids or the assignment cast in bind fails.
   */
  @NonNull
  public final AppSdkEtcRoundRelativeLayout etclibraryFlytVehiclelicenseBack;

  @NonNull
  public final AppSdkEtcRoundRelativeLayout etclibraryFlytVehiclelicenseFront;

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

  @NonNull
  public final LinearLayout llShowMoreInfoRoot;

  /**
   * This is a nested binding, not a plain view. bind creates it from the view carrying the
   * include's id, so callers reach the included layout's widgets through this object.
   */
  @NonNull
  public final ActivityAppSdkVehicleInformationMoreBinding llShowMoreInfoRootInclude;

  @NonNull
  public final TextView tvShowMoreVehicleInfo;

  /**
   * Like the field above, this is a nested binding built from the included view found under
   * view_step_layout.
   */
  @NonNull
  public final LayoutEtcStpeViewBinding viewStepLayout;

  /**
   * The constructor is private, so instances come only from bind, which has already checked every
   * argument. The arguments follow the field declaration order, so adding a view means changing
   * the parameter list, the assignments and the call in bind together.
   */
  private ActivityAppSdkImproveVehicleInformationBinding(@NonNull LinearLayout rootView,
      @NonNull EditText etBrandModelNumber, @NonNull TextView etBrandModelNumberErrorText,
      @NonNull EditText etEngineNo, @NonNull TextView etEngineNoErrorText,
      @NonNull EditText etInputUserAddress, @NonNull EditText etUseCharacter,
      @NonNull TextView etUseCharacterErrorText, @NonNull Button etclibraryBtnNext,
      @NonNull EditText etclibraryEdtVehiclelicenseOwner,
      @NonNull TextView etclibraryEdtVehiclelicenseOwnerErrorText,
      @NonNull EditText etclibraryEdtVehiclelicensePlate,
      @NonNull TextView etclibraryEdtVehiclelicensePlateErrorText,
      @NonNull TextView etclibraryEdtVehiclelicensePlateFirst,
      @NonNull EditText etclibraryEdtVehiclelicenseVehicletype,
      @NonNull TextView etclibraryEdtVehiclelicenseVehicletypeErrorText,
      @NonNull EditText etclibraryEdtVehiclelicenseVin,
      @NonNull TextView etclibraryEdtVehiclelicenseVinErrorText,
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
      @NonNull LinearLayout llOcrVehicleFront, @NonNull LinearLayout llShowMoreInfoRoot,
      @NonNull ActivityAppSdkVehicleInformationMoreBinding llShowMoreInfoRootInclude,
      @NonNull TextView tvShowMoreVehicleInfo, @NonNull LayoutEtcStpeViewBinding viewStepLayout) {
    this.rootView = rootView;
    this.etBrandModelNumber = etBrandModelNumber;
    this.etBrandModelNumberErrorText = etBrandModelNumberErrorText;
    this.etEngineNo = etEngineNo;
    this.etEngineNoErrorText = etEngineNoErrorText;
    this.etInputUserAddress = etInputUserAddress;
    this.etUseCharacter = etUseCharacter;
    this.etUseCharacterErrorText = etUseCharacterErrorText;
    this.etclibraryBtnNext = etclibraryBtnNext;
    this.etclibraryEdtVehiclelicenseOwner = etclibraryEdtVehiclelicenseOwner;
    this.etclibraryEdtVehiclelicenseOwnerErrorText = etclibraryEdtVehiclelicenseOwnerErrorText;
    this.etclibraryEdtVehiclelicensePlate = etclibraryEdtVehiclelicensePlate;
    this.etclibraryEdtVehiclelicensePlateErrorText = etclibraryEdtVehiclelicensePlateErrorText;
    this.etclibraryEdtVehiclelicensePlateFirst = etclibraryEdtVehiclelicensePlateFirst;
    this.etclibraryEdtVehiclelicenseVehicletype = etclibraryEdtVehiclelicenseVehicletype;
    this.etclibraryEdtVehiclelicenseVehicletypeErrorText = etclibraryEdtVehiclelicenseVehicletypeErrorText;
    this.etclibraryEdtVehiclelicenseVin = etclibraryEdtVehiclelicenseVin;
    this.etclibraryEdtVehiclelicenseVinErrorText = etclibraryEdtVehiclelicenseVinErrorText;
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
    this.llShowMoreInfoRoot = llShowMoreInfoRoot;
    this.llShowMoreInfoRootInclude = llShowMoreInfoRootInclude;
    this.tvShowMoreVehicleInfo = tvShowMoreVehicleInfo;
    this.viewStepLayout = viewStepLayout;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    // Returns the same LinearLayout that bind received, typed narrowly instead of as a plain View.
    return rootView;
  }

  @NonNull
  public static ActivityAppSdkImproveVehicleInformationBinding inflate(
      @NonNull LayoutInflater inflater) {
    // Delegates with a null parent and attach set to false. The null parent is then only used by
    // the inflater and never reaches addView.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityAppSdkImproveVehicleInformationBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attachToRoot false even when attaching, so a non-null parent still supplies
    // layout params but the returned view is the layout's own root rather than the parent.
    // Attaching is then done explicitly below.
    View root = inflater.inflate(R.layout.activity_app_sdk_improve_vehicle_information, parent, false);
    if (attachToParent) {
      // A null parent combined with attachToParent true fails here, so callers that ask to attach
      // must pass a parent.
      parent.addView(root);
    }
    // Inflating and binding are one step, so a layout missing a required id fails at inflate time
    // rather than on first use of a field.
    return bind(root);
  }

  @NonNull
  public static ActivityAppSdkImproveVehicleInformationBinding bind(@NonNull View rootView) {
    // Each lookup keeps its id so the first missing view can be named in the exception.
    int id;
    // This is a labeled block. Each break skips the return and falls through to the error path, so
    // the code after the block runs only on a failed lookup, with id still holding the id that
    // failed.
    missingId: {
      id = R.id.et_brand_model_number;
      // findViewById searches rootView and its descendants. The result is cast to the declared
      // type on assignment, so a view with this id but an unrelated class throws
      // ClassCastException before reaching the null check.
      EditText etBrandModelNumber = rootView.findViewById(id);
      if (etBrandModelNumber == null) {
        break missingId;
      }

      id = R.id.et_brand_model_number_error_text;
      TextView etBrandModelNumberErrorText = rootView.findViewById(id);
      if (etBrandModelNumberErrorText == null) {
        break missingId;
      }

      // Example: if the layout lacks et_engine_no, the two earlier lookups succeed, id becomes
      // R.id.et_engine_no, and this lookup returns null. Control then breaks out with that id, so
      // the message names et_engine_no even if later views are missing as well.
      id = R.id.et_engine_no;
      EditText etEngineNo = rootView.findViewById(id);
      if (etEngineNo == null) {
        break missingId;
      }

      id = R.id.et_engine_no_error_text;
      TextView etEngineNoErrorText = rootView.findViewById(id);
      if (etEngineNoErrorText == null) {
        break missingId;
      }

      // Not every EditText here has an error TextView: this address field is looked up alone, and
      // the next lookup is for the next field.
      id = R.id.et_input_user_address;
      EditText etInputUserAddress = rootView.findViewById(id);
      if (etInputUserAddress == null) {
        break missingId;
      }

      id = R.id.et_use_character;
      EditText etUseCharacter = rootView.findViewById(id);
      if (etUseCharacter == null) {
        break missingId;
      }

      id = R.id.et_use_character_error_text;
      TextView etUseCharacterErrorText = rootView.findViewById(id);
      if (etUseCharacterErrorText == null) {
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

      id = R.id.etclibrary_edt_vehiclelicense_owner_error_text;
      TextView etclibraryEdtVehiclelicenseOwnerErrorText = rootView.findViewById(id);
      if (etclibraryEdtVehiclelicenseOwnerErrorText == null) {
        break missingId;
      }

      id = R.id.etclibrary_edt_vehiclelicense_plate;
      EditText etclibraryEdtVehiclelicensePlate = rootView.findViewById(id);
      if (etclibraryEdtVehiclelicensePlate == null) {
        break missingId;
      }

      id = R.id.etclibrary_edt_vehiclelicense_plate_error_text;
      TextView etclibraryEdtVehiclelicensePlateErrorText = rootView.findViewById(id);
      if (etclibraryEdtVehiclelicensePlateErrorText == null) {
        break missingId;
      }

      // Although its id follows the edt_ naming of the input fields, this view is bound as a
      // TextView, so the layout may declare any TextView subclass for it.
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

      id = R.id.etclibrary_edt_vehiclelicense_vehicletype_error_text;
      TextView etclibraryEdtVehiclelicenseVehicletypeErrorText = rootView.findViewById(id);
      if (etclibraryEdtVehiclelicenseVehicletypeErrorText == null) {
        break missingId;
      }

      id = R.id.etclibrary_edt_vehiclelicense_vin;
      EditText etclibraryEdtVehiclelicenseVin = rootView.findViewById(id);
      if (etclibraryEdtVehiclelicenseVin == null) {
        break missingId;
      }

      id = R.id.etclibrary_edt_vehiclelicense_vin_error_text;
      TextView etclibraryEdtVehiclelicenseVinErrorText = rootView.findViewById(id);
      if (etclibraryEdtVehiclelicenseVinErrorText == null) {
        break missingId;
      }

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

      // The top bar is the library's own widget class, so the same assignment-cast rule applies as
      // for the rounded layouts.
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

      id = R.id.ll_ocr_vehicle_front;
      LinearLayout llOcrVehicleFront = rootView.findViewById(id);
      if (llOcrVehicleFront == null) {
        break missingId;
      }

      id = R.id.ll_show_more_info_root;
      LinearLayout llShowMoreInfoRoot = rootView.findViewById(id);
      if (llShowMoreInfoRoot == null) {
        break missingId;
      }

      // For an include, the id found is the one on the include element. The raw View is kept only
      // to hand it to the nested binding's bind.
      id = R.id.ll_show_more_info_root_include;
      View llShowMoreInfoRootInclude = rootView.findViewById(id);
      if (llShowMoreInfoRootInclude == null) {
        break missingId;
      }
      // The nested binding is built right after its view is found, so the later lookups run only
      // if this call returns normally.
      ActivityAppSdkVehicleInformationMoreBinding binding_llShowMoreInfoRootInclude = ActivityAppSdkVehicleInformationMoreBinding.bind(llShowMoreInfoRootInclude);

      id = R.id.tv_show_more_vehicle_info;
      TextView tvShowMoreVehicleInfo = rootView.findViewById(id);
      if (tvShowMoreVehicleInfo == null) {
        break missingId;
      }

      id = R.id.view_step_layout;
      View viewStepLayout = rootView.findViewById(id);
      if (viewStepLayout == null) {
        break missingId;
      }
      // This nested binding is built last, so a failure here happens only after every earlier view
      // was found.
      LayoutEtcStpeViewBinding binding_viewStepLayout = LayoutEtcStpeViewBinding.bind(viewStepLayout);

      // The cast to LinearLayout happens only after all lookups have passed. If the root has
      // another type, bind fails here with ClassCastException rather than with the missing-view
      // message.
      return new ActivityAppSdkImproveVehicleInformationBinding((LinearLayout) rootView,
          etBrandModelNumber, etBrandModelNumberErrorText, etEngineNo, etEngineNoErrorText,
          etInputUserAddress, etUseCharacter, etUseCharacterErrorText, etclibraryBtnNext,
          etclibraryEdtVehiclelicenseOwner, etclibraryEdtVehiclelicenseOwnerErrorText,
          etclibraryEdtVehiclelicensePlate, etclibraryEdtVehiclelicensePlateErrorText,
          etclibraryEdtVehiclelicensePlateFirst, etclibraryEdtVehiclelicenseVehicletype,
          etclibraryEdtVehiclelicenseVehicletypeErrorText, etclibraryEdtVehiclelicenseVin,
          etclibraryEdtVehiclelicenseVinErrorText, etclibraryFlytVehiclelicenseBack,
          etclibraryFlytVehiclelicenseFront, etclibraryImgRegisterEtcSelectCardColor,
          etclibraryImvVehiclelicenseBack, etclibraryImvVehiclelicenseCameraBack,
          etclibraryImvVehiclelicenseCameraFront, etclibraryImvVehiclelicenseFront,
          etclibraryTopbar, etclibraryTvRegisterEtcSelectCardColor, etclibraryTvVehiclelicenseBack,
          etclibraryTvVehiclelicenseBackSubtitle, etclibraryTvVehiclelicenseFront,
          etclibraryTvVehiclelicenseFrontSubtitle, llEtcSelectCardColor, llOcrVehicleBack,
          llOcrVehicleFront, llShowMoreInfoRoot, binding_llShowMoreInfoRootInclude,
          tvShowMoreVehicleInfo, binding_viewStepLayout);
    }
    // getResourceName returns the full name in the form package:id/entry, for example ending in
    // id/et_engine_no, and throws Resources.NotFoundException if the id has no name. The local
    // String may share the label's name because Java keeps labels in a separate namespace.
    String missingId = rootView.getResources().getResourceName(id);
    // bind throws rather than returning, so it never gives back a partly filled binding.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
