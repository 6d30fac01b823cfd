/*
 * Binds a layout with a LinearLayout container and an ImageView, both required. bind looks them up
 * in that order, throws a NullPointerException naming the first absent id, and otherwise returns
 * an instance whose fields stay fixed for its lifetime. The inflate overloads inflate the layout
 * detached and add it to the parent only on request.
 */
package com.britezo.cine.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.britezo.cine.R;

/**
 * Binding for item_ble_setting_external_battery; binds ll_battery_power, cb_battery_power.
 */
public final class ItemBleSettingExternalBatteryBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final LinearLayout llBatteryPower;

  /**
   * The view is held as an ImageView, so bind throws ClassCastException if the view under
   * cb_battery_power is not one.
   */
  @NonNull
  public final ImageView cbBatteryPower;

  private ItemBleSettingExternalBatteryBinding(@NonNull ConstraintLayout rootView, @NonNull LinearLayout llBatteryPower, @NonNull ImageView cbBatteryPower) {
    this.rootView = rootView;
    this.llBatteryPower = llBatteryPower;
    this.cbBatteryPower = cbBatteryPower;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemBleSettingExternalBatteryBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemBleSettingExternalBatteryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is inflated detached so bind receives this layout's root. The manual addView
    // requires a non-null parent whenever attachToParent is true.
    View root = inflater.inflate(R.layout.item_ble_setting_external_battery, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemBleSettingExternalBatteryBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.ll_battery_power;
      LinearLayout llBatteryPower = ViewBindings.findChildViewById(rootView, id);
      if (llBatteryPower == null) {
        break missingId;
      }

      id = R.id.cb_battery_power;
      ImageView cbBatteryPower = ViewBindings.findChildViewById(rootView, id);
      if (cbBatteryPower == null) {
        break missingId;
      }

      // The cast throws ClassCastException unless the root is a ConstraintLayout. Reaching this
      // line means both lookups succeeded.
      return new ItemBleSettingExternalBatteryBinding((ConstraintLayout) rootView, llBatteryPower, cbBatteryPower);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
