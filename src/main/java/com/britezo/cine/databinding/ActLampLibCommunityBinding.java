/*
 * Wraps the community lamp library layout, whose root view is the FragmentContainerView exposed as
 * navHostFragmentCommunity. Both inflate overloads build R.layout.act_lamp_lib_community and give
 * the root to bind, which searches no children.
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

public final class ActLampLibCommunityBinding implements ViewBinding {
  @NonNull
  private final FragmentContainerView rootView;

  @NonNull
  public final FragmentContainerView navHostFragmentCommunity;

  private ActLampLibCommunityBinding(@NonNull FragmentContainerView rootView,
      @NonNull FragmentContainerView navHostFragmentCommunity) {
    this.rootView = rootView;
    this.navHostFragmentCommunity = navHostFragmentCommunity;
  }

  @Override
  @NonNull
  public FragmentContainerView getRoot() {
    return rootView;
  }

  @NonNull
  public static ActLampLibCommunityBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActLampLibCommunityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false, so the layout root itself is returned; a true attachToParent needs a
    // non-null parent.
    View root = inflater.inflate(R.layout.act_lamp_lib_community, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActLampLibCommunityBinding bind(@NonNull View rootView) {
    // A null root throws at once with the message rootView.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // Same object as the root, so rootView and navHostFragmentCommunity always refer to one view;
    // a root that is not a FragmentContainerView fails this cast.
    FragmentContainerView navHostFragmentCommunity = (FragmentContainerView) rootView;

    return new ActLampLibCommunityBinding((FragmentContainerView) rootView,
        navHostFragmentCommunity);
  }
}
