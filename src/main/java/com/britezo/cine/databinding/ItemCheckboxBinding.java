/*
 * Binds the item_checkbox layout, a LinearLayout root holding a single BLCheckBox, to a typed
 * holder. Either inflate overload ends in bind, which looks the checkbox up by ID and throws with
 * its resource name if it is absent.
 */
package com.britezo.cine.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.britezo.cine.R;
import com.noober.background.view.BLCheckBox;

public final class ItemCheckboxBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final BLCheckBox ckSelectItem;

  private ItemCheckboxBinding(@NonNull LinearLayout rootView,
      @NonNull BLCheckBox ckSelectItem) {
    this.rootView = rootView;
    this.ckSelectItem = ckSelectItem;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemCheckboxBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemCheckboxBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_checkbox, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemCheckboxBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.ck_select_item;
      // findChildViewById searches below the root, not the root itself, so the checkbox must be
      // nested inside the LinearLayout.
      BLCheckBox ckSelectItem = ViewBindings.findChildViewById(rootView, id);
      if (ckSelectItem == null) {
        break missingId;
      }

      // The root is cast rather than looked up; a root that is not a LinearLayout fails here with
      // a ClassCastException.
      return new ItemCheckboxBinding((LinearLayout) rootView, ckSelectItem);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
