/*
 * Gives typed access to the views of popup_bubble_list_item, a LinearLayout root with a
 * BLImageView and a TextView. inflate builds the tree and bind looks both views up by id. bind
 * returns a binding holding them and the root, or throws naming the first absent view.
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
import com.noober.background.view.BLImageView;

public final class PopupBubbleListItemBinding implements ViewBinding {
  /**
   * Private root, exposed through getRoot as a LinearLayout.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final BLImageView ivIcon;

  @NonNull
  public final TextView tvName;

  /**
   * Private and reached only after both lookups in bind succeed, so ivIcon and tvName are never
   * null.
   */
  private PopupBubbleListItemBinding(@NonNull LinearLayout rootView, @NonNull BLImageView ivIcon,
      @NonNull TextView tvName) {
    this.rootView = rootView;
    this.ivIcon = ivIcon;
    this.tvName = tvName;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PopupBubbleListItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PopupBubbleListItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching so that the returned view is the item root; parent only supplies
    // its layout params.
    View root = inflater.inflate(R.layout.popup_bubble_list_item, parent, false);
    // A true attachToParent with a null parent fails at this addView call.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PopupBubbleListItemBinding bind(@NonNull View rootView) {
    int id;
    // Labeled block: a failed lookup breaks to the error path with id set to the view just
    // searched.
    missingId: {
      id = R.id.iv_icon;
      BLImageView ivIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivIcon == null) {
        break missingId;
      }

      id = R.id.tv_name;
      TextView tvName = ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      // The root must be a LinearLayout for this cast to succeed; otherwise ClassCastException is
      // thrown.
      return new PopupBubbleListItemBinding((LinearLayout) rootView, ivIcon, tvName);
    }
    // Lookups run iv_icon first, so when both views are absent the message names iv_icon only.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
