/*
 * Wraps the view tree of layout_effect_editing_mode_tip4 and gives typed, non-null access to its
 * root and to 36 child views. Callers either call inflate, which inflates the layout and passes
 * the result to bind, or call bind directly on a tree they already have. bind finds each child by
 * its id in a fixed order and builds the object only when every lookup succeeds; the first missing
 * id becomes a NullPointerException message. The root LinearLayout is held twice, as rootView and
 * as llModeTip4, and every field is final and set once in the private constructor.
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

import com.airbnb.lottie.LottieAnimationView;
import com.britezo.cine.R;
import com.britezo.cine.view.ColorBarView;
import com.britezo.cine.view.ColorPieView;
import com.britezo.cine.view.DraggableGraduatedProgressView;
import com.noober.background.view.BLConstraintLayout;
import com.noober.background.view.BLImageView;
import com.noober.background.view.BLTextView;

/**
 * Instances come only from bind, through the private constructor, so no instance exists with a
 * missing view.
 */
public final class LayoutEffectEditingModeTip4Binding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * bind looks up each public child field by the snake-case form of its name, for example
   * clPlayControl by R.id.cl_play_control. The exceptions are colorBarView, whose id is
   * R.id.colorBarView unchanged, and llModeTip4, which is not looked up at all.
   */
  @NonNull
  public final ConstraintLayout clPlayControl;

  @NonNull
  public final BLConstraintLayout clTitleLayout;

  @NonNull
  public final ColorBarView colorBarView;

  /**
   * dragBrightnessProgressView and dragSatProgressView share a type and differ only by id.
   */
  @NonNull
  public final DraggableGraduatedProgressView dragBrightnessProgressView;

  @NonNull
  public final DraggableGraduatedProgressView dragSatProgressView;

  @NonNull
  public final ConstraintLayout flPlay;

  @NonNull
  public final ColorPieView hisPieView;

  @NonNull
  public final ImageView ivBrightnessSetting;

  @NonNull
  public final ImageView ivCountControlWay;

  @NonNull
  public final ImageView ivMinus;

  @NonNull
  public final ImageView ivMinusHue;

  @NonNull
  public final ImageView ivMinusSat;

  @NonNull
  public final BLImageView ivPlay;

  @NonNull
  public final ImageView ivPlus;

  @NonNull
  public final ImageView ivPlusHue;

  @NonNull
  public final ImageView ivPlusSat;

  @NonNull
  public final BLImageView ivTimeControlWay;

  @NonNull
  public final ImageView ivTip;

  /**
   * Holds the root view cast to LinearLayout rather than a searched child, so it is the same
   * instance as getRoot().
   */
  @NonNull
  public final LinearLayout llModeTip4;

  @NonNull
  public final LottieAnimationView lottiePlaying;

  @NonNull
  public final BLTextView tvAuto;

  @NonNull
  public final BLTextView tvColorChip;

  @NonNull
  public final TextView tvFixtureName;

  @NonNull
  public final BLTextView tvHsi;

  @NonNull
  public final BLTextView tvManual;

  @NonNull
  public final TextView tvName;

  @NonNull
  public final TextView tvNameBrightness;

  @NonNull
  public final TextView tvNameHue;

  @NonNull
  public final TextView tvNameSat;

  @NonNull
  public final BLTextView tvRgb;

  @NonNull
  public final BLTextView tvSave;

  @NonNull
  public final BLTextView tvTime;

  @NonNull
  public final BLTextView tvValue;

  @NonNull
  public final BLTextView tvValueHue;

  @NonNull
  public final BLTextView tvValueSat;

  @NonNull
  public final BLTextView tvXy;

  /**
   * Stores references only; the null checks have already been done in bind, and the argument order
   * must match the call in bind exactly.
   */
  private LayoutEffectEditingModeTip4Binding(@NonNull LinearLayout rootView,
      @NonNull ConstraintLayout clPlayControl, @NonNull BLConstraintLayout clTitleLayout,
      @NonNull ColorBarView colorBarView,
      @NonNull DraggableGraduatedProgressView dragBrightnessProgressView,
      @NonNull DraggableGraduatedProgressView dragSatProgressView,
      @NonNull ConstraintLayout flPlay, @NonNull ColorPieView hisPieView,
      @NonNull ImageView ivBrightnessSetting, @NonNull ImageView ivCountControlWay,
      @NonNull ImageView ivMinus, @NonNull ImageView ivMinusHue, @NonNull ImageView ivMinusSat,
      @NonNull BLImageView ivPlay, @NonNull ImageView ivPlus, @NonNull ImageView ivPlusHue,
      @NonNull ImageView ivPlusSat, @NonNull BLImageView ivTimeControlWay,
      @NonNull ImageView ivTip, @NonNull LinearLayout llModeTip4,
      @NonNull LottieAnimationView lottiePlaying, @NonNull BLTextView tvAuto,
      @NonNull BLTextView tvColorChip, @NonNull TextView tvFixtureName, @NonNull BLTextView tvHsi,
      @NonNull BLTextView tvManual, @NonNull TextView tvName, @NonNull TextView tvNameBrightness,
      @NonNull TextView tvNameHue, @NonNull TextView tvNameSat, @NonNull BLTextView tvRgb,
      @NonNull BLTextView tvSave, @NonNull BLTextView tvTime, @NonNull BLTextView tvValue,
      @NonNull BLTextView tvValueHue, @NonNull BLTextView tvValueSat, @NonNull BLTextView tvXy) {
    this.rootView = rootView;
    this.clPlayControl = clPlayControl;
    this.clTitleLayout = clTitleLayout;
    this.colorBarView = colorBarView;
    this.dragBrightnessProgressView = dragBrightnessProgressView;
    this.dragSatProgressView = dragSatProgressView;
    this.flPlay = flPlay;
    this.hisPieView = hisPieView;
    this.ivBrightnessSetting = ivBrightnessSetting;
    this.ivCountControlWay = ivCountControlWay;
    this.ivMinus = ivMinus;
    this.ivMinusHue = ivMinusHue;
    this.ivMinusSat = ivMinusSat;
    this.ivPlay = ivPlay;
    this.ivPlus = ivPlus;
    this.ivPlusHue = ivPlusHue;
    this.ivPlusSat = ivPlusSat;
    this.ivTimeControlWay = ivTimeControlWay;
    this.ivTip = ivTip;
    this.llModeTip4 = llModeTip4;
    this.lottiePlaying = lottiePlaying;
    this.tvAuto = tvAuto;
    this.tvColorChip = tvColorChip;
    this.tvFixtureName = tvFixtureName;
    this.tvHsi = tvHsi;
    this.tvManual = tvManual;
    this.tvName = tvName;
    this.tvNameBrightness = tvNameBrightness;
    this.tvNameHue = tvNameHue;
    this.tvNameSat = tvNameSat;
    this.tvRgb = tvRgb;
    this.tvSave = tvSave;
    this.tvTime = tvTime;
    this.tvValue = tvValue;
    this.tvValueHue = tvValueHue;
    this.tvValueSat = tvValueSat;
    this.tvXy = tvXy;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutEffectEditingModeTip4Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutEffectEditingModeTip4Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here, so inflate returns the layout root itself rather than the
    // parent, and bind gets the tree it expects. The parent still supplies the layout parameters
    // for that root.
    View root = inflater.inflate(R.layout.layout_effect_editing_mode_tip4, parent, false);
    // attachToParent true needs a non-null parent; with null, addView throws a
    // NullPointerException after the inflation is done.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutEffectEditingModeTip4Binding bind(@NonNull View rootView) {
    // Each lookup breaks out with its id as soon as a required view is missing.
    int id;
    // The lookups run in the order of the fields, so only the first absent view is reported. For
    // example, if both cl_play_control and tv_xy are missing, the message names cl_play_control.
    missingId: {
      id = R.id.cl_play_control;
      // The generic result is cast to the declared type on assignment. A view that has the right
      // id but a different class throws a ClassCastException here instead of reaching the
      // missing-id path.
      ConstraintLayout clPlayControl = ViewBindings.findChildViewById(rootView, id);
      if (clPlayControl == null) {
        break missingId;
      }

      id = R.id.cl_title_layout;
      BLConstraintLayout clTitleLayout = ViewBindings.findChildViewById(rootView, id);
      if (clTitleLayout == null) {
        break missingId;
      }

      id = R.id.colorBarView;
      ColorBarView colorBarView = ViewBindings.findChildViewById(rootView, id);
      if (colorBarView == null) {
        break missingId;
      }

      id = R.id.drag_brightness_progress_view;
      DraggableGraduatedProgressView dragBrightnessProgressView = ViewBindings.findChildViewById(rootView, id);
      if (dragBrightnessProgressView == null) {
        break missingId;
      }

      id = R.id.drag_sat_progress_view;
      DraggableGraduatedProgressView dragSatProgressView = ViewBindings.findChildViewById(rootView, id);
      if (dragSatProgressView == null) {
        break missingId;
      }

      id = R.id.fl_play;
      ConstraintLayout flPlay = ViewBindings.findChildViewById(rootView, id);
      if (flPlay == null) {
        break missingId;
      }

      id = R.id.his_pie_view;
      ColorPieView hisPieView = ViewBindings.findChildViewById(rootView, id);
      if (hisPieView == null) {
        break missingId;
      }

      id = R.id.iv_brightness_setting;
      ImageView ivBrightnessSetting = ViewBindings.findChildViewById(rootView, id);
      if (ivBrightnessSetting == null) {
        break missingId;
      }

      id = R.id.iv_count_control_way;
      ImageView ivCountControlWay = ViewBindings.findChildViewById(rootView, id);
      if (ivCountControlWay == null) {
        break missingId;
      }

      id = R.id.iv_minus;
      ImageView ivMinus = ViewBindings.findChildViewById(rootView, id);
      if (ivMinus == null) {
        break missingId;
      }

      id = R.id.iv_minus_hue;
      ImageView ivMinusHue = ViewBindings.findChildViewById(rootView, id);
      if (ivMinusHue == null) {
        break missingId;
      }

      id = R.id.iv_minus_sat;
      ImageView ivMinusSat = ViewBindings.findChildViewById(rootView, id);
      if (ivMinusSat == null) {
        break missingId;
      }

      id = R.id.iv_play;
      BLImageView ivPlay = ViewBindings.findChildViewById(rootView, id);
      if (ivPlay == null) {
        break missingId;
      }

      id = R.id.iv_plus;
      ImageView ivPlus = ViewBindings.findChildViewById(rootView, id);
      if (ivPlus == null) {
        break missingId;
      }

      id = R.id.iv_plus_hue;
      ImageView ivPlusHue = ViewBindings.findChildViewById(rootView, id);
      if (ivPlusHue == null) {
        break missingId;
      }

      id = R.id.iv_plus_sat;
      ImageView ivPlusSat = ViewBindings.findChildViewById(rootView, id);
      if (ivPlusSat == null) {
        break missingId;
      }

      id = R.id.iv_time_control_way;
      BLImageView ivTimeControlWay = ViewBindings.findChildViewById(rootView, id);
      if (ivTimeControlWay == null) {
        break missingId;
      }

      id = R.id.iv_tip;
      ImageView ivTip = ViewBindings.findChildViewById(rootView, id);
      if (ivTip == null) {
        break missingId;
      }

      // No lookup and no break here, so id still holds R.id.iv_tip and the next assignment
      // overwrites it.
      LinearLayout llModeTip4 = (LinearLayout) rootView;

      id = R.id.lottie_playing;
      LottieAnimationView lottiePlaying = ViewBindings.findChildViewById(rootView, id);
      if (lottiePlaying == null) {
        break missingId;
      }

      id = R.id.tv_auto;
      BLTextView tvAuto = ViewBindings.findChildViewById(rootView, id);
      if (tvAuto == null) {
        break missingId;
      }

      id = R.id.tv_color_chip;
      BLTextView tvColorChip = ViewBindings.findChildViewById(rootView, id);
      if (tvColorChip == null) {
        break missingId;
      }

      id = R.id.tv_fixture_name;
      TextView tvFixtureName = ViewBindings.findChildViewById(rootView, id);
      if (tvFixtureName == null) {
        break missingId;
      }

      id = R.id.tv_hsi;
      BLTextView tvHsi = ViewBindings.findChildViewById(rootView, id);
      if (tvHsi == null) {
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

      id = R.id.tv_name_brightness;
      TextView tvNameBrightness = ViewBindings.findChildViewById(rootView, id);
      if (tvNameBrightness == null) {
        break missingId;
      }

      id = R.id.tv_name_hue;
      TextView tvNameHue = ViewBindings.findChildViewById(rootView, id);
      if (tvNameHue == null) {
        break missingId;
      }

      id = R.id.tv_name_sat;
      TextView tvNameSat = ViewBindings.findChildViewById(rootView, id);
      if (tvNameSat == null) {
        break missingId;
      }

      id = R.id.tv_rgb;
      BLTextView tvRgb = ViewBindings.findChildViewById(rootView, id);
      if (tvRgb == null) {
        break missingId;
      }

      id = R.id.tv_save;
      BLTextView tvSave = ViewBindings.findChildViewById(rootView, id);
      if (tvSave == null) {
        break missingId;
      }

      id = R.id.tv_time;
      BLTextView tvTime = ViewBindings.findChildViewById(rootView, id);
      if (tvTime == null) {
        break missingId;
      }

      id = R.id.tv_value;
      BLTextView tvValue = ViewBindings.findChildViewById(rootView, id);
      if (tvValue == null) {
        break missingId;
      }

      id = R.id.tv_value_hue;
      BLTextView tvValueHue = ViewBindings.findChildViewById(rootView, id);
      if (tvValueHue == null) {
        break missingId;
      }

      id = R.id.tv_value_sat;
      BLTextView tvValueSat = ViewBindings.findChildViewById(rootView, id);
      if (tvValueSat == null) {
        break missingId;
      }

      id = R.id.tv_xy;
      BLTextView tvXy = ViewBindings.findChildViewById(rootView, id);
      if (tvXy == null) {
        break missingId;
      }

      // Reached only when all 36 lookups returned non-null. rootView is cast again and is the same
      // object as llModeTip4.
      return new LayoutEffectEditingModeTip4Binding((LinearLayout) rootView, clPlayControl,
          clTitleLayout, colorBarView, dragBrightnessProgressView, dragSatProgressView, flPlay,
          hisPieView, ivBrightnessSetting, ivCountControlWay, ivMinus, ivMinusHue, ivMinusSat,
          ivPlay, ivPlus, ivPlusHue, ivPlusSat, ivTimeControlWay, ivTip, llModeTip4,
          lottiePlaying, tvAuto, tvColorChip, tvFixtureName, tvHsi, tvManual, tvName,
          tvNameBrightness, tvNameHue, tvNameSat, tvRgb, tvSave, tvTime, tvValue, tvValueHue,
          tvValueSat, tvXy);
    }
    // id holds the id whose lookup failed, and the resource name has the form package:type/entry,
    // for example "com.britezo.cine:id/tv_xy".
    String missingId = rootView.getResources().getResourceName(id);
    // Callers get either a fully bound object or this exception, never a partial binding.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
