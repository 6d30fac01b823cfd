/*
 * Binds the item_system_fx_param_progressbar layout, whose root is a LinearLayout, to two
 * app-defined controls: a DraggableGraduatedProgressView and a ValueControlView. Inflating always
 * goes through bind, which requires both children before building the binding, so holders can use
 * the two fields without null checks.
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

public final class ItemSystemFxParamProgressbarBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final DraggableGraduatedProgressView dragProgressView;

  @NonNull
  public final ValueControlView valueControlView;

  private ItemSystemFxParamProgressbarBinding(@NonNull LinearLayout rootView,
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
  public static ItemSystemFxParamProgressbarBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemSystemFxParamProgressbarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater uses parent only for layout parameters; attachToParent is applied below through
    // addView, which needs a non-null parent.
    View root = inflater.inflate(R.layout.item_system_fx_param_progressbar, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemSystemFxParamProgressbarBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    missingId: {
      // If drag_progress_view is missing, the block exits at once, value_control_view is never
      // searched, and the error names drag_progress_view.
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

      // The cast succeeds only when the layout root is a LinearLayout; otherwise it throws
      // ClassCastException.
      return new ItemSystemFxParamProgressbarBinding((LinearLayout) rootView, dragProgressView,
          valueControlView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // A layout lacking a required id yields this exception, never a binding with null fields.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
