/*
 * Binds the four required children of the layout_record_import_panel resource, a BL-styled
 * ConstraintLayout title bar, an ImageView, a RecyclerView and a BL-styled text view, under a
 * BL-styled ConstraintLayout root. LayoutRecordDmxBinding calls bind on the panel it finds in its
 * own tree, so a child missing here makes that outer bind fail as well.
 */
package com.britezo.cine.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.britezo.cine.R;
import com.noober.background.view.BLConstraintLayout;
import com.noober.background.view.BLTextView;

public final class LayoutRecordImportPanelBinding implements ViewBinding {
  @NonNull
  private final BLConstraintLayout rootView;

  @NonNull
  public final BLConstraintLayout clTitleBar;

  @NonNull
  public final ImageView ivClose;

  @NonNull
  public final RecyclerView rv;

  @NonNull
  public final BLTextView tvConfirm;

  private LayoutRecordImportPanelBinding(@NonNull BLConstraintLayout rootView,
      @NonNull BLConstraintLayout clTitleBar, @NonNull ImageView ivClose,
      @NonNull RecyclerView rv, @NonNull BLTextView tvConfirm) {
    this.rootView = rootView;
    this.clTitleBar = clTitleBar;
    this.ivClose = ivClose;
    this.rv = rv;
    this.tvConfirm = tvConfirm;
  }

  @Override
  @NonNull
  public BLConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutRecordImportPanelBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutRecordImportPanelBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passes false so the returned view is the panel root itself; attaching, if asked, is done by
    // addView and needs a non-null parent.
    View root = inflater.inflate(R.layout.layout_record_import_panel, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Checks ids in declaration order and casts rootView to BLConstraintLayout only after all four
   * are found.
   */
  @NonNull
  public static LayoutRecordImportPanelBinding bind(@NonNull View rootView) {
    // Any missing required view breaks out of the block and is reported by its id below.
    int id;
    missingId: {
      id = R.id.cl_title_bar;
      BLConstraintLayout clTitleBar = ViewBindings.findChildViewById(rootView, id);
      if (clTitleBar == null) {
        break missingId;
      }

      id = R.id.iv_close;
      ImageView ivClose = ViewBindings.findChildViewById(rootView, id);
      if (ivClose == null) {
        break missingId;
      }

      // rv is an id also used by other layouts; the lookup only searches beneath this rootView.
      id = R.id.rv;
      RecyclerView rv = ViewBindings.findChildViewById(rootView, id);
      if (rv == null) {
        break missingId;
      }

      id = R.id.tv_confirm;
      BLTextView tvConfirm = ViewBindings.findChildViewById(rootView, id);
      if (tvConfirm == null) {
        break missingId;
      }

      return new LayoutRecordImportPanelBinding((BLConstraintLayout) rootView, clTitleBar, ivClose,
          rv, tvConfirm);
    }
    // Converts the first id that failed into its package:type/name form for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
