/*
 * Gives typed access to the nine children of the item_frag_device_setting layout and its
 * ConstraintLayout root, drawn from five view classes including BLFrameLayout and CornerLabelView.
 * inflate builds the view tree, optionally adds it to a parent, and passes the row's root to bind.
 * bind searches the ids in declaration order and calls the private constructor only when all nine
 * resolve. Otherwise it throws a NullPointerException naming the first id that was not found.
 */
package com.britezo.cine.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.britezo.cine.R;
import com.britezo.cine.view.CornerLabelView;
import com.noober.background.view.BLFrameLayout;

/**
 * Binding for item_frag_device_setting; binds cb, fl_img_bg, iv_img, label_no, tv_name, tv_model, tv_line_channel, cb_bulb, iv_more.
 */
public final class ItemFragDeviceSettingBinding implements ViewBinding {
  /**
   * Returned by getRoot; it is the view given to bind, cast to ConstraintLayout.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final CheckBox cb;

  @NonNull
  public final BLFrameLayout flImgBg;

  @NonNull
  public final ImageView ivImg;

  @NonNull
  public final CornerLabelView labelNo;

  @NonNull
  public final TextView tvName;

  @NonNull
  public final TextView tvModel;

  @NonNull
  public final TextView tvLineChannel;

  /**
   * Typed as ImageView; a layout view of another class under this id would make bind fail with
   * ClassCastException.
   */
  @NonNull
  public final ImageView cbBulb;

  @NonNull
  public final ImageView ivMore;

  private ItemFragDeviceSettingBinding(@NonNull ConstraintLayout rootView, @NonNull CheckBox cb, @NonNull BLFrameLayout flImgBg, @NonNull ImageView ivImg, @NonNull CornerLabelView labelNo, @NonNull TextView tvName, @NonNull TextView tvModel, @NonNull TextView tvLineChannel, @NonNull ImageView cbBulb, @NonNull ImageView ivMore) {
    this.rootView = rootView;
    this.cb = cb;
    this.flImgBg = flImgBg;
    this.ivImg = ivImg;
    this.labelNo = labelNo;
    this.tvName = tvName;
    this.tvModel = tvModel;
    this.tvLineChannel = tvLineChannel;
    this.cbBulb = cbBulb;
    this.ivMore = ivMore;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemFragDeviceSettingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemFragDeviceSettingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_frag_device_setting, parent, false);
    if (attachToParent) {
      // Runs after inflation, so the row's own root, not parent, is what bind receives.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemFragDeviceSettingBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Search order matches field order. This id is checked first, so if it is missing the
      // remaining eight are never searched.
      id = R.id.cb;
      CheckBox cb = ViewBindings.findChildViewById(rootView, id);
      if (cb == null) {
        break missingId;
      }

      id = R.id.fl_img_bg;
      BLFrameLayout flImgBg = ViewBindings.findChildViewById(rootView, id);
      if (flImgBg == null) {
        break missingId;
      }

      id = R.id.iv_img;
      ImageView ivImg = ViewBindings.findChildViewById(rootView, id);
      if (ivImg == null) {
        break missingId;
      }

      id = R.id.label_no;
      CornerLabelView labelNo = ViewBindings.findChildViewById(rootView, id);
      if (labelNo == null) {
        break missingId;
      }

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

      id = R.id.tv_line_channel;
      TextView tvLineChannel = ViewBindings.findChildViewById(rootView, id);
      if (tvLineChannel == null) {
        break missingId;
      }

      // Example: when the first seven lookups succeed and cb_bulb is absent, id is R.id.cb_bulb at
      // the break. The exception message then carries that resource's name, and iv_more goes
      // unchecked.
      id = R.id.cb_bulb;
      ImageView cbBulb = ViewBindings.findChildViewById(rootView, id);
      if (cbBulb == null) {
        break missingId;
      }

      id = R.id.iv_more;
      ImageView ivMore = ViewBindings.findChildViewById(rootView, id);
      if (ivMore == null) {
        break missingId;
      }

      // All ten references are non-null at this point. The order must match the constructor, since
      // several arguments share the TextView and ImageView types.
      return new ItemFragDeviceSettingBinding((ConstraintLayout) rootView, cb, flImgBg, ivImg, labelNo, tvName, tvModel, tvLineChannel, cbBulb, ivMore);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
