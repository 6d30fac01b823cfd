/*
 * Binds the dialog_fragment_community layout, whose ConstraintLayout root holds a single required
 * FragmentContainerView. inflate creates the view tree from the layout and passes it to bind,
 * which can also be called on a view inflated elsewhere. bind fails with a NullPointerException
 * naming nav_host_fragment_main if that child is missing.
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

public final class DialogFragmentCommunityBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final FragmentContainerView navHostFragmentMain;

  private DialogFragmentCommunityBinding(@NonNull ConstraintLayout rootView,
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
  public static DialogFragmentCommunityBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogFragmentCommunityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.dialog_fragment_community, parent, false);
    // attachToParent true needs a non-null parent, since the view is added to it directly here.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogFragmentCommunityBinding bind(@NonNull View rootView) {
    // id holds the first required child that could not be found.
    int id;
    missingId: {
      id = R.id.nav_host_fragment_main;
      FragmentContainerView navHostFragmentMain = ViewBindings.findChildViewById(rootView, id);
      if (navHostFragmentMain == null) {
        break missingId;
      }

      // With one required child, success depends only on that lookup, but the root must still be a
      // ConstraintLayout for the cast to pass.
      return new DialogFragmentCommunityBinding((ConstraintLayout) rootView, navHostFragmentMain);
    }
    // Resolves the int id to its resource name so the message shows which view was missing rather
    // than a bare number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
