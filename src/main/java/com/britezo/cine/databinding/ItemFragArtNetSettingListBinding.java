/*
 * Gives typed access to a row of item_frag_art_net_setting_list. The LinearLayout root holds a
 * checkbox, three BLEditText inputs for net, sub-net and universe, and text views for the name,
 * port address and a title. inflate builds the row and passes its root to bind. bind looks up the
 * seven children one by one and returns a binding only after all of them are found. The fields are
 * final, so a binding keeps pointing at the same row views for its whole life.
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

public final class ItemFragArtNetSettingListBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Declared as CheckBox, so the view at cb_ble must be a CheckBox or a subclass, or the
   * assignment in bind throws ClassCastException.
   */
  @NonNull
  public final CheckBox cbBle;

  /**
   * All three inputs are BLEditText. A plain EditText at any of these ids fails the same way.
   */
  @NonNull
  public final BLEditText etNet;

  @NonNull
  public final BLEditText etSubNet;

  @NonNull
  public final BLEditText etUniverse;

  @NonNull
  public final TextView tvName;

  @NonNull
  public final TextView tvPortAddress;

  @NonNull
  public final TextView tvTitle1;

  private ItemFragArtNetSettingListBinding(@NonNull LinearLayout rootView,
      @NonNull CheckBox cbBle, @NonNull BLEditText etNet, @NonNull BLEditText etSubNet,
      @NonNull BLEditText etUniverse, @NonNull TextView tvName, @NonNull TextView tvPortAddress,
      @NonNull TextView tvTitle1) {
    this.rootView = rootView;
    this.cbBle = cbBle;
    this.etNet = etNet;
    this.etSubNet = etSubNet;
    this.etUniverse = etUniverse;
    this.tvName = tvName;
    this.tvPortAddress = tvPortAddress;
    this.tvTitle1 = tvTitle1;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemFragArtNetSettingListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemFragArtNetSettingListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated detached. addView below attaches it when asked, and then parent must not be null.
    View root = inflater.inflate(R.layout.item_frag_art_net_setting_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemFragArtNetSettingListBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run in declaration order, and each stores its id first. If et_sub_net and tv_title1
    // are both missing, the break after et_sub_net leaves id set to et_sub_net, so only that name
    // is reported.
    missingId: {
      id = R.id.cb_ble;
      CheckBox cbBle = ViewBindings.findChildViewById(rootView, id);
      if (cbBle == null) {
        break missingId;
      }

      id = R.id.et_net;
      BLEditText etNet = ViewBindings.findChildViewById(rootView, id);
      if (etNet == null) {
        break missingId;
      }

      id = R.id.et_sub_net;
      BLEditText etSubNet = ViewBindings.findChildViewById(rootView, id);
      if (etSubNet == null) {
        break missingId;
      }

      id = R.id.et_universe;
      BLEditText etUniverse = ViewBindings.findChildViewById(rootView, id);
      if (etUniverse == null) {
        break missingId;
      }

      id = R.id.tv_name;
      TextView tvName = ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      id = R.id.tv_port_address;
      TextView tvPortAddress = ViewBindings.findChildViewById(rootView, id);
      if (tvPortAddress == null) {
        break missingId;
      }

      id = R.id.tv_title1;
      TextView tvTitle1 = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle1 == null) {
        break missingId;
      }

      // Reached after all seven lookups. The root cast still requires the layout's top element to
      // be a LinearLayout.
      return new ItemFragArtNetSettingListBinding((LinearLayout) rootView, cbBle, etNet, etSubNet,
          etUniverse, tvName, tvPortAddress, tvTitle1);
    }
    // Reports the first missing child by resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
