/*
 * Binds the views of the frag_lamp_lib_community layout to typed final fields, so callers reach
 * them without doing their own id lookups. A caller can use either inflate overload, which
 * inflates the layout and then calls bind. A caller can also pass a root it has already inflated
 * straight to bind. bind looks up each required child by id in a fixed order and builds an
 * instance only when every child is found. Otherwise it throws a NullPointerException naming the
 * first missing id. The root is stored both as the private rootView returned by getRoot and as the
 * public clContainer, and the layout_content child is wrapped in its own nested binding.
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
import com.noober.background.view.BLTextView;

/**
 * Every field is final and set once in the private constructor, so an instance always refers to
 * the views it was built from.
 */
@SuppressWarnings("all")
public final class FragLampLibCommunityBinding implements ViewBinding {
  /**
   * This is the same object as clContainer; it stays private and is exposed through getRoot as the
   * ViewBinding interface requires.
   */
  @NonNull
  private final BLConstraintLayout rootView;

  /**
   * This field is not looked up by id: bind casts the root view itself to this type, so it refers
   * to the same object as rootView.
   */
  @NonNull
  public final BLConstraintLayout clContainer;

  @NonNull
  public final ConstraintLayout clSearch;

  @NonNull
  public final XEditText etSearch;

  @NonNull
  public final BLImageView ivAddNewLampLib;

  @NonNull
  public final BLImageView ivDownloadBatch;

  @NonNull
  public final BLImageView ivPublishLampLib;

  @NonNull
  public final ImageView ivSearch;

  /**
   * Holds the nested binding built from the layout_content child rather than the view itself, so
   * views inside that include are reached through this object.
   */
  @NonNull
  public final FragHorizontalScrollBinding layoutContent;

  @NonNull
  public final ConstraintLayout llAddNewLampLib;

  @NonNull
  public final ConstraintLayout llPublish;

  @NonNull
  public final ConstraintLayout llPublishBatch;

  @NonNull
  public final TextView tvCurrentState;

  @NonNull
  public final BLTextView tvDownloadBatch;

  @NonNull
  public final TextView tvPublishRecord;

  /**
   * Private, so instances come only from bind, which has already checked every argument for null.
   */
  private FragLampLibCommunityBinding(@NonNull BLConstraintLayout rootView,
      @NonNull BLConstraintLayout clContainer, @NonNull ConstraintLayout clSearch,
      @NonNull XEditText etSearch, @NonNull BLImageView ivAddNewLampLib,
      @NonNull BLImageView ivDownloadBatch, @NonNull BLImageView ivPublishLampLib,
      @NonNull ImageView ivSearch, @NonNull FragHorizontalScrollBinding layoutContent,
      @NonNull ConstraintLayout llAddNewLampLib, @NonNull ConstraintLayout llPublish,
      @NonNull ConstraintLayout llPublishBatch, @NonNull TextView tvCurrentState,
      @NonNull BLTextView tvDownloadBatch, @NonNull TextView tvPublishRecord) {
    this.rootView = rootView;
    this.clContainer = clContainer;
    this.clSearch = clSearch;
    this.etSearch = etSearch;
    this.ivAddNewLampLib = ivAddNewLampLib;
    this.ivDownloadBatch = ivDownloadBatch;
    this.ivPublishLampLib = ivPublishLampLib;
    this.ivSearch = ivSearch;
    this.layoutContent = layoutContent;
    this.llAddNewLampLib = llAddNewLampLib;
    this.llPublish = llPublish;
    this.llPublishBatch = llPublishBatch;
    this.tvCurrentState = tvCurrentState;
    this.tvDownloadBatch = tvDownloadBatch;
    this.tvPublishRecord = tvPublishRecord;
  }

  @Override
  @NonNull
  public BLConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragLampLibCommunityBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragLampLibCommunityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passes false even when attaching, because LayoutInflater returns the parent rather than the
    // inflated view when it attaches itself; the parent is still passed so its layout params apply
    // to the root.
    View root = inflater.inflate(R.layout.frag_lamp_lib_community, parent, false);
    // A true attachToParent needs a non-null parent, since addView is then called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragLampLibCommunityBinding bind(@NonNull View rootView) {
    // Breaks out of the block with the id of the first missing view.
    int id;
    missingId: {
      // The cast happens before any lookup, so a root that is not a BLConstraintLayout fails with
      // ClassCastException rather than with the missing-view exception.
      BLConstraintLayout clContainer = (BLConstraintLayout) rootView;

      id = R.id.cl_search;
      // Each lookup sets id first, so a break leaves id naming the absent view; for example, if
      // cl_search is found but et_search is not, the block exits with id equal to R.id.et_search.
      ConstraintLayout clSearch = ViewBindings.findChildViewById(rootView, id);
      if (clSearch == null) {
        break missingId;
      }

      id = R.id.et_search;
      XEditText etSearch = ViewBindings.findChildViewById(rootView, id);
      if (etSearch == null) {
        break missingId;
      }

      id = R.id.iv_add_new_lamp_lib;
      BLImageView ivAddNewLampLib = ViewBindings.findChildViewById(rootView, id);
      if (ivAddNewLampLib == null) {
        break missingId;
      }

      id = R.id.iv_download_batch;
      BLImageView ivDownloadBatch = ViewBindings.findChildViewById(rootView, id);
      if (ivDownloadBatch == null) {
        break missingId;
      }

      id = R.id.iv_publish_lamp_lib;
      BLImageView ivPublishLampLib = ViewBindings.findChildViewById(rootView, id);
      if (ivPublishLampLib == null) {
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
      // The include is bound right after its own lookup, before the remaining views are checked.
      FragHorizontalScrollBinding binding_layoutContent = FragHorizontalScrollBinding.bind(layoutContent);

      id = R.id.ll_add_new_lamp_lib;
      ConstraintLayout llAddNewLampLib = ViewBindings.findChildViewById(rootView, id);
      if (llAddNewLampLib == null) {
        break missingId;
      }

      id = R.id.ll_publish;
      ConstraintLayout llPublish = ViewBindings.findChildViewById(rootView, id);
      if (llPublish == null) {
        break missingId;
      }

      id = R.id.ll_publish_batch;
      ConstraintLayout llPublishBatch = ViewBindings.findChildViewById(rootView, id);
      if (llPublishBatch == null) {
        break missingId;
      }

      id = R.id.tv_current_state;
      TextView tvCurrentState = ViewBindings.findChildViewById(rootView, id);
      if (tvCurrentState == null) {
        break missingId;
      }

      id = R.id.tv_download_batch;
      BLTextView tvDownloadBatch = ViewBindings.findChildViewById(rootView, id);
      if (tvDownloadBatch == null) {
        break missingId;
      }

      id = R.id.tv_publish_record;
      TextView tvPublishRecord = ViewBindings.findChildViewById(rootView, id);
      if (tvPublishRecord == null) {
        break missingId;
      }

      // The root is cast again here and passed both as rootView and as clContainer.
      return new FragLampLibCommunityBinding((BLConstraintLayout) rootView, clContainer, clSearch,
          etSearch, ivAddNewLampLib, ivDownloadBatch, ivPublishLampLib, ivSearch,
          binding_layoutContent, llAddNewLampLib, llPublish, llPublishBatch, tvCurrentState,
          tvDownloadBatch, tvPublishRecord);
    }
    // getResourceName turns the numeric id into its full resource name, in package:type/entry
    // form, for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
