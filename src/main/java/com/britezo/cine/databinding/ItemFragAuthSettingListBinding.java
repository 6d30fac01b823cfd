/*
 * Binds item_frag_auth_setting_list, a ConstraintLayout row with a title, a right-hand text and a
 * right-hand arrow image. inflate builds the row and passes it to bind. bind looks up
 * tv_right_arrow, tv_right_txt and tv_title in that order and wraps them with the root. If any is
 * missing, it throws a NullPointerException naming the first id it could not find.
 */
package com.britezo.cine.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.britezo.cine.R;

public final class ItemFragAuthSettingListBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * An ImageView despite its name. The view at tv_right_arrow must be an ImageView or the
   * assignment in bind throws ClassCastException.
   */
  @NonNull
  public final ImageView tvRightArrow;

  @NonNull
  public final TextView tvRightTxt;

  @NonNull
  public final TextView tvTitle;

  private ItemFragAuthSettingListBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView tvRightArrow, @NonNull TextView tvRightTxt, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.tvRightArrow = tvRightArrow;
    this.tvRightTxt = tvRightTxt;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemFragAuthSettingListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemFragAuthSettingListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated without attaching. When attachToParent is true, addView below attaches the view and
    // needs a non-null parent.
    View root = inflater.inflate(R.layout.item_frag_auth_setting_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemFragAuthSettingListBinding bind(@NonNull View rootView) {
    int id;
    // Each step records its id before the lookup, so a break reports exactly the one that failed.
    // For example, with only tv_title missing, the first two lookups pass and the message names
    // tv_title.
    missingId: {
      id = R.id.tv_right_arrow;
      ImageView tvRightArrow = ViewBindings.findChildViewById(rootView, id);
      if (tvRightArrow == null) {
        break missingId;
      }

      id = R.id.tv_right_txt;
      TextView tvRightTxt = ViewBindings.findChildViewById(rootView, id);
      if (tvRightTxt == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // The root cast runs only after all three children were found.
      return new ItemFragAuthSettingListBinding((ConstraintLayout) rootView, tvRightArrow,
          tvRightTxt, tvTitle);
    }
    // Exposes the missing id by resource name rather than by number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
