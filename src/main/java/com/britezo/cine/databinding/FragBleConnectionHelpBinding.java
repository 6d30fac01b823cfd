/*
 * Holds typed references to the views of the frag_ble_connection_help layout so callers skip
 * repeated id lookups. An instance comes from inflate, which inflates the layout and hands its
 * root to bind, or from bind called on a view inflated elsewhere. bind checks every required child
 * and either builds the object or throws. The root view is exposed both through getRoot and as
 * clConnectionHelp, so both point at one object.
 */
package com.britezo.cine.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.britezo.cine.R;
import com.noober.background.view.BLConstraintLayout;

public final class FragBleConnectionHelpBinding implements ViewBinding {
  @NonNull
  private final BLConstraintLayout rootView;

  @NonNull
  public final BLConstraintLayout clConnectionHelp;

  @NonNull
  public final BLConstraintLayout clHelpTitle;

  @NonNull
  public final ImageView ivConnect;

  @NonNull
  public final ImageView ivHelpClose;

  @NonNull
  public final TextView tvGotoSetting;

  @NonNull
  public final TextView tvHelp;

  /**
   * Only bind calls this, and only after every lookup succeeded, so each field is non-null as the
   * annotations promise.
   */
  private FragBleConnectionHelpBinding(@NonNull BLConstraintLayout rootView,
      @NonNull BLConstraintLayout clConnectionHelp, @NonNull BLConstraintLayout clHelpTitle,
      @NonNull ImageView ivConnect, @NonNull ImageView ivHelpClose,
      @NonNull TextView tvGotoSetting, @NonNull TextView tvHelp) {
    this.rootView = rootView;
    this.clConnectionHelp = clConnectionHelp;
    this.clHelpTitle = clHelpTitle;
    this.ivConnect = ivConnect;
    this.ivHelpClose = ivHelpClose;
    this.tvGotoSetting = tvGotoSetting;
    this.tvHelp = tvHelp;
  }

  @Override
  @NonNull
  public BLConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragBleConnectionHelpBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent the inflater has no parent to resolve the root's layout_ attributes
    // against.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragBleConnectionHelpBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false is always passed and attachment is done by hand afterwards, so root is the inflated
    // layout itself rather than the parent. An attachToParent of true needs a non-null parent for
    // addView.
    View root = inflater.inflate(R.layout.frag_ble_connection_help, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragBleConnectionHelpBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The root itself serves as clConnectionHelp. This cast throws ClassCastException before any
      // lookup if the layout root is not a BLConstraintLayout.
      BLConstraintLayout clConnectionHelp = (BLConstraintLayout) rootView;

      id = R.id.cl_help_title;
      BLConstraintLayout clHelpTitle = ViewBindings.findChildViewById(rootView, id);
      if (clHelpTitle == null) {
        break missingId;
      }

      id = R.id.iv_connect;
      ImageView ivConnect = ViewBindings.findChildViewById(rootView, id);
      if (ivConnect == null) {
        break missingId;
      }

      id = R.id.iv_help_close;
      ImageView ivHelpClose = ViewBindings.findChildViewById(rootView, id);
      if (ivHelpClose == null) {
        break missingId;
      }

      id = R.id.tv_goto_setting;
      TextView tvGotoSetting = ViewBindings.findChildViewById(rootView, id);
      if (tvGotoSetting == null) {
        break missingId;
      }

      id = R.id.tv_help;
      TextView tvHelp = ViewBindings.findChildViewById(rootView, id);
      if (tvHelp == null) {
        break missingId;
      }

      return new FragBleConnectionHelpBinding((BLConstraintLayout) rootView, clConnectionHelp,
          clHelpTitle, ivConnect, ivHelpClose, tvGotoSetting, tvHelp);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
