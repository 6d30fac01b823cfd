/*
 * Wraps the item_frag_project_list layout, whose BLConstraintLayout root holds two ImageViews and
 * five TextViews, in an object with one final field per view. Both inflate methods end in bind,
 * which looks each child up by id and builds the binding only when all seven are present, so a
 * returned instance never holds a null view.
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

public final class ItemFragProjectListBinding implements ViewBinding {
  @NonNull
  private final BLConstraintLayout rootView;

  @NonNull
  public final ImageView ivDemo;

  @NonNull
  public final ImageView ivMore;

  @NonNull
  public final TextView tvCreateDate;

  @NonNull
  public final TextView tvEditDate;

  @NonNull
  public final TextView tvProjectDesc;

  @NonNull
  public final TextView tvProjectName;

  @NonNull
  public final TextView tvSceneNum;

  /**
   * Private, so the only way to get an instance is through bind, after every lookup has succeeded.
   */
  private ItemFragProjectListBinding(@NonNull BLConstraintLayout rootView, @NonNull ImageView ivDemo,
      @NonNull ImageView ivMore, @NonNull TextView tvCreateDate, @NonNull TextView tvEditDate,
      @NonNull TextView tvProjectDesc, @NonNull TextView tvProjectName,
      @NonNull TextView tvSceneNum) {
    this.rootView = rootView;
    this.ivDemo = ivDemo;
    this.ivMore = ivMore;
    this.tvCreateDate = tvCreateDate;
    this.tvEditDate = tvEditDate;
    this.tvProjectDesc = tvProjectDesc;
    this.tvProjectName = tvProjectName;
    this.tvSceneNum = tvSceneNum;
  }

  @Override
  @NonNull
  public BLConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemFragProjectListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemFragProjectListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation never attaches the view itself: the parent only supplies layout params, and
    // attaching happens through the addView below. A true attachToParent therefore requires a
    // non-null parent.
    View root = inflater.inflate(R.layout.item_frag_project_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemFragProjectListBinding bind(@NonNull View rootView) {
    // id keeps the first required view that could not be found.
    int id;
    missingId: {
      id = R.id.iv_demo;
      // Lookups run in a fixed order and stop at the first miss. With iv_demo present but iv_more
      // absent, the break leaves id at R.id.iv_more, and the remaining five views are never
      // searched.
      ImageView ivDemo = ViewBindings.findChildViewById(rootView, id);
      if (ivDemo == null) {
        break missingId;
      }

      id = R.id.iv_more;
      ImageView ivMore = ViewBindings.findChildViewById(rootView, id);
      if (ivMore == null) {
        break missingId;
      }

      id = R.id.tv_create_date;
      TextView tvCreateDate = ViewBindings.findChildViewById(rootView, id);
      if (tvCreateDate == null) {
        break missingId;
      }

      id = R.id.tv_edit_date;
      TextView tvEditDate = ViewBindings.findChildViewById(rootView, id);
      if (tvEditDate == null) {
        break missingId;
      }

      id = R.id.tv_project_desc;
      TextView tvProjectDesc = ViewBindings.findChildViewById(rootView, id);
      if (tvProjectDesc == null) {
        break missingId;
      }

      id = R.id.tv_project_name;
      TextView tvProjectName = ViewBindings.findChildViewById(rootView, id);
      if (tvProjectName == null) {
        break missingId;
      }

      id = R.id.tv_scene_num;
      TextView tvSceneNum = ViewBindings.findChildViewById(rootView, id);
      if (tvSceneNum == null) {
        break missingId;
      }

      // The root is cast to BLConstraintLayout only after all children are found. A root of
      // another type therefore surfaces as a ClassCastException rather than the missing-view
      // message.
      return new ItemFragProjectListBinding((BLConstraintLayout) rootView, ivDemo, ivMore,
          tvCreateDate, tvEditDate, tvProjectDesc, tvProjectName, tvSceneNum);
    }
    // getResourceName gives the package:type/entry form, so the example above reads Missing
    // required view with ID: <package>:id/iv_more.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
