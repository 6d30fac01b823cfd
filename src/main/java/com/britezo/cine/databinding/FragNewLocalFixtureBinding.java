/*
 * Gives typed access to the views of the frag_new_local_fixture layout, including a nested
 * AppTitlebarBinding for the title bar. inflate builds the tree detached, attaches it by hand when
 * asked and passes it to bind. bind resolves fifteen required views one by one in a fixed order.
 * The first absent id ends the search with a NullPointerException naming it; when all are present
 * the private constructor stores them. The root is kept as a plain View and never cast, so any
 * root view type is accepted.
 */
package com.britezo.cine.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.britezo.cine.R;
import com.britezo.ui.widget.edittext.XEditText;
import com.noober.background.view.BLLinearLayout;

public final class FragNewLocalFixtureBinding implements ViewBinding {
  /**
   * Kept as a plain View; bind performs no cast, so getRoot returns whatever view the layout's
   * root is.
   */
  @NonNull
  private final View rootView;

  @NonNull
  public final BLLinearLayout blChooseBrand;

  @NonNull
  public final XEditText etBrandName;

  @NonNull
  public final XEditText etFixtureMode;

  @NonNull
  public final BLLinearLayout llAddMode;

  @NonNull
  public final BLLinearLayout llCancel;

  @NonNull
  public final BLLinearLayout llDone;

  @NonNull
  public final RecyclerView rv;

  @NonNull
  public final RecyclerView rvFixtureType;

  @NonNull
  public final NestedScrollView scrollView;

  /**
   * A nested binding rather than a View; the title bar's own children are reached through its
   * fields.
   */
  @NonNull
  public final AppTitlebarBinding titleBar;

  @NonNull
  public final TextView tvBrandName;

  @NonNull
  public final TextView tvDone;

  @NonNull
  public final TextView tvEmptyData;

  @NonNull
  public final TextView tvFixtureName;

  @NonNull
  public final TextView tvMode;

  private FragNewLocalFixtureBinding(@NonNull View rootView,
      @NonNull BLLinearLayout blChooseBrand, @NonNull XEditText etBrandName,
      @NonNull XEditText etFixtureMode, @NonNull BLLinearLayout llAddMode,
      @NonNull BLLinearLayout llCancel, @NonNull BLLinearLayout llDone, @NonNull RecyclerView rv,
      @NonNull RecyclerView rvFixtureType, @NonNull NestedScrollView scrollView,
      @NonNull AppTitlebarBinding titleBar, @NonNull TextView tvBrandName, @NonNull TextView tvDone,
      @NonNull TextView tvEmptyData, @NonNull TextView tvFixtureName, @NonNull TextView tvMode) {
    this.rootView = rootView;
    this.blChooseBrand = blChooseBrand;
    this.etBrandName = etBrandName;
    this.etFixtureMode = etFixtureMode;
    this.llAddMode = llAddMode;
    this.llCancel = llCancel;
    this.llDone = llDone;
    this.rv = rv;
    this.rvFixtureType = rvFixtureType;
    this.scrollView = scrollView;
    this.titleBar = titleBar;
    this.tvBrandName = tvBrandName;
    this.tvDone = tvDone;
    this.tvEmptyData = tvEmptyData;
    this.tvFixtureName = tvFixtureName;
    this.tvMode = tvMode;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static FragNewLocalFixtureBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as inflate(inflater, null, false): no parent and nothing attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragNewLocalFixtureBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only shapes layout params here. Attaching happens below and needs parent non-null
    // when attachToParent is true.
    View root = inflater.inflate(R.layout.frag_new_local_fixture, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragNewLocalFixtureBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing child view.
    int id;
    // Order matters for the error message: for a layout lacking both rv and tv_mode, id still
    // holds R.id.rv when the block is left.
    missingId: {
      id = R.id.bl_choose_brand;
      BLLinearLayout blChooseBrand = ViewBindings.findChildViewById(rootView, id);
      if (blChooseBrand == null) {
        break missingId;
      }

      id = R.id.et_brand_name;
      XEditText etBrandName = ViewBindings.findChildViewById(rootView, id);
      if (etBrandName == null) {
        break missingId;
      }

      id = R.id.et_fixture_mode;
      XEditText etFixtureMode = ViewBindings.findChildViewById(rootView, id);
      if (etFixtureMode == null) {
        break missingId;
      }

      id = R.id.ll_add_mode;
      BLLinearLayout llAddMode = ViewBindings.findChildViewById(rootView, id);
      if (llAddMode == null) {
        break missingId;
      }

      id = R.id.ll_cancel;
      BLLinearLayout llCancel = ViewBindings.findChildViewById(rootView, id);
      if (llCancel == null) {
        break missingId;
      }

      id = R.id.ll_done;
      BLLinearLayout llDone = ViewBindings.findChildViewById(rootView, id);
      if (llDone == null) {
        break missingId;
      }

      id = R.id.rv;
      RecyclerView rv = ViewBindings.findChildViewById(rootView, id);
      if (rv == null) {
        break missingId;
      }

      id = R.id.rv_fixture_type;
      RecyclerView rvFixtureType = ViewBindings.findChildViewById(rootView, id);
      if (rvFixtureType == null) {
        break missingId;
      }

      id = R.id.scrollView;
      NestedScrollView scrollView = ViewBindings.findChildViewById(rootView, id);
      if (scrollView == null) {
        break missingId;
      }

      id = R.id.title_bar;
      // Found as a generic View because it is only handed to the nested binding below.
      View titleBar = ViewBindings.findChildViewById(rootView, id);
      if (titleBar == null) {
        break missingId;
      }
      // Bound as soon as it is found, before the text views are checked; if a later lookup fails,
      // this nested binding is dropped with everything else.
      AppTitlebarBinding binding_titleBar = AppTitlebarBinding.bind(titleBar);

      id = R.id.tv_brand_name;
      TextView tvBrandName = ViewBindings.findChildViewById(rootView, id);
      if (tvBrandName == null) {
        break missingId;
      }

      id = R.id.tv_done;
      TextView tvDone = ViewBindings.findChildViewById(rootView, id);
      if (tvDone == null) {
        break missingId;
      }

      id = R.id.tv_empty_data;
      TextView tvEmptyData = ViewBindings.findChildViewById(rootView, id);
      if (tvEmptyData == null) {
        break missingId;
      }

      id = R.id.tv_fixture_name;
      TextView tvFixtureName = ViewBindings.findChildViewById(rootView, id);
      if (tvFixtureName == null) {
        break missingId;
      }

      id = R.id.tv_mode;
      TextView tvMode = ViewBindings.findChildViewById(rootView, id);
      if (tvMode == null) {
        break missingId;
      }

      // Reached only when all fifteen lookups succeeded; the nested binding is stored in place of
      // the raw title bar view.
      return new FragNewLocalFixtureBinding(rootView, blChooseBrand, etBrandName, etFixtureMode,
          llAddMode, llCancel, llDone, rv, rvFixtureType, scrollView, binding_titleBar, tvBrandName,
          tvDone, tvEmptyData, tvFixtureName, tvMode);
    }
    // Reports the resource name, such as "com.britezo.cine:id/tv_mode", instead of the bare
    // integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
