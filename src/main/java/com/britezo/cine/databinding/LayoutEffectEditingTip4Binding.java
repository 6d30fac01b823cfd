/*
 * Binds layout_effect_editing_tip_4: inflate hands the inflated root to bind, which needs iv_tip4
 * and tv_tip4 below it and uses the root LinearLayout as llTip4. The first missing id is reported
 * in a NullPointerException.
 */
package com.britezo.cine.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.britezo.cine.R;
import com.noober.background.view.BLTextView;

public final class LayoutEffectEditingTip4Binding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivTip4;

  /**
   * The root cast to LinearLayout, so it is the same object as getRoot().
   */
  @NonNull
  public final LinearLayout llTip4;

  @NonNull
  public final BLTextView tvTip4;

  private LayoutEffectEditingTip4Binding(@NonNull LinearLayout rootView, @NonNull ImageView ivTip4,
      @NonNull LinearLayout llTip4, @NonNull BLTextView tvTip4) {
    this.rootView = rootView;
    this.ivTip4 = ivTip4;
    this.llTip4 = llTip4;
    this.tvTip4 = tvTip4;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutEffectEditingTip4Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutEffectEditingTip4Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot false returns the layout root; addView below attaches it only when asked and
    // needs a non-null parent.
    View root = inflater.inflate(R.layout.layout_effect_editing_tip_4, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutEffectEditingTip4Binding bind(@NonNull View rootView) {
    // Each lookup breaks out with its id as soon as a required view is missing.
    int id;
    // iv_tip4 is checked before tv_tip4, so if both are absent the message names iv_tip4.
    missingId: {
      id = R.id.iv_tip4;
      ImageView ivTip4 = ViewBindings.findChildViewById(rootView, id);
      if (ivTip4 == null) {
        break missingId;
      }

      // A non-LinearLayout root throws a ClassCastException here once iv_tip4 has been found.
      LinearLayout llTip4 = (LinearLayout) rootView;

      id = R.id.tv_tip4;
      BLTextView tvTip4 = ViewBindings.findChildViewById(rootView, id);
      if (tvTip4 == null) {
        break missingId;
      }

      return new LayoutEffectEditingTip4Binding((LinearLayout) rootView, ivTip4, llTip4, tvTip4);
    }
    // id holds the id whose lookup returned null, and getResourceName turns it into a name of the
    // form package:id/entry.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
