/*
 * Wraps the my lamp library layout, whose root view is the FragmentContainerView exposed as
 * navHostFragmentMine. inflate builds R.layout.act_my_lamp_lib and passes the root to bind, which
 * performs no child lookups.
 */
package com.britezo.cine.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentContainerView;
import androidx.viewbinding.ViewBinding;

import com.britezo.cine.R;

public final class ActMyLampLibBinding implements ViewBinding {
  @NonNull
  private final FragmentContainerView rootView;

  @NonNull
  public final FragmentContainerView navHostFragmentMine;

  private ActMyLampLibBinding(@NonNull FragmentContainerView rootView,
      @NonNull FragmentContainerView navHostFragmentMine) {
    this.rootView = rootView;
    this.navHostFragmentMine = navHostFragmentMine;
  }

  @Override
  @NonNull
  public FragmentContainerView getRoot() {
    return rootView;
  }

  @NonNull
  public static ActMyLampLibBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActMyLampLibBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Returns the layout root unattached; attaching is done by addView, which needs a non-null
    // parent.
    View root = inflater.inflate(R.layout.act_my_lamp_lib, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActMyLampLibBinding bind(@NonNull View rootView) {
    // Rejects only a null root, with the message rootView.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // The root itself is the nav host, so both fields point to one view; another root type fails
    // this cast.
    FragmentContainerView navHostFragmentMine = (FragmentContainerView) rootView;

    return new ActMyLampLibBinding((FragmentContainerView) rootView, navHostFragmentMine);
  }
}
