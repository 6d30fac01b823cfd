/*
 * Binds the frag_rgb_mode layout, a LinearLayout root holding a single RecyclerView under rv_bars.
 * inflate builds the tree and defers to bind, which either returns the binding or throws naming
 * rv_bars.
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

public final class FragRgbModeBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RecyclerView rvBars;

  private FragRgbModeBinding(@NonNull LinearLayout rootView, @NonNull RecyclerView rvBars) {
    this.rootView = rootView;
    this.rvBars = rvBars;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragRgbModeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragRgbModeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Never attached by the inflater, so the layout root, not the parent, comes back; attachment
    // happens below.
    View root = inflater.inflate(R.layout.frag_rgb_mode, parent, false);
    // Passing true requires a non-null parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragRgbModeBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.rv_bars;
      RecyclerView rvBars = ViewBindings.findChildViewById(rootView, id);
      if (rvBars == null) {
        break missingId;
      }

      // The cast needs a LinearLayout root; any other type throws a ClassCastException.
      return new FragRgbModeBinding((LinearLayout) rootView, rvBars);
    }
    // The only id that can reach this point is rv_bars.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
