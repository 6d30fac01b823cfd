/*
 * Binds the output-line item layout: four line option views plus a tip text, all looked up under
 * the root that inflate or the caller supplies. inflate reads
 * R.layout.item_ble_setting_outputline, optionally adds the root to a parent, and then delegates
 * to bind, so both entry points produce the same fully populated holder. No field is ever null,
 * because bind throws instead of building a partial binding.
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

public final class ItemBleSettingOutputlineBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final BLTextView tvLine1;

  @NonNull
  public final BLTextView tvLine2;

  @NonNull
  public final BLTextView tvLine3;

  @NonNull
  public final BLTextView tvLine4;

  @NonNull
  public final TextView tvLineTip;

  private ItemBleSettingOutputlineBinding(@NonNull ConstraintLayout rootView,
      @NonNull BLTextView tvLine1, @NonNull BLTextView tvLine2, @NonNull BLTextView tvLine3,
      @NonNull BLTextView tvLine4, @NonNull TextView tvLineTip) {
    this.rootView = rootView;
    this.tvLine1 = tvLine1;
    this.tvLine2 = tvLine2;
    this.tvLine3 = tvLine3;
    this.tvLine4 = tvLine4;
    this.tvLineTip = tvLineTip;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemBleSettingOutputlineBinding inflate(@NonNull LayoutInflater inflater) {
    // Leaves the root detached and without parent layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemBleSettingOutputlineBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so the root, not the parent, is returned and bound; attaching
    // manually afterwards gives the same tree shape.
    View root = inflater.inflate(R.layout.item_ble_setting_outputline, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemBleSettingOutputlineBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run tv_line1 through tv_line4 and then tv_line_tip. Example: a layout lacking only
    // tv_line_tip passes the first four checks and then breaks with id set to tv_line_tip.
    missingId: {
      id = R.id.tv_line1;
      BLTextView tvLine1 = ViewBindings.findChildViewById(rootView, id);
      if (tvLine1 == null) {
        break missingId;
      }

      id = R.id.tv_line2;
      BLTextView tvLine2 = ViewBindings.findChildViewById(rootView, id);
      if (tvLine2 == null) {
        break missingId;
      }

      id = R.id.tv_line3;
      BLTextView tvLine3 = ViewBindings.findChildViewById(rootView, id);
      if (tvLine3 == null) {
        break missingId;
      }

      id = R.id.tv_line4;
      BLTextView tvLine4 = ViewBindings.findChildViewById(rootView, id);
      if (tvLine4 == null) {
        break missingId;
      }

      id = R.id.tv_line_tip;
      TextView tvLineTip = ViewBindings.findChildViewById(rootView, id);
      if (tvLineTip == null) {
        break missingId;
      }

      // Reached only when all five lookups succeed; the cast requires a ConstraintLayout root.
      return new ItemBleSettingOutputlineBinding((ConstraintLayout) rootView, tvLine1, tvLine2,
          tvLine3, tvLine4, tvLineTip);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // A NullPointerException is thrown instead of returning a partial binding, so code using the
    // public fields never gets a null view from here.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
