/*
 * Binds the views of the frag_publish_record layout, whose root is a BLConstraintLayout, to typed
 * fields. These include a search bar, a sort option with its arrow and label, a state text, and
 * two nested bindings for an included horizontal-scroll layout and a title bar. inflate builds the
 * tree and hands its root to bind. bind looks up each child in a fixed order and either returns a
 * complete binding or throws with the name of the first missing id.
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
import com.britezo.ui.widget.edittext.XEditText;
import com.noober.background.view.BLConstraintLayout;
import com.noober.background.view.BLImageView;

public final class FragPublishRecordBinding implements ViewBinding {
  @NonNull
  private final BLConstraintLayout rootView;

  @NonNull
  public final BLConstraintLayout clContainer;

  @NonNull
  public final ConstraintLayout clSearch;

  @NonNull
  public final BLConstraintLayout clSearchOpt;

  @NonNull
  public final XEditText etSearch;

  @NonNull
  public final BLImageView ivArrowDown;

  @NonNull
  public final ImageView ivSearch;

  /**
   * A binding for an included layout; the views inside it are reached through this object.
   */
  @NonNull
  public final FragHorizontalScrollBinding layoutContent;

  /**
   * A nested binding wrapping the title bar's own views.
   */
  @NonNull
  public final AppTitlebarBinding titleBar;

  @NonNull
  public final TextView tvCurrentState;

  @NonNull
  public final TextView tvSortName;

  private FragPublishRecordBinding(@NonNull BLConstraintLayout rootView,
      @NonNull BLConstraintLayout clContainer, @NonNull ConstraintLayout clSearch,
      @NonNull BLConstraintLayout clSearchOpt, @NonNull XEditText etSearch,
      @NonNull BLImageView ivArrowDown, @NonNull ImageView ivSearch,
      @NonNull FragHorizontalScrollBinding layoutContent, @NonNull AppTitlebarBinding titleBar,
      @NonNull TextView tvCurrentState, @NonNull TextView tvSortName) {
    this.rootView = rootView;
    this.clContainer = clContainer;
    this.clSearch = clSearch;
    this.clSearchOpt = clSearchOpt;
    this.etSearch = etSearch;
    this.ivArrowDown = ivArrowDown;
    this.ivSearch = ivSearch;
    this.layoutContent = layoutContent;
    this.titleBar = titleBar;
    this.tvCurrentState = tvCurrentState;
    this.tvSortName = tvSortName;
  }

  @Override
  @NonNull
  public BLConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragPublishRecordBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent the root's layout attributes are not resolved against any container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragPublishRecordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is never asked to attach, so inflate gets the layout root back rather than the
    // parent.
    View root = inflater.inflate(R.layout.frag_publish_record, parent, false);
    // Passing true requires a non-null parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragPublishRecordBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    missingId: {
      // Taken from the root directly, because the child lookups search beneath the root and never
      // return it; the cast fails if the root is not a BLConstraintLayout.
      BLConstraintLayout clContainer = (BLConstraintLayout) rootView;

      id = R.id.cl_search;
      ConstraintLayout clSearch = ViewBindings.findChildViewById(rootView, id);
      if (clSearch == null) {
        break missingId;
      }

      id = R.id.cl_search_opt;
      BLConstraintLayout clSearchOpt = ViewBindings.findChildViewById(rootView, id);
      if (clSearchOpt == null) {
        break missingId;
      }

      id = R.id.et_search;
      XEditText etSearch = ViewBindings.findChildViewById(rootView, id);
      if (etSearch == null) {
        break missingId;
      }

      id = R.id.iv_arrow_down;
      BLImageView ivArrowDown = ViewBindings.findChildViewById(rootView, id);
      if (ivArrowDown == null) {
        break missingId;
      }

      id = R.id.iv_search;
      ImageView ivSearch = ViewBindings.findChildViewById(rootView, id);
      if (ivSearch == null) {
        break missingId;
      }

      id = R.id.layout_content;
      View layoutContent = ViewBindings.findChildViewById(rootView, id);
      if (layoutContent == null) {
        break missingId;
      }
      // Binds the included layout starting from the found view, so its inner ids are resolved only
      // within that subtree. An exception from this call propagates as is.
      FragHorizontalScrollBinding binding_layoutContent = FragHorizontalScrollBinding.bind(layoutContent);

      id = R.id.title_bar;
      View titleBar = ViewBindings.findChildViewById(rootView, id);
      if (titleBar == null) {
        break missingId;
      }
      // Built only after the title_bar lookup succeeded, from that view rather than the outer
      // root.
      AppTitlebarBinding binding_titleBar = AppTitlebarBinding.bind(titleBar);

      id = R.id.tv_current_state;
      TextView tvCurrentState = ViewBindings.findChildViewById(rootView, id);
      if (tvCurrentState == null) {
        break missingId;
      }

      id = R.id.tv_sort_name;
      TextView tvSortName = ViewBindings.findChildViewById(rootView, id);
      if (tvSortName == null) {
        break missingId;
      }

      // All arguments are non-null here; the nested bindings replace the raw included views.
      return new FragPublishRecordBinding((BLConstraintLayout) rootView, clContainer, clSearch,
          clSearchOpt, etSearch, ivArrowDown, ivSearch, binding_layoutContent, binding_titleBar,
          tvCurrentState, tvSortName);
    }
    // If, for example, cl_search and cl_search_opt are found but et_search is not, id holds
    // R.id.et_search, and its full resource name ends up in the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
