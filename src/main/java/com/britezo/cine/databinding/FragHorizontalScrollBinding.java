/*
 * Binds the frag_horizontal_scroll layout: a BLConstraintLayout root holding three RecyclerViews,
 * a HorizontalScrollView, a right-hand LinearLayout panel, a button, a sorting image, a text view
 * and a background view. The inflate overloads build the tree and pass its root to bind. bind
 * checks each required ID in order and returns the binding only when all are present. The root is
 * exposed twice, through getRoot and clContainer, because bind casts it for both rather than
 * looking it up.
 */
package com.britezo.cine.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.britezo.cine.R;
import com.noober.background.view.BLButton;
import com.noober.background.view.BLConstraintLayout;
import com.noober.background.view.BLImageView;

public final class FragHorizontalScrollBinding implements ViewBinding {
  @NonNull
  private final BLConstraintLayout rootView;

  @NonNull
  public final BLButton btnPatchDownloadLampLib;

  @NonNull
  public final BLConstraintLayout clContainer;

  @NonNull
  public final BLImageView ivSorting;

  @NonNull
  public final LinearLayout llRightFixedPanel;

  @NonNull
  public final RecyclerView rvLampLib;

  @NonNull
  public final RecyclerView rvRightFixedPanel;

  @NonNull
  public final RecyclerView rvTitleBar;

  @NonNull
  public final HorizontalScrollView scrollView;

  @NonNull
  public final TextView tvOpt;

  @NonNull
  public final View vBg;

  private FragHorizontalScrollBinding(@NonNull BLConstraintLayout rootView,
      @NonNull BLButton btnPatchDownloadLampLib, @NonNull BLConstraintLayout clContainer,
      @NonNull BLImageView ivSorting, @NonNull LinearLayout llRightFixedPanel,
      @NonNull RecyclerView rvLampLib, @NonNull RecyclerView rvRightFixedPanel,
      @NonNull RecyclerView rvTitleBar, @NonNull HorizontalScrollView scrollView,
      @NonNull TextView tvOpt, @NonNull View vBg) {
    this.rootView = rootView;
    this.btnPatchDownloadLampLib = btnPatchDownloadLampLib;
    this.clContainer = clContainer;
    this.ivSorting = ivSorting;
    this.llRightFixedPanel = llRightFixedPanel;
    this.rvLampLib = rvLampLib;
    this.rvRightFixedPanel = rvRightFixedPanel;
    this.rvTitleBar = rvTitleBar;
    this.scrollView = scrollView;
    this.tvOpt = tvOpt;
    this.vBg = vBg;
  }

  @Override
  @NonNull
  public BLConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragHorizontalScrollBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with no parent and no attachment, so the caller attaches the returned root.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragHorizontalScrollBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps root as this layout's own root rather than the parent. The parent only
    // supplies layout params, and the manual addView below needs a non-null parent whenever
    // attachToParent is true.
    View root = inflater.inflate(R.layout.frag_horizontal_scroll, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragHorizontalScrollBinding bind(@NonNull View rootView) {
    // Tracks the ID of the current lookup so that the code after the labeled block can report
    // which view was missing.
    int id;
    missingId: {
      id = R.id.btn_patch_download_lamp_lib;
      BLButton btnPatchDownloadLampLib = ViewBindings.findChildViewById(rootView, id);
      if (btnPatchDownloadLampLib == null) {
        break missingId;
      }

      // Cast rather than looked up, so it needs no null check. Once btn_patch_download_lamp_lib
      // has been found, a root of any other type fails here with ClassCastException before the
      // remaining lookups run.
      BLConstraintLayout clContainer = (BLConstraintLayout) rootView;

      id = R.id.iv_sorting;
      BLImageView ivSorting = ViewBindings.findChildViewById(rootView, id);
      if (ivSorting == null) {
        break missingId;
      }

      id = R.id.ll_right_fixed_panel;
      LinearLayout llRightFixedPanel = ViewBindings.findChildViewById(rootView, id);
      if (llRightFixedPanel == null) {
        break missingId;
      }

      id = R.id.rv_lamp_lib;
      RecyclerView rvLampLib = ViewBindings.findChildViewById(rootView, id);
      if (rvLampLib == null) {
        break missingId;
      }

      id = R.id.rv_right_fixed_panel;
      RecyclerView rvRightFixedPanel = ViewBindings.findChildViewById(rootView, id);
      if (rvRightFixedPanel == null) {
        break missingId;
      }

      id = R.id.rv_title_bar;
      RecyclerView rvTitleBar = ViewBindings.findChildViewById(rootView, id);
      if (rvTitleBar == null) {
        break missingId;
      }

      id = R.id.scrollView;
      HorizontalScrollView scrollView = ViewBindings.findChildViewById(rootView, id);
      if (scrollView == null) {
        break missingId;
      }

      id = R.id.tv_opt;
      TextView tvOpt = ViewBindings.findChildViewById(rootView, id);
      if (tvOpt == null) {
        break missingId;
      }

      id = R.id.v_bg;
      View vBg = ViewBindings.findChildViewById(rootView, id);
      if (vBg == null) {
        break missingId;
      }

      return new FragHorizontalScrollBinding((BLConstraintLayout) rootView,
          btnPatchDownloadLampLib, clContainer, ivSorting, llRightFixedPanel, rvLampLib,
          rvRightFixedPanel, rvTitleBar, scrollView, tvOpt, vBg);
    }
    // Example: if iv_sorting is absent, the block breaks after the button is found and the root is
    // cast, with id holding R.id.iv_sorting. The exception message then ends with its
    // package:id/iv_sorting name, and the RecyclerView lookups never run.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
