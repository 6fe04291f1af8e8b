/*
 * Binds the layout_etc_stpe_view layout to typed references for its children. The root is a
 * LinearLayout holding image and text views for the second, third and fourth step icons, a nested
 * llStepRoot LinearLayout and three plain Views. bind resolves all ten children by id in
 * alphabetical order. It either returns a binding holding every one of them or throws, naming the
 * first absent id.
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

public final class LayoutEtcStpeViewBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Icon image views exist only for the second, third and fourth steps, and bind looks up no
   * first-step icon.
   */
  @NonNull
  public final ImageView imgStepViewIconFourth;

  @NonNull
  public final ImageView imgStepViewIconSecond;

  @NonNull
  public final ImageView imgStepViewIconThird;

  /**
   * A LinearLayout found by id. It is a separate view from rootView unless the root itself carries
   * ll_step_root.
   */
  @NonNull
  public final LinearLayout llStepRoot;

  @NonNull
  public final TextView tvStepViewIconFourth;

  @NonNull
  public final TextView tvStepViewIconSecond;

  @NonNull
  public final TextView tvStepViewIconThird;

  /**
   * Typed as plain View, so any view class under this id is accepted without a cast failure.
   */
  @NonNull
  public final View viewFirstSecondLine;

  @NonNull
  public final View viewSecondThirdLine;

  /**
   * Also a plain View, unlike the ImageView and TextView that share its fourth-step suffix.
   */
  @NonNull
  public final View viewStepViewIconFourth;

  /**
   * Takes the ten children in alphabetical id order: the image views come before llStepRoot and
   * the plain Views come last. Misordered arguments of the same type would still compile.
   */
  private LayoutEtcStpeViewBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView imgStepViewIconFourth, @NonNull ImageView imgStepViewIconSecond,
      @NonNull ImageView imgStepViewIconThird, @NonNull LinearLayout llStepRoot,
      @NonNull TextView tvStepViewIconFourth, @NonNull TextView tvStepViewIconSecond,
      @NonNull TextView tvStepViewIconThird, @NonNull View viewFirstSecondLine,
      @NonNull View viewSecondThirdLine, @NonNull View viewStepViewIconFourth) {
    this.rootView = rootView;
    this.imgStepViewIconFourth = imgStepViewIconFourth;
    this.imgStepViewIconSecond = imgStepViewIconSecond;
    this.imgStepViewIconThird = imgStepViewIconThird;
    this.llStepRoot = llStepRoot;
    this.tvStepViewIconFourth = tvStepViewIconFourth;
    this.tvStepViewIconSecond = tvStepViewIconSecond;
    this.tvStepViewIconThird = tvStepViewIconThird;
    this.viewFirstSecondLine = viewFirstSecondLine;
    this.viewSecondThirdLine = viewSecondThirdLine;
    this.viewStepViewIconFourth = viewStepViewIconFourth;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutEtcStpeViewBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as passing a null parent and false, so nothing is attached and no parent layout params
    // reach the root.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutEtcStpeViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false returns the inflated root itself. attachToParent then adds it with addView,
    // which needs a non-null parent.
    View root = inflater.inflate(R.layout.layout_etc_stpe_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutEtcStpeViewBinding bind(@NonNull View rootView) {
    int id;
    // id is reassigned before each of the ten lookups so the error path knows which one failed. If
    // view_first_second_line and ll_step_root are both missing, ll_step_root is checked first and
    // is the one named.
    missingId: {
      id = R.id.img_step_view_icon_fourth;
      ImageView imgStepViewIconFourth = rootView.findViewById(id);
      if (imgStepViewIconFourth == null) {
        break missingId;
      }

      id = R.id.img_step_view_icon_second;
      ImageView imgStepViewIconSecond = rootView.findViewById(id);
      if (imgStepViewIconSecond == null) {
        break missingId;
      }

      id = R.id.img_step_view_icon_third;
      ImageView imgStepViewIconThird = rootView.findViewById(id);
      if (imgStepViewIconThird == null) {
        break missingId;
      }

      id = R.id.ll_step_root;
      LinearLayout llStepRoot = rootView.findViewById(id);
      if (llStepRoot == null) {
        break missingId;
      }

      id = R.id.tv_step_view_icon_fourth;
      TextView tvStepViewIconFourth = rootView.findViewById(id);
      if (tvStepViewIconFourth == null) {
        break missingId;
      }

      id = R.id.tv_step_view_icon_second;
      TextView tvStepViewIconSecond = rootView.findViewById(id);
      if (tvStepViewIconSecond == null) {
        break missingId;
      }

      id = R.id.tv_step_view_icon_third;
      TextView tvStepViewIconThird = rootView.findViewById(id);
      if (tvStepViewIconThird == null) {
        break missingId;
      }

      // The three View lookups from here on cannot fail on type, only when the view is absent.
      id = R.id.view_first_second_line;
      View viewFirstSecondLine = rootView.findViewById(id);
      if (viewFirstSecondLine == null) {
        break missingId;
      }

      id = R.id.view_second_third_line;
      View viewSecondThirdLine = rootView.findViewById(id);
      if (viewSecondThirdLine == null) {
        break missingId;
      }

      id = R.id.view_step_view_icon_fourth;
      View viewStepViewIconFourth = rootView.findViewById(id);
      if (viewStepViewIconFourth == null) {
        break missingId;
      }

      return new LayoutEtcStpeViewBinding((LinearLayout) rootView, imgStepViewIconFourth,
          imgStepViewIconSecond, imgStepViewIconThird, llStepRoot, tvStepViewIconFourth,
          tvStepViewIconSecond, tvStepViewIconThird, viewFirstSecondLine, viewSecondThirdLine,
          viewStepViewIconFourth);
    }
    // Only reached through a break, so id holds the first id whose lookup returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
