/*
 * Wraps item_rv_effect_editing_mode_fx, a layout whose root is itself a BLTextView, so the binding
 * exposes that one view both through getRoot and as tvName. There are no child lookups, so bind
 * only checks for null and casts.
 */
package com.britezo.cine.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.britezo.cine.R;
import com.noober.background.view.BLTextView;

public final class ItemRvEffectEditingModeFxBinding implements ViewBinding {
  @NonNull
  private final BLTextView rootView;

  /**
   * Same object as rootView, so any change made through tvName changes the root view.
   */
  @NonNull
  public final BLTextView tvName;

  private ItemRvEffectEditingModeFxBinding(@NonNull BLTextView rootView,
      @NonNull BLTextView tvName) {
    this.rootView = rootView;
    this.tvName = tvName;
  }

  @Override
  @NonNull
  public BLTextView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemRvEffectEditingModeFxBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemRvEffectEditingModeFxBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_rv_effect_editing_mode_fx, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }

    return bind(root);
  }

  @NonNull
  public static ItemRvEffectEditingModeFxBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // Casting the root rather than searching by id means this binding never reports a missing
    // view; a root of another type throws ClassCastException instead.
    BLTextView tvName = (BLTextView) rootView;

    return new ItemRvEffectEditingModeFxBinding((BLTextView) rootView, tvName);
  }
}
