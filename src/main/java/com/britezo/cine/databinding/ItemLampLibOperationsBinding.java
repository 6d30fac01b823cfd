/*
 * Binds the item_lamp_lib_operations layout, a ConstraintLayout root with five required
 * BLImageView children. Both inflate methods end in bind, which resolves the five ids in a fixed
 * order and records each id before its lookup. It aborts with a NullPointerException naming the
 * first missing id; only a full set reaches the private constructor.
 */
package com.britezo.cine.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.britezo.cine.R;
import com.noober.background.view.BLImageView;

public final class ItemLampLibOperationsBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final BLImageView ivClone;

  @NonNull
  public final BLImageView ivDelete;

  @NonNull
  public final BLImageView ivEdit;

  @NonNull
  public final BLImageView ivPublish;

  @NonNull
  public final BLImageView ivReview;

  /**
   * Receives all five views already resolved by bind and does not check them again.
   */
  private ItemLampLibOperationsBinding(@NonNull ConstraintLayout rootView,
      @NonNull BLImageView ivClone, @NonNull BLImageView ivDelete, @NonNull BLImageView ivEdit,
      @NonNull BLImageView ivPublish, @NonNull BLImageView ivReview) {
    this.rootView = rootView;
    this.ivClone = ivClone;
    this.ivDelete = ivDelete;
    this.ivEdit = ivEdit;
    this.ivPublish = ivPublish;
    this.ivReview = ivReview;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemLampLibOperationsBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent, so the root's layout_ attributes are not applied and the view stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemLampLibOperationsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation is told not to attach, so the parent, if any, only shapes layout params. A true
    // attachToParent then needs that parent to be non-null for addView.
    View root = inflater.inflate(R.layout.item_lamp_lib_operations, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemLampLibOperationsBinding bind(@NonNull View rootView) {
    // id keeps the first required view that could not be found.
    int id;
    // Success leaves through the return inside; any break skips that return and lands on the error
    // lines.
    missingId: {
      id = R.id.iv_clone;
      BLImageView ivClone = ViewBindings.findChildViewById(rootView, id);
      if (ivClone == null) {
        break missingId;
      }

      id = R.id.iv_delete;
      BLImageView ivDelete = ViewBindings.findChildViewById(rootView, id);
      if (ivDelete == null) {
        break missingId;
      }

      id = R.id.iv_edit;
      BLImageView ivEdit = ViewBindings.findChildViewById(rootView, id);
      if (ivEdit == null) {
        break missingId;
      }

      id = R.id.iv_publish;
      BLImageView ivPublish = ViewBindings.findChildViewById(rootView, id);
      if (ivPublish == null) {
        break missingId;
      }

      // If only iv_review is absent, the four earlier lookups succeed and id is R.id.iv_review
      // when the break fires, so the message ends in id/iv_review.
      id = R.id.iv_review;
      BLImageView ivReview = ViewBindings.findChildViewById(rootView, id);
      if (ivReview == null) {
        break missingId;
      }

      return new ItemLampLibOperationsBinding((ConstraintLayout) rootView, ivClone, ivDelete, ivEdit,
          ivPublish, ivReview);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
