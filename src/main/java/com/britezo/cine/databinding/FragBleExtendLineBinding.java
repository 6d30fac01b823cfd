/*
 * Binds the frag_ble_extend_line layout: a RecyclerView, a title TextView, two ImageViews, a tip
 * container, a plain mask view and an included connection help panel. bind resolves each child in
 * turn. For the included panel it delegates to FragBleConnectionHelpBinding.bind, so a complete
 * instance also guarantees every view of that panel. Any missing view stops binding with a
 * NullPointerException naming the first absent id.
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
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.britezo.cine.R;

public final class FragBleExtendLineBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout clTip;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final ImageView ivDelete;

  /**
   * Bound from the layout_connection_help view found under this layout's root, so its getRoot and
   * clConnectionHelp are that included view.
   */
  @NonNull
  public final FragBleConnectionHelpBinding layoutConnectionHelp;

  @NonNull
  public final View mask;

  @NonNull
  public final RecyclerView rv;

  @NonNull
  public final TextView tvTitle;

  private FragBleExtendLineBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout clTip, @NonNull ImageView ivBack, @NonNull ImageView ivDelete,
      @NonNull FragBleConnectionHelpBinding layoutConnectionHelp, @NonNull View mask,
      @NonNull RecyclerView rv, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.clTip = clTip;
    this.ivBack = ivBack;
    this.ivDelete = ivDelete;
    this.layoutConnectionHelp = layoutConnectionHelp;
    this.mask = mask;
    this.rv = rv;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragBleExtendLineBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragBleExtendLineBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.frag_ble_extend_line, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragBleExtendLineBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.cl_tip;
      ConstraintLayout clTip = ViewBindings.findChildViewById(rootView, id);
      if (clTip == null) {
        break missingId;
      }

      id = R.id.iv_back;
      ImageView ivBack = ViewBindings.findChildViewById(rootView, id);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.iv_delete;
      ImageView ivDelete = ViewBindings.findChildViewById(rootView, id);
      if (ivDelete == null) {
        break missingId;
      }

      id = R.id.layout_connection_help;
      View layoutConnectionHelp = ViewBindings.findChildViewById(rootView, id);
      if (layoutConnectionHelp == null) {
        break missingId;
      }
      // This runs before mask, rv and tv_title are checked. A missing view inside the help panel
      // is therefore reported by the inner bind, with its own id, even when later views here are
      // also missing. The inner bind also casts the included view to BLConstraintLayout and throws
      // ClassCastException if it is another type.
      FragBleConnectionHelpBinding binding_layoutConnectionHelp = FragBleConnectionHelpBinding.bind(layoutConnectionHelp);

      id = R.id.mask;
      View mask = ViewBindings.findChildViewById(rootView, id);
      if (mask == null) {
        break missingId;
      }

      id = R.id.rv;
      RecyclerView rv = ViewBindings.findChildViewById(rootView, id);
      if (rv == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // The root is cast only after every lookup, including the nested one, has succeeded.
      return new FragBleExtendLineBinding((ConstraintLayout) rootView, clTip, ivBack, ivDelete,
          binding_layoutConnectionHelp, mask, rv, tvTitle);
    }
    // Reached only through a break. getResourceName turns the numeric id into package:type/entry
    // form, so when tv_title is the first absent view the message ends in :id/tv_title.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
