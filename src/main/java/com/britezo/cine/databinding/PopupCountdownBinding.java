/*
 * Binds the popup_countdown layout, exposing a RippleScaleView and a BLTextView beneath a
 * LinearLayout root. inflate produces the tree and passes the root to bind. bind looks up
 * rippleScaleView and then tv_countdown, and creates the binding only when both exist. A missing
 * view is reported by id through a NullPointerException.
 */
package com.britezo.cine.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.britezo.cine.R;
import com.britezo.cine.view.RippleScaleView;
import com.noober.background.view.BLTextView;

public final class PopupCountdownBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RippleScaleView rippleScaleView;

  @NonNull
  public final BLTextView tvCountdown;

  private PopupCountdownBinding(@NonNull LinearLayout rootView,
      @NonNull RippleScaleView rippleScaleView, @NonNull BLTextView tvCountdown) {
    this.rootView = rootView;
    this.rippleScaleView = rippleScaleView;
    this.tvCountdown = tvCountdown;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PopupCountdownBinding inflate(@NonNull LayoutInflater inflater) {
    // Standalone inflation: no parent, no attach.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PopupCountdownBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Layout params come from parent when one is given; attachment waits for the attachToParent
    // check.
    View root = inflater.inflate(R.layout.popup_countdown, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PopupCountdownBinding bind(@NonNull View rootView) {
    // Records which lookup is running; if rippleScaleView is found but tv_countdown is not, id
    // ends at R.id.tv_countdown and the message names it.
    int id;
    missingId: {
      id = R.id.rippleScaleView;
      RippleScaleView rippleScaleView = ViewBindings.findChildViewById(rootView, id);
      if (rippleScaleView == null) {
        break missingId;
      }

      id = R.id.tv_countdown;
      BLTextView tvCountdown = ViewBindings.findChildViewById(rootView, id);
      if (tvCountdown == null) {
        break missingId;
      }

      // The root is cast to LinearLayout, so a layout whose top view has another class fails here.
      return new PopupCountdownBinding((LinearLayout) rootView, rippleScaleView, tvCountdown);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
