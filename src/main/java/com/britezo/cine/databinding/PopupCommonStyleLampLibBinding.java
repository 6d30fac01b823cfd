/*
 * Connects the popup_common_style_lamp_lib layout to three text views held under a BLLinearLayout
 * root. inflate produces the root and defers to bind. bind checks btn_ok, tv_content and tv_title
 * in that order and returns a binding only when every one resolves. Otherwise it throws, naming
 * the first id it could not find.
 */
package com.britezo.cine.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.britezo.cine.R;
import com.noober.background.view.BLLinearLayout;

public final class PopupCommonStyleLampLibBinding implements ViewBinding {
  @NonNull
  private final BLLinearLayout rootView;

  @NonNull
  public final TextView btnOk;

  @NonNull
  public final TextView tvContent;

  @NonNull
  public final TextView tvTitle;

  private PopupCommonStyleLampLibBinding(@NonNull BLLinearLayout rootView, @NonNull TextView btnOk,
      @NonNull TextView tvContent, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.btnOk = btnOk;
    this.tvContent = tvContent;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public BLLinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PopupCommonStyleLampLibBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a container, so the root is neither attached nor given a parent's layout
    // params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PopupCommonStyleLampLibBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against parent without attaching lets the root take parent-derived layout params
    // before the optional addView.
    View root = inflater.inflate(R.layout.popup_common_style_lamp_lib, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PopupCommonStyleLampLibBinding bind(@NonNull View rootView) {
    // After a failed lookup, id still holds that view's id, e.g. R.id.tv_content when btn_ok is
    // found but tv_content is not.
    int id;
    missingId: {
      id = R.id.btn_ok;
      TextView btnOk = ViewBindings.findChildViewById(rootView, id);
      if (btnOk == null) {
        break missingId;
      }

      id = R.id.tv_content;
      TextView tvContent = ViewBindings.findChildViewById(rootView, id);
      if (tvContent == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // The root must be a BLLinearLayout for this cast to succeed.
      return new PopupCommonStyleLampLibBinding((BLLinearLayout) rootView, btnOk, tvContent,
          tvTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
