/*
 * Gives typed access to the views of the frag_local_fixture_library layout, so callers need no id
 * lookups of their own. Both inflate overloads load the layout and hand its root to bind. bind
 * resolves eighteen required ids under that root in a fixed order and stops at the first one that
 * is absent, throwing with that id's resource name. Only when every lookup succeeds does bind call
 * the private constructor, so each field of a returned instance is set once and is non-null. The
 * view at title_bar is stored as an AppTitlebarBinding, not as a bare view.
 */
package com.britezo.cine.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.britezo.cine.R;
import com.britezo.ui.widget.edittext.XEditText;
import com.noober.background.view.BLImageView;

public final class FragLocalFixtureLibraryBinding implements ViewBinding {
  /**
   * Typed as LinearLayout because bind casts the root to that type; read it through getRoot.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final XEditText etSearch;

  @NonNull
  public final BLImageView ivChangeSortWay;

  @NonNull
  public final ImageView ivSearch;

  @NonNull
  public final LinearLayoutCompat llNewFixture;

  @NonNull
  public final LinearLayout llRightFixedPanel;

  @NonNull
  public final RecyclerView rv;

  @NonNull
  public final RecyclerView rvRightFixedPanel;

  @NonNull
  public final HorizontalScrollView scrollView;

  /**
   * Holds the binding object made from the view at title_bar rather than that view itself.
   */
  @NonNull
  public final AppTitlebarBinding titleBar;

  @NonNull
  public final TextView tvBrandName;

  @NonNull
  public final TextView tvEmptyData;

  @NonNull
  public final TextView tvFixtureId;

  @NonNull
  public final TextView tvFixtureName;

  @NonNull
  public final TextView tvModeNum;

  @NonNull
  public final TextView tvModifyDate;

  @NonNull
  public final TextView tvNum;

  @NonNull
  public final TextView tvOpt;

  @NonNull
  public final View vBg;

  private FragLocalFixtureLibraryBinding(@NonNull LinearLayout rootView, @NonNull XEditText etSearch,
      @NonNull BLImageView ivChangeSortWay, @NonNull ImageView ivSearch,
      @NonNull LinearLayoutCompat llNewFixture, @NonNull LinearLayout llRightFixedPanel,
      @NonNull RecyclerView rv, @NonNull RecyclerView rvRightFixedPanel,
      @NonNull HorizontalScrollView scrollView, @NonNull AppTitlebarBinding titleBar,
      @NonNull TextView tvBrandName, @NonNull TextView tvEmptyData, @NonNull TextView tvFixtureId,
      @NonNull TextView tvFixtureName, @NonNull TextView tvModeNum, @NonNull TextView tvModifyDate,
      @NonNull TextView tvNum, @NonNull TextView tvOpt, @NonNull View vBg) {
    this.rootView = rootView;
    this.etSearch = etSearch;
    this.ivChangeSortWay = ivChangeSortWay;
    this.ivSearch = ivSearch;
    this.llNewFixture = llNewFixture;
    this.llRightFixedPanel = llRightFixedPanel;
    this.rv = rv;
    this.rvRightFixedPanel = rvRightFixedPanel;
    this.scrollView = scrollView;
    this.titleBar = titleBar;
    this.tvBrandName = tvBrandName;
    this.tvEmptyData = tvEmptyData;
    this.tvFixtureId = tvFixtureId;
    this.tvFixtureName = tvFixtureName;
    this.tvModeNum = tvModeNum;
    this.tvModifyDate = tvModifyDate;
    this.tvNum = tvNum;
    this.tvOpt = tvOpt;
    this.vBg = vBg;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragLocalFixtureLibraryBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as passing a null parent: the root is not attached and gets no layout parameters from a
    // parent, so the caller adds getRoot to a hierarchy.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragLocalFixtureLibraryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false so that inflate returns the layout root and not parent; a given
    // parent still supplies the root's layout parameters.
    View root = inflater.inflate(R.layout.frag_local_fixture_library, parent, false);
    if (attachToParent) {
      // Attaching is done here instead, so attachToParent true needs a non-null parent.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragLocalFixtureLibraryBinding bind(@NonNull View rootView) {
    // Set before each lookup, so after a break it holds the id of the view that was not found.
    int id;
    // Each failed lookup breaks to the single error path after this block; the block ends in a
    // return, so control leaves it any other way only through a break.
    missingId: {
      id = R.id.et_search;
      // findChildViewById searches below rootView, not rootView itself; a root that is not a
      // ViewGroup yields null here, so et_search is the id reported.
      XEditText etSearch = ViewBindings.findChildViewById(rootView, id);
      if (etSearch == null) {
        break missingId;
      }

      id = R.id.iv_change_sort_way;
      BLImageView ivChangeSortWay = ViewBindings.findChildViewById(rootView, id);
      if (ivChangeSortWay == null) {
        break missingId;
      }

      id = R.id.iv_search;
      ImageView ivSearch = ViewBindings.findChildViewById(rootView, id);
      if (ivSearch == null) {
        break missingId;
      }

      id = R.id.ll_new_fixture;
      LinearLayoutCompat llNewFixture = ViewBindings.findChildViewById(rootView, id);
      if (llNewFixture == null) {
        break missingId;
      }

      id = R.id.ll_right_fixed_panel;
      LinearLayout llRightFixedPanel = ViewBindings.findChildViewById(rootView, id);
      if (llRightFixedPanel == null) {
        break missingId;
      }

      id = R.id.rv;
      RecyclerView rv = ViewBindings.findChildViewById(rootView, id);
      if (rv == null) {
        break missingId;
      }

      id = R.id.rv_right_fixed_panel;
      RecyclerView rvRightFixedPanel = ViewBindings.findChildViewById(rootView, id);
      if (rvRightFixedPanel == null) {
        break missingId;
      }

      id = R.id.scrollView;
      HorizontalScrollView scrollView = ViewBindings.findChildViewById(rootView, id);
      if (scrollView == null) {
        break missingId;
      }

      id = R.id.title_bar;
      View titleBar = ViewBindings.findChildViewById(rootView, id);
      if (titleBar == null) {
        break missingId;
      }
      // Runs before the remaining lookups; if it throws, the exception leaves bind from here and
      // not through the missingId path.
      AppTitlebarBinding binding_titleBar = AppTitlebarBinding.bind(titleBar);

      id = R.id.tv_brand_name;
      TextView tvBrandName = ViewBindings.findChildViewById(rootView, id);
      if (tvBrandName == null) {
        break missingId;
      }

      id = R.id.tv_empty_data;
      TextView tvEmptyData = ViewBindings.findChildViewById(rootView, id);
      if (tvEmptyData == null) {
        break missingId;
      }

      id = R.id.tv_fixture_id;
      TextView tvFixtureId = ViewBindings.findChildViewById(rootView, id);
      if (tvFixtureId == null) {
        break missingId;
      }

      id = R.id.tv_fixture_name;
      TextView tvFixtureName = ViewBindings.findChildViewById(rootView, id);
      if (tvFixtureName == null) {
        break missingId;
      }

      id = R.id.tv_mode_num;
      TextView tvModeNum = ViewBindings.findChildViewById(rootView, id);
      if (tvModeNum == null) {
        break missingId;
      }

      id = R.id.tv_modify_date;
      TextView tvModifyDate = ViewBindings.findChildViewById(rootView, id);
      if (tvModifyDate == null) {
        break missingId;
      }

      id = R.id.tv_num;
      TextView tvNum = ViewBindings.findChildViewById(rootView, id);
      if (tvNum == null) {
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

      // Reached only when all eighteen lookups found a view; the cast throws ClassCastException if
      // the layout root is not a LinearLayout.
      return new FragLocalFixtureLibraryBinding((LinearLayout) rootView, etSearch,
          ivChangeSortWay, ivSearch, llNewFixture, llRightFixedPanel, rv, rvRightFixedPanel,
          scrollView, binding_titleBar, tvBrandName, tvEmptyData, tvFixtureId, tvFixtureName,
          tvModeNum, tvModifyDate, tvNum, tvOpt, vBg);
    }
    // getResourceName turns the int id into its package:type/entry name; for example, if
    // tv_modify_date is the first absent view, the message ends in :id/tv_modify_date.
    String missingId = rootView.getResources().getResourceName(id);
    // Failing here surfaces a layout without a required view at bind time, before any field can be
    // read.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
