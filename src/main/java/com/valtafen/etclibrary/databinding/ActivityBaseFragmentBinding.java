/*
 * Holds the base fragment screen's bottom navigation view, top bar and ViewPager2, all found under
 * a LinearLayout root. inflate creates the layout and passes its root to bind. bind looks the
 * three views up by id in order and throws a NullPointerException naming the first one it cannot
 * find.
 */
package com.valtafen.etclibrary.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewpager2.widget.ViewPager2;

import com.valtafen.etclibrary.R;
import com.valtafen.etclibrary.widgetview.AppSdkEtcTopBar;
import com.valtafen.etclibrary.widgetview.BottomNavigationViewEx;

public final class ActivityBaseFragmentBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final BottomNavigationViewEx bnve;

  @NonNull
  public final AppSdkEtcTopBar etclibraryTopbar;

  /**
   * This class only stores the reference and sets no adapter or listener on the pager.
   */
  @NonNull
  public final ViewPager2 vp;

  private ActivityBaseFragmentBinding(@NonNull LinearLayout rootView,
      @NonNull BottomNavigationViewEx bnve, @NonNull AppSdkEtcTopBar etclibraryTopbar,
      @NonNull ViewPager2 vp) {
    this.rootView = rootView;
    this.bnve = bnve;
    this.etclibraryTopbar = etclibraryTopbar;
    this.vp = vp;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityBaseFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityBaseFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot false keeps the return value as the layout root; attachToParent true needs a
    // non-null parent for the addView below.
    View root = inflater.inflate(R.layout.activity_base_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityBaseFragmentBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id kept for the error message.
    int id;
    missingId: {
      // Checked first, so if every view is missing the message names bnve.
      id = R.id.bnve;
      BottomNavigationViewEx bnve = rootView.findViewById(id);
      if (bnve == null) {
        break missingId;
      }

      id = R.id.etclibrary_topbar;
      AppSdkEtcTopBar etclibraryTopbar = rootView.findViewById(id);
      if (etclibraryTopbar == null) {
        break missingId;
      }

      id = R.id.vp;
      ViewPager2 vp = rootView.findViewById(id);
      if (vp == null) {
        break missingId;
      }

      // All three views resolved; the root must be a LinearLayout for the cast.
      return new ActivityBaseFragmentBinding((LinearLayout) rootView, bnve, etclibraryTopbar, vp);
    }
    // id holds the last id assigned before the break, which is the view that was not found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
