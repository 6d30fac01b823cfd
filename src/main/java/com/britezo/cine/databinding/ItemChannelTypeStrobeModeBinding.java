/*
 * Gives typed access to the item_channel_type_strobe_mode layout: a LinearLayout root holding two
 * BLTextViews, tvAuto and tvManual, plus a plain tvName label. Inflation and binding follow one
 * path that ends in bind, which checks the three children in a fixed order before building the
 * holder of final fields.
 */
package com.britezo.cine.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.britezo.cine.R;
import com.noober.background.view.BLTextView;

public final class ItemChannelTypeStrobeModeBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final BLTextView tvAuto;

  @NonNull
  public final BLTextView tvManual;

  @NonNull
  public final TextView tvName;

  private ItemChannelTypeStrobeModeBinding(@NonNull LinearLayout rootView,
      @NonNull BLTextView tvAuto, @NonNull BLTextView tvManual, @NonNull TextView tvName) {
    this.rootView = rootView;
    this.tvAuto = tvAuto;
    this.tvManual = tvManual;
    this.tvName = tvName;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemChannelTypeStrobeModeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemChannelTypeStrobeModeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_channel_type_strobe_mode, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemChannelTypeStrobeModeBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run tv_auto, tv_manual, tv_name, and the first null breaks out with id left at that
    // view's ID. So if both BLTextViews exist but tv_name is missing, the exception message names
    // tv_name and never the others.
    missingId: {
      id = R.id.tv_auto;
      BLTextView tvAuto = ViewBindings.findChildViewById(rootView, id);
      if (tvAuto == null) {
        break missingId;
      }

      id = R.id.tv_manual;
      BLTextView tvManual = ViewBindings.findChildViewById(rootView, id);
      if (tvManual == null) {
        break missingId;
      }

      id = R.id.tv_name;
      TextView tvName = ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      return new ItemChannelTypeStrobeModeBinding((LinearLayout) rootView, tvAuto, tvManual,
          tvName);
    }
    // getResourceName turns the numeric ID into its package:type/name form so the error message is
    // readable.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
