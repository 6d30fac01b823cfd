/*
 * Gives typed access to the views of layout_scene_preset. inflate builds the tree and passes its
 * root to bind. bind fetches ten descendants by id, reuses the root itself as clRoot, and hands
 * all eleven views to the private constructor. If any lookup fails, bind throws instead of
 * returning a binding.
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
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.britezo.cine.R;
import com.britezo.cine.view.VerticalDragProgressView;
import com.noober.background.view.BLConstraintLayout;
import com.noober.background.view.BLTextView;

public final class LayoutScenePresetBinding implements ViewBinding {
  /**
   * Private top view; getRoot returns it with its concrete BLConstraintLayout type.
   */
  @NonNull
  private final BLConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout clContent;

  @NonNull
  public final BLConstraintLayout clListHeader;

  /**
   * Same object as rootView, so anything done through clRoot is also seen through getRoot().
   */
  @NonNull
  public final BLConstraintLayout clRoot;

  @NonNull
  public final ImageView ivPutterMode;

  @NonNull
  public final ImageView ivToggle;

  @NonNull
  public final RecyclerView rv;

  @NonNull
  public final TextView tvPutterMode;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final BLTextView tvValue;

  @NonNull
  public final View vListDivider;

  /**
   * Typed as the app's VerticalDragProgressView; the generic lookup in bind casts to this class,
   * so an element of another type with the vgp id fails there.
   */
  @NonNull
  public final VerticalDragProgressView vgp;

  /**
   * Private and reached only from bind once every lookup has succeeded, so every field is
   * non-null.
   */
  private LayoutScenePresetBinding(@NonNull BLConstraintLayout rootView,
      @NonNull ConstraintLayout clContent, @NonNull BLConstraintLayout clListHeader,
      @NonNull BLConstraintLayout clRoot, @NonNull ImageView ivPutterMode,
      @NonNull ImageView ivToggle, @NonNull RecyclerView rv, @NonNull TextView tvPutterMode,
      @NonNull TextView tvTitle, @NonNull BLTextView tvValue, @NonNull View vListDivider,
      @NonNull VerticalDragProgressView vgp) {
    this.rootView = rootView;
    this.clContent = clContent;
    this.clListHeader = clListHeader;
    this.clRoot = clRoot;
    this.ivPutterMode = ivPutterMode;
    this.ivToggle = ivToggle;
    this.rv = rv;
    this.tvPutterMode = tvPutterMode;
    this.tvTitle = tvTitle;
    this.tvValue = tvValue;
    this.vListDivider = vListDivider;
    this.vgp = vgp;
  }

  @Override
  @NonNull
  public BLConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutScenePresetBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with no parent and no attaching, leaving the caller to add getRoot() to a
    // container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutScenePresetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is never passed to the inflater, so it returns the inflated root instead of
    // the parent; parent only shapes the root's layout params.
    View root = inflater.inflate(R.layout.layout_scene_preset, parent, false);
    // A true attachToParent with a null parent fails here, since addView is called on parent
    // without a check.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutScenePresetBinding bind(@NonNull View rootView) {
    int id;
    // Any null lookup breaks out of this labeled block to the error path, while the complete case
    // returns from inside it.
    missingId: {
      id = R.id.cl_content;
      ConstraintLayout clContent = ViewBindings.findChildViewById(rootView, id);
      if (clContent == null) {
        break missingId;
      }

      id = R.id.cl_list_header;
      BLConstraintLayout clListHeader = ViewBindings.findChildViewById(rootView, id);
      if (clListHeader == null) {
        break missingId;
      }

      // findChildViewById looks only among descendants, so the root cannot be found this way and
      // is cast directly. Unlike the other steps, this one never breaks and leaves id unchanged.
      BLConstraintLayout clRoot = (BLConstraintLayout) rootView;

      id = R.id.iv_putter_mode;
      ImageView ivPutterMode = ViewBindings.findChildViewById(rootView, id);
      if (ivPutterMode == null) {
        break missingId;
      }

      id = R.id.iv_toggle;
      ImageView ivToggle = ViewBindings.findChildViewById(rootView, id);
      if (ivToggle == null) {
        break missingId;
      }

      id = R.id.rv;
      RecyclerView rv = ViewBindings.findChildViewById(rootView, id);
      if (rv == null) {
        break missingId;
      }

      id = R.id.tv_putter_mode;
      TextView tvPutterMode = ViewBindings.findChildViewById(rootView, id);
      if (tvPutterMode == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.tv_value;
      BLTextView tvValue = ViewBindings.findChildViewById(rootView, id);
      if (tvValue == null) {
        break missingId;
      }

      id = R.id.v_list_divider;
      View vListDivider = ViewBindings.findChildViewById(rootView, id);
      if (vListDivider == null) {
        break missingId;
      }

      id = R.id.vgp;
      VerticalDragProgressView vgp = ViewBindings.findChildViewById(rootView, id);
      if (vgp == null) {
        break missingId;
      }

      // The second cast of the same rootView; a root that is not a BLConstraintLayout already
      // failed at the clRoot step above.
      return new LayoutScenePresetBinding((BLConstraintLayout) rootView, clContent, clListHeader,
          clRoot, ivPutterMode, ivToggle, rv, tvPutterMode, tvTitle, tvValue, vListDivider, vgp);
    }
    // Example: if cl_list_header is absent, id still holds R.id.cl_list_header when the block
    // breaks. The message names that view even if later ones are missing as well.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
