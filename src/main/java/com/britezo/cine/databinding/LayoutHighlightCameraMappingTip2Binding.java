/*
 * Gives typed access to the second highlight tip layout: a LinearLayout root, also exposed as
 * llTip2, holding an ImageView and a BLTextView. Both inflate overloads end in bind, which finds
 * the two children and casts the root. It then stores the three views, so llTip2 and getRoot
 * return the same object.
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

public final class LayoutHighlightCameraMappingTip2Binding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivTip2;

  @NonNull
  public final LinearLayout llTip2;

  @NonNull
  public final BLTextView tvTip2;

  private LayoutHighlightCameraMappingTip2Binding(@NonNull LinearLayout rootView,
      @NonNull ImageView ivTip2, @NonNull LinearLayout llTip2, @NonNull BLTextView tvTip2) {
    this.rootView = rootView;
    this.ivTip2 = ivTip2;
    this.llTip2 = llTip2;
    this.tvTip2 = tvTip2;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutHighlightCameraMappingTip2Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutHighlightCameraMappingTip2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.layout_highlight_camera_mapping_tip_2, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutHighlightCameraMappingTip2Binding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one leaves the block with its id.
    int id;
    missingId: {
      // Looked up first. If iv_tip2 is absent, the cast below is never reached and the error names
      // iv_tip2.
      id = R.id.iv_tip2;
      ImageView ivTip2 = ViewBindings.findChildViewById(rootView, id);
      if (ivTip2 == null) {
        break missingId;
      }

      // Set by cast between the two lookups, leaving id unchanged. A root of another type throws
      // ClassCastException here instead of the missing-view error.
      LinearLayout llTip2 = (LinearLayout) rootView;

      // id is reassigned before this lookup, so if only tv_tip2 is absent the message names
      // tv_tip2 rather than iv_tip2.
      id = R.id.tv_tip2;
      BLTextView tvTip2 = ViewBindings.findChildViewById(rootView, id);
      if (tvTip2 == null) {
        break missingId;
      }

      return new LayoutHighlightCameraMappingTip2Binding((LinearLayout) rootView, ivTip2, llTip2,
          tvTip2);
    }
    // id holds whichever of the two lookups failed. It is never the cast, since the cast does not
    // assign id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
