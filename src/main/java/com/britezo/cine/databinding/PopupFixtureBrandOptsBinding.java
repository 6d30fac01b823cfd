/*
 * Binds the popup_fixture_brand_opts layout: a BLTextView, a BLLinearLayout, a BLEditText, a
 * RecyclerView and a SlideSelectBar under a BLConstraintLayout root. inflate creates the tree and
 * hands the root to bind. bind resolves the five children by id in a fixed order. The binding is
 * built only after every lookup succeeds, and its fields then keep those exact views. The first
 * missing id aborts bind with a NullPointerException naming it.
 */
package com.britezo.cine.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.britezo.cine.R;
import com.britezo.cine.view.SlideSelectBar;
import com.noober.background.view.BLConstraintLayout;
import com.noober.background.view.BLEditText;
import com.noober.background.view.BLLinearLayout;
import com.noober.background.view.BLTextView;

public final class PopupFixtureBrandOptsBinding implements ViewBinding {
  @NonNull
  private final BLConstraintLayout rootView;

  @NonNull
  public final BLTextView blCreateBrand;

  @NonNull
  public final BLLinearLayout blSearch;

  @NonNull
  public final BLEditText etFixtureModel;

  @NonNull
  public final RecyclerView rvBrands;

  @NonNull
  public final SlideSelectBar slBrandLetter;

  private PopupFixtureBrandOptsBinding(@NonNull BLConstraintLayout rootView,
      @NonNull BLTextView blCreateBrand, @NonNull BLLinearLayout blSearch,
      @NonNull BLEditText etFixtureModel, @NonNull RecyclerView rvBrands,
      @NonNull SlideSelectBar slBrandLetter) {
    this.rootView = rootView;
    this.blCreateBrand = blCreateBrand;
    this.blSearch = blSearch;
    this.etFixtureModel = etFixtureModel;
    this.rvBrands = rvBrands;
    this.slBrandLetter = slBrandLetter;
  }

  @Override
  @NonNull
  public BLConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PopupFixtureBrandOptsBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root carries no container layout params and is not attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PopupFixtureBrandOptsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false, so the inflater returns the layout's own root, already carrying the
    // parent's layout params, and attaching is done below only when asked.
    View root = inflater.inflate(R.layout.popup_fixture_brand_opts, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PopupFixtureBrandOptsBinding bind(@NonNull View rootView) {
    // Lookups run in declaration order and id tracks the current one. If rv_brands is the first
    // absent view, id stays at R.id.rv_brands, and sl_brand_letter is never looked up.
    int id;
    missingId: {
      id = R.id.bl_create_brand;
      BLTextView blCreateBrand = ViewBindings.findChildViewById(rootView, id);
      if (blCreateBrand == null) {
        break missingId;
      }

      id = R.id.bl_search;
      BLLinearLayout blSearch = ViewBindings.findChildViewById(rootView, id);
      if (blSearch == null) {
        break missingId;
      }

      // The resource id is written with a capital F, as et_Fixture_model, while the field is
      // etFixtureModel; the lookup uses the id exactly as spelled.
      id = R.id.et_Fixture_model;
      BLEditText etFixtureModel = ViewBindings.findChildViewById(rootView, id);
      if (etFixtureModel == null) {
        break missingId;
      }

      id = R.id.rv_brands;
      RecyclerView rvBrands = ViewBindings.findChildViewById(rootView, id);
      if (rvBrands == null) {
        break missingId;
      }

      id = R.id.sl_brand_letter;
      SlideSelectBar slBrandLetter = ViewBindings.findChildViewById(rootView, id);
      if (slBrandLetter == null) {
        break missingId;
      }

      // The constructor arguments follow its parameter order, and the cast requires a
      // BLConstraintLayout root.
      return new PopupFixtureBrandOptsBinding((BLConstraintLayout) rootView, blCreateBrand, blSearch,
          etFixtureModel, rvBrands, slBrandLetter);
    }
    // The resource name, not the number, goes into the exception so the missing entry can be found
    // in the layout.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
