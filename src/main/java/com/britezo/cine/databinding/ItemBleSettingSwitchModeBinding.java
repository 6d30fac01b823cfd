/*
 * Binds the mode-switch item layout: two option views and a tip text between them, looked up under
 * the inflated root. inflate reads R.layout.item_ble_setting_switch_mode, optionally adds the root
 * to the given parent, then calls bind. bind returns a holder only when all three views are found;
 * otherwise it throws with the first missing view's resource name.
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
import com.noober.background.view.BLTextView;

public final class ItemBleSettingSwitchModeBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final BLTextView tvModeRx;

  @NonNull
  public final TextView tvModeTip;

  @NonNull
  public final BLTextView tvModeTx;

  private ItemBleSettingSwitchModeBinding(@NonNull ConstraintLayout rootView,
      @NonNull BLTextView tvModeRx, @NonNull TextView tvModeTip, @NonNull BLTextView tvModeTx) {
    this.rootView = rootView;
    this.tvModeRx = tvModeRx;
    this.tvModeTip = tvModeTip;
    this.tvModeTx = tvModeTx;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemBleSettingSwitchModeBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent, so the root is neither attached nor given container layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemBleSettingSwitchModeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // A non-null parent is needed when attachToParent is true, because addView is called on it
    // without a check.
    View root = inflater.inflate(R.layout.item_ble_setting_switch_mode, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemBleSettingSwitchModeBinding bind(@NonNull View rootView) {
    int id;
    // Lookup order is tv_mode_rx, tv_mode_tip, tv_mode_tx; id records the current one, so a layout
    // missing both tv_mode_tip and tv_mode_tx reports tv_mode_tip.
    missingId: {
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

      // The constructor takes the views in the same order as the lookups; a root that is not a
      // ConstraintLayout fails this cast.
      return new ItemBleSettingSwitchModeBinding((ConstraintLayout) rootView, tvModeRx, tvModeTip,
          tvModeTx);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
