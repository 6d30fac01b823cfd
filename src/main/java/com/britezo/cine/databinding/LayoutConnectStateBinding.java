/*
 * Binds the connection-state layout. inflate builds R.layout.layout_connect_state and passes its
 * root to bind. bind resolves an ImageView, a LottieAnimationView and a TextView by id, then wraps
 * them with the root, typed as BLConstraintLayout. The binding holds only final references and
 * does not alter the views.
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

import com.airbnb.lottie.LottieAnimationView;
import com.britezo.cine.R;
import com.noober.background.view.BLConstraintLayout;

public final class LayoutConnectStateBinding implements ViewBinding {
  @NonNull
  private final BLConstraintLayout rootView;

  @NonNull
  public final ImageView ivConnectStateIcon;

  @NonNull
  public final LottieAnimationView loading;

  @NonNull
  public final TextView tvConnectStateTxt;

  private LayoutConnectStateBinding(@NonNull BLConstraintLayout rootView,
      @NonNull ImageView ivConnectStateIcon, @NonNull LottieAnimationView loading,
      @NonNull TextView tvConnectStateTxt) {
    this.rootView = rootView;
    this.ivConnectStateIcon = ivConnectStateIcon;
    this.loading = loading;
    this.tvConnectStateTxt = tvConnectStateTxt;
  }

  @Override
  @NonNull
  public BLConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutConnectStateBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutConnectStateBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies LayoutParams here. Attaching happens below and requires a non-null
    // parent whenever attachToParent is true.
    View root = inflater.inflate(R.layout.layout_connect_state, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutConnectStateBinding bind(@NonNull View rootView) {
    // Each lookup records its id so the first missing view can be reported.
    int id;
    // Lookups run icon, then animation, then text. The first null breaks out of the block and is
    // the only id reported; the block is left normally only on failure.
    missingId: {
      id = R.id.iv_connect_state_icon;
      ImageView ivConnectStateIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivConnectStateIcon == null) {
        break missingId;
      }

      id = R.id.loading;
      LottieAnimationView loading = ViewBindings.findChildViewById(rootView, id);
      if (loading == null) {
        break missingId;
      }

      id = R.id.tv_connect_state_txt;
      TextView tvConnectStateTxt = ViewBindings.findChildViewById(rootView, id);
      if (tvConnectStateTxt == null) {
        break missingId;
      }

      // The root is cast only after all three children are found, so a root of another type fails
      // with ClassCastException rather than the missing-view error.
      return new LayoutConnectStateBinding((BLConstraintLayout) rootView, ivConnectStateIcon,
          loading, tvConnectStateTxt);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
