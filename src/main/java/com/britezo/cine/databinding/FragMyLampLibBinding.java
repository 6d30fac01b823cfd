/*
 * Gives typed access to the views of the frag_my_lamp_lib layout. inflate builds the tree and
 * hands its root to bind. bind searches the root's descendants for nineteen required views in a
 * fixed order, stops at the first one missing, and otherwise passes them to the private
 * constructor. The root doubles as clContainer, and the included content area is exposed through
 * its own FragHorizontalScrollBinding, so callers reach its inner views through that nested
 * object. Every field is final and set once.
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
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.britezo.cine.R;
import com.britezo.ui.widget.edittext.XEditText;
import com.noober.background.view.BLConstraintLayout;
import com.noober.background.view.BLImageView;

public final class FragMyLampLibBinding implements ViewBinding {
  /**
   * Same object as clContainer; bind assigns both from the view it was given.
   */
  @NonNull
  private final BLConstraintLayout rootView;

  @NonNull
  public final TextView btnDownload;

  @NonNull
  public final BLConstraintLayout clContainer;

  @NonNull
  public final ConstraintLayout clHead;

  @NonNull
  public final ConstraintLayout clNav;

  @NonNull
  public final ConstraintLayout clSearch;

  @NonNull
  public final BLConstraintLayout clSearchOpt;

  @NonNull
  public final XEditText etSearch;

  @NonNull
  public final BLImageView ivArrowDown;

  @NonNull
  public final ImageView ivSearch;

  @NonNull
  public final ImageView ivTipsNoInternet;

  /**
   * Holds the binding of the included layout rather than its View, so its inner views are reached
   * through this object.
   */
  @NonNull
  public final FragHorizontalScrollBinding layoutContent;

  @NonNull
  public final LinearLayout llAddNewLampLib;

  @NonNull
  public final LinearLayout llSorting;

  @NonNull
  public final LinearLayout llTips;

  @NonNull
  public final RecyclerView rvTab;

  @NonNull
  public final TextView tvAnd;

  @NonNull
  public final TextView tvCurrentState;

  @NonNull
  public final TextView tvDisclaimer;

  @NonNull
  public final TextView tvRewardDescription;

  @NonNull
  public final TextView tvSortName;

  /**
   * Private: only bind calls it, after every lookup has succeeded, so no argument can be null.
   */
  private FragMyLampLibBinding(@NonNull BLConstraintLayout rootView, @NonNull TextView btnDownload,
      @NonNull BLConstraintLayout clContainer, @NonNull ConstraintLayout clHead,
      @NonNull ConstraintLayout clNav, @NonNull ConstraintLayout clSearch,
      @NonNull BLConstraintLayout clSearchOpt, @NonNull XEditText etSearch,
      @NonNull BLImageView ivArrowDown, @NonNull ImageView ivSearch,
      @NonNull ImageView ivTipsNoInternet, @NonNull FragHorizontalScrollBinding layoutContent,
      @NonNull LinearLayout llAddNewLampLib, @NonNull LinearLayout llSorting,
      @NonNull LinearLayout llTips, @NonNull RecyclerView rvTab, @NonNull TextView tvAnd,
      @NonNull TextView tvCurrentState, @NonNull TextView tvDisclaimer,
      @NonNull TextView tvRewardDescription, @NonNull TextView tvSortName) {
    this.rootView = rootView;
    this.btnDownload = btnDownload;
    this.clContainer = clContainer;
    this.clHead = clHead;
    this.clNav = clNav;
    this.clSearch = clSearch;
    this.clSearchOpt = clSearchOpt;
    this.etSearch = etSearch;
    this.ivArrowDown = ivArrowDown;
    this.ivSearch = ivSearch;
    this.ivTipsNoInternet = ivTipsNoInternet;
    this.layoutContent = layoutContent;
    this.llAddNewLampLib = llAddNewLampLib;
    this.llSorting = llSorting;
    this.llTips = llTips;
    this.rvTab = rvTab;
    this.tvAnd = tvAnd;
    this.tvCurrentState = tvCurrentState;
    this.tvDisclaimer = tvDisclaimer;
    this.tvRewardDescription = tvRewardDescription;
    this.tvSortName = tvSortName;
  }

  @Override
  @NonNull
  public BLConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragMyLampLibBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root's layout_* attributes get no LayoutParams until a container adopts
    // the view.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragMyLampLibBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation is always unattached; parent only shapes the LayoutParams, and addView attaches
    // afterwards. attachToParent true with a null parent throws a NullPointerException in addView.
    View root = inflater.inflate(R.layout.frag_my_lamp_lib, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragMyLampLibBinding bind(@NonNull View rootView) {
    // Any missing view breaks out to the exception below.
    int id;
    missingId: {
      // id is set before each lookup so it names the failing view after a break. The order is
      // fixed: if ll_tips is missing, the first twelve lookups succeed, the thirteenth fails, the
      // last six are skipped, and the message names ll_tips.
      id = R.id.btn_download;
      TextView btnDownload = ViewBindings.findChildViewById(rootView, id);
      if (btnDownload == null) {
        break missingId;
      }

      // The root is reused rather than searched for, since findChildViewById looks only through
      // the root's children; a root that is not a BLConstraintLayout raises a ClassCastException
      // here.
      BLConstraintLayout clContainer = (BLConstraintLayout) rootView;

      id = R.id.cl_head;
      ConstraintLayout clHead = ViewBindings.findChildViewById(rootView, id);
      if (clHead == null) {
        break missingId;
      }

      id = R.id.cl_nav;
      ConstraintLayout clNav = ViewBindings.findChildViewById(rootView, id);
      if (clNav == null) {
        break missingId;
      }

      id = R.id.cl_search;
      ConstraintLayout clSearch = ViewBindings.findChildViewById(rootView, id);
      if (clSearch == null) {
        break missingId;
      }

      id = R.id.cl_search_opt;
      BLConstraintLayout clSearchOpt = ViewBindings.findChildViewById(rootView, id);
      if (clSearchOpt == null) {
        break missingId;
      }

      id = R.id.et_search;
      XEditText etSearch = ViewBindings.findChildViewById(rootView, id);
      if (etSearch == null) {
        break missingId;
      }

      id = R.id.iv_arrow_down;
      BLImageView ivArrowDown = ViewBindings.findChildViewById(rootView, id);
      if (ivArrowDown == null) {
        break missingId;
      }

      id = R.id.iv_search;
      ImageView ivSearch = ViewBindings.findChildViewById(rootView, id);
      if (ivSearch == null) {
        break missingId;
      }

      id = R.id.iv_tips_no_internet;
      ImageView ivTipsNoInternet = ViewBindings.findChildViewById(rootView, id);
      if (ivTipsNoInternet == null) {
        break missingId;
      }

      id = R.id.layout_content;
      // Fetched as a plain View so that a missing include is reported by its own id before any
      // nested check runs.
      View layoutContent = ViewBindings.findChildViewById(rootView, id);
      if (layoutContent == null) {
        break missingId;
      }
      // Runs the included layout's own bind, and anything it throws leaves this method uncaught.
      // Because it runs before the later lookups, a missing view inside the include surfaces even
      // when later views are missing too.
      FragHorizontalScrollBinding binding_layoutContent = FragHorizontalScrollBinding.bind(layoutContent);

      id = R.id.ll_add_new_lamp_lib;
      LinearLayout llAddNewLampLib = ViewBindings.findChildViewById(rootView, id);
      if (llAddNewLampLib == null) {
        break missingId;
      }

      id = R.id.ll_sorting;
      LinearLayout llSorting = ViewBindings.findChildViewById(rootView, id);
      if (llSorting == null) {
        break missingId;
      }

      id = R.id.ll_tips;
      LinearLayout llTips = ViewBindings.findChildViewById(rootView, id);
      if (llTips == null) {
        break missingId;
      }

      id = R.id.rv_tab;
      RecyclerView rvTab = ViewBindings.findChildViewById(rootView, id);
      if (rvTab == null) {
        break missingId;
      }

      id = R.id.tv_and;
      TextView tvAnd = ViewBindings.findChildViewById(rootView, id);
      if (tvAnd == null) {
        break missingId;
      }

      id = R.id.tv_current_state;
      TextView tvCurrentState = ViewBindings.findChildViewById(rootView, id);
      if (tvCurrentState == null) {
        break missingId;
      }

      id = R.id.tv_disclaimer;
      TextView tvDisclaimer = ViewBindings.findChildViewById(rootView, id);
      if (tvDisclaimer == null) {
        break missingId;
      }

      id = R.id.tv_reward_description;
      TextView tvRewardDescription = ViewBindings.findChildViewById(rootView, id);
      if (tvRewardDescription == null) {
        break missingId;
      }

      id = R.id.tv_sort_name;
      TextView tvSortName = ViewBindings.findChildViewById(rootView, id);
      if (tvSortName == null) {
        break missingId;
      }

      // The cast repeats the one made for clContainer, so both fields hold one object.
      return new FragMyLampLibBinding((BLConstraintLayout) rootView, btnDownload, clContainer,
          clHead, clNav, clSearch, clSearchOpt, etSearch, ivArrowDown, ivSearch, ivTipsNoInternet,
          binding_layoutContent, llAddNewLampLib, llSorting, llTips, rvTab, tvAnd, tvCurrentState,
          tvDisclaimer, tvRewardDescription, tvSortName);
    }
    // getResourceName converts the failing id into package:type/entry text, for example a name
    // ending in id/ll_tips for the case above, and the error is thrown as a NullPointerException.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
