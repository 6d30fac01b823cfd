/*
 * Binds the log screen's views, including an included title bar that gets its own nested binding.
 * bind looks up six ids in a fixed order and stops at the first one that is absent, reporting it
 * by resource name in a NullPointerException. Otherwise it hands all views to the private
 * constructor, the only place the fields are set. The inflate overloads inflate the layout
 * detached and route the root through bind.
 */
package com.britezo.cine.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.britezo.cine.R;

/**
 * Binding for activity_log; binds title_bar, tv_date, btn_to_bottom, btn_delete_file, scroll_view, tv_log.
 */
public final class ActivityLogBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Wraps the included title bar layout, so its views are reached through this nested binding
   * rather than through direct fields here.
   */
  @NonNull
  public final AppTitlebarBinding titleBar;

  @NonNull
  public final TextView tvDate;

  @NonNull
  public final Button btnToBottom;

  @NonNull
  public final Button btnDeleteFile;

  @NonNull
  public final ScrollView scrollView;

  @NonNull
  public final TextView tvLog;

  private ActivityLogBinding(@NonNull LinearLayout rootView, @NonNull AppTitlebarBinding titleBar, @NonNull TextView tvDate, @NonNull Button btnToBottom, @NonNull Button btnDeleteFile, @NonNull ScrollView scrollView, @NonNull TextView tvLog) {
    this.rootView = rootView;
    this.titleBar = titleBar;
    this.tvDate = tvDate;
    this.btnToBottom = btnToBottom;
    this.btnDeleteFile = btnDeleteFile;
    this.scrollView = scrollView;
    this.tvLog = tvLog;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityLogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityLogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is inflated detached so the returned root is the layout itself. When
    // attachToParent is true, parent must be non-null for the addView below.
    View root = inflater.inflate(R.layout.activity_log, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityLogBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.title_bar;
      // The title bar is looked up as a plain View and then handed to AppTitlebarBinding.bind. A
      // NullPointerException for a view missing inside the title bar comes out of that call, not
      // from the handling at the end of this method.
      View titleBar = ViewBindings.findChildViewById(rootView, id);
      if (titleBar == null) {
        break missingId;
      }
      AppTitlebarBinding binding_titleBar = AppTitlebarBinding.bind(titleBar);

      id = R.id.tv_date;
      TextView tvDate = ViewBindings.findChildViewById(rootView, id);
      if (tvDate == null) {
        break missingId;
      }

      id = R.id.btn_to_bottom;
      Button btnToBottom = ViewBindings.findChildViewById(rootView, id);
      if (btnToBottom == null) {
        break missingId;
      }

      id = R.id.btn_delete_file;
      Button btnDeleteFile = ViewBindings.findChildViewById(rootView, id);
      if (btnDeleteFile == null) {
        break missingId;
      }

      id = R.id.scroll_view;
      ScrollView scrollView = ViewBindings.findChildViewById(rootView, id);
      if (scrollView == null) {
        break missingId;
      }

      id = R.id.tv_log;
      TextView tvLog = ViewBindings.findChildViewById(rootView, id);
      if (tvLog == null) {
        break missingId;
      }

      // The cast throws ClassCastException unless rootView is a LinearLayout.
      return new ActivityLogBinding((LinearLayout) rootView, binding_titleBar, tvDate, btnToBottom, btnDeleteFile, scrollView, tvLog);
    }
    // id still holds whichever lookup failed. For example, if tv_date is absent, the message names
    // tv_date, because title_bar was already found and id had moved on.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
