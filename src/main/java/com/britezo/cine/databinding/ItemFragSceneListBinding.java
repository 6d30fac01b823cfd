/*
 * Binds the item_frag_scene_list layout to the same seven view fields and ids as the project-list
 * binding: a BLConstraintLayout root over two ImageViews and five TextViews. Callers either
 * inflate through inflate or pass an existing root to bind. Either way, bind resolves every id
 * before the private constructor runs, and the first absent id aborts with a NullPointerException
 * naming it.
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

public final class ItemFragSceneListBinding implements ViewBinding {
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

  private ItemFragSceneListBinding(@NonNull BLConstraintLayout rootView, @NonNull ImageView ivDemo,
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
  public static ItemFragSceneListBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root's layout_ attributes have no container to resolve against, and the
    // view is left unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemFragSceneListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false here and calling addView separately lets the parent provide layout params even
    // when attaching is not wanted.
    View root = inflater.inflate(R.layout.item_frag_scene_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemFragSceneListBinding bind(@NonNull View rootView) {
    // id keeps the first required view that could not be found.
    int id;
    // Success returns from inside this block, so control reaches the lines after it only through a
    // break, with id naming the view whose lookup returned null.
    missingId: {
      id = R.id.iv_demo;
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

      // tv_scene_num is checked last, so a layout lacking both it and iv_demo is reported as
      // missing iv_demo.
      id = R.id.tv_scene_num;
      TextView tvSceneNum = ViewBindings.findChildViewById(rootView, id);
      if (tvSceneNum == null) {
        break missingId;
      }

      return new ItemFragSceneListBinding((BLConstraintLayout) rootView, ivDemo, ivMore,
          tvCreateDate, tvEditDate, tvProjectDesc, tvProjectName, tvSceneNum);
    }
    // The variable reuses the label's name; Java keeps labels and variables in separate
    // namespaces, so the two do not clash.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
