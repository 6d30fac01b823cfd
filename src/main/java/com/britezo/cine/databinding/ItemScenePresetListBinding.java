/*
 * Inflates or wraps the item_scene_preset_list layout, whose root is a LinearLayout, and exposes
 * four descendant views: ivMore, progressView, tvName and vBg. Their ids and types match four of
 * the views in ItemScenePresetBinding, but they live in a separate layout and binding. inflate
 * creates the view and calls bind. bind checks the ids in order and throws a NullPointerException
 * naming the first one it cannot find.
 */
package com.britezo.cine.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.britezo.cine.R;
import com.britezo.cine.view.ScenePresetProgressView;
import com.noober.background.view.BLView;

public final class ItemScenePresetListBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivMore;

  @NonNull
  public final ScenePresetProgressView progressView;

  @NonNull
  public final TextView tvName;

  @NonNull
  public final BLView vBg;

  private ItemScenePresetListBinding(@NonNull LinearLayout rootView, @NonNull ImageView ivMore,
      @NonNull ScenePresetProgressView progressView, @NonNull TextView tvName,
      @NonNull BLView vBg) {
    this.rootView = rootView;
    this.ivMore = ivMore;
    this.progressView = progressView;
    this.tvName = tvName;
    this.vBg = vBg;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemScenePresetListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemScenePresetListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only supplies layout params here; attaching happens below and needs parent to be
    // non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.item_scene_preset_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }

    return bind(root);
  }

  @NonNull
  public static ItemScenePresetListBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Lookups proceed iv_more, progressView, tv_name, then v_bg. If, say, tv_name is absent, the
      // break happens after two successful lookups, id still holds R.id.tv_name, and v_bg is never
      // searched.
      id = R.id.iv_more;
        ImageView ivMore = ViewBindings.findChildViewById(rootView, id);
      if (ivMore == null) {
        break missingId;
      }

      id = R.id.progressView;
        // The generic result is cast to ScenePresetProgressView on assignment; a view of another
        // class with this id throws ClassCastException.
        ScenePresetProgressView progressView = ViewBindings.findChildViewById(rootView, id);
      if (progressView == null) {
        break missingId;
      }

      id = R.id.tv_name;
        TextView tvName = ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      id = R.id.v_bg;
        BLView vBg = ViewBindings.findChildViewById(rootView, id);
      if (vBg == null) {
        break missingId;
      }

      // Only reached when all four views exist; a root that is not a LinearLayout throws
      // ClassCastException here.
      return new ItemScenePresetListBinding((LinearLayout) rootView, ivMore, progressView, tvName,
              vBg);
    }
    // Turns the failed int id back into its resource name so the exception message shows which
    // view the layout lacked.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
