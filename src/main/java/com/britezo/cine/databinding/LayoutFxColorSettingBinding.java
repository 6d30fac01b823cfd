/*
 * Gives typed access to the views of the color settings panel, whose root is a LinearLayout. Both
 * inflate overloads inflate the layout and then pass the new root to bind. bind can also wrap a
 * tree that was inflated elsewhere. bind finds fifteen required children below the root and passes
 * them, with the root, to the private constructor. Every field is final and set once, so an
 * instance is tied to one inflated tree, and inflating again yields a new tree and a new binding.
 * A missing child ends construction with an exception, so no instance ever holds a null view.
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
import com.britezo.cine.view.ColorPieView;
import com.britezo.cine.view.DraggableGraduatedProgressView;
import com.britezo.cine.view.ValueControlView;
import com.noober.background.view.BLConstraintLayout;
import com.noober.background.view.BLTextView;

public final class LayoutFxColorSettingBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ConstraintLayout clHsiContent;

  @NonNull
  public final ConstraintLayout clTitleBar;

  @NonNull
  public final DraggableGraduatedProgressView dragProgressView;

  @NonNull
  public final ColorPieView hisPieView;

  @NonNull
  public final ImageView ivClose;

  @NonNull
  public final BLConstraintLayout llHue;

  @NonNull
  public final BLConstraintLayout llSat;

  @NonNull
  public final LinearLayout llTab;

  @NonNull
  public final LinearLayout llTempContent;

  @NonNull
  public final TextView tvHue;

  @NonNull
  public final BLTextView tvHueTip;

  @NonNull
  public final TextView tvSat;

  @NonNull
  public final BLTextView tvSatTip;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final ValueControlView valueControlView;

  private LayoutFxColorSettingBinding(@NonNull LinearLayout rootView,
      @NonNull ConstraintLayout clHsiContent, @NonNull ConstraintLayout clTitleBar,
      @NonNull DraggableGraduatedProgressView dragProgressView, @NonNull ColorPieView hisPieView,
      @NonNull ImageView ivClose, @NonNull BLConstraintLayout llHue,
      @NonNull BLConstraintLayout llSat, @NonNull LinearLayout llTab,
      @NonNull LinearLayout llTempContent, @NonNull TextView tvHue, @NonNull BLTextView tvHueTip,
      @NonNull TextView tvSat, @NonNull BLTextView tvSatTip, @NonNull TextView tvTitle,
      @NonNull ValueControlView valueControlView) {
    this.rootView = rootView;
    this.clHsiContent = clHsiContent;
    this.clTitleBar = clTitleBar;
    this.dragProgressView = dragProgressView;
    this.hisPieView = hisPieView;
    this.ivClose = ivClose;
    this.llHue = llHue;
    this.llSat = llSat;
    this.llTab = llTab;
    this.llTempContent = llTempContent;
    this.tvHue = tvHue;
    this.tvHueTip = tvHueTip;
    this.tvSat = tvSat;
    this.tvSatTip = tvSatTip;
    this.tvTitle = tvTitle;
    this.valueControlView = valueControlView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutFxColorSettingBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent, so LayoutInflater creates no layout params from the root's layout_
    // attributes, and the returned view stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutFxColorSettingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates with attach set to false, even when attaching is requested. The parent, if
    // given, still shapes the root's layout params, and inflate returns the new root rather than
    // the parent, which is the view bind needs.
    View root = inflater.inflate(R.layout.layout_fx_color_setting, parent, false);
    if (attachToParent) {
      // A true attachToParent requires a non-null parent. The view joins the parent only after
      // inflation has fully finished.
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Accepts any tree whose root is a LinearLayout with these ids below it. A root of another type
   * passes all fifteen lookups and then fails at the cast with ClassCastException.
   */
  @NonNull
  public static LayoutFxColorSettingBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one leaves the block with its id.
    int id;
    missingId: {
      // id is set before each lookup so that, after a miss, it still holds the failing id. For
      // example, if cl_title_bar is absent, the block is left with id equal to R.id.cl_title_bar,
      // and the lookups after it are never tried.
      id = R.id.cl_hsi_content;
      ConstraintLayout clHsiContent = ViewBindings.findChildViewById(rootView, id);
      if (clHsiContent == null) {
        break missingId;
      }

      id = R.id.cl_title_bar;
      ConstraintLayout clTitleBar = ViewBindings.findChildViewById(rootView, id);
      if (clTitleBar == null) {
        break missingId;
      }

      id = R.id.drag_progress_view;
      DraggableGraduatedProgressView dragProgressView = ViewBindings.findChildViewById(rootView, id);
      if (dragProgressView == null) {
        break missingId;
      }

      id = R.id.his_pie_view;
      ColorPieView hisPieView = ViewBindings.findChildViewById(rootView, id);
      if (hisPieView == null) {
        break missingId;
      }

      id = R.id.iv_close;
      ImageView ivClose = ViewBindings.findChildViewById(rootView, id);
      if (ivClose == null) {
        break missingId;
      }

      id = R.id.ll_hue;
      BLConstraintLayout llHue = ViewBindings.findChildViewById(rootView, id);
      if (llHue == null) {
        break missingId;
      }

      id = R.id.ll_sat;
      BLConstraintLayout llSat = ViewBindings.findChildViewById(rootView, id);
      if (llSat == null) {
        break missingId;
      }

      id = R.id.ll_tab;
      LinearLayout llTab = ViewBindings.findChildViewById(rootView, id);
      if (llTab == null) {
        break missingId;
      }

      id = R.id.ll_temp_content;
      LinearLayout llTempContent = ViewBindings.findChildViewById(rootView, id);
      if (llTempContent == null) {
        break missingId;
      }

      id = R.id.tv_hue;
      TextView tvHue = ViewBindings.findChildViewById(rootView, id);
      if (tvHue == null) {
        break missingId;
      }

      id = R.id.tv_hue_tip;
      BLTextView tvHueTip = ViewBindings.findChildViewById(rootView, id);
      if (tvHueTip == null) {
        break missingId;
      }

      id = R.id.tv_sat;
      TextView tvSat = ViewBindings.findChildViewById(rootView, id);
      if (tvSat == null) {
        break missingId;
      }

      id = R.id.tv_sat_tip;
      BLTextView tvSatTip = ViewBindings.findChildViewById(rootView, id);
      if (tvSatTip == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.value_control_view;
      ValueControlView valueControlView = ViewBindings.findChildViewById(rootView, id);
      if (valueControlView == null) {
        break missingId;
      }

      // Reached only when all fifteen lookups succeed. The cast binds the instance to a
      // LinearLayout root.
      return new LayoutFxColorSettingBinding((LinearLayout) rootView, clHsiContent, clTitleBar,
          dragProgressView, hisPieView, ivClose, llHue, llSat, llTab, llTempContent, tvHue, tvHueTip,
          tvSat, tvSatTip, tvTitle, valueControlView);
    }
    // Turns the leftover int id into its package:type/entry resource name, such as one ending in
    // id/cl_title_bar, so the message names the view instead of a raw number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
