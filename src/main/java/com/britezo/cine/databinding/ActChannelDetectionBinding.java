/*
 * Gives typed access to the channel detection screen's views. inflate builds
 * R.layout.act_channel_detection and hands the root to bind, which fetches eight required children
 * in declaration order. It turns the title_bar include into a nested AppTitlebarBinding and stores
 * everything with the root. The first absent ID ends binding with a NullPointerException that
 * names it, and later IDs are not checked. The one-argument inflate leaves the root detached, with
 * no parent.
 */
package com.britezo.cine.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.britezo.cine.R;
import com.britezo.cine.view.HorizontalProgressSideBar;
import com.britezo.cine.view.VerticalDragProgressView2;
import com.noober.background.view.BLLinearLayout;
import com.noober.background.view.BLTextView;

public final class ActChannelDetectionBinding implements ViewBinding {
  @NonNull
  private final LinearLayoutCompat rootView;

  @NonNull
  public final CheckBox cb;

  @NonNull
  public final BLLinearLayout llChangeLine;

  @NonNull
  public final HorizontalProgressSideBar psb;

  @NonNull
  public final RecyclerView rv;

  /**
   * Held as a nested binding rather than a View, so the title bar's own children are reached
   * through it.
   */
  @NonNull
  public final AppTitlebarBinding titleBar;

  @NonNull
  public final TextView tvLine;

  @NonNull
  public final BLTextView tvTotal;

  @NonNull
  public final VerticalDragProgressView2 vgpTotal;

  private ActChannelDetectionBinding(@NonNull LinearLayoutCompat rootView, @NonNull CheckBox cb,
      @NonNull BLLinearLayout llChangeLine, @NonNull HorizontalProgressSideBar psb,
      @NonNull RecyclerView rv, @NonNull AppTitlebarBinding titleBar, @NonNull TextView tvLine,
      @NonNull BLTextView tvTotal, @NonNull VerticalDragProgressView2 vgpTotal) {
    this.rootView = rootView;
    this.cb = cb;
    this.llChangeLine = llChangeLine;
    this.psb = psb;
    this.rv = rv;
    this.titleBar = titleBar;
    this.tvLine = tvLine;
    this.tvTotal = tvTotal;
    this.vgpTotal = vgpTotal;
  }

  @Override
  @NonNull
  public LinearLayoutCompat getRoot() {
    return rootView;
  }

  @NonNull
  public static ActChannelDetectionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActChannelDetectionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false applies the parent's layout params while returning
    // the layout root itself.
    View root = inflater.inflate(R.layout.act_channel_detection, parent, false);
    // Needs a non-null parent when true, because addView is called on parent unchecked.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActChannelDetectionBinding bind(@NonNull View rootView) {
    int id;
    // Breaking from this labeled block skips to the error path, with id still naming the lookup
    // that failed.
    missingId: {
      id = R.id.cb;
      CheckBox cb = ViewBindings.findChildViewById(rootView, id);
      if (cb == null) {
        break missingId;
      }

      id = R.id.ll_change_line;
      BLLinearLayout llChangeLine = ViewBindings.findChildViewById(rootView, id);
      if (llChangeLine == null) {
        break missingId;
      }

      id = R.id.psb;
      HorizontalProgressSideBar psb = ViewBindings.findChildViewById(rootView, id);
      if (psb == null) {
        break missingId;
      }

      id = R.id.rv;
      RecyclerView rv = ViewBindings.findChildViewById(rootView, id);
      if (rv == null) {
        break missingId;
      }

      id = R.id.title_bar;
      // Fetched as a plain View first, so its null check shares the missingId path before
      // AppTitlebarBinding.bind wraps it.
      View titleBar = ViewBindings.findChildViewById(rootView, id);
      if (titleBar == null) {
        break missingId;
      }
      // Exceptions thrown inside AppTitlebarBinding.bind propagate directly and do not reach the
      // missingId message below.
      AppTitlebarBinding binding_titleBar = AppTitlebarBinding.bind(titleBar);

      id = R.id.tv_line;
      TextView tvLine = ViewBindings.findChildViewById(rootView, id);
      if (tvLine == null) {
        break missingId;
      }

      id = R.id.tv_total;
      BLTextView tvTotal = ViewBindings.findChildViewById(rootView, id);
      if (tvTotal == null) {
        break missingId;
      }

      id = R.id.vgp_total;
      VerticalDragProgressView2 vgpTotal = ViewBindings.findChildViewById(rootView, id);
      if (vgpTotal == null) {
        break missingId;
      }

      // Casts the root to LinearLayoutCompat; a layout with another root type throws
      // ClassCastException.
      return new ActChannelDetectionBinding((LinearLayoutCompat) rootView, cb, llChangeLine, psb,
          rv, binding_titleBar, tvLine, tvTotal, vgpTotal);
    }
    // For example, if rv is absent, cb, ll_change_line and psb are found first, id is R.id.rv, and
    // its resource name goes into the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
