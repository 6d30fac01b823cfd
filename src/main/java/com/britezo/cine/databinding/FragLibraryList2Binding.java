/*
 * Binds the twenty children of the frag_library_list2 layout to typed final fields under a
 * BLLinearLayout root. The children are three RecyclerViews, a search field, several container
 * layouts, icons and text views. Callers get an instance from either inflate overload, which
 * inflates and then calls bind, or by calling bind on an existing root. bind looks up every child
 * by id in the same order as the fields, stops at the first absent one and throws a
 * NullPointerException carrying that id's resource name. There are no nested bindings, so each
 * field is the view itself.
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

@SuppressWarnings("all")
public final class FragLibraryList2Binding implements ViewBinding {
  /**
   * Root of the layout; kept private and exposed only through getRoot.
   */
  @NonNull
  private final BLLinearLayout rootView;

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
  public final RecyclerView rvLeft;

  @NonNull
  public final RecyclerView rvRight;

  @NonNull
  public final RecyclerView rvSearchResult;

  @NonNull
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
   * Private; bind is its only caller and passes only views it has already checked for null.
   */
  private FragLibraryList2Binding(@NonNull BLLinearLayout rootView,
      @NonNull ConstraintLayout clGotoLampLib, @NonNull LinearLayout clSearchOpt,
      @NonNull BLConstraintLayout clSearchPanel, @NonNull BLConstraintLayout clSearchResult,
      @NonNull ConstraintLayout clTipContainer, @NonNull XEditText etSearch,
      @NonNull ImageView ivArrowRight, @NonNull ImageView ivBack, @NonNull ImageView ivDelete,
      @NonNull ImageView ivSearch, @NonNull RecyclerView rvLeft, @NonNull RecyclerView rvRight,
      @NonNull RecyclerView rvSearchResult, @NonNull TextView tvCurrentState,
      @NonNull TextView tvDownload, @NonNull TextView tvDownloadTip, @NonNull TextView tvEmptyData,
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

  @Override
  @NonNull
  public BLLinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragLibraryList2Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragLibraryList2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches here; addView below does it when asked, so the layout root is
    // what gets bound and returned.
    View root = inflater.inflate(R.layout.frag_library_list2, parent, false);
    // A true attachToParent requires a non-null parent, since addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragLibraryList2Binding bind(@NonNull View rootView) {
    // Breaks out of the block with the id of the first missing view.
    int id;
    missingId: {
      // The lookup's generic result is cast to the declared local type, so a view of the wrong
      // class throws ClassCastException here; only a null result leads to the break.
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

      // rvLeft, rvRight and rvSearchResult are each required, so the layout must define all three
      // ids.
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

      id = R.id.tv_current_state;
      TextView tvCurrentState = ViewBindings.findChildViewById(rootView, id);
      if (tvCurrentState == null) {
        break missingId;
      }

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

      // Arguments must follow the constructor's parameter order exactly; many neighbours share a
      // type such as TextView or ImageView, so a swapped pair would still compile.
      return new FragLibraryList2Binding((BLLinearLayout) rootView, clGotoLampLib, clSearchOpt,
          clSearchPanel, clSearchResult, clTipContainer, etSearch, ivArrowRight, ivBack, ivDelete,
          ivSearch, rvLeft, rvRight, rvSearchResult, tvCurrentState, tvDownload, tvDownloadTip,
          tvEmptyData, tvLampLibCommunity, tvSortName, tvTip);
    }
    // Reached only through a break; id then holds the first id, in lookup order, whose view was
    // null. For example, with every view present except tv_empty_data and tv_tip, the message
    // names tv_empty_data, since it is checked first.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
