/*
 * Binds the widgets of the activity_app_sdk_login layout, which are a content container, two
 * indicator views, a back icon and two text tabs. inflate leads to bind, which checks each id in
 * turn and throws a NullPointerException naming the first one it cannot find.
 */
package com.valtafen.etclibrary.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.valtafen.etclibrary.R;

public final class ActivityAppSdkLoginBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final FrameLayout flContent;

  @NonNull
  public final View indicatorLogin;

  @NonNull
  public final View indicatorRegister;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final TextView tvLogin;

  @NonNull
  public final TextView tvRegister;

  private ActivityAppSdkLoginBinding(@NonNull LinearLayout rootView,
      @NonNull FrameLayout flContent, @NonNull View indicatorLogin,
      @NonNull View indicatorRegister, @NonNull ImageView ivBack, @NonNull TextView tvLogin,
      @NonNull TextView tvRegister) {
    this.rootView = rootView;
    this.flContent = flContent;
    this.indicatorLogin = indicatorLogin;
    this.indicatorRegister = indicatorRegister;
    this.ivBack = ivBack;
    this.tvLogin = tvLogin;
    this.tvRegister = tvRegister;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityAppSdkLoginBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityAppSdkLoginBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // As in the other overload pattern, the layout is inflated without attaching, and the root is
    // added to the parent only on request, which needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_app_sdk_login, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityAppSdkLoginBinding bind(@NonNull View rootView) {
    // Each lookup keeps its id so the first missing view can be named in the exception.
    int id;
    missingId: {
      id = R.id.fl_content;
      FrameLayout flContent = rootView.findViewById(id);
      if (flContent == null) {
        break missingId;
      }

      id = R.id.indicator_login;
      // The two indicators are bound as plain View, so any view type is accepted for these ids.
      View indicatorLogin = rootView.findViewById(id);
      if (indicatorLogin == null) {
        break missingId;
      }

      id = R.id.indicator_register;
      View indicatorRegister = rootView.findViewById(id);
      if (indicatorRegister == null) {
        break missingId;
      }

      id = R.id.iv_back;
      ImageView ivBack = rootView.findViewById(id);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.tv_login;
      TextView tvLogin = rootView.findViewById(id);
      if (tvLogin == null) {
        break missingId;
      }

      id = R.id.tv_register;
      TextView tvRegister = rootView.findViewById(id);
      if (tvRegister == null) {
        break missingId;
      }

      // The root is cast to LinearLayout only after all six lookups have succeeded, so a root of
      // another type throws ClassCastException here.
      return new ActivityAppSdkLoginBinding((LinearLayout) rootView, flContent, indicatorLogin,
          indicatorRegister, ivBack, tvLogin, tvRegister);
    }
    // id still holds the lookup that broke out. For example, a missing tv_login is reported even
    // when tv_register is also missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
