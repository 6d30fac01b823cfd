/*
 * Gives typed access to the mine screen's views. inflate builds R.layout.act_mine, and bind
 * fetches four required children in field order. It turns the title_bar include into a nested
 * AppTitlebarBinding, then stores the children with the LinearLayoutCompat root. The first missing
 * ID stops binding with a NullPointerException naming it.
 */
package com.britezo.cine.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import com.britezo.cine.R;
import com.noober.background.view.BLTextView;

public final class ActMineBinding implements ViewBinding {
  @NonNull
  private final LinearLayoutCompat rootView;

  @NonNull
  public final RecyclerView rv;

  /**
   * Nested binding over the included title bar, not a plain view.
   */
  @NonNull
  public final AppTitlebarBinding titleBar;

  @NonNull
  public final BLTextView tvLogout;

  @NonNull
  public final ViewPager2 viewPager;

  private ActMineBinding(@NonNull LinearLayoutCompat rootView, @NonNull RecyclerView rv,
      @NonNull AppTitlebarBinding titleBar, @NonNull BLTextView tvLogout,
      @NonNull ViewPager2 viewPager) {
    this.rootView = rootView;
    this.rv = rv;
    this.titleBar = titleBar;
    this.tvLogout = tvLogout;
    this.viewPager = viewPager;
  }

  @Override
  @NonNull
  public LinearLayoutCompat getRoot() {
    return rootView;
  }

  @NonNull
  public static ActMineBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActMineBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // attachToRoot false returns the layout root itself; parent layout params apply only when
    // parent is non-null.
    View root = inflater.inflate(R.layout.act_mine, parent, false);
    // Requires a non-null parent when true.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActMineBinding bind(@NonNull View rootView) {
    int id;
    // Failed lookups break out here, with id left at the view that was not found.
    missingId: {
      id = R.id.rv;
      RecyclerView rv = ViewBindings.findChildViewById(rootView, id);
      if (rv == null) {
        break missingId;
      }

      id = R.id.title_bar;
      View titleBar = ViewBindings.findChildViewById(rootView, id);
      if (titleBar == null) {
        break missingId;
      }
      // Wrapped only after the null check, so a missing title_bar is reported through the message
      // below.
      AppTitlebarBinding binding_titleBar = AppTitlebarBinding.bind(titleBar);

      id = R.id.tv_logout;
      BLTextView tvLogout = ViewBindings.findChildViewById(rootView, id);
      if (tvLogout == null) {
        break missingId;
      }

      id = R.id.view_pager;
      ViewPager2 viewPager = ViewBindings.findChildViewById(rootView, id);
      if (viewPager == null) {
        break missingId;
      }

      return new ActMineBinding((LinearLayoutCompat) rootView, rv, binding_titleBar, tvLogout,
          viewPager);
    }
    // For example, if rv and title_bar are found but tv_logout is not, id is R.id.tv_logout and
    // view_pager is never checked.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
