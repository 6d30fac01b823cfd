/*
 * Binds the frag_system_library2 layout under a BLLinearLayout root: a search panel with its field
 * and icons, a results panel, lists named left, right and search result, and download, empty-state
 * and tip texts. inflate builds the layout and passes the root to bind. bind checks thirteen child
 * ids in a fixed order and keeps the id variable on the one being checked, so the first absent
 * view ends the block and is named in the thrown exception. Only a full set of views reaches the
 * private constructor, so each public field of a returned object is non-null.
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

import com.britezo.cine.R;
import com.britezo.ui.widget.edittext.XEditText;
import com.noober.background.view.BLConstraintLayout;
import com.noober.background.view.BLLinearLayout;

public final class FragSystemLibrary2Binding implements ViewBinding {
  /**
   * Top view of the layout, typed BLLinearLayout; getRoot returns it and bind casts the given root
   * to this type.
   */
  @NonNull
  private final BLLinearLayout rootView;

  /**
   * Both panels are typed BLConstraintLayout; a view with the id but another class makes bind
   * throw ClassCastException at the assignment.
   */
  @NonNull
  public final BLConstraintLayout clSearchPanel;

  @NonNull
  public final BLConstraintLayout clSearchResult;

  @NonNull
  public final XEditText etSearch;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final ImageView ivDelete;

  @NonNull
  public final ImageView ivSearch;

  /**
   * rvLeft, rvRight and rvSearchResult are three separate RecyclerViews, each needing its own
   * adapter and layout manager.
   */
  @NonNull
  public final RecyclerView rvLeft;

  @NonNull
  public final RecyclerView rvRight;

  @NonNull
  public final RecyclerView rvSearchResult;

  @NonNull
  public final TextView tvDownload;

  @NonNull
  public final TextView tvDownloadTip;

  @NonNull
  public final TextView tvEmptyData;

  @NonNull
  public final TextView tvTip;

  /**
   * Private, so every instance comes from bind and has passed all of its checks.
   */
  private FragSystemLibrary2Binding(@NonNull BLLinearLayout rootView,
      @NonNull BLConstraintLayout clSearchPanel, @NonNull BLConstraintLayout clSearchResult,
      @NonNull XEditText etSearch, @NonNull ImageView ivBack, @NonNull ImageView ivDelete,
      @NonNull ImageView ivSearch, @NonNull RecyclerView rvLeft, @NonNull RecyclerView rvRight,
      @NonNull RecyclerView rvSearchResult, @NonNull TextView tvDownload,
      @NonNull TextView tvDownloadTip, @NonNull TextView tvEmptyData, @NonNull TextView tvTip) {
    this.rootView = rootView;
    this.clSearchPanel = clSearchPanel;
    this.clSearchResult = clSearchResult;
    this.etSearch = etSearch;
    this.ivBack = ivBack;
    this.ivDelete = ivDelete;
    this.ivSearch = ivSearch;
    this.rvLeft = rvLeft;
    this.rvRight = rvRight;
    this.rvSearchResult = rvSearchResult;
    this.tvDownload = tvDownload;
    this.tvDownloadTip = tvDownloadTip;
    this.tvEmptyData = tvEmptyData;
    this.tvTip = tvTip;
  }

  @Override
  @NonNull
  public BLLinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragSystemLibrary2Binding inflate(@NonNull LayoutInflater inflater) {
    // Inflates detached, with no parent; the caller is left to add getRoot to a hierarchy.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragSystemLibrary2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attach off so bind can run on the root first; the parent still shapes the
    // root's layout params. A true attachToParent uses parent directly, so it must not be null
    // then.
    View root = inflater.inflate(R.layout.frag_system_library2, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragSystemLibrary2Binding bind(@NonNull View rootView) {
    int id;
    // A break from any check below jumps past the return to the throw, with id still set to the
    // failed lookup.
    missingId: {
      id = R.id.cl_search_panel;
      // The generic lookup's result is cast at this assignment, so a wrong class here throws
      // ClassCastException rather than breaking out.
      BLConstraintLayout clSearchPanel = ViewBindings.findChildViewById(rootView, id);
      if (clSearchPanel == null) {
        break missingId;
      }

      id = R.id.cl_search_result;
      BLConstraintLayout clSearchResult = ViewBindings.findChildViewById(rootView, id);
      if (clSearchResult == null) {
        break missingId;
      }

      id = R.id.et_search;
      XEditText etSearch = ViewBindings.findChildViewById(rootView, id);
      if (etSearch == null) {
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

      // The left and right lists are checked before rv_search_result, so if both are absent
      // rv_left is the one reported.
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

      id = R.id.tv_tip;
      TextView tvTip = ViewBindings.findChildViewById(rootView, id);
      if (tvTip == null) {
        break missingId;
      }

      // The root is cast only after all thirteen lookups succeed; a root that is not a
      // BLLinearLayout fails here with ClassCastException.
      return new FragSystemLibrary2Binding((BLLinearLayout) rootView, clSearchPanel, clSearchResult,
          etSearch, ivBack, ivDelete, ivSearch, rvLeft, rvRight, rvSearchResult, tvDownload,
          tvDownloadTip, tvEmptyData, tvTip);
    }
    // A missing tv_tip gives "Missing required view with ID: com.britezo.cine:id/tv_tip".
    // getResourceName throws Resources.NotFoundException if the id is unknown.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
