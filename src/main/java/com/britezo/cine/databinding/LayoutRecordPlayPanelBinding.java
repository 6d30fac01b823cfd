/*
 * Gives typed access to the views of the layout_record_play_panel resource. Both inflate overloads
 * build the view tree and hand its root to bind. bind looks up twelve required descendants by id
 * in a fixed order and passes them, with the root, to the private constructor, and getRoot then
 * returns that root. Every field is final and set once at construction, so a binding stays tied to
 * the one tree it was made from. If any view is missing, bind throws and no partial binding is
 * returned.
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
import com.britezo.cine.view.DraggableProgressView;
import com.noober.background.view.BLConstraintLayout;
import com.noober.background.view.BLImageView;

public final class LayoutRecordPlayPanelBinding implements ViewBinding {
  /**
   * Top of the inflated tree, kept private and exposed only through getRoot, which returns it
   * typed as BLConstraintLayout rather than as a plain View.
   */
  @NonNull
  private final BLConstraintLayout rootView;

  @NonNull
  public final ImageView ivExport;

  @NonNull
  public final BLImageView ivLoopPlay;

  @NonNull
  public final BLImageView ivPlay;

  @NonNull
  public final LinearLayout llExport;

  @NonNull
  public final LinearLayout llLoopPlay;

  @NonNull
  public final LinearLayout llPlay;

  /**
   * Typed as the app's DraggableProgressView; the generic lookup in bind casts to this class, so a
   * differently typed element with this id fails there with ClassCastException.
   */
  @NonNull
  public final DraggableProgressView progressBar;

  @NonNull
  public final View topLine;

  @NonNull
  public final TextView tvLoopOrSingle;

  @NonNull
  public final TextView tvPlay;

  @NonNull
  public final TextView tvTime;

  @NonNull
  public final TextView tvTitle;

  /**
   * Only bind calls this constructor, and only after every lookup has returned non-null, so none
   * of these fields can hold null.
   */
  private LayoutRecordPlayPanelBinding(@NonNull BLConstraintLayout rootView,
      @NonNull ImageView ivExport, @NonNull BLImageView ivLoopPlay, @NonNull BLImageView ivPlay,
      @NonNull LinearLayout llExport, @NonNull LinearLayout llLoopPlay,
      @NonNull LinearLayout llPlay, @NonNull DraggableProgressView progressBar,
      @NonNull View topLine, @NonNull TextView tvLoopOrSingle, @NonNull TextView tvPlay,
      @NonNull TextView tvTime, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.ivExport = ivExport;
    this.ivLoopPlay = ivLoopPlay;
    this.ivPlay = ivPlay;
    this.llExport = llExport;
    this.llLoopPlay = llLoopPlay;
    this.llPlay = llPlay;
    this.progressBar = progressBar;
    this.topLine = topLine;
    this.tvLoopOrSingle = tvLoopOrSingle;
    this.tvPlay = tvPlay;
    this.tvTime = tvTime;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public BLConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutRecordPlayPanelBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflating with no parent means the root's layout_ attributes are not turned into
    // LayoutParams; the caller must place getRoot() into a hierarchy itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutRecordPlayPanelBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is always told not to attach. parent only supplies layout params for the root,
    // so inflate returns the inflated root rather than the parent, and bind receives the right
    // view.
    View root = inflater.inflate(R.layout.layout_record_play_panel, parent, false);
    // attachToParent true requires a non-null parent, because addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutRecordPlayPanelBinding bind(@NonNull View rootView) {
    // Holds the id of the lookup in progress; each step assigns it before searching, so after a
    // break it names the view that was not found.
    int id;
    // Labeled block: any failed lookup breaks out to the error path below, while full success
    // returns from inside the block.
    missingId: {
      id = R.id.iv_export;
      // findChildViewById searches only the descendants of rootView and yields null when none of
      // them carries this id.
      ImageView ivExport = ViewBindings.findChildViewById(rootView, id);
      if (ivExport == null) {
        break missingId;
      }

      id = R.id.iv_loop_play;
      BLImageView ivLoopPlay = ViewBindings.findChildViewById(rootView, id);
      if (ivLoopPlay == null) {
        break missingId;
      }

      id = R.id.iv_play;
      BLImageView ivPlay = ViewBindings.findChildViewById(rootView, id);
      if (ivPlay == null) {
        break missingId;
      }

      id = R.id.ll_export;
      LinearLayout llExport = ViewBindings.findChildViewById(rootView, id);
      if (llExport == null) {
        break missingId;
      }

      id = R.id.ll_loop_play;
      LinearLayout llLoopPlay = ViewBindings.findChildViewById(rootView, id);
      if (llLoopPlay == null) {
        break missingId;
      }

      id = R.id.ll_play;
      LinearLayout llPlay = ViewBindings.findChildViewById(rootView, id);
      if (llPlay == null) {
        break missingId;
      }

      id = R.id.progressBar;
      DraggableProgressView progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.top_line;
      View topLine = ViewBindings.findChildViewById(rootView, id);
      if (topLine == null) {
        break missingId;
      }

      id = R.id.tv_loop_or_single;
      TextView tvLoopOrSingle = ViewBindings.findChildViewById(rootView, id);
      if (tvLoopOrSingle == null) {
        break missingId;
      }

      id = R.id.tv_play;
      TextView tvPlay = ViewBindings.findChildViewById(rootView, id);
      if (tvPlay == null) {
        break missingId;
      }

      id = R.id.tv_time;
      TextView tvTime = ViewBindings.findChildViewById(rootView, id);
      if (tvTime == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // The cast assumes the layout's root is a BLConstraintLayout; passing a view of another type
      // to bind throws ClassCastException here.
      return new LayoutRecordPlayPanelBinding((BLConstraintLayout) rootView, ivExport, ivLoopPlay,
          ivPlay, llExport, llLoopPlay, llPlay, progressBar, topLine, tvLoopOrSingle, tvPlay,
          tvTime, tvTitle);
    }
    // Reached only through a break; getResourceName turns the numeric id into its
    // package:type/name form. Lookups run in order, so if both iv_export and tv_title are absent,
    // only iv_export is reported.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
