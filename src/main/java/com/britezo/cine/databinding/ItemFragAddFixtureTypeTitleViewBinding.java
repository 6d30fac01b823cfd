/*
 * Wraps item_frag_add_fixture_type_title_view, whose root is a FrameLayout with no child views
 * exposed, so the binding only holds and returns that root.
 */
package com.britezo.cine.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.britezo.cine.R;

public final class ItemFragAddFixtureTypeTitleViewBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  private ItemFragAddFixtureTypeTitleViewBinding(@NonNull FrameLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemFragAddFixtureTypeTitleViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemFragAddFixtureTypeTitleViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so the inflater returns the new view. When attachToParent is true,
    // the view is added by addView, which needs a non-null parent.
    View root = inflater.inflate(R.layout.item_frag_add_fixture_type_title_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemFragAddFixtureTypeTitleViewBinding bind(@NonNull View rootView) {
    // A run-time guard for a null root, which @NonNull alone does not stop.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // Throws ClassCastException if the layout's top element is not a FrameLayout.
    return new ItemFragAddFixtureTypeTitleViewBinding((FrameLayout) rootView);
  }
}
