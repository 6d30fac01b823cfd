/*
 * Backs the item_add_scene_preset row, whose ConstraintLayout root holds a BLConstraintLayout
 * content area, an add icon and a name label. bind looks up cl_content, iv_add and tv_name in that
 * order under the root and builds the holder only when all three exist. The first absent one is
 * named in the thrown NullPointerException. getRoot returns the outer root, not clContent, so
 * callers wanting the inner box must use the field.
 */
package com.britezo.cine.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.britezo.cine.R;
import com.noober.background.view.BLConstraintLayout;

public final class ItemAddScenePresetBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Inner container distinct from rootView; BLConstraintLayout is the background library's
   * ConstraintLayout subclass, and it is found by id under the root.
   */
  @NonNull
  public final BLConstraintLayout clContent;

  @NonNull
  public final ImageView ivAdd;

  @NonNull
  public final TextView tvName;

  private ItemAddScenePresetBinding(@NonNull ConstraintLayout rootView,
      @NonNull BLConstraintLayout clContent, @NonNull ImageView ivAdd,
      @NonNull TextView tvName) {
    this.rootView = rootView;
    this.clContent = clContent;
    this.ivAdd = ivAdd;
    this.tvName = tvName;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemAddScenePresetBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemAddScenePresetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_add_scene_preset, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemAddScenePresetBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be named in the exception.
    int id;
    // Example: with iv_add removed from the layout, cl_content is found but the iv_add lookup
    // returns null. The break skips the constructor, and the message ends in id/iv_add; tv_name is
    // not examined.
    missingId: {
      id = R.id.cl_content;
      BLConstraintLayout clContent = ViewBindings.findChildViewById(rootView, id);
      if (clContent == null) {
        break missingId;
      }

      id = R.id.iv_add;
      ImageView ivAdd = ViewBindings.findChildViewById(rootView, id);
      if (ivAdd == null) {
        break missingId;
      }

      id = R.id.tv_name;
      TextView tvName = ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      return new ItemAddScenePresetBinding((ConstraintLayout) rootView, clContent, ivAdd, tvName);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
