/*
 * Binds the item_card_lamp_lib layout to typed, non-null references: the root card plus seventeen
 * child views. Both inflate overloads build the view tree and pass it to bind. bind looks up each
 * child by id in a fixed order, and either builds the binding or throws an exception naming the
 * first id it could not find. Every field is final and set once in the private constructor, so an
 * instance exists only when all lookups succeeded.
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
import com.britezo.cine.view.CornerLabelView;
import com.noober.background.view.BLButton;
import com.noober.background.view.BLConstraintLayout;
import com.noober.background.view.BLFrameLayout;
import com.noober.background.view.BLImageView;
import com.noober.background.view.BLTextView;

public final class ItemCardLampLibBinding implements ViewBinding {
  /**
   * Kept private and reached only through getRoot, which returns it with its concrete
   * constraint-layout type rather than plain View.
   */
  @NonNull
  private final BLConstraintLayout rootView;

  @NonNull
  public final BLButton btnDownload;

  @NonNull
  public final BLTextView btnPublish;

  @NonNull
  public final BLFrameLayout flImgBg;

  @NonNull
  public final ImageView ivBrand;

  @NonNull
  public final ImageView ivClone;

  /**
   * Typed as TextView, so the view with id iv_delete must be a TextView or a subclass, otherwise
   * the assignment in bind throws a ClassCastException.
   */
  @NonNull
  public final TextView ivDelete;

  @NonNull
  public final BLImageView ivEdit;

  @NonNull
  public final ImageView ivLampInfoTip;

  @NonNull
  public final CornerLabelView labelView;

  /**
   * Typed as plain View, so any view class under the line id satisfies the lookup.
   */
  @NonNull
  public final View line;

  @NonNull
  public final LinearLayout llOperationCommunity;

  @NonNull
  public final LinearLayout llOperationMyLampLib;

  @NonNull
  public final TextView tvBrandName;

  @NonNull
  public final BLTextView tvEdit;

  @NonNull
  public final TextView tvHot;

  @NonNull
  public final TextView tvLampType;

  @NonNull
  public final TextView tvPublishDate;

  private ItemCardLampLibBinding(@NonNull BLConstraintLayout rootView,
      @NonNull BLButton btnDownload, @NonNull BLTextView btnPublish,
      @NonNull BLFrameLayout flImgBg, @NonNull ImageView ivBrand, @NonNull ImageView ivClone,
      @NonNull TextView ivDelete, @NonNull BLImageView ivEdit, @NonNull ImageView ivLampInfoTip,
      @NonNull CornerLabelView labelView, @NonNull View line,
      @NonNull LinearLayout llOperationCommunity, @NonNull LinearLayout llOperationMyLampLib,
      @NonNull TextView tvBrandName, @NonNull BLTextView tvEdit, @NonNull TextView tvHot,
      @NonNull TextView tvLampType, @NonNull TextView tvPublishDate) {
    this.rootView = rootView;
    this.btnDownload = btnDownload;
    this.btnPublish = btnPublish;
    this.flImgBg = flImgBg;
    this.ivBrand = ivBrand;
    this.ivClone = ivClone;
    this.ivDelete = ivDelete;
    this.ivEdit = ivEdit;
    this.ivLampInfoTip = ivLampInfoTip;
    this.labelView = labelView;
    this.line = line;
    this.llOperationCommunity = llOperationCommunity;
    this.llOperationMyLampLib = llOperationMyLampLib;
    this.tvBrandName = tvBrandName;
    this.tvEdit = tvEdit;
    this.tvHot = tvHot;
    this.tvLampType = tvLampType;
    this.tvPublishDate = tvPublishDate;
  }

  @Override
  @NonNull
  public BLConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * With no parent, LayoutInflater has no container to build layout params from, so the root's
   * layout_ attributes are dropped and the caller must attach it with its own params.
   */
  @NonNull
  public static ItemCardLampLibBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemCardLampLibBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed even though attaching is done by hand, so that LayoutInflater can build
    // matching layout params for the root from it.
    View root = inflater.inflate(R.layout.item_card_lamp_lib, parent, false);
    // A true attachToParent needs a non-null parent, otherwise addView throws a
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after attaching, so if a child id is missing, the root has already been added to
    // parent when the exception leaves this method.
    return bind(root);
  }

  /**
   * Works on any view tree whose root is a BLConstraintLayout holding all seventeen ids, whether
   * it came from inflate or not. Searching stops at the first absent view. For example, if both
   * iv_clone and tv_hot are missing, only iv_clone is reported, because it is checked earlier.
   */
  @NonNull
  public static ItemCardLampLibBinding bind(@NonNull View rootView) {
    // Each lookup leaves the block with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.btn_download;
      BLButton btnDownload = ViewBindings.findChildViewById(rootView, id);
      if (btnDownload == null) {
        break missingId;
      }

      id = R.id.btn_publish;
      BLTextView btnPublish = ViewBindings.findChildViewById(rootView, id);
      if (btnPublish == null) {
        break missingId;
      }

      id = R.id.fl_img_bg;
      BLFrameLayout flImgBg = ViewBindings.findChildViewById(rootView, id);
      if (flImgBg == null) {
        break missingId;
      }

      id = R.id.iv_brand;
      ImageView ivBrand = ViewBindings.findChildViewById(rootView, id);
      if (ivBrand == null) {
        break missingId;
      }

      id = R.id.iv_clone;
      ImageView ivClone = ViewBindings.findChildViewById(rootView, id);
      if (ivClone == null) {
        break missingId;
      }

      id = R.id.iv_delete;
      TextView ivDelete = ViewBindings.findChildViewById(rootView, id);
      if (ivDelete == null) {
        break missingId;
      }

      id = R.id.iv_edit;
      BLImageView ivEdit = ViewBindings.findChildViewById(rootView, id);
      if (ivEdit == null) {
        break missingId;
      }

      id = R.id.iv_lamp_info_tip;
      ImageView ivLampInfoTip = ViewBindings.findChildViewById(rootView, id);
      if (ivLampInfoTip == null) {
        break missingId;
      }

      id = R.id.label_view;
      CornerLabelView labelView = ViewBindings.findChildViewById(rootView, id);
      if (labelView == null) {
        break missingId;
      }

      id = R.id.line;
      View line = ViewBindings.findChildViewById(rootView, id);
      if (line == null) {
        break missingId;
      }

      id = R.id.ll_operation_community;
      LinearLayout llOperationCommunity = ViewBindings.findChildViewById(rootView, id);
      if (llOperationCommunity == null) {
        break missingId;
      }

      id = R.id.ll_operation_my_lamp_lib;
      LinearLayout llOperationMyLampLib = ViewBindings.findChildViewById(rootView, id);
      if (llOperationMyLampLib == null) {
        break missingId;
      }

      id = R.id.tv_brand_name;
      TextView tvBrandName = ViewBindings.findChildViewById(rootView, id);
      if (tvBrandName == null) {
        break missingId;
      }

      id = R.id.tv_edit;
      BLTextView tvEdit = ViewBindings.findChildViewById(rootView, id);
      if (tvEdit == null) {
        break missingId;
      }

      id = R.id.tv_hot;
      TextView tvHot = ViewBindings.findChildViewById(rootView, id);
      if (tvHot == null) {
        break missingId;
      }

      id = R.id.tv_lamp_type;
      TextView tvLampType = ViewBindings.findChildViewById(rootView, id);
      if (tvLampType == null) {
        break missingId;
      }

      id = R.id.tv_publish_date;
      TextView tvPublishDate = ViewBindings.findChildViewById(rootView, id);
      if (tvPublishDate == null) {
        break missingId;
      }

      // The cast requires rootView itself to be a BLConstraintLayout; any other root type throws a
      // ClassCastException here, even though every child was found.
      return new ItemCardLampLibBinding((BLConstraintLayout) rootView, btnDownload, btnPublish,
          flImgBg, ivBrand, ivClone, ivDelete, ivEdit, ivLampInfoTip, labelView, line,
          llOperationCommunity, llOperationMyLampLib, tvBrandName, tvEdit, tvHot, tvLampType,
          tvPublishDate);
    }
    // Reached only through a break, with id still holding the failed lookup. If tv_publish_date is
    // missing, getResourceName returns its full name in the package:id/tv_publish_date form, which
    // ends up in the message.
    String missingId = rootView.getResources().getResourceName(id);
    // Unchecked and not caught here, so it also propagates out of both inflate overloads.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
