/*
 * Holds typed references into the item_color_chips layout: a LinearLayout root, a TextView tvName
 * and a BLView vColor. The view is either created by inflate or passed to bind, which resolves
 * tv_name and then v_color and builds the holder only when both exist.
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
import com.noober.background.view.BLView;

public final class ItemColorChipsBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView tvName;

  @NonNull
  public final BLView vColor;

  private ItemColorChipsBinding(@NonNull LinearLayout rootView, @NonNull TextView tvName,
      @NonNull BLView vColor) {
    this.rootView = rootView;
    this.tvName = tvName;
    this.vColor = vColor;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemColorChipsBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as inflating with no parent and no attach, so the caller must add getRoot() to a
    // hierarchy itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemColorChipsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_color_chips, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemColorChipsBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // tv_name is checked first, so when both views are missing the exception reports tv_name.
      id = R.id.tv_name;
      TextView tvName = ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      id = R.id.v_color;
      BLView vColor = ViewBindings.findChildViewById(rootView, id);
      if (vColor == null) {
        break missingId;
      }

      return new ItemColorChipsBinding((LinearLayout) rootView, tvName, vColor);
    }
    // Only reached through break, with id naming the lookup that failed.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
