/*
 * Binds the item_system_fx_param_switch layout, exposing a name label and a child held as a plain
 * View under a ConstraintLayout root. The inflate overloads build the tree and call bind. bind
 * will not build the binding unless both children exist.
 */
package com.britezo.cine.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.britezo.cine.R;

public final class ItemSystemFxParamSwitchBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView tvName;

  /**
   * Declared as View, so the binding offers no widget-specific methods for it; callers needing
   * more must cast.
   */
  @NonNull
  public final View vSwitch;

  private ItemSystemFxParamSwitchBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView tvName, @NonNull View vSwitch) {
    this.rootView = rootView;
    this.tvName = tvName;
    this.vSwitch = vSwitch;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemSystemFxParamSwitchBinding inflate(@NonNull LayoutInflater inflater) {
    // Equivalent to passing a null parent and false, so the root is built detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemSystemFxParamSwitchBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_system_fx_param_switch, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemSystemFxParamSwitchBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    missingId: {
      id = R.id.tv_name;
      TextView tvName = ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      // Because View is the broadest type, any view carrying the v_switch id satisfies this
      // lookup.
      id = R.id.v_switch;
      View vSwitch = ViewBindings.findChildViewById(rootView, id);
      if (vSwitch == null) {
        break missingId;
      }

      return new ItemSystemFxParamSwitchBinding((ConstraintLayout) rootView, tvName, vSwitch);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // The NullPointerException names the first missing id, with tv_name tried before v_switch.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
