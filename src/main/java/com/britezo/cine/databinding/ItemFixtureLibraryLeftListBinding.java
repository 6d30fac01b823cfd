/*
 * Binds item_fixture_library_left_list, whose whole layout is one BLTextView, so the root and
 * tvTitle are the same object and no child lookup is needed.
 */
package com.britezo.cine.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.britezo.cine.R;
import com.noober.background.view.BLTextView;

public final class ItemFixtureLibraryLeftListBinding implements ViewBinding {
  @NonNull
  private final BLTextView rootView;

  /**
   * Same instance as rootView, so changing its text changes the root itself.
   */
  @NonNull
  public final BLTextView tvTitle;

  private ItemFixtureLibraryLeftListBinding(@NonNull BLTextView rootView,
      @NonNull BLTextView tvTitle) {
    this.rootView = rootView;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public BLTextView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemFixtureLibraryLeftListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemFixtureLibraryLeftListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_fixture_library_left_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemFixtureLibraryLeftListBinding bind(@NonNull View rootView) {
    // A run-time guard, needed because @NonNull is not checked when the method runs.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // This cast and the one below both throw ClassCastException if the root is not a BLTextView.
    // The second cast repeats the first on the same view.
    BLTextView tvTitle = (BLTextView) rootView;

    return new ItemFixtureLibraryLeftListBinding((BLTextView) rootView, tvTitle);
  }
}
