/*
 * Binds the item_card_lamp_lib_community layout to typed, non-null references: a
 * BLConstraintLayout root and fourteen child views. inflate creates the tree, optionally adds it
 * to a parent, and delegates to bind. bind resolves each child by id in declaration order and
 * either returns a binding or throws an exception naming the first id it could not resolve. The
 * private constructor only stores what bind found, so every field is guaranteed non-null once an
 * instance exists.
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
import com.noober.background.view.BLCheckBox;
import com.noober.background.view.BLConstraintLayout;
import com.noober.background.view.BLFrameLayout;
import com.noober.background.view.BLTextView;

public final class ItemCardLampLibCommunityBinding implements ViewBinding {
  /**
   * Private, and exposed only through getRoot with its concrete layout type.
   */
  @NonNull
  private final BLConstraintLayout rootView;

  @NonNull
  public final BLTextView btnPublish;

  /**
   * Must be a BLCheckBox or a subclass in the layout, otherwise the typed assignment in bind fails
   * with a ClassCastException.
   */
  @NonNull
  public final BLCheckBox ckSelectItem;

  @NonNull
  public final BLFrameLayout flImgBg;

  @NonNull
  public final ImageView ivBrand;

  @NonNull
  public final ImageView ivClone;

  /**
   * Typed as TextView, so the view under iv_delete must be a TextView or a subclass.
   */
  @NonNull
  public final TextView ivDelete;

  /**
   * Typed as plain ImageView, so any ImageView subclass under iv_edit is accepted.
   */
  @NonNull
  public final ImageView ivEdit;

  @NonNull
  public final View line;

  @NonNull
  public final LinearLayout llOperationCommunity;

  @NonNull
  public final LinearLayout llOperationMyLampLib;

  @NonNull
  public final TextView tvBrandName;

  @NonNull
  public final TextView tvHot;

  @NonNull
  public final TextView tvLampType;

  @NonNull
  public final TextView tvPublishDate;

  /**
   * Called only from bind once all fourteen lookups have succeeded; it does no checking of its
   * own.
   */
  private ItemCardLampLibCommunityBinding(@NonNull BLConstraintLayout rootView,
      @NonNull BLTextView btnPublish, @NonNull BLCheckBox ckSelectItem,
      @NonNull BLFrameLayout flImgBg, @NonNull ImageView ivBrand, @NonNull ImageView ivClone,
      @NonNull TextView ivDelete, @NonNull ImageView ivEdit, @NonNull View line,
      @NonNull LinearLayout llOperationCommunity, @NonNull LinearLayout llOperationMyLampLib,
      @NonNull TextView tvBrandName, @NonNull TextView tvHot, @NonNull TextView tvLampType,
      @NonNull TextView tvPublishDate) {
    this.rootView = rootView;
    this.btnPublish = btnPublish;
    this.ckSelectItem = ckSelectItem;
    this.flImgBg = flImgBg;
    this.ivBrand = ivBrand;
    this.ivClone = ivClone;
    this.ivDelete = ivDelete;
    this.ivEdit = ivEdit;
    this.line = line;
    this.llOperationCommunity = llOperationCommunity;
    this.llOperationMyLampLib = llOperationMyLampLib;
    this.tvBrandName = tvBrandName;
    this.tvHot = tvHot;
    this.tvLampType = tvLampType;
    this.tvPublishDate = tvPublishDate;
  }

  @Override
  @NonNull
  public BLConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemCardLampLibCommunityBinding inflate(@NonNull LayoutInflater inflater) {
    // Passing a null parent means the root's layout_ attributes are not turned into layout params,
    // and the root is left unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemCardLampLibCommunityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with the parent but attachToRoot false gives the root params suited to that
    // parent; the manual addView below then decides whether it is actually attached.
    View root = inflater.inflate(R.layout.item_card_lamp_lib_community, parent, false);
    // If attachToParent is true while parent is null, addView throws a NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    // Any missing child is detected only here, after the root may already be inside parent.
    return bind(root);
  }

  /**
   * Lookups run in the order the fields are declared, and the first null ends the block early.
   * With tv_brand_name absent, the search stops there, and tv_hot, tv_lamp_type and
   * tv_publish_date are never looked up.
   */
  @NonNull
  public static ItemCardLampLibCommunityBinding bind(@NonNull View rootView) {
    // Each lookup leaves the block with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.btn_publish;
      BLTextView btnPublish = ViewBindings.findChildViewById(rootView, id);
      if (btnPublish == null) {
        break missingId;
      }

      id = R.id.ck_select_item;
      BLCheckBox ckSelectItem = ViewBindings.findChildViewById(rootView, id);
      if (ckSelectItem == null) {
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
      ImageView ivEdit = ViewBindings.findChildViewById(rootView, id);
      if (ivEdit == null) {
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

      // The cast fails with a ClassCastException if the root is not a BLConstraintLayout, even
      // when every child was present.
      return new ItemCardLampLibCommunityBinding((BLConstraintLayout) rootView, btnPublish,
          ckSelectItem, flImgBg, ivBrand, ivClone, ivDelete, ivEdit, line, llOperationCommunity,
          llOperationMyLampLib, tvBrandName, tvHot, tvLampType, tvPublishDate);
    }
    // id holds the lookup that broke out of the block. getResourceName turns it into a readable
    // package:id/name string for the message.
    String missingId = rootView.getResources().getResourceName(id);
    // Not caught here, so it also escapes from inflate.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
