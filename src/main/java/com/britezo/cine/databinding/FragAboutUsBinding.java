/*
 * Binds the frag_about_us layout, exposing a ConstraintLayout root, two plain TextViews and a
 * BLTextView. Both inflate overloads finish in bind, which finds tv_bah, tv_update and tv_version
 * in that order. It builds the binding only if all three exist, and otherwise throws naming the
 * first missing one.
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
import com.noober.background.view.BLTextView;

public final class FragAboutUsBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView tvBah;

  @NonNull
  public final BLTextView tvUpdate;

  @NonNull
  public final TextView tvVersion;

  private FragAboutUsBinding(@NonNull ConstraintLayout rootView, @NonNull TextView tvBah,
      @NonNull BLTextView tvUpdate, @NonNull TextView tvVersion) {
    this.rootView = rootView;
    this.tvBah = tvBah;
    this.tvUpdate = tvUpdate;
    this.tvVersion = tvVersion;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragAboutUsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragAboutUsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated detached so the returned view is the layout root that bind expects. attachToParent
    // true then adds it to a parent that must be non-null.
    View root = inflater.inflate(R.layout.frag_about_us, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragAboutUsBinding bind(@NonNull View rootView) {
    // id holds the first required child that could not be found.
    int id;
    missingId: {
      id = R.id.tv_bah;
      TextView tvBah = ViewBindings.findChildViewById(rootView, id);
      if (tvBah == null) {
        break missingId;
      }

      id = R.id.tv_update;
      // tv_update is typed BLTextView, so the layout must declare that view as a BLTextView or a
      // subclass. The generic result of findChildViewById is cast at this assignment and throws
      // ClassCastException otherwise.
      BLTextView tvUpdate = ViewBindings.findChildViewById(rootView, id);
      if (tvUpdate == null) {
        break missingId;
      }

      id = R.id.tv_version;
      TextView tvVersion = ViewBindings.findChildViewById(rootView, id);
      if (tvVersion == null) {
        break missingId;
      }

      return new FragAboutUsBinding((ConstraintLayout) rootView, tvBah, tvUpdate, tvVersion);
    }
    // getResourceName turns the int id into a readable package:type/name string for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
