/*
 * Binds the popup_common_style8 layout, whose BLLinearLayout root holds a BLConstraintLayout, an
 * XEditText and four text views. Either inflate overload produces the root, then bind resolves the
 * six children by id in the order the fields are declared. It passes them, with the cast root, to
 * the private constructor. Callers reach the views through the public final fields and the root
 * through getRoot, and none of these references change after construction. If any id is absent,
 * bind throws before a binding exists.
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

import com.britezo.cine.R;
import com.britezo.ui.widget.edittext.XEditText;
import com.noober.background.view.BLConstraintLayout;
import com.noober.background.view.BLLinearLayout;

public final class PopupCommonStyle8Binding implements ViewBinding {
  @NonNull
  private final BLLinearLayout rootView;

  @NonNull
  public final BLConstraintLayout clContent;

  @NonNull
  public final XEditText etContent;

  @NonNull
  public final TextView tvCancel;

  @NonNull
  public final TextView tvContinue;

  @NonNull
  public final TextView tvDone;

  @NonNull
  public final TextView tvTitle;

  private PopupCommonStyle8Binding(@NonNull BLLinearLayout rootView,
      @NonNull BLConstraintLayout clContent, @NonNull XEditText etContent,
      @NonNull TextView tvCancel, @NonNull TextView tvContinue, @NonNull TextView tvDone,
      @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.clContent = clContent;
    this.etContent = etContent;
    this.tvCancel = tvCancel;
    this.tvContinue = tvContinue;
    this.tvDone = tvDone;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public BLLinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PopupCommonStyle8Binding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root gets no layout params from a container and is not attached
    // anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PopupCommonStyle8Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The tree is inflated against parent but attached only afterwards, so the root handed to
    // addView already carries the parent's layout params.
    View root = inflater.inflate(R.layout.popup_common_style8, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PopupCommonStyle8Binding bind(@NonNull View rootView) {
    int id;
    // Each lookup overwrites id before its null check, so a break leaves the first missing id in
    // place. For a layout lacking tv_done, the message names tv_done, and tv_title is never tried.
    missingId: {
      id = R.id.cl_content;
      BLConstraintLayout clContent = ViewBindings.findChildViewById(rootView, id);
      if (clContent == null) {
        break missingId;
      }

      id = R.id.et_content;
      XEditText etContent = ViewBindings.findChildViewById(rootView, id);
      if (etContent == null) {
        break missingId;
      }

      id = R.id.tv_cancel;
      TextView tvCancel = ViewBindings.findChildViewById(rootView, id);
      if (tvCancel == null) {
        break missingId;
      }

      id = R.id.tv_continue;
      TextView tvContinue = ViewBindings.findChildViewById(rootView, id);
      if (tvContinue == null) {
        break missingId;
      }

      id = R.id.tv_done;
      TextView tvDone = ViewBindings.findChildViewById(rootView, id);
      if (tvDone == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      return new PopupCommonStyle8Binding((BLLinearLayout) rootView, clContent, etContent, tvCancel,
          tvContinue, tvDone, tvTitle);
    }
    // getResourceName gives the fully qualified name in package:type/entry form, so the message
    // points at the exact layout entry rather than a bare number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
