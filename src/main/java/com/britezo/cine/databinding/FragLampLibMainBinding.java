/*
 * Binds the views of the frag_lamp_lib_main layout (a tab layout, a view pager, a title bar, a
 * divider and text views) to typed final fields. The inflate overloads inflate the layout and hand
 * the root to bind, and bind can also be called on a root inflated elsewhere. bind finds each
 * child by id in declaration order and throws a NullPointerException naming the first missing one,
 * so a built instance has every field non-null. The title_bar child is wrapped in its own
 * AppTitlebarBinding.
 */
package com.britezo.cine.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.tabs.TabLayout;
import com.britezo.cine.R;

@SuppressWarnings("all")
public final class FragLampLibMainBinding implements ViewBinding {
  /**
   * Reachable only through getRoot; no public field aliases it.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout clTab;

  @NonNull
  public final View divider;

  @NonNull
  public final TabLayout lampLibTabLayout;

  /**
   * Nested binding built from the title_bar view, so the title bar's own children are accessed
   * through it.
   */
  @NonNull
  public final AppTitlebarBinding titleBar;

  @NonNull
  public final TextView tvAnd;

  @NonNull
  public final TextView tvDisclaimer;

  @NonNull
  public final TextView tvRewardDescription;

  @NonNull
  public final ViewPager2 viewPager;

  private FragLampLibMainBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout clTab, @NonNull View divider,
      @NonNull TabLayout lampLibTabLayout, @NonNull AppTitlebarBinding titleBar,
      @NonNull TextView tvAnd, @NonNull TextView tvDisclaimer,
      @NonNull TextView tvRewardDescription, @NonNull ViewPager2 viewPager) {
    this.rootView = rootView;
    this.clTab = clTab;
    this.divider = divider;
    this.lampLibTabLayout = lampLibTabLayout;
    this.titleBar = titleBar;
    this.tvAnd = tvAnd;
    this.tvDisclaimer = tvDisclaimer;
    this.tvRewardDescription = tvRewardDescription;
    this.viewPager = viewPager;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragLampLibMainBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragLampLibMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps LayoutInflater returning the inflated view; attaching is done separately
    // below, while the parent argument still supplies layout params.
    View root = inflater.inflate(R.layout.frag_lamp_lib_main, parent, false);
    // A true attachToParent with a null parent fails at addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragLampLibMainBinding bind(@NonNull View rootView) {
    // Breaks out of the block with the id of the first missing view.
    int id;
    missingId: {
      // The root is not cast until the constructor call, so a root of the wrong type is caught
      // only after every child has been found.
      id = R.id.cl_tab;
      ConstraintLayout clTab = ViewBindings.findChildViewById(rootView, id);
      if (clTab == null) {
        break missingId;
      }

      id = R.id.divider;
      View divider = ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
        break missingId;
      }

      id = R.id.lampLibTabLayout;
      TabLayout lampLibTabLayout = ViewBindings.findChildViewById(rootView, id);
      if (lampLibTabLayout == null) {
        break missingId;
      }

      id = R.id.title_bar;
      View titleBar = ViewBindings.findChildViewById(rootView, id);
      if (titleBar == null) {
        break missingId;
      }
      // The title bar is bound as soon as it is found, before tv_and and the later views are
      // checked.
      AppTitlebarBinding binding_titleBar = AppTitlebarBinding.bind(titleBar);

      id = R.id.tv_and;
      TextView tvAnd = ViewBindings.findChildViewById(rootView, id);
      if (tvAnd == null) {
        break missingId;
      }

      id = R.id.tv_disclaimer;
      TextView tvDisclaimer = ViewBindings.findChildViewById(rootView, id);
      if (tvDisclaimer == null) {
        break missingId;
      }

      id = R.id.tv_reward_description;
      TextView tvRewardDescription = ViewBindings.findChildViewById(rootView, id);
      if (tvRewardDescription == null) {
        break missingId;
      }

      id = R.id.viewPager;
      ViewPager2 viewPager = ViewBindings.findChildViewById(rootView, id);
      if (viewPager == null) {
        break missingId;
      }

      // The cast of rootView to ConstraintLayout happens here; any other root type raises
      // ClassCastException at this point.
      return new FragLampLibMainBinding((ConstraintLayout) rootView, clTab, divider,
          lampLibTabLayout, binding_titleBar, tvAnd, tvDisclaimer, tvRewardDescription, viewPager);
    }
    // Reached only through a break, with id holding the first id whose lookup returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
