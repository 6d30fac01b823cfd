/*
 * Binds the item_lamp_lib_title layout, a LinearLayout root with four required children: a
 * BLButton, a BLCheckBox, an ImageView and a TextView. bind resolves them in that order and builds
 * the binding only when all four exist; otherwise it throws, naming the first id it could not
 * find.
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
import com.noober.background.view.BLButton;
import com.noober.background.view.BLCheckBox;

public final class ItemLampLibTitleBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final BLButton btnPublish;

  @NonNull
  public final BLCheckBox ckSelectItem;

  @NonNull
  public final ImageView ivBrand;

  @NonNull
  public final TextView tvNum;

  /**
   * Private, so instances exist only after bind has found all four views.
   */
  private ItemLampLibTitleBinding(@NonNull LinearLayout rootView, @NonNull BLButton btnPublish,
      @NonNull BLCheckBox ckSelectItem, @NonNull ImageView ivBrand, @NonNull TextView tvNum) {
    this.rootView = rootView;
    this.btnPublish = btnPublish;
    this.ckSelectItem = ckSelectItem;
    this.ivBrand = ivBrand;
    this.tvNum = tvNum;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemLampLibTitleBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemLampLibTitleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, when given, only supplies layout params. Attaching is done by the explicit
    // addView, which needs a non-null parent.
    View root = inflater.inflate(R.layout.item_lamp_lib_title, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemLampLibTitleBinding bind(@NonNull View rootView) {
    // id keeps the first required view that could not be found.
    int id;
    // If btn_publish is missing, the first break fires with id equal to R.id.btn_publish, and none
    // of the other three ids are searched.
    missingId: {
      id = R.id.btn_publish;
      BLButton btnPublish = ViewBindings.findChildViewById(rootView, id);
      if (btnPublish == null) {
        break missingId;
      }

      id = R.id.ck_select_item;
      BLCheckBox ckSelectItem = ViewBindings.findChildViewById(rootView, id);
      if (ckSelectItem == null) {
        break missingId;
      }

      id = R.id.iv_brand;
      ImageView ivBrand = ViewBindings.findChildViewById(rootView, id);
      if (ivBrand == null) {
        break missingId;
      }

      id = R.id.tv_num;
      TextView tvNum = ViewBindings.findChildViewById(rootView, id);
      if (tvNum == null) {
        break missingId;
      }

      // The LinearLayout cast happens after all four lookups, so a root of another type raises
      // ClassCastException rather than the missing-view error.
      return new ItemLampLibTitleBinding((LinearLayout) rootView, btnPublish, ckSelectItem, ivBrand,
          tvNum);
    }
    // getResourceName converts the numeric id to its package:type/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
