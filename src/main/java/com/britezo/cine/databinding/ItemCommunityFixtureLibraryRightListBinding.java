/*
 * Maps the item_community_fixture_library_right_list layout onto public final fields: a
 * ConstraintLayout holding an image, a name label and three BLTextViews for the community, local
 * and system sources. Both inflate overloads end in bind, which does all the ID lookups. A root
 * inflated elsewhere can be bound the same way as long as it carries every required ID.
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

public final class ItemCommunityFixtureLibraryRightListBinding implements ViewBinding {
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

  private ItemCommunityFixtureLibraryRightListBinding(@NonNull ConstraintLayout rootView,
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
  public static ItemCommunityFixtureLibraryRightListBinding inflate(
      @NonNull LayoutInflater inflater) {
    // No parent is given, so the returned root is detached and its layout_ attributes are not
    // applied as layout parameters.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemCommunityFixtureLibraryRightListBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_community_fixture_library_right_list, parent, false);
    // Setting attachToParent to true with a null parent fails at addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemCommunityFixtureLibraryRightListBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup that returns null jumps out of the block. For instance, a layout lacking only
    // tv_source_local passes the first three checks and then reports tv_source_local.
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

      // All five children are non-null here, matching the @NonNull fields.
      return new ItemCommunityFixtureLibraryRightListBinding((ConstraintLayout) rootView, iv,
          tvName, tvSourceCommunity, tvSourceLocal, tvSourceSystem);
    }
    // Putting the resource name in the message shows which ID a mismatched layout lacks, without
    // having to look up the integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
