/*
 * Wraps the item_frag_local_fixture_library_right_fixed_panel_list layout, which binds no children
 * by id, so the holder stores only its ConstraintLayout root. inflate creates the views and passes
 * them to bind, which checks for null and casts.
 */
package com.britezo.cine.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.britezo.cine.R;

/**
 * Binding for item_frag_local_fixture_library_right_fixed_panel_list, whose root is the only view it holds.
 */
public final class ItemFragLocalFixtureLibraryRightFixedPanelListBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  private ItemFragLocalFixtureLibraryRightFixedPanelListBinding(@NonNull ConstraintLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemFragLocalFixtureLibraryRightFixedPanelListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemFragLocalFixtureLibraryRightFixedPanelListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_frag_local_fixture_library_right_fixed_panel_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemFragLocalFixtureLibraryRightFixedPanelListBinding bind(@NonNull View rootView) {
    // With no child ids to resolve there is no missing-id path. A null root is the only failure
    // reported here, with the message "rootView".
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // A root of any type other than ConstraintLayout fails this cast with ClassCastException.
    return new ItemFragLocalFixtureLibraryRightFixedPanelListBinding((ConstraintLayout) rootView);
  }
}
