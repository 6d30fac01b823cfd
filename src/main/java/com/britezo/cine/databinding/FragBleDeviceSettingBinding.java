/*
 * Binds the frag_ble_device_setting layout: a RecyclerView, a bottom BLTextView and an included
 * title bar, which is exposed through its own binding object rather than as a raw view. inflate
 * inflates the layout without attaching it, optionally adds the root to the parent, then delegates
 * to bind. bind looks up each child in turn and throws on the first one missing.
 */
package com.britezo.cine.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.britezo.cine.R;
import com.noober.background.view.BLTextView;

public final class FragBleDeviceSettingBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final RecyclerView rv;

  @NonNull
  public final TitleBarBleDeviceSettingBinding titleBar;

  @NonNull
  public final BLTextView tvBottomBtn;

  private FragBleDeviceSettingBinding(@NonNull ConstraintLayout rootView, @NonNull RecyclerView rv,
      @NonNull TitleBarBleDeviceSettingBinding titleBar, @NonNull BLTextView tvBottomBtn) {
    this.rootView = rootView;
    this.rv = rv;
    this.titleBar = titleBar;
    this.tvBottomBtn = tvBottomBtn;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragBleDeviceSettingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragBleDeviceSettingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.frag_ble_device_setting, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragBleDeviceSettingBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // id is set before each lookup, so after a break out of the labelled block it still holds
      // the id of the first view not found.
      id = R.id.rv;
      RecyclerView rv = ViewBindings.findChildViewById(rootView, id);
      if (rv == null) {
        break missingId;
      }

      id = R.id.title_bar;
      View titleBar = ViewBindings.findChildViewById(rootView, id);
      if (titleBar == null) {
        break missingId;
      }
      // The found title bar view is passed to TitleBarBleDeviceSettingBinding.bind, and that
      // object, not the raw view, is stored in titleBar.
      TitleBarBleDeviceSettingBinding binding_titleBar = TitleBarBleDeviceSettingBinding.bind(titleBar);

      id = R.id.tv_bottom_btn;
      BLTextView tvBottomBtn = ViewBindings.findChildViewById(rootView, id);
      if (tvBottomBtn == null) {
        break missingId;
      }

      // The root cast runs only after all lookups succeed, so a root of the wrong type surfaces as
      // ClassCastException only when every child exists.
      return new FragBleDeviceSettingBinding((ConstraintLayout) rootView, rv, binding_titleBar,
          tvBottomBtn);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
