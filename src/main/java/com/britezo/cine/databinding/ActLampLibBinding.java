/*
 * Wraps the main lamp library layout, whose root is itself the FragmentContainerView exposed as
 * navHostFragmentMain. inflate builds R.layout.act_lamp_lib and passes the root to bind, which
 * does no child lookups.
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

public final class ActLampLibBinding implements ViewBinding {
  @NonNull
  private final FragmentContainerView rootView;

  @NonNull
  public final FragmentContainerView navHostFragmentMain;

  private ActLampLibBinding(@NonNull FragmentContainerView rootView,
      @NonNull FragmentContainerView navHostFragmentMain) {
    this.rootView = rootView;
    this.navHostFragmentMain = navHostFragmentMain;
  }

  @Override
  @NonNull
  public FragmentContainerView getRoot() {
    return rootView;
  }

  @NonNull
  public static ActLampLibBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActLampLibBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToParent true, parent must be non-null for the addView below.
    View root = inflater.inflate(R.layout.act_lamp_lib, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActLampLibBinding bind(@NonNull View rootView) {
    // Only a null root is rejected here; no IDs are searched.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // The root doubles as navHostFragmentMain, so both fields hold the same view; a root of
    // another type throws ClassCastException.
    FragmentContainerView navHostFragmentMain = (FragmentContainerView) rootView;

    return new ActLampLibBinding((FragmentContainerView) rootView, navHostFragmentMain);
  }
}
