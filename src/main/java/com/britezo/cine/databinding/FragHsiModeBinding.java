/*
 * Binds the frag_hsi_mode layout, a LinearLayout root with one required RecyclerView. inflate
 * builds the tree and passes its root to bind, which finds rv_bars or throws a
 * NullPointerException naming the missing ID.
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

public final class FragHsiModeBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RecyclerView rvBars;

  private FragHsiModeBinding(@NonNull LinearLayout rootView, @NonNull RecyclerView rvBars) {
    this.rootView = rootView;
    this.rvBars = rvBars;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragHsiModeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragHsiModeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attachment is left to the lines below so bind sees this layout's own root; requesting it
    // needs a non-null parent.
    View root = inflater.inflate(R.layout.frag_hsi_mode, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragHsiModeBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.rv_bars;
      RecyclerView rvBars = ViewBindings.findChildViewById(rootView, id);
      if (rvBars == null) {
        break missingId;
      }

      // The root must be a LinearLayout; any other root type fails this cast with
      // ClassCastException.
      return new FragHsiModeBinding((LinearLayout) rootView, rvBars);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
