/*
 * Binds the brightness-gradient mode item layout, whose root doubles as the mode container: bind
 * casts the root for both rootView and clMode and looks up only the image and the name text.
 * inflate reads R.layout.item_brightness_gradient_mode, optionally attaches the root to the
 * parent, then calls bind. A missing image or text makes bind throw with that view's resource
 * name.
 */
package com.britezo.cine.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.britezo.cine.R;
import com.noober.background.view.BLConstraintLayout;
import com.noober.background.view.BLImageView;
import com.noober.background.view.BLTextView;

public final class ItemBrightnessGradientModeBinding implements ViewBinding {
  /**
   * Typed as BLConstraintLayout rather than a plain ConstraintLayout, so getRoot returns that
   * type.
   */
  @NonNull
  private final BLConstraintLayout rootView;

  @NonNull
  public final BLConstraintLayout clMode;

  @NonNull
  public final BLImageView ivMode;

  @NonNull
  public final BLTextView tvName;

  private ItemBrightnessGradientModeBinding(@NonNull BLConstraintLayout rootView,
      @NonNull BLConstraintLayout clMode, @NonNull BLImageView ivMode, @NonNull BLTextView tvName) {
    this.rootView = rootView;
    this.clMode = clMode;
    this.ivMode = ivMode;
    this.tvName = tvName;
  }

  @Override
  @NonNull
  public BLConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemBrightnessGradientModeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemBrightnessGradientModeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_brightness_gradient_mode, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemBrightnessGradientModeBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // clMode is the root itself, cast rather than looked up, because findChildViewById searches
      // only below the root; clMode and rootView end up as the same object. This cast runs before
      // any ID check, so a root of another type throws ClassCastException before any missing-view
      // error can occur.
      BLConstraintLayout clMode = (BLConstraintLayout) rootView;

      // iv_mode is checked first, so if both views are missing the message names iv_mode.
      id = R.id.iv_mode;
      BLImageView ivMode = ViewBindings.findChildViewById(rootView, id);
      if (ivMode == null) {
        break missingId;
      }

      id = R.id.tv_name;
      BLTextView tvName = ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      // Both the root and clMode are passed, the same view twice, matching the constructor's
      // separate parameters.
      return new ItemBrightnessGradientModeBinding((BLConstraintLayout) rootView, clMode, ivMode,
          tvName);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
