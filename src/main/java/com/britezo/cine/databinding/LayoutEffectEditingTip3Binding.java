/*
 * Binds layout_effect_editing_tip_3: inflate hands the inflated root to bind, which needs iv_tip3,
 * iv_tip4 and tv_tip3 below it and uses the root LinearLayout as llTip3. A missing id ends in a
 * NullPointerException that names it.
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

public final class LayoutEffectEditingTip3Binding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivTip3;

  /**
   * Uses R.id.iv_tip4, the same id that LayoutEffectEditingTip4Binding looks up. Each bind
   * searches only below the root it is given, so the two do not clash unless both layouts sit
   * under one root passed to bind.
   */
  @NonNull
  public final ImageView ivTip4;

  /**
   * The root cast to LinearLayout, so it is the same object as getRoot().
   */
  @NonNull
  public final LinearLayout llTip3;

  @NonNull
  public final BLTextView tvTip3;

  private LayoutEffectEditingTip3Binding(@NonNull LinearLayout rootView, @NonNull ImageView ivTip3,
      @NonNull ImageView ivTip4, @NonNull LinearLayout llTip3, @NonNull BLTextView tvTip3) {
    this.rootView = rootView;
    this.ivTip3 = ivTip3;
    this.ivTip4 = ivTip4;
    this.llTip3 = llTip3;
    this.tvTip3 = tvTip3;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutEffectEditingTip3Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutEffectEditingTip3Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot false returns the layout root itself; the addView below does the attaching and
    // needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.layout_effect_editing_tip_3, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutEffectEditingTip3Binding bind(@NonNull View rootView) {
    // Each lookup breaks out with its id as soon as a required view is missing.
    int id;
    // The lookup order is iv_tip3, iv_tip4, tv_tip3, and only the first failure is reported.
    missingId: {
      id = R.id.iv_tip3;
      ImageView ivTip3 = ViewBindings.findChildViewById(rootView, id);
      if (ivTip3 == null) {
        break missingId;
      }

      id = R.id.iv_tip4;
      ImageView ivTip4 = ViewBindings.findChildViewById(rootView, id);
      if (ivTip4 == null) {
        break missingId;
      }

      // A root of another type throws a ClassCastException here after both image lookups have
      // passed.
      LinearLayout llTip3 = (LinearLayout) rootView;

      id = R.id.tv_tip3;
      BLTextView tvTip3 = ViewBindings.findChildViewById(rootView, id);
      if (tvTip3 == null) {
        break missingId;
      }

      return new LayoutEffectEditingTip3Binding((LinearLayout) rootView, ivTip3, ivTip4, llTip3,
          tvTip3);
    }
    // For example, if only tv_tip3 is missing, id is R.id.tv_tip3 at this point.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
