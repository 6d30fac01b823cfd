/*
 * Wraps the brightness-gradient view item layout, a FrameLayout root that holds one histogram
 * view. inflate reads R.layout.item_brightness_gradient_view, optionally attaches the root to the
 * parent, and hands it to bind, which finds the histogram view by ID. A missing histogram view
 * makes bind throw with its resource name rather than return a binding.
 */
package com.britezo.cine.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.britezo.cine.R;
import com.britezo.cine.view.BrightnessGradientHistogramView;

public final class ItemBrightnessGradientViewBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final BrightnessGradientHistogramView histogramView;

  private ItemBrightnessGradientViewBinding(@NonNull FrameLayout rootView,
      @NonNull BrightnessGradientHistogramView histogramView) {
    this.rootView = rootView;
    this.histogramView = histogramView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemBrightnessGradientViewBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent: the root stays detached and gets no container layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemBrightnessGradientViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent must be non-null when attachToParent is true, since addView is called on it directly.
    View root = inflater.inflate(R.layout.item_brightness_gradient_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemBrightnessGradientViewBinding bind(@NonNull View rootView) {
    int id;
    // Only one view is required here, so a break can only mean histogramView was not found below
    // the root.
    missingId: {
      id = R.id.histogramView;
      BrightnessGradientHistogramView histogramView = ViewBindings.findChildViewById(rootView, id);
      if (histogramView == null) {
        break missingId;
      }

      // The root must be a FrameLayout for this cast to succeed.
      return new ItemBrightnessGradientViewBinding((FrameLayout) rootView, histogramView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
