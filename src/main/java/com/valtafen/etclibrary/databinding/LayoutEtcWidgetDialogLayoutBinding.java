/*
 * Wraps the inflated layout_etc_widget_dialog_layout view tree in an object that holds a typed
 * reference to each child view the dialog code needs, so callers can use fields instead of looking
 * views up. Both inflate overloads pass their root to bind. bind looks up seventeen children by
 * resource ID, stops at the first one that is missing, and hands the rest to the private
 * constructor. The root must be a LinearLayout, because bind casts it to that type and getRoot
 * returns it as that type.
 */
package com.valtafen.etclibrary.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.valtafen.etclibrary.R;
import com.valtafen.etclibrary.widgetview.AppSdkEtcProgressWheel;
import com.valtafen.etclibrary.widgetview.AppSdkEtcSuccessTickView;

/**
 * layout_etc_widget_dialog_layout 的视图绑定。
 */
public final class LayoutEtcWidgetDialogLayoutBinding implements ViewBinding {
  /**
   * The root view passed to bind, kept private and exposed through getRoot to satisfy ViewBinding.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button cancelButton;

  @NonNull
  public final Button confirmButton;

  @NonNull
  public final TextView contentText;

  @NonNull
  public final ImageView customImage;

  @NonNull
  public final FrameLayout errorFrame;

  @NonNull
  public final ImageView errorX;

  @NonNull
  public final LinearLayout llBtnLayout;

  @NonNull
  public final LinearLayout loading;

  /**
   * maskLeft and maskRight are bound as plain View, so bind does no cast for them and accepts any
   * view type under these IDs.
   */
  @NonNull
  public final View maskLeft;

  @NonNull
  public final View maskRight;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final FrameLayout progressDialog;

  /**
   * These are custom widget types, and bind casts to them, so the layout must declare these
   * classes, or subclasses of them, under these IDs.
   */
  @NonNull
  public final AppSdkEtcProgressWheel progressWheel;

  @NonNull
  public final FrameLayout successFrame;

  @NonNull
  public final AppSdkEtcSuccessTickView successTick;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final FrameLayout warningFrame;

  /**
   * Private, so bind is the only way to get an instance, whether called directly or through
   * inflate; bind has already checked that every argument is non-null.
   */
  private LayoutEtcWidgetDialogLayoutBinding(@NonNull LinearLayout rootView,
      @NonNull Button cancelButton, @NonNull Button confirmButton, @NonNull TextView contentText,
      @NonNull ImageView customImage, @NonNull FrameLayout errorFrame,
      @NonNull ImageView errorX, @NonNull LinearLayout llBtnLayout, @NonNull LinearLayout loading,
      @NonNull View maskLeft, @NonNull View maskRight, @NonNull ProgressBar progressBar,
      @NonNull FrameLayout progressDialog, @NonNull AppSdkEtcProgressWheel progressWheel,
      @NonNull FrameLayout successFrame, @NonNull AppSdkEtcSuccessTickView successTick,
      @NonNull TextView titleText, @NonNull FrameLayout warningFrame) {
    this.rootView = rootView;
    this.cancelButton = cancelButton;
    this.confirmButton = confirmButton;
    this.contentText = contentText;
    this.customImage = customImage;
    this.errorFrame = errorFrame;
    this.errorX = errorX;
    this.llBtnLayout = llBtnLayout;
    this.loading = loading;
    this.maskLeft = maskLeft;
    this.maskRight = maskRight;
    this.progressBar = progressBar;
    this.progressDialog = progressDialog;
    this.progressWheel = progressWheel;
    this.successFrame = successFrame;
    this.successTick = successTick;
    this.titleText = titleText;
    this.warningFrame = warningFrame;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutEtcWidgetDialogLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root gets no layout params from a parent and is not attached anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutEtcWidgetDialogLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so that the inflated root itself comes back, since with true
    // LayoutInflater returns the parent instead; passing parent still lets the inflater build
    // layout params that match the parent's type.
    View root = inflater.inflate(R.layout.layout_etc_widget_dialog_layout, parent, false);
    if (attachToParent) {
      // Attaching by hand means root is what reaches bind whether or not it was attached.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutEtcWidgetDialogLayoutBinding bind(@NonNull View rootView) {
    // 依次查找各子视图，缺失时跳出并报告对应的资源名
    int id;
    // The labeled block gives every failed lookup one exit: a break skips the return below, and id
    // still holds the ID that was being looked up when the block was left.
    missingId: {
      id = R.id.cancel_button;
      // findViewById searches the root and all its descendants and returns null when no view has
      // this ID; a view with the ID but a different class throws ClassCastException at this cast
      // instead.
      Button cancelButton = (Button) rootView.findViewById(id);
      if (cancelButton == null) {
        break missingId;
      }

      id = R.id.confirm_button;
      Button confirmButton = (Button) rootView.findViewById(id);
      if (confirmButton == null) {
        break missingId;
      }

      id = R.id.content_text;
      TextView contentText = (TextView) rootView.findViewById(id);
      if (contentText == null) {
        break missingId;
      }

      id = R.id.custom_image;
      ImageView customImage = (ImageView) rootView.findViewById(id);
      if (customImage == null) {
        break missingId;
      }

      id = R.id.error_frame;
      FrameLayout errorFrame = (FrameLayout) rootView.findViewById(id);
      if (errorFrame == null) {
        break missingId;
      }

      id = R.id.error_x;
      ImageView errorX = (ImageView) rootView.findViewById(id);
      if (errorX == null) {
        break missingId;
      }

      id = R.id.ll_btn_layout;
      LinearLayout llBtnLayout = (LinearLayout) rootView.findViewById(id);
      if (llBtnLayout == null) {
        break missingId;
      }

      id = R.id.loading;
      LinearLayout loading = (LinearLayout) rootView.findViewById(id);
      if (loading == null) {
        break missingId;
      }

      id = R.id.mask_left;
      View maskLeft = rootView.findViewById(id);
      if (maskLeft == null) {
        break missingId;
      }

      id = R.id.mask_right;
      View maskRight = rootView.findViewById(id);
      if (maskRight == null) {
        break missingId;
      }

      id = R.id.progressBar;
      ProgressBar progressBar = (ProgressBar) rootView.findViewById(id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.progress_dialog;
      FrameLayout progressDialog = (FrameLayout) rootView.findViewById(id);
      if (progressDialog == null) {
        break missingId;
      }

      id = R.id.progressWheel;
      AppSdkEtcProgressWheel progressWheel = (AppSdkEtcProgressWheel) rootView.findViewById(id);
      if (progressWheel == null) {
        break missingId;
      }

      id = R.id.success_frame;
      FrameLayout successFrame = (FrameLayout) rootView.findViewById(id);
      if (successFrame == null) {
        break missingId;
      }

      id = R.id.success_tick;
      AppSdkEtcSuccessTickView successTick = (AppSdkEtcSuccessTickView) rootView.findViewById(id);
      if (successTick == null) {
        break missingId;
      }

      id = R.id.title_text;
      TextView titleText = (TextView) rootView.findViewById(id);
      if (titleText == null) {
        break missingId;
      }

      id = R.id.warning_frame;
      FrameLayout warningFrame = (FrameLayout) rootView.findViewById(id);
      if (warningFrame == null) {
        break missingId;
      }

      // This is reached only when all seventeen lookups found a view; the cast to LinearLayout
      // throws ClassCastException if the layout's root is some other type.
      return new LayoutEtcWidgetDialogLayoutBinding((LinearLayout) rootView, cancelButton,
          confirmButton, contentText, customImage, errorFrame, errorX, llBtnLayout, loading,
          maskLeft, maskRight, progressBar, progressDialog, progressWheel, successFrame,
          successTick, titleText, warningFrame);
    }
    // getResourceName turns the numeric ID into its full name, for example
    // package:id/confirm_button when the confirm button is the first view not found, so the
    // message names the layout entry instead of a number.
    String missingId = rootView.getResources().getResourceName(id);
    // Views are checked in the order above, so the message reports only the first missing view
    // even if several are absent.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
