/*
 * Binds the third effect-editing tip layout. inflate builds
 * R.layout.layout_effect_editing_fx_tip_3, and bind resolves six child views, two RecyclerViews
 * and a HorizontalProgressSideBar among them, then stores them with the root. clFxTip3 is not
 * looked up like the others: it is the root view itself, so the rootView and clFxTip3 fields refer
 * to the same object.
 */
package com.britezo.cine.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.britezo.cine.R;
import com.britezo.cine.view.HorizontalProgressSideBar;
import com.noober.background.view.BLConstraintLayout;

public final class LayoutEffectEditingFxTip3Binding implements ViewBinding {
  @NonNull
  private final BLConstraintLayout rootView;

  /**
   * Same instance as rootView, so a change made through either field affects the one root view.
   */
  @NonNull
  public final BLConstraintLayout clFxTip3;

  @NonNull
  public final LinearLayout llUseTip;

  @NonNull
  public final HorizontalProgressSideBar psb;

  @NonNull
  public final RecyclerView rvContent;

  @NonNull
  public final RecyclerView rvTipFxTitle;

  @NonNull
  public final TextView tvUseTip;

  @NonNull
  public final View vColor;

  private LayoutEffectEditingFxTip3Binding(@NonNull BLConstraintLayout rootView,
      @NonNull BLConstraintLayout clFxTip3, @NonNull LinearLayout llUseTip,
      @NonNull HorizontalProgressSideBar psb, @NonNull RecyclerView rvContent,
      @NonNull RecyclerView rvTipFxTitle, @NonNull TextView tvUseTip, @NonNull View vColor) {
    this.rootView = rootView;
    this.clFxTip3 = clFxTip3;
    this.llUseTip = llUseTip;
    this.psb = psb;
    this.rvContent = rvContent;
    this.rvTipFxTitle = rvTipFxTitle;
    this.tvUseTip = tvUseTip;
    this.vColor = vColor;
  }

  @Override
  @NonNull
  public BLConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutEffectEditingFxTip3Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutEffectEditingFxTip3Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the root's layout_* attributes become LayoutParams. Attaching
    // is manual below and needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.layout_effect_editing_fx_tip_3, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * The root is cast to BLConstraintLayout before any lookup, so a root of another type fails with
   * ClassCastException at once. The cast result serves as clFxTip3 because findChildViewById
   * searches only the root's descendants and would never return the root itself.
   */
  @NonNull
  public static LayoutEffectEditingFxTip3Binding bind(@NonNull View rootView) {
    // Each lookup records its id so the first missing view can be reported.
    BLConstraintLayout clFxTip3 = (BLConstraintLayout) rootView;

    int id;
    // A null lookup breaks to the error code after the block, and success returns from inside it,
    // so id there names the first missing view.
    missingId: {
      id = R.id.ll_use_tip;
      LinearLayout llUseTip = ViewBindings.findChildViewById(rootView, id);
      if (llUseTip == null) {
        break missingId;
      }

      id = R.id.psb;
      HorizontalProgressSideBar psb = ViewBindings.findChildViewById(rootView, id);
      if (psb == null) {
        break missingId;
      }

      id = R.id.rv_content;
      RecyclerView rvContent = ViewBindings.findChildViewById(rootView, id);
      if (rvContent == null) {
        break missingId;
      }

      id = R.id.rv_tip_fx_title;
      RecyclerView rvTipFxTitle = ViewBindings.findChildViewById(rootView, id);
      if (rvTipFxTitle == null) {
        break missingId;
      }

      id = R.id.tv_use_tip;
      TextView tvUseTip = ViewBindings.findChildViewById(rootView, id);
      if (tvUseTip == null) {
        break missingId;
      }

      id = R.id.v_color;
      View vColor = ViewBindings.findChildViewById(rootView, id);
      if (vColor == null) {
        break missingId;
      }

      // The same root object fills both the rootView and clFxTip3 parameters, so no second lookup
      // is needed.
      return new LayoutEffectEditingFxTip3Binding((BLConstraintLayout) rootView, clFxTip3, llUseTip,
          psb, rvContent, rvTipFxTitle, tvUseTip, vColor);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
