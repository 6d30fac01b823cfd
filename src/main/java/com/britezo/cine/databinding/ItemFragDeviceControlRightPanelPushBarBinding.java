/*
 * Binds the item_frag_device_control_right_panel_push_bar layout, which has a ConstraintLayout
 * root and nine children. These are two nested ConstraintLayouts, four TextViews, an ImageView, a
 * LinearLayout and a VerticalDragProgressView2. inflate creates the tree and hands it to bind,
 * which resolves the nine ids one after another. The holder is built only when every lookup
 * succeeds. The first missing id stops the search and is reported by resource name in a
 * NullPointerException.
 */
package com.britezo.cine.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.britezo.cine.R;
import com.britezo.cine.view.VerticalDragProgressView2;

/**
 * Binding for item_frag_device_control_right_panel_push_bar; binds cl_root_bar, cl_root_block, tv_title, tv_title2, tv_value, tv_value2, iv_brightness_setting, ll_options, vgp.
 */
public final class ItemFragDeviceControlRightPanelPushBarBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Distinct from rootView: this is a child ConstraintLayout found by id, while rootView is the
   * view passed to bind.
   */
  @NonNull
  public final ConstraintLayout clRootBar;

  @NonNull
  public final ConstraintLayout clRootBlock;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final TextView tvTitle2;

  @NonNull
  public final TextView tvValue;

  @NonNull
  public final TextView tvValue2;

  @NonNull
  public final ImageView ivBrightnessSetting;

  @NonNull
  public final LinearLayout llOptions;

  @NonNull
  public final VerticalDragProgressView2 vgp;

  private ItemFragDeviceControlRightPanelPushBarBinding(@NonNull ConstraintLayout rootView, @NonNull ConstraintLayout clRootBar, @NonNull ConstraintLayout clRootBlock, @NonNull TextView tvTitle, @NonNull TextView tvTitle2, @NonNull TextView tvValue, @NonNull TextView tvValue2, @NonNull ImageView ivBrightnessSetting, @NonNull LinearLayout llOptions, @NonNull VerticalDragProgressView2 vgp) {
    this.rootView = rootView;
    this.clRootBar = clRootBar;
    this.clRootBlock = clRootBlock;
    this.tvTitle = tvTitle;
    this.tvTitle2 = tvTitle2;
    this.tvValue = tvValue;
    this.tvValue2 = tvValue2;
    this.ivBrightnessSetting = ivBrightnessSetting;
    this.llOptions = llOptions;
    this.vgp = vgp;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemFragDeviceControlRightPanelPushBarBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the inflater ignores the root's layout_ attributes. A caller adding the view
    // later must supply layout params or accept the container's defaults.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemFragDeviceControlRightPanelPushBarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_frag_device_control_right_panel_push_bar, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemFragDeviceControlRightPanelPushBarBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Lookups start with the two nested containers. If cl_root_bar is missing, no other child is
      // searched and the message names it.
      id = R.id.cl_root_bar;
      ConstraintLayout clRootBar = ViewBindings.findChildViewById(rootView, id);
      if (clRootBar == null) {
        break missingId;
      }

      id = R.id.cl_root_block;
      ConstraintLayout clRootBlock = ViewBindings.findChildViewById(rootView, id);
      if (clRootBlock == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.tv_title2;
      TextView tvTitle2 = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle2 == null) {
        break missingId;
      }

      id = R.id.tv_value;
      TextView tvValue = ViewBindings.findChildViewById(rootView, id);
      if (tvValue == null) {
        break missingId;
      }

      id = R.id.tv_value2;
      TextView tvValue2 = ViewBindings.findChildViewById(rootView, id);
      if (tvValue2 == null) {
        break missingId;
      }

      // Example: with the six views above found and iv_brightness_setting absent, the block is
      // left here with id set to R.id.iv_brightness_setting, and ll_options and vgp are not looked
      // up.
      id = R.id.iv_brightness_setting;
      ImageView ivBrightnessSetting = ViewBindings.findChildViewById(rootView, id);
      if (ivBrightnessSetting == null) {
        break missingId;
      }

      id = R.id.ll_options;
      LinearLayout llOptions = ViewBindings.findChildViewById(rootView, id);
      if (llOptions == null) {
        break missingId;
      }

      id = R.id.vgp;
      VerticalDragProgressView2 vgp = ViewBindings.findChildViewById(rootView, id);
      if (vgp == null) {
        break missingId;
      }

      // Ten arguments in constructor order. clRootBar and clRootBlock share a type, as do the four
      // TextViews, so a misordered pair would still compile.
      return new ItemFragDeviceControlRightPanelPushBarBinding((ConstraintLayout) rootView, clRootBar, clRootBlock, tvTitle, tvTitle2, tvValue, tvValue2, ivBrightnessSetting, llOptions, vgp);
    }
    // The id is converted to a name only on failure, so the successful path makes no resource-name
    // lookup.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
