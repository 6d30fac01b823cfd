/*
 * Binds the item_lamp_lib_light_type layout, whose BLConstraintLayout root serves as both rootView
 * and blIconParent and contains a required ImageView and TextView. bind checks the two children in
 * order and throws on the first one that is absent.
 */
package com.britezo.cine.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.britezo.cine.R;
import com.noober.background.view.BLConstraintLayout;

public final class ItemLampLibLightTypeBinding implements ViewBinding {
  @NonNull
  private final BLConstraintLayout rootView;

  /**
   * Refers to the same object as rootView, since bind assigns it by casting the root rather than
   * by lookup.
   */
  @NonNull
  public final BLConstraintLayout blIconParent;

  @NonNull
  public final ImageView ivLightIcon;

  @NonNull
  public final TextView tvLightName;

  private ItemLampLibLightTypeBinding(@NonNull BLConstraintLayout rootView,
      @NonNull BLConstraintLayout blIconParent, @NonNull ImageView ivLightIcon,
      @NonNull TextView tvLightName) {
    this.rootView = rootView;
    this.blIconParent = blIconParent;
    this.ivLightIcon = ivLightIcon;
    this.tvLightName = tvLightName;
  }

  @Override
  @NonNull
  public BLConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemLampLibLightTypeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemLampLibLightTypeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_lamp_lib_light_type, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemLampLibLightTypeBinding bind(@NonNull View rootView) {
    // The root layout itself is the blIconParent view.
    BLConstraintLayout blIconParent = (BLConstraintLayout) rootView;

    // Each lookup throws on its own instead of breaking out of a labelled block. The root cast
    // above runs first, so a root of the wrong type fails with ClassCastException before any child
    // is checked.
    int id = R.id.iv_light_icon;
    ImageView ivLightIcon = ViewBindings.findChildViewById(rootView, id);
    if (ivLightIcon == null) {
      String missingId = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    // id is reassigned before the second lookup. A missing tv_light_name therefore produces a
    // message ending in id/tv_light_name, after iv_light_icon was already found.
    id = R.id.tv_light_name;
    TextView tvLightName = ViewBindings.findChildViewById(rootView, id);
    if (tvLightName == null) {
      String missingId = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    return new ItemLampLibLightTypeBinding((BLConstraintLayout) rootView, blIconParent, ivLightIcon,
        tvLightName);
  }
}
