/*
 * Binds the backup card item layout for the lamp library: a more-operation button, an arrow view,
 * two images and an operation row, all looked up under a ConstraintLayout root. inflate reads
 * R.layout.item_card_lamp_lib_backup, optionally attaches the root to the parent, and then calls
 * bind. bind returns a holder only when all five views exist and otherwise throws, naming the
 * first missing view.
 */
package com.britezo.cine.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.britezo.cine.R;
import com.noober.background.view.BLButton;

public final class ItemCardLampLibBackupBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final BLButton btnMoreOperation;

  /**
   * Held as a plain View, so any view type with ic_arrow_down satisfies the lookup; callers get no
   * subclass methods through this field.
   */
  @NonNull
  public final View icArrowDown;

  @NonNull
  public final ImageView ivBrand;

  @NonNull
  public final ImageView ivLampInfoTip;

  @NonNull
  public final LinearLayout llOperation;

  private ItemCardLampLibBackupBinding(@NonNull ConstraintLayout rootView,
      @NonNull BLButton btnMoreOperation, @NonNull View icArrowDown, @NonNull ImageView ivBrand,
      @NonNull ImageView ivLampInfoTip, @NonNull LinearLayout llOperation) {
    this.rootView = rootView;
    this.btnMoreOperation = btnMoreOperation;
    this.icArrowDown = icArrowDown;
    this.ivBrand = ivBrand;
    this.ivLampInfoTip = ivLampInfoTip;
    this.llOperation = llOperation;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemCardLampLibBackupBinding inflate(@NonNull LayoutInflater inflater) {
    // Convenience overload that inflates with no parent and leaves attaching to the caller.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemCardLampLibBackupBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot false returns the item root itself; it is added to the parent below only when
    // attachToParent is true, which then needs a non-null parent.
    View root = inflater.inflate(R.layout.item_card_lamp_lib_backup, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemCardLampLibBackupBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Lookups run btn_more_operation, ic_arrow_down, iv_brand, iv_lamp_info_tip, ll_operation.
      // Example: a layout without iv_brand and ll_operation passes the first two checks, breaks at
      // iv_brand, and reports only that ID.
      id = R.id.btn_more_operation;
      BLButton btnMoreOperation = ViewBindings.findChildViewById(rootView, id);
      if (btnMoreOperation == null) {
        break missingId;
      }

      id = R.id.ic_arrow_down;
      View icArrowDown = ViewBindings.findChildViewById(rootView, id);
      if (icArrowDown == null) {
        break missingId;
      }

      id = R.id.iv_brand;
      ImageView ivBrand = ViewBindings.findChildViewById(rootView, id);
      if (ivBrand == null) {
        break missingId;
      }

      id = R.id.iv_lamp_info_tip;
      ImageView ivLampInfoTip = ViewBindings.findChildViewById(rootView, id);
      if (ivLampInfoTip == null) {
        break missingId;
      }

      id = R.id.ll_operation;
      LinearLayout llOperation = ViewBindings.findChildViewById(rootView, id);
      if (llOperation == null) {
        break missingId;
      }

      // All five views were found; the cast requires the layout's root to be a ConstraintLayout.
      return new ItemCardLampLibBackupBinding((ConstraintLayout) rootView, btnMoreOperation,
          icArrowDown, ivBrand, ivLampInfoTip, llOperation);
    }
    // Runs only after a break, turning the failing numeric ID into its resource name for the
    // exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
