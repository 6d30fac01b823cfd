/*
 * Holds typed references to the crop-image screen from fragment_crop_image: a CropImageView from
 * the cropper library, three ImageViews and two TextViews. Inflation always goes through bind.
 * bind resolves all six children in a fixed order under the root and stops at the first one not
 * found. Every field is final and set once by the private constructor, so a holder always reflects
 * the view tree it was bound to.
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

import com.canhub.cropper.CropImageView;
import com.britezo.cine.R;

/**
 * <p>
 *   描述：裁剪图片页
 * </p>
 */
public final class FragmentCropImageBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * The lookup in bind is generic, so a view of another type under iv_crop_image fails with
   * ClassCastException there rather than returning null.
   */
  @NonNull
  public final CropImageView ivCropImage;

  @NonNull
  public final ImageView ivReset;

  @NonNull
  public final ImageView ivRotateLeft;

  @NonNull
  public final ImageView ivRotateRight;

  @NonNull
  public final TextView tvComplete;

  @NonNull
  public final TextView tvReload;

  private FragmentCropImageBinding(@NonNull ConstraintLayout rootView,
      @NonNull CropImageView ivCropImage, @NonNull ImageView ivReset,
      @NonNull ImageView ivRotateLeft, @NonNull ImageView ivRotateRight,
      @NonNull TextView tvComplete, @NonNull TextView tvReload) {
    this.rootView = rootView;
    this.ivCropImage = ivCropImage;
    this.ivReset = ivReset;
    this.ivRotateLeft = ivRotateLeft;
    this.ivRotateRight = ivRotateRight;
    this.tvComplete = tvComplete;
    this.tvReload = tvReload;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentCropImageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentCropImageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_crop_image, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentCropImageBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be named in the exception.
    int id;
    // Lookups run in declaration order, so only the first missing view is reported. If both
    // iv_reset and tv_reload are absent, the exception names iv_reset (getResourceName gives it in
    // the form package:id/iv_reset), and tv_reload is never searched.
    missingId: {
      id = R.id.iv_crop_image;
      CropImageView ivCropImage = ViewBindings.findChildViewById(rootView, id);
      if (ivCropImage == null) {
        break missingId;
      }

      id = R.id.iv_reset;
      ImageView ivReset = ViewBindings.findChildViewById(rootView, id);
      if (ivReset == null) {
        break missingId;
      }

      id = R.id.iv_rotate_left;
      ImageView ivRotateLeft = ViewBindings.findChildViewById(rootView, id);
      if (ivRotateLeft == null) {
        break missingId;
      }

      id = R.id.iv_rotate_right;
      ImageView ivRotateRight = ViewBindings.findChildViewById(rootView, id);
      if (ivRotateRight == null) {
        break missingId;
      }

      id = R.id.tv_complete;
      TextView tvComplete = ViewBindings.findChildViewById(rootView, id);
      if (tvComplete == null) {
        break missingId;
      }

      id = R.id.tv_reload;
      TextView tvReload = ViewBindings.findChildViewById(rootView, id);
      if (tvReload == null) {
        break missingId;
      }

      // Reached only when all six lookups returned non-null, which is what makes the @NonNull
      // field annotations hold.
      return new FragmentCropImageBinding((ConstraintLayout) rootView, ivCropImage, ivReset,
          ivRotateLeft, ivRotateRight, tvComplete, tvReload);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
