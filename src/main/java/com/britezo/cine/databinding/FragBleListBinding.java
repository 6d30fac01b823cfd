/*
 * Binds the frag_ble_list layout to typed references for its fourteen required children and its
 * ConstraintLayout root. inflate builds the view tree from the layout resource and hands the root
 * to bind. bind finds each child under that root, binds the included connection-help layout
 * through its own bind method, and only then calls the private constructor. If any child is
 * absent, bind throws, so a returned object never has a null field. getRoot gives back the root
 * for placing on screen.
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
import com.noober.background.view.BLConstraintLayout;
import com.noober.background.view.BLTextView;

public final class FragBleListBinding implements ViewBinding {
  /**
   * Kept private and exposed through getRoot. Its type is ConstraintLayout because bind casts the
   * given root to that class.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final BLConstraintLayout clBle;

  @NonNull
  public final ConstraintLayout clBleLayout;

  @NonNull
  public final ConstraintLayout clTipContentBle;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final ImageView ivDelete;

  /**
   * A nested binding rather than a View: the included layout's children are reached through its
   * fields, and its root view through its getRoot.
   */
  @NonNull
  public final FragBleConnectionHelpBinding layoutConnectionHelp;

  @NonNull
  public final View mask;

  @NonNull
  public final RecyclerView rv;

  @NonNull
  public final TextView tvBle;

  @NonNull
  public final TextView tvEmptyData;

  @NonNull
  public final BLTextView tvOk;

  @NonNull
  public final TextView tvOpenBle;

  @NonNull
  public final TextView tvTipContentBle;

  @NonNull
  public final TextView tvTitle;

  /**
   * Reached only from bind after every lookup has succeeded, so each argument is non-null here.
   */
  private FragBleListBinding(@NonNull ConstraintLayout rootView, @NonNull BLConstraintLayout clBle,
      @NonNull ConstraintLayout clBleLayout, @NonNull ConstraintLayout clTipContentBle,
      @NonNull ImageView ivBack, @NonNull ImageView ivDelete,
      @NonNull FragBleConnectionHelpBinding layoutConnectionHelp, @NonNull View mask,
      @NonNull RecyclerView rv, @NonNull TextView tvBle, @NonNull TextView tvEmptyData,
      @NonNull BLTextView tvOk, @NonNull TextView tvOpenBle, @NonNull TextView tvTipContentBle,
      @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.clBle = clBle;
    this.clBleLayout = clBleLayout;
    this.clTipContentBle = clTipContentBle;
    this.ivBack = ivBack;
    this.ivDelete = ivDelete;
    this.layoutConnectionHelp = layoutConnectionHelp;
    this.mask = mask;
    this.rv = rv;
    this.tvBle = tvBle;
    this.tvEmptyData = tvEmptyData;
    this.tvOk = tvOk;
    this.tvOpenBle = tvOpenBle;
    this.tvTipContentBle = tvTipContentBle;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so layout_ attributes on the root element are not turned into layout
   * parameters until the caller adds the root to some container.
   */
  @NonNull
  public static FragBleListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragBleListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the root's layout attributes become parameters fitting that
    // parent. Attach stays false because inflating with attach set would return the parent instead
    // of the layout's root.
    View root = inflater.inflate(R.layout.frag_ble_list, parent, false);
    // An attachToParent of true needs a non-null parent, since addView is called on it with no
    // check.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragBleListBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one is reported by its ID.
    int id;
    // Each failed lookup breaks out of this labelled block with id still holding the ID just
    // tried; only a full pass reaches the return inside. IDs are tried in alphabetical field
    // order, so if iv_back and tv_title are both absent, the message names iv_back.
    missingId: {
      id = R.id.cl_ble;
      BLConstraintLayout clBle = ViewBindings.findChildViewById(rootView, id);
      if (clBle == null) {
        break missingId;
      }

      id = R.id.cl_ble_layout;
      ConstraintLayout clBleLayout = ViewBindings.findChildViewById(rootView, id);
      if (clBleLayout == null) {
        break missingId;
      }

      id = R.id.cl_tip_content_ble;
      ConstraintLayout clTipContentBle = ViewBindings.findChildViewById(rootView, id);
      if (clTipContentBle == null) {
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

      // The include is found by its include ID as a plain View, and the nested binding then checks
      // the included layout's inner views.
      id = R.id.layout_connection_help;
      View layoutConnectionHelp = ViewBindings.findChildViewById(rootView, id);
      if (layoutConnectionHelp == null) {
        break missingId;
      }
      // A failure inside this nested bind throws with an ID from the included layout, before mask
      // and the later IDs here are tried.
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

      id = R.id.tv_ble;
      TextView tvBle = ViewBindings.findChildViewById(rootView, id);
      if (tvBle == null) {
        break missingId;
      }

      id = R.id.tv_empty_data;
      TextView tvEmptyData = ViewBindings.findChildViewById(rootView, id);
      if (tvEmptyData == null) {
        break missingId;
      }

      id = R.id.tv_ok;
      BLTextView tvOk = ViewBindings.findChildViewById(rootView, id);
      if (tvOk == null) {
        break missingId;
      }

      id = R.id.tv_open_ble;
      TextView tvOpenBle = ViewBindings.findChildViewById(rootView, id);
      if (tvOpenBle == null) {
        break missingId;
      }

      id = R.id.tv_tip_content_ble;
      TextView tvTipContentBle = ViewBindings.findChildViewById(rootView, id);
      if (tvTipContentBle == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // The cast assumes the given root is a ConstraintLayout. A root of another class throws
      // ClassCastException here, after all children were found.
      return new FragBleListBinding((ConstraintLayout) rootView, clBle, clBleLayout,
          clTipContentBle, ivBack, ivDelete, binding_layoutConnectionHelp, mask, rv, tvBle,
          tvEmptyData, tvOk, tvOpenBle, tvTipContentBle, tvTitle);
    }
    // Turns the numeric ID into its full resource name for the message, in the form
    // package:id/name, for example ending in id/tv_ok when tv_ok is the missing view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
