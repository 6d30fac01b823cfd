/*
 * Provides a holder for the item_frag_device_control_left_list_group layout: three TextViews and
 * an ImageView under a ConstraintLayout root. The static inflate methods produce the views and
 * forward them to bind. bind is the single place that resolves ids and constructs the holder.
 * Binding is all-or-nothing: all four lookups must succeed before the private constructor runs.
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

/**
 * Binding for item_frag_device_control_left_list_group; binds tv_name, tv_model, tv_desc, iv_more.
 */
public final class ItemFragDeviceControlLeftListGroupBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView tvName;

  @NonNull
  public final TextView tvModel;

  @NonNull
  public final TextView tvDesc;

  @NonNull
  public final ImageView ivMore;

  private ItemFragDeviceControlLeftListGroupBinding(@NonNull ConstraintLayout rootView, @NonNull TextView tvName, @NonNull TextView tvModel, @NonNull TextView tvDesc, @NonNull ImageView ivMore) {
    this.rootView = rootView;
    this.tvName = tvName;
    this.tvModel = tvModel;
    this.tvDesc = tvDesc;
    this.ivMore = ivMore;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemFragDeviceControlLeftListGroupBinding inflate(@NonNull LayoutInflater inflater) {
    // Convenience overload, equal to inflate with a null parent and no attachment.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemFragDeviceControlLeftListGroupBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_frag_device_control_left_list_group, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemFragDeviceControlLeftListGroupBinding bind(@NonNull View rootView) {
    // Declared outside the labeled block so that, after a break, it still holds the id of the
    // lookup that returned null.
    int id;
    missingId: {
      id = R.id.tv_name;
      TextView tvName = ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      id = R.id.tv_model;
      TextView tvModel = ViewBindings.findChildViewById(rootView, id);
      if (tvModel == null) {
        break missingId;
      }

      // Example: when tv_name and tv_model resolve but tv_desc does not, control jumps past the
      // constructor call with id equal to R.id.tv_desc, and iv_more is never looked up.
      id = R.id.tv_desc;
      TextView tvDesc = ViewBindings.findChildViewById(rootView, id);
      if (tvDesc == null) {
        break missingId;
      }

      id = R.id.iv_more;
      ImageView ivMore = ViewBindings.findChildViewById(rootView, id);
      if (ivMore == null) {
        break missingId;
      }

      // The root is cast rather than looked up, since the holder's root is the view that was
      // passed in.
      return new ItemFragDeviceControlLeftListGroupBinding((ConstraintLayout) rootView, tvName, tvModel, tvDesc, ivMore);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
