/*
 * Binds the frag_cct_mode layout, whose only required child is the RecyclerView rv_bars. inflate
 * builds the view tree and passes its root to bind, which checks for that child and wraps both
 * views in a new object. The root must be a LinearLayout, because bind casts it to that type.
 */
package com.britezo.cine.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.britezo.cine.R;

public final class FragCctModeBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RecyclerView rvBars;

  private FragCctModeBinding(@NonNull LinearLayout rootView, @NonNull RecyclerView rvBars) {
    this.rootView = rootView;
    this.rvBars = rvBars;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragCctModeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragCctModeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attach false still lets the root's layout attributes fit the parent, and
    // keeps the layout's own root as the result. Attaching, if asked, happens below and needs a
    // non-null parent.
    View root = inflater.inflate(R.layout.frag_cct_mode, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragCctModeBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one is reported by its ID.
    int id;
    // With a single lookup, the thrown message can only name rv_bars.
    missingId: {
      id = R.id.rv_bars;
      RecyclerView rvBars = ViewBindings.findChildViewById(rootView, id);
      if (rvBars == null) {
        break missingId;
      }

      // Any root class other than LinearLayout makes this cast throw ClassCastException.
      return new FragCctModeBinding((LinearLayout) rootView, rvBars);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
