/*
 * Binds the views of the frag_effect_editing_fixture_setting layout to typed fields under a
 * BLFrameLayout root. inflate builds the layout and hands it to bind, which looks up each required
 * child in a fixed order and throws on the first one missing. A returned instance therefore has
 * every field set, and the references stay unchanged for its lifetime.
 */
package com.britezo.cine.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.britezo.cine.R;
import com.noober.background.view.BLConstraintLayout;
import com.noober.background.view.BLFrameLayout;
import com.noober.background.view.BLTextView;

public final class FragEffectEditingFixtureSettingBinding implements ViewBinding {
  /**
   * Root of the tree, exposed only through getRoot; bind casts the view it received, so a root
   * that is not a BLFrameLayout throws ClassCastException.
   */
  @NonNull
  private final BLFrameLayout rootView;

  @NonNull
  public final BLConstraintLayout blSettingTitle;

  @NonNull
  public final ConstraintLayout clDmxRang;

  @NonNull
  public final ConstraintLayout clLine;

  @NonNull
  public final ConstraintLayout clName;

  @NonNull
  public final LinearLayout llChooseLine;

  @NonNull
  public final LinearLayout llInfo;

  @NonNull
  public final BLTextView tvBrandName;

  @NonNull
  public final TextView tvDmxRange;

  @NonNull
  public final BLTextView tvFixtureName;

  @NonNull
  public final TextView tvFixtureNameTitle;

  @NonNull
  public final TextView tvLine;

  @NonNull
  public final BLTextView tvModeName;

  @NonNull
  public final TextView tvModeNameHint;

  @NonNull
  public final BLTextView tvModel;

  @NonNull
  public final TextView tvModelHint;

  @NonNull
  public final TextView tvTip;

  /**
   * Private, so instances come only from bind; each argument is stored as given with no checks
   * here.
   */
  private FragEffectEditingFixtureSettingBinding(@NonNull BLFrameLayout rootView,
      @NonNull BLConstraintLayout blSettingTitle, @NonNull ConstraintLayout clDmxRang,
      @NonNull ConstraintLayout clLine, @NonNull ConstraintLayout clName,
      @NonNull LinearLayout llChooseLine, @NonNull LinearLayout llInfo,
      @NonNull BLTextView tvBrandName, @NonNull TextView tvDmxRange, @NonNull BLTextView tvFixtureName,
      @NonNull TextView tvFixtureNameTitle, @NonNull TextView tvLine, @NonNull BLTextView tvModeName,
      @NonNull TextView tvModeNameHint, @NonNull BLTextView tvModel, @NonNull TextView tvModelHint,
      @NonNull TextView tvTip) {
    this.rootView = rootView;
    this.blSettingTitle = blSettingTitle;
    this.clDmxRang = clDmxRang;
    this.clLine = clLine;
    this.clName = clName;
    this.llChooseLine = llChooseLine;
    this.llInfo = llInfo;
    this.tvBrandName = tvBrandName;
    this.tvDmxRange = tvDmxRange;
    this.tvFixtureName = tvFixtureName;
    this.tvFixtureNameTitle = tvFixtureNameTitle;
    this.tvLine = tvLine;
    this.tvModeName = tvModeName;
    this.tvModeNameHint = tvModeNameHint;
    this.tvModel = tvModel;
    this.tvModelHint = tvModelHint;
    this.tvTip = tvTip;
  }

  @Override
  @NonNull
  public BLFrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragEffectEditingFixtureSettingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * parent supplies layout params even when attachToParent is false; when it is true, parent must
   * be non-null because the root is added with addView.
   */
  @NonNull
  public static FragEffectEditingFixtureSettingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // False here keeps the inflater from attaching, so the returned root is the layout's own root
    // and attaching stays under the explicit addView below.
    View root = inflater.inflate(R.layout.frag_effect_editing_fixture_setting, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Each lookup records its id in id before testing the result, so after a break the code below
   * knows exactly which view was missing.
   */
  @NonNull
  public static FragEffectEditingFixtureSettingBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    // A break from this block skips the return and falls through to the exception.
    missingId: {
      // The checks run in this order, so the first missing id in this sequence is the one
      // reported, even if later ones are also absent.
      id = R.id.bl_setting_title;
      BLConstraintLayout blSettingTitle = ViewBindings.findChildViewById(rootView, id);
      if (blSettingTitle == null) {
        break missingId;
      }

      id = R.id.cl_dmx_rang;
      ConstraintLayout clDmxRang = ViewBindings.findChildViewById(rootView, id);
      if (clDmxRang == null) {
        break missingId;
      }

      id = R.id.cl_line;
      ConstraintLayout clLine = ViewBindings.findChildViewById(rootView, id);
      if (clLine == null) {
        break missingId;
      }

      id = R.id.cl_name;
      ConstraintLayout clName = ViewBindings.findChildViewById(rootView, id);
      if (clName == null) {
        break missingId;
      }

      id = R.id.ll_choose_line;
      LinearLayout llChooseLine = ViewBindings.findChildViewById(rootView, id);
      if (llChooseLine == null) {
        break missingId;
      }

      id = R.id.ll_info;
      LinearLayout llInfo = ViewBindings.findChildViewById(rootView, id);
      if (llInfo == null) {
        break missingId;
      }

      id = R.id.tv_brand_name;
      BLTextView tvBrandName = ViewBindings.findChildViewById(rootView, id);
      if (tvBrandName == null) {
        break missingId;
      }

      id = R.id.tv_dmx_range;
      TextView tvDmxRange = ViewBindings.findChildViewById(rootView, id);
      if (tvDmxRange == null) {
        break missingId;
      }

      id = R.id.tv_fixture_name;
      BLTextView tvFixtureName = ViewBindings.findChildViewById(rootView, id);
      if (tvFixtureName == null) {
        break missingId;
      }

      id = R.id.tv_fixture_name_title;
      TextView tvFixtureNameTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvFixtureNameTitle == null) {
        break missingId;
      }

      id = R.id.tv_line;
      TextView tvLine = ViewBindings.findChildViewById(rootView, id);
      if (tvLine == null) {
        break missingId;
      }

      id = R.id.tv_mode_name;
      BLTextView tvModeName = ViewBindings.findChildViewById(rootView, id);
      if (tvModeName == null) {
        break missingId;
      }

      id = R.id.tv_mode_name_hint;
      TextView tvModeNameHint = ViewBindings.findChildViewById(rootView, id);
      if (tvModeNameHint == null) {
        break missingId;
      }

      id = R.id.tv_model;
      BLTextView tvModel = ViewBindings.findChildViewById(rootView, id);
      if (tvModel == null) {
        break missingId;
      }

      id = R.id.tv_model_hint;
      TextView tvModelHint = ViewBindings.findChildViewById(rootView, id);
      if (tvModelHint == null) {
        break missingId;
      }

      // Last required lookup; reaching the return below means every field has a view.
      id = R.id.tv_tip;
      TextView tvTip = ViewBindings.findChildViewById(rootView, id);
      if (tvTip == null) {
        break missingId;
      }

      // The root is not looked up by id; the argument itself is cast and stored as rootView.
      return new FragEffectEditingFixtureSettingBinding((BLFrameLayout) rootView, blSettingTitle,
          clDmxRang, clLine, clName, llChooseLine, llInfo, tvBrandName, tvDmxRange, tvFixtureName,
          tvFixtureNameTitle, tvLine, tvModeName, tvModeNameHint, tvModel, tvModelHint, tvTip);
    }
    // Converts the failing id to its resource name, so the message names the view rather than a
    // number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
