/*
 * Binds the twenty-one child views of the frag_normal_channel_details layout, plus its
 * ConstraintLayout root, into public final fields. inflate creates the view tree without attaching
 * it, optionally adds it to the parent and delegates to bind. bind looks each id up from the root
 * in the order of the field list and leaves at the first miss, throwing a NullPointerException
 * that carries the resource name. Otherwise it casts the root and builds the binding. Many fields
 * share a type, so the compiler cannot catch two of them being swapped; only the id used in each
 * lookup tells them apart.
 */
package com.britezo.cine.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.britezo.cine.R;
import com.noober.background.view.BLTextView;

public final class FragNormalChannelDetailsBinding implements ViewBinding {
  /**
   * Returned by getRoot; the cast to ConstraintLayout happens only after every child has been
   * found.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final CheckBox cbIs16bit;

  @NonNull
  public final ConstraintLayout clChannelUnit;

  @NonNull
  public final ConstraintLayout clDmxEnd;

  @NonNull
  public final ConstraintLayout clDmxStart;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final ImageView ivChannelUnit;

  @NonNull
  public final ImageView ivDelete;

  @NonNull
  public final LinearLayout llChannelUnit;

  @NonNull
  public final LinearLayout llParamRangeStart;

  @NonNull
  public final BLTextView tvCancel;

  @NonNull
  public final TextView tvChannelName;

  @NonNull
  public final BLTextView tvChannelNameCustom;

  @NonNull
  public final TextView tvChannelUnit;

  @NonNull
  public final BLTextView tvConfirm;

  @NonNull
  public final BLTextView tvContinueAdd;

  @NonNull
  public final TextView tvDmxEnd;

  @NonNull
  public final TextView tvDmxStart;

  @NonNull
  public final BLTextView tvParamEnd;

  @NonNull
  public final TextView tvParamRangeEnd;

  @NonNull
  public final TextView tvParamRangeStart;

  @NonNull
  public final BLTextView tvParamStart;

  /**
   * Private so instances come only from bind, which has already checked each argument for null.
   */
  private FragNormalChannelDetailsBinding(@NonNull ConstraintLayout rootView,
      @NonNull CheckBox cbIs16bit, @NonNull ConstraintLayout clChannelUnit,
      @NonNull ConstraintLayout clDmxEnd, @NonNull ConstraintLayout clDmxStart,
      @NonNull ImageView ivBack, @NonNull ImageView ivChannelUnit, @NonNull ImageView ivDelete,
      @NonNull LinearLayout llChannelUnit, @NonNull LinearLayout llParamRangeStart,
      @NonNull BLTextView tvCancel, @NonNull TextView tvChannelName,
      @NonNull BLTextView tvChannelNameCustom, @NonNull TextView tvChannelUnit,
      @NonNull BLTextView tvConfirm, @NonNull BLTextView tvContinueAdd, @NonNull TextView tvDmxEnd,
      @NonNull TextView tvDmxStart, @NonNull BLTextView tvParamEnd,
      @NonNull TextView tvParamRangeEnd, @NonNull TextView tvParamRangeStart,
      @NonNull BLTextView tvParamStart) {
    this.rootView = rootView;
    this.cbIs16bit = cbIs16bit;
    this.clChannelUnit = clChannelUnit;
    this.clDmxEnd = clDmxEnd;
    this.clDmxStart = clDmxStart;
    this.ivBack = ivBack;
    this.ivChannelUnit = ivChannelUnit;
    this.ivDelete = ivDelete;
    this.llChannelUnit = llChannelUnit;
    this.llParamRangeStart = llParamRangeStart;
    this.tvCancel = tvCancel;
    this.tvChannelName = tvChannelName;
    this.tvChannelNameCustom = tvChannelNameCustom;
    this.tvChannelUnit = tvChannelUnit;
    this.tvConfirm = tvConfirm;
    this.tvContinueAdd = tvContinueAdd;
    this.tvDmxEnd = tvDmxEnd;
    this.tvDmxStart = tvDmxStart;
    this.tvParamEnd = tvParamEnd;
    this.tvParamRangeEnd = tvParamRangeEnd;
    this.tvParamRangeStart = tvParamRangeStart;
    this.tvParamStart = tvParamStart;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    // Typed as ConstraintLayout, narrower than the View that ViewBinding.getRoot declares, so
    // callers need no cast.
    return rootView;
  }

  @NonNull
  public static FragNormalChannelDetailsBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with no parent and no attachment.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragNormalChannelDetailsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here; the addView below takes its place, so a null parent with
    // attachToParent true fails there.
    View root = inflater.inflate(R.layout.frag_normal_channel_details, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragNormalChannelDetailsBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing child view.
    int id;
    // Only the first failure is reported: a layout missing both tv_cancel and tv_param_start names
    // only tv_cancel, because its check comes first.
    missingId: {
      id = R.id.cb_is16bit;
      // The generic return is cast at this assignment, so a view with this id but another class
      // throws ClassCastException instead of the missing-view error.
      CheckBox cbIs16bit = ViewBindings.findChildViewById(rootView, id);
      if (cbIs16bit == null) {
        break missingId;
      }

      id = R.id.cl_channel_unit;
      ConstraintLayout clChannelUnit = ViewBindings.findChildViewById(rootView, id);
      if (clChannelUnit == null) {
        break missingId;
      }

      id = R.id.cl_dmx_end;
      ConstraintLayout clDmxEnd = ViewBindings.findChildViewById(rootView, id);
      if (clDmxEnd == null) {
        break missingId;
      }

      id = R.id.cl_dmx_start;
      ConstraintLayout clDmxStart = ViewBindings.findChildViewById(rootView, id);
      if (clDmxStart == null) {
        break missingId;
      }

      id = R.id.iv_back;
      ImageView ivBack = ViewBindings.findChildViewById(rootView, id);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.iv_channel_unit;
      ImageView ivChannelUnit = ViewBindings.findChildViewById(rootView, id);
      if (ivChannelUnit == null) {
        break missingId;
      }

      id = R.id.iv_delete;
      ImageView ivDelete = ViewBindings.findChildViewById(rootView, id);
      if (ivDelete == null) {
        break missingId;
      }

      id = R.id.ll_channel_unit;
      // Each id is searched from the root, not from the container it sits in, so a view stays
      // findable if it is moved between containers.
      LinearLayout llChannelUnit = ViewBindings.findChildViewById(rootView, id);
      if (llChannelUnit == null) {
        break missingId;
      }

      id = R.id.ll_param_range_start;
      LinearLayout llParamRangeStart = ViewBindings.findChildViewById(rootView, id);
      if (llParamRangeStart == null) {
        break missingId;
      }

      id = R.id.tv_cancel;
      // BLTextView here but plain TextView for tv_channel_name. Each declared type must match its
      // layout element, or the cast at the assignment throws.
      BLTextView tvCancel = ViewBindings.findChildViewById(rootView, id);
      if (tvCancel == null) {
        break missingId;
      }

      id = R.id.tv_channel_name;
      TextView tvChannelName = ViewBindings.findChildViewById(rootView, id);
      if (tvChannelName == null) {
        break missingId;
      }

      id = R.id.tv_channel_name_custom;
      BLTextView tvChannelNameCustom = ViewBindings.findChildViewById(rootView, id);
      if (tvChannelNameCustom == null) {
        break missingId;
      }

      id = R.id.tv_channel_unit;
      TextView tvChannelUnit = ViewBindings.findChildViewById(rootView, id);
      if (tvChannelUnit == null) {
        break missingId;
      }

      id = R.id.tv_confirm;
      BLTextView tvConfirm = ViewBindings.findChildViewById(rootView, id);
      if (tvConfirm == null) {
        break missingId;
      }

      id = R.id.tv_continue_add;
      BLTextView tvContinueAdd = ViewBindings.findChildViewById(rootView, id);
      if (tvContinueAdd == null) {
        break missingId;
      }

      id = R.id.tv_dmx_end;
      TextView tvDmxEnd = ViewBindings.findChildViewById(rootView, id);
      if (tvDmxEnd == null) {
        break missingId;
      }

      id = R.id.tv_dmx_start;
      TextView tvDmxStart = ViewBindings.findChildViewById(rootView, id);
      if (tvDmxStart == null) {
        break missingId;
      }

      id = R.id.tv_param_end;
      BLTextView tvParamEnd = ViewBindings.findChildViewById(rootView, id);
      if (tvParamEnd == null) {
        break missingId;
      }

      id = R.id.tv_param_range_end;
      TextView tvParamRangeEnd = ViewBindings.findChildViewById(rootView, id);
      if (tvParamRangeEnd == null) {
        break missingId;
      }

      id = R.id.tv_param_range_start;
      TextView tvParamRangeStart = ViewBindings.findChildViewById(rootView, id);
      if (tvParamRangeStart == null) {
        break missingId;
      }

      id = R.id.tv_param_start;
      BLTextView tvParamStart = ViewBindings.findChildViewById(rootView, id);
      if (tvParamStart == null) {
        break missingId;
      }

      // The root cast comes last, so a wrong root type is only noticed after all twenty-one
      // children were found.
      return new FragNormalChannelDetailsBinding((ConstraintLayout) rootView, cbIs16bit,
          clChannelUnit, clDmxEnd, clDmxStart, ivBack, ivChannelUnit, ivDelete, llChannelUnit,
          llParamRangeStart, tvCancel, tvChannelName, tvChannelNameCustom, tvChannelUnit, tvConfirm,
          tvContinueAdd, tvDmxEnd, tvDmxStart, tvParamEnd, tvParamRangeEnd, tvParamRangeStart,
          tvParamStart);
    }
    // getResourceName gives the full name, such as "com.britezo.cine:id/tv_param_start", which is
    // easier to match to the layout than the number.
    String missingId = rootView.getResources().getResourceName(id);
    // No binding is created on this path, so callers never receive one with null fields.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
