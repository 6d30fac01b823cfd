/*
 * Binds the views of the layout_numbering_calculator resource to typed fields: one EditText, two
 * BL-styled frame layouts, thirteen BL-styled text views and two plain TextViews, under a
 * BL-styled LinearLayout root. Both inflate overloads end in bind, which finds each required child
 * by id in a fixed order and builds the object only when all of them exist. The fields are final
 * and set once, so each instance only ever points at the one view tree it was built from.
 */
package com.britezo.cine.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.britezo.cine.R;
import com.noober.background.view.BLFrameLayout;
import com.noober.background.view.BLLinearLayout;
import com.noober.background.view.BLTextView;

public final class LayoutNumberingCalculatorBinding implements ViewBinding {
  /**
   * The same object bind received, cast to BLLinearLayout; getRoot returns it.
   */
  @NonNull
  private final BLLinearLayout rootView;

  @NonNull
  public final EditText etInput;

  @NonNull
  public final BLFrameLayout flClear;

  @NonNull
  public final BLFrameLayout flDelete;

  /**
   * tv0 through tv9 are bound to ids tv_0 through tv_9 in that order.
   */
  @NonNull
  public final BLTextView tv0;

  @NonNull
  public final BLTextView tv1;

  @NonNull
  public final BLTextView tv2;

  @NonNull
  public final BLTextView tv3;

  @NonNull
  public final BLTextView tv4;

  @NonNull
  public final BLTextView tv5;

  @NonNull
  public final BLTextView tv6;

  @NonNull
  public final BLTextView tv7;

  @NonNull
  public final BLTextView tv8;

  @NonNull
  public final BLTextView tv9;

  @NonNull
  public final TextView tvCancel;

  @NonNull
  public final BLTextView tvComma;

  @NonNull
  public final BLTextView tvDash;

  /**
   * A plain TextView, unlike most of the text views here, so the XML may declare any TextView for
   * tv_error_tip.
   */
  @NonNull
  public final TextView tvErrorTip;

  @NonNull
  public final BLTextView tvSearch;

  /**
   * Private, so instances come only from bind, which has already checked that every argument is
   * non-null.
   */
  private LayoutNumberingCalculatorBinding(@NonNull BLLinearLayout rootView,
      @NonNull EditText etInput, @NonNull BLFrameLayout flClear, @NonNull BLFrameLayout flDelete,
      @NonNull BLTextView tv0, @NonNull BLTextView tv1, @NonNull BLTextView tv2,
      @NonNull BLTextView tv3, @NonNull BLTextView tv4, @NonNull BLTextView tv5,
      @NonNull BLTextView tv6, @NonNull BLTextView tv7, @NonNull BLTextView tv8,
      @NonNull BLTextView tv9, @NonNull TextView tvCancel, @NonNull BLTextView tvComma,
      @NonNull BLTextView tvDash, @NonNull TextView tvErrorTip, @NonNull BLTextView tvSearch) {
    this.rootView = rootView;
    this.etInput = etInput;
    this.flClear = flClear;
    this.flDelete = flDelete;
    this.tv0 = tv0;
    this.tv1 = tv1;
    this.tv2 = tv2;
    this.tv3 = tv3;
    this.tv4 = tv4;
    this.tv5 = tv5;
    this.tv6 = tv6;
    this.tv7 = tv7;
    this.tv8 = tv8;
    this.tv9 = tv9;
    this.tvCancel = tvCancel;
    this.tvComma = tvComma;
    this.tvDash = tvDash;
    this.tvErrorTip = tvErrorTip;
    this.tvSearch = tvSearch;
  }

  @Override
  @NonNull
  public BLLinearLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the root's layout_ attributes from the XML produce no layout
   * params until the caller adds the root to a container.
   */
  @NonNull
  public static LayoutNumberingCalculatorBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutNumberingCalculatorBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passes false even when attaching, so inflate returns the layout root rather than the parent;
    // the parent is still used to build the root's layout params, and attaching happens through
    // addView below.
    View root = inflater.inflate(R.layout.layout_numbering_calculator, parent, false);
    // When attachToParent is true, parent must be non-null, or addView throws a
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * rootView must be a BLLinearLayout, because it is cast only after all lookups succeed; a root
   * of another class throws ClassCastException there.
   */
  @NonNull
  public static LayoutNumberingCalculatorBinding bind(@NonNull View rootView) {
    // Any missing required view breaks out of the block and is reported by its id below.
    int id;
    // id is assigned before each lookup so that, after a break, it still holds the id that failed;
    // when several views are missing, only the first in this order is reported.
    missingId: {
      id = R.id.et_input;
      // The lookup searches beneath rootView and returns null for an absent id; the variable's
      // type drives the cast, so a view of another class under this id throws ClassCastException.
      EditText etInput = ViewBindings.findChildViewById(rootView, id);
      if (etInput == null) {
        break missingId;
      }

      id = R.id.fl_clear;
      BLFrameLayout flClear = ViewBindings.findChildViewById(rootView, id);
      if (flClear == null) {
        break missingId;
      }

      id = R.id.fl_delete;
      BLFrameLayout flDelete = ViewBindings.findChildViewById(rootView, id);
      if (flDelete == null) {
        break missingId;
      }

      id = R.id.tv_0;
      BLTextView tv0 = ViewBindings.findChildViewById(rootView, id);
      if (tv0 == null) {
        break missingId;
      }

      id = R.id.tv_1;
      BLTextView tv1 = ViewBindings.findChildViewById(rootView, id);
      if (tv1 == null) {
        break missingId;
      }

      id = R.id.tv_2;
      BLTextView tv2 = ViewBindings.findChildViewById(rootView, id);
      if (tv2 == null) {
        break missingId;
      }

      id = R.id.tv_3;
      BLTextView tv3 = ViewBindings.findChildViewById(rootView, id);
      if (tv3 == null) {
        break missingId;
      }

      id = R.id.tv_4;
      BLTextView tv4 = ViewBindings.findChildViewById(rootView, id);
      if (tv4 == null) {
        break missingId;
      }

      id = R.id.tv_5;
      BLTextView tv5 = ViewBindings.findChildViewById(rootView, id);
      if (tv5 == null) {
        break missingId;
      }

      id = R.id.tv_6;
      BLTextView tv6 = ViewBindings.findChildViewById(rootView, id);
      if (tv6 == null) {
        break missingId;
      }

      id = R.id.tv_7;
      BLTextView tv7 = ViewBindings.findChildViewById(rootView, id);
      if (tv7 == null) {
        break missingId;
      }

      id = R.id.tv_8;
      BLTextView tv8 = ViewBindings.findChildViewById(rootView, id);
      if (tv8 == null) {
        break missingId;
      }

      id = R.id.tv_9;
      BLTextView tv9 = ViewBindings.findChildViewById(rootView, id);
      if (tv9 == null) {
        break missingId;
      }

      id = R.id.tv_cancel;
      TextView tvCancel = ViewBindings.findChildViewById(rootView, id);
      if (tvCancel == null) {
        break missingId;
      }

      id = R.id.tv_comma;
      BLTextView tvComma = ViewBindings.findChildViewById(rootView, id);
      if (tvComma == null) {
        break missingId;
      }

      id = R.id.tv_dash;
      BLTextView tvDash = ViewBindings.findChildViewById(rootView, id);
      if (tvDash == null) {
        break missingId;
      }

      id = R.id.tv_error_tip;
      TextView tvErrorTip = ViewBindings.findChildViewById(rootView, id);
      if (tvErrorTip == null) {
        break missingId;
      }

      id = R.id.tv_search;
      BLTextView tvSearch = ViewBindings.findChildViewById(rootView, id);
      if (tvSearch == null) {
        break missingId;
      }

      return new LayoutNumberingCalculatorBinding((BLLinearLayout) rootView, etInput, flClear,
          flDelete, tv0, tv1, tv2, tv3, tv4, tv5, tv6, tv7, tv8, tv9, tvCancel, tvComma, tvDash,
          tvErrorTip, tvSearch);
    }
    // getResourceName turns the numeric id into its package:type/name form, for example a name
    // ending in id/tv_5 when that view is absent.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing instead of returning null means callers never receive a partly bound object.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
