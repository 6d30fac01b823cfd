/*
 * Keeps typed references to the views of the frag_scene layout, so callers can reach them without
 * repeated lookups. Callers either inflate, which builds the layout and then runs bind, or call
 * bind on a view tree they already hold. bind looks up each child by id in a fixed order and stops
 * at the first one that is absent, throwing with that id's name. Only when every lookup succeeds
 * does it call the private constructor, so each returned object has all its public fields set. The
 * title bar is held as its own AppTitlebarBinding, not as a plain view.
 */
package com.britezo.cine.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.britezo.cine.R;
import com.britezo.ui.widget.edittext.XEditText;
import com.noober.background.view.BLImageView;

public final class FragSceneBinding implements ViewBinding {
  /**
   * The layout's top view, returned by getRoot; bind casts the given root to this type.
   */
  @NonNull
  private final LinearLayoutCompat rootView;

  @NonNull
  public final XEditText etSearch;

  @NonNull
  public final BLImageView ivAdd;

  @NonNull
  public final ImageView ivSearch;

  @NonNull
  public final LinearLayoutCompat llSortWay;

  @NonNull
  public final RecyclerView rv;

  /**
   * Binding for the included title bar layout, not the raw view; the title bar's children are
   * reached through this object.
   */
  @NonNull
  public final AppTitlebarBinding titleBar;

  @NonNull
  public final TextView tvEmptyData;

  private FragSceneBinding(@NonNull LinearLayoutCompat rootView, @NonNull XEditText etSearch,
      @NonNull BLImageView ivAdd, @NonNull ImageView ivSearch,
      @NonNull LinearLayoutCompat llSortWay, @NonNull RecyclerView rv,
      @NonNull AppTitlebarBinding titleBar, @NonNull TextView tvEmptyData) {
    this.rootView = rootView;
    this.etSearch = etSearch;
    this.ivAdd = ivAdd;
    this.ivSearch = ivSearch;
    this.llSortWay = llSortWay;
    this.rv = rv;
    this.titleBar = titleBar;
    this.tvEmptyData = tvEmptyData;
  }

  @Override
  @NonNull
  public LinearLayoutCompat getRoot() {
    return rootView;
  }

  @NonNull
  public static FragSceneBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the new root is left detached for the caller to place.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragSceneBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates without attaching, so bind runs on the inflated root itself; parent still
    // supplies layout params for that root. Attaching is done here by hand, so parent must be
    // non-null whenever attachToParent is true.
    View root = inflater.inflate(R.layout.frag_scene, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragSceneBinding bind(@NonNull View rootView) {
    int id;
    // id always holds the id being looked up, so after a break it names the first absent view;
    // because lookups run in this order, an earlier absence hides any later ones.
    missingId: {
      id = R.id.et_search;
      // If a view with this id exists but has another class, the assignment throws
      // ClassCastException instead of the missing-view error.
      XEditText etSearch = ViewBindings.findChildViewById(rootView, id);
      if (etSearch == null) {
        break missingId;
      }

      id = R.id.iv_add;
      BLImageView ivAdd = ViewBindings.findChildViewById(rootView, id);
      if (ivAdd == null) {
        break missingId;
      }

      id = R.id.iv_search;
      ImageView ivSearch = ViewBindings.findChildViewById(rootView, id);
      if (ivSearch == null) {
        break missingId;
      }

      id = R.id.ll_sort_way;
      LinearLayoutCompat llSortWay = ViewBindings.findChildViewById(rootView, id);
      if (llSortWay == null) {
        break missingId;
      }

      id = R.id.rv;
      RecyclerView rv = ViewBindings.findChildViewById(rootView, id);
      if (rv == null) {
        break missingId;
      }

      id = R.id.title_bar;
      View titleBar = ViewBindings.findChildViewById(rootView, id);
      if (titleBar == null) {
        break missingId;
      }
      // Hands the included title bar view to its own binding, which looks up that subtree's
      // children itself.
      AppTitlebarBinding binding_titleBar = AppTitlebarBinding.bind(titleBar);

      id = R.id.tv_empty_data;
      TextView tvEmptyData = ViewBindings.findChildViewById(rootView, id);
      if (tvEmptyData == null) {
        break missingId;
      }

      // The root is cast only after every lookup succeeds, so a root of another type fails here
      // with ClassCastException, not with the missing-view exception.
      return new FragSceneBinding((LinearLayoutCompat) rootView, etSearch, ivAdd, ivSearch,
          llSortWay, rv, binding_titleBar, tvEmptyData);
    }
    // A missing et_search gives "Missing required view with ID: com.britezo.cine:id/et_search".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
