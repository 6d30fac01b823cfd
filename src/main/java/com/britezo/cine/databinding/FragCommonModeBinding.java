/*
 * Binds the frag_common_mode layout to its single required child, the RecyclerView rv_bars, under
 * a ConstraintLayout root. inflate builds the view tree and passes its root to bind, which checks
 * for rv_bars and wraps the two views in a new object. A missing rv_bars ends in a
 * NullPointerException naming that ID.
 */
package com.britezo.cine.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.britezo.cine.R;

public final class FragCommonModeBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final RecyclerView rvBars;

  /**
   * Private, and reached only from bind once rv_bars has been found.
   */
  private FragCommonModeBinding(@NonNull ConstraintLayout rootView,
      @NonNull RecyclerView rvBars) {
    this.rootView = rootView;
    this.rvBars = rvBars;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragCommonModeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragCommonModeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is always false here, so the layout's own root comes back. Attaching, if asked, is
    // done with addView just after and needs a non-null parent.
    View root = inflater.inflate(R.layout.frag_common_mode, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragCommonModeBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one is reported by its ID.
    int id;
    missingId: {
      id = R.id.rv_bars;
      RecyclerView rvBars = ViewBindings.findChildViewById(rootView, id);
      if (rvBars == null) {
        break missingId;
      }

      // Unlike the frag_cct_mode binding, this casts the root to ConstraintLayout. The same
      // rv_bars lookup would succeed on a LinearLayout root, but the cast would then throw
      // ClassCastException.
      return new FragCommonModeBinding((ConstraintLayout) rootView, rvBars);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
