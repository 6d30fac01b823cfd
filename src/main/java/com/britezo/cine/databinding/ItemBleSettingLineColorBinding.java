/*
 * Holds the item_ble_setting_line_color layout's ConstraintLayout root together with its
 * DynamicColorPanel child, so callers reach the panel without searching by id. inflate builds the
 * tree and delegates to bind. bind finds the panel and either returns a complete holder or throws
 * a NullPointerException naming the absent id.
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
import com.britezo.cine.view.DynamicColorPanel;

/**
 * Binding for item_ble_setting_line_color; binds cl_color_panel.
 */
public final class ItemBleSettingLineColorBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final DynamicColorPanel clColorPanel;

  private ItemBleSettingLineColorBinding(@NonNull ConstraintLayout rootView, @NonNull DynamicColorPanel clColorPanel) {
    this.rootView = rootView;
    this.clColorPanel = clColorPanel;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemBleSettingLineColorBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes no parent, so the row is inflated detached and the caller must add it to a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemBleSettingLineColorBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_ble_setting_line_color, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemBleSettingLineColorBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.cl_color_panel;
      DynamicColorPanel clColorPanel = ViewBindings.findChildViewById(rootView, id);
      if (clColorPanel == null) {
        break missingId;
      }

      // The cast assumes the layout root is a ConstraintLayout; a view of any other type passed to
      // bind fails here with ClassCastException.
      return new ItemBleSettingLineColorBinding((ConstraintLayout) rootView, clColorPanel);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
