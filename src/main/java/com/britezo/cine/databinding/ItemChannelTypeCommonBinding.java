/*
 * Binds the item_channel_type_common layout to a LinearLayout root and two required custom
 * children: a DraggableGraduatedProgressView and a ValueControlView. inflate creates the tree and
 * delegates to bind. bind resolves both ids in order and either builds the binding or throws an
 * exception naming the missing id. Because the constructor is private, a binding only exists when
 * both views were found.
 */
package com.britezo.cine.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.britezo.cine.R;
import com.britezo.cine.view.DraggableGraduatedProgressView;
import com.britezo.cine.view.ValueControlView;

public final class ItemChannelTypeCommonBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final DraggableGraduatedProgressView dragProgressView;

  @NonNull
  public final ValueControlView valueControlView;

  /**
   * Only bind calls this, once both children have been found.
   */
  private ItemChannelTypeCommonBinding(@NonNull LinearLayout rootView,
      @NonNull DraggableGraduatedProgressView dragProgressView,
      @NonNull ValueControlView valueControlView) {
    this.rootView = rootView;
    this.dragProgressView = dragProgressView;
    this.valueControlView = valueControlView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemChannelTypeCommonBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent leaves the root's layout_ attributes unapplied and the root detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemChannelTypeCommonBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is given only so the inflater can create fitting layout params; adding it happens
    // below.
    View root = inflater.inflate(R.layout.item_channel_type_common, parent, false);
    // A true flag needs a non-null parent, or addView throws a NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemChannelTypeCommonBinding bind(@NonNull View rootView) {
    // Each lookup leaves the block with the id of the first missing view.
    int id;
    // drag_progress_view is checked first, so if both children are missing, the message names
    // drag_progress_view.
    missingId: {
      id = R.id.drag_progress_view;
      DraggableGraduatedProgressView dragProgressView = ViewBindings.findChildViewById(rootView, id);
      if (dragProgressView == null) {
        break missingId;
      }

      id = R.id.value_control_view;
      ValueControlView valueControlView = ViewBindings.findChildViewById(rootView, id);
      if (valueControlView == null) {
        break missingId;
      }

      // The root must be a LinearLayout, otherwise this cast throws a ClassCastException.
      return new ItemChannelTypeCommonBinding((LinearLayout) rootView, dragProgressView,
          valueControlView);
    }
    // id still holds the failed lookup, and getResourceName turns it into a readable
    // package:id/name string.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
