/*
 * Gives typed access to the third highlight tip layout. Its LinearLayout root doubles as llTip3
 * and contains ivTip3 and tvTip3. bind performs two lookups around a cast of the root and returns
 * an instance only when both children exist. Otherwise it throws, naming the missing one, so each
 * field of a returned binding is non-null.
 */
package com.britezo.cine.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.britezo.cine.R;
import com.noober.background.view.BLTextView;

public final class LayoutHighlightCameraMappingTip3Binding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivTip3;

  @NonNull
  public final LinearLayout llTip3;

  @NonNull
  public final BLTextView tvTip3;

  private LayoutHighlightCameraMappingTip3Binding(@NonNull LinearLayout rootView,
      @NonNull ImageView ivTip3, @NonNull LinearLayout llTip3, @NonNull BLTextView tvTip3) {
    this.rootView = rootView;
    this.ivTip3 = ivTip3;
    this.llTip3 = llTip3;
    this.tvTip3 = tvTip3;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutHighlightCameraMappingTip3Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutHighlightCameraMappingTip3Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.layout_highlight_camera_mapping_tip_3, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutHighlightCameraMappingTip3Binding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one leaves the block with its id.
    int id;
    missingId: {
      // The image lookup runs first. When both children are missing, the exception names iv_tip3.
      id = R.id.iv_tip3;
      ImageView ivTip3 = ViewBindings.findChildViewById(rootView, id);
      if (ivTip3 == null) {
        break missingId;
      }

      // The root itself, obtained by cast. A root that is not a LinearLayout ends bind here with
      // ClassCastException, after the image was already found.
      LinearLayout llTip3 = (LinearLayout) rootView;

      // Reassigning id here means a lone missing tv_tip3 is reported by its own name.
      id = R.id.tv_tip3;
      BLTextView tvTip3 = ViewBindings.findChildViewById(rootView, id);
      if (tvTip3 == null) {
        break missingId;
      }

      // The root is passed twice, once as rootView and once as llTip3, so both fields refer to a
      // single view.
      return new LayoutHighlightCameraMappingTip3Binding((LinearLayout) rootView, ivTip3, llTip3,
          tvTip3);
    }
    // Resolves the leftover id into its package:type/entry resource name, used in the exception
    // text below.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
