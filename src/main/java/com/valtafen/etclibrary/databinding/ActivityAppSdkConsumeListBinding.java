/*
 * Gives typed access to the views of the activity_app_sdk_consume_list layout, a LinearLayout tree
 * that holds a RecyclerView, a RelativeLayout and several image, text and button views. The
 * inflate overloads create the layout and hand its root to bind, which looks up fifteen child ids
 * in a fixed order. It returns a binding only if all of them are present; otherwise it throws a
 * NullPointerException naming the first missing one. The binding holds references only and changes
 * no view's visibility or content.
 */
package com.valtafen.etclibrary.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.valtafen.etclibrary.R;

public final class ActivityAppSdkConsumeListBinding implements ViewBinding {
  /**
   * The same view that bind received, cast to LinearLayout; getRoot returns it unchanged.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView etclibraryImgConsumeRecordClose;

  @NonNull
  public final LinearLayout etclibraryLnlytConsumeListTime;

  @NonNull
  public final LinearLayout etclibraryLnlytConsumeListType;

  @NonNull
  public final LinearLayout etclibraryLnlytConsumeRecordTip;

  @NonNull
  public final RecyclerView etclibraryRvConsumeRecord;

  @NonNull
  public final FrameLayout etclibraryTopbar;

  @NonNull
  public final TextView etclibraryTvConsumeListTime;

  @NonNull
  public final TextView etclibraryTvConsumeListType;

  @NonNull
  public final ImageView ivArrowDate;

  @NonNull
  public final ImageView ivArrowType;

  @NonNull
  public final ImageView leftButton;

  @NonNull
  public final LinearLayout llRight;

  @NonNull
  public final ImageView rightButton;

  @NonNull
  public final RelativeLayout rlEmpty;

  @NonNull
  public final Button titleButton;

  /**
   * Only bind calls this private constructor, after checking each argument against null; the field
   * assignments here perform no checks of their own.
   */
  private ActivityAppSdkConsumeListBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView etclibraryImgConsumeRecordClose,
      @NonNull LinearLayout etclibraryLnlytConsumeListTime,
      @NonNull LinearLayout etclibraryLnlytConsumeListType,
      @NonNull LinearLayout etclibraryLnlytConsumeRecordTip,
      @NonNull RecyclerView etclibraryRvConsumeRecord, @NonNull FrameLayout etclibraryTopbar,
      @NonNull TextView etclibraryTvConsumeListTime,
      @NonNull TextView etclibraryTvConsumeListType, @NonNull ImageView ivArrowDate,
      @NonNull ImageView ivArrowType, @NonNull ImageView leftButton, @NonNull LinearLayout llRight,
      @NonNull ImageView rightButton, @NonNull RelativeLayout rlEmpty,
      @NonNull Button titleButton) {
    this.rootView = rootView;
    this.etclibraryImgConsumeRecordClose = etclibraryImgConsumeRecordClose;
    this.etclibraryLnlytConsumeListTime = etclibraryLnlytConsumeListTime;
    this.etclibraryLnlytConsumeListType = etclibraryLnlytConsumeListType;
    this.etclibraryLnlytConsumeRecordTip = etclibraryLnlytConsumeRecordTip;
    this.etclibraryRvConsumeRecord = etclibraryRvConsumeRecord;
    this.etclibraryTopbar = etclibraryTopbar;
    this.etclibraryTvConsumeListTime = etclibraryTvConsumeListTime;
    this.etclibraryTvConsumeListType = etclibraryTvConsumeListType;
    this.ivArrowDate = ivArrowDate;
    this.ivArrowType = ivArrowType;
    this.leftButton = leftButton;
    this.llRight = llRight;
    this.rightButton = rightButton;
    this.rlEmpty = rlEmpty;
    this.titleButton = titleButton;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Delegates with no parent and no attaching, so the root has no parent-based layout params until
   * it is added to a container.
   */
  @NonNull
  public static ActivityAppSdkConsumeListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityAppSdkConsumeListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is kept false so that inflate returns the new root rather than the parent; the parent
    // still lets LayoutInflater build suitable layout params, and attaching happens next through
    // addView, which needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_app_sdk_consume_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // Bind runs after attaching, so a missing id throws with the root already added to the parent.
    return bind(root);
  }

  /**
   * Checks the fifteen ids in field order and leaves the labeled block at the first null, so only
   * that id reaches the exception. For example, if all views through etclibrary_rv_consume_record
   * exist but etclibrary_topbar does not, id equals R.id.etclibrary_topbar at the break and the
   * ids after it are never looked up.
   */
  @NonNull
  public static ActivityAppSdkConsumeListBinding bind(@NonNull View rootView) {
    // id holds the last looked-up view id so a missing view can be named in the exception.
    int id;
    missingId: {
      id = R.id.etclibrary_img_consume_record_close;
      ImageView etclibraryImgConsumeRecordClose = rootView.findViewById(id);
      if (etclibraryImgConsumeRecordClose == null) {
        break missingId;
      }

      // This id is looked up under its exact resource name, double underscore included; a layout
      // that declares it under any other name fails here.
      id = R.id.etclibrary_lnlyt__consume_list_time;
      LinearLayout etclibraryLnlytConsumeListTime = rootView.findViewById(id);
      if (etclibraryLnlytConsumeListTime == null) {
        break missingId;
      }

      id = R.id.etclibrary_lnlyt__consume_list_type;
      LinearLayout etclibraryLnlytConsumeListType = rootView.findViewById(id);
      if (etclibraryLnlytConsumeListType == null) {
        break missingId;
      }

      id = R.id.etclibrary_lnlyt_consume_record_tip;
      LinearLayout etclibraryLnlytConsumeRecordTip = rootView.findViewById(id);
      if (etclibraryLnlytConsumeRecordTip == null) {
        break missingId;
      }

      id = R.id.etclibrary_rv_consume_record;
      // The found view must be an androidx RecyclerView or a subclass of it; a view of another
      // class with this id makes the assignment throw ClassCastException.
      RecyclerView etclibraryRvConsumeRecord = rootView.findViewById(id);
      if (etclibraryRvConsumeRecord == null) {
        break missingId;
      }

      id = R.id.etclibrary_topbar;
      FrameLayout etclibraryTopbar = rootView.findViewById(id);
      if (etclibraryTopbar == null) {
        break missingId;
      }

      id = R.id.etclibrary_tv_consume_list_time;
      TextView etclibraryTvConsumeListTime = rootView.findViewById(id);
      if (etclibraryTvConsumeListTime == null) {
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

      id = R.id.leftButton;
      ImageView leftButton = rootView.findViewById(id);
      if (leftButton == null) {
        break missingId;
      }

      id = R.id.ll_right;
      LinearLayout llRight = rootView.findViewById(id);
      if (llRight == null) {
        break missingId;
      }

      id = R.id.rightButton;
      ImageView rightButton = rootView.findViewById(id);
      if (rightButton == null) {
        break missingId;
      }

      id = R.id.rl_empty;
      RelativeLayout rlEmpty = rootView.findViewById(id);
      if (rlEmpty == null) {
        break missingId;
      }

      id = R.id.titleButton;
      Button titleButton = rootView.findViewById(id);
      if (titleButton == null) {
        break missingId;
      }

      // Reached only if every lookup found a view; the LinearLayout cast comes after all fifteen
      // checks, so a root of a different type fails here with ClassCastException.
      return new ActivityAppSdkConsumeListBinding((LinearLayout) rootView,
          etclibraryImgConsumeRecordClose, etclibraryLnlytConsumeListTime,
          etclibraryLnlytConsumeListType, etclibraryLnlytConsumeRecordTip,
          etclibraryRvConsumeRecord, etclibraryTopbar, etclibraryTvConsumeListTime,
          etclibraryTvConsumeListType, ivArrowDate, ivArrowType, leftButton, llRight, rightButton,
          rlEmpty, titleButton);
    }
    // Only reached via a break; getResourceName gives the full package:type/entry form of the
    // failed id, which is appended to the fixed message prefix, and no binding is returned.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
