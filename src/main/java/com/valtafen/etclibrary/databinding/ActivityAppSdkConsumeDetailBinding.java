/*
 * Gives typed access to the views of the activity_app_sdk_consume_detail layout, so calling code
 * can read and set them without repeating id lookups. Both inflate overloads create the layout and
 * pass its root to bind, and bind can also be called directly on a tree inflated elsewhere. bind
 * looks up twenty-eight child ids in a fixed order and builds the object only when every one is
 * found; otherwise it throws a NullPointerException that names the first missing id. All
 * references are final and set once, so a binding describes exactly one view tree and does not
 * follow later changes to it.
 */
package com.valtafen.etclibrary.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.valtafen.etclibrary.R;

public final class ActivityAppSdkConsumeDetailBinding implements ViewBinding {
  /**
   * Kept private and returned only by getRoot; bind casts the view it receives to LinearLayout, so
   * the layout's top element must be a LinearLayout.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView etclibraryPayDesc;

  @NonNull
  public final FrameLayout etclibraryTopbar;

  @NonNull
  public final TextView etclibraryTvActualAmount;

  @NonNull
  public final TextView etclibraryTvOrderId;

  @NonNull
  public final TextView etclibraryTvPayChannel;

  @NonNull
  public final TextView etclibraryTvPayTime;

  @NonNull
  public final TextView etclibraryTvServiceType;

  @NonNull
  public final TextView etclibraryTvTradeTime;

  @NonNull
  public final TextView etclibraryTvTradeType;

  @NonNull
  public final ImageView imageView;

  @NonNull
  public final ImageView leftButton;

  @NonNull
  public final LinearLayout llOrderId;

  @NonNull
  public final LinearLayout llPassDetail;

  @NonNull
  public final LinearLayout llPayDesc;

  @NonNull
  public final LinearLayout llRight;

  @NonNull
  public final LinearLayout llServiceType;

  @NonNull
  public final ImageView rightButton;

  @NonNull
  public final Button titleButton;

  @NonNull
  public final TextView tvDiscount;

  @NonNull
  public final TextView tvDiscountOne;

  @NonNull
  public final TextView tvEnStation;

  @NonNull
  public final TextView tvEnTime;

  @NonNull
  public final TextView tvExitStation;

  @NonNull
  public final TextView tvExitTime;

  @NonNull
  public final TextView tvRealPay;

  @NonNull
  public final TextView tvRealPayAll;

  @NonNull
  public final TextView tvTotalFee;

  @NonNull
  public final TextView tvTotalFeeAll;

  /**
   * Private so that instances come only from bind, which has already checked every argument
   * against null; the constructor itself stores the references without any check.
   */
  private ActivityAppSdkConsumeDetailBinding(@NonNull LinearLayout rootView,
      @NonNull TextView etclibraryPayDesc, @NonNull FrameLayout etclibraryTopbar,
      @NonNull TextView etclibraryTvActualAmount, @NonNull TextView etclibraryTvOrderId,
      @NonNull TextView etclibraryTvPayChannel, @NonNull TextView etclibraryTvPayTime,
      @NonNull TextView etclibraryTvServiceType, @NonNull TextView etclibraryTvTradeTime,
      @NonNull TextView etclibraryTvTradeType, @NonNull ImageView imageView,
      @NonNull ImageView leftButton, @NonNull LinearLayout llOrderId,
      @NonNull LinearLayout llPassDetail, @NonNull LinearLayout llPayDesc,
      @NonNull LinearLayout llRight, @NonNull LinearLayout llServiceType,
      @NonNull ImageView rightButton, @NonNull Button titleButton, @NonNull TextView tvDiscount,
      @NonNull TextView tvDiscountOne, @NonNull TextView tvEnStation, @NonNull TextView tvEnTime,
      @NonNull TextView tvExitStation, @NonNull TextView tvExitTime, @NonNull TextView tvRealPay,
      @NonNull TextView tvRealPayAll, @NonNull TextView tvTotalFee, @NonNull TextView tvTotalFeeAll) {
    this.rootView = rootView;
    this.etclibraryPayDesc = etclibraryPayDesc;
    this.etclibraryTopbar = etclibraryTopbar;
    this.etclibraryTvActualAmount = etclibraryTvActualAmount;
    this.etclibraryTvOrderId = etclibraryTvOrderId;
    this.etclibraryTvPayChannel = etclibraryTvPayChannel;
    this.etclibraryTvPayTime = etclibraryTvPayTime;
    this.etclibraryTvServiceType = etclibraryTvServiceType;
    this.etclibraryTvTradeTime = etclibraryTvTradeTime;
    this.etclibraryTvTradeType = etclibraryTvTradeType;
    this.imageView = imageView;
    this.leftButton = leftButton;
    this.llOrderId = llOrderId;
    this.llPassDetail = llPassDetail;
    this.llPayDesc = llPayDesc;
    this.llRight = llRight;
    this.llServiceType = llServiceType;
    this.rightButton = rightButton;
    this.titleButton = titleButton;
    this.tvDiscount = tvDiscount;
    this.tvDiscountOne = tvDiscountOne;
    this.tvEnStation = tvEnStation;
    this.tvEnTime = tvEnTime;
    this.tvExitStation = tvExitStation;
    this.tvExitTime = tvExitTime;
    this.tvRealPay = tvRealPay;
    this.tvRealPayAll = tvRealPayAll;
    this.tvTotalFee = tvTotalFee;
    this.tvTotalFeeAll = tvTotalFeeAll;
  }

  /**
   * Returns the exact view given to bind, which is the one to show, for example by passing it to
   * setContentView.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Passes a null parent and attachToParent false, so the inflated root gets no layout params from
   * a parent until something adds it to one.
   */
  @NonNull
  public static ActivityAppSdkConsumeDetailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityAppSdkConsumeDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is given to LayoutInflater only so it can create fitting layout params for the
    // root; attaching is always false here because inflate would otherwise return the parent
    // instead of the new root, so attaching is done separately below.
    View root = inflater.inflate(R.layout.activity_app_sdk_consume_detail, parent, false);
    // Attaching goes through parent.addView, so this path needs a non-null parent; the root is
    // appended after the parent's existing children.
    if (attachToParent) {
      parent.addView(root);
    }
    // Binding runs after attaching, so if an id is missing the exception is thrown while the root
    // already sits inside the parent.
    return bind(root);
  }

  /**
   * Each required child is looked up under rootView in the order of the fields, and the first null
   * result breaks out of the labeled block to the throw at the end, while the success path returns
   * from inside the block. For example, if etclibrary_pay_desc is found but etclibrary_topbar is
   * not, id still holds R.id.etclibrary_topbar at the break, so that is the name reported and no
   * later id is checked.
   */
  @NonNull
  public static ActivityAppSdkConsumeDetailBinding bind(@NonNull View rootView) {
    // id holds the last looked-up view id so a missing view can be named in the exception.
    int id;
    missingId: {
      id = R.id.etclibrary_pay_desc;
      // findViewById searches rootView and all its descendants, so a match anywhere in the tree
      // counts; if the view found has this id but is not a TextView, the assignment throws
      // ClassCastException instead of reporting it missing.
      TextView etclibraryPayDesc = rootView.findViewById(id);
      if (etclibraryPayDesc == null) {
        break missingId;
      }

      id = R.id.etclibrary_topbar;
      FrameLayout etclibraryTopbar = rootView.findViewById(id);
      if (etclibraryTopbar == null) {
        break missingId;
      }

      id = R.id.etclibrary_tv_actual_amount;
      TextView etclibraryTvActualAmount = rootView.findViewById(id);
      if (etclibraryTvActualAmount == null) {
        break missingId;
      }

      id = R.id.etclibrary_tv_order_id;
      TextView etclibraryTvOrderId = rootView.findViewById(id);
      if (etclibraryTvOrderId == null) {
        break missingId;
      }

      id = R.id.etclibrary_tv_pay_channel;
      TextView etclibraryTvPayChannel = rootView.findViewById(id);
      if (etclibraryTvPayChannel == null) {
        break missingId;
      }

      id = R.id.etclibrary_tv_pay_time;
      TextView etclibraryTvPayTime = rootView.findViewById(id);
      if (etclibraryTvPayTime == null) {
        break missingId;
      }

      id = R.id.etclibrary_tv_service_type;
      TextView etclibraryTvServiceType = rootView.findViewById(id);
      if (etclibraryTvServiceType == null) {
        break missingId;
      }

      id = R.id.etclibrary_tv_trade_time;
      TextView etclibraryTvTradeTime = rootView.findViewById(id);
      if (etclibraryTvTradeTime == null) {
        break missingId;
      }

      id = R.id.etclibrary_tv_trade_type;
      TextView etclibraryTvTradeType = rootView.findViewById(id);
      if (etclibraryTvTradeType == null) {
        break missingId;
      }

      id = R.id.imageView;
      ImageView imageView = rootView.findViewById(id);
      if (imageView == null) {
        break missingId;
      }

      id = R.id.leftButton;
      ImageView leftButton = rootView.findViewById(id);
      if (leftButton == null) {
        break missingId;
      }

      id = R.id.ll_order_id;
      LinearLayout llOrderId = rootView.findViewById(id);
      if (llOrderId == null) {
        break missingId;
      }

      id = R.id.ll_pass_detail;
      LinearLayout llPassDetail = rootView.findViewById(id);
      if (llPassDetail == null) {
        break missingId;
      }

      id = R.id.ll_pay_desc;
      LinearLayout llPayDesc = rootView.findViewById(id);
      if (llPayDesc == null) {
        break missingId;
      }

      id = R.id.ll_right;
      LinearLayout llRight = rootView.findViewById(id);
      if (llRight == null) {
        break missingId;
      }

      id = R.id.ll_service_type;
      LinearLayout llServiceType = rootView.findViewById(id);
      if (llServiceType == null) {
        break missingId;
      }

      id = R.id.rightButton;
      ImageView rightButton = rootView.findViewById(id);
      if (rightButton == null) {
        break missingId;
      }

      id = R.id.titleButton;
      Button titleButton = rootView.findViewById(id);
      if (titleButton == null) {
        break missingId;
      }

      id = R.id.tv_discount;
      TextView tvDiscount = rootView.findViewById(id);
      if (tvDiscount == null) {
        break missingId;
      }

      id = R.id.tv_discount_one;
      TextView tvDiscountOne = rootView.findViewById(id);
      if (tvDiscountOne == null) {
        break missingId;
      }

      id = R.id.tv_en_station;
      TextView tvEnStation = rootView.findViewById(id);
      if (tvEnStation == null) {
        break missingId;
      }

      id = R.id.tv_en_time;
      TextView tvEnTime = rootView.findViewById(id);
      if (tvEnTime == null) {
        break missingId;
      }

      id = R.id.tv_exit_station;
      TextView tvExitStation = rootView.findViewById(id);
      if (tvExitStation == null) {
        break missingId;
      }

      id = R.id.tv_exit_time;
      TextView tvExitTime = rootView.findViewById(id);
      if (tvExitTime == null) {
        break missingId;
      }

      id = R.id.tv_real_pay;
      TextView tvRealPay = rootView.findViewById(id);
      if (tvRealPay == null) {
        break missingId;
      }

      id = R.id.tv_real_pay_all;
      TextView tvRealPayAll = rootView.findViewById(id);
      if (tvRealPayAll == null) {
        break missingId;
      }

      id = R.id.tv_total_fee;
      TextView tvTotalFee = rootView.findViewById(id);
      if (tvTotalFee == null) {
        break missingId;
      }

      id = R.id.tv_total_fee_all;
      TextView tvTotalFeeAll = rootView.findViewById(id);
      if (tvTotalFeeAll == null) {
        break missingId;
      }

      // Reached only when all twenty-eight lookups succeeded; the cast of rootView to LinearLayout
      // happens after them, so a tree with every id but a different top view type throws
      // ClassCastException here.
      return new ActivityAppSdkConsumeDetailBinding((LinearLayout) rootView, etclibraryPayDesc,
          etclibraryTopbar, etclibraryTvActualAmount, etclibraryTvOrderId, etclibraryTvPayChannel,
          etclibraryTvPayTime, etclibraryTvServiceType, etclibraryTvTradeTime, etclibraryTvTradeType,
          imageView, leftButton, llOrderId, llPassDetail, llPayDesc, llRight, llServiceType,
          rightButton, titleButton, tvDiscount, tvDiscountOne, tvEnStation, tvEnTime,
          tvExitStation, tvExitTime, tvRealPay, tvRealPayAll, tvTotalFee, tvTotalFeeAll);
    }
    // Only reached through a break; getResourceName turns the numeric id into its full
    // package:type/entry name, so a failed last lookup gives a name ending in id/tv_total_fee_all.
    String missingId = rootView.getResources().getResourceName(id);
    // The message is the fixed prefix followed by that name; callers therefore get either a
    // binding with every field set or this exception, never a partly filled object.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
