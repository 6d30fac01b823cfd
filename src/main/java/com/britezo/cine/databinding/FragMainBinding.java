/*
 * Binds the frag_main layout, whose ConstraintLayout root must hold a BLFrameLayout, a
 * PageNavigationView and a ViewPager2, each found by id. inflate builds the tree and forwards it
 * to bind. bind returns an instance only when all three views are found and otherwise throws a
 * NullPointerException naming the first absent id.
 */
package com.britezo.cine.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import com.britezo.cine.R;
import com.noober.background.view.BLFrameLayout;

import me.majiajie.pagerbottomtabstrip.PageNavigationView;

public final class FragMainBinding implements ViewBinding {
  /**
   * This is returned by getRoot. It is the view bind was given, cast to ConstraintLayout after the
   * three lookups.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final BLFrameLayout flBottomBar;

  @NonNull
  public final PageNavigationView pageNavigationView;

  @NonNull
  public final ViewPager2 viewPager;

  private FragMainBinding(@NonNull ConstraintLayout rootView, @NonNull BLFrameLayout flBottomBar,
      @NonNull PageNavigationView pageNavigationView, @NonNull ViewPager2 viewPager) {
    this.rootView = rootView;
    this.flBottomBar = flBottomBar;
    this.pageNavigationView = pageNavigationView;
    this.viewPager = viewPager;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragMainBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attach is always false here, so the result is the layout root and never the parent. A
    // non-null parent still provides layout params, and attaching happens by hand below, which
    // needs a non-null parent.
    View root = inflater.inflate(R.layout.frag_main, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragMainBinding bind(@NonNull View rootView) {
    // Each lookup breaks out with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.fl_bottom_bar;
      BLFrameLayout flBottomBar = ViewBindings.findChildViewById(rootView, id);
      if (flBottomBar == null) {
        break missingId;
      }

      // This id is written in mixed case, unlike the others here, so the layout must declare it
      // exactly as pageNavigationView.
      id = R.id.pageNavigationView;
      PageNavigationView pageNavigationView = ViewBindings.findChildViewById(rootView, id);
      if (pageNavigationView == null) {
        break missingId;
      }

      id = R.id.view_pager;
      ViewPager2 viewPager = ViewBindings.findChildViewById(rootView, id);
      if (viewPager == null) {
        break missingId;
      }

      // A root that is not a ConstraintLayout throws ClassCastException here, after all three
      // lookups pass.
      return new FragMainBinding((ConstraintLayout) rootView, flBottomBar, pageNavigationView,
          viewPager);
    }
    // The message uses the full resource name, such as package:id/view_pager, so the failing view
    // can be found in the layout.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
