/*
 * Gives typed access to a one-view layout whose root BLTextView is also exposed as tvSkip.
 * Inflating runs straight into bind, which rejects a null view and casts the root. Both fields of
 * the result therefore point to one text view.
 */
package com.britezo.cine.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.britezo.cine.R;
import com.noober.background.view.BLTextView;

public final class LayoutHighlightCameraMappingTipSkipBinding implements ViewBinding {
  @NonNull
  private final BLTextView rootView;

  @NonNull
  public final BLTextView tvSkip;

  private LayoutHighlightCameraMappingTipSkipBinding(@NonNull BLTextView rootView,
      @NonNull BLTextView tvSkip) {
    this.rootView = rootView;
    this.tvSkip = tvSkip;
  }

  @Override
  @NonNull
  public BLTextView getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutHighlightCameraMappingTipSkipBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutHighlightCameraMappingTipSkipBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated detached, so the value returned is the BLTextView root. If attachToParent is true,
    // the parent must be non-null to add it.
    View root = inflater.inflate(R.layout.layout_highlight_camera_mapping_tip_skip, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutHighlightCameraMappingTipSkipBinding bind(@NonNull View rootView) {
    // Fails early with a NullPointerException naming rootView, since there is no child lookup that
    // would report a missing view.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // The root doubles as tvSkip. A root of any other type fails with ClassCastException instead
    // of a missing-view message.
    BLTextView tvSkip = (BLTextView) rootView;

    return new LayoutHighlightCameraMappingTipSkipBinding((BLTextView) rootView, tvSkip);
  }
}
