/*
 * Wraps the view tree of the frag_community_local_lib layout so a screen can reach its search
 * panel, result lists, download tip and other children through typed final fields instead of
 * repeated lookups. Either inflate overload builds the tree and hands its root to bind. bind looks
 * up every child by id and calls the private constructor only once all required ones were found.
 * Each field is set once in the constructor and never reassigned, so a binding describes exactly
 * the tree it was made from; tvCurrentState alone may be null.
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
import com.noober.background.view.BLConstraintLayout;
import com.noober.background.view.BLLinearLayout;

public final class FragCommunityLocalLibBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout clGotoLampLib;

  @NonNull
  public final LinearLayout clSearchOpt;

  @NonNull
  public final BLConstraintLayout clSearchPanel;

  @NonNull
  public final BLConstraintLayout clSearchResult;

  @NonNull
  public final ConstraintLayout clTipContainer;

  @NonNull
  public final XEditText etSearch;

  @NonNull
  public final ImageView ivArrowRight;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final ImageView ivDelete;

  @NonNull
  public final ImageView ivSearch;

  @NonNull
  public final BLLinearLayout llLocalLib;

  @NonNull
  public final RecyclerView rvLeft;

  @NonNull
  public final RecyclerView rvRight;

  @NonNull
  public final RecyclerView rvSearchResult;

  /**
   * The only nullable field: bind stores whatever the lookup returns without checking it, so
   * callers must test it for null before use.
   */
  @Nullable
  public final TextView tvCurrentState;

  @NonNull
  public final TextView tvDownload;

  @NonNull
  public final TextView tvDownloadTip;

  @NonNull
  public final TextView tvEmptyData;

  @NonNull
  public final TextView tvLampLibCommunity;

  @NonNull
  public final TextView tvSortName;

  @NonNull
  public final TextView tvTip;

  /**
   * Private, so instances come only from bind, which passes views already checked for null (except
   * tvCurrentState); the constructor stores the references without inspecting them.
   */
  private FragCommunityLocalLibBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout clGotoLampLib, @NonNull LinearLayout clSearchOpt,
      @NonNull BLConstraintLayout clSearchPanel, @NonNull BLConstraintLayout clSearchResult,
      @NonNull ConstraintLayout clTipContainer, @NonNull XEditText etSearch,
      @NonNull ImageView ivArrowRight, @NonNull ImageView ivBack, @NonNull ImageView ivDelete,
      @NonNull ImageView ivSearch, @NonNull BLLinearLayout llLocalLib, @NonNull RecyclerView rvLeft,
      @NonNull RecyclerView rvRight, @NonNull RecyclerView rvSearchResult,
      @Nullable TextView tvCurrentState, @NonNull TextView tvDownload,
      @NonNull TextView tvDownloadTip, @NonNull TextView tvEmptyData,
      @NonNull TextView tvLampLibCommunity, @NonNull TextView tvSortName, @NonNull TextView tvTip) {
    this.rootView = rootView;
    this.clGotoLampLib = clGotoLampLib;
    this.clSearchOpt = clSearchOpt;
    this.clSearchPanel = clSearchPanel;
    this.clSearchResult = clSearchResult;
    this.clTipContainer = clTipContainer;
    this.etSearch = etSearch;
    this.ivArrowRight = ivArrowRight;
    this.ivBack = ivBack;
    this.ivDelete = ivDelete;
    this.ivSearch = ivSearch;
    this.llLocalLib = llLocalLib;
    this.rvLeft = rvLeft;
    this.rvRight = rvRight;
    this.rvSearchResult = rvSearchResult;
    this.tvCurrentState = tvCurrentState;
    this.tvDownload = tvDownload;
    this.tvDownloadTip = tvDownloadTip;
    this.tvEmptyData = tvEmptyData;
    this.tvLampLibCommunity = tvLampLibCommunity;
    this.tvSortName = tvSortName;
    this.tvTip = tvTip;
  }

  /**
   * Returns the same root view that was passed to bind, cast to ConstraintLayout.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Shortcut with no parent: the inflated root gets no layout params from a parent and is not
   * attached anywhere.
   */
  @NonNull
  public static FragCommunityLocalLibBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflates with attachToRoot false even when attaching, so the parent only supplies layout
   * params; the view is then added by hand before binding. When attachToParent is true, parent
   * must be non-null or addView throws NullPointerException.
   */
  @NonNull
  public static FragCommunityLocalLibBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.frag_community_local_lib, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Each required lookup first stores its resource id in id, so when a lookup returns null the
   * break leaves id naming the view that failed. Lookups stop at the first gap. For example, if
   * et_search is absent, the five container checks pass, id is R.id.et_search at the break, and
   * the thrown message ends with that id's resource name, in the form package:id/et_search.
   */
  @NonNull
  public static FragCommunityLocalLibBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // Leaving this block by break is the only path to the error below; running through it to the
    // end always returns a binding.
    missingId: {
      id = R.id.cl_goto_lamp_lib;
      ConstraintLayout clGotoLampLib = ViewBindings.findChildViewById(rootView, id);
      if (clGotoLampLib == null) {
        break missingId;
      }

      id = R.id.cl_search_opt;
      LinearLayout clSearchOpt = ViewBindings.findChildViewById(rootView, id);
      if (clSearchOpt == null) {
        break missingId;
      }

      id = R.id.cl_search_panel;
      BLConstraintLayout clSearchPanel = ViewBindings.findChildViewById(rootView, id);
      if (clSearchPanel == null) {
        break missingId;
      }

      id = R.id.cl_search_result;
      BLConstraintLayout clSearchResult = ViewBindings.findChildViewById(rootView, id);
      if (clSearchResult == null) {
        break missingId;
      }

      id = R.id.cl_tip_container;
      ConstraintLayout clTipContainer = ViewBindings.findChildViewById(rootView, id);
      if (clTipContainer == null) {
        break missingId;
      }

      id = R.id.et_search;
      XEditText etSearch = ViewBindings.findChildViewById(rootView, id);
      if (etSearch == null) {
        break missingId;
      }

      id = R.id.iv_arrow_right;
      ImageView ivArrowRight = ViewBindings.findChildViewById(rootView, id);
      if (ivArrowRight == null) {
        break missingId;
      }

      id = R.id.iv_back;
      ImageView ivBack = ViewBindings.findChildViewById(rootView, id);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.iv_delete;
      ImageView ivDelete = ViewBindings.findChildViewById(rootView, id);
      if (ivDelete == null) {
        break missingId;
      }

      id = R.id.iv_search;
      ImageView ivSearch = ViewBindings.findChildViewById(rootView, id);
      if (ivSearch == null) {
        break missingId;
      }

      id = R.id.ll_local_lib;
      BLLinearLayout llLocalLib = ViewBindings.findChildViewById(rootView, id);
      if (llLocalLib == null) {
        break missingId;
      }

      id = R.id.rv_left;
      RecyclerView rvLeft = ViewBindings.findChildViewById(rootView, id);
      if (rvLeft == null) {
        break missingId;
      }

      id = R.id.rv_right;
      RecyclerView rvRight = ViewBindings.findChildViewById(rootView, id);
      if (rvRight == null) {
        break missingId;
      }

      id = R.id.rv_search_result;
      RecyclerView rvSearchResult = ViewBindings.findChildViewById(rootView, id);
      if (rvSearchResult == null) {
        break missingId;
      }

      // Optional view: not present in every layout variant
      TextView tvCurrentState = ViewBindings.findChildViewById(rootView, R.id.tv_current_state);

      id = R.id.tv_download;
      TextView tvDownload = ViewBindings.findChildViewById(rootView, id);
      if (tvDownload == null) {
        break missingId;
      }

      id = R.id.tv_download_tip;
      TextView tvDownloadTip = ViewBindings.findChildViewById(rootView, id);
      if (tvDownloadTip == null) {
        break missingId;
      }

      id = R.id.tv_empty_data;
      TextView tvEmptyData = ViewBindings.findChildViewById(rootView, id);
      if (tvEmptyData == null) {
        break missingId;
      }

      id = R.id.tv_lamp_lib_community;
      TextView tvLampLibCommunity = ViewBindings.findChildViewById(rootView, id);
      if (tvLampLibCommunity == null) {
        break missingId;
      }

      id = R.id.tv_sort_name;
      TextView tvSortName = ViewBindings.findChildViewById(rootView, id);
      if (tvSortName == null) {
        break missingId;
      }

      id = R.id.tv_tip;
      TextView tvTip = ViewBindings.findChildViewById(rootView, id);
      if (tvTip == null) {
        break missingId;
      }

      // The cast requires the inflated root to be a ConstraintLayout; any other root type fails
      // here with ClassCastException rather than the missing-view error.
      return new FragCommunityLocalLibBinding((ConstraintLayout) rootView, clGotoLampLib,
          clSearchOpt, clSearchPanel, clSearchResult, clTipContainer, etSearch, ivArrowRight, ivBack,
          ivDelete, ivSearch, llLocalLib, rvLeft, rvRight, rvSearchResult, tvCurrentState,
          tvDownload, tvDownloadTip, tvEmptyData, tvLampLibCommunity, tvSortName, tvTip);
    }
    // Reached only after a break. getResourceName turns the numeric id into its readable name for
    // the message, and throws Resources.NotFoundException if rootView's resources do not know the
    // id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
