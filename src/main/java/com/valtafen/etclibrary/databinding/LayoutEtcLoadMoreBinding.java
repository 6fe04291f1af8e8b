/*
 * Wraps the load-more layout, a LinearLayout root with no bound children, so getRoot is the
 * binding's only view. It mirrors the load-complete binding and differs only in the layout
 * resource it inflates.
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

public final class LayoutEtcLoadMoreBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  private LayoutEtcLoadMoreBinding(@NonNull LinearLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutEtcLoadMoreBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutEtcLoadMoreBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is told not to attach. When attachToParent is true, root is added to parent
    // afterwards, which needs parent to be non-null.
    View root = inflater.inflate(R.layout.layout_etc_load_more, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutEtcLoadMoreBinding bind(@NonNull View rootView) {
    // Without this check a null would pass the cast and be stored, because no child lookup touches
    // rootView first.
    Objects.requireNonNull(rootView, "rootView");

    return new LayoutEtcLoadMoreBinding((LinearLayout) rootView);
  }
}
