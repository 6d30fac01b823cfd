/*
 * Binds the item_community_operations layout, a ConstraintLayout root holding two BLImageViews,
 * iv_clone and iv_review, to typed fields. inflate builds the view and hands it to bind, which
 * finds both images by ID and either returns the holder or throws, naming the missing one.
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

public final class ItemCommunityOperationsBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final BLImageView ivClone;

  @NonNull
  public final BLImageView ivReview;

  private ItemCommunityOperationsBinding(@NonNull ConstraintLayout rootView,
      @NonNull BLImageView ivClone, @NonNull BLImageView ivReview) {
    this.rootView = rootView;
    this.ivClone = ivClone;
    this.ivReview = ivReview;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemCommunityOperationsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemCommunityOperationsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false here and calling addView separately means the returned root is the inflated
    // view itself, not the parent.
    View root = inflater.inflate(R.layout.item_community_operations, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemCommunityOperationsBinding bind(@NonNull View rootView) {
    int id;
    // iv_clone is looked up before iv_review, so if both are absent the message names iv_clone.
    missingId: {
      id = R.id.iv_clone;
      BLImageView ivClone = ViewBindings.findChildViewById(rootView, id);
      if (ivClone == null) {
        break missingId;
      }

      id = R.id.iv_review;
      BLImageView ivReview = ViewBindings.findChildViewById(rootView, id);
      if (ivReview == null) {
        break missingId;
      }

      return new ItemCommunityOperationsBinding((ConstraintLayout) rootView, ivClone, ivReview);
    }
    // Reached only via break; id still holds the ID of the lookup that returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
