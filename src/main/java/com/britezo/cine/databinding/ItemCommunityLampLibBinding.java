/*
 * Binds the item_community_lamp_lib layout, a ConstraintLayout root, to a checkbox, an image
 * frame, a brand image and TextViews for names, mode count, a number, publish date, shared user
 * and usage heat. The same root object fills both rootView and clItemContainer, so getRoot() and
 * clItemContainer refer to one view. bind is the only place children are resolved: it checks ten
 * IDs in a fixed order, stops at the first absent one and reports it by resource name.
 */
package com.britezo.cine.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.britezo.cine.R;
import com.noober.background.view.BLCheckBox;
import com.noober.background.view.BLFrameLayout;

public final class ItemCommunityLampLibBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final BLCheckBox ckSelectItem;

  /**
   * Same object as rootView. It gets no ID lookup of its own, so it can never be the cause of a
   * missing-view exception.
   */
  @NonNull
  public final ConstraintLayout clItemContainer;

  @NonNull
  public final BLFrameLayout flImgBg;

  @NonNull
  public final ImageView ivBrand;

  @NonNull
  public final TextView tvBrandName;

  @NonNull
  public final TextView tvLightName;

  @NonNull
  public final TextView tvModeCount;

  @NonNull
  public final TextView tvNum;

  @NonNull
  public final TextView tvPublishDate;

  @NonNull
  public final TextView tvSharedUser;

  @NonNull
  public final TextView tvUsageHeat;

  /**
   * When built by bind, this receives the root twice, as rootView and as clItemContainer.
   */
  private ItemCommunityLampLibBinding(@NonNull ConstraintLayout rootView,
      @NonNull BLCheckBox ckSelectItem, @NonNull ConstraintLayout clItemContainer,
      @NonNull BLFrameLayout flImgBg, @NonNull ImageView ivBrand, @NonNull TextView tvBrandName,
      @NonNull TextView tvLightName, @NonNull TextView tvModeCount, @NonNull TextView tvNum,
      @NonNull TextView tvPublishDate, @NonNull TextView tvSharedUser,
      @NonNull TextView tvUsageHeat) {
    this.rootView = rootView;
    this.ckSelectItem = ckSelectItem;
    this.clItemContainer = clItemContainer;
    this.flImgBg = flImgBg;
    this.ivBrand = ivBrand;
    this.tvBrandName = tvBrandName;
    this.tvLightName = tvLightName;
    this.tvModeCount = tvModeCount;
    this.tvNum = tvNum;
    this.tvPublishDate = tvPublishDate;
    this.tvSharedUser = tvSharedUser;
    this.tvUsageHeat = tvUsageHeat;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemCommunityLampLibBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemCommunityLampLibBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated without attaching, so the parent only shapes layout parameters. Setting
    // attachToParent to true needs a non-null parent for the addView call.
    View root = inflater.inflate(R.layout.item_community_lamp_lib, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemCommunityLampLibBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup reassigns id before searching, so a break leaves it on the first missing view.
    // For example, if tv_num is absent, the six earlier checks pass, the message names tv_num and
    // the later three views are never looked up.
    missingId: {
      id = R.id.ck_select_item;
      BLCheckBox ckSelectItem = ViewBindings.findChildViewById(rootView, id);
      if (ckSelectItem == null) {
        break missingId;
      }

      // The root layout doubles as the item container
      ConstraintLayout clItemContainer = (ConstraintLayout) rootView;

      // findChildViewById only searches below the root, which is why the container above is taken
      // from rootView by a cast rather than looked up like the other views.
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

      id = R.id.tv_brand_name;
      TextView tvBrandName = ViewBindings.findChildViewById(rootView, id);
      if (tvBrandName == null) {
        break missingId;
      }

      id = R.id.tv_light_name;
      TextView tvLightName = ViewBindings.findChildViewById(rootView, id);
      if (tvLightName == null) {
        break missingId;
      }

      id = R.id.tv_mode_count;
      TextView tvModeCount = ViewBindings.findChildViewById(rootView, id);
      if (tvModeCount == null) {
        break missingId;
      }

      id = R.id.tv_num;
      TextView tvNum = ViewBindings.findChildViewById(rootView, id);
      if (tvNum == null) {
        break missingId;
      }

      id = R.id.tv_publish_date;
      TextView tvPublishDate = ViewBindings.findChildViewById(rootView, id);
      if (tvPublishDate == null) {
        break missingId;
      }

      id = R.id.tv_shared_user;
      TextView tvSharedUser = ViewBindings.findChildViewById(rootView, id);
      if (tvSharedUser == null) {
        break missingId;
      }

      id = R.id.tv_usage_heat;
      TextView tvUsageHeat = ViewBindings.findChildViewById(rootView, id);
      if (tvUsageHeat == null) {
        break missingId;
      }

      // rootView is cast a second time here. Both casts act on the same object, so the two
      // ConstraintLayout arguments are identical.
      return new ItemCommunityLampLibBinding((ConstraintLayout) rootView, ckSelectItem,
          clItemContainer, flImgBg, ivBrand, tvBrandName, tvLightName, tvModeCount, tvNum,
          tvPublishDate, tvSharedUser, tvUsageHeat);
    }
    // Reached only after a break, with id set to the first required view that findChildViewById
    // returned as null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
