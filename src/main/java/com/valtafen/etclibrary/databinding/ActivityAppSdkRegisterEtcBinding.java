/*
 * Holds typed references to the views of the register layout, whose root is a LinearLayout, so
 * callers read fields instead of calling findViewById. Either inflate overload loads
 * R.layout.activity_app_sdk_register_etc and passes the root to bind. bind looks up twenty-nine
 * IDs in a fixed order and calls the private constructor only when every one is found. The
 * included step section is wrapped in its own LayoutEtcStpeViewBinding, so its inner views are
 * reached through viewStepLayout. If any lookup fails, bind throws a NullPointerException naming
 * the first missing ID, and no binding object is returned.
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

public final class ActivityAppSdkRegisterEtcBinding implements ViewBinding {
  /**
   * The view passed to bind, cast to LinearLayout; getRoot returns it, and every other field holds
   * a view found at or under it.
   */
  @NonNull
  private final LinearLayout rootView;

  /**
   * Declared as a TextView, not a Button, so only TextView members are reachable without a cast.
   * The view with this ID must be a TextView or a subclass, or the assignment in bind throws
   * ClassCastException.
   */
  @NonNull
  public final TextView btnGetSmsCode;

  @NonNull
  public final EditText etInputVerificationCode;

  /**
   * A plain View, so only View members such as visibility and background are reachable; bind
   * checks its presence but not its class.
   */
  @NonNull
  public final View etInputVerificationCodeErrorLine;

  @NonNull
  public final TextView etInputVerificationCodeErrorText;

  @NonNull
  public final Button etclibraryBtnNext;

  /**
   * The address, name and number inputs each have a matching error TextView declared right after
   * them, and bind requires both members of each pair.
   */
  @NonNull
  public final EditText etclibraryEtUserIdCardAddress;

  @NonNull
  public final TextView etclibraryEtUserIdCardAddressErrorText;

  @NonNull
  public final EditText etclibraryEtUserIdCardName;

  @NonNull
  public final TextView etclibraryEtUserIdCardNameErrorText;

  @NonNull
  public final EditText etclibraryEtUserIdCardNumber;

  @NonNull
  public final TextView etclibraryEtUserIdCardNumberErrorText;

  /**
   * Typed as TextView, unlike the three EditText inputs above, so EditText-only calls on it need a
   * cast.
   */
  @NonNull
  public final TextView etclibraryEtUserPhone;

  /**
   * Both frames use AppSdkEtcRoundRelativeLayout from the widgetview package; if the layout puts a
   * different class under either ID, bind fails with ClassCastException rather than the
   * missing-view exception.
   */
  @NonNull
  public final AppSdkEtcRoundRelativeLayout etclibraryFrameIdCardBack;

  @NonNull
  public final AppSdkEtcRoundRelativeLayout etclibraryFrameIdCardFront;

  @NonNull
  public final ImageView etclibraryImgIdCardBack;

  @NonNull
  public final ImageView etclibraryImgIdCardCameraBack;

  @NonNull
  public final ImageView etclibraryImgIdCardCameraFront;

  @NonNull
  public final ImageView etclibraryImgIdCardFront;

  @NonNull
  public final AppSdkEtcTopBar etclibraryTopbar;

  /**
   * Four TextViews, a title and a subtitle for the back and the front, bound alongside the image
   * fields above.
   */
  @NonNull
  public final TextView etclibraryTvIdCardCameraBack;

  @NonNull
  public final TextView etclibraryTvIdCardCameraBackSubtitle;

  @NonNull
  public final TextView etclibraryTvIdCardCameraFront;

  @NonNull
  public final TextView etclibraryTvIdCardCameraFrontSubtitle;

  /**
   * The only field typed as AppCompatImageView; the other image fields are plain ImageView.
   */
  @NonNull
  public final AppCompatImageView imgIdCardType;

  @NonNull
  public final LinearLayout llIdCardType;

  @NonNull
  public final LinearLayout llOcrIdCardBack;

  @NonNull
  public final LinearLayout llOcrIdCardFront;

  @NonNull
  public final TextView tvIdCardType;

  /**
   * A nested binding rather than a View. Its views are read as fields of LayoutEtcStpeViewBinding,
   * and it exists only if that class's bind succeeded on the view with ID view_step_layout.
   */
  @NonNull
  public final LayoutEtcStpeViewBinding viewStepLayout;

  private ActivityAppSdkRegisterEtcBinding(@NonNull LinearLayout rootView,
      @NonNull TextView btnGetSmsCode, @NonNull EditText etInputVerificationCode,
      @NonNull View etInputVerificationCodeErrorLine,
      @NonNull TextView etInputVerificationCodeErrorText, @NonNull Button etclibraryBtnNext,
      @NonNull EditText etclibraryEtUserIdCardAddress,
      @NonNull TextView etclibraryEtUserIdCardAddressErrorText,
      @NonNull EditText etclibraryEtUserIdCardName,
      @NonNull TextView etclibraryEtUserIdCardNameErrorText,
      @NonNull EditText etclibraryEtUserIdCardNumber,
      @NonNull TextView etclibraryEtUserIdCardNumberErrorText,
      @NonNull TextView etclibraryEtUserPhone,
      @NonNull AppSdkEtcRoundRelativeLayout etclibraryFrameIdCardBack,
      @NonNull AppSdkEtcRoundRelativeLayout etclibraryFrameIdCardFront,
      @NonNull ImageView etclibraryImgIdCardBack, @NonNull ImageView etclibraryImgIdCardCameraBack,
      @NonNull ImageView etclibraryImgIdCardCameraFront,
      @NonNull ImageView etclibraryImgIdCardFront, @NonNull AppSdkEtcTopBar etclibraryTopbar,
      @NonNull TextView etclibraryTvIdCardCameraBack,
      @NonNull TextView etclibraryTvIdCardCameraBackSubtitle,
      @NonNull TextView etclibraryTvIdCardCameraFront,
      @NonNull TextView etclibraryTvIdCardCameraFrontSubtitle,
      @NonNull AppCompatImageView imgIdCardType, @NonNull LinearLayout llIdCardType,
      @NonNull LinearLayout llOcrIdCardBack, @NonNull LinearLayout llOcrIdCardFront,
      @NonNull TextView tvIdCardType, @NonNull LayoutEtcStpeViewBinding viewStepLayout) {
    // Plain field copies; no null checks are needed here because bind has already checked every
    // argument.
    this.rootView = rootView;
    this.btnGetSmsCode = btnGetSmsCode;
    this.etInputVerificationCode = etInputVerificationCode;
    this.etInputVerificationCodeErrorLine = etInputVerificationCodeErrorLine;
    this.etInputVerificationCodeErrorText = etInputVerificationCodeErrorText;
    this.etclibraryBtnNext = etclibraryBtnNext;
    this.etclibraryEtUserIdCardAddress = etclibraryEtUserIdCardAddress;
    this.etclibraryEtUserIdCardAddressErrorText = etclibraryEtUserIdCardAddressErrorText;
    this.etclibraryEtUserIdCardName = etclibraryEtUserIdCardName;
    this.etclibraryEtUserIdCardNameErrorText = etclibraryEtUserIdCardNameErrorText;
    this.etclibraryEtUserIdCardNumber = etclibraryEtUserIdCardNumber;
    this.etclibraryEtUserIdCardNumberErrorText = etclibraryEtUserIdCardNumberErrorText;
    this.etclibraryEtUserPhone = etclibraryEtUserPhone;
    this.etclibraryFrameIdCardBack = etclibraryFrameIdCardBack;
    this.etclibraryFrameIdCardFront = etclibraryFrameIdCardFront;
    this.etclibraryImgIdCardBack = etclibraryImgIdCardBack;
    this.etclibraryImgIdCardCameraBack = etclibraryImgIdCardCameraBack;
    this.etclibraryImgIdCardCameraFront = etclibraryImgIdCardCameraFront;
    this.etclibraryImgIdCardFront = etclibraryImgIdCardFront;
    this.etclibraryTopbar = etclibraryTopbar;
    this.etclibraryTvIdCardCameraBack = etclibraryTvIdCardCameraBack;
    this.etclibraryTvIdCardCameraBackSubtitle = etclibraryTvIdCardCameraBackSubtitle;
    this.etclibraryTvIdCardCameraFront = etclibraryTvIdCardCameraFront;
    this.etclibraryTvIdCardCameraFrontSubtitle = etclibraryTvIdCardCameraFrontSubtitle;
    this.imgIdCardType = imgIdCardType;
    this.llIdCardType = llIdCardType;
    this.llOcrIdCardBack = llOcrIdCardBack;
    this.llOcrIdCardFront = llOcrIdCardFront;
    this.tvIdCardType = tvIdCardType;
    this.viewStepLayout = viewStepLayout;
  }

  /**
   * Narrows the ViewBinding return type to LinearLayout, so callers can use root-specific methods
   * without casting.
   */
  @NonNull
  @Override
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityAppSdkRegisterEtcBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes no parent, so the root gets no layout parameters from a parent, and attachToParent
    // false skips the addView call.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityAppSdkRegisterEtcBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is given to the inflater only so the root's layout parameters are built for that
    // parent type. Attaching is always false here and is done by hand below, so the inflater
    // returns the root itself rather than the parent.
    View root = inflater.inflate(R.layout.activity_app_sdk_register_etc, parent, false);
    // When attachToParent is true the parent must be non-null, or addView throws
    // NullPointerException. The root is added before bind runs, so if bind throws, the root stays
    // attached.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Accepts any view already inflated from the matching layout, for example the root returned by
   * inflate above. rootView must be a LinearLayout, or the cast in the final return throws
   * ClassCastException after all lookups have passed.
   */
  @NonNull
  public static ActivityAppSdkRegisterEtcBinding bind(@NonNull View rootView) {
    // Each required view is looked up in turn; the first missing one is reported by its ID.
    int id;
    // Each failed check breaks out of this labeled block with id still holding the ID just tried,
    // and the code after the block turns it into the message. For example, if
    // et_input_verification_code is absent, id holds that value at the break, so the message names
    // it and no later ID is tried.
    missingId: {
      // The order of these lookups decides which ID is reported when several are missing;
      // reordering them changes only the message, not the set of views required.
      id = R.id.btn_get_sms_code;
      TextView btnGetSmsCode = rootView.findViewById(id);
      if (btnGetSmsCode == null) {
        break missingId;
      }

      id = R.id.et_input_verification_code;
      EditText etInputVerificationCode = rootView.findViewById(id);
      if (etInputVerificationCode == null) {
        break missingId;
      }

      id = R.id.et_input_verification_code_error_line;
      View etInputVerificationCodeErrorLine = rootView.findViewById(id);
      if (etInputVerificationCodeErrorLine == null) {
        break missingId;
      }

      id = R.id.et_input_verification_code_error_text;
      TextView etInputVerificationCodeErrorText = rootView.findViewById(id);
      if (etInputVerificationCodeErrorText == null) {
        break missingId;
      }

      id = R.id.etclibrary_btn_next;
      Button etclibraryBtnNext = rootView.findViewById(id);
      if (etclibraryBtnNext == null) {
        break missingId;
      }

      id = R.id.etclibrary_et_user_id_card_address;
      EditText etclibraryEtUserIdCardAddress = rootView.findViewById(id);
      if (etclibraryEtUserIdCardAddress == null) {
        break missingId;
      }

      id = R.id.etclibrary_et_user_id_card_address_error_text;
      TextView etclibraryEtUserIdCardAddressErrorText = rootView.findViewById(id);
      if (etclibraryEtUserIdCardAddressErrorText == null) {
        break missingId;
      }

      id = R.id.etclibrary_et_user_id_card_name;
      EditText etclibraryEtUserIdCardName = rootView.findViewById(id);
      if (etclibraryEtUserIdCardName == null) {
        break missingId;
      }

      id = R.id.etclibrary_et_user_id_card_name_error_text;
      TextView etclibraryEtUserIdCardNameErrorText = rootView.findViewById(id);
      if (etclibraryEtUserIdCardNameErrorText == null) {
        break missingId;
      }

      id = R.id.etclibrary_et_user_id_card_number;
      EditText etclibraryEtUserIdCardNumber = rootView.findViewById(id);
      if (etclibraryEtUserIdCardNumber == null) {
        break missingId;
      }

      id = R.id.etclibrary_et_user_id_card_number_error_text;
      TextView etclibraryEtUserIdCardNumberErrorText = rootView.findViewById(id);
      if (etclibraryEtUserIdCardNumberErrorText == null) {
        break missingId;
      }

      id = R.id.etclibrary_et_userPhone;
      TextView etclibraryEtUserPhone = rootView.findViewById(id);
      if (etclibraryEtUserPhone == null) {
        break missingId;
      }

      id = R.id.etclibrary_frame_id_card_back;
      AppSdkEtcRoundRelativeLayout etclibraryFrameIdCardBack = rootView.findViewById(id);
      if (etclibraryFrameIdCardBack == null) {
        break missingId;
      }

      id = R.id.etclibrary_frame_id_card_front;
      AppSdkEtcRoundRelativeLayout etclibraryFrameIdCardFront = rootView.findViewById(id);
      if (etclibraryFrameIdCardFront == null) {
        break missingId;
      }

      id = R.id.etclibrary_img_id_card_back;
      ImageView etclibraryImgIdCardBack = rootView.findViewById(id);
      if (etclibraryImgIdCardBack == null) {
        break missingId;
      }

      id = R.id.etclibrary_img_id_card_camera_back;
      ImageView etclibraryImgIdCardCameraBack = rootView.findViewById(id);
      if (etclibraryImgIdCardCameraBack == null) {
        break missingId;
      }

      id = R.id.etclibrary_img_id_card_camera_front;
      ImageView etclibraryImgIdCardCameraFront = rootView.findViewById(id);
      if (etclibraryImgIdCardCameraFront == null) {
        break missingId;
      }

      id = R.id.etclibrary_img_id_card_front;
      ImageView etclibraryImgIdCardFront = rootView.findViewById(id);
      if (etclibraryImgIdCardFront == null) {
        break missingId;
      }

      id = R.id.etclibrary_topbar;
      AppSdkEtcTopBar etclibraryTopbar = rootView.findViewById(id);
      if (etclibraryTopbar == null) {
        break missingId;
      }

      id = R.id.etclibrary_tv_id_card_camera_back;
      TextView etclibraryTvIdCardCameraBack = rootView.findViewById(id);
      if (etclibraryTvIdCardCameraBack == null) {
        break missingId;
      }

      id = R.id.etclibrary_tv_id_card_camera_back_subtitle;
      TextView etclibraryTvIdCardCameraBackSubtitle = rootView.findViewById(id);
      if (etclibraryTvIdCardCameraBackSubtitle == null) {
        break missingId;
      }

      id = R.id.etclibrary_tv_id_card_camera_front;
      TextView etclibraryTvIdCardCameraFront = rootView.findViewById(id);
      if (etclibraryTvIdCardCameraFront == null) {
        break missingId;
      }

      id = R.id.etclibrary_tv_id_card_camera_front_subtitle;
      TextView etclibraryTvIdCardCameraFrontSubtitle = rootView.findViewById(id);
      if (etclibraryTvIdCardCameraFrontSubtitle == null) {
        break missingId;
      }

      id = R.id.img_id_card_type;
      AppCompatImageView imgIdCardType = rootView.findViewById(id);
      if (imgIdCardType == null) {
        break missingId;
      }

      id = R.id.ll_id_card_type;
      LinearLayout llIdCardType = rootView.findViewById(id);
      if (llIdCardType == null) {
        break missingId;
      }

      id = R.id.ll_ocr_id_card_back;
      LinearLayout llOcrIdCardBack = rootView.findViewById(id);
      if (llOcrIdCardBack == null) {
        break missingId;
      }

      id = R.id.ll_ocr_id_card_front;
      LinearLayout llOcrIdCardFront = rootView.findViewById(id);
      if (llOcrIdCardFront == null) {
        break missingId;
      }

      id = R.id.tv_id_card_type;
      TextView tvIdCardType = rootView.findViewById(id);
      if (tvIdCardType == null) {
        break missingId;
      }

      id = R.id.view_step_layout;
      // Fetched as a plain View because it is the root of an included layout; the nested binding
      // on the next line finds its inner views.
      View viewStepLayout = rootView.findViewById(id);
      if (viewStepLayout == null) {
        break missingId;
      }
      // Runs only after the ID check passes. If a view that the nested layout requires is missing,
      // the nested bind throws its own exception and the constructor is never reached.
      LayoutEtcStpeViewBinding binding_viewStepLayout = LayoutEtcStpeViewBinding.bind(viewStepLayout);

      // Arguments must follow the constructor's parameter order exactly; many neighbouring
      // parameters share a type, so a swap would compile and bind the wrong view to a field.
      return new ActivityAppSdkRegisterEtcBinding((LinearLayout) rootView, btnGetSmsCode,
          etInputVerificationCode, etInputVerificationCodeErrorLine,
          etInputVerificationCodeErrorText, etclibraryBtnNext, etclibraryEtUserIdCardAddress,
          etclibraryEtUserIdCardAddressErrorText, etclibraryEtUserIdCardName,
          etclibraryEtUserIdCardNameErrorText, etclibraryEtUserIdCardNumber,
          etclibraryEtUserIdCardNumberErrorText, etclibraryEtUserPhone,
          etclibraryFrameIdCardBack, etclibraryFrameIdCardFront, etclibraryImgIdCardBack,
          etclibraryImgIdCardCameraBack, etclibraryImgIdCardCameraFront, etclibraryImgIdCardFront,
          etclibraryTopbar, etclibraryTvIdCardCameraBack, etclibraryTvIdCardCameraBackSubtitle,
          etclibraryTvIdCardCameraFront, etclibraryTvIdCardCameraFrontSubtitle, imgIdCardType,
          llIdCardType, llOcrIdCardBack, llOcrIdCardFront, tvIdCardType, binding_viewStepLayout);
    }
    // Reached only through a break. getResourceName turns the integer ID into its full name in the
    // form package:type/entry, which is more useful in a crash log than the number.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing here instead of returning null keeps the @NonNull return true, so a layout mismatch
    // surfaces at bind or inflate time rather than on first field access.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
