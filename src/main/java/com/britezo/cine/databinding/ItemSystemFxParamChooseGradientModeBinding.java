/*
 * Binds the item_system_fx_param_choose_gradient_mode layout, exposing a LinearLayout container
 * and a name label as final fields. The inflate overloads create the tree and hand it to bind.
 * bind checks both children before constructing, so a returned binding never holds a null view.
 */
package com.britezo.cine.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.britezo.cine.R;

public final class ItemSystemFxParamChooseGradientModeBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final LinearLayout llGradientMode;

  @NonNull
  public final TextView tvName;

  private ItemSystemFxParamChooseGradientModeBinding(@NonNull ConstraintLayout rootView,
      @NonNull LinearLayout llGradientMode, @NonNull TextView tvName) {
    this.rootView = rootView;
    this.llGradientMode = llGradientMode;
    this.tvName = tvName;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemSystemFxParamChooseGradientModeBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent means no parent-derived layout parameters are applied to the inflated root,
    // and the root stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemSystemFxParamChooseGradientModeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_system_fx_param_choose_gradient_mode, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemSystemFxParamChooseGradientModeBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    missingId: {
      // Lookups run in order and stop at the first miss; because id is updated first, the message
      // names ll_gradient_mode when both children are absent.
      id = R.id.ll_gradient_mode;
      LinearLayout llGradientMode = ViewBindings.findChildViewById(rootView, id);
      if (llGradientMode == null) {
        break missingId;
      }

      id = R.id.tv_name;
      TextView tvName = ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      // A root of another type fails this cast with ClassCastException even when both children
      // exist.
      return new ItemSystemFxParamChooseGradientModeBinding((ConstraintLayout) rootView,
          llGradientMode, tvName);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // The exception carries the resolved resource name, not the raw int id.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
