/*
 * Gives typed access to the views of popup_bubble_list, a ConstraintLayout root holding an
 * ImageView and a RecyclerView. inflate builds the tree and calls bind. bind finds both children
 * by id, in that order, and wraps them with the root, or throws with the first missing one's
 * resource name.
 */
package com.britezo.cine.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.britezo.cine.R;

public final class PopupBubbleListBinding implements ViewBinding {
  /**
   * Private root, returned by getRoot typed as ConstraintLayout.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivTriangle;

  @NonNull
  public final RecyclerView rv;

  /**
   * Reached only from bind after both lookups succeed, so both fields are non-null.
   */
  private PopupBubbleListBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView ivTriangle,
      @NonNull RecyclerView rv) {
    this.rootView = rootView;
    this.ivTriangle = ivTriangle;
    this.rv = rv;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PopupBubbleListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PopupBubbleListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is not passed to the inflater, so the layout root, not parent, comes back for
    // bind.
    View root = inflater.inflate(R.layout.popup_bubble_list, parent, false);
    // parent must be non-null whenever this branch runs, as addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PopupBubbleListBinding bind(@NonNull View rootView) {
    int id;
    // A null from either lookup breaks out of this labeled block with id still holding that view's
    // id.
    missingId: {
      id = R.id.iv_triangle;
      ImageView ivTriangle = ViewBindings.findChildViewById(rootView, id);
      if (ivTriangle == null) {
        break missingId;
      }

      id = R.id.rv;
      RecyclerView rv = ViewBindings.findChildViewById(rootView, id);
      if (rv == null) {
        break missingId;
      }

      // The cast requires the layout root to be a ConstraintLayout; any other type throws
      // ClassCastException.
      return new PopupBubbleListBinding((ConstraintLayout) rootView, ivTriangle, rv);
    }
    // If iv_triangle is absent, rv is never searched and the message names iv_triangle.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
