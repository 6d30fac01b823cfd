/*
 * Inflates or wraps the item_publish_record layout and returns a binding holding typed references
 * to eleven of its descendant views, from flImgBg to tvPublishResult. Both inflate overloads
 * create the view and then pass it to bind. bind looks up each view by id in a fixed order and
 * throws on the first one that is absent. It then casts the root to ConstraintLayout and builds
 * the binding through the private constructor. Callers reach the views through the public final
 * fields and reach the root through getRoot.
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
import com.noober.background.view.BLFrameLayout;

public final class ItemPublishRecordBinding implements ViewBinding {
  /**
   * Kept private and exposed only through getRoot, whose return type is narrowed from View to
   * ConstraintLayout.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Each public view field is assigned once, in the constructor, and is non-null in any binding
   * built by bind, because bind throws before construction if any lookup fails.
   */
  @NonNull
  public final BLFrameLayout flImgBg;

  @NonNull
  public final ImageView ivBrand;

  @NonNull
  public final ImageView ivStateInfo;

  @NonNull
  public final TextView tvBrandName;

  @NonNull
  public final TextView tvDownloadCount;

  @NonNull
  public final TextView tvLightLibMode;

  @NonNull
  public final TextView tvLightName;

  @NonNull
  public final TextView tvModeCount;

  @NonNull
  public final TextView tvNum;

  @NonNull
  public final TextView tvPublishDate;

  @NonNull
  public final TextView tvPublishResult;

  private ItemPublishRecordBinding(@NonNull ConstraintLayout rootView,
      @NonNull BLFrameLayout flImgBg, @NonNull ImageView ivBrand, @NonNull ImageView ivStateInfo,
      @NonNull TextView tvBrandName, @NonNull TextView tvDownloadCount,
      @NonNull TextView tvLightLibMode, @NonNull TextView tvLightName,
      @NonNull TextView tvModeCount, @NonNull TextView tvNum, @NonNull TextView tvPublishDate,
      @NonNull TextView tvPublishResult) {
    this.rootView = rootView;
    this.flImgBg = flImgBg;
    this.ivBrand = ivBrand;
    this.ivStateInfo = ivStateInfo;
    this.tvBrandName = tvBrandName;
    this.tvDownloadCount = tvDownloadCount;
    this.tvLightLibMode = tvLightLibMode;
    this.tvLightName = tvLightName;
    this.tvModeCount = tvModeCount;
    this.tvNum = tvNum;
    this.tvPublishDate = tvPublishDate;
    this.tvPublishResult = tvPublishResult;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemPublishRecordBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent, so the view is never attached, and the inflater has no parent from
    // which to build layout params for the root.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemPublishRecordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attachment off even when attachToParent is true, so parent only supplies
    // layout params; the add happens by hand below, so a true flag with a null parent fails at
    // addView.
    View root = inflater.inflate(R.layout.item_publish_record, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }

    // Both inflate paths end here, so a layout lacking a required id fails the same way a direct
    // bind call does.
    return bind(root);
  }

  @NonNull
  public static ItemPublishRecordBinding bind(@NonNull View rootView) {
    int id;
    // Each step stores its id before searching; findChildViewById returns null when no descendant
    // has that id, and the break leaves the block with id naming the first absent view in this
    // order. For example, if fl_img_bg exists but iv_brand does not, id ends as R.id.iv_brand, the
    // exception names it, and the later ids are never checked.
    missingId: {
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

      id = R.id.iv_state_info;
        ImageView ivStateInfo = ViewBindings.findChildViewById(rootView, id);
      if (ivStateInfo == null) {
        break missingId;
      }

      id = R.id.tv_brand_name;
        TextView tvBrandName = ViewBindings.findChildViewById(rootView, id);
      if (tvBrandName == null) {
        break missingId;
      }

      id = R.id.tv_download_count;
        TextView tvDownloadCount = ViewBindings.findChildViewById(rootView, id);
      if (tvDownloadCount == null) {
        break missingId;
      }

      id = R.id.tv_light_lib_mode;
        TextView tvLightLibMode = ViewBindings.findChildViewById(rootView, id);
      if (tvLightLibMode == null) {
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

      id = R.id.tv_publish_result;
        TextView tvPublishResult = ViewBindings.findChildViewById(rootView, id);
      if (tvPublishResult == null) {
        break missingId;
      }

      // Reached only when all eleven lookups succeed; the cast throws ClassCastException if the
      // layout root is not a ConstraintLayout.
      return new ItemPublishRecordBinding((ConstraintLayout) rootView, flImgBg, ivBrand,
              ivStateInfo, tvBrandName, tvDownloadCount, tvLightLibMode, tvLightName, tvModeCount,
              tvNum, tvPublishDate, tvPublishResult);
    }
    // getResourceName turns the int id back into its resource name for the message; the thrown
    // type is NullPointerException even though the cause is a missing view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
