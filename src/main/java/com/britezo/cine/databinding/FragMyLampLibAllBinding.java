/*
 * Gives typed access to the views of the frag_my_lamp_lib_all layout. inflate creates the tree
 * from that layout and passes its root to bind. bind looks up ten required descendants by id,
 * wraps the included title bar in its own AppTitlebarBinding, and hands everything to the private
 * constructor. The root is reused as clContainer, so that field and getRoot() return the same
 * object.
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
import com.noober.background.view.BLCheckBox;
import com.noober.background.view.BLConstraintLayout;

public final class FragMyLampLibAllBinding implements ViewBinding {
  @NonNull
  private final BLConstraintLayout rootView;

  @NonNull
  public final BLCheckBox ckSelectAll;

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
  public final LinearLayout llAddNewLampLib;

  @NonNull
  public final LinearLayout llTitle;

  @NonNull
  public final RecyclerView rvLampLib;

  /**
   * A nested binding rather than a View, so the included layout's inner views are reached through
   * this object.
   */
  @NonNull
  public final AppTitlebarBinding titleBar;

  @NonNull
  public final TextView tvCurrentState;

  private FragMyLampLibAllBinding(@NonNull BLConstraintLayout rootView,
      @NonNull BLCheckBox ckSelectAll, @NonNull BLConstraintLayout clContainer,
      @NonNull ConstraintLayout clSearch, @NonNull XEditText etSearch, @NonNull ImageView ivSearch,
      @NonNull ImageView ivSorting, @NonNull LinearLayout llAddNewLampLib,
      @NonNull LinearLayout llTitle, @NonNull RecyclerView rvLampLib, @NonNull AppTitlebarBinding titleBar,
      @NonNull TextView tvCurrentState) {
    this.rootView = rootView;
    this.ckSelectAll = ckSelectAll;
    this.clContainer = clContainer;
    this.clSearch = clSearch;
    this.etSearch = etSearch;
    this.ivSearch = ivSearch;
    this.ivSorting = ivSorting;
    this.llAddNewLampLib = llAddNewLampLib;
    this.llTitle = llTitle;
    this.rvLampLib = rvLampLib;
    this.titleBar = titleBar;
    this.tvCurrentState = tvCurrentState;
  }

  @Override
  @NonNull
  public BLConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragMyLampLibAllBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragMyLampLibAllBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation never attaches directly: parent is used only for LayoutParams and addView does the
    // attaching, so passing true with a null parent throws in addView.
    View root = inflater.inflate(R.layout.frag_my_lamp_lib_all, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragMyLampLibAllBinding bind(@NonNull View rootView) {
    // Any missing view breaks out to the exception below.
    int id;
    missingId: {
      id = R.id.ck_select_all;
      BLCheckBox ckSelectAll = ViewBindings.findChildViewById(rootView, id);
      if (ckSelectAll == null) {
        break missingId;
      }

      // The root is taken as clContainer without a lookup, since it is the view being searched and
      // findChildViewById looks only through its children; the cast fails with a
      // ClassCastException if the root is not a BLConstraintLayout.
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

      id = R.id.ll_add_new_lamp_lib;
      LinearLayout llAddNewLampLib = ViewBindings.findChildViewById(rootView, id);
      if (llAddNewLampLib == null) {
        break missingId;
      }

      id = R.id.ll_title;
      LinearLayout llTitle = ViewBindings.findChildViewById(rootView, id);
      if (llTitle == null) {
        break missingId;
      }

      id = R.id.rv_lamp_lib;
      RecyclerView rvLampLib = ViewBindings.findChildViewById(rootView, id);
      if (rvLampLib == null) {
        break missingId;
      }

      id = R.id.title_bar;
      // The include is found as a plain View first, so a missing include is reported under
      // title_bar by name.
      View titleBar = ViewBindings.findChildViewById(rootView, id);
      if (titleBar == null) {
        break missingId;
      }
      // AppTitlebarBinding.bind then checks the included layout's own views; any exception it
      // throws propagates out of this method uncaught instead of producing the missing-view
      // message below.
      AppTitlebarBinding binding_titleBar = AppTitlebarBinding.bind(titleBar);

      id = R.id.tv_current_state;
      TextView tvCurrentState = ViewBindings.findChildViewById(rootView, id);
      if (tvCurrentState == null) {
        break missingId;
      }

      // Reaching here means all ten lookups succeeded, so every constructor argument is non-null.
      return new FragMyLampLibAllBinding((BLConstraintLayout) rootView, ckSelectAll, clContainer,
          clSearch, etSearch, ivSearch, ivSorting, llAddNewLampLib, llTitle, rvLampLib,
          binding_titleBar, tvCurrentState);
    }
    // id still holds the first lookup that failed; getResourceName turns it into a readable
    // package:type/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
