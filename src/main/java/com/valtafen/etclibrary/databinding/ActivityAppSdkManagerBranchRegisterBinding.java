/*
 * Gives typed access to the widgets of the branch register screen, so callers look each one up by
 * id only once. inflate builds the tree from R.layout.activity_app_sdk_manager_branch_register and
 * hands its root to bind. bind can also be called on a tree inflated elsewhere; it finds fifteen
 * required views and passes them to the private constructor. Every field is final and set only
 * there, so a binding never changes after creation. getRoot returns the ConstraintLayout that the
 * caller shows or attaches.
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
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.valtafen.etclibrary.R;
import com.valtafen.etclibrary.widgetview.AppSdkEtcTopBar;

public final class ActivityAppSdkManagerBranchRegisterBinding implements ViewBinding {
  /**
   * Kept private and exposed only through getRoot, which narrows the return type to
   * ConstraintLayout.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button btnRegisterBranchEnterprise;

  @NonNull
  public final EditText etInputBranch;

  @NonNull
  public final TextView etInputBranchError;

  @NonNull
  public final AppSdkEtcTopBar etcTopBar;

  @NonNull
  public final ImageView imgCheckBoxSetMineAgent;

  @NonNull
  public final ImageView imgDeleteContent;

  @NonNull
  public final ImageView imgSearchAgent;

  @NonNull
  public final LinearLayout llAgent;

  @NonNull
  public final LinearLayout llAgreement;

  @NonNull
  public final LinearLayout llBranch;

  @NonNull
  public final LinearLayout llLossReportTips;

  @NonNull
  public final TextView tvAgent;

  @NonNull
  public final TextView tvCheckBoxSetMineAgent;

  @NonNull
  public final View viewChoose;

  @NonNull
  public final View viewInputBranchError;

  /**
   * Private, so bind is the only way to get an instance, and it calls this only after every lookup
   * has returned non-null.
   */
  private ActivityAppSdkManagerBranchRegisterBinding(@NonNull ConstraintLayout rootView,
      @NonNull Button btnRegisterBranchEnterprise, @NonNull EditText etInputBranch,
      @NonNull TextView etInputBranchError, @NonNull AppSdkEtcTopBar etcTopBar,
      @NonNull ImageView imgCheckBoxSetMineAgent, @NonNull ImageView imgDeleteContent,
      @NonNull ImageView imgSearchAgent, @NonNull LinearLayout llAgent,
      @NonNull LinearLayout llAgreement, @NonNull LinearLayout llBranch,
      @NonNull LinearLayout llLossReportTips, @NonNull TextView tvAgent,
      @NonNull TextView tvCheckBoxSetMineAgent, @NonNull View viewChoose,
      @NonNull View viewInputBranchError) {
    this.rootView = rootView;
    this.btnRegisterBranchEnterprise = btnRegisterBranchEnterprise;
    this.etInputBranch = etInputBranch;
    this.etInputBranchError = etInputBranchError;
    this.etcTopBar = etcTopBar;
    this.imgCheckBoxSetMineAgent = imgCheckBoxSetMineAgent;
    this.imgDeleteContent = imgDeleteContent;
    this.imgSearchAgent = imgSearchAgent;
    this.llAgent = llAgent;
    this.llAgreement = llAgreement;
    this.llBranch = llBranch;
    this.llLossReportTips = llLossReportTips;
    this.tvAgent = tvAgent;
    this.tvCheckBoxSetMineAgent = tvCheckBoxSetMineAgent;
    this.viewChoose = viewChoose;
    this.viewInputBranchError = viewInputBranchError;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityAppSdkManagerBranchRegisterBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent the inflater has no parent to build LayoutParams from, so the layout_
    // attributes on the root element are not applied.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityAppSdkManagerBranchRegisterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed so the root gets LayoutParams from it, but attachToRoot is false so the
    // inflater never adds it; adding is done below only when asked.
    View root = inflater.inflate(R.layout.activity_app_sdk_manager_branch_register, parent, false);
    if (attachToParent) {
      // A true attachToParent needs a non-null parent, since addView is called on it directly.
      parent.addView(root);
    }
    // bind runs after the root is attached, so a missing view throws while the root is already
    // inside parent.
    return bind(root);
  }

  @NonNull
  public static ActivityAppSdkManagerBranchRegisterBinding bind(@NonNull View rootView) {
    // Stops at the first required view that is missing and reports its id.
    int id;
    // Each failed lookup breaks out with id still holding the id just tried; the success path
    // returns inside the block, so code after it runs only after a break.
    missingId: {
      id = R.id.btn_register_branch_enterprise;
      // findViewById checks rootView and all its descendants; a view that has this id but a
      // different class makes the cast throw ClassCastException instead.
      Button btnRegisterBranchEnterprise = (Button) rootView.findViewById(id);
      if (btnRegisterBranchEnterprise == null) {
        break missingId;
      }

      id = R.id.et_input_branch;
      EditText etInputBranch = (EditText) rootView.findViewById(id);
      if (etInputBranch == null) {
        break missingId;
      }

      id = R.id.et_input_branch_error;
      TextView etInputBranchError = (TextView) rootView.findViewById(id);
      if (etInputBranchError == null) {
        break missingId;
      }

      id = R.id.etc_top_bar;
      AppSdkEtcTopBar etcTopBar = (AppSdkEtcTopBar) rootView.findViewById(id);
      if (etcTopBar == null) {
        break missingId;
      }

      id = R.id.img_check_box_set_mine_agent;
      ImageView imgCheckBoxSetMineAgent = (ImageView) rootView.findViewById(id);
      if (imgCheckBoxSetMineAgent == null) {
        break missingId;
      }

      id = R.id.img_delete_content;
      ImageView imgDeleteContent = (ImageView) rootView.findViewById(id);
      if (imgDeleteContent == null) {
        break missingId;
      }

      id = R.id.img_search_agent;
      ImageView imgSearchAgent = (ImageView) rootView.findViewById(id);
      if (imgSearchAgent == null) {
        break missingId;
      }

      id = R.id.ll_agent;
      LinearLayout llAgent = (LinearLayout) rootView.findViewById(id);
      if (llAgent == null) {
        break missingId;
      }

      id = R.id.ll_agreement;
      LinearLayout llAgreement = (LinearLayout) rootView.findViewById(id);
      if (llAgreement == null) {
        break missingId;
      }

      id = R.id.ll_branch;
      LinearLayout llBranch = (LinearLayout) rootView.findViewById(id);
      if (llBranch == null) {
        break missingId;
      }

      id = R.id.ll_loss_report_tips;
      LinearLayout llLossReportTips = (LinearLayout) rootView.findViewById(id);
      if (llLossReportTips == null) {
        break missingId;
      }

      id = R.id.tv_agent;
      TextView tvAgent = (TextView) rootView.findViewById(id);
      if (tvAgent == null) {
        break missingId;
      }

      id = R.id.tv_check_box_set_mine_agent;
      TextView tvCheckBoxSetMineAgent = (TextView) rootView.findViewById(id);
      if (tvCheckBoxSetMineAgent == null) {
        break missingId;
      }

      id = R.id.view_choose;
      // Kept as a plain View with no cast, so any widget class carrying this id is accepted.
      View viewChoose = rootView.findViewById(id);
      if (viewChoose == null) {
        break missingId;
      }

      id = R.id.view_input_branch_error;
      View viewInputBranchError = rootView.findViewById(id);
      if (viewInputBranchError == null) {
        break missingId;
      }

      // The root must itself be a ConstraintLayout; any other root class throws ClassCastException
      // here, even after every child was found.
      return new ActivityAppSdkManagerBranchRegisterBinding((ConstraintLayout) rootView,
          btnRegisterBranchEnterprise, etInputBranch, etInputBranchError, etcTopBar,
          imgCheckBoxSetMineAgent, imgDeleteContent, imgSearchAgent, llAgent, llAgreement, llBranch,
          llLossReportTips, tvAgent, tvCheckBoxSetMineAgent, viewChoose, viewInputBranchError);
    }
    // Example: if only et_input_branch is absent, the button lookup passes and the second lookup
    // breaks with id = R.id.et_input_branch. getResourceName then gives a package:type/entry name
    // ending in id/et_input_branch, which is appended to the message.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing instead of returning null means bind and both inflate methods either return a fully
    // populated binding or end with an exception.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
