/*
 * Binds item_frag_art_net_setting_list_new, a LinearLayout row with a checkbox, a port input, and
 * title, subtitle and tip text views. inflate creates the row and hands its root to bind. bind
 * finds the five children by id in the order cb, et_port, tv_sub_title, tv_tip, tv_title. It
 * builds the binding only if every one exists, and otherwise throws a NullPointerException naming
 * the first missing id.
 */
package com.britezo.cine.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.britezo.cine.R;
import com.noober.background.view.BLEditText;

public final class ItemFragArtNetSettingListNewBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final CheckBox cb;

  /**
   * Declared as BLEditText, so the layout must use that class at et_port. A plain EditText makes
   * bind throw ClassCastException.
   */
  @NonNull
  public final BLEditText etPort;

  @NonNull
  public final TextView tvSubTitle;

  @NonNull
  public final TextView tvTip;

  @NonNull
  public final TextView tvTitle;

  private ItemFragArtNetSettingListNewBinding(@NonNull LinearLayout rootView, @NonNull CheckBox cb,
      @NonNull BLEditText etPort, @NonNull TextView tvSubTitle, @NonNull TextView tvTip,
      @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.cb = cb;
    this.etPort = etPort;
    this.tvSubTitle = tvSubTitle;
    this.tvTip = tvTip;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemFragArtNetSettingListNewBinding inflate(@NonNull LayoutInflater inflater) {
    // Detached inflation with no parent layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemFragArtNetSettingListNewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is told not to attach. addView below does so when attachToParent is true, which
    // requires a non-null parent.
    View root = inflater.inflate(R.layout.item_frag_art_net_setting_list_new, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemFragArtNetSettingListNewBinding bind(@NonNull View rootView) {
    int id;
    // id is set before each lookup so the error path can name the one that failed. For example, a
    // row lacking tv_tip reports tv_tip, even if tv_title, which is checked after it, is also
    // absent.
    missingId: {
      id = R.id.cb;
      CheckBox cb = ViewBindings.findChildViewById(rootView, id);
      if (cb == null) {
        break missingId;
      }

      id = R.id.et_port;
      BLEditText etPort = ViewBindings.findChildViewById(rootView, id);
      if (etPort == null) {
        break missingId;
      }

      id = R.id.tv_sub_title;
      TextView tvSubTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvSubTitle == null) {
        break missingId;
      }

      id = R.id.tv_tip;
      TextView tvTip = ViewBindings.findChildViewById(rootView, id);
      if (tvTip == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // Built only when all five children were found. The LinearLayout cast is the last check.
      return new ItemFragArtNetSettingListNewBinding((LinearLayout) rootView, cb, etPort,
          tvSubTitle, tvTip, tvTitle);
    }
    // Turns the failed id into its resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
