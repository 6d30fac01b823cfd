/*
 * Binds the dialog_fragment_main layout to a typed holder with a ConstraintLayout root and one
 * FragmentContainerView. Control always ends in bind, whether the caller inflates through either
 * overload or passes an existing view. bind either returns a complete binding or throws, so
 * callers never see a null field.
 */
package com.britezo.cine.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.FragmentContainerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.britezo.cine.R;

public final class DialogFragmentMainBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final FragmentContainerView navHostFragmentMain;

  private DialogFragmentMainBinding(@NonNull ConstraintLayout rootView,
      @NonNull FragmentContainerView navHostFragmentMain) {
    this.rootView = rootView;
    this.navHostFragmentMain = navHostFragmentMain;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogFragmentMainBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogFragmentMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The view is inflated without attaching and added below only on request; a true
    // attachToParent with a null parent throws at addView.
    View root = inflater.inflate(R.layout.dialog_fragment_main, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogFragmentMainBinding bind(@NonNull View rootView) {
    // id holds the first required child that could not be found.
    int id;
    missingId: {
      id = R.id.nav_host_fragment_main;
      FragmentContainerView navHostFragmentMain = ViewBindings.findChildViewById(rootView, id);
      if (navHostFragmentMain == null) {
        break missingId;
      }

      // The root cast requires a ConstraintLayout at the top of the layout; other root types throw
      // ClassCastException.
      return new DialogFragmentMainBinding((ConstraintLayout) rootView, navHostFragmentMain);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
