/*
 * Gives typed access to the views of lightmapping_video_player. Its root is a RelativeLayout, and
 * one descendant, surfaceContainer, is required. inflate creates the tree and bind looks up that
 * child, returning a binding or throwing with the child's resource name.
 */
package com.britezo.cine.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.britezo.cine.R;

public final class LightmappingVideoPlayerBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * A FrameLayout found by id under the root; it is never null once the binding exists.
   */
  @NonNull
  public final FrameLayout surfaceContainer;

  private LightmappingVideoPlayerBinding(@NonNull RelativeLayout rootView,
      @NonNull FrameLayout surfaceContainer) {
    this.rootView = rootView;
    this.surfaceContainer = surfaceContainer;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LightmappingVideoPlayerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LightmappingVideoPlayerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only for layout params and is never attached during inflation, so bind
    // receives the layout's own root.
    View root = inflater.inflate(R.layout.lightmapping_video_player, parent, false);
    // Needs a non-null parent when true, since addView is invoked on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LightmappingVideoPlayerBinding bind(@NonNull View rootView) {
    int id;
    // Labeled block with a single lookup; a null result breaks to the error path below.
    missingId: {
      id = R.id.surface_container;
      FrameLayout surfaceContainer = ViewBindings.findChildViewById(rootView, id);
      if (surfaceContainer == null) {
        break missingId;
      }

      // Casting assumes the layout's root is a RelativeLayout; any other view type throws
      // ClassCastException here.
      return new LightmappingVideoPlayerBinding((RelativeLayout) rootView, surfaceContainer);
    }
    // Only the surface_container lookup can fail, so the message always names that resource.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
