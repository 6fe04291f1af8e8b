/*
 * Holds typed references to the thirteen child views of the mine screen layout and its
 * LinearLayout root, so callers reach them through fields instead of repeated lookups. Either
 * inflate overload builds the view tree from the layout resource and hands the root to bind. bind
 * looks up each required id in a fixed order and builds the object only after every lookup has
 * succeeded. A missing view ends binding with a NullPointerException that names the first absent
 * id.
 */
package com.valtafen.etclibrary.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.valtafen.etclibrary.R;

public final class FragmentAppSdkEtcMineBinding implements ViewBinding {
  /**
   * Top of the inflated tree, handed back unchanged by getRoot; bind obtains it by casting the
   * view it was given.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final FrameLayout etclibraryLytEtcMineProgressList;

  @NonNull
  public final FrameLayout etclibraryLytEtcMineSelectBankCard;

  @NonNull
  public final FrameLayout etclibraryLytEtcMineVehicleInfo;

  @NonNull
  public final FrameLayout flChangeRole;

  @NonNull
  public final FrameLayout flUserInfo;

  /**
   * This field and the next two are typed as FrameLayout, so the layout must use a FrameLayout or
   * a subclass for these ids; any other type fails with a ClassCastException when bind assigns the
   * lookup result.
   */
  @NonNull
  public final FrameLayout llHelpCenter;

  @NonNull
  public final FrameLayout llMyRights;

  @NonNull
  public final FrameLayout llObuRollBack;

  @NonNull
  public final LinearLayout llRealName;

  @NonNull
  public final LinearLayout llUsername;

  @NonNull
  public final TextView tvChangeRoleResultContent;

  @NonNull
  public final TextView tvLogin;

  @NonNull
  public final TextView tvUsername;

  private FragmentAppSdkEtcMineBinding(@NonNull LinearLayout rootView,
      @NonNull FrameLayout etclibraryLytEtcMineProgressList,
      @NonNull FrameLayout etclibraryLytEtcMineSelectBankCard,
      @NonNull FrameLayout etclibraryLytEtcMineVehicleInfo, @NonNull FrameLayout flChangeRole,
      @NonNull FrameLayout flUserInfo, @NonNull FrameLayout llHelpCenter,
      @NonNull FrameLayout llMyRights, @NonNull FrameLayout llObuRollBack,
      @NonNull LinearLayout llRealName, @NonNull LinearLayout llUsername,
      @NonNull TextView tvChangeRoleResultContent, @NonNull TextView tvLogin,
      @NonNull TextView tvUsername) {
    this.rootView = rootView;
    this.etclibraryLytEtcMineProgressList = etclibraryLytEtcMineProgressList;
    this.etclibraryLytEtcMineSelectBankCard = etclibraryLytEtcMineSelectBankCard;
    this.etclibraryLytEtcMineVehicleInfo = etclibraryLytEtcMineVehicleInfo;
    this.flChangeRole = flChangeRole;
    this.flUserInfo = flUserInfo;
    this.llHelpCenter = llHelpCenter;
    this.llMyRights = llMyRights;
    this.llObuRollBack = llObuRollBack;
    this.llRealName = llRealName;
    this.llUsername = llUsername;
    this.tvChangeRoleResultContent = tvChangeRoleResultContent;
    this.tvLogin = tvLogin;
    this.tvUsername = tvUsername;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentAppSdkEtcMineBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no layout params from a container and is not
    // attached; the caller adds getRoot to a hierarchy itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentAppSdkEtcMineBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is always told not to attach; parent here only supplies layout params for the
    // root, and attaching is done by hand just below.
    View root = inflater.inflate(R.layout.fragment_app_sdk_etc_mine, parent, false);
    if (attachToParent) {
      // Requires a non-null parent whenever attachToParent is true, as addView is called on it
      // directly.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentAppSdkEtcMineBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    // Each lookup sets id before searching, so on any break the variable already holds the id that
    // failed; findViewById searches rootView and its descendants. Example: if everything before
    // tv_login is found but tv_login is not, the block exits with id equal to R.id.tv_login and
    // the later lookups never run.
    missingId: {
      id = R.id.etclibrary_lyt_etc_mine_progress_list;
      FrameLayout etclibraryLytEtcMineProgressList = rootView.findViewById(id);
      if (etclibraryLytEtcMineProgressList == null) {
        break missingId;
      }

      id = R.id.etclibrary_lyt_etc_mine_select_bank_card;
      FrameLayout etclibraryLytEtcMineSelectBankCard = rootView.findViewById(id);
      if (etclibraryLytEtcMineSelectBankCard == null) {
        break missingId;
      }

      id = R.id.etclibrary_lyt_etc_mine_vehicleInfo;
      FrameLayout etclibraryLytEtcMineVehicleInfo = rootView.findViewById(id);
      if (etclibraryLytEtcMineVehicleInfo == null) {
        break missingId;
      }

      id = R.id.fl_change_role;
      FrameLayout flChangeRole = rootView.findViewById(id);
      if (flChangeRole == null) {
        break missingId;
      }

      id = R.id.fl_user_info;
      FrameLayout flUserInfo = rootView.findViewById(id);
      if (flUserInfo == null) {
        break missingId;
      }

      id = R.id.ll_help_center;
      FrameLayout llHelpCenter = rootView.findViewById(id);
      if (llHelpCenter == null) {
        break missingId;
      }

      id = R.id.ll_my_rights;
      FrameLayout llMyRights = rootView.findViewById(id);
      if (llMyRights == null) {
        break missingId;
      }

      id = R.id.ll_obu_roll_back;
      FrameLayout llObuRollBack = rootView.findViewById(id);
      if (llObuRollBack == null) {
        break missingId;
      }

      id = R.id.ll_real_name;
      LinearLayout llRealName = rootView.findViewById(id);
      if (llRealName == null) {
        break missingId;
      }

      id = R.id.ll_username;
      LinearLayout llUsername = rootView.findViewById(id);
      if (llUsername == null) {
        break missingId;
      }

      id = R.id.tv_change_role_result_content;
      TextView tvChangeRoleResultContent = rootView.findViewById(id);
      if (tvChangeRoleResultContent == null) {
        break missingId;
      }

      id = R.id.tv_login;
      TextView tvLogin = rootView.findViewById(id);
      if (tvLogin == null) {
        break missingId;
      }

      id = R.id.tv_username;
      TextView tvUsername = rootView.findViewById(id);
      if (tvUsername == null) {
        break missingId;
      }

      // The cast requires the bound view to be a LinearLayout; a root of another type throws
      // ClassCastException even when all children are present.
      return new FragmentAppSdkEtcMineBinding((LinearLayout) rootView,
          etclibraryLytEtcMineProgressList, etclibraryLytEtcMineSelectBankCard,
          etclibraryLytEtcMineVehicleInfo, flChangeRole, flUserInfo, llHelpCenter, llMyRights,
          llObuRollBack, llRealName, llUsername, tvChangeRoleResultContent, tvLogin, tvUsername);
    }
    // getResourceName turns the numeric id into its package:type/entry form, so the message reads
    // like Missing required view with ID: <package>:id/tv_login.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
