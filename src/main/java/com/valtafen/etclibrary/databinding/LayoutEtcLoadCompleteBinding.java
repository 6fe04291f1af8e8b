/*
 * Wraps the load-complete layout, whose LinearLayout root has no children that need references, so
 * the binding holds only the root. inflate creates the view and passes it to bind, which only
 * checks for null and casts.
 */
package com.valtafen.etclibrary.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.valtafen.etclibrary.R;

import java.util.Objects;

public final class LayoutEtcLoadCompleteBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  private LayoutEtcLoadCompleteBinding(@NonNull LinearLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutEtcLoadCompleteBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutEtcLoadCompleteBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.layout_etc_load_complete, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutEtcLoadCompleteBinding bind(@NonNull View rootView) {
    // A null rootView throws NullPointerException here with the message rootView, before the cast.
    // A non-null view that is not a LinearLayout throws ClassCastException instead.
    Objects.requireNonNull(rootView, "rootView");

    return new LayoutEtcLoadCompleteBinding((LinearLayout) rootView);
  }
}
