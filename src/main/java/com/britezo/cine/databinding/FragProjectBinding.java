/*
 * Binds the views of the frag_project layout to typed fields: a LinearLayout root holding a search
 * field, two BLImageViews, a search icon, a sort row, a RecyclerView and two text views. Callers
 * either inflate, which builds the view tree and hands its root to bind, or call bind on a tree
 * they already have. In both paths bind looks up all eight children by id, and the binding is
 * created only when every one of them is found.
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
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.britezo.cine.R;
import com.britezo.ui.widget.edittext.XEditText;
import com.noober.background.view.BLImageView;

public final class FragProjectBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final XEditText etSearch;

  @NonNull
  public final BLImageView ivAdd;

  @NonNull
  public final BLImageView ivMine;

  @NonNull
  public final ImageView ivSearch;

  @NonNull
  public final LinearLayout llSortWay;

  @NonNull
  public final RecyclerView rv;

  @NonNull
  public final TextView tvEmptyData;

  @NonNull
  public final TextView tvTitle;

  private FragProjectBinding(@NonNull LinearLayout rootView, @NonNull XEditText etSearch,
      @NonNull BLImageView ivAdd, @NonNull BLImageView ivMine, @NonNull ImageView ivSearch,
      @NonNull LinearLayout llSortWay, @NonNull RecyclerView rv, @NonNull TextView tvEmptyData,
      @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.etSearch = etSearch;
    this.ivAdd = ivAdd;
    this.ivMine = ivMine;
    this.ivSearch = ivSearch;
    this.llSortWay = llSortWay;
    this.rv = rv;
    this.tvEmptyData = tvEmptyData;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragProjectBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent the inflater has no container to resolve the root's layout attributes
    // against, so the root gets no layout params from the XML.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragProjectBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is never told to attach, because it would then return the parent instead of the
    // layout root; attaching is done once, explicitly, below.
    View root = inflater.inflate(R.layout.frag_project, parent, false);
    // Passing true requires a non-null parent, since the root is added to it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragProjectBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    // A failed lookup breaks out of this labelled block and skips the constructor call; id still
    // holds the id that was not found.
    missingId: {
      id = R.id.et_search;
      XEditText etSearch = ViewBindings.findChildViewById(rootView, id);
      if (etSearch == null) {
        break missingId;
      }

      id = R.id.iv_add;
      BLImageView ivAdd = ViewBindings.findChildViewById(rootView, id);
      if (ivAdd == null) {
        break missingId;
      }

      id = R.id.iv_mine;
      BLImageView ivMine = ViewBindings.findChildViewById(rootView, id);
      if (ivMine == null) {
        break missingId;
      }

      id = R.id.iv_search;
      ImageView ivSearch = ViewBindings.findChildViewById(rootView, id);
      if (ivSearch == null) {
        break missingId;
      }

      id = R.id.ll_sort_way;
      LinearLayout llSortWay = ViewBindings.findChildViewById(rootView, id);
      if (llSortWay == null) {
        break missingId;
      }

      id = R.id.rv;
      RecyclerView rv = ViewBindings.findChildViewById(rootView, id);
      if (rv == null) {
        break missingId;
      }

      id = R.id.tv_empty_data;
      TextView tvEmptyData = ViewBindings.findChildViewById(rootView, id);
      if (tvEmptyData == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // The cast needs the layout root to be a LinearLayout; any other root type ends in a
      // ClassCastException here instead of the missing-view error.
      return new FragProjectBinding((LinearLayout) rootView, etSearch, ivAdd, ivMine, ivSearch,
          llSortWay, rv, tvEmptyData, tvTitle);
    }
    // getResourceName turns the numeric id into its full resource name. If et_search, iv_add and
    // iv_mine are found but iv_search is not, the message names iv_search; only the first missing
    // view in lookup order is reported.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
