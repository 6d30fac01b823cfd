/*
 * Wraps the item_ble_setting_extend_line_ble_device row: two nested ConstraintLayouts, a battery
 * icon and label, an arrow icon, and link-start, link-cancel, device-name and unconnected labels,
 * plus two BLTextViews for mode and line. bind resolves all eleven children in field order under
 * the root and throws a NullPointerException naming the first id not found. A holder is therefore
 * created only when all eleven are present. The private constructor stores the root and children
 * once, and getRoot returns the outer ConstraintLayout.
 */
package com.britezo.cine.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.britezo.cine.R;
import com.noober.background.view.BLTextView;

public final class ItemBleSettingExtendLineBleDeviceBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * clBox and clContent are both looked up under rootView, so neither is the root itself.
   */
  @NonNull
  public final ConstraintLayout clBox;

  @NonNull
  public final ConstraintLayout clContent;

  @NonNull
  public final ImageView ivBattery;

  @NonNull
  public final ImageView ivRightArrow;

  @NonNull
  public final TextView tvBattery;

  @NonNull
  public final TextView tvCancelLink;

  /**
   * tvDeviceMode and tvLine are BLTextViews while the other labels are plain TextViews; changing
   * either type in the layout breaks the cast in bind.
   */
  @NonNull
  public final BLTextView tvDeviceMode;

  @NonNull
  public final TextView tvDeviceName;

  @NonNull
  public final BLTextView tvLine;

  @NonNull
  public final TextView tvStartLink;

  @NonNull
  public final TextView tvUnconnected;

  /**
   * Parameter order must match the argument order in bind's final return. Since several parameters
   * are TextViews, swapping two same-typed arguments still compiles but binds the wrong labels.
   */
  private ItemBleSettingExtendLineBleDeviceBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout clBox, @NonNull ConstraintLayout clContent,
      @NonNull ImageView ivBattery, @NonNull ImageView ivRightArrow, @NonNull TextView tvBattery,
      @NonNull TextView tvCancelLink, @NonNull BLTextView tvDeviceMode,
      @NonNull TextView tvDeviceName, @NonNull BLTextView tvLine, @NonNull TextView tvStartLink,
      @NonNull TextView tvUnconnected) {
    this.rootView = rootView;
    this.clBox = clBox;
    this.clContent = clContent;
    this.ivBattery = ivBattery;
    this.ivRightArrow = ivRightArrow;
    this.tvBattery = tvBattery;
    this.tvCancelLink = tvCancelLink;
    this.tvDeviceMode = tvDeviceMode;
    this.tvDeviceName = tvDeviceName;
    this.tvLine = tvLine;
    this.tvStartLink = tvStartLink;
    this.tvUnconnected = tvUnconnected;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemBleSettingExtendLineBleDeviceBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemBleSettingExtendLineBleDeviceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout named here must be the one whose ids bind searches, or the very first lookup,
    // cl_box, fails.
    View root = inflater.inflate(R.layout.item_ble_setting_extend_line_ble_device, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemBleSettingExtendLineBleDeviceBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be named in the exception.
    int id;
    // Worked case: if tv_start_link is the only missing id, the first nine lookups succeed and the
    // tenth returns null. The break then jumps past the constructor, and the exception reads
    // Missing required view with ID: followed by a name ending in id/tv_start_link. tv_unconnected
    // is never searched.
    missingId: {
      id = R.id.cl_box;
      ConstraintLayout clBox = ViewBindings.findChildViewById(rootView, id);
      if (clBox == null) {
        break missingId;
      }

      id = R.id.cl_content;
      ConstraintLayout clContent = ViewBindings.findChildViewById(rootView, id);
      if (clContent == null) {
        break missingId;
      }

      id = R.id.iv_battery;
      ImageView ivBattery = ViewBindings.findChildViewById(rootView, id);
      if (ivBattery == null) {
        break missingId;
      }

      id = R.id.iv_right_arrow;
      ImageView ivRightArrow = ViewBindings.findChildViewById(rootView, id);
      if (ivRightArrow == null) {
        break missingId;
      }

      id = R.id.tv_battery;
      TextView tvBattery = ViewBindings.findChildViewById(rootView, id);
      if (tvBattery == null) {
        break missingId;
      }

      id = R.id.tv_cancel_link;
      TextView tvCancelLink = ViewBindings.findChildViewById(rootView, id);
      if (tvCancelLink == null) {
        break missingId;
      }

      id = R.id.tv_device_mode;
      BLTextView tvDeviceMode = ViewBindings.findChildViewById(rootView, id);
      if (tvDeviceMode == null) {
        break missingId;
      }

      id = R.id.tv_device_name;
      TextView tvDeviceName = ViewBindings.findChildViewById(rootView, id);
      if (tvDeviceName == null) {
        break missingId;
      }

      id = R.id.tv_line;
      BLTextView tvLine = ViewBindings.findChildViewById(rootView, id);
      if (tvLine == null) {
        break missingId;
      }

      id = R.id.tv_start_link;
      TextView tvStartLink = ViewBindings.findChildViewById(rootView, id);
      if (tvStartLink == null) {
        break missingId;
      }

      id = R.id.tv_unconnected;
      TextView tvUnconnected = ViewBindings.findChildViewById(rootView, id);
      if (tvUnconnected == null) {
        break missingId;
      }

      return new ItemBleSettingExtendLineBleDeviceBinding((ConstraintLayout) rootView, clBox,
          clContent, ivBattery, ivRightArrow, tvBattery, tvCancelLink, tvDeviceMode, tvDeviceName,
          tvLine, tvStartLink, tvUnconnected);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
