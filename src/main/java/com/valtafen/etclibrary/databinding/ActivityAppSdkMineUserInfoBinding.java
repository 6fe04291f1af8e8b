/*
 * Gives typed access to the user-info screen in the activity_app_sdk_mine_user_info layout: a top
 * bar, four LinearLayout rows, a tips image and six text views. Both inflate overloads inflate the
 * layout and hand its root to bind. bind resolves all twelve children by id, one after another,
 * and breaks out at the first missing one to throw a NullPointerException naming it. Only when
 * every lookup succeeds does it call the private constructor, and getRoot then returns the
 * LinearLayout that bind received.
 */
package com.valtafen.etclibrary.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.valtafen.etclibrary.R;
import com.valtafen.etclibrary.widgetview.AppSdkEtcTopBar;

public final class ActivityAppSdkMineUserInfoBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AppSdkEtcTopBar etclibraryTopbar;

  @NonNull
  public final LinearLayout flAddress;

  @NonNull
  public final LinearLayout flEtcPhoneNumber;

  @NonNull
  public final LinearLayout flIdCard;

  @NonNull
  public final LinearLayout flRealName;

  @NonNull
  public final ImageView imgEtcPhoneTips;

  @NonNull
  public final TextView tvAddress;

  @NonNull
  public final TextView tvCurrentVersion;

  @NonNull
  public final TextView tvEtcPhoneNumber;

  @NonNull
  public final TextView tvIdCard;

  @NonNull
  public final TextView tvPhone;

  @NonNull
  public final TextView tvRealName;

  /**
   * Only bind calls this constructor, passing the root first and then the twelve children in the
   * order it looked them up.
   */
  private ActivityAppSdkMineUserInfoBinding(@NonNull LinearLayout rootView,
      @NonNull AppSdkEtcTopBar etclibraryTopbar, @NonNull LinearLayout flAddress,
      @NonNull LinearLayout flEtcPhoneNumber, @NonNull LinearLayout flIdCard,
      @NonNull LinearLayout flRealName, @NonNull ImageView imgEtcPhoneTips,
      @NonNull TextView tvAddress, @NonNull TextView tvCurrentVersion,
      @NonNull TextView tvEtcPhoneNumber, @NonNull TextView tvIdCard, @NonNull TextView tvPhone,
      @NonNull TextView tvRealName) {
    this.rootView = rootView;
    this.etclibraryTopbar = etclibraryTopbar;
    this.flAddress = flAddress;
    this.flEtcPhoneNumber = flEtcPhoneNumber;
    this.flIdCard = flIdCard;
    this.flRealName = flRealName;
    this.imgEtcPhoneTips = imgEtcPhoneTips;
    this.tvAddress = tvAddress;
    this.tvCurrentVersion = tvCurrentVersion;
    this.tvEtcPhoneNumber = tvEtcPhoneNumber;
    this.tvIdCard = tvIdCard;
    this.tvPhone = tvPhone;
    this.tvRealName = tvRealName;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityAppSdkMineUserInfoBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and no attachment, so the root has no layout params from a
    // container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityAppSdkMineUserInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so that the returned view is always the layout's own root, which bind
    // expects. When attachToParent is true, parent must be non-null for the addView call.
    View root = inflater.inflate(R.layout.activity_app_sdk_mine_user_info, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityAppSdkMineUserInfoBinding bind(@NonNull View rootView) {
    // On the first missing view, break out with its id and report it below.
    int id;
    missingId: {
      // Each step first stores the id it is about to try, so after a break, id identifies the view
      // that was not found.
      id = R.id.etclibrary_topbar;
      AppSdkEtcTopBar etclibraryTopbar = rootView.findViewById(id);
      if (etclibraryTopbar == null) {
        break missingId;
      }

      id = R.id.fl_address;
      LinearLayout flAddress = rootView.findViewById(id);
      if (flAddress == null) {
        break missingId;
      }

      id = R.id.fl_etc_phone_number;
      LinearLayout flEtcPhoneNumber = rootView.findViewById(id);
      if (flEtcPhoneNumber == null) {
        break missingId;
      }

      id = R.id.fl_id_card;
      LinearLayout flIdCard = rootView.findViewById(id);
      if (flIdCard == null) {
        break missingId;
      }

      id = R.id.fl_real_name;
      LinearLayout flRealName = rootView.findViewById(id);
      if (flRealName == null) {
        break missingId;
      }

      id = R.id.img_etc_phone_tips;
      ImageView imgEtcPhoneTips = rootView.findViewById(id);
      if (imgEtcPhoneTips == null) {
        break missingId;
      }

      id = R.id.tv_address;
      TextView tvAddress = rootView.findViewById(id);
      if (tvAddress == null) {
        break missingId;
      }

      id = R.id.tv_current_version;
      TextView tvCurrentVersion = rootView.findViewById(id);
      if (tvCurrentVersion == null) {
        break missingId;
      }

      id = R.id.tv_etc_phone_number;
      TextView tvEtcPhoneNumber = rootView.findViewById(id);
      if (tvEtcPhoneNumber == null) {
        break missingId;
      }

      // This id mixes casing, unlike the other ids here. It must match the layout's id exactly, or
      // this lookup returns null and bind throws.
      id = R.id.tv_idCard;
      TextView tvIdCard = rootView.findViewById(id);
      if (tvIdCard == null) {
        break missingId;
      }

      id = R.id.tv_phone;
      TextView tvPhone = rootView.findViewById(id);
      if (tvPhone == null) {
        break missingId;
      }

      id = R.id.tv_real_name;
      TextView tvRealName = rootView.findViewById(id);
      if (tvRealName == null) {
        break missingId;
      }

      // Reached only after all twelve lookups have returned non-null views. The root cast requires
      // a LinearLayout root.
      return new ActivityAppSdkMineUserInfoBinding((LinearLayout) rootView, etclibraryTopbar,
          flAddress, flEtcPhoneNumber, flIdCard, flRealName, imgEtcPhoneTips, tvAddress,
          tvCurrentVersion, tvEtcPhoneNumber, tvIdCard, tvPhone, tvRealName);
    }
    // getResourceName turns the saved id into a package:type/entry name. For example, if tv_phone
    // were absent, the message would end with that entry name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
