/*
 * Binds item_ble_setting_device_name, a row with an EditText for the name, a BLFrameLayout and a
 * tip TextView under a ConstraintLayout root. inflate optionally adds the row to the parent, then
 * bind looks up et_name, fl_num and tv_name_tip in turn and throws on the first one not found.
 * Only the three children and the root are exposed; the holder sets no text or listeners itself.
 */
package com.britezo.cine.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.britezo.cine.R;
import com.noober.background.view.BLFrameLayout;

/**
 * <p>
 *   描述：蓝牙设备名称设置类型item
 * </p>
 */
public final class ItemBleSettingDeviceNameBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Being final pins only the view reference, so the field's text can still change between reads.
   */
  @NonNull
  public final EditText etName;

  @NonNull
  public final BLFrameLayout flNum;

  @NonNull
  public final TextView tvNameTip;

  private ItemBleSettingDeviceNameBinding(@NonNull ConstraintLayout rootView,
      @NonNull EditText etName, @NonNull BLFrameLayout flNum, @NonNull TextView tvNameTip) {
    this.rootView = rootView;
    this.etName = etName;
    this.flNum = flNum;
    this.tvNameTip = tvNameTip;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemBleSettingDeviceNameBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemBleSettingDeviceNameBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_ble_setting_device_name, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemBleSettingDeviceNameBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be named in the exception.
    int id;
    missingId: {
      id = R.id.et_name;
      EditText etName = ViewBindings.findChildViewById(rootView, id);
      if (etName == null) {
        break missingId;
      }

      // fl_num is a BLFrameLayout, the background library's FrameLayout subclass. It is looked up
      // after et_name, so it is reported missing only when et_name exists.
      id = R.id.fl_num;
      BLFrameLayout flNum = ViewBindings.findChildViewById(rootView, id);
      if (flNum == null) {
        break missingId;
      }

      id = R.id.tv_name_tip;
      TextView tvNameTip = ViewBindings.findChildViewById(rootView, id);
      if (tvNameTip == null) {
        break missingId;
      }

      return new ItemBleSettingDeviceNameBinding((ConstraintLayout) rootView, etName, flNum,
          tvNameTip);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
