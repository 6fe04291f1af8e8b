/*
 * Binds the top bar layout to its left image and text, right container, right image button and
 * text, and title text, plus the root itself under a second name. inflate builds the layout and
 * delegates to bind. bind resolves each child by id in turn and throws a NullPointerException
 * naming the first missing one. llTopbarRoot is not looked up: it is the root view cast to
 * LinearLayout, so it can never be missing.
 */
package com.valtafen.etclibrary.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.valtafen.etclibrary.R;

public final class ActivityEtcTopbarBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView leftButton;

  @NonNull
  public final TextView leftText;

  @NonNull
  public final LinearLayout llRight;

  /**
   * This is the same object as rootView, so llTopbarRoot and getRoot() always refer to one
   * LinearLayout.
   */
  @NonNull
  public final LinearLayout llTopbarRoot;

  /**
   * Typed ImageButton while leftButton is ImageView, so the view at this id must be an ImageButton
   * or a subclass, or the lookup's cast fails.
   */
  @NonNull
  public final ImageButton rightButton;

  @NonNull
  public final TextView rightText;

  @NonNull
  public final TextView titleButton;

  private ActivityEtcTopbarBinding(@NonNull LinearLayout rootView, @NonNull ImageView leftButton,
      @NonNull TextView leftText, @NonNull LinearLayout llRight,
      @NonNull LinearLayout llTopbarRoot, @NonNull ImageButton rightButton,
      @NonNull TextView rightText, @NonNull TextView titleButton) {
    this.rootView = rootView;
    this.leftButton = leftButton;
    this.leftText = leftText;
    this.llRight = llRight;
    this.llTopbarRoot = llTopbarRoot;
    this.rightButton = rightButton;
    this.rightText = rightText;
    this.titleButton = titleButton;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityEtcTopbarBinding inflate(@NonNull LayoutInflater inflater) {
    // Yields a detached top bar; to place it in a container, use the overload that takes parent
    // and attachToParent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityEtcTopbarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Returns the layout root itself; attachToParent true with a null parent fails at addView.
    View root = inflater.inflate(R.layout.activity_etc_topbar, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityEtcTopbarBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id kept for the error message.
    int id;
    missingId: {
      // leftButton is looked up first, so it is the one named when several views are missing.
      id = R.id.leftButton;
      ImageView leftButton = rootView.findViewById(id);
      if (leftButton == null) {
        break missingId;
      }

      id = R.id.leftText;
      TextView leftText = rootView.findViewById(id);
      if (leftText == null) {
        break missingId;
      }

      id = R.id.ll_right;
      LinearLayout llRight = rootView.findViewById(id);
      if (llRight == null) {
        break missingId;
      }

      // There is no id lookup and no null check here: the root is reused and cast, and a root that
      // is not a LinearLayout throws ClassCastException before the remaining lookups.
      LinearLayout llTopbarRoot = (LinearLayout) rootView;

      id = R.id.rightButton;
      ImageButton rightButton = rootView.findViewById(id);
      if (rightButton == null) {
        break missingId;
      }

      id = R.id.rightText;
      TextView rightText = rootView.findViewById(id);
      if (rightText == null) {
        break missingId;
      }

      id = R.id.titleButton;
      TextView titleButton = rootView.findViewById(id);
      if (titleButton == null) {
        break missingId;
      }

      // rootView is passed twice, once as the private root and once as the public llTopbarRoot.
      return new ActivityEtcTopbarBinding((LinearLayout) rootView, leftButton, leftText, llRight,
          llTopbarRoot, rightButton, rightText, titleButton);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
