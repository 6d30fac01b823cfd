/*
 * Gives typed access to the views of layout_search_box2, whose root is a LinearLayout. inflate
 * creates the tree and passes it to bind. bind finds four descendants by id, reuses the root as
 * llSearchBox, and builds the binding, throwing with the missing view's resource name if a lookup
 * fails.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.britezo.cine.R;
import com.britezo.ui.widget.edittext.XEditText;

public final class LayoutSearchBox2Binding implements ViewBinding {
  /**
   * Private root, returned by getRoot as a LinearLayout.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final com.noober.background.view.BLConstraintLayout clSearchPanel;

  @NonNull
  public final XEditText etSearch;

  @NonNull
  public final ImageView ivSearch;

  /**
   * Refers to the same view as the private root.
   */
  @NonNull
  public final LinearLayout llSearchBox;

  @NonNull
  public final TextView tvCloseSearchBox;

  /**
   * Called only from bind after every lookup has succeeded, so no field is null.
   */
  private LayoutSearchBox2Binding(@NonNull LinearLayout rootView,
      @NonNull com.noober.background.view.BLConstraintLayout clSearchPanel,
      @NonNull XEditText etSearch, @NonNull ImageView ivSearch, @NonNull LinearLayout llSearchBox,
      @NonNull TextView tvCloseSearchBox) {
    this.rootView = rootView;
    this.clSearchPanel = clSearchPanel;
    this.etSearch = etSearch;
    this.ivSearch = ivSearch;
    this.llSearchBox = llSearchBox;
    this.tvCloseSearchBox = tvCloseSearchBox;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutSearchBox2Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutSearchBox2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Never attaches during inflation, so the returned view is the layout's root and not parent.
    View root = inflater.inflate(R.layout.layout_search_box2, parent, false);
    // parent must be non-null whenever attachToParent is true, because addView is called on it
    // unchecked.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutSearchBox2Binding bind(@NonNull View rootView) {
    int id;
    // A failed lookup breaks out of this labeled block, and success returns from within it.
    missingId: {
      id = R.id.cl_search_panel;
      com.noober.background.view.BLConstraintLayout clSearchPanel = ViewBindings.findChildViewById(rootView, id);
      if (clSearchPanel == null) {
        break missingId;
      }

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

      // The root is taken directly, because findChildViewById only searches children; a root that
      // is not a LinearLayout throws ClassCastException here.
      LinearLayout llSearchBox = (LinearLayout) rootView;

      id = R.id.tv_close_search_box;
      TextView tvCloseSearchBox = ViewBindings.findChildViewById(rootView, id);
      if (tvCloseSearchBox == null) {
        break missingId;
      }

      return new LayoutSearchBox2Binding((LinearLayout) rootView, clSearchPanel, etSearch, ivSearch,
          llSearchBox, tvCloseSearchBox);
    }
    // id still holds the last value assigned before the break, so the message names the first
    // missing view in lookup order.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
