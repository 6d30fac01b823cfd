/*
 * Binds the dialog_fragment_app_background_running_management layout, exposing its
 * ConstraintLayout root, an ImageView and a WebView as final fields. The one-argument inflate
 * delegates with no parent and no attach, and the three-argument one inflates and optionally
 * attaches. Both hand the root to bind. bind checks the ImageView first and the WebView second, so
 * when both are absent the exception names iv_delete.
 */
package com.britezo.cine.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.britezo.cine.R;

public final class DialogFragmentAppBackgroundRunningManagementBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivDelete;

  @NonNull
  public final WebView webView;

  private DialogFragmentAppBackgroundRunningManagementBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView ivDelete, @NonNull WebView webView) {
    this.rootView = rootView;
    this.ivDelete = ivDelete;
    this.webView = webView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogFragmentAppBackgroundRunningManagementBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogFragmentAppBackgroundRunningManagementBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating unattached lets the parent's layout params apply and leaves attaching to the check
    // below, which needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.dialog_fragment_app_background_running_management, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogFragmentAppBackgroundRunningManagementBinding bind(@NonNull View rootView) {
    // id holds the first required child that could not be found.
    int id;
    missingId: {
      id = R.id.iv_delete;
      ImageView ivDelete = ViewBindings.findChildViewById(rootView, id);
      if (ivDelete == null) {
        break missingId;
      }

      id = R.id.webView;
      WebView webView = ViewBindings.findChildViewById(rootView, id);
      if (webView == null) {
        break missingId;
      }

      // Reached only after both lookups succeed. The root is cast to ConstraintLayout, so a layout
      // with a different root type throws ClassCastException.
      return new DialogFragmentAppBackgroundRunningManagementBinding((ConstraintLayout) rootView,
          ivDelete, webView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
