/*
 * Gives typed access to the views of popup_brightness_setting, whose root is a BLLinearLayout.
 * inflate builds the tree and passes its root to bind. bind looks up four descendants in a fixed
 * order and passes them, with the root, to the private constructor. The first missing one stops
 * the lookups and raises a NullPointerException carrying its resource name.
 */
package com.britezo.cine.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.britezo.cine.R;
import com.noober.background.view.BLConstraintLayout;
import com.noober.background.view.BLLinearLayout;

public final class PopupBrightnessSettingBinding implements ViewBinding {
  /**
   * Private root, exposed through getRoot with its concrete BLLinearLayout type.
   */
  @NonNull
  private final BLLinearLayout rootView;

  @NonNull
  public final BLConstraintLayout clTitleBar;

  @NonNull
  public final ImageView ivClose;

  /**
   * A RecyclerView found by id; the binding only holds it and sets nothing on it.
   */
  @NonNull
  public final RecyclerView rvBrightnessSetting;

  @NonNull
  public final TextView tvTitle;

  /**
   * Private and called only from bind after all four lookups return non-null, so no field here is
   * null.
   */
  private PopupBrightnessSettingBinding(@NonNull BLLinearLayout rootView,
      @NonNull BLConstraintLayout clTitleBar, @NonNull ImageView ivClose,
      @NonNull RecyclerView rvBrightnessSetting, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.clTitleBar = clTitleBar;
    this.ivClose = ivClose;
    this.rvBrightnessSetting = rvBrightnessSetting;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public BLLinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PopupBrightnessSettingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PopupBrightnessSettingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches, so it returns the inflated root rather than parent; parent only
    // supplies layout params.
    View root = inflater.inflate(R.layout.popup_brightness_setting, parent, false);
    if (attachToParent) {
      // A true attachToParent needs a non-null parent, because addView is called without a check.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PopupBrightnessSettingBinding bind(@NonNull View rootView) {
    int id;
    // id is set before each search, so when a lookup breaks out of this block it still names the
    // view that failed.
    missingId: {
      id = R.id.cl_title_bar;
      BLConstraintLayout clTitleBar = ViewBindings.findChildViewById(rootView, id);
      if (clTitleBar == null) {
        break missingId;
      }

      id = R.id.iv_close;
      ImageView ivClose = ViewBindings.findChildViewById(rootView, id);
      if (ivClose == null) {
        break missingId;
      }

      id = R.id.rv_brightness_setting;
      RecyclerView rvBrightnessSetting = ViewBindings.findChildViewById(rootView, id);
      if (rvBrightnessSetting == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // The root is cast to BLLinearLayout; a root of another type throws ClassCastException
      // instead of the missing-view error.
      return new PopupBrightnessSettingBinding((BLLinearLayout) rootView, clTitleBar, ivClose,
          rvBrightnessSetting, tvTitle);
    }
    // Example: if iv_close and tv_title are both absent, the block stops at iv_close and only that
    // name appears in the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
