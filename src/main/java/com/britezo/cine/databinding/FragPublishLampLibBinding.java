/*
 * Binds the views of the frag_publish_lamp_lib layout, whose root is a BLConstraintLayout, to
 * typed fields. Besides plain views it holds two nested bindings, one for an included
 * horizontal-scroll layout and one for a title bar, and callers reach those inner views through
 * layoutContent and titleBar. inflate builds the tree and passes its root to bind. bind checks
 * every required child in a fixed order and either returns a fully filled binding or throws,
 * naming the first id it could not find. The root view is stored twice, as rootView and as
 * clContainer.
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
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.britezo.cine.R;
import com.britezo.ui.widget.edittext.XEditText;
import com.noober.background.view.BLConstraintLayout;
import com.noober.background.view.BLImageView;
import com.noober.background.view.BLTextView;

public final class FragPublishLampLibBinding implements ViewBinding {
  @NonNull
  private final BLConstraintLayout rootView;

  @NonNull
  public final BLConstraintLayout clContainer;

  /**
   * Typed as a LinearLayout, so the view under cl_lamp_publish must be one, or the assignment in
   * bind fails with a ClassCastException.
   */
  @NonNull
  public final LinearLayout clLampPublish;

  @NonNull
  public final ConstraintLayout clPublishBatch;

  @NonNull
  public final ConstraintLayout clPublishRecord;

  @NonNull
  public final BLConstraintLayout clRecord;

  @NonNull
  public final ConstraintLayout clSearch;

  @NonNull
  public final XEditText etSearch;

  @NonNull
  public final BLImageView ivPublishBatch;

  @NonNull
  public final BLImageView ivPublishLampLib;

  @NonNull
  public final BLImageView ivPublishRecord;

  @NonNull
  public final ImageView ivSearch;

  /**
   * A binding for an included layout rather than a view; the views inside that layout are reached
   * through it.
   */
  @NonNull
  public final FragHorizontalScrollBinding layoutContent;

  @NonNull
  public final LinearLayout llDescription;

  @NonNull
  public final ConstraintLayout llPublish;

  /**
   * Also a nested binding, wrapping the title bar's own views rather than the title bar view
   * alone.
   */
  @NonNull
  public final AppTitlebarBinding titleBar;

  @NonNull
  public final TextView tvAnd;

  @NonNull
  public final TextView tvCurrentState;

  @NonNull
  public final TextView tvDisclaimer;

  @NonNull
  public final TextView tvDownloadedCount;

  @NonNull
  public final TextView tvDownloadedNum;

  @NonNull
  public final TextView tvLamp;

  @NonNull
  public final BLTextView tvPublishBatch;

  @NonNull
  public final TextView tvPublishNum;

  @NonNull
  public final TextView tvPublishRecordBackup;

  @NonNull
  public final TextView tvRewardDescription;

  private FragPublishLampLibBinding(@NonNull BLConstraintLayout rootView,
      @NonNull BLConstraintLayout clContainer, @NonNull LinearLayout clLampPublish,
      @NonNull ConstraintLayout clPublishBatch, @NonNull ConstraintLayout clPublishRecord,
      @NonNull BLConstraintLayout clRecord, @NonNull ConstraintLayout clSearch,
      @NonNull XEditText etSearch, @NonNull BLImageView ivPublishBatch,
      @NonNull BLImageView ivPublishLampLib, @NonNull BLImageView ivPublishRecord,
      @NonNull ImageView ivSearch, @NonNull FragHorizontalScrollBinding layoutContent,
      @NonNull LinearLayout llDescription, @NonNull ConstraintLayout llPublish,
      @NonNull AppTitlebarBinding titleBar, @NonNull TextView tvAnd,
      @NonNull TextView tvCurrentState, @NonNull TextView tvDisclaimer,
      @NonNull TextView tvDownloadedCount, @NonNull TextView tvDownloadedNum,
      @NonNull TextView tvLamp, @NonNull BLTextView tvPublishBatch, @NonNull TextView tvPublishNum,
      @NonNull TextView tvPublishRecordBackup, @NonNull TextView tvRewardDescription) {
    this.rootView = rootView;
    this.clContainer = clContainer;
    this.clLampPublish = clLampPublish;
    this.clPublishBatch = clPublishBatch;
    this.clPublishRecord = clPublishRecord;
    this.clRecord = clRecord;
    this.clSearch = clSearch;
    this.etSearch = etSearch;
    this.ivPublishBatch = ivPublishBatch;
    this.ivPublishLampLib = ivPublishLampLib;
    this.ivPublishRecord = ivPublishRecord;
    this.ivSearch = ivSearch;
    this.layoutContent = layoutContent;
    this.llDescription = llDescription;
    this.llPublish = llPublish;
    this.titleBar = titleBar;
    this.tvAnd = tvAnd;
    this.tvCurrentState = tvCurrentState;
    this.tvDisclaimer = tvDisclaimer;
    this.tvDownloadedCount = tvDownloadedCount;
    this.tvDownloadedNum = tvDownloadedNum;
    this.tvLamp = tvLamp;
    this.tvPublishBatch = tvPublishBatch;
    this.tvPublishNum = tvPublishNum;
    this.tvPublishRecordBackup = tvPublishRecordBackup;
    this.tvRewardDescription = tvRewardDescription;
  }

  @Override
  @NonNull
  public BLConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragPublishLampLibBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent means the root's layout attributes are not resolved against any container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragPublishLampLibBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attachment is never delegated to the inflater, which would then return the parent instead of
    // the layout root.
    View root = inflater.inflate(R.layout.frag_publish_lamp_lib, parent, false);
    // True requires a non-null parent, since the root is added to it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragPublishLampLibBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    // Any failed lookup leaves this labelled block, with id still holding the id that was not
    // found.
    missingId: {
      // The root is used as clContainer directly, because the child lookups search beneath the
      // root and would not match the root itself. The cast throws a ClassCastException if the
      // layout root is not a BLConstraintLayout.
      BLConstraintLayout clContainer = (BLConstraintLayout) rootView;

      id = R.id.cl_lamp_publish;
      LinearLayout clLampPublish = ViewBindings.findChildViewById(rootView, id);
      if (clLampPublish == null) {
        break missingId;
      }

      id = R.id.cl_publish_batch;
      ConstraintLayout clPublishBatch = ViewBindings.findChildViewById(rootView, id);
      if (clPublishBatch == null) {
        break missingId;
      }

      id = R.id.cl_publish_record;
      ConstraintLayout clPublishRecord = ViewBindings.findChildViewById(rootView, id);
      if (clPublishRecord == null) {
        break missingId;
      }

      id = R.id.cl_record;
      BLConstraintLayout clRecord = ViewBindings.findChildViewById(rootView, id);
      if (clRecord == null) {
        break missingId;
      }

      id = R.id.cl_search;
      ConstraintLayout clSearch = ViewBindings.findChildViewById(rootView, id);
      if (clSearch == null) {
        break missingId;
      }

      id = R.id.et_search;
      XEditText etSearch = ViewBindings.findChildViewById(rootView, id);
      if (etSearch == null) {
        break missingId;
      }

      id = R.id.iv_publish_batch;
      BLImageView ivPublishBatch = ViewBindings.findChildViewById(rootView, id);
      if (ivPublishBatch == null) {
        break missingId;
      }

      id = R.id.iv_publish_lamp_lib;
      BLImageView ivPublishLampLib = ViewBindings.findChildViewById(rootView, id);
      if (ivPublishLampLib == null) {
        break missingId;
      }

      id = R.id.iv_publish_record;
      BLImageView ivPublishRecord = ViewBindings.findChildViewById(rootView, id);
      if (ivPublishRecord == null) {
        break missingId;
      }

      id = R.id.iv_search;
      ImageView ivSearch = ViewBindings.findChildViewById(rootView, id);
      if (ivSearch == null) {
        break missingId;
      }

      id = R.id.layout_content;
      // Fetched as a plain View, because only its own binding needs to know its inner structure.
      View layoutContent = ViewBindings.findChildViewById(rootView, id);
      if (layoutContent == null) {
        break missingId;
      }
      // The nested binding starts from the found view, so its ids are resolved inside that subtree
      // rather than across the whole fragment layout. Anything its bind throws propagates directly
      // and does not reach the missing-id message below.
      FragHorizontalScrollBinding binding_layoutContent = FragHorizontalScrollBinding.bind(layoutContent);

      id = R.id.ll_description;
      LinearLayout llDescription = ViewBindings.findChildViewById(rootView, id);
      if (llDescription == null) {
        break missingId;
      }

      id = R.id.ll_publish;
      ConstraintLayout llPublish = ViewBindings.findChildViewById(rootView, id);
      if (llPublish == null) {
        break missingId;
      }

      id = R.id.title_bar;
      View titleBar = ViewBindings.findChildViewById(rootView, id);
      if (titleBar == null) {
        break missingId;
      }
      // Same pattern for the title bar: the nested binding is built only after the outer lookup
      // has succeeded.
      AppTitlebarBinding binding_titleBar = AppTitlebarBinding.bind(titleBar);

      id = R.id.tv_and;
      TextView tvAnd = ViewBindings.findChildViewById(rootView, id);
      if (tvAnd == null) {
        break missingId;
      }

      id = R.id.tv_current_state;
      TextView tvCurrentState = ViewBindings.findChildViewById(rootView, id);
      if (tvCurrentState == null) {
        break missingId;
      }

      id = R.id.tv_disclaimer;
      TextView tvDisclaimer = ViewBindings.findChildViewById(rootView, id);
      if (tvDisclaimer == null) {
        break missingId;
      }

      id = R.id.tv_downloaded_count;
      TextView tvDownloadedCount = ViewBindings.findChildViewById(rootView, id);
      if (tvDownloadedCount == null) {
        break missingId;
      }

      id = R.id.tv_downloaded_num;
      TextView tvDownloadedNum = ViewBindings.findChildViewById(rootView, id);
      if (tvDownloadedNum == null) {
        break missingId;
      }

      id = R.id.tv_lamp;
      TextView tvLamp = ViewBindings.findChildViewById(rootView, id);
      if (tvLamp == null) {
        break missingId;
      }

      id = R.id.tv_publish_batch;
      BLTextView tvPublishBatch = ViewBindings.findChildViewById(rootView, id);
      if (tvPublishBatch == null) {
        break missingId;
      }

      id = R.id.tv_publish_num;
      TextView tvPublishNum = ViewBindings.findChildViewById(rootView, id);
      if (tvPublishNum == null) {
        break missingId;
      }

      id = R.id.tv_publish_record_backup;
      TextView tvPublishRecordBackup = ViewBindings.findChildViewById(rootView, id);
      if (tvPublishRecordBackup == null) {
        break missingId;
      }

      id = R.id.tv_reward_description;
      TextView tvRewardDescription = ViewBindings.findChildViewById(rootView, id);
      if (tvRewardDescription == null) {
        break missingId;
      }

      // Every argument is non-null here, since each lookup either succeeded or broke out. The
      // nested bindings take the place of the raw included views.
      return new FragPublishLampLibBinding((BLConstraintLayout) rootView, clContainer,
          clLampPublish, clPublishBatch, clPublishRecord, clRecord, clSearch, etSearch,
          ivPublishBatch, ivPublishLampLib, ivPublishRecord, ivSearch, binding_layoutContent,
          llDescription, llPublish, binding_titleBar, tvAnd, tvCurrentState, tvDisclaimer,
          tvDownloadedCount, tvDownloadedNum, tvLamp, tvPublishBatch, tvPublishNum,
          tvPublishRecordBackup, tvRewardDescription);
    }
    // If every view through iv_search is found but layout_content is missing, id holds
    // R.id.layout_content and the message carries its full resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
