/*
 * Binds layout_effect_editing_tip_1 in the same way as the other bindings: inflate passes the
 * inflated root to bind, bind finds iv_line, iv_tip1 and tv_tip1 below it, and the root
 * LinearLayout itself serves as llTip1. A missing id stops the binding with a NullPointerException
 * that names that id.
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

public final class LayoutEffectEditingTip1Binding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivLine;

  @NonNull
  public final ImageView ivTip1;

  /**
   * The root cast to LinearLayout, so it is the same object as getRoot().
   */
  @NonNull
  public final LinearLayout llTip1;

  @NonNull
  public final BLTextView tvTip1;

  private LayoutEffectEditingTip1Binding(@NonNull LinearLayout rootView, @NonNull ImageView ivLine,
      @NonNull ImageView ivTip1, @NonNull LinearLayout llTip1, @NonNull BLTextView tvTip1) {
    this.rootView = rootView;
    this.ivLine = ivLine;
    this.ivTip1 = ivTip1;
    this.llTip1 = llTip1;
    this.tvTip1 = tvTip1;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutEffectEditingTip1Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutEffectEditingTip1Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is kept false so the call returns the layout root; attaching, when requested,
    // is done by the addView call below, which needs a non-null parent.
    View root = inflater.inflate(R.layout.layout_effect_editing_tip_1, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutEffectEditingTip1Binding bind(@NonNull View rootView) {
    // Each lookup breaks out with its id as soon as a required view is missing.
    int id;
    // The lookups run in the order iv_line, iv_tip1, tv_tip1, and the first one that returns null
    // is the one reported.
    missingId: {
      id = R.id.iv_line;
      ImageView ivLine = ViewBindings.findChildViewById(rootView, id);
      if (ivLine == null) {
        break missingId;
      }

      id = R.id.iv_tip1;
      ImageView ivTip1 = ViewBindings.findChildViewById(rootView, id);
      if (ivTip1 == null) {
        break missingId;
      }

      // A root that is not a LinearLayout throws a ClassCastException here, after both image
      // lookups have passed.
      LinearLayout llTip1 = (LinearLayout) rootView;

      id = R.id.tv_tip1;
      BLTextView tvTip1 = ViewBindings.findChildViewById(rootView, id);
      if (tvTip1 == null) {
        break missingId;
      }

      return new LayoutEffectEditingTip1Binding((LinearLayout) rootView, ivLine, ivTip1, llTip1,
          tvTip1);
    }
    // id still holds the failed lookup's id, for example R.id.tv_tip1 when only the text view is
    // absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
