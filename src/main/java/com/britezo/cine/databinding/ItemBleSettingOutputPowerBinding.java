/*
 * Binds the output-power item layout. inflate creates the tree from
 * R.layout.item_ble_setting_output_power and hands the root to bind, which resolves one label and
 * four power option views by ID into final fields. All five views must be present. Binding stops
 * at the first missing one and throws with that view's resource name. The holder keeps no other
 * state, and getRoot returns the same root that was passed to bind.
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

public final class ItemBleSettingOutputPowerBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView tvOutputPower;

  @NonNull
  public final BLTextView tvPower1;

  @NonNull
  public final BLTextView tvPower2;

  @NonNull
  public final BLTextView tvPower3;

  @NonNull
  public final BLTextView tvPower4;

  private ItemBleSettingOutputPowerBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView tvOutputPower, @NonNull BLTextView tvPower1, @NonNull BLTextView tvPower2,
      @NonNull BLTextView tvPower3, @NonNull BLTextView tvPower4) {
    this.rootView = rootView;
    this.tvOutputPower = tvOutputPower;
    this.tvPower1 = tvPower1;
    this.tvPower2 = tvPower2;
    this.tvPower3 = tvPower3;
    this.tvPower4 = tvPower4;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemBleSettingOutputPowerBinding inflate(@NonNull LayoutInflater inflater) {
    // Convenience overload: no parent and no attaching, so the caller adds the root to a container
    // later.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemBleSettingOutputPowerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only supplies layout params here; attachToParent true needs a non-null parent,
    // because addView is then called on it directly.
    View root = inflater.inflate(R.layout.item_ble_setting_output_power, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemBleSettingOutputPowerBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup goes through findChildViewById, which searches the views below rootView and not
    // rootView itself. Example: if tv_power1 and tv_power3 are both absent, the block exits at
    // tv_power1, so that is the name in the message.
    missingId: {
      id = R.id.tv_output_power;
      TextView tvOutputPower = ViewBindings.findChildViewById(rootView, id);
      if (tvOutputPower == null) {
        break missingId;
      }

      id = R.id.tv_power1;
      BLTextView tvPower1 = ViewBindings.findChildViewById(rootView, id);
      if (tvPower1 == null) {
        break missingId;
      }

      id = R.id.tv_power2;
      BLTextView tvPower2 = ViewBindings.findChildViewById(rootView, id);
      if (tvPower2 == null) {
        break missingId;
      }

      id = R.id.tv_power3;
      BLTextView tvPower3 = ViewBindings.findChildViewById(rootView, id);
      if (tvPower3 == null) {
        break missingId;
      }

      id = R.id.tv_power4;
      BLTextView tvPower4 = ViewBindings.findChildViewById(rootView, id);
      if (tvPower4 == null) {
        break missingId;
      }

      // Arguments follow the lookup order; the root must be a ConstraintLayout or the cast throws.
      return new ItemBleSettingOutputPowerBinding((ConstraintLayout) rootView, tvOutputPower,
          tvPower1, tvPower2, tvPower3, tvPower4);
    }
    // Reached only by a break: getResourceName turns the numeric ID into its readable resource
    // name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
