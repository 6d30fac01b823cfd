/*
 * Binds the frag_fixture_setting layout: a DynamicColorPanel, a start-channel edit field, a delete
 * icon, a line-choice container, a done button and six text views, all required children of a
 * ConstraintLayout root. inflate creates the tree and hands its root to bind. bind resolves eleven
 * IDs in a fixed order and constructs the binding only after every one is found. A missing child
 * stops the lookups and throws a NullPointerException built from that child's resource name.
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
import com.britezo.cine.view.DynamicColorPanel;
import com.noober.background.view.BLEditText;
import com.noober.background.view.BLTextView;

public final class FragFixtureSettingBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Typed as the project's DynamicColorPanel, so the generic findChildViewById in bind returns
   * that type. A view of another class under this ID fails with ClassCastException rather than
   * returning null.
   */
  @NonNull
  public final DynamicColorPanel clColorPanel;

  @NonNull
  public final BLEditText etStartChannel;

  @NonNull
  public final ImageView ivDelete;

  @NonNull
  public final LinearLayout llChooseLine;

  @NonNull
  public final TextView tvBrand;

  @NonNull
  public final TextView tvDmxRange;

  @NonNull
  public final BLTextView tvDone;

  @NonNull
  public final TextView tvFixtureNo;

  @NonNull
  public final TextView tvLine;

  @NonNull
  public final TextView tvMode;

  @NonNull
  public final TextView tvModel;

  private FragFixtureSettingBinding(@NonNull ConstraintLayout rootView,
      @NonNull DynamicColorPanel clColorPanel, @NonNull BLEditText etStartChannel,
      @NonNull ImageView ivDelete, @NonNull LinearLayout llChooseLine, @NonNull TextView tvBrand,
      @NonNull TextView tvDmxRange, @NonNull BLTextView tvDone, @NonNull TextView tvFixtureNo,
      @NonNull TextView tvLine, @NonNull TextView tvMode, @NonNull TextView tvModel) {
    this.rootView = rootView;
    this.clColorPanel = clColorPanel;
    this.etStartChannel = etStartChannel;
    this.ivDelete = ivDelete;
    this.llChooseLine = llChooseLine;
    this.tvBrand = tvBrand;
    this.tvDmxRange = tvDmxRange;
    this.tvDone = tvDone;
    this.tvFixtureNo = tvFixtureNo;
    this.tvLine = tvLine;
    this.tvMode = tvMode;
    this.tvModel = tvModel;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragFixtureSettingBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with no parent and attachToParent false, leaving the root detached for the caller
    // to place.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragFixtureSettingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToParent false keeps root as the layout's own root for bind. The parent
    // only lends layout params, and attachment is done afterwards, which needs a non-null parent
    // when requested.
    View root = inflater.inflate(R.layout.frag_fixture_setting, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragFixtureSettingBinding bind(@NonNull View rootView) {
    // Set before each lookup so that after a break it identifies the first view not found.
    int id;
    missingId: {
      // Lookups run in this order and stop at the first miss, so later IDs are never checked once
      // one fails.
      id = R.id.cl_color_panel;
      DynamicColorPanel clColorPanel = ViewBindings.findChildViewById(rootView, id);
      if (clColorPanel == null) {
        break missingId;
      }

      id = R.id.et_start_channel;
      BLEditText etStartChannel = ViewBindings.findChildViewById(rootView, id);
      if (etStartChannel == null) {
        break missingId;
      }

      id = R.id.iv_delete;
      ImageView ivDelete = ViewBindings.findChildViewById(rootView, id);
      if (ivDelete == null) {
        break missingId;
      }

      id = R.id.ll_choose_line;
      LinearLayout llChooseLine = ViewBindings.findChildViewById(rootView, id);
      if (llChooseLine == null) {
        break missingId;
      }

      id = R.id.tv_brand;
      TextView tvBrand = ViewBindings.findChildViewById(rootView, id);
      if (tvBrand == null) {
        break missingId;
      }

      id = R.id.tv_dmx_range;
      TextView tvDmxRange = ViewBindings.findChildViewById(rootView, id);
      if (tvDmxRange == null) {
        break missingId;
      }

      id = R.id.tv_done;
      BLTextView tvDone = ViewBindings.findChildViewById(rootView, id);
      if (tvDone == null) {
        break missingId;
      }

      id = R.id.tv_fixture_no;
      TextView tvFixtureNo = ViewBindings.findChildViewById(rootView, id);
      if (tvFixtureNo == null) {
        break missingId;
      }

      id = R.id.tv_line;
      TextView tvLine = ViewBindings.findChildViewById(rootView, id);
      if (tvLine == null) {
        break missingId;
      }

      id = R.id.tv_mode;
      TextView tvMode = ViewBindings.findChildViewById(rootView, id);
      if (tvMode == null) {
        break missingId;
      }

      id = R.id.tv_model;
      TextView tvModel = ViewBindings.findChildViewById(rootView, id);
      if (tvModel == null) {
        break missingId;
      }

      return new FragFixtureSettingBinding((ConstraintLayout) rootView, clColorPanel,
          etStartChannel, ivDelete, llChooseLine, tvBrand, tvDmxRange, tvDone, tvFixtureNo, tvLine,
          tvMode, tvModel);
    }
    // Example: with cl_color_panel and et_start_channel present but iv_delete absent, the block
    // breaks with id equal to R.id.iv_delete, and the thrown message ends with its
    // package:id/iv_delete resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
