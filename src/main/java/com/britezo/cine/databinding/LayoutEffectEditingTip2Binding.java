/*
 * Binds layout_effect_editing_tip_2, whose root is a ConstraintLayout rather than a LinearLayout.
 * inflate hands the inflated root to bind, which needs iv_tip2 and tv_tip2 below it and uses the
 * root itself as llTip2. A missing id ends in a NullPointerException that names it.
 */
package com.britezo.cine.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.britezo.cine.R;
import com.noober.background.view.BLTextView;

public final class LayoutEffectEditingTip2Binding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivTip2;

  /**
   * The root cast to ConstraintLayout, so it is the same object as getRoot().
   */
  @NonNull
  public final ConstraintLayout llTip2;

  @NonNull
  public final BLTextView tvTip2;

  private LayoutEffectEditingTip2Binding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView ivTip2, @NonNull ConstraintLayout llTip2, @NonNull BLTextView tvTip2) {
    this.rootView = rootView;
    this.ivTip2 = ivTip2;
    this.llTip2 = llTip2;
    this.tvTip2 = tvTip2;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutEffectEditingTip2Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutEffectEditingTip2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot false makes the call return the layout root; addView below attaches it only
    // when asked and needs a non-null parent.
    View root = inflater.inflate(R.layout.layout_effect_editing_tip_2, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutEffectEditingTip2Binding bind(@NonNull View rootView) {
    // Each lookup breaks out with its id as soon as a required view is missing.
    int id;
    // iv_tip2 is checked first and tv_tip2 second, so if both are absent the message names
    // iv_tip2.
    missingId: {
      id = R.id.iv_tip2;
      ImageView ivTip2 = ViewBindings.findChildViewById(rootView, id);
      if (ivTip2 == null) {
        break missingId;
      }

      // A root that is not a ConstraintLayout throws a ClassCastException here once iv_tip2 has
      // been found.
      ConstraintLayout llTip2 = (ConstraintLayout) rootView;

      id = R.id.tv_tip2;
      BLTextView tvTip2 = ViewBindings.findChildViewById(rootView, id);
      if (tvTip2 == null) {
        break missingId;
      }

      return new LayoutEffectEditingTip2Binding((ConstraintLayout) rootView, ivTip2, llTip2,
          tvTip2);
    }
    // id still holds the last id tried, which is the one whose lookup returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
