/*
 * Inflates or wraps the item_record_import layout and exposes five descendant views: ivSelect,
 * llLine, tvLineName, tvTime and tvTitle. The root must be a BLConstraintLayout. inflate creates
 * the view and delegates to bind. bind finds each view by id in field order, stops at the first
 * missing one with a NullPointerException naming it, and otherwise constructs the binding.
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
import com.noober.background.view.BLConstraintLayout;

public final class ItemRecordImportBinding implements ViewBinding {
  @NonNull
  private final BLConstraintLayout rootView;

  @NonNull
  public final ImageView ivSelect;

  @NonNull
  public final LinearLayout llLine;

  @NonNull
  public final TextView tvLineName;

  @NonNull
  public final TextView tvTime;

  @NonNull
  public final TextView tvTitle;

  private ItemRecordImportBinding(@NonNull BLConstraintLayout rootView, @NonNull ImageView ivSelect,
      @NonNull LinearLayout llLine, @NonNull TextView tvLineName, @NonNull TextView tvTime,
      @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.ivSelect = ivSelect;
    this.llLine = llLine;
    this.tvLineName = tvLineName;
    this.tvTime = tvTime;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public BLConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemRecordImportBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemRecordImportBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attachment is done by hand after inflation, so parent must be non-null whenever
    // attachToParent is true.
    View root = inflater.inflate(R.layout.item_record_import, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }

    return bind(root);
  }

  @NonNull
  public static ItemRecordImportBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run in field order; the first null jumps out of the labeled block with id still
    // holding that view's id. For example, if iv_select and ll_line exist but tv_line_name does
    // not, the message names tv_line_name and tv_time is never searched.
    missingId: {
      id = R.id.iv_select;
        // The generic lookup result is cast on assignment, so a view with this id but of a
        // different class throws ClassCastException rather than the missing-id exception.
        ImageView ivSelect = ViewBindings.findChildViewById(rootView, id);
      if (ivSelect == null) {
        break missingId;
      }

      id = R.id.ll_line;
        LinearLayout llLine = ViewBindings.findChildViewById(rootView, id);
      if (llLine == null) {
        break missingId;
      }

      id = R.id.tv_line_name;
        TextView tvLineName = ViewBindings.findChildViewById(rootView, id);
      if (tvLineName == null) {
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

      // Reached only after all five lookups succeed; the root must be a BLConstraintLayout or the
      // cast throws.
      return new ItemRecordImportBinding((BLConstraintLayout) rootView, ivSelect, llLine,
              tvLineName, tvTime, tvTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
