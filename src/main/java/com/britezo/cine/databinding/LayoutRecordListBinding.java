/*
 * Binds the layout_record_list resource: a RecyclerView, a TabLayout, a plain View under tab_line
 * and a nested play panel whose binding class does its own lookups. bind resolves play_panel first
 * and hands it to LayoutRecordPlayPanelBinding.bind, then finds the other three children, throwing
 * a NullPointerException that names the first absent id.
 */
package com.britezo.cine.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.tabs.TabLayout;
import com.britezo.cine.R;

public final class LayoutRecordListBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final LayoutRecordPlayPanelBinding playPanel;

  @NonNull
  public final RecyclerView rv;

  @NonNull
  public final TabLayout tabLayout;

  /**
   * Typed as a plain View, so any view class in the XML is accepted for tab_line.
   */
  @NonNull
  public final View tabLine;

  private LayoutRecordListBinding(@NonNull ConstraintLayout rootView,
      @NonNull LayoutRecordPlayPanelBinding playPanel, @NonNull RecyclerView rv,
      @NonNull TabLayout tabLayout, @NonNull View tabLine) {
    this.rootView = rootView;
    this.playPanel = playPanel;
    this.rv = rv;
    this.tabLayout = tabLayout;
    this.tabLine = tabLine;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutRecordListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutRecordListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passes false so bind receives the layout root; a true attachToParent needs a non-null parent
    // for addView.
    View root = inflater.inflate(R.layout.layout_record_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutRecordListBinding bind(@NonNull View rootView) {
    // Any missing required view breaks out of the block and is reported by its id below.
    int id;
    missingId: {
      id = R.id.play_panel;
      View playPanel = ViewBindings.findChildViewById(rootView, id);
      if (playPanel == null) {
        break missingId;
      }
      // Runs right after play_panel is found, so any exception from the nested bind surfaces
      // before rv, tab_layout or tab_line are checked.
      LayoutRecordPlayPanelBinding binding_playPanel = LayoutRecordPlayPanelBinding.bind(playPanel);

      id = R.id.rv;
      RecyclerView rv = ViewBindings.findChildViewById(rootView, id);
      if (rv == null) {
        break missingId;
      }

      id = R.id.tab_layout;
      TabLayout tabLayout = ViewBindings.findChildViewById(rootView, id);
      if (tabLayout == null) {
        break missingId;
      }

      id = R.id.tab_line;
      View tabLine = ViewBindings.findChildViewById(rootView, id);
      if (tabLine == null) {
        break missingId;
      }

      // rootView is cast here, so the layout root must be a ConstraintLayout.
      return new LayoutRecordListBinding((ConstraintLayout) rootView, binding_playPanel, rv,
          tabLayout, tabLine);
    }
    // id holds the first failing lookup, turned into its resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
