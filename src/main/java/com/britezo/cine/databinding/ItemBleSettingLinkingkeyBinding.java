/*
 * Binds the linking-key item layout to typed fields. inflate builds the view tree from
 * R.layout.item_ble_setting_linkingkey and passes its root to bind, which finds the edit field,
 * the framed container and the tip text by ID and stores them in final fields. Callers that
 * already hold an inflated root can call bind directly. A missing view stops binding with an
 * exception that names its resource.
 */
package com.britezo.cine.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.britezo.cine.R;
import com.noober.background.view.BLFrameLayout;

public final class ItemBleSettingLinkingkeyBinding implements ViewBinding {
  /**
   * Root of the inflated tree and the value getRoot returns; callers attach or return this view,
   * while the public fields point at views inside it.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final EditText etLinkingKey;

  @NonNull
  public final BLFrameLayout flLinkKey;

  @NonNull
  public final TextView tvLineTip;

  private ItemBleSettingLinkingkeyBinding(@NonNull ConstraintLayout rootView,
      @NonNull EditText etLinkingKey, @NonNull BLFrameLayout flLinkKey,
      @NonNull TextView tvLineTip) {
    this.rootView = rootView;
    this.etLinkingKey = etLinkingKey;
    this.flLinkKey = flLinkKey;
    this.tvLineTip = tvLineTip;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemBleSettingLinkingkeyBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root gets no layout params from a container and stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemBleSettingLinkingkeyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false lets parent supply layout params while the returned view
    // stays this layout's own root, so bind always gets the right view; attaching is done
    // separately below.
    View root = inflater.inflate(R.layout.item_ble_setting_linkingkey, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemBleSettingLinkingkeyBinding bind(@NonNull View rootView) {
    int id;
    // id holds the ID last tried, so after a break it names the first view that was not found;
    // lookups run in field order.
    missingId: {
      id = R.id.et_linking_key;
      EditText etLinkingKey = ViewBindings.findChildViewById(rootView, id);
      if (etLinkingKey == null) {
        break missingId;
      }

      id = R.id.fl_link_key;
      BLFrameLayout flLinkKey = ViewBindings.findChildViewById(rootView, id);
      if (flLinkKey == null) {
        break missingId;
      }

      id = R.id.tv_line_tip;
      TextView tvLineTip = ViewBindings.findChildViewById(rootView, id);
      if (tvLineTip == null) {
        break missingId;
      }

      // The cast requires the layout's root to be a ConstraintLayout; any other root type throws
      // ClassCastException here instead of the missing-view error.
      return new ItemBleSettingLinkingkeyBinding((ConstraintLayout) rootView, etLinkingKey,
          flLinkKey, tvLineTip);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
