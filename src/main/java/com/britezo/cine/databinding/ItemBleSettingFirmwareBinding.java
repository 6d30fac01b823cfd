/*
 * Wraps the item_ble_setting_firmware layout in a typed holder for its ConstraintLayout root and
 * one TextView. Both inflate overloads build the view tree and pass it to bind, which can also
 * take a tree inflated elsewhere. If a view is missing, bind throws instead of returning a partly
 * filled holder.
 */
package com.britezo.cine.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.britezo.cine.R;

/**
 * Binding for item_ble_setting_firmware; binds tv_firmware.
 */
public final class ItemBleSettingFirmwareBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView tvFirmware;

  private ItemBleSettingFirmwareBinding(@NonNull ConstraintLayout rootView, @NonNull TextView tvFirmware) {
    this.rootView = rootView;
    this.tvFirmware = tvFirmware;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemBleSettingFirmwareBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemBleSettingFirmwareBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is always false here, so the parent only supplies layout params. The addView below
    // does the attaching, and it needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.item_ble_setting_firmware, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemBleSettingFirmwareBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.tv_firmware;
      TextView tvFirmware = ViewBindings.findChildViewById(rootView, id);
      if (tvFirmware == null) {
        break missingId;
      }

      return new ItemBleSettingFirmwareBinding((ConstraintLayout) rootView, tvFirmware);
    }
    // Reached only by breaking out of the labeled block, with id still set to the failed lookup,
    // so the message names that view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
