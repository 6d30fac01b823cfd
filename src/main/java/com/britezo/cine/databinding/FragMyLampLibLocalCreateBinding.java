/*
 * Holds typed references to the views of the frag_my_lamp_lib_local_create layout, so callers need
 * no findViewById calls. The one-argument inflate delegates to the three-argument one, which
 * builds the view tree and hands it to bind. bind looks up each required child by id, stops at the
 * first absent one and throws a NullPointerException naming it. Otherwise it passes every view to
 * the private constructor. The root must be a BLConstraintLayout, which also serves as
 * clContainer.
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
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.britezo.cine.R;
import com.britezo.ui.widget.edittext.XEditText;
import com.noober.background.view.BLButton;
import com.noober.background.view.BLCheckBox;
import com.noober.background.view.BLConstraintLayout;

public final class FragMyLampLibLocalCreateBinding implements ViewBinding {
  /**
   * The layout root returned by getRoot; bind stores the same object in clContainer.
   */
  @NonNull
  private final BLConstraintLayout rootView;

  @NonNull
  public final BLButton btnAddNewLightLib;

  @NonNull
  public final BLCheckBox ckSelectAll;

  /**
   * This is not a child lookup: bind fills it with the root itself, so it is the same instance
   * getRoot returns.
   */
  @NonNull
  public final BLConstraintLayout clContainer;

  @NonNull
  public final ConstraintLayout clSearch;

  @NonNull
  public final XEditText etSearch;

  @NonNull
  public final ImageView ivSearch;

  @NonNull
  public final ImageView ivSorting;

  @NonNull
  public final LinearLayout llTitle;

  @NonNull
  public final RecyclerView rvLightLib;

  @NonNull
  public final TextView tvCurrentState;

  private FragMyLampLibLocalCreateBinding(@NonNull BLConstraintLayout rootView,
      @NonNull BLButton btnAddNewLightLib, @NonNull BLCheckBox ckSelectAll,
      @NonNull BLConstraintLayout clContainer, @NonNull ConstraintLayout clSearch,
      @NonNull XEditText etSearch, @NonNull ImageView ivSearch, @NonNull ImageView ivSorting,
      @NonNull LinearLayout llTitle, @NonNull RecyclerView rvLightLib,
      @NonNull TextView tvCurrentState) {
    this.rootView = rootView;
    this.btnAddNewLightLib = btnAddNewLightLib;
    this.ckSelectAll = ckSelectAll;
    this.clContainer = clContainer;
    this.clSearch = clSearch;
    this.etSearch = etSearch;
    this.ivSearch = ivSearch;
    this.ivSorting = ivSorting;
    this.llTitle = llTitle;
    this.rvLightLib = rvLightLib;
    this.tvCurrentState = tvCurrentState;
  }

  @Override
  @NonNull
  public BLConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragMyLampLibLocalCreateBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root's layout_ attributes get no container to build params
    // from and nothing is attached; the caller must add the view itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragMyLampLibLocalCreateBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates detached; passing the parent still lets the inflater build matching layout
    // params. Attaching is done by hand below, so parent must be non-null whenever attachToParent
    // is true.
    View root = inflater.inflate(R.layout.frag_my_lamp_lib_local_create, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragMyLampLibLocalCreateBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing child view.
    int id;
    // Lookups run in a fixed order, so if several views are absent only the earliest is reported;
    // with both et_search and iv_sorting missing, the message names et_search.
    missingId: {
      id = R.id.btn_add_new_light_lib;
      BLButton btnAddNewLightLib = ViewBindings.findChildViewById(rootView, id);
      if (btnAddNewLightLib == null) {
        break missingId;
      }

      id = R.id.ck_select_all;
      BLCheckBox ckSelectAll = ViewBindings.findChildViewById(rootView, id);
      if (ckSelectAll == null) {
        break missingId;
      }

      // The root is cast rather than looked up. If it is not a BLConstraintLayout this throws
      // ClassCastException, but only after btn_add_new_light_lib and ck_select_all were found.
      BLConstraintLayout clContainer = (BLConstraintLayout) rootView;

      id = R.id.cl_search;
      ConstraintLayout clSearch = ViewBindings.findChildViewById(rootView, id);
      if (clSearch == null) {
        break missingId;
      }

      id = R.id.et_search;
      XEditText etSearch = ViewBindings.findChildViewById(rootView, id);
      if (etSearch == null) {
        break missingId;
      }

      id = R.id.iv_search;
      ImageView ivSearch = ViewBindings.findChildViewById(rootView, id);
      if (ivSearch == null) {
        break missingId;
      }

      id = R.id.iv_sorting;
      ImageView ivSorting = ViewBindings.findChildViewById(rootView, id);
      if (ivSorting == null) {
        break missingId;
      }

      id = R.id.ll_title;
      LinearLayout llTitle = ViewBindings.findChildViewById(rootView, id);
      if (llTitle == null) {
        break missingId;
      }

      id = R.id.rv_light_lib;
      RecyclerView rvLightLib = ViewBindings.findChildViewById(rootView, id);
      if (rvLightLib == null) {
        break missingId;
      }

      id = R.id.tv_current_state;
      TextView tvCurrentState = ViewBindings.findChildViewById(rootView, id);
      if (tvCurrentState == null) {
        break missingId;
      }

      // Reached only when every lookup succeeded, so all public fields are non-null.
      return new FragMyLampLibLocalCreateBinding((BLConstraintLayout) rootView, btnAddNewLightLib,
          ckSelectAll, clContainer, clSearch, etSearch, ivSearch, ivSorting, llTitle, rvLightLib,
          tvCurrentState);
    }
    // Turns the numeric id into its full resource name for the message, such as
    // "com.britezo.cine:id/rv_light_lib".
    String missingId = rootView.getResources().getResourceName(id);
    // Nothing is constructed on this path, so no caller ever holds a partly filled binding.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
