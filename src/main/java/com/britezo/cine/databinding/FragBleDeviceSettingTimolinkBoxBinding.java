/*
 * Binds the frag_ble_device_setting_timolink_box layout, whose ConstraintLayout root holds 28
 * required children: containers, two EditText inputs, two ImageViews and many text views, five of
 * them BLTextView. inflate builds the layout and delegates to bind. bind resolves every child
 * under the root in a fixed order, the same alphabetical order as the fields, and builds the
 * object only when all are found. The first child not found aborts binding with a
 * NullPointerException naming that id, so no partly filled binding is ever returned.
 */
package com.britezo.cine.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.britezo.cine.R;
import com.noober.background.view.BLFrameLayout;
import com.noober.background.view.BLTextView;

public final class FragBleDeviceSettingTimolinkBoxBinding implements ViewBinding {
  /**
   * Kept private and reached through getRoot; it is not one of the 28 public child fields.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Typed only as View, so any view class with the id cb_battery_power passes the lookup, and
   * callers get only View methods without a cast.
   */
  @NonNull
  public final View cbBatteryPower;

  @NonNull
  public final ConstraintLayout clBattery;

  @NonNull
  public final ConstraintLayout clLine;

  @NonNull
  public final ConstraintLayout clLineColor;

  @NonNull
  public final ConstraintLayout clMode;

  @NonNull
  public final ConstraintLayout clPower;

  /**
   * etLinkingKey and etName are the only fields typed as editable inputs; the other children are
   * containers, images, text views or the plain View above.
   */
  @NonNull
  public final EditText etLinkingKey;

  @NonNull
  public final EditText etName;

  @NonNull
  public final BLFrameLayout flLinkKey;

  @NonNull
  public final BLFrameLayout flNum;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final ImageView ivDelete;

  @NonNull
  public final LinearLayout llBatteryPower;

  @NonNull
  public final LinearLayout llBleOn;

  @NonNull
  public final TextView tvBattery;

  @NonNull
  public final TextView tvBatteryTip;

  @NonNull
  public final TextView tvBleVersion;

  @NonNull
  public final TextView tvBltFirmware;

  /**
   * Fields declared as BLTextView (tvDisconnect, tvModeRx, tvModeTx, tvUpdateBle, tvUpdateMcu)
   * make the lookup's generic result be cast to that subclass, so a plain TextView carrying one of
   * these ids raises ClassCastException in bind instead of being accepted.
   */
  @NonNull
  public final BLTextView tvDisconnect;

  @NonNull
  public final TextView tvLineTip;

  @NonNull
  public final TextView tvMcuFirmware;

  @NonNull
  public final TextView tvMcuVersion;

  @NonNull
  public final BLTextView tvModeRx;

  @NonNull
  public final TextView tvModeTip;

  @NonNull
  public final BLTextView tvModeTx;

  @NonNull
  public final TextView tvNameTip;

  @NonNull
  public final BLTextView tvUpdateBle;

  @NonNull
  public final BLTextView tvUpdateMcu;

  /**
   * Arguments arrive in the same order as the field declarations, each already checked for null by
   * bind.
   */
  private FragBleDeviceSettingTimolinkBoxBinding(@NonNull ConstraintLayout rootView,
      @NonNull View cbBatteryPower, @NonNull ConstraintLayout clBattery,
      @NonNull ConstraintLayout clLine, @NonNull ConstraintLayout clLineColor,
      @NonNull ConstraintLayout clMode, @NonNull ConstraintLayout clPower,
      @NonNull EditText etLinkingKey, @NonNull EditText etName, @NonNull BLFrameLayout flLinkKey,
      @NonNull BLFrameLayout flNum, @NonNull ImageView ivBack, @NonNull ImageView ivDelete,
      @NonNull LinearLayout llBatteryPower, @NonNull LinearLayout llBleOn,
      @NonNull TextView tvBattery, @NonNull TextView tvBatteryTip, @NonNull TextView tvBleVersion,
      @NonNull TextView tvBltFirmware, @NonNull BLTextView tvDisconnect,
      @NonNull TextView tvLineTip, @NonNull TextView tvMcuFirmware,
      @NonNull TextView tvMcuVersion, @NonNull BLTextView tvModeRx,
      @NonNull TextView tvModeTip, @NonNull BLTextView tvModeTx,
      @NonNull TextView tvNameTip, @NonNull BLTextView tvUpdateBle,
      @NonNull BLTextView tvUpdateMcu) {
    this.rootView = rootView;
    this.cbBatteryPower = cbBatteryPower;
    this.clBattery = clBattery;
    this.clLine = clLine;
    this.clLineColor = clLineColor;
    this.clMode = clMode;
    this.clPower = clPower;
    this.etLinkingKey = etLinkingKey;
    this.etName = etName;
    this.flLinkKey = flLinkKey;
    this.flNum = flNum;
    this.ivBack = ivBack;
    this.ivDelete = ivDelete;
    this.llBatteryPower = llBatteryPower;
    this.llBleOn = llBleOn;
    this.tvBattery = tvBattery;
    this.tvBatteryTip = tvBatteryTip;
    this.tvBleVersion = tvBleVersion;
    this.tvBltFirmware = tvBltFirmware;
    this.tvDisconnect = tvDisconnect;
    this.tvLineTip = tvLineTip;
    this.tvMcuFirmware = tvMcuFirmware;
    this.tvMcuVersion = tvMcuVersion;
    this.tvModeRx = tvModeRx;
    this.tvModeTip = tvModeTip;
    this.tvModeTx = tvModeTx;
    this.tvNameTip = tvNameTip;
    this.tvUpdateBle = tvUpdateBle;
    // All fields are final and set once here, so a binding keeps the same view references for its
    // whole life even if the hierarchy later changes.
    this.tvUpdateMcu = tvUpdateMcu;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragBleDeviceSettingTimolinkBoxBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflating with no parent leaves the root's layout_ attributes with no parent to resolve
    // against.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragBleDeviceSettingTimolinkBoxBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false is always passed so the inflater returns the layout root. Attachment, when requested,
    // happens in the next step and needs a non-null parent.
    View root = inflater.inflate(R.layout.frag_ble_device_setting_timolink_box, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after the optional addView, so if a view is missing, the root has already been
    // added to parent when the exception is thrown.
    return bind(root);
  }

  @NonNull
  public static FragBleDeviceSettingTimolinkBoxBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.cb_battery_power;
      // findChildViewById searches the root's descendants, not the root itself. If rootView is not
      // a ViewGroup, every lookup returns null, and bind stops here naming cb_battery_power.
      View cbBatteryPower = ViewBindings.findChildViewById(rootView, id);
      if (cbBatteryPower == null) {
        break missingId;
      }

      id = R.id.cl_battery;
      ConstraintLayout clBattery = ViewBindings.findChildViewById(rootView, id);
      if (clBattery == null) {
        break missingId;
      }

      id = R.id.cl_line;
      ConstraintLayout clLine = ViewBindings.findChildViewById(rootView, id);
      if (clLine == null) {
        break missingId;
      }

      id = R.id.cl_line_color;
      ConstraintLayout clLineColor = ViewBindings.findChildViewById(rootView, id);
      if (clLineColor == null) {
        break missingId;
      }

      id = R.id.cl_mode;
      ConstraintLayout clMode = ViewBindings.findChildViewById(rootView, id);
      if (clMode == null) {
        break missingId;
      }

      id = R.id.cl_power;
      ConstraintLayout clPower = ViewBindings.findChildViewById(rootView, id);
      if (clPower == null) {
        break missingId;
      }

      // Lookup order decides which id the error names. If both et_name and tv_battery are absent,
      // bind stops at et_name and never checks tv_battery.
      id = R.id.et_linking_key;
      EditText etLinkingKey = ViewBindings.findChildViewById(rootView, id);
      if (etLinkingKey == null) {
        break missingId;
      }

      id = R.id.et_name;
      EditText etName = ViewBindings.findChildViewById(rootView, id);
      if (etName == null) {
        break missingId;
      }

      id = R.id.fl_link_key;
      BLFrameLayout flLinkKey = ViewBindings.findChildViewById(rootView, id);
      if (flLinkKey == null) {
        break missingId;
      }

      id = R.id.fl_num;
      BLFrameLayout flNum = ViewBindings.findChildViewById(rootView, id);
      if (flNum == null) {
        break missingId;
      }

      id = R.id.iv_back;
      ImageView ivBack = ViewBindings.findChildViewById(rootView, id);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.iv_delete;
      ImageView ivDelete = ViewBindings.findChildViewById(rootView, id);
      if (ivDelete == null) {
        break missingId;
      }

      id = R.id.ll_battery_power;
      LinearLayout llBatteryPower = ViewBindings.findChildViewById(rootView, id);
      if (llBatteryPower == null) {
        break missingId;
      }

      id = R.id.ll_ble_on;
      LinearLayout llBleOn = ViewBindings.findChildViewById(rootView, id);
      if (llBleOn == null) {
        break missingId;
      }

      id = R.id.tv_battery;
      TextView tvBattery = ViewBindings.findChildViewById(rootView, id);
      if (tvBattery == null) {
        break missingId;
      }

      id = R.id.tv_battery_tip;
      TextView tvBatteryTip = ViewBindings.findChildViewById(rootView, id);
      if (tvBatteryTip == null) {
        break missingId;
      }

      id = R.id.tv_ble_version;
      TextView tvBleVersion = ViewBindings.findChildViewById(rootView, id);
      if (tvBleVersion == null) {
        break missingId;
      }

      id = R.id.tv_blt_firmware;
      TextView tvBltFirmware = ViewBindings.findChildViewById(rootView, id);
      if (tvBltFirmware == null) {
        break missingId;
      }

      id = R.id.tv_disconnect;
      BLTextView tvDisconnect = ViewBindings.findChildViewById(rootView, id);
      if (tvDisconnect == null) {
        break missingId;
      }

      id = R.id.tv_line_tip;
      TextView tvLineTip = ViewBindings.findChildViewById(rootView, id);
      if (tvLineTip == null) {
        break missingId;
      }

      id = R.id.tv_mcu_firmware;
      TextView tvMcuFirmware = ViewBindings.findChildViewById(rootView, id);
      if (tvMcuFirmware == null) {
        break missingId;
      }

      id = R.id.tv_mcu_version;
      TextView tvMcuVersion = ViewBindings.findChildViewById(rootView, id);
      if (tvMcuVersion == null) {
        break missingId;
      }

      id = R.id.tv_mode_rx;
      BLTextView tvModeRx = ViewBindings.findChildViewById(rootView, id);
      if (tvModeRx == null) {
        break missingId;
      }

      id = R.id.tv_mode_tip;
      TextView tvModeTip = ViewBindings.findChildViewById(rootView, id);
      if (tvModeTip == null) {
        break missingId;
      }

      id = R.id.tv_mode_tx;
      BLTextView tvModeTx = ViewBindings.findChildViewById(rootView, id);
      if (tvModeTx == null) {
        break missingId;
      }

      id = R.id.tv_name_tip;
      TextView tvNameTip = ViewBindings.findChildViewById(rootView, id);
      if (tvNameTip == null) {
        break missingId;
      }

      id = R.id.tv_update_ble;
      BLTextView tvUpdateBle = ViewBindings.findChildViewById(rootView, id);
      if (tvUpdateBle == null) {
        break missingId;
      }

      id = R.id.tv_update_mcu;
      BLTextView tvUpdateMcu = ViewBindings.findChildViewById(rootView, id);
      if (tvUpdateMcu == null) {
        break missingId;
      }

      // The root is cast to ConstraintLayout only here, after all 28 lookups succeed. A root of
      // another type passes every null check and then fails with ClassCastException.
      return new FragBleDeviceSettingTimolinkBoxBinding((ConstraintLayout) rootView, cbBatteryPower,
          clBattery, clLine, clLineColor, clMode, clPower, etLinkingKey, etName, flLinkKey, flNum,
          ivBack, ivDelete, llBatteryPower, llBleOn, tvBattery, tvBatteryTip, tvBleVersion,
          tvBltFirmware, tvDisconnect, tvLineTip, tvMcuFirmware, tvMcuVersion, tvModeRx, tvModeTip,
          tvModeTx, tvNameTip, tvUpdateBle, tvUpdateMcu);
    }
    // id still holds the value set just before the failing lookup, and getResourceName maps it
    // back to a readable name in package:type/entry form for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
