/*
 * Inflates or wraps the item_record_item layout and exposes four descendant views found by id:
 * ivAdd, ivMore, tvTime and tvTitle. It also exposes the root a second time as the public field
 * root. bind checks the ids in a fixed order and throws a NullPointerException naming the first
 * absent one. The root cast sits between the lookups, so a root of the wrong type is reported
 * before tv_time and tv_title are searched.
 */
package com.britezo.cine.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.britezo.cine.R;
import com.noober.background.view.BLConstraintLayout;

public final class ItemRecordItemBinding implements ViewBinding {
  @NonNull
  private final BLConstraintLayout rootView;

  @NonNull
  public final ImageView ivAdd;

  @NonNull
  public final ImageView ivMore;

  /**
   * Holds the same object as the private rootView; it is obtained by casting rather than by an id
   * lookup, so it never triggers the missing-id path.
   */
  @NonNull
  public final BLConstraintLayout root;

  @NonNull
  public final TextView tvTime;

  @NonNull
  public final TextView tvTitle;

  private ItemRecordItemBinding(@NonNull BLConstraintLayout rootView, @NonNull ImageView ivAdd,
      @NonNull ImageView ivMore, @NonNull BLConstraintLayout root, @NonNull TextView tvTime,
      @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.ivAdd = ivAdd;
    this.ivMore = ivMore;
    this.root = root;
    this.tvTime = tvTime;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public BLConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemRecordItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemRecordItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated without attachment so parent only supplies layout params; a true attachToParent
    // needs a non-null parent for the addView below.
    View root = inflater.inflate(R.layout.item_record_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }

    return bind(root);
  }

  @NonNull
  public static ItemRecordItemBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.iv_add;
        ImageView ivAdd = ViewBindings.findChildViewById(rootView, id);
      if (ivAdd == null) {
        break missingId;
      }

      id = R.id.iv_more;
        ImageView ivMore = ViewBindings.findChildViewById(rootView, id);
      if (ivMore == null) {
        break missingId;
      }

      // A root that is not a BLConstraintLayout throws ClassCastException here, after iv_add and
      // iv_more were found but before tv_time and tv_title are checked.
      BLConstraintLayout root = (BLConstraintLayout) rootView;

      id = R.id.tv_time;
        TextView tvTime = ViewBindings.findChildViewById(rootView, id);
      if (tvTime == null) {
        break missingId;
      }

      id = R.id.tv_title;
        TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      return new ItemRecordItemBinding((BLConstraintLayout) rootView, ivAdd, ivMore, root, tvTime,
              tvTitle);
    }
    // id holds the last id tried; for example, a missing tv_title is reported only once iv_add,
    // iv_more and tv_time have all been found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
