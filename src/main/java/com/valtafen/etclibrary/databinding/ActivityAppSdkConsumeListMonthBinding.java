/*
 * Holds typed references to the views of one layout resource whose root is a LinearLayout, built
 * either by inflating that layout or by binding a tree that is already inflated. Both inflate
 * overloads end in bind, which looks up nine child views by id in a fixed order and passes them,
 * with the root, to the private constructor. Every field is final and set once, so a binding stays
 * tied to the tree it was built from and never queries the views again. A missing child makes bind
 * throw rather than return a partly filled object.
 */
package com.valtafen.etclibrary.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.valtafen.etclibrary.R;
import com.valtafen.etclibrary.widgetview.AppSdkEtcTopBar;

public final class ActivityAppSdkConsumeListMonthBinding implements ViewBinding {
  /**
   * The view handed to bind, cast to LinearLayout; getRoot returns this same object, and every
   * public field below is a view found under it by id.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout etclibraryLnlytConsumeListMonth;

  @NonNull
  public final LinearLayout etclibraryLnlytConsumeListType;

  @NonNull
  public final RecyclerView etclibraryRvConsumeMonth;

  @NonNull
  public final AppSdkEtcTopBar etclibraryTopbar;

  @NonNull
  public final TextView etclibraryTvConsumeListMonth;

  @NonNull
  public final TextView etclibraryTvConsumeListType;

  @NonNull
  public final ImageView ivArrowDate;

  @NonNull
  public final ImageView ivArrowType;

  @NonNull
  public final RelativeLayout rlEmpty;

  /**
   * Private, so instances come only from bind, which passes this constructor only views it has
   * already checked for null.
   */
  private ActivityAppSdkConsumeListMonthBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout etclibraryLnlytConsumeListMonth,
      @NonNull LinearLayout etclibraryLnlytConsumeListType,
      @NonNull RecyclerView etclibraryRvConsumeMonth, @NonNull AppSdkEtcTopBar etclibraryTopbar,
      @NonNull TextView etclibraryTvConsumeListMonth,
      @NonNull TextView etclibraryTvConsumeListType, @NonNull ImageView ivArrowDate,
      @NonNull ImageView ivArrowType, @NonNull RelativeLayout rlEmpty) {
    this.rootView = rootView;
    this.etclibraryLnlytConsumeListMonth = etclibraryLnlytConsumeListMonth;
    this.etclibraryLnlytConsumeListType = etclibraryLnlytConsumeListType;
    this.etclibraryRvConsumeMonth = etclibraryRvConsumeMonth;
    this.etclibraryTopbar = etclibraryTopbar;
    this.etclibraryTvConsumeListMonth = etclibraryTvConsumeListMonth;
    this.etclibraryTvConsumeListType = etclibraryTvConsumeListType;
    this.ivArrowDate = ivArrowDate;
    this.ivArrowType = ivArrowType;
    this.rlEmpty = rlEmpty;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityAppSdkConsumeListMonthBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent there is no ViewGroup to generate layout params from, so the inflated
    // root's own layout_ attributes are not turned into layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityAppSdkConsumeListMonthBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used here only to build the root's layout params, because attachToRoot is
    // always false; attaching is done separately below, so root is the layout's own root view and
    // not the parent.
    View root = inflater.inflate(R.layout.activity_app_sdk_consume_list_month, parent, false);
    if (attachToParent) {
      // When attachToParent is true the parent must be non-null, since it is dereferenced here
      // without a check.
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Each lookup uses findViewById, which searches rootView itself and its descendants. The ids are
   * tried in the order below, and the first one not found ends the search, so only that one is
   * reported.
   */
  @NonNull
  public static ActivityAppSdkConsumeListMonthBinding bind(@NonNull View rootView) {
    // Any missing required view breaks out to the error below with its id.
    int id;
    missingId: {
      // id is reassigned before every lookup so that after a break it still holds the id that
      // failed; for example, if the first two lookups succeed and etclibrary_rv_consume_month is
      // absent, the error names that third id.
      id = R.id.etclibrary_lnlyt__consume_list_month;
      LinearLayout etclibraryLnlytConsumeListMonth = rootView.findViewById(id);
      if (etclibraryLnlytConsumeListMonth == null) {
        break missingId;
      }

      id = R.id.etclibrary_lnlyt__consume_list_type;
      LinearLayout etclibraryLnlytConsumeListType = rootView.findViewById(id);
      if (etclibraryLnlytConsumeListType == null) {
        break missingId;
      }

      id = R.id.etclibrary_rv_consume_month;
      RecyclerView etclibraryRvConsumeMonth = rootView.findViewById(id);
      if (etclibraryRvConsumeMonth == null) {
        break missingId;
      }

      id = R.id.etclibrary_topbar;
      AppSdkEtcTopBar etclibraryTopbar = rootView.findViewById(id);
      if (etclibraryTopbar == null) {
        break missingId;
      }

      id = R.id.etclibrary_tv_consume_list_month;
      TextView etclibraryTvConsumeListMonth = rootView.findViewById(id);
      if (etclibraryTvConsumeListMonth == null) {
        break missingId;
      }

      id = R.id.etclibrary_tv_consume_list_type;
      TextView etclibraryTvConsumeListType = rootView.findViewById(id);
      if (etclibraryTvConsumeListType == null) {
        break missingId;
      }

      id = R.id.iv_arrow_date;
      ImageView ivArrowDate = rootView.findViewById(id);
      if (ivArrowDate == null) {
        break missingId;
      }

      id = R.id.iv_arrow_type;
      ImageView ivArrowType = rootView.findViewById(id);
      if (ivArrowType == null) {
        break missingId;
      }

      id = R.id.rl_empty;
      RelativeLayout rlEmpty = rootView.findViewById(id);
      if (rlEmpty == null) {
        break missingId;
      }

      // Reached only when all nine lookups succeed. The cast runs here, after the lookups, so a
      // root that is not a LinearLayout throws ClassCastException only once every id has been
      // found.
      return new ActivityAppSdkConsumeListMonthBinding((LinearLayout) rootView,
          etclibraryLnlytConsumeListMonth, etclibraryLnlytConsumeListType, etclibraryRvConsumeMonth,
          etclibraryTopbar, etclibraryTvConsumeListMonth, etclibraryTvConsumeListType, ivArrowDate,
          ivArrowType, rlEmpty);
    }
    // Converts the numeric id into its full resource name so that the message is readable.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
