/*
 * Holds typed references to the branch search screen's widgets: the input field, its clear icon,
 * the back icon, the result and no-result views. inflate expands
 * R.layout.activity_app_sdk_manager_branch_search and passes the root to bind. bind finds ten
 * required children in a fixed order and builds the binding through the private constructor. The
 * fields are final, so one binding stays tied to the view tree it was made from. getRoot hands
 * back that tree's ConstraintLayout root.
 */
package com.valtafen.etclibrary.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.valtafen.etclibrary.R;

public final class ActivityAppSdkManagerBranchSearchBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final EditText etInputBranchEnterprise;

  @NonNull
  public final ImageView imgClearInputContent;

  @NonNull
  public final ImageView imgHeaderBackIcon;

  @NonNull
  public final ImageView imgSearchNoResult;

  @NonNull
  public final LinearLayout llHomeSearch;

  @NonNull
  public final LinearLayout llSearch;

  @NonNull
  public final TextView tvSearchAgentResult;

  @NonNull
  public final TextView tvSearchBranchEnterprise;

  @NonNull
  public final TextView tvSearchNoResult;

  @NonNull
  public final View viewSearchAgentResult;

  /**
   * Reached only from bind, after each of the ten lookups has produced a non-null view.
   */
  private ActivityAppSdkManagerBranchSearchBinding(@NonNull ConstraintLayout rootView,
      @NonNull EditText etInputBranchEnterprise, @NonNull ImageView imgClearInputContent,
      @NonNull ImageView imgHeaderBackIcon, @NonNull ImageView imgSearchNoResult,
      @NonNull LinearLayout llHomeSearch, @NonNull LinearLayout llSearch,
      @NonNull TextView tvSearchAgentResult, @NonNull TextView tvSearchBranchEnterprise,
      @NonNull TextView tvSearchNoResult, @NonNull View viewSearchAgentResult) {
    this.rootView = rootView;
    this.etInputBranchEnterprise = etInputBranchEnterprise;
    this.imgClearInputContent = imgClearInputContent;
    this.imgHeaderBackIcon = imgHeaderBackIcon;
    this.imgSearchNoResult = imgSearchNoResult;
    this.llHomeSearch = llHomeSearch;
    this.llSearch = llSearch;
    this.tvSearchAgentResult = tvSearchAgentResult;
    this.tvSearchBranchEnterprise = tvSearchBranchEnterprise;
    this.tvSearchNoResult = tvSearchNoResult;
    this.viewSearchAgentResult = viewSearchAgentResult;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityAppSdkManagerBranchSearchBinding inflate(@NonNull LayoutInflater inflater) {
    // Shorthand for inflating with no parent and no attaching; the root's layout_ attributes are
    // then not resolved against a parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityAppSdkManagerBranchSearchBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here, so the inflater returns the layout's own root rather than
    // parent, and bind always receives that root.
    View root = inflater.inflate(R.layout.activity_app_sdk_manager_branch_search, parent, false);
    if (attachToParent) {
      // parent must be non-null whenever attachToParent is true, because it is dereferenced here.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityAppSdkManagerBranchSearchBinding bind(@NonNull View rootView) {
    // Stops at the first required view that is missing and reports its id.
    int id;
    // Lookups run in the order written; the first null result leaves id naming that view and jumps
    // past the return.
    missingId: {
      id = R.id.et_input_branch_enterprise;
      // A view found under this id but not an EditText fails the cast with ClassCastException
      // rather than reaching the null check.
      EditText etInputBranchEnterprise = (EditText) rootView.findViewById(id);
      if (etInputBranchEnterprise == null) {
        break missingId;
      }

      id = R.id.img_clear_input_content;
      ImageView imgClearInputContent = (ImageView) rootView.findViewById(id);
      if (imgClearInputContent == null) {
        break missingId;
      }

      id = R.id.img_header_back_icon;
      ImageView imgHeaderBackIcon = (ImageView) rootView.findViewById(id);
      if (imgHeaderBackIcon == null) {
        break missingId;
      }

      id = R.id.img_search_no_result;
      ImageView imgSearchNoResult = (ImageView) rootView.findViewById(id);
      if (imgSearchNoResult == null) {
        break missingId;
      }

      id = R.id.ll_home_search;
      LinearLayout llHomeSearch = (LinearLayout) rootView.findViewById(id);
      if (llHomeSearch == null) {
        break missingId;
      }

      id = R.id.ll_search;
      LinearLayout llSearch = (LinearLayout) rootView.findViewById(id);
      if (llSearch == null) {
        break missingId;
      }

      id = R.id.tv_search_agent_result;
      TextView tvSearchAgentResult = (TextView) rootView.findViewById(id);
      if (tvSearchAgentResult == null) {
        break missingId;
      }

      id = R.id.tv_search_branch_enterprise;
      TextView tvSearchBranchEnterprise = (TextView) rootView.findViewById(id);
      if (tvSearchBranchEnterprise == null) {
        break missingId;
      }

      id = R.id.tv_search_no_result;
      TextView tvSearchNoResult = (TextView) rootView.findViewById(id);
      if (tvSearchNoResult == null) {
        break missingId;
      }

      id = R.id.view_search_agent_result;
      // Typed as plain View, so this lookup can fail only by being absent, never by a wrong class.
      View viewSearchAgentResult = rootView.findViewById(id);
      if (viewSearchAgentResult == null) {
        break missingId;
      }

      // The raw root is cast to ConstraintLayout only after all children are found, so a wrong
      // root class fails here with ClassCastException.
      return new ActivityAppSdkManagerBranchSearchBinding((ConstraintLayout) rootView,
          etInputBranchEnterprise, imgClearInputContent, imgHeaderBackIcon, imgSearchNoResult,
          llHomeSearch, llSearch, tvSearchAgentResult, tvSearchBranchEnterprise, tvSearchNoResult,
          viewSearchAgentResult);
    }
    // For example, if img_header_back_icon is missing, id holds R.id.img_header_back_icon, and the
    // message ends in the name id/img_header_back_icon.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
