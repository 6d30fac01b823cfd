/*
 * Gives typed access to the DMX usage screen's views. inflate builds R.layout.act_dmx_usage and
 * hands its root to bind, which looks up nine required children in the order of the fields. It
 * wraps the title_bar include as an AppTitlebarBinding and passes everything, with the root, to
 * the private constructor. The first child not found ends binding with a NullPointerException that
 * names its ID, so later IDs go unchecked. The one-argument inflate returns a detached root.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.britezo.cine.R;
import com.britezo.cine.view.DMXChannelUsageView;
import com.noober.background.view.BLConstraintLayout;
import com.noober.background.view.BLEditText;
import com.noober.background.view.BLTextView;

public final class ActDmxUsageBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final BLConstraintLayout blAddNum;

  @NonNull
  public final BLConstraintLayout blUniverse;

  @NonNull
  public final DMXChannelUsageView dmxUsageView;

  @NonNull
  public final BLEditText etNum;

  @NonNull
  public final ImageView ivDropDown;

  /**
   * Nested binding over the included title bar layout rather than a single view.
   */
  @NonNull
  public final AppTitlebarBinding titleBar;

  @NonNull
  public final BLTextView tvCancel;

  @NonNull
  public final BLTextView tvDone;

  @NonNull
  public final TextView tvUniverse;

  /**
   * Private, so instances come only from bind, after every required view has been found.
   */
  private ActDmxUsageBinding(@NonNull LinearLayout rootView,
      @NonNull BLConstraintLayout blAddNum, @NonNull BLConstraintLayout blUniverse,
      @NonNull DMXChannelUsageView dmxUsageView, @NonNull BLEditText etNum,
      @NonNull ImageView ivDropDown, @NonNull AppTitlebarBinding titleBar,
      @NonNull BLTextView tvCancel, @NonNull BLTextView tvDone, @NonNull TextView tvUniverse) {
    this.rootView = rootView;
    this.blAddNum = blAddNum;
    this.blUniverse = blUniverse;
    this.dmxUsageView = dmxUsageView;
    this.etNum = etNum;
    this.ivDropDown = ivDropDown;
    this.titleBar = titleBar;
    this.tvCancel = tvCancel;
    this.tvDone = tvDone;
    this.tvUniverse = tvUniverse;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActDmxUsageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActDmxUsageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false returns the layout root, with parent layout params when a
    // parent is supplied, and leaves attaching to addView.
    View root = inflater.inflate(R.layout.act_dmx_usage, parent, false);
    // True requires a non-null parent, because addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActDmxUsageBinding bind(@NonNull View rootView) {
    int id;
    // Every failed lookup breaks out of this labeled block to the shared error path, with id set
    // to the missing view.
    missingId: {
      id = R.id.bl_add_num;
      BLConstraintLayout blAddNum = ViewBindings.findChildViewById(rootView, id);
      if (blAddNum == null) {
        break missingId;
      }

      id = R.id.bl_universe;
      BLConstraintLayout blUniverse = ViewBindings.findChildViewById(rootView, id);
      if (blUniverse == null) {
        break missingId;
      }

      id = R.id.dmx_usage_view;
      DMXChannelUsageView dmxUsageView = ViewBindings.findChildViewById(rootView, id);
      if (dmxUsageView == null) {
        break missingId;
      }

      id = R.id.et_num;
      BLEditText etNum = ViewBindings.findChildViewById(rootView, id);
      if (etNum == null) {
        break missingId;
      }

      id = R.id.iv_drop_down;
      ImageView ivDropDown = ViewBindings.findChildViewById(rootView, id);
      if (ivDropDown == null) {
        break missingId;
      }

      id = R.id.title_bar;
      View titleBar = ViewBindings.findChildViewById(rootView, id);
      if (titleBar == null) {
        break missingId;
      }
      // Runs only after title_bar was found; any exception from AppTitlebarBinding.bind propagates
      // as is instead of reaching the message below.
      AppTitlebarBinding binding_titleBar = AppTitlebarBinding.bind(titleBar);

      id = R.id.tv_cancel;
      BLTextView tvCancel = ViewBindings.findChildViewById(rootView, id);
      if (tvCancel == null) {
        break missingId;
      }

      id = R.id.tv_done;
      BLTextView tvDone = ViewBindings.findChildViewById(rootView, id);
      if (tvDone == null) {
        break missingId;
      }

      id = R.id.tv_universe;
      TextView tvUniverse = ViewBindings.findChildViewById(rootView, id);
      if (tvUniverse == null) {
        break missingId;
      }

      // The root is cast to LinearLayout, so another root type throws ClassCastException.
      return new ActDmxUsageBinding((LinearLayout) rootView, blAddNum, blUniverse, dmxUsageView,
          etNum, ivDropDown, binding_titleBar, tvCancel, tvDone, tvUniverse);
    }
    // For example, with only tv_universe missing, eight lookups succeed, id is R.id.tv_universe,
    // and the message ends with its resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
