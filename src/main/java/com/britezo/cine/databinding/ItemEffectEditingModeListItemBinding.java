/*
 * Gives typed access to the views of the item_effect_editing_mode_list_item row: a LinearLayout
 * root holding a color bar, a draggable graduated progress view, a guideline, and name and value
 * text views. inflate turns the layout into views and passes the root to bind. bind finds each of
 * the five children by id in a fixed order and builds the binding only when all of them exist.
 * Calling bind on an existing root skips inflation but still repeats all five lookups.
 */
package com.britezo.cine.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.britezo.cine.R;
import com.britezo.cine.view.ColorBarView;
import com.britezo.cine.view.DraggableGraduatedProgressView;
import com.noober.background.view.BLTextView;

public final class ItemEffectEditingModeListItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ColorBarView colorBarView;

  @NonNull
  public final DraggableGraduatedProgressView dragProgressView;

  /**
   * Guideline is a ConstraintLayout positioning helper that draws nothing. bind still requires it,
   * so removing it from the layout makes binding fail.
   */
  @NonNull
  public final Guideline guideline;

  @NonNull
  public final TextView tvName;

  /**
   * Declared as BLTextView rather than TextView, so the layout must declare that class at tv_value
   * or the assignment from findChildViewById throws ClassCastException.
   */
  @NonNull
  public final BLTextView tvValue;

  private ItemEffectEditingModeListItemBinding(@NonNull LinearLayout rootView,
      @NonNull ColorBarView colorBarView, @NonNull DraggableGraduatedProgressView dragProgressView,
      @NonNull Guideline guideline, @NonNull TextView tvName, @NonNull BLTextView tvValue) {
    this.rootView = rootView;
    this.colorBarView = colorBarView;
    this.dragProgressView = dragProgressView;
    this.guideline = guideline;
    this.tvName = tvName;
    this.tvValue = tvValue;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemEffectEditingModeListItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemEffectEditingModeListItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false, and attaching happens through addView below, which needs a
    // non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.item_effect_editing_mode_list_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemEffectEditingModeListItemBinding bind(@NonNull View rootView) {
    int id;
    // id is updated before every lookup, so on a break it names the first missing view. For
    // example, if drag_progress_view is absent, colorBarView is found first and the message names
    // drag_progress_view.
    missingId: {
      id = R.id.colorBarView;
      ColorBarView colorBarView = ViewBindings.findChildViewById(rootView, id);
      if (colorBarView == null) {
        break missingId;
      }

      id = R.id.drag_progress_view;
      DraggableGraduatedProgressView dragProgressView = ViewBindings.findChildViewById(rootView, id);
      if (dragProgressView == null) {
        break missingId;
      }

      id = R.id.guideline;
      Guideline guideline = ViewBindings.findChildViewById(rootView, id);
      if (guideline == null) {
        break missingId;
      }

      id = R.id.tv_name;
      TextView tvName = ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      id = R.id.tv_value;
      BLTextView tvValue = ViewBindings.findChildViewById(rootView, id);
      if (tvValue == null) {
        break missingId;
      }

      // The root cast comes after all lookups, so a wrong root type surfaces as ClassCastException
      // only once every child has been found.
      return new ItemEffectEditingModeListItemBinding((LinearLayout) rootView, colorBarView,
          dragProgressView, guideline, tvName, tvValue);
    }
    // Converts the failed id into its resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
