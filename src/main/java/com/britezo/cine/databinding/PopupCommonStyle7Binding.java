/*
 * Turns the popup_common_style7 layout into an object with typed references to its progress
 * indicator and tip text view. inflate builds the view tree and hands the root to bind. bind looks
 * up both children by id, in a fixed order, before any binding is created, so a returned instance
 * always holds both views. The first id that cannot be found ends the search with a
 * NullPointerException that names it.
 */
package com.britezo.cine.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.progressindicator.LinearProgressIndicator;
import com.britezo.cine.R;

public final class PopupCommonStyle7Binding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearProgressIndicator pp;

  @NonNull
  public final TextView tvTip;

  private PopupCommonStyle7Binding(@NonNull LinearLayout rootView,
      @NonNull LinearProgressIndicator pp, @NonNull TextView tvTip) {
    this.rootView = rootView;
    this.pp = pp;
    this.tvTip = tvTip;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PopupCommonStyle7Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PopupCommonStyle7Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false lets the inflater give the root layout params from
    // the parent. The attach itself is left to the addView call below.
    View root = inflater.inflate(R.layout.popup_common_style7, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PopupCommonStyle7Binding bind(@NonNull View rootView) {
    // Holds the id currently being looked up, so after a break it still names the view that was
    // not found. For example, if pp exists but tv_tip does not, id is left at R.id.tv_tip.
    int id;
    missingId: {
      id = R.id.pp;
      LinearProgressIndicator pp = ViewBindings.findChildViewById(rootView, id);
      if (pp == null) {
        break missingId;
      }

      id = R.id.tv_tip;
      TextView tvTip = ViewBindings.findChildViewById(rootView, id);
      if (tvTip == null) {
        break missingId;
      }

      // The cast requires the layout's root to be a LinearLayout; any other root class fails here
      // with a ClassCastException.
      return new PopupCommonStyle7Binding((LinearLayout) rootView, pp, tvTip);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
