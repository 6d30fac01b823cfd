/*
 * Binds the row layout R.layout.window_float_channel_check_item, which holds two TextViews
 * (content and title) under a ConstraintLayout root. The inflate overloads create the view
 * unattached, add it to the parent if asked, and pass it to bind. bind resolves both children by
 * ID and throws if either one is absent.
 */
package com.britezo.cine.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.britezo.cine.R;

public final class WindowFloatChannelCheckItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView tvContent;

  @NonNull
  public final TextView tvTitle;

  private WindowFloatChannelCheckItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView tvContent, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.tvContent = tvContent;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static WindowFloatChannelCheckItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static WindowFloatChannelCheckItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is always false here, so the view passed to bind is the inflated root; parent
    // only supplies layout params. If attachToParent is true, parent must not be null.
    View root = inflater.inflate(R.layout.window_float_channel_check_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static WindowFloatChannelCheckItemBinding bind(@NonNull View rootView) {
    int id;
    // id always holds the ID being searched for, so a break out of this block reports exactly the
    // view that was not found, checked in the order tv_content, then tv_title.
    missingId: {
      id = R.id.tv_content;
      TextView tvContent = ViewBindings.findChildViewById(rootView, id);
      if (tvContent == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // The root is cast straight to ConstraintLayout without a lookup; a different root type
      // fails here with ClassCastException.
      return new WindowFloatChannelCheckItemBinding((ConstraintLayout) rootView, tvContent,
          tvTitle);
    }
    // Builds the error text from the resource name of the missing ID rather than its raw integer
    // value.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
