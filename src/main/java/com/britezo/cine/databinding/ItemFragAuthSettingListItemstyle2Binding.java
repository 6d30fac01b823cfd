/*
 * Gives typed access to three TextViews inside the item_frag_auth_setting_list_itemstyle2 layout,
 * plus its ConstraintLayout root. Inflation and binding are split: inflate creates the views and
 * optionally attaches them, and bind resolves every child id on an existing root. The fields are
 * final and set once in the private constructor, so the holder does not change after bind returns.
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
 * Binding for item_frag_auth_setting_list_itemstyle2; binds tv_title, tv_desc, tv_right_txt.
 */
public final class ItemFragAuthSettingListItemstyle2Binding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final TextView tvDesc;

  @NonNull
  public final TextView tvRightTxt;

  private ItemFragAuthSettingListItemstyle2Binding(@NonNull ConstraintLayout rootView, @NonNull TextView tvTitle, @NonNull TextView tvDesc, @NonNull TextView tvRightTxt) {
    this.rootView = rootView;
    this.tvTitle = tvTitle;
    this.tvDesc = tvDesc;
    this.tvRightTxt = tvRightTxt;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemFragAuthSettingListItemstyle2Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemFragAuthSettingListItemstyle2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_frag_auth_setting_list_itemstyle2, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemFragAuthSettingListItemstyle2Binding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Lookups run in field order and the first null one ends the block. For example, if tv_desc
      // is absent, id stays at R.id.tv_desc and tv_right_txt is never searched.
      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.tv_desc;
      TextView tvDesc = ViewBindings.findChildViewById(rootView, id);
      if (tvDesc == null) {
        break missingId;
      }

      id = R.id.tv_right_txt;
      TextView tvRightTxt = ViewBindings.findChildViewById(rootView, id);
      if (tvRightTxt == null) {
        break missingId;
      }

      return new ItemFragAuthSettingListItemstyle2Binding((ConstraintLayout) rootView, tvTitle, tvDesc, tvRightTxt);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // getResourceName yields the full name in package:type/entry form, which is appended to the
    // fixed prefix of the message.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
