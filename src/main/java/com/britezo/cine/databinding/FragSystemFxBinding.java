/*
 * Binds the frag_system_fx layout, exposing its lists, tip texts, a colour view, a
 * HorizontalProgressSideBar and three included setting panels. inflate builds the layout and
 * passes its root to bind. bind looks up eleven children by id in a fixed order and throws on the
 * first one that is absent. Each included panel is found as a plain view and wrapped in its own
 * binding at once, so that nested bind runs before the later lookups here. Only when all lookups
 * pass is the private constructor called, and it is the only place the public final fields are
 * set.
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

public final class FragSystemFxBinding implements ViewBinding {
  /**
   * Top view of the layout; bind casts the root it is given to BLConstraintLayout.
   */
  @NonNull
  private final BLConstraintLayout rootView;

  /**
   * Binding for the included colour settings panel; its own views are reached through this object.
   */
  @NonNull
  public final LayoutFxColorSettingBinding colorSetting;

  /**
   * Binding for the included panel found at copcar_colormode_setting, wrapped the same way as
   * colorSetting.
   */
  @NonNull
  public final LayoutFxCopcarColormodeBinding copcarColormodeSetting;

  @NonNull
  public final LinearLayout llUseTip;

  @NonNull
  public final HorizontalProgressSideBar psb;

  @NonNull
  public final RecyclerView rv;

  @NonNull
  public final RecyclerView rvFxTitle;

  /**
   * Binding for the included panel found at time_setting.
   */
  @NonNull
  public final LayoutFxTimeSettingBinding timeSetting;

  @NonNull
  public final TextView tvTip;

  @NonNull
  public final TextView tvTipChooseFx;

  @NonNull
  public final TextView tvUseTip;

  /**
   * Typed only as View, so callers must cast it before using anything beyond View methods.
   */
  @NonNull
  public final View vColor;

  private FragSystemFxBinding(@NonNull BLConstraintLayout rootView,
      @NonNull LayoutFxColorSettingBinding colorSetting,
      @NonNull LayoutFxCopcarColormodeBinding copcarColormodeSetting,
      @NonNull LinearLayout llUseTip, @NonNull HorizontalProgressSideBar psb,
      @NonNull RecyclerView rv, @NonNull RecyclerView rvFxTitle,
      @NonNull LayoutFxTimeSettingBinding timeSetting, @NonNull TextView tvTip,
      @NonNull TextView tvTipChooseFx, @NonNull TextView tvUseTip, @NonNull View vColor) {
    this.rootView = rootView;
    this.colorSetting = colorSetting;
    this.copcarColormodeSetting = copcarColormodeSetting;
    this.llUseTip = llUseTip;
    this.psb = psb;
    this.rv = rv;
    this.rvFxTitle = rvFxTitle;
    this.timeSetting = timeSetting;
    this.tvTip = tvTip;
    this.tvTipChooseFx = tvTipChooseFx;
    this.tvUseTip = tvUseTip;
    this.vColor = vColor;
  }

  @Override
  @NonNull
  public BLConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragSystemFxBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates detached, with no parent to take layout params from.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragSystemFxBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Never lets the inflater attach, so bind runs on the layout's own root; the parent is added
    // to by hand below and must be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.frag_system_fx, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragSystemFxBinding bind(@NonNull View rootView) {
    // Holds the id of the current lookup, so after a break the exception names the view that
    // stopped binding.
    int id;
    missingId: {
      // The order of lookups fixes which id is reported when several are absent: the first absent
      // one in this sequence wins.
      id = R.id.color_setting;
      View colorSetting = ViewBindings.findChildViewById(rootView, id);
      if (colorSetting == null) {
        break missingId;
      }
      // Wrapped right away, so whatever the nested bind does on failure happens before the
      // remaining ids here are checked.
      LayoutFxColorSettingBinding binding_colorSetting = LayoutFxColorSettingBinding.bind(colorSetting);

      id = R.id.copcar_colormode_setting;
      View copcarColormodeSetting = ViewBindings.findChildViewById(rootView, id);
      if (copcarColormodeSetting == null) {
        break missingId;
      }
      LayoutFxCopcarColormodeBinding binding_copcarColormodeSetting = LayoutFxCopcarColormodeBinding.bind(copcarColormodeSetting);

      id = R.id.ll_use_tip;
      LinearLayout llUseTip = ViewBindings.findChildViewById(rootView, id);
      if (llUseTip == null) {
        break missingId;
      }

      id = R.id.psb;
      // A view with this id but of another class throws ClassCastException at this assignment, not
      // the missing-view error.
      HorizontalProgressSideBar psb = ViewBindings.findChildViewById(rootView, id);
      if (psb == null) {
        break missingId;
      }

      id = R.id.rv;
      RecyclerView rv = ViewBindings.findChildViewById(rootView, id);
      if (rv == null) {
        break missingId;
      }

      id = R.id.rv_fx_title;
      RecyclerView rvFxTitle = ViewBindings.findChildViewById(rootView, id);
      if (rvFxTitle == null) {
        break missingId;
      }

      id = R.id.time_setting;
      View timeSetting = ViewBindings.findChildViewById(rootView, id);
      if (timeSetting == null) {
        break missingId;
      }
      // Same immediate wrap as the other two panels.
      LayoutFxTimeSettingBinding binding_timeSetting = LayoutFxTimeSettingBinding.bind(timeSetting);

      id = R.id.tv_tip;
      TextView tvTip = ViewBindings.findChildViewById(rootView, id);
      if (tvTip == null) {
        break missingId;
      }

      id = R.id.tv_tip_choose_fx;
      TextView tvTipChooseFx = ViewBindings.findChildViewById(rootView, id);
      if (tvTipChooseFx == null) {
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

      // The cast runs after all checks; a root that is not a BLConstraintLayout throws
      // ClassCastException here.
      return new FragSystemFxBinding((BLConstraintLayout) rootView, binding_colorSetting,
          binding_copcarColormodeSetting, llUseTip, psb, rv, rvFxTitle, binding_timeSetting, tvTip,
          tvTipChooseFx, tvUseTip, vColor);
    }
    // getResourceName throws Resources.NotFoundException for an unknown id. Otherwise the message
    // reads like "Missing required view with ID: com.britezo.cine:id/v_color".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
