/*
 * Binds the views of the layout_record_dmx resource to typed fields: a ConstraintLayout, four
 * BL-styled image views, four linear layouts, three text views, a DmxRecordingView and a nested
 * panel. Both inflate overloads end in bind, which finds each required child by id in a fixed
 * order and throws on the first one missing. The nested panel is not kept as a raw view: bind
 * passes the found view to LayoutRecordImportPanelBinding.bind and stores that binding, so the
 * panel's children are reached through importPanel.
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
import com.britezo.cine.ui.dmxrecord.view.DmxRecordingView;
import com.noober.background.view.BLImageView;

public final class LayoutRecordDmxBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout clControl;

  /**
   * A binding, not a View; its getRoot is the view found under import_panel.
   */
  @NonNull
  public final LayoutRecordImportPanelBinding importPanel;

  @NonNull
  public final BLImageView ivImport;

  @NonNull
  public final BLImageView ivPlayOrPause;

  @NonNull
  public final BLImageView ivRerecord;

  @NonNull
  public final BLImageView ivSave;

  @NonNull
  public final LinearLayout llImport;

  @NonNull
  public final LinearLayout llPlayOrPause;

  @NonNull
  public final LinearLayout llRerecord;

  @NonNull
  public final LinearLayout llSave;

  @NonNull
  public final DmxRecordingView recordingView;

  @NonNull
  public final TextView tvPlayOrPause;

  @NonNull
  public final TextView tvRecordTime;

  @NonNull
  public final TextView tvTitle;

  private LayoutRecordDmxBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout clControl, @NonNull LayoutRecordImportPanelBinding importPanel,
      @NonNull BLImageView ivImport, @NonNull BLImageView ivPlayOrPause,
      @NonNull BLImageView ivRerecord, @NonNull BLImageView ivSave, @NonNull LinearLayout llImport,
      @NonNull LinearLayout llPlayOrPause, @NonNull LinearLayout llRerecord,
      @NonNull LinearLayout llSave, @NonNull DmxRecordingView recordingView,
      @NonNull TextView tvPlayOrPause, @NonNull TextView tvRecordTime, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.clControl = clControl;
    this.importPanel = importPanel;
    this.ivImport = ivImport;
    this.ivPlayOrPause = ivPlayOrPause;
    this.ivRerecord = ivRerecord;
    this.ivSave = ivSave;
    this.llImport = llImport;
    this.llPlayOrPause = llPlayOrPause;
    this.llRerecord = llRerecord;
    this.llSave = llSave;
    this.recordingView = recordingView;
    this.tvPlayOrPause = tvPlayOrPause;
    this.tvRecordTime = tvRecordTime;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutRecordDmxBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutRecordDmxBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passes false so inflate returns the layout root; the parent only supplies layout params, and
    // attaching is done by addView below.
    View root = inflater.inflate(R.layout.layout_record_dmx, parent, false);
    // A true flag with a null parent throws a NullPointerException at addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * rootView must be a ConstraintLayout, since it is cast when the binding is built after every
   * lookup succeeds.
   */
  @NonNull
  public static LayoutRecordDmxBinding bind(@NonNull View rootView) {
    // Any missing required view breaks out of the block and is reported by its id below.
    int id;
    missingId: {
      id = R.id.cl_control;
      ConstraintLayout clControl = ViewBindings.findChildViewById(rootView, id);
      if (clControl == null) {
        break missingId;
      }

      id = R.id.import_panel;
      // Kept as a plain View because only the nested binding needs its concrete type.
      View importPanel = ViewBindings.findChildViewById(rootView, id);
      if (importPanel == null) {
        break missingId;
      }
      // The nested bind runs before the remaining lookups, so a child missing from the panel
      // raises that panel's own exception and naming, and iv_import and later ids are never
      // checked; the panel root must also be a BLConstraintLayout for the nested cast.
      LayoutRecordImportPanelBinding binding_importPanel = LayoutRecordImportPanelBinding.bind(importPanel);

      id = R.id.iv_import;
      BLImageView ivImport = ViewBindings.findChildViewById(rootView, id);
      if (ivImport == null) {
        break missingId;
      }

      id = R.id.iv_play_or_pause;
      BLImageView ivPlayOrPause = ViewBindings.findChildViewById(rootView, id);
      if (ivPlayOrPause == null) {
        break missingId;
      }

      id = R.id.iv_rerecord;
      BLImageView ivRerecord = ViewBindings.findChildViewById(rootView, id);
      if (ivRerecord == null) {
        break missingId;
      }

      id = R.id.iv_save;
      BLImageView ivSave = ViewBindings.findChildViewById(rootView, id);
      if (ivSave == null) {
        break missingId;
      }

      id = R.id.ll_import;
      LinearLayout llImport = ViewBindings.findChildViewById(rootView, id);
      if (llImport == null) {
        break missingId;
      }

      id = R.id.ll_play_or_pause;
      LinearLayout llPlayOrPause = ViewBindings.findChildViewById(rootView, id);
      if (llPlayOrPause == null) {
        break missingId;
      }

      id = R.id.ll_rerecord;
      LinearLayout llRerecord = ViewBindings.findChildViewById(rootView, id);
      if (llRerecord == null) {
        break missingId;
      }

      id = R.id.ll_save;
      LinearLayout llSave = ViewBindings.findChildViewById(rootView, id);
      if (llSave == null) {
        break missingId;
      }

      id = R.id.recordingView;
      // DmxRecordingView is cast from the found view, so the XML must declare that class or a
      // subclass under recordingView.
      DmxRecordingView recordingView = ViewBindings.findChildViewById(rootView, id);
      if (recordingView == null) {
        break missingId;
      }

      id = R.id.tv_play_or_pause;
      TextView tvPlayOrPause = ViewBindings.findChildViewById(rootView, id);
      if (tvPlayOrPause == null) {
        break missingId;
      }

      id = R.id.tv_record_time;
      TextView tvRecordTime = ViewBindings.findChildViewById(rootView, id);
      if (tvRecordTime == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      return new LayoutRecordDmxBinding((ConstraintLayout) rootView, clControl, binding_importPanel,
          ivImport, ivPlayOrPause, ivRerecord, ivSave, llImport, llPlayOrPause, llRerecord, llSave,
          recordingView, tvPlayOrPause, tvRecordTime, tvTitle);
    }
    // id still holds the first failing id, which is converted to its readable resource name for
    // the message.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing stops the caller from ever holding a binding with a null field.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
