/*
 * Binds the frag_sacn_setting layout, a ConstraintLayout root holding back and delete icons, a
 * RecyclerView and a network text view, to typed fields. inflate builds the tree and hands its
 * root to bind. bind checks the four children in order and either returns a complete binding or
 * throws naming the first missing id.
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
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.britezo.cine.R;

public final class FragSacnSettingBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final ImageView ivDelete;

  @NonNull
  public final RecyclerView rv;

  @NonNull
  public final TextView tvNetwork;

  private FragSacnSettingBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView ivBack,
      @NonNull ImageView ivDelete, @NonNull RecyclerView rv, @NonNull TextView tvNetwork) {
    this.rootView = rootView;
    this.ivBack = ivBack;
    this.ivDelete = ivDelete;
    this.rv = rv;
    this.tvNetwork = tvNetwork;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragSacnSettingBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent leaves the root's layout attributes unresolved against any container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragSacnSettingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is never asked to attach, so it returns the layout root; attaching, if
    // requested, happens below.
    View root = inflater.inflate(R.layout.frag_sacn_setting, parent, false);
    // True requires a non-null parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragSacnSettingBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    // A failed lookup exits this labelled block and skips construction.
    missingId: {
      id = R.id.iv_back;
      ImageView ivBack = ViewBindings.findChildViewById(rootView, id);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.iv_delete;
      ImageView ivDelete = ViewBindings.findChildViewById(rootView, id);
      if (ivDelete == null) {
        break missingId;
      }

      id = R.id.rv;
      RecyclerView rv = ViewBindings.findChildViewById(rootView, id);
      if (rv == null) {
        break missingId;
      }

      id = R.id.tv_network;
      TextView tvNetwork = ViewBindings.findChildViewById(rootView, id);
      if (tvNetwork == null) {
        break missingId;
      }

      // The cast needs a ConstraintLayout root, or it throws a ClassCastException.
      return new FragSacnSettingBinding((ConstraintLayout) rootView, ivBack, ivDelete, rv,
          tvNetwork);
    }
    // If iv_back and iv_delete are found but rv is not, id holds R.id.rv, and the message gives
    // its full resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
