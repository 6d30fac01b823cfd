/*
 * Binds the item_channel_type_fine_tuning layout, a LinearLayout root, to typed fields for its
 * drag progress view and value control view. Callers either inflate the layout or hand an inflated
 * root to bind, which looks up each child by ID and throws as soon as one is absent.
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

public final class ItemChannelTypeFineTuningBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final DraggableGraduatedProgressView dragProgressView;

  @NonNull
  public final ValueControlView valueControlView;

  private ItemChannelTypeFineTuningBinding(@NonNull LinearLayout rootView,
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
  public static ItemChannelTypeFineTuningBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemChannelTypeFineTuningBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation always passes false for attaching, so the parent only supplies layout parameters
    // and the returned view is the inflated root rather than the parent. The attach, when asked
    // for, is done by addView right after, which needs a non-null parent.
    View root = inflater.inflate(R.layout.item_channel_type_fine_tuning, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemChannelTypeFineTuningBinding bind(@NonNull View rootView) {
    int id;
    // The labeled block lets any failed lookup jump straight to the error path with id still
    // holding the ID that was not found. For example, if drag_progress_view is present but
    // value_control_view is not, the message names value_control_view.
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

      return new ItemChannelTypeFineTuningBinding((LinearLayout) rootView, dragProgressView,
          valueControlView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
