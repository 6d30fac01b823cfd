/*
 * Binds the popup_common_style9 layout: a content ConstraintLayout, a BLImageView and four text
 * views under a BLLinearLayout root. Control runs from inflate, which creates the tree, into bind.
 * bind resolves each child in turn and builds the binding only once all six are found. The
 * instance holds nothing beyond these final references, so the views it exposes are the ones found
 * when bind ran.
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
import com.noober.background.view.BLImageView;
import com.noober.background.view.BLLinearLayout;

public final class PopupCommonStyle9Binding implements ViewBinding {
  @NonNull
  private final BLLinearLayout rootView;

  @NonNull
  public final ConstraintLayout clContent;

  @NonNull
  public final BLImageView ivIcon;

  @NonNull
  public final TextView tvCancle;

  @NonNull
  public final TextView tvContent;

  @NonNull
  public final TextView tvOk;

  @NonNull
  public final TextView tvTitle;

  private PopupCommonStyle9Binding(@NonNull BLLinearLayout rootView,
      @NonNull ConstraintLayout clContent, @NonNull BLImageView ivIcon, @NonNull TextView tvCancle,
      @NonNull TextView tvContent, @NonNull TextView tvOk, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.clContent = clContent;
    this.ivIcon = ivIcon;
    this.tvCancle = tvCancle;
    this.tvContent = tvContent;
    this.tvOk = tvOk;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public BLLinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PopupCommonStyle9Binding inflate(@NonNull LayoutInflater inflater) {
    // The no-parent overload inflates the layout standalone and never attaches it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PopupCommonStyle9Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here, and attaching is done by addView only when attachToParent
    // is true, so bind always receives the layout's own root rather than parent.
    View root = inflater.inflate(R.layout.popup_common_style9, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PopupCommonStyle9Binding bind(@NonNull View rootView) {
    // Set before each lookup so that the exception can name the failing view. Tracing a layout
    // with cl_content and iv_icon but no tv_cancle: id ends at R.id.tv_cancle, and tv_content,
    // tv_ok and tv_title are not checked.
    int id;
    missingId: {
      id = R.id.cl_content;
      ConstraintLayout clContent = ViewBindings.findChildViewById(rootView, id);
      if (clContent == null) {
        break missingId;
      }

      id = R.id.iv_icon;
      BLImageView ivIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivIcon == null) {
        break missingId;
      }

      id = R.id.tv_cancle;
      TextView tvCancle = ViewBindings.findChildViewById(rootView, id);
      if (tvCancle == null) {
        break missingId;
      }

      id = R.id.tv_content;
      TextView tvContent = ViewBindings.findChildViewById(rootView, id);
      if (tvContent == null) {
        break missingId;
      }

      id = R.id.tv_ok;
      TextView tvOk = ViewBindings.findChildViewById(rootView, id);
      if (tvOk == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // The arguments follow the constructor's parameter order. Casting the root throws a
      // ClassCastException if the layout's top view is not a BLLinearLayout.
      return new PopupCommonStyle9Binding((BLLinearLayout) rootView, clContent, ivIcon, tvCancle,
          tvContent, tvOk, tvTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // A missing view surfaces as a NullPointerException, not a resource exception, so code
    // catching a layout mismatch must catch this type.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
