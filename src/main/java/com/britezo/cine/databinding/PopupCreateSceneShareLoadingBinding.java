/*
 * Binds the popup_create_scene_share_loading layout, whose BLConstraintLayout root holds one
 * LottieAnimationView. inflate builds the tree and calls bind. bind looks up the loading view and
 * throws, naming its id, if it is absent. The binding's two references are final and set once in
 * the private constructor.
 */
package com.britezo.cine.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.airbnb.lottie.LottieAnimationView;
import com.britezo.cine.R;
import com.noober.background.view.BLConstraintLayout;

public final class PopupCreateSceneShareLoadingBinding implements ViewBinding {
  @NonNull
  private final BLConstraintLayout rootView;

  @NonNull
  public final LottieAnimationView loading;

  private PopupCreateSceneShareLoadingBinding(@NonNull BLConstraintLayout rootView,
      @NonNull LottieAnimationView loading) {
    this.rootView = rootView;
    this.loading = loading;
  }

  @Override
  @NonNull
  public BLConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PopupCreateSceneShareLoadingBinding inflate(@NonNull LayoutInflater inflater) {
    // Called without a parent, the root is inflated standalone and is not attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PopupCreateSceneShareLoadingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent only supplies layout params; the addView below attaches the root when
    // requested.
    View root = inflater.inflate(R.layout.popup_create_scene_share_loading, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PopupCreateSceneShareLoadingBinding bind(@NonNull View rootView) {
    // With a single required view, id can only be R.id.loading when the error path is reached.
    int id;
    missingId: {
      id = R.id.loading;
      LottieAnimationView loading = ViewBindings.findChildViewById(rootView, id);
      if (loading == null) {
        break missingId;
      }

      // The root must be a BLConstraintLayout for this cast to succeed.
      return new PopupCreateSceneShareLoadingBinding((BLConstraintLayout) rootView, loading);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
