/*
 * Binds a layout with twelve required views: an ImageView, several text views, a nested
 * ConstraintLayout, two EditText fields and more text views. bind walks the ids in a fixed
 * sequence, recording each id before searching, so a failed step leaves id pointing at the missing
 * view; it then throws a NullPointerException with that resource name. Only when all twelve are
 * found does it call the private constructor, so an existing instance never has a null field. Both
 * inflate overloads inflate the layout detached and delegate to bind.
 */
package com.britezo.cine.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.britezo.cine.R;

/**
 * Binding for item_ble_setting_extend_line_box_device; binds iv_box, tv_device_name, tv_box_disconnected, tv_battery, tv_linking_key, cl_line, tv_line_crmx, et_crmx_universe, tv_line_dmx, et_dmx_universe, tv_start_link, tv_cancel_link.
 */
public final class ItemBleSettingExtendLineBoxDeviceBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivBox;

  @NonNull
  public final TextView tvDeviceName;

  @NonNull
  public final TextView tvBoxDisconnected;

  @NonNull
  public final TextView tvBattery;

  @NonNull
  public final TextView tvLinkingKey;

  /**
   * A ConstraintLayout below the root, found by its own id and distinct from rootView.
   */
  @NonNull
  public final ConstraintLayout clLine;

  @NonNull
  public final TextView tvLineCrmx;

  /**
   * bind throws ClassCastException if the view under et_crmx_universe, or the one under
   * et_dmx_universe, is not an EditText.
   */
  @NonNull
  public final EditText etCrmxUniverse;

  @NonNull
  public final TextView tvLineDmx;

  @NonNull
  public final EditText etDmxUniverse;

  @NonNull
  public final TextView tvStartLink;

  @NonNull
  public final TextView tvCancelLink;

  /**
   * The constructor is private, so instances come only from bind after every lookup has succeeded,
   * which is what keeps the non-null annotations true.
   */
  private ItemBleSettingExtendLineBoxDeviceBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView ivBox, @NonNull TextView tvDeviceName, @NonNull TextView tvBoxDisconnected, @NonNull TextView tvBattery, @NonNull TextView tvLinkingKey, @NonNull ConstraintLayout clLine, @NonNull TextView tvLineCrmx, @NonNull EditText etCrmxUniverse, @NonNull TextView tvLineDmx, @NonNull EditText etDmxUniverse, @NonNull TextView tvStartLink, @NonNull TextView tvCancelLink) {
    this.rootView = rootView;
    this.ivBox = ivBox;
    this.tvDeviceName = tvDeviceName;
    this.tvBoxDisconnected = tvBoxDisconnected;
    this.tvBattery = tvBattery;
    this.tvLinkingKey = tvLinkingKey;
    this.clLine = clLine;
    this.tvLineCrmx = tvLineCrmx;
    this.etCrmxUniverse = etCrmxUniverse;
    this.tvLineDmx = tvLineDmx;
    this.etDmxUniverse = etDmxUniverse;
    this.tvStartLink = tvStartLink;
    this.tvCancelLink = tvCancelLink;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemBleSettingExtendLineBoxDeviceBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemBleSettingExtendLineBoxDeviceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is inflated detached so the root is this layout's own view. Passing
    // attachToParent true with a null parent throws NullPointerException at addView.
    View root = inflater.inflate(R.layout.item_ble_setting_extend_line_box_device, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemBleSettingExtendLineBoxDeviceBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run top to bottom. For example, if only tv_battery and tv_cancel_link are missing,
    // the chain breaks at tv_battery, the fourth check, and later ids are never searched.
    missingId: {
      id = R.id.iv_box;
      ImageView ivBox = ViewBindings.findChildViewById(rootView, id);
      if (ivBox == null) {
        break missingId;
      }

      id = R.id.tv_device_name;
      TextView tvDeviceName = ViewBindings.findChildViewById(rootView, id);
      if (tvDeviceName == null) {
        break missingId;
      }

      id = R.id.tv_box_disconnected;
      TextView tvBoxDisconnected = ViewBindings.findChildViewById(rootView, id);
      if (tvBoxDisconnected == null) {
        break missingId;
      }

      id = R.id.tv_battery;
      TextView tvBattery = ViewBindings.findChildViewById(rootView, id);
      if (tvBattery == null) {
        break missingId;
      }

      id = R.id.tv_linking_key;
      TextView tvLinkingKey = ViewBindings.findChildViewById(rootView, id);
      if (tvLinkingKey == null) {
        break missingId;
      }

      id = R.id.cl_line;
      // This view is searched from rootView like every other id, so bind does not depend on which
      // container holds each view.
      ConstraintLayout clLine = ViewBindings.findChildViewById(rootView, id);
      if (clLine == null) {
        break missingId;
      }

      id = R.id.tv_line_crmx;
      TextView tvLineCrmx = ViewBindings.findChildViewById(rootView, id);
      if (tvLineCrmx == null) {
        break missingId;
      }

      id = R.id.et_crmx_universe;
      EditText etCrmxUniverse = ViewBindings.findChildViewById(rootView, id);
      if (etCrmxUniverse == null) {
        break missingId;
      }

      id = R.id.tv_line_dmx;
      TextView tvLineDmx = ViewBindings.findChildViewById(rootView, id);
      if (tvLineDmx == null) {
        break missingId;
      }

      id = R.id.et_dmx_universe;
      EditText etDmxUniverse = ViewBindings.findChildViewById(rootView, id);
      if (etDmxUniverse == null) {
        break missingId;
      }

      id = R.id.tv_start_link;
      TextView tvStartLink = ViewBindings.findChildViewById(rootView, id);
      if (tvStartLink == null) {
        break missingId;
      }

      id = R.id.tv_cancel_link;
      TextView tvCancelLink = ViewBindings.findChildViewById(rootView, id);
      if (tvCancelLink == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the root is another type. The arguments follow the
      // constructor's parameter order exactly.
      return new ItemBleSettingExtendLineBoxDeviceBinding((ConstraintLayout) rootView, ivBox, tvDeviceName, tvBoxDisconnected, tvBattery, tvLinkingKey, clLine, tvLineCrmx, etCrmxUniverse, tvLineDmx, etDmxUniverse, tvStartLink, tvCancelLink);
    }
    // id still holds the failing lookup's value, which getResourceName turns into a full name for
    // the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
