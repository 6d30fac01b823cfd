/*
 * Binds the item_tablayout_dmxrecord layout, exposing a child held as a plain View and a
 * BLTextView name label under a ConstraintLayout root. The inflate overloads feed the new tree to
 * bind. bind requires both children before calling the constructor.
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
import com.noober.background.view.BLTextView;

public final class ItemTablayoutDmxrecordBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final View line;

  @NonNull
  public final BLTextView tvName;

  private ItemTablayoutDmxrecordBinding(@NonNull ConstraintLayout rootView, @NonNull View line,
      @NonNull BLTextView tvName) {
    this.rootView = rootView;
    this.line = line;
    this.tvName = tvName;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemTablayoutDmxrecordBinding inflate(@NonNull LayoutInflater inflater) {
    // Builds an unattached root with no parent layout parameters.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemTablayoutDmxrecordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_tablayout_dmxrecord, parent, false);
    // When attaching, parent must be non-null, or addView throws NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemTablayoutDmxrecordBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    missingId: {
      // line is checked before tv_name, so the error names line when both are absent.
      id = R.id.line;
      View line = ViewBindings.findChildViewById(rootView, id);
      if (line == null) {
        break missingId;
      }

      id = R.id.tv_name;
      BLTextView tvName = ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      // The root is cast to ConstraintLayout only after both lookups succeed.
      return new ItemTablayoutDmxrecordBinding((ConstraintLayout) rootView, line, tvName);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // A layout that lacks either id fails here at bind time rather than later, at first use of the
    // field.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
