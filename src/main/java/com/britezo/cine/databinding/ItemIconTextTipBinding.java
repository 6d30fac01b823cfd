/*
 * Binds the item_icon_text_tip layout, whose LinearLayout root is itself llUseTip and contains one
 * required TextView, tvUseTip; both inflate methods end in bind, which checks that single child.
 */
package com.britezo.cine.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.britezo.cine.R;

public final class ItemIconTextTipBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Same object as rootView, because bind takes it from the root instead of searching the children
   * for it.
   */
  @NonNull
  public final LinearLayout llUseTip;

  @NonNull
  public final TextView tvUseTip;

  private ItemIconTextTipBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout llUseTip,
      @NonNull TextView tvUseTip) {
    this.rootView = rootView;
    this.llUseTip = llUseTip;
    this.tvUseTip = tvUseTip;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemIconTextTipBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent, the root gets no layout params from a container and is not attached
    // anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemIconTextTipBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_icon_text_tip, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemIconTextTipBinding bind(@NonNull View rootView) {
    // The root layout itself is the llUseTip view.
    LinearLayout llUseTip = (LinearLayout) rootView;

    // With only one required child there is no labelled block, so a null lookup throws at once
    // with the resolved id name. The cast above means a root that is not a LinearLayout fails with
    // ClassCastException before any lookup.
    int id = R.id.tv_use_tip;
    TextView tvUseTip = ViewBindings.findChildViewById(rootView, id);
    if (tvUseTip == null) {
      String missingId = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    return new ItemIconTextTipBinding((LinearLayout) rootView, llUseTip, tvUseTip);
  }
}
