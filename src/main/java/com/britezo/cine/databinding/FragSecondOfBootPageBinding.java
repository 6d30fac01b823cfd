/*
 * Binds the frag_second_of_boot_page layout and exposes its two image views under a
 * ConstraintLayout root. inflate creates the layout and hands it to bind. bind checks iv_gif and
 * then iv_img, and builds the object only when both exist.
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

public final class FragSecondOfBootPageBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivGif;

  @NonNull
  public final ImageView ivImg;

  private FragSecondOfBootPageBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView ivGif, @NonNull ImageView ivImg) {
    this.rootView = rootView;
    this.ivGif = ivGif;
    this.ivImg = ivImg;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragSecondOfBootPageBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates detached and with no parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragSecondOfBootPageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching; a true attachToParent then needs a non-null parent to add the
    // root to.
    View root = inflater.inflate(R.layout.frag_second_of_boot_page, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragSecondOfBootPageBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // If iv_gif is absent, the error names it and iv_img is never looked up.
      id = R.id.iv_gif;
      ImageView ivGif = ViewBindings.findChildViewById(rootView, id);
      if (ivGif == null) {
        break missingId;
      }

      id = R.id.iv_img;
      ImageView ivImg = ViewBindings.findChildViewById(rootView, id);
      if (ivImg == null) {
        break missingId;
      }

      // The cast comes after both lookups, so a root that is not a ConstraintLayout fails here
      // with ClassCastException.
      return new FragSecondOfBootPageBinding((ConstraintLayout) rootView, ivGif, ivImg);
    }
    // A missing iv_img gives a message ending in id/iv_img.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
