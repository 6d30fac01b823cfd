/*
 * Binds the popup_lamp_lib layout, whose QShadowLayout root holds an ImageView and a RecyclerView.
 * inflate produces the tree and passes its root to bind. bind finds iv_arrow_drop_up and then rv,
 * and builds the binding only when both are present. Otherwise it throws a NullPointerException
 * carrying the first missing id's resource name.
 */
package com.britezo.cine.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.britezo.cine.R;
import com.britezo.cine.view.QShadowLayout;

public final class PopupLampLibBinding implements ViewBinding {
  @NonNull
  private final QShadowLayout rootView;

  @NonNull
  public final ImageView ivArrowDropUp;

  @NonNull
  public final RecyclerView rv;

  private PopupLampLibBinding(@NonNull QShadowLayout rootView, @NonNull ImageView ivArrowDropUp,
      @NonNull RecyclerView rv) {
    this.rootView = rootView;
    this.ivArrowDropUp = ivArrowDropUp;
    this.rv = rv;
  }

  @Override
  @NonNull
  public QShadowLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PopupLampLibBinding inflate(@NonNull LayoutInflater inflater) {
    // This overload inflates with no parent and never attaches.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PopupLampLibBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent shapes layout params only; addView below attaches the root when attachToParent is
    // true.
    View root = inflater.inflate(R.layout.popup_lamp_lib, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PopupLampLibBinding bind(@NonNull View rootView) {
    // id keeps the lookup in progress, so a missing rv with a present iv_arrow_drop_up leaves
    // R.id.rv here for the error message.
    int id;
    missingId: {
      id = R.id.iv_arrow_drop_up;
      ImageView ivArrowDropUp = ViewBindings.findChildViewById(rootView, id);
      if (ivArrowDropUp == null) {
        break missingId;
      }

      id = R.id.rv;
      RecyclerView rv = ViewBindings.findChildViewById(rootView, id);
      if (rv == null) {
        break missingId;
      }

      // The root must be a QShadowLayout for this cast to succeed.
      return new PopupLampLibBinding((QShadowLayout) rootView, ivArrowDropUp, rv);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
