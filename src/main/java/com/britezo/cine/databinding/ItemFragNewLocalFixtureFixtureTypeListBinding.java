/*
 * Provides typed fields for the item_frag_new_local_fixture_fixture_type_list layout: an ImageView
 * and a TextView inside a ConstraintLayout root. Callers create rows through inflate or wrap
 * existing ones through bind. Both paths end in bind, which builds a holder only when both ids
 * resolve.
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

/**
 * Binding for item_frag_new_local_fixture_fixture_type_list; binds iv_img, tv_name.
 */
public final class ItemFragNewLocalFixtureFixtureTypeListBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivImg;

  @NonNull
  public final TextView tvName;

  /**
   * Private, so every instance passes through bind and has both child fields and the root set and
   * non-null.
   */
  private ItemFragNewLocalFixtureFixtureTypeListBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView ivImg, @NonNull TextView tvName) {
    this.rootView = rootView;
    this.ivImg = ivImg;
    this.tvName = tvName;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemFragNewLocalFixtureFixtureTypeListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemFragNewLocalFixtureFixtureTypeListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_frag_new_local_fixture_fixture_type_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // bind receives root, not parent, whichever way attachToParent was set.
    return bind(root);
  }

  @NonNull
  public static ItemFragNewLocalFixtureFixtureTypeListBinding bind(@NonNull View rootView) {
    int id;
    // A labeled block with break replaces nested ifs: each failed lookup jumps to the shared throw
    // below instead of repeating it.
    missingId: {
      id = R.id.iv_img;
      ImageView ivImg = ViewBindings.findChildViewById(rootView, id);
      if (ivImg == null) {
        break missingId;
      }

      id = R.id.tv_name;
      TextView tvName = ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      // Both lookups succeeded, so the private constructor gets non-null views in field order.
      return new ItemFragNewLocalFixtureFixtureTypeListBinding((ConstraintLayout) rootView, ivImg, tvName);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
