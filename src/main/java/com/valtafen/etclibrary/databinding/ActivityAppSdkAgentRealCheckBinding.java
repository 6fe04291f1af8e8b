/*
 * Gives typed, non-null references to the views of layout activity_app_sdk_agent_real_check, which
 * must have a LinearLayout root. Callers get an instance from inflate, which inflates the layout
 * and hands its root to bind, or call bind directly on a view tree they already hold. bind finds
 * each of 23 child views by ID, in a fixed order. It builds the object only when all of them are
 * found, and otherwise throws with the name of the first missing ID. The fields are views inside
 * the tree under getRoot(), so each inflate yields a separate, independent set.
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

public final class ActivityAppSdkAgentRealCheckBinding implements ViewBinding {
  /**
   * Kept private and exposed only through getRoot(). It is the same view bind searched, cast to
   * LinearLayout, so every public field below is a descendant of it or the view itself.
   */
  @NonNull
  private final LinearLayout rootView;

  /**
   * Every public field is final and assigned once in the constructor. bind never constructs an
   * instance with a null value, so callers can use these fields without null checks.
   */
  @NonNull
  public final Button etclibraryBtnNext;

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

  @NonNull
  public final TextView etclibraryTvIdCardCameraBack;

  @NonNull
  public final TextView etclibraryTvIdCardCameraBackSubtitle;

  @NonNull
  public final TextView etclibraryTvIdCardCameraFront;

  @NonNull
  public final TextView etclibraryTvIdCardCameraFrontSubtitle;

  /**
   * Declared as AppCompatImageView, not ImageView, so the view with ID img_id_card_type must be
   * that class or a subclass. Otherwise the assignment in bind throws ClassCastException rather
   * than reporting a missing ID.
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
   * Private, so bind is the only way in. Its arguments come in the same order as the fields, and
   * it stores each one without checking, relying on bind having rejected nulls already.
   */
  private ActivityAppSdkAgentRealCheckBinding(@NonNull LinearLayout rootView,
      @NonNull Button etclibraryBtnNext, @NonNull EditText etclibraryEtUserIdCardAddress,
      @NonNull TextView etclibraryEtUserIdCardAddressErrorText,
      @NonNull EditText etclibraryEtUserIdCardName,
      @NonNull TextView etclibraryEtUserIdCardNameErrorText,
      @NonNull EditText etclibraryEtUserIdCardNumber,
      @NonNull TextView etclibraryEtUserIdCardNumberErrorText,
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
      @NonNull TextView tvIdCardType) {
    this.rootView = rootView;
    this.etclibraryBtnNext = etclibraryBtnNext;
    this.etclibraryEtUserIdCardAddress = etclibraryEtUserIdCardAddress;
    this.etclibraryEtUserIdCardAddressErrorText = etclibraryEtUserIdCardAddressErrorText;
    this.etclibraryEtUserIdCardName = etclibraryEtUserIdCardName;
    this.etclibraryEtUserIdCardNameErrorText = etclibraryEtUserIdCardNameErrorText;
    this.etclibraryEtUserIdCardNumber = etclibraryEtUserIdCardNumber;
    this.etclibraryEtUserIdCardNumberErrorText = etclibraryEtUserIdCardNumberErrorText;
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
  }

  /**
   * Returns the top LinearLayout of the inflated tree, for example to pass to setContentView or to
   * add to a container. The method's return type is narrowed from View.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent. The root's layout_ attributes from the XML therefore have no parent
   * to be resolved against, and the returned tree is not attached anywhere.
   */
  @NonNull
  public static ActivityAppSdkAgentRealCheckBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityAppSdkAgentRealCheckBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed but attachToRoot is false. LayoutInflater then uses the parent only to
    // build the root's LayoutParams. The attach happens separately below, so bind always receives
    // the layout's own root and never the parent.
    View root = inflater.inflate(R.layout.activity_app_sdk_agent_real_check, parent, false);
    // When attachToParent is true, parent must be non-null, or this addView call throws
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Looks up each required child in the given tree by ID and returns a binding holding all of
   * them. It works both on freshly inflated views and on a tree the caller already has.
   */
  @NonNull
  public static ActivityAppSdkAgentRealCheckBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // id is set before each lookup, so a break leaves it holding the ID that failed. For example,
    // if etclibrary_et_user_id_card_name is absent, the first three lookups pass, the fourth
    // breaks, and the message below names that ID.
    missingId: {
      // Lookups run in this fixed order. If several views are missing, only the first one in this
      // order is reported.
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

      // findViewById infers AppCompatImageView here, so a plain ImageView with this ID fails at
      // this assignment with ClassCastException.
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

      // Reached only when all 23 lookups returned non-null. The cast requires the root passed to
      // bind to be a LinearLayout, or it throws ClassCastException.
      return new ActivityAppSdkAgentRealCheckBinding((LinearLayout) rootView, etclibraryBtnNext,
          etclibraryEtUserIdCardAddress, etclibraryEtUserIdCardAddressErrorText,
          etclibraryEtUserIdCardName, etclibraryEtUserIdCardNameErrorText,
          etclibraryEtUserIdCardNumber, etclibraryEtUserIdCardNumberErrorText,
          etclibraryFrameIdCardBack, etclibraryFrameIdCardFront, etclibraryImgIdCardBack,
          etclibraryImgIdCardCameraBack, etclibraryImgIdCardCameraFront, etclibraryImgIdCardFront,
          etclibraryTopbar, etclibraryTvIdCardCameraBack, etclibraryTvIdCardCameraBackSubtitle,
          etclibraryTvIdCardCameraFront, etclibraryTvIdCardCameraFrontSubtitle, imgIdCardType,
          llIdCardType, llOcrIdCardBack, llOcrIdCardFront, tvIdCardType);
    }
    // Turns the numeric ID left in id into its resource name, in package:type/entry form, so the
    // error message names the view instead of printing a number.
    String missingId = rootView.getResources().getResourceName(id);
    // Failing here means callers never receive a partly filled binding. Any layout variant missing
    // one of these IDs makes bind throw.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
