/*
 * Holds typed references to the views of the frag_multi_child_channal_details layout so callers
 * avoid repeated id lookups. inflate builds the view tree from that layout and hands the root to
 * bind. bind finds twelve required descendants by id, checks each one, and passes them with the
 * root to the private constructor. A binding therefore exists only once every listed view has been
 * found, and its references never change afterwards.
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
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.britezo.cine.R;
import com.noober.background.view.BLTextView;

public final class FragMultiChildChannalDetailsBinding implements ViewBinding {
  /**
   * Kept private and exposed through getRoot(); it is the same view that bind received, cast to
   * ConstraintLayout.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final BLTextView blAddChild;

  @NonNull
  public final CheckBox cbIs16bit;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final ImageView ivDelete;

  @NonNull
  public final RecyclerView rv;

  @NonNull
  public final NestedScrollView scrollView;

  @NonNull
  public final LinearLayout tvAddMode;

  @NonNull
  public final BLTextView tvCancel;

  @NonNull
  public final BLTextView tvChannelName;

  @NonNull
  public final TextView tvChannelNameFx;

  @NonNull
  public final BLTextView tvConfirm;

  @NonNull
  public final BLTextView tvContinueAdd;

  /**
   * Private so that instances come only from bind, which has already checked every argument for
   * null; each field is assigned once here and is final.
   */
  private FragMultiChildChannalDetailsBinding(@NonNull ConstraintLayout rootView,
      @NonNull BLTextView blAddChild, @NonNull CheckBox cbIs16bit, @NonNull ImageView ivBack,
      @NonNull ImageView ivDelete, @NonNull RecyclerView rv, @NonNull NestedScrollView scrollView,
      @NonNull LinearLayout tvAddMode, @NonNull BLTextView tvCancel,
      @NonNull BLTextView tvChannelName, @NonNull TextView tvChannelNameFx,
      @NonNull BLTextView tvConfirm, @NonNull BLTextView tvContinueAdd) {
    this.rootView = rootView;
    this.blAddChild = blAddChild;
    this.cbIs16bit = cbIs16bit;
    this.ivBack = ivBack;
    this.ivDelete = ivDelete;
    this.rv = rv;
    this.scrollView = scrollView;
    this.tvAddMode = tvAddMode;
    this.tvCancel = tvCancel;
    this.tvChannelName = tvChannelName;
    this.tvChannelNameFx = tvChannelNameFx;
    this.tvConfirm = tvConfirm;
    this.tvContinueAdd = tvContinueAdd;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragMultiChildChannalDetailsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragMultiChildChannalDetailsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the inflater can build LayoutParams that fit it; attaching is
    // always done separately with addView, so the tree is never attached twice. If attachToParent
    // is true while parent is null, addView throws a NullPointerException.
    View root = inflater.inflate(R.layout.frag_multi_child_channal_details, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragMultiChildChannalDetailsBinding bind(@NonNull View rootView) {
    // Any missing view breaks out to the exception below.
    int id;
    missingId: {
      // id is reassigned before each lookup so that, after a break, it still holds the id that
      // failed. Lookups stop at the first missing view: if tv_cancel is absent, the first seven
      // views are found, id is left at R.id.tv_cancel, and the last four are never searched.
      id = R.id.bl_add_child;
      BLTextView blAddChild = ViewBindings.findChildViewById(rootView, id);
      if (blAddChild == null) {
        break missingId;
      }

      id = R.id.cb_is16bit;
      CheckBox cbIs16bit = ViewBindings.findChildViewById(rootView, id);
      if (cbIs16bit == null) {
        break missingId;
      }

      id = R.id.iv_back;
      ImageView ivBack = ViewBindings.findChildViewById(rootView, id);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.iv_delete;
      ImageView ivDelete = ViewBindings.findChildViewById(rootView, id);
      if (ivDelete == null) {
        break missingId;
      }

      id = R.id.rv;
      RecyclerView rv = ViewBindings.findChildViewById(rootView, id);
      if (rv == null) {
        break missingId;
      }

      id = R.id.scrollView;
      NestedScrollView scrollView = ViewBindings.findChildViewById(rootView, id);
      if (scrollView == null) {
        break missingId;
      }

      id = R.id.tv_add_mode;
      LinearLayout tvAddMode = ViewBindings.findChildViewById(rootView, id);
      if (tvAddMode == null) {
        break missingId;
      }

      id = R.id.tv_cancel;
      BLTextView tvCancel = ViewBindings.findChildViewById(rootView, id);
      if (tvCancel == null) {
        break missingId;
      }

      id = R.id.tv_channel_name;
      BLTextView tvChannelName = ViewBindings.findChildViewById(rootView, id);
      if (tvChannelName == null) {
        break missingId;
      }

      id = R.id.tv_channel_name_fx;
      TextView tvChannelNameFx = ViewBindings.findChildViewById(rootView, id);
      if (tvChannelNameFx == null) {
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

      // The cast assumes the layout's root is a ConstraintLayout; any other root type raises a
      // ClassCastException here rather than the missing-view error.
      return new FragMultiChildChannalDetailsBinding((ConstraintLayout) rootView, blAddChild,
          cbIs16bit, ivBack, ivDelete, rv, scrollView, tvAddMode, tvCancel, tvChannelName,
          tvChannelNameFx, tvConfirm, tvContinueAdd);
    }
    // getResourceName turns the numeric id into its package:type/entry form, such as one ending in
    // id/tv_cancel, so the message names the view rather than a raw number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
