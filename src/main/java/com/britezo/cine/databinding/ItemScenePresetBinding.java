/*
 * Inflates or wraps the item_scene_preset layout and exposes nine descendant views. These include
 * the container layouts clContent and clItem, two images, two text views, a background BLView, a
 * ScenePresetProgressView and a VerticalDragProgressView named vgp. The root must be a
 * ConstraintLayout. As in the other bindings, inflate delegates to bind. bind looks each view up
 * by id in field order, throws a NullPointerException naming the first absent id, and otherwise
 * builds the binding.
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
import com.britezo.cine.view.ScenePresetProgressView;
import com.britezo.cine.view.VerticalDragProgressView;
import com.noober.background.view.BLConstraintLayout;
import com.noober.background.view.BLTextView;
import com.noober.background.view.BLView;

public final class ItemScenePresetBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final BLConstraintLayout clContent;

  @NonNull
  public final ConstraintLayout clItem;

  @NonNull
  public final ImageView ivFxType;

  @NonNull
  public final ImageView ivMore;

  @NonNull
  public final ScenePresetProgressView progressView;

  @NonNull
  public final TextView tvName;

  @NonNull
  public final BLTextView tvValue;

  @NonNull
  public final BLView vBg;

  @NonNull
  public final VerticalDragProgressView vgp;

  private ItemScenePresetBinding(@NonNull ConstraintLayout rootView,
      @NonNull BLConstraintLayout clContent, @NonNull ConstraintLayout clItem,
      @NonNull ImageView ivFxType, @NonNull ImageView ivMore,
      @NonNull ScenePresetProgressView progressView, @NonNull TextView tvName,
      @NonNull BLTextView tvValue, @NonNull BLView vBg,
      @NonNull VerticalDragProgressView vgp) {
    this.rootView = rootView;
    this.clContent = clContent;
    this.clItem = clItem;
    this.ivFxType = ivFxType;
    this.ivMore = ivMore;
    this.progressView = progressView;
    this.tvName = tvName;
    this.tvValue = tvValue;
    this.vBg = vBg;
    this.vgp = vgp;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemScenePresetBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemScenePresetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated without attachment so parent only supplies layout params; the explicit addView
    // below requires a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.item_scene_preset, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }

    return bind(root);
  }

  @NonNull
  public static ItemScenePresetBinding bind(@NonNull View rootView) {
    int id;
    // The nine lookups run in field order from cl_content to vgp, and the first null breaks out
    // with id left on that view. For example, a layout lacking only v_bg reports v_bg after the
    // first seven lookups succeed, and vgp is never searched.
    missingId: {
      id = R.id.cl_content;
        BLConstraintLayout clContent = ViewBindings.findChildViewById(rootView, id);
      if (clContent == null) {
        break missingId;
      }

      id = R.id.cl_item;
        // The lookup result is cast to the declared type on assignment, so a view with this id but
        // a different class throws ClassCastException rather than the missing-id exception.
        ConstraintLayout clItem = ViewBindings.findChildViewById(rootView, id);
      if (clItem == null) {
        break missingId;
      }

      id = R.id.iv_fx_type;
        ImageView ivFxType = ViewBindings.findChildViewById(rootView, id);
      if (ivFxType == null) {
        break missingId;
      }

      id = R.id.iv_more;
        ImageView ivMore = ViewBindings.findChildViewById(rootView, id);
      if (ivMore == null) {
        break missingId;
      }

      id = R.id.progressView;
        ScenePresetProgressView progressView = ViewBindings.findChildViewById(rootView, id);
      if (progressView == null) {
        break missingId;
      }

      id = R.id.tv_name;
        TextView tvName = ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      id = R.id.tv_value;
        BLTextView tvValue = ViewBindings.findChildViewById(rootView, id);
      if (tvValue == null) {
        break missingId;
      }

      id = R.id.v_bg;
        BLView vBg = ViewBindings.findChildViewById(rootView, id);
      if (vBg == null) {
        break missingId;
      }

      id = R.id.vgp;
        VerticalDragProgressView vgp = ViewBindings.findChildViewById(rootView, id);
      if (vgp == null) {
        break missingId;
      }

      // Reached only when every lookup found its view; the root cast needs a ConstraintLayout,
      // while the cl_content child must be a BLConstraintLayout.
      return new ItemScenePresetBinding((ConstraintLayout) rootView, clContent, clItem, ivFxType,
              ivMore, progressView, tvName, tvValue, vBg, vgp);
    }
    // Builds the message from the failed id's resource name; the thrown type is
    // NullPointerException.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
