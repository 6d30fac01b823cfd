/*
 * Binds item_frag_add_fixture_view, a BLConstraintLayout row holding one text view, tv_mode_name.
 * Its root also serves as the blIconParent field. bind casts the root first and then looks up the
 * text view. As a result, a wrong root type fails with ClassCastException before the missing-id
 * check is reached.
 */
package com.britezo.cine.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.britezo.cine.R;
import com.noober.background.view.BLConstraintLayout;

public final class ItemFragAddFixtureViewBinding implements ViewBinding {
  @NonNull
  private final BLConstraintLayout rootView;

  /**
   * Same object as rootView, exposed under a second name.
   */
  @NonNull
  public final BLConstraintLayout blIconParent;

  @NonNull
  public final TextView tvModeName;

  private ItemFragAddFixtureViewBinding(@NonNull BLConstraintLayout rootView,
      @NonNull BLConstraintLayout blIconParent, @NonNull TextView tvModeName) {
    this.rootView = rootView;
    this.blIconParent = blIconParent;
    this.tvModeName = tvModeName;
  }

  @Override
  @NonNull
  public BLConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemFragAddFixtureViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemFragAddFixtureViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_frag_add_fixture_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemFragAddFixtureViewBinding bind(@NonNull View rootView) {
    // The cast happens before any lookup, so this is where a root of another type fails.
    BLConstraintLayout blIconParent = (BLConstraintLayout) rootView;

    int id;
    // There is only one lookup, so a break can only mean tv_mode_name is absent.
    missingId: {
      id = R.id.tv_mode_name;
      TextView tvModeName = ViewBindings.findChildViewById(rootView, id);
      if (tvModeName == null) {
        break missingId;
      }

      return new ItemFragAddFixtureViewBinding((BLConstraintLayout) rootView, blIconParent,
          tvModeName);
    }
    // Names the missing tv_mode_name resource in the exception.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
