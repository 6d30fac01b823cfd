/*
 * Wraps the item_channel_type_hue layout, whose LinearLayout root holds a color bar view and a
 * value control view, in typed references. Both inflate overloads lead to bind, which resolves the
 * two children by ID in order and throws a NullPointerException naming the first one it cannot
 * find.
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
import com.britezo.cine.view.ColorBarView;
import com.britezo.cine.view.ValueControlView;

public final class ItemChannelTypeHueBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ColorBarView colorBarView;

  @NonNull
  public final ValueControlView valueControlView;

  private ItemChannelTypeHueBinding(@NonNull LinearLayout rootView,
      @NonNull ColorBarView colorBarView, @NonNull ValueControlView valueControlView) {
    this.rootView = rootView;
    this.colorBarView = colorBarView;
    this.valueControlView = valueControlView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemChannelTypeHueBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root's own layout_ attributes are not applied as layout parameters, and
    // the view stays unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemChannelTypeHueBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_channel_type_hue, parent, false);
    // When attachToParent is true the parent must be non-null, since addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemChannelTypeHueBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.colorBarView;
      ColorBarView colorBarView = ViewBindings.findChildViewById(rootView, id);
      if (colorBarView == null) {
        break missingId;
      }

      id = R.id.value_control_view;
      ValueControlView valueControlView = ViewBindings.findChildViewById(rootView, id);
      if (valueControlView == null) {
        break missingId;
      }

      // The cast assumes the layout's root is a LinearLayout; any other root type raises a
      // ClassCastException here, after both children were found.
      return new ItemChannelTypeHueBinding((LinearLayout) rootView, colorBarView, valueControlView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
