/*
 * Binds the frag_local_library2 layout to typed fields: inflate loads the layout and passes its
 * root to bind. bind looks up ten required views in declared order and constructs the object only
 * if all are present. The first absent id ends the search and is reported by resource name in a
 * NullPointerException. The root must be a BLLinearLayout, because bind casts it to that type
 * before the constructor stores it.
 */
package com.britezo.cine.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.britezo.cine.R;
import com.britezo.ui.widget.edittext.XEditText;
import com.noober.background.view.BLConstraintLayout;
import com.noober.background.view.BLLinearLayout;
import com.noober.background.view.BLTextView;

/**
 * Every field is final and assigned only by the private constructor, so a binding never changes
 * after bind returns it.
 */
public final class FragLocalLibrary2Binding implements ViewBinding {
  @NonNull
  private final BLLinearLayout rootView;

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
  public final BLTextView tvEmptyData;

  private FragLocalLibrary2Binding(@NonNull BLLinearLayout rootView,
      @NonNull BLConstraintLayout clSearchPanel, @NonNull BLConstraintLayout clSearchResult,
      @NonNull XEditText etSearch, @NonNull ImageView ivBack, @NonNull ImageView ivDelete,
      @NonNull ImageView ivSearch, @NonNull RecyclerView rvLeft, @NonNull RecyclerView rvRight,
      @NonNull RecyclerView rvSearchResult, @NonNull BLTextView tvEmptyData) {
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
    this.tvEmptyData = tvEmptyData;
  }

  @Override
  @NonNull
  public BLLinearLayout getRoot() {
    // Typed as BLLinearLayout, the class bind casts the root to, so callers need no cast of their
    // own.
    return rootView;
  }

  @NonNull
  public static FragLocalLibrary2Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragLocalLibrary2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false keeps inflate's return value equal to the layout root; parent contributes only layout
    // parameters at this point.
    View root = inflater.inflate(R.layout.frag_local_library2, parent, false);
    if (attachToParent) {
      // parent must be non-null when attachToParent is true, since it is dereferenced here.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragLocalLibrary2Binding bind(@NonNull View rootView) {
    // Reassigned before each lookup so the error path below can name the failing id.
    int id;
    missingId: {
      id = R.id.cl_search_panel;
      // A rootView that is not a ViewGroup has no children to search, so this first lookup returns
      // null and cl_search_panel is the id reported.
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

      id = R.id.tv_empty_data;
      BLTextView tvEmptyData = ViewBindings.findChildViewById(rootView, id);
      if (tvEmptyData == null) {
        break missingId;
      }

      // All ten views were found; the cast throws ClassCastException if the layout root is not a
      // BLLinearLayout.
      return new FragLocalLibrary2Binding((BLLinearLayout) rootView, clSearchPanel, clSearchResult,
          etSearch, ivBack, ivDelete, ivSearch, rvLeft, rvRight, rvSearchResult, tvEmptyData);
    }
    // Example: with only iv_delete absent, the four lookups before it succeed, id is left at
    // iv_delete, and the message ends in :id/iv_delete.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
