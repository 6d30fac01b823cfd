/*
 * Binds the item_system_fx_title layout, which has a LinearLayout root, to three required children
 * typed BLFrameLayout, ImageView and BLTextView. The inflate overloads create the tree and pass it
 * to bind. bind finds the children in a fixed order and throws on the first missing one, so the
 * private constructor sees only non-null views.
 */
package com.britezo.cine.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.britezo.cine.R;
import com.noober.background.view.BLFrameLayout;
import com.noober.background.view.BLTextView;

public final class ItemSystemFxTitleBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final BLFrameLayout fl;

  @NonNull
  public final ImageView iv;

  @NonNull
  public final BLTextView tvName;

  /**
   * Only bind reaches this constructor, after all three lookups succeed.
   */
  private ItemSystemFxTitleBinding(@NonNull LinearLayout rootView, @NonNull BLFrameLayout fl,
      @NonNull ImageView iv, @NonNull BLTextView tvName) {
    this.rootView = rootView;
    this.fl = fl;
    this.iv = iv;
    this.tvName = tvName;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemSystemFxTitleBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemSystemFxTitleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // A given parent only informs layout parameters; attaching happens after inflation.
    View root = inflater.inflate(R.layout.item_system_fx_title, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemSystemFxTitleBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    missingId: {
      // The lookup order fl, iv, tv_name decides which id appears in the error when several are
      // missing.
      id = R.id.fl;
      BLFrameLayout fl = ViewBindings.findChildViewById(rootView, id);
      if (fl == null) {
        break missingId;
      }

      id = R.id.iv;
      ImageView iv = ViewBindings.findChildViewById(rootView, id);
      if (iv == null) {
        break missingId;
      }

      id = R.id.tv_name;
      BLTextView tvName = ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      // The root must be a LinearLayout, matching getRoot's return type; otherwise this throws
      // ClassCastException.
      return new ItemSystemFxTitleBinding((LinearLayout) rootView, fl, iv, tvName);
    }
    // Resolves the int id captured at the failing step to its full resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
