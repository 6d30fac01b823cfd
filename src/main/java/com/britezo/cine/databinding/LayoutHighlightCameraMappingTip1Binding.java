/*
 * Gives typed access to the first highlight tip layout, whose ConstraintLayout root is also
 * exposed as clTip1 and holds one ImageView. bind casts the root, looks up the image below it, and
 * builds the instance. If the image is absent, bind throws with that id's resource name instead.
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

public final class LayoutHighlightCameraMappingTip1Binding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout clTip1;

  @NonNull
  public final ImageView ivTip1;

  private LayoutHighlightCameraMappingTip1Binding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout clTip1, @NonNull ImageView ivTip1) {
    // rootView and clTip1 receive the same object from bind, so changes made through either field
    // affect one view.
    this.rootView = rootView;
    this.clTip1 = clTip1;
    this.ivTip1 = ivTip1;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutHighlightCameraMappingTip1Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutHighlightCameraMappingTip1Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.layout_highlight_camera_mapping_tip_1, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutHighlightCameraMappingTip1Binding bind(@NonNull View rootView) {
    // The root doubles as clTip1; a missing child leaves the block with its id.
    int id;
    missingId: {
      // Taken by cast, not by lookup, so it is the root itself. A root that is not a
      // ConstraintLayout throws ClassCastException here, before any id is assigned.
      ConstraintLayout clTip1 = (ConstraintLayout) rootView;

      // This is the only lookup, so any missing-view message from this binding names iv_tip1.
      id = R.id.iv_tip1;
      ImageView ivTip1 = ViewBindings.findChildViewById(rootView, id);
      if (ivTip1 == null) {
        break missingId;
      }

      return new LayoutHighlightCameraMappingTip1Binding((ConstraintLayout) rootView, clTip1,
          ivTip1);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
