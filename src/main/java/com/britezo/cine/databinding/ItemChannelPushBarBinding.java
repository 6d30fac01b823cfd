/*
 * Binds the item_channel_push_bar layout to a LinearLayout root and three required children: a
 * title TextView, a value BLTextView and a VerticalDragProgressView2. inflate builds the tree and
 * hands it to bind. bind looks up the three ids in order and either constructs the binding or
 * throws an exception naming the first absent one.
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
import com.britezo.cine.view.VerticalDragProgressView2;
import com.noober.background.view.BLTextView;

public final class ItemChannelPushBarBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final BLTextView tvValue;

  @NonNull
  public final VerticalDragProgressView2 vgp;

  /**
   * Reached only from bind after all three lookups have succeeded.
   */
  private ItemChannelPushBarBinding(@NonNull LinearLayout rootView, @NonNull TextView tvTitle,
      @NonNull BLTextView tvValue, @NonNull VerticalDragProgressView2 vgp) {
    this.rootView = rootView;
    this.tvTitle = tvTitle;
    this.tvValue = tvValue;
    this.vgp = vgp;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemChannelPushBarBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root gets no layout params from its layout_ attributes and is not
    // attached anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemChannelPushBarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent with attachToRoot false lets the root pick up layout params matching that
    // container.
    View root = inflater.inflate(R.layout.item_channel_push_bar, parent, false);
    // When this is true, parent must not be null, otherwise addView throws.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemChannelPushBarBinding bind(@NonNull View rootView) {
    // Each lookup leaves the block with the id of the first missing view.
    int id;
    // A miss on tv_value, for example, ends the block before vgp is looked up, so the message
    // reports tv_value.
    missingId: {
      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.tv_value;
      BLTextView tvValue = ViewBindings.findChildViewById(rootView, id);
      if (tvValue == null) {
        break missingId;
      }

      id = R.id.vgp;
      VerticalDragProgressView2 vgp = ViewBindings.findChildViewById(rootView, id);
      if (vgp == null) {
        break missingId;
      }

      // Throws a ClassCastException if the root is not a LinearLayout, even after all three
      // children were found.
      return new ItemChannelPushBarBinding((LinearLayout) rootView, tvTitle, tvValue, vgp);
    }
    // id is the lookup that failed, expanded by getResourceName into its package:id/name string.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
