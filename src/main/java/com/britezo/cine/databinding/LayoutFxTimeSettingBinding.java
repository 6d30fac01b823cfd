/*
 * Gives typed access to the time setting layout: a Guideline, two OptionWheelLayout wheels for
 * minutes and seconds, and two TextViews, all under a LinearLayout root. Callers get an instance
 * from either inflate overload, or from bind on an existing tree. bind checks the five children in
 * a fixed order and either returns a fully populated binding or throws with the resource name of
 * the first missing id.
 */
package com.britezo.cine.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.github.gzuliyujiang.wheelpicker.widget.OptionWheelLayout;
import com.britezo.cine.R;

public final class LayoutFxTimeSettingBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * A Guideline is a zero-size ConstraintLayout helper that positions its siblings. bind still
   * requires it like any visible child.
   */
  @NonNull
  public final Guideline guideline;

  /**
   * owlMinute and owlSecond share a type, so only their ids keep them apart. Swapping those ids in
   * the layout would swap the two fields without any error.
   */
  @NonNull
  public final OptionWheelLayout owlMinute;

  @NonNull
  public final OptionWheelLayout owlSecond;

  @NonNull
  public final TextView tvCancel;

  @NonNull
  public final TextView tvConfirm;

  private LayoutFxTimeSettingBinding(@NonNull LinearLayout rootView, @NonNull Guideline guideline,
      @NonNull OptionWheelLayout owlMinute, @NonNull OptionWheelLayout owlSecond,
      @NonNull TextView tvCancel, @NonNull TextView tvConfirm) {
    this.rootView = rootView;
    this.guideline = guideline;
    this.owlMinute = owlMinute;
    this.owlSecond = owlSecond;
    this.tvCancel = tvCancel;
    this.tvConfirm = tvConfirm;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutFxTimeSettingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutFxTimeSettingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.layout_fx_time_setting, parent, false);
    // attachToParent set to true needs a non-null parent. The root is added only after inflation
    // and layout param creation are done.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutFxTimeSettingBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one leaves the block with its id.
    int id;
    missingId: {
      id = R.id.guideline;
      Guideline guideline = ViewBindings.findChildViewById(rootView, id);
      if (guideline == null) {
        break missingId;
      }

      // The order of checks decides the message. With both wheels absent, the error names
      // owl_minute because that lookup runs first.
      id = R.id.owl_minute;
      OptionWheelLayout owlMinute = ViewBindings.findChildViewById(rootView, id);
      if (owlMinute == null) {
        break missingId;
      }

      id = R.id.owl_second;
      OptionWheelLayout owlSecond = ViewBindings.findChildViewById(rootView, id);
      if (owlSecond == null) {
        break missingId;
      }

      id = R.id.tv_cancel;
      TextView tvCancel = ViewBindings.findChildViewById(rootView, id);
      if (tvCancel == null) {
        break missingId;
      }

      id = R.id.tv_confirm;
      TextView tvConfirm = ViewBindings.findChildViewById(rootView, id);
      if (tvConfirm == null) {
        break missingId;
      }

      // All five lookups passed at this point. The only remaining failure is a root that is not a
      // LinearLayout.
      return new LayoutFxTimeSettingBinding((LinearLayout) rootView, guideline, owlMinute, owlSecond,
          tvCancel, tvConfirm);
    }
    // getResourceName expands the id left from the failed lookup into its full package:type/entry
    // name for the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
