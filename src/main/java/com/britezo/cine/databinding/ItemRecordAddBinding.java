/*
 * Wraps the item_record_add layout, whose root is a BLConstraintLayout; the binding refers to none
 * of the root's children, so it holds only the root. inflate builds the view, optionally adds it
 * to parent, and then hands it to bind like the other bindings do.
 */
package com.britezo.cine.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.britezo.cine.R;
import com.noober.background.view.BLConstraintLayout;

public final class ItemRecordAddBinding implements ViewBinding {
  @NonNull
  private final BLConstraintLayout rootView;

  private ItemRecordAddBinding(@NonNull BLConstraintLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public BLConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemRecordAddBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemRecordAddBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_record_add, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }

    return bind(root);
  }

  @NonNull
  public static ItemRecordAddBinding bind(@NonNull View rootView) {
    // The explicit check makes a null root fail with a NullPointerException whose message is
    // rootView; a non-null root that is not a BLConstraintLayout fails the cast below with
    // ClassCastException instead.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    return new ItemRecordAddBinding((BLConstraintLayout) rootView);
  }
}
