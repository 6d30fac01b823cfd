/*
 * Provides typed fields for the frag_devices_control layout: a search field and icon, a sort-way
 * frame, fader and fixture lists, and a title bar held as its own nested binding. inflate builds
 * the tree and calls bind, which checks each required child in order and stops at the first
 * missing one with a NullPointerException naming its id. The title bar is found as a plain View
 * and then wrapped by AppTitlebarBinding.bind, so callers reach its inner views through titleBar.
 */
package com.britezo.cine.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.britezo.cine.R;
import com.britezo.ui.widget.edittext.XEditText;
import com.noober.background.view.BLFrameLayout;

public final class FragDevicesControlBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final XEditText etSearch;

  @NonNull
  public final BLFrameLayout flDropSortWay;

  @NonNull
  public final ImageView ivSearch;

  @NonNull
  public final RecyclerView rvFaders;

  @NonNull
  public final RecyclerView rvFixtures;

  /**
   * A nested binding rather than a view: use titleBar.getRoot() for the container itself.
   */
  @NonNull
  public final AppTitlebarBinding titleBar;

  private FragDevicesControlBinding(@NonNull LinearLayout rootView, @NonNull XEditText etSearch,
      @NonNull BLFrameLayout flDropSortWay, @NonNull ImageView ivSearch,
      @NonNull RecyclerView rvFaders, @NonNull RecyclerView rvFixtures,
      @NonNull AppTitlebarBinding titleBar) {
    this.rootView = rootView;
    this.etSearch = etSearch;
    this.flDropSortWay = flDropSortWay;
    this.ivSearch = ivSearch;
    this.rvFaders = rvFaders;
    this.rvFixtures = rvFixtures;
    this.titleBar = titleBar;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragDevicesControlBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragDevicesControlBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, when given, only supplies layout params here; attaching happens below and needs
    // a non-null parent.
    View root = inflater.inflate(R.layout.frag_devices_control, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragDevicesControlBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // Each step records its id before the lookup, so a break always leaves id naming the first
    // required child that was not found.
    missingId: {
      id = R.id.et_search;
      XEditText etSearch = ViewBindings.findChildViewById(rootView, id);
      if (etSearch == null) {
        break missingId;
      }

      id = R.id.fl_drop_sort_way;
      BLFrameLayout flDropSortWay = ViewBindings.findChildViewById(rootView, id);
      if (flDropSortWay == null) {
        break missingId;
      }

      id = R.id.iv_search;
      ImageView ivSearch = ViewBindings.findChildViewById(rootView, id);
      if (ivSearch == null) {
        break missingId;
      }

      id = R.id.rv_faders;
      RecyclerView rvFaders = ViewBindings.findChildViewById(rootView, id);
      if (rvFaders == null) {
        break missingId;
      }

      id = R.id.rv_fixtures;
      RecyclerView rvFixtures = ViewBindings.findChildViewById(rootView, id);
      if (rvFixtures == null) {
        break missingId;
      }

      id = R.id.title_bar;
      // Typed as View because only the included layout's root is needed here; its children are
      // resolved by AppTitlebarBinding.bind in the next step.
      View titleBar = ViewBindings.findChildViewById(rootView, id);
      if (titleBar == null) {
        break missingId;
      }
      // Runs only after the null check above, so AppTitlebarBinding.bind always receives a
      // non-null view.
      AppTitlebarBinding binding_titleBar = AppTitlebarBinding.bind(titleBar);

      // Throws ClassCastException if the root is not a LinearLayout.
      return new FragDevicesControlBinding((LinearLayout) rootView, etSearch, flDropSortWay,
          ivSearch, rvFaders, rvFixtures, binding_titleBar);
    }
    // Reached only through a break. For example, a missing rv_faders leaves id as R.id.rv_faders,
    // so the message ends with its resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
