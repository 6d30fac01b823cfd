/*
 * Binds item_act_dmx_channel_usage, a ConstraintLayout row with one BLTextView for the channel.
 * inflate creates the row and optionally adds it to a parent. bind returns a holder once
 * tv_channel is found, and otherwise throws with that id's name.
 */
package com.britezo.cine.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.britezo.cine.R;
import com.noober.background.view.BLTextView;

public final class ItemActDmxChannelUsageBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * BLTextView is the background library's TextView subclass; the lookup in bind expects that
   * exact type under tv_channel.
   */
  @NonNull
  public final BLTextView tvChannel;

  private ItemActDmxChannelUsageBinding(@NonNull ConstraintLayout rootView,
      @NonNull BLTextView tvChannel) {
    this.rootView = rootView;
    this.tvChannel = tvChannel;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemActDmxChannelUsageBinding inflate(@NonNull LayoutInflater inflater) {
    // Rows built here have no parent layout params. The three-argument overload, with the list as
    // parent and false, keeps the row's layout params while leaving attachment to the list.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemActDmxChannelUsageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_act_dmx_channel_usage, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemActDmxChannelUsageBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be named in the exception.
    int id;
    missingId: {
      id = R.id.tv_channel;
      BLTextView tvChannel = ViewBindings.findChildViewById(rootView, id);
      if (tvChannel == null) {
        break missingId;
      }

      return new ItemActDmxChannelUsageBinding((ConstraintLayout) rootView, tvChannel);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
