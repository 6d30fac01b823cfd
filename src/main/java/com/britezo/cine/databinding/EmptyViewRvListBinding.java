/*
 * Binds the empty_view_rv_list layout, whose root is itself the only bound view, a TextView. bind
 * does no child lookup: it casts the root and stores it twice, as rootView and as rvEmpty.
 */
package com.britezo.cine.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.britezo.cine.R;

public final class EmptyViewRvListBinding implements ViewBinding {
  @NonNull
  private final TextView rootView;

  @NonNull
  public final TextView rvEmpty;

  private EmptyViewRvListBinding(@NonNull TextView rootView, @NonNull TextView rvEmpty) {
    this.rootView = rootView;
    this.rvEmpty = rvEmpty;
  }

  @Override
  @NonNull
  public TextView getRoot() {
    return rootView;
  }

  @NonNull
  public static EmptyViewRvListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static EmptyViewRvListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.empty_view_rv_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static EmptyViewRvListBinding bind(@NonNull View rootView) {
    // With no child to search there is no missing-id path. This explicit null check is one
    // failure; the other is the cast below, which throws ClassCastException when the root is not a
    // TextView.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    TextView rvEmpty = (TextView) rootView;
    return new EmptyViewRvListBinding((TextView) rootView, rvEmpty);
  }
}
