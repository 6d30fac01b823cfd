/*
 * Binds the frag_system_library layout, whose root is a plain ConstraintLayout while its two
 * panels are BLConstraintLayout. It holds the search field and icons, three lists and four texts.
 * inflate builds the layout and hands the root to bind. bind looks up thirteen child ids one after
 * another, throws on the first that is missing, and otherwise passes every view to the private
 * constructor, so a returned object never has a null field.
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
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.britezo.cine.R;
import com.britezo.ui.widget.edittext.XEditText;
import com.noober.background.view.BLConstraintLayout;

public final class FragSystemLibraryBinding implements ViewBinding {
  /**
   * Top view, typed as a plain ConstraintLayout; getRoot returns it and bind casts the root it is
   * given to this type.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * clSearchPanel and clSearchResult must be BLConstraintLayout in the layout, or bind throws
   * ClassCastException on assignment.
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

  @NonNull
  public final RecyclerView rvLeft;

  @NonNull
  public final RecyclerView rvRight;

  @NonNull
  public final RecyclerView rvSearchResult;

  @NonNull
  public final TextView tvDownload;

  /**
   * tvDownload and tvDownloadTip are separate views, and each one is checked on its own.
   */
  @NonNull
  public final TextView tvDownloadTip;

  @NonNull
  public final TextView tvEmptyData;

  @NonNull
  public final TextView tvTip;

  /**
   * Private, so an instance can only come from bind after every lookup has succeeded.
   */
  private FragSystemLibraryBinding(@NonNull ConstraintLayout rootView,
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
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragSystemLibraryBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates detached, with no parent; nothing is added to a hierarchy.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragSystemLibraryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without letting the inflater attach, so the value bound is the layout's root;
    // attaching is done afterwards by hand and needs a non-null parent when attachToParent is
    // true.
    View root = inflater.inflate(R.layout.frag_system_library, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragSystemLibraryBinding bind(@NonNull View rootView) {
    int id;
    // Each check that fails breaks out of this block and skips the constructor; id then still
    // holds the failed lookup's value for the message.
    missingId: {
      id = R.id.cl_search_panel;
      // The lookup result is cast to BLConstraintLayout here, so a view with this id but of
      // another class throws ClassCastException instead of taking the break.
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

      // Each lookup is independent; a missing tv_download is reported before tv_download_tip is
      // ever looked for.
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

      // The cast to ConstraintLayout comes only after every lookup passes, so a root of another
      // type fails here and not in the missing-view path.
      return new FragSystemLibraryBinding((ConstraintLayout) rootView, clSearchPanel,
          clSearchResult, etSearch, ivBack, ivDelete, ivSearch, rvLeft, rvRight, rvSearchResult,
          tvDownload, tvDownloadTip, tvEmptyData, tvTip);
    }
    // A missing cl_search_panel gives "Missing required view with ID:
    // com.britezo.cine:id/cl_search_panel". An unknown id throws Resources.NotFoundException
    // instead.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
