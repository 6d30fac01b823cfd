/*
 * Binds the item_connect_setting_type1 layout to typed fields. inflate builds the view tree from
 * the layout resource and hands its root to bind. bind looks up four required child views by id
 * and wraps them, together with the ConstraintLayout root, in a new instance. Callers can either
 * inflate fresh views or call bind on a root that already exists. The fields are final, so one
 * instance keeps pointing at the same views, and a missing child stops binding with a
 * NullPointerException that names its id.
 */
package com.britezo.cine.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.britezo.cine.R;

public final class ItemConnectSettingType1Binding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivArrow;

  @NonNull
  public final LinearLayout llCb;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final View vCb;

  private ItemConnectSettingType1Binding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView ivArrow, @NonNull LinearLayout llCb, @NonNull TextView tvTitle,
      @NonNull View vCb) {
    this.rootView = rootView;
    this.ivArrow = ivArrow;
    this.llCb = llCb;
    this.tvTitle = tvTitle;
    this.vCb = vCb;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemConnectSettingType1Binding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the inflater has no parent layout params to apply, and the new view is left
    // detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemConnectSettingType1Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false, so the inflater returns the new root rather than the parent.
    // Attaching is done by addView below, which needs a non-null parent when attachToParent is
    // true or it throws NullPointerException.
    View root = inflater.inflate(R.layout.item_connect_setting_type1, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemConnectSettingType1Binding bind(@NonNull View rootView) {
    int id;
    // Each lookup stores its id in id first, so a break leaves id holding the first view found
    // missing. If iv_arrow and v_cb are both absent, only iv_arrow is named, because it is looked
    // up first.
    missingId: {
      id = R.id.iv_arrow;
      ImageView ivArrow = ViewBindings.findChildViewById(rootView, id);
      if (ivArrow == null) {
        break missingId;
      }

      id = R.id.ll_cb;
      LinearLayout llCb = ViewBindings.findChildViewById(rootView, id);
      if (llCb == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.v_cb;
      View vCb = ViewBindings.findChildViewById(rootView, id);
      if (vCb == null) {
        break missingId;
      }

      return new ItemConnectSettingType1Binding((ConstraintLayout) rootView, ivArrow, llCb,
          tvTitle, vCb);
    }
    // Reached only through a break. It turns the numeric id into its resource name so the message
    // is readable.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
