/*
 * Binds the change role screen: two buttons, a top bar, a current role text view and a plain View
 * under a ConstraintLayout root. inflate creates the root from activity_app_sdk_mine_change_role.
 * bind finds the five children by id in order and throws on the first absent one, so a returned
 * binding has every field set.
 */
package com.valtafen.etclibrary.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.valtafen.etclibrary.R;
import com.valtafen.etclibrary.widgetview.AppSdkEtcTopBar;

public final class ActivityAppSdkMineChangeRoleBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button btnChangeRoleOne;

  @NonNull
  public final Button btnChangeRoleTwo;

  @NonNull
  public final AppSdkEtcTopBar etcTopBar;

  @NonNull
  public final TextView tvCurrentRole;

  /**
   * A plain View found by view2, so only View methods are available on it.
   */
  @NonNull
  public final View view2;

  /**
   * Private, and reached only from bind once all five views are found.
   */
  private ActivityAppSdkMineChangeRoleBinding(@NonNull ConstraintLayout rootView,
      @NonNull Button btnChangeRoleOne, @NonNull Button btnChangeRoleTwo,
      @NonNull AppSdkEtcTopBar etcTopBar, @NonNull TextView tvCurrentRole, @NonNull View view2) {
    this.rootView = rootView;
    this.btnChangeRoleOne = btnChangeRoleOne;
    this.btnChangeRoleTwo = btnChangeRoleTwo;
    this.etcTopBar = etcTopBar;
    this.tvCurrentRole = tvCurrentRole;
    this.view2 = view2;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityAppSdkMineChangeRoleBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and attach set to false.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityAppSdkMineChangeRoleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach stays false, so addView below is the only attach. With attachToParent true, a null
    // parent fails there.
    View root = inflater.inflate(R.layout.activity_app_sdk_mine_change_role, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityAppSdkMineChangeRoleBinding bind(@NonNull View rootView) {
    // Each required view is looked up in turn; a missing one breaks out to the error below.
    int id;
    // If btn_change_role_two is absent, the first button is found, the lookups stop at the second,
    // and its name goes into the error.
    missingId: {
      id = R.id.btn_change_role_one;
      Button btnChangeRoleOne = rootView.findViewById(id);
      if (btnChangeRoleOne == null) {
        break missingId;
      }

      id = R.id.btn_change_role_two;
      Button btnChangeRoleTwo = rootView.findViewById(id);
      if (btnChangeRoleTwo == null) {
        break missingId;
      }

      id = R.id.etc_top_bar;
      AppSdkEtcTopBar etcTopBar = rootView.findViewById(id);
      if (etcTopBar == null) {
        break missingId;
      }

      id = R.id.tv_current_role;
      TextView tvCurrentRole = rootView.findViewById(id);
      if (tvCurrentRole == null) {
        break missingId;
      }

      id = R.id.view2;
      View view2 = rootView.findViewById(id);
      if (view2 == null) {
        break missingId;
      }

      // The cast requires a ConstraintLayout root; a LinearLayout root would throw a
      // ClassCastException.
      return new ActivityAppSdkMineChangeRoleBinding((ConstraintLayout) rootView, btnChangeRoleOne,
          btnChangeRoleTwo, etcTopBar, tvCurrentRole, view2);
    }
    // Reached only through a break, since the block returns once all five views exist.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
