/*
 * Binds the popup_loading layout, a BLConstraintLayout root holding a LottieAnimationView and a
 * TextView. inflate builds the tree and calls bind. bind looks up lottieView and then tv, and
 * builds the binding only when both exist. A missing view stops bind with a NullPointerException
 * naming its id, so no partly filled binding is ever returned.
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

import com.airbnb.lottie.LottieAnimationView;
import com.britezo.cine.R;
import com.noober.background.view.BLConstraintLayout;

public final class PopupLoadingBinding implements ViewBinding {
  @NonNull
  private final BLConstraintLayout rootView;

  @NonNull
  public final LottieAnimationView lottieView;

  @NonNull
  public final TextView tv;

  private PopupLoadingBinding(@NonNull BLConstraintLayout rootView,
      @NonNull LottieAnimationView lottieView, @NonNull TextView tv) {
    this.rootView = rootView;
    this.lottieView = lottieView;
    this.tv = tv;
  }

  @Override
  @NonNull
  public BLConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PopupLoadingBinding inflate(@NonNull LayoutInflater inflater) {
    // Without a parent, the root is inflated standalone and stays unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PopupLoadingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Layout params come from parent when given; the root is added to it only when attachToParent
    // is set.
    View root = inflater.inflate(R.layout.popup_loading, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PopupLoadingBinding bind(@NonNull View rootView) {
    // Holds the id being looked up; when lottieView is found but tv is not, id ends at R.id.tv and
    // the message names it.
    int id;
    missingId: {
      id = R.id.lottieView;
      LottieAnimationView lottieView = ViewBindings.findChildViewById(rootView, id);
      if (lottieView == null) {
        break missingId;
      }

      id = R.id.tv;
      TextView tv = ViewBindings.findChildViewById(rootView, id);
      if (tv == null) {
        break missingId;
      }

      // The cast requires the layout's root to be a BLConstraintLayout.
      return new PopupLoadingBinding((BLConstraintLayout) rootView, lottieView, tv);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
