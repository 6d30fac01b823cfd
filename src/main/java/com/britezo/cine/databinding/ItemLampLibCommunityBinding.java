/*
 * Binds the item_lamp_lib_community layout, a ConstraintLayout root with nine required children: a
 * BLButton, a BLCheckBox, a RecyclerView and six TextViews. Either inflate method passes the root
 * to bind. bind resolves the ids in a fixed order and keeps the current id in a local, so a failed
 * lookup can be named. It calls the private constructor only once all nine are non-null. The
 * binding only holds references and sets no text, listeners or adapter.
 */
package com.britezo.cine.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.britezo.cine.R;
import com.noober.background.view.BLButton;
import com.noober.background.view.BLCheckBox;

public final class ItemLampLibCommunityBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final BLButton btnPublish;

  @NonNull
  public final BLCheckBox ckSelectItem;

  @NonNull
  public final RecyclerView rvOperation;

  @NonNull
  public final TextView tvBrandName;

  @NonNull
  public final TextView tvLightLibMode;

  @NonNull
  public final TextView tvLightName;

  @NonNull
  public final TextView tvModeCount;

  @NonNull
  public final TextView tvNum;

  @NonNull
  public final TextView tvSourceAndState;

  /**
   * Private, and bind is the only caller, so every field is non-null.
   */
  private ItemLampLibCommunityBinding(@NonNull ConstraintLayout rootView,
      @NonNull BLButton btnPublish, @NonNull BLCheckBox ckSelectItem,
      @NonNull RecyclerView rvOperation, @NonNull TextView tvBrandName,
      @NonNull TextView tvLightLibMode, @NonNull TextView tvLightName,
      @NonNull TextView tvModeCount, @NonNull TextView tvNum,
      @NonNull TextView tvSourceAndState) {
    this.rootView = rootView;
    this.btnPublish = btnPublish;
    this.ckSelectItem = ckSelectItem;
    this.rvOperation = rvOperation;
    this.tvBrandName = tvBrandName;
    this.tvLightLibMode = tvLightLibMode;
    this.tvLightName = tvLightName;
    this.tvModeCount = tvModeCount;
    this.tvNum = tvNum;
    this.tvSourceAndState = tvSourceAndState;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemLampLibCommunityBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses no parent, so the root's layout_ attributes are not resolved and nothing is attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemLampLibCommunityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, when given, supplies layout params. A true attachToParent also needs a non-null
    // parent for the addView below.
    View root = inflater.inflate(R.layout.item_lamp_lib_community, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemLampLibCommunityBinding bind(@NonNull View rootView) {
    // id keeps the first required view that could not be found.
    int id;
    // Returning from inside the block is the success exit; control falls out of it only through a
    // break, with id already set to the id that failed.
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

      id = R.id.rv_operation;
      // Only the RecyclerView reference is captured; its adapter and layout manager are not set
      // here.
      RecyclerView rvOperation = ViewBindings.findChildViewById(rootView, id);
      if (rvOperation == null) {
        break missingId;
      }

      id = R.id.tv_brand_name;
      TextView tvBrandName = ViewBindings.findChildViewById(rootView, id);
      if (tvBrandName == null) {
        break missingId;
      }

      id = R.id.tv_light_lib_mode;
      TextView tvLightLibMode = ViewBindings.findChildViewById(rootView, id);
      if (tvLightLibMode == null) {
        break missingId;
      }

      id = R.id.tv_light_name;
      TextView tvLightName = ViewBindings.findChildViewById(rootView, id);
      if (tvLightName == null) {
        break missingId;
      }

      id = R.id.tv_mode_count;
      TextView tvModeCount = ViewBindings.findChildViewById(rootView, id);
      if (tvModeCount == null) {
        break missingId;
      }

      // With everything up to tv_mode_count present but tv_num absent, the break leaves id at
      // R.id.tv_num, and tv_source_and_state is never looked up.
      id = R.id.tv_num;
      TextView tvNum = ViewBindings.findChildViewById(rootView, id);
      if (tvNum == null) {
        break missingId;
      }

      id = R.id.tv_source_and_state;
      TextView tvSourceAndState = ViewBindings.findChildViewById(rootView, id);
      if (tvSourceAndState == null) {
        break missingId;
      }

      // The cast to ConstraintLayout happens after all nine lookups, so a wrong root type throws
      // ClassCastException instead of the missing-view error.
      return new ItemLampLibCommunityBinding((ConstraintLayout) rootView, btnPublish, ckSelectItem,
          rvOperation, tvBrandName, tvLightLibMode, tvLightName, tvModeCount, tvNum,
          tvSourceAndState);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
