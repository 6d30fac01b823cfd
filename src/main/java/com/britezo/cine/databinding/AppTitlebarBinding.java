/*
 * Binds the title bar's seven required views, the last of which is an included connection-state
 * layout wrapped in its own LayoutConnectStateBinding. ActivityLogBinding obtains an instance by
 * calling bind on its included title_bar view, so a missing id here surfaces as that binding's
 * failure too. bind checks the ids in declaration order and throws a NullPointerException naming
 * the first absent one. Otherwise every public field is set once in the private constructor.
 */
package com.britezo.cine.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.britezo.cine.R;
import com.britezo.cine.ui.dmxrecord.view.DmxMediaStateView;

/**
 * Binding for app_titlebar; binds iv_back, tv_title, iv_mine, iv_scan_code, ll_demo, dmx_record_state_view, layout_connect_state.
 */
public final class AppTitlebarBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final ImageView ivMine;

  @NonNull
  public final ImageView ivScanCode;

  @NonNull
  public final LinearLayout llDemo;

  /**
   * The view is held as DmxMediaStateView, so bind throws ClassCastException if the view under
   * this id is of another class.
   */
  @NonNull
  public final DmxMediaStateView dmxRecordStateView;

  /**
   * A nested binding for the included connection-state layout rather than a view, created only
   * after that layout's root has been found.
   */
  @NonNull
  public final LayoutConnectStateBinding layoutConnectState;

  private AppTitlebarBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView ivBack, @NonNull TextView tvTitle, @NonNull ImageView ivMine, @NonNull ImageView ivScanCode, @NonNull LinearLayout llDemo, @NonNull DmxMediaStateView dmxRecordStateView, @NonNull LayoutConnectStateBinding layoutConnectState) {
    this.rootView = rootView;
    this.ivBack = ivBack;
    this.tvTitle = tvTitle;
    this.ivMine = ivMine;
    this.ivScanCode = ivScanCode;
    this.llDemo = llDemo;
    this.dmxRecordStateView = dmxRecordStateView;
    this.layoutConnectState = layoutConnectState;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AppTitlebarBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AppTitlebarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is inflated detached so the returned root is the title bar layout itself.
    // Attaching requires a non-null parent for the addView below.
    View root = inflater.inflate(R.layout.app_titlebar, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AppTitlebarBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.iv_back;
      ImageView ivBack = ViewBindings.findChildViewById(rootView, id);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.iv_mine;
      ImageView ivMine = ViewBindings.findChildViewById(rootView, id);
      if (ivMine == null) {
        break missingId;
      }

      id = R.id.iv_scan_code;
      ImageView ivScanCode = ViewBindings.findChildViewById(rootView, id);
      if (ivScanCode == null) {
        break missingId;
      }

      id = R.id.ll_demo;
      LinearLayout llDemo = ViewBindings.findChildViewById(rootView, id);
      if (llDemo == null) {
        break missingId;
      }

      id = R.id.dmx_record_state_view;
      DmxMediaStateView dmxRecordStateView = ViewBindings.findChildViewById(rootView, id);
      if (dmxRecordStateView == null) {
        break missingId;
      }

      id = R.id.layout_connect_state;
      // The included layout is found as a plain View and then passed to
      // LayoutConnectStateBinding.bind. An exception from that call leaves this method without
      // reaching the missing-id handling below.
      View layoutConnectState = ViewBindings.findChildViewById(rootView, id);
      if (layoutConnectState == null) {
        break missingId;
      }
      LayoutConnectStateBinding binding_layoutConnectState = LayoutConnectStateBinding.bind(layoutConnectState);

      // Casting to ConstraintLayout throws ClassCastException for any other root type.
      return new AppTitlebarBinding((ConstraintLayout) rootView, ivBack, tvTitle, ivMine, ivScanCode, llDemo, dmxRecordStateView, binding_layoutConnectState);
    }
    // For example, if iv_mine is absent, id was last set to R.id.iv_mine before the break, so the
    // message ends with that resource's name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
