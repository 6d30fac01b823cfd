/*
 * Binds the item layout for a device that is not connected: a signal indicator, a state area with
 * a loading view and an OK image, and two text views. inflate reads
 * R.layout.item_ble_setting_unconnected_device and passes the root to bind, which resolves all
 * seven views by ID. The holder needs every view to exist and throws for the first one missing, so
 * callers can switch the state views' visibility through the fields without null checks. getRoot
 * returns the same ConstraintLayout root that was bound.
 */
package com.britezo.cine.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.britezo.cine.R;
import com.britezo.cine.view.BluetoothSignalView;
import com.britezo.cine.view.LoadingView;

public final class ItemBleSettingUnconnectedDeviceBinding implements ViewBinding {
  /**
   * Root of the item; the seven public fields are all views below it.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final BluetoothSignalView bleSignal;

  @NonNull
  public final FrameLayout flState;

  @NonNull
  public final ImageView ivOk;

  @NonNull
  public final LinearLayoutCompat llState;

  @NonNull
  public final LoadingView loadingView;

  @NonNull
  public final TextView tvDeviceName;

  @NonNull
  public final TextView tvTip;

  private ItemBleSettingUnconnectedDeviceBinding(@NonNull ConstraintLayout rootView,
      @NonNull BluetoothSignalView bleSignal, @NonNull FrameLayout flState,
      @NonNull ImageView ivOk, @NonNull LinearLayoutCompat llState,
      @NonNull LoadingView loadingView, @NonNull TextView tvDeviceName, @NonNull TextView tvTip) {
    this.rootView = rootView;
    this.bleSignal = bleSignal;
    this.flState = flState;
    this.ivOk = ivOk;
    this.llState = llState;
    this.loadingView = loadingView;
    this.tvDeviceName = tvDeviceName;
    this.tvTip = tvTip;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemBleSettingUnconnectedDeviceBinding inflate(@NonNull LayoutInflater inflater) {
    // Detached inflate; the caller is responsible for adding getRoot to a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemBleSettingUnconnectedDeviceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot false keeps the returned view as the item root while parent provides layout
    // params; attaching happens only when the flag asks for it.
    View root = inflater.inflate(R.layout.item_ble_setting_unconnected_device, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemBleSettingUnconnectedDeviceBinding bind(@NonNull View rootView) {
    int id;
    // Seven lookups run in field order, and each break leaves id on the failing one. Example: if
    // ll_state is missing, the three earlier checks pass, the block exits at ll_state, and
    // loadingView, tv_device_name and tv_tip are never looked up.
    missingId: {
      id = R.id.ble_signal;
      BluetoothSignalView bleSignal = ViewBindings.findChildViewById(rootView, id);
      if (bleSignal == null) {
        break missingId;
      }

      id = R.id.fl_state;
      FrameLayout flState = ViewBindings.findChildViewById(rootView, id);
      if (flState == null) {
        break missingId;
      }

      id = R.id.iv_ok;
      ImageView ivOk = ViewBindings.findChildViewById(rootView, id);
      if (ivOk == null) {
        break missingId;
      }

      id = R.id.ll_state;
      LinearLayoutCompat llState = ViewBindings.findChildViewById(rootView, id);
      if (llState == null) {
        break missingId;
      }

      // The lookup uses the ID exactly as it is named in R.id, the same as the field.
      id = R.id.loadingView;
      LoadingView loadingView = ViewBindings.findChildViewById(rootView, id);
      if (loadingView == null) {
        break missingId;
      }

      id = R.id.tv_device_name;
      TextView tvDeviceName = ViewBindings.findChildViewById(rootView, id);
      if (tvDeviceName == null) {
        break missingId;
      }

      id = R.id.tv_tip;
      TextView tvTip = ViewBindings.findChildViewById(rootView, id);
      if (tvTip == null) {
        break missingId;
      }

      // Built only after all seven views are found; the cast requires the root to be a
      // ConstraintLayout.
      return new ItemBleSettingUnconnectedDeviceBinding((ConstraintLayout) rootView, bleSignal,
          flState, ivOk, llState, loadingView, tvDeviceName, tvTip);
    }
    // getResourceName gives the readable name of the ID left in id, so the message points at the
    // exact view the layout lacks.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
