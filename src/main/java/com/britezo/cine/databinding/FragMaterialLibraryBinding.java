/*
 * Binds the frag_material_library layout, whose BLFrameLayout root must contain an ImageView, two
 * BLLinearLayouts, a RecyclerView, a Material TabLayout and a TextView. inflate builds the tree
 * without attaching, attaches it by hand if asked, and passes the root to bind. bind resolves the
 * six ids in order and builds the instance only when every view exists. The first absent id aborts
 * it with a NullPointerException.
 */
package com.britezo.cine.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.tabs.TabLayout;
import com.britezo.cine.R;
import com.noober.background.view.BLFrameLayout;
import com.noober.background.view.BLLinearLayout;

public final class FragMaterialLibraryBinding implements ViewBinding {
  /**
   * The root is a BLFrameLayout, not a plain layout class, and getRoot returns it with that type.
   */
  @NonNull
  private final BLFrameLayout rootView;

  /**
   * The six public fields are final and non-null once an instance exists, because the constructor
   * runs only after all lookups succeed.
   */
  @NonNull
  public final ImageView ivDelete;

  @NonNull
  public final BLLinearLayout llContent;

  @NonNull
  public final BLLinearLayout llTip;

  @NonNull
  public final RecyclerView rv;

  @NonNull
  public final TabLayout tabLayout;

  @NonNull
  public final TextView tvTip;

  private FragMaterialLibraryBinding(@NonNull BLFrameLayout rootView, @NonNull ImageView ivDelete,
      @NonNull BLLinearLayout llContent, @NonNull BLLinearLayout llTip,
      @NonNull RecyclerView rv, @NonNull TabLayout tabLayout, @NonNull TextView tvTip) {
    this.rootView = rootView;
    this.ivDelete = ivDelete;
    this.llContent = llContent;
    this.llTip = llTip;
    this.rv = rv;
    this.tabLayout = tabLayout;
    this.tvTip = tvTip;
  }

  @Override
  @NonNull
  public BLFrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragMaterialLibraryBinding inflate(@NonNull LayoutInflater inflater) {
    // Passing a null parent leaves the root detached, with no container to turn its layout_*
    // attributes into layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragMaterialLibraryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach set to false keeps the layout root as the result even when a parent is
    // supplied.
    View root = inflater.inflate(R.layout.frag_material_library, parent, false);
    // parent must be non-null when attachToParent is true, since addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragMaterialLibraryBinding bind(@NonNull View rootView) {
    // Each lookup breaks out with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.iv_delete;
      ImageView ivDelete = ViewBindings.findChildViewById(rootView, id);
      if (ivDelete == null) {
        break missingId;
      }

      id = R.id.ll_content;
      BLLinearLayout llContent = ViewBindings.findChildViewById(rootView, id);
      if (llContent == null) {
        break missingId;
      }

      id = R.id.ll_tip;
      BLLinearLayout llTip = ViewBindings.findChildViewById(rootView, id);
      if (llTip == null) {
        break missingId;
      }

      id = R.id.rv;
      RecyclerView rv = ViewBindings.findChildViewById(rootView, id);
      if (rv == null) {
        break missingId;
      }

      // This id is in mixed case, unlike its neighbours, so the layout must spell it exactly
      // tabLayout.
      id = R.id.tabLayout;
      TabLayout tabLayout = ViewBindings.findChildViewById(rootView, id);
      if (tabLayout == null) {
        break missingId;
      }

      id = R.id.tv_tip;
      TextView tvTip = ViewBindings.findChildViewById(rootView, id);
      if (tvTip == null) {
        break missingId;
      }

      // The cast runs last. A root of any type other than BLFrameLayout throws ClassCastException
      // here.
      return new FragMaterialLibraryBinding((BLFrameLayout) rootView, ivDelete, llContent, llTip,
          rv, tabLayout, tvTip);
    }
    // If both rv and tv_tip are absent, id still holds rv when the block exits, so only that name
    // appears in the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
