/*
 * Binds the frag_search layout: a search field, a search icon and a list, all inside a root that
 * is also exposed as clSearch. inflate builds the layout and passes its root to bind. bind checks
 * each child id in turn and either returns a filled object or throws with the name of the first id
 * it could not find.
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

public final class FragSearchBinding implements ViewBinding {
  /**
   * Top view of the layout, returned by getRoot.
   */
  @NonNull
  private final BLConstraintLayout rootView;

  /**
   * Same object as the root view; bind fills both from the one cast.
   */
  @NonNull
  public final BLConstraintLayout clSearch;

  @NonNull
  public final XEditText etSearch;

  @NonNull
  public final ImageView ivSearch;

  @NonNull
  public final RecyclerView rvSearchMenu;

  private FragSearchBinding(@NonNull BLConstraintLayout rootView,
      @NonNull BLConstraintLayout clSearch, @NonNull XEditText etSearch,
      @NonNull ImageView ivSearch, @NonNull RecyclerView rvSearchMenu) {
    this.rootView = rootView;
    this.clSearch = clSearch;
    this.etSearch = etSearch;
    this.ivSearch = ivSearch;
    this.rvSearchMenu = rvSearchMenu;
  }

  @Override
  @NonNull
  public BLConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragSearchBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragSearchBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching so the root can be bound first; when attachToParent is true the
    // parent is used to add the view, so it must not be null.
    View root = inflater.inflate(R.layout.frag_search, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragSearchBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The root is cast before any lookup, so a root of the wrong type throws ClassCastException
      // even when every child is present.
      BLConstraintLayout clSearch = (BLConstraintLayout) rootView;

      // id is set before each lookup, so the message below names the exact view that was absent.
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

      id = R.id.rv_search_menu;
      RecyclerView rvSearchMenu = ViewBindings.findChildViewById(rootView, id);
      if (rvSearchMenu == null) {
        break missingId;
      }

      return new FragSearchBinding((BLConstraintLayout) rootView, clSearch, etSearch, ivSearch,
          rvSearchMenu);
    }
    // Converts the numeric id into its full resource name; a missing rv_search_menu gives a name
    // ending in id/rv_search_menu.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
