/*
 * Binds a search result row from item_fixture_library_search_result_list: a ConstraintLayout root
 * holding a brand name text view and a fixture name text view. inflate creates the views, either
 * detached or attached to a parent, and delegates to bind. bind finds tv_brand_name and then
 * tv_fixture_name, and builds the binding from them and the root.
 */
package com.britezo.cine.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.britezo.cine.R;

public final class ItemFixtureLibrarySearchResultListBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView tvBrandName;

  @NonNull
  public final TextView tvFixtureName;

  private ItemFixtureLibrarySearchResultListBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView tvBrandName, @NonNull TextView tvFixtureName) {
    this.rootView = rootView;
    this.tvBrandName = tvBrandName;
    this.tvFixtureName = tvFixtureName;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemFixtureLibrarySearchResultListBinding inflate(
      @NonNull LayoutInflater inflater) {
    // With a null parent, the inflated root gets no layout params from a parent and is not
    // attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemFixtureLibrarySearchResultListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches the view itself. addView below does it, and needs a non-null
    // parent when attachToParent is true.
    View root = inflater.inflate(R.layout.item_fixture_library_search_result_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemFixtureLibrarySearchResultListBinding bind(@NonNull View rootView) {
    int id;
    // On any break, id still holds the id of the lookup that failed. If both text views are
    // missing, only tv_brand_name is reported, because it is looked up first.
    missingId: {
      id = R.id.tv_brand_name;
      TextView tvBrandName = ViewBindings.findChildViewById(rootView, id);
      if (tvBrandName == null) {
        break missingId;
      }

      id = R.id.tv_fixture_name;
      TextView tvFixtureName = ViewBindings.findChildViewById(rootView, id);
      if (tvFixtureName == null) {
        break missingId;
      }

      return new ItemFixtureLibrarySearchResultListBinding((ConstraintLayout) rootView,
          tvBrandName, tvFixtureName);
    }
    // Only the first missing id appears in the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
