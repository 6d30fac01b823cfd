/*
 * Binds a layout of three text views and a LottieAnimationView, all required. bind searches the
 * ids in the order tv_title, tv_action, lav_loading, tv_open_ble and throws a NullPointerException
 * naming the first one missing. Otherwise it builds the instance with every field set. The inflate
 * overloads inflate the layout detached, attach it only on request, and then call bind.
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

import com.airbnb.lottie.LottieAnimationView;
import com.britezo.cine.R;

/**
 * Binding for item_ble_setting_extend_line_error_tip; binds tv_title, tv_action, lav_loading, tv_open_ble.
 */
public final class ItemBleSettingExtendLineErrorTipBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final TextView tvAction;

  /**
   * Typed as the Lottie library's LottieAnimationView, so callers can use its animation methods
   * directly. bind throws ClassCastException if the view under lav_loading is another class.
   */
  @NonNull
  public final LottieAnimationView lavLoading;

  @NonNull
  public final TextView tvOpenBle;

  private ItemBleSettingExtendLineErrorTipBinding(@NonNull ConstraintLayout rootView, @NonNull TextView tvTitle, @NonNull TextView tvAction, @NonNull LottieAnimationView lavLoading, @NonNull TextView tvOpenBle) {
    this.rootView = rootView;
    this.tvTitle = tvTitle;
    this.tvAction = tvAction;
    this.lavLoading = lavLoading;
    this.tvOpenBle = tvOpenBle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemBleSettingExtendLineErrorTipBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemBleSettingExtendLineErrorTipBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is inflated with attachToParent false so bind sees this layout's root. The manual
    // addView below needs a non-null parent when attaching.
    View root = inflater.inflate(R.layout.item_ble_setting_extend_line_error_tip, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemBleSettingExtendLineErrorTipBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.tv_action;
      TextView tvAction = ViewBindings.findChildViewById(rootView, id);
      if (tvAction == null) {
        break missingId;
      }

      id = R.id.lav_loading;
      // This lookup is reached only when tv_title and tv_action were found. A failure here leaves
      // id at R.id.lav_loading for the error message.
      LottieAnimationView lavLoading = ViewBindings.findChildViewById(rootView, id);
      if (lavLoading == null) {
        break missingId;
      }

      id = R.id.tv_open_ble;
      TextView tvOpenBle = ViewBindings.findChildViewById(rootView, id);
      if (tvOpenBle == null) {
        break missingId;
      }

      // The cast throws ClassCastException unless the root is a ConstraintLayout.
      return new ItemBleSettingExtendLineErrorTipBinding((ConstraintLayout) rootView, tvTitle, tvAction, lavLoading, tvOpenBle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
