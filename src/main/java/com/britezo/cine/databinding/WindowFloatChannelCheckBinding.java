/*
 * Binds a floating-window layout to typed view fields: a close image, a ScaleImage, a
 * MyTextureView, a title TextView, and the root ConstraintLayout. The inflate overloads build the
 * layout from R.layout.window_float_channel_check, optionally add it to a parent, and always
 * finish in bind. bind finds each required child by ID and either returns a binding holding all of
 * them or throws if any one is missing.
 */
package com.britezo.cine.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.britezo.cine.R;
import com.britezo.cine.view.MyTextureView;
import com.britezo.cine.view.ScaleImage;

/**
 * The root view is exposed twice, through getRoot() and through rlContent, and both refer to the
 * same object.
 */
public final class WindowFloatChannelCheckBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivClose;

  @NonNull
  public final ScaleImage ivScale;

  @NonNull
  public final ConstraintLayout rlContent;

  @NonNull
  public final MyTextureView textureView;

  @NonNull
  public final TextView tvTitle;

  private WindowFloatChannelCheckBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView ivClose, @NonNull ScaleImage ivScale,
      @NonNull ConstraintLayout rlContent, @NonNull MyTextureView textureView,
      @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.ivClose = ivClose;
    this.ivScale = ivScale;
    this.rlContent = rlContent;
    this.textureView = textureView;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static WindowFloatChannelCheckBinding inflate(@NonNull LayoutInflater inflater) {
    // Passing a null parent means no layout params are derived from a container, and nothing is
    // attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static WindowFloatChannelCheckBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is always told not to attach, so the returned view is the layout root that bind
    // expects, not the parent; attaching is handled separately below.
    View root = inflater.inflate(R.layout.window_float_channel_check, parent, false);
    // When attachToParent is true, parent must be non-null, because addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static WindowFloatChannelCheckBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup stores its ID in id before the null check, so breaking out of the labeled block
    // leaves the ID of the first missing view for the error message.
    missingId: {
      id = R.id.ivClose;
      ImageView ivClose = ViewBindings.findChildViewById(rootView, id);
      if (ivClose == null) {
        break missingId;
      }

      id = R.id.ivScale;
      ScaleImage ivScale = ViewBindings.findChildViewById(rootView, id);
      if (ivScale == null) {
        break missingId;
      }

      // The root itself serves as rlContent, with no child lookup; the cast fails with
      // ClassCastException if the layout root is not a ConstraintLayout.
      ConstraintLayout rlContent = (ConstraintLayout) rootView;

      id = R.id.textureView;
      MyTextureView textureView = ViewBindings.findChildViewById(rootView, id);
      if (textureView == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      return new WindowFloatChannelCheckBinding((ConstraintLayout) rootView, ivClose, ivScale,
          rlContent, textureView, tvTitle);
    }
    // getResourceName turns the numeric ID into a readable name in package:type/entry form, such
    // as com.britezo.cine:id/ivScale.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
