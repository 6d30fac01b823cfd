/*
 * Gives typed access to the frag_fixture_group_setting layout: a delete icon, a done button and
 * six text views under a ConstraintLayout root. Both inflate overloads end in bind, which checks
 * each required child by ID in order. It builds the binding only when all eight are found,
 * otherwise throwing a NullPointerException naming the first absent ID. Fields are final and fixed
 * at construction, so one instance stays tied to one inflated tree.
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
import com.noober.background.view.BLTextView;

public final class FragFixtureGroupSettingBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivDelete;

  @NonNull
  public final BLTextView tvDone;

  @NonNull
  public final TextView tvFixtureNo;

  @NonNull
  public final TextView tvFixtureNum;

  @NonNull
  public final TextView tvGroupName;

  @NonNull
  public final TextView tvModelMode;

  @NonNull
  public final TextView tvName;

  @NonNull
  public final TextView tvNoTip;

  private FragFixtureGroupSettingBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView ivDelete, @NonNull BLTextView tvDone, @NonNull TextView tvFixtureNo,
      @NonNull TextView tvFixtureNum, @NonNull TextView tvGroupName, @NonNull TextView tvModelMode,
      @NonNull TextView tvName, @NonNull TextView tvNoTip) {
    this.rootView = rootView;
    this.ivDelete = ivDelete;
    this.tvDone = tvDone;
    this.tvFixtureNo = tvFixtureNo;
    this.tvFixtureNum = tvFixtureNum;
    this.tvGroupName = tvGroupName;
    this.tvModelMode = tvModelMode;
    this.tvName = tvName;
    this.tvNoTip = tvNoTip;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragFixtureGroupSettingBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attachment, so the caller must add the returned root to a
    // container itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragFixtureGroupSettingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, when given, only supplies layout params at inflation. Passing false keeps the
    // result rooted at this layout, and attaching happens on the next lines, which requires parent
    // to be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.frag_fixture_group_setting, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragFixtureGroupSettingBinding bind(@NonNull View rootView) {
    // Holds the ID being looked up so the error path after the labeled block can name the view
    // that was missing.
    int id;
    missingId: {
      id = R.id.iv_delete;
      ImageView ivDelete = ViewBindings.findChildViewById(rootView, id);
      if (ivDelete == null) {
        break missingId;
      }

      id = R.id.tv_done;
      BLTextView tvDone = ViewBindings.findChildViewById(rootView, id);
      if (tvDone == null) {
        break missingId;
      }

      id = R.id.tv_fixture_no;
      TextView tvFixtureNo = ViewBindings.findChildViewById(rootView, id);
      if (tvFixtureNo == null) {
        break missingId;
      }

      id = R.id.tv_fixture_num;
      TextView tvFixtureNum = ViewBindings.findChildViewById(rootView, id);
      if (tvFixtureNum == null) {
        break missingId;
      }

      id = R.id.tv_group_name;
      TextView tvGroupName = ViewBindings.findChildViewById(rootView, id);
      if (tvGroupName == null) {
        break missingId;
      }

      id = R.id.tv_model_mode;
      TextView tvModelMode = ViewBindings.findChildViewById(rootView, id);
      if (tvModelMode == null) {
        break missingId;
      }

      id = R.id.tv_name;
      TextView tvName = ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      id = R.id.tv_no_tip;
      TextView tvNoTip = ViewBindings.findChildViewById(rootView, id);
      if (tvNoTip == null) {
        break missingId;
      }

      return new FragFixtureGroupSettingBinding((ConstraintLayout) rootView, ivDelete, tvDone,
          tvFixtureNo, tvFixtureNum, tvGroupName, tvModelMode, tvName, tvNoTip);
    }
    // Example: if all lookups before tv_group_name succeed and that view is absent, id is
    // R.id.tv_group_name. getResourceName yields a package:id/tv_group_name style name, and the
    // exception message carries it. tv_model_mode and the later IDs are not checked.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
