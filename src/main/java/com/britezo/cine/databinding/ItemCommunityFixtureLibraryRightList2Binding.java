/*
 * Binds the item_community_fixture_library_right_list2 layout, a ConstraintLayout root, to an
 * image view, a name label and three BLTextViews for the community, local and system sources.
 * Callers go through inflate or hand an inflated root to bind. bind resolves the five children by
 * ID in a fixed order and either returns a holder with all of them or throws. The fields and
 * lookup order match ItemCommunityFixtureLibraryRightListBinding; the only difference is the
 * layout inflated.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.britezo.cine.R;
import com.noober.background.view.BLTextView;

public final class ItemCommunityFixtureLibraryRightList2Binding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView iv;

  @NonNull
  public final TextView tvName;

  @NonNull
  public final BLTextView tvSourceCommunity;

  @NonNull
  public final BLTextView tvSourceLocal;

  @NonNull
  public final BLTextView tvSourceSystem;

  private ItemCommunityFixtureLibraryRightList2Binding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView iv, @NonNull TextView tvName, @NonNull BLTextView tvSourceCommunity,
      @NonNull BLTextView tvSourceLocal, @NonNull BLTextView tvSourceSystem) {
    this.rootView = rootView;
    this.iv = iv;
    this.tvName = tvName;
    this.tvSourceCommunity = tvSourceCommunity;
    this.tvSourceLocal = tvSourceLocal;
    this.tvSourceSystem = tvSourceSystem;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemCommunityFixtureLibraryRightList2Binding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemCommunityFixtureLibraryRightList2Binding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is inflated with attach false even when a parent is given, so the parent's layout
    // parameters still apply while the attach itself is left to the addView below.
    View root = inflater.inflate(R.layout.item_community_fixture_library_right_list2, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemCommunityFixtureLibraryRightList2Binding bind(@NonNull View rootView) {
    int id;
    // Lookup order is iv, tv_name, tv_source_community, tv_source_local, tv_source_system. Because
    // id is reassigned before each lookup, after a break it holds exactly the ID that returned
    // null.
    missingId: {
      id = R.id.iv;
      ImageView iv = ViewBindings.findChildViewById(rootView, id);
      if (iv == null) {
        break missingId;
      }

      id = R.id.tv_name;
      TextView tvName = ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      id = R.id.tv_source_community;
      BLTextView tvSourceCommunity = ViewBindings.findChildViewById(rootView, id);
      if (tvSourceCommunity == null) {
        break missingId;
      }

      id = R.id.tv_source_local;
      BLTextView tvSourceLocal = ViewBindings.findChildViewById(rootView, id);
      if (tvSourceLocal == null) {
        break missingId;
      }

      id = R.id.tv_source_system;
      BLTextView tvSourceSystem = ViewBindings.findChildViewById(rootView, id);
      if (tvSourceSystem == null) {
        break missingId;
      }

      // The root is cast, not searched for, because it is the inflated view itself; a root of
      // another type throws ClassCastException here.
      return new ItemCommunityFixtureLibraryRightList2Binding((ConstraintLayout) rootView, iv,
          tvName, tvSourceCommunity, tvSourceLocal, tvSourceSystem);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
