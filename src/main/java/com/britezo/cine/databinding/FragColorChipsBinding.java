/*
 * Binds frag_color_chips to typed view references, three of which are nested bindings for included
 * layouts: brightness setting, search box and time setting. inflate creates the view tree from the
 * layout resource and passes its root to bind. bind finds each required child under that root,
 * binds the included layouts through their own bind methods, and only then builds the object. A
 * missing child in this layout or in any included one ends in a NullPointerException naming the
 * missing ID, so no field of a returned object is null. getRoot exposes the ConstraintLayout root.
 */
package com.britezo.cine.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.britezo.cine.R;
import com.noober.background.view.BLConstraintLayout;
import com.noober.background.view.BLFrameLayout;
import com.noober.background.view.BLImageView;

public final class FragColorChipsBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final BLConstraintLayout blBrand;

  @NonNull
  public final BLConstraintLayout blSort;

  @NonNull
  public final BLConstraintLayout blType;

  /**
   * Binding of the included brightness layout. Its views are read through this object's fields,
   * and its root view through its getRoot.
   */
  @NonNull
  public final LayoutBrightnessSettingBinding brightnessSetting;

  @NonNull
  public final ConstraintLayout clBar;

  @NonNull
  public final BLFrameLayout flSearch;

  /**
   * Nested binding of the search box include, built from the view found under include_search_box.
   */
  @NonNull
  public final LayoutSearchBox2Binding includeSearchBox;

  @NonNull
  public final ImageView ivBrand;

  @NonNull
  public final ImageView ivSort;

  @NonNull
  public final ImageView ivType;

  @NonNull
  public final BLImageView ivUpDown;

  @NonNull
  public final LinearLayout llFineTuningPanel;

  @NonNull
  public final RecyclerView rv;

  @NonNull
  public final RecyclerView rvFineTuning;

  /**
   * Nested binding of the time setting include, which bind creates only after the include's root
   * is found.
   */
  @NonNull
  public final LayoutFxTimeSettingBinding timeSetting;

  @NonNull
  public final TextView tvBrand;

  @NonNull
  public final TextView tvSort;

  @NonNull
  public final TextView tvType;

  /**
   * The eighteen arguments after the root follow the same alphabetical order as the fields. Only
   * bind calls this constructor, after every lookup has succeeded.
   */
  private FragColorChipsBinding(@NonNull ConstraintLayout rootView,
      @NonNull BLConstraintLayout blBrand, @NonNull BLConstraintLayout blSort,
      @NonNull BLConstraintLayout blType, @NonNull LayoutBrightnessSettingBinding brightnessSetting,
      @NonNull ConstraintLayout clBar, @NonNull BLFrameLayout flSearch,
      @NonNull LayoutSearchBox2Binding includeSearchBox, @NonNull ImageView ivBrand,
      @NonNull ImageView ivSort, @NonNull ImageView ivType, @NonNull BLImageView ivUpDown,
      @NonNull LinearLayout llFineTuningPanel, @NonNull RecyclerView rv,
      @NonNull RecyclerView rvFineTuning, @NonNull LayoutFxTimeSettingBinding timeSetting,
      @NonNull TextView tvBrand, @NonNull TextView tvSort, @NonNull TextView tvType) {
    this.rootView = rootView;
    this.blBrand = blBrand;
    this.blSort = blSort;
    this.blType = blType;
    this.brightnessSetting = brightnessSetting;
    this.clBar = clBar;
    this.flSearch = flSearch;
    this.includeSearchBox = includeSearchBox;
    this.ivBrand = ivBrand;
    this.ivSort = ivSort;
    this.ivType = ivType;
    this.ivUpDown = ivUpDown;
    this.llFineTuningPanel = llFineTuningPanel;
    this.rv = rv;
    this.rvFineTuning = rvFineTuning;
    this.timeSetting = timeSetting;
    this.tvBrand = tvBrand;
    this.tvSort = tvSort;
    this.tvType = tvType;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Leaves the root unattached and with no parent, so the caller adds getRoot to its container.
   */
  @NonNull
  public static FragColorChipsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragColorChipsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent lets the root's layout attributes be read as parameters for that parent,
    // while attach false keeps the returned view the layout's root.
    View root = inflater.inflate(R.layout.frag_color_chips, parent, false);
    // Requires a non-null parent when attachToParent is true, since addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragColorChipsBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one is reported by its ID.
    int id;
    // Each break leaves id set to the last ID searched, which the code after this block reports.
    missingId: {
      id = R.id.bl_brand;
      BLConstraintLayout blBrand = ViewBindings.findChildViewById(rootView, id);
      if (blBrand == null) {
        break missingId;
      }

      id = R.id.bl_sort;
      BLConstraintLayout blSort = ViewBindings.findChildViewById(rootView, id);
      if (blSort == null) {
        break missingId;
      }

      id = R.id.bl_type;
      BLConstraintLayout blType = ViewBindings.findChildViewById(rootView, id);
      if (blType == null) {
        break missingId;
      }

      id = R.id.brightness_setting;
      // The include's root is looked up as a plain View, and the nested binding then checks that
      // layout's own children.
      View brightnessSetting = ViewBindings.findChildViewById(rootView, id);
      if (brightnessSetting == null) {
        break missingId;
      }
      // A failure in this nested bind throws before cl_bar and the later IDs are tried.
      LayoutBrightnessSettingBinding binding_brightnessSetting = LayoutBrightnessSettingBinding.bind(brightnessSetting);

      id = R.id.cl_bar;
      ConstraintLayout clBar = ViewBindings.findChildViewById(rootView, id);
      if (clBar == null) {
        break missingId;
      }

      id = R.id.fl_search;
      BLFrameLayout flSearch = ViewBindings.findChildViewById(rootView, id);
      if (flSearch == null) {
        break missingId;
      }

      id = R.id.include_search_box;
      // Looked up as a plain View. LayoutSearchBox2Binding.bind resolves the typed views inside
      // the included layout.
      View includeSearchBox = ViewBindings.findChildViewById(rootView, id);
      if (includeSearchBox == null) {
        break missingId;
      }
      LayoutSearchBox2Binding binding_includeSearchBox = LayoutSearchBox2Binding.bind(includeSearchBox);

      id = R.id.iv_brand;
      ImageView ivBrand = ViewBindings.findChildViewById(rootView, id);
      if (ivBrand == null) {
        break missingId;
      }

      id = R.id.iv_sort;
      ImageView ivSort = ViewBindings.findChildViewById(rootView, id);
      if (ivSort == null) {
        break missingId;
      }

      id = R.id.iv_type;
      ImageView ivType = ViewBindings.findChildViewById(rootView, id);
      if (ivType == null) {
        break missingId;
      }

      id = R.id.iv_up_down;
      BLImageView ivUpDown = ViewBindings.findChildViewById(rootView, id);
      if (ivUpDown == null) {
        break missingId;
      }

      id = R.id.ll_fine_tuning_panel;
      LinearLayout llFineTuningPanel = ViewBindings.findChildViewById(rootView, id);
      if (llFineTuningPanel == null) {
        break missingId;
      }

      id = R.id.rv;
      RecyclerView rv = ViewBindings.findChildViewById(rootView, id);
      if (rv == null) {
        break missingId;
      }

      id = R.id.rv_fine_tuning;
      RecyclerView rvFineTuning = ViewBindings.findChildViewById(rootView, id);
      if (rvFineTuning == null) {
        break missingId;
      }

      id = R.id.time_setting;
      View timeSetting = ViewBindings.findChildViewById(rootView, id);
      if (timeSetting == null) {
        break missingId;
      }
      // time_setting is bound after rv_fine_tuning, so if both the time setting include and
      // tv_brand are missing, the message names time_setting.
      LayoutFxTimeSettingBinding binding_timeSetting = LayoutFxTimeSettingBinding.bind(timeSetting);

      id = R.id.tv_brand;
      TextView tvBrand = ViewBindings.findChildViewById(rootView, id);
      if (tvBrand == null) {
        break missingId;
      }

      id = R.id.tv_sort;
      TextView tvSort = ViewBindings.findChildViewById(rootView, id);
      if (tvSort == null) {
        break missingId;
      }

      id = R.id.tv_type;
      TextView tvType = ViewBindings.findChildViewById(rootView, id);
      if (tvType == null) {
        break missingId;
      }

      // The root cast to ConstraintLayout happens last, so a root of another class throws
      // ClassCastException only after every lookup has passed.
      return new FragColorChipsBinding((ConstraintLayout) rootView, blBrand, blSort, blType,
          binding_brightnessSetting, clBar, flSearch, binding_includeSearchBox, ivBrand, ivSort,
          ivType, ivUpDown, llFineTuningPanel, rv, rvFineTuning, binding_timeSetting, tvBrand,
          tvSort, tvType);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
