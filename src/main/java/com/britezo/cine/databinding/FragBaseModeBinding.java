/*
 * Holds the views of the frag_base_mode layout: a RecyclerView plus two included sections, each
 * wrapped in its own nested binding. bind looks up the brightness section, the RecyclerView and
 * the time section by id, in that order. It wraps each included view with its binding class's bind
 * and throws a NullPointerException naming the first id it cannot find.
 */
package com.britezo.cine.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.britezo.cine.R;

/**
 * 普通模式的 frag
 */
public final class FragBaseModeBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * 调节亮度
   */
  @NonNull
  public final LayoutBrightnessSettingBinding brightnessSetting;

  /**
   * Required child with id rv_bars, looked up between the two included sections.
   */
  @NonNull
  public final RecyclerView rvBars;

  /**
   * 时间设置
   */
  @NonNull
  public final LayoutFxTimeSettingBinding timeSetting;

  /**
   * Called only from bind; the two section arguments arrive as nested bindings, not raw views.
   */
  private FragBaseModeBinding(@NonNull ConstraintLayout rootView,
      @NonNull LayoutBrightnessSettingBinding brightnessSetting, @NonNull RecyclerView rvBars,
      @NonNull LayoutFxTimeSettingBinding timeSetting) {
    this.rootView = rootView;
    this.brightnessSetting = brightnessSetting;
    this.rvBars = rvBars;
    this.timeSetting = timeSetting;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragBaseModeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragBaseModeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.frag_base_mode, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragBaseModeBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    missingId: {
      id = R.id.brightness_setting;
      // The included section is found as a plain View, so its absence is caught by this method's
      // own missing-id path before LayoutBrightnessSettingBinding.bind sees it.
      View brightnessSetting = ViewBindings.findChildViewById(rootView, id);
      if (brightnessSetting == null) {
        break missingId;
      }
      LayoutBrightnessSettingBinding binding_brightnessSetting = LayoutBrightnessSettingBinding.bind(brightnessSetting);

      id = R.id.rv_bars;
      RecyclerView rvBars = ViewBindings.findChildViewById(rootView, id);
      if (rvBars == null) {
        break missingId;
      }

      id = R.id.time_setting;
      View timeSetting = ViewBindings.findChildViewById(rootView, id);
      if (timeSetting == null) {
        break missingId;
      }
      LayoutFxTimeSettingBinding binding_timeSetting = LayoutFxTimeSettingBinding.bind(timeSetting);

      // The root is cast to ConstraintLayout only after all three lookups succeed; a root of
      // another type throws a ClassCastException here.
      return new FragBaseModeBinding((ConstraintLayout) rootView, binding_brightnessSetting, rvBars,
          binding_timeSetting);
    }
    // Runs only after a failed lookup; the message names the id by its package:id/entry resource
    // name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
