/*
 * Binds a layout whose only required child is one text view, tv_line_count. bind throws a
 * NullPointerException naming that id when it is absent, and both inflate overloads inflate the
 * layout detached before calling bind.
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

/**
 * Binding for item_ble_setting_extend_line_extend_line_btn; binds tv_line_count.
 */
public final class ItemBleSettingExtendLineExtendLineBtnBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * The single bound child; any other view in the layout is reachable only through getRoot.
   */
  @NonNull
  public final TextView tvLineCount;

  private ItemBleSettingExtendLineExtendLineBtnBinding(@NonNull ConstraintLayout rootView, @NonNull TextView tvLineCount) {
    this.rootView = rootView;
    this.tvLineCount = tvLineCount;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemBleSettingExtendLineExtendLineBtnBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemBleSettingExtendLineExtendLineBtnBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is inflated detached so the root is the layout itself. attachToParent true
    // requires a non-null parent for the addView below.
    View root = inflater.inflate(R.layout.item_ble_setting_extend_line_extend_line_btn, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemBleSettingExtendLineExtendLineBtnBinding bind(@NonNull View rootView) {
    int id;
    // With a single lookup, the labelled block can exit only one way, so the missing-view message
    // always names tv_line_count.
    missingId: {
      id = R.id.tv_line_count;
      TextView tvLineCount = ViewBindings.findChildViewById(rootView, id);
      if (tvLineCount == null) {
        break missingId;
      }

      return new ItemBleSettingExtendLineExtendLineBtnBinding((ConstraintLayout) rootView, tvLineCount);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
