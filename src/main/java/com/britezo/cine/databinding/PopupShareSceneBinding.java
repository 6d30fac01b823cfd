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

/**
 * Binding for popup_share_scene; binds ll_share_content, tv_scene_name, iv_code, tv_valid_time_tip, iv_save_local, iv_cancel_share.
 */
public final class PopupShareSceneBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout llShareContent;

  @NonNull
  public final TextView tvSceneName;

  @NonNull
  public final ImageView ivCode;

  @NonNull
  public final TextView tvValidTimeTip;

  @NonNull
  public final ImageView ivSaveLocal;

  @NonNull
  public final ImageView ivCancelShare;

  private PopupShareSceneBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout llShareContent, @NonNull TextView tvSceneName, @NonNull ImageView ivCode, @NonNull TextView tvValidTimeTip, @NonNull ImageView ivSaveLocal, @NonNull ImageView ivCancelShare) {
    this.rootView = rootView;
    this.llShareContent = llShareContent;
    this.tvSceneName = tvSceneName;
    this.ivCode = ivCode;
    this.tvValidTimeTip = tvValidTimeTip;
    this.ivSaveLocal = ivSaveLocal;
    this.ivCancelShare = ivCancelShare;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PopupShareSceneBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PopupShareSceneBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.popup_share_scene, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PopupShareSceneBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.ll_share_content;
      LinearLayout llShareContent = ViewBindings.findChildViewById(rootView, id);
      if (llShareContent == null) {
        break missingId;
      }

      id = R.id.tv_scene_name;
      TextView tvSceneName = ViewBindings.findChildViewById(rootView, id);
      if (tvSceneName == null) {
        break missingId;
      }

      id = R.id.iv_code;
      ImageView ivCode = ViewBindings.findChildViewById(rootView, id);
      if (ivCode == null) {
        break missingId;
      }

      id = R.id.tv_valid_time_tip;
      TextView tvValidTimeTip = ViewBindings.findChildViewById(rootView, id);
      if (tvValidTimeTip == null) {
        break missingId;
      }

      id = R.id.iv_save_local;
      ImageView ivSaveLocal = ViewBindings.findChildViewById(rootView, id);
      if (ivSaveLocal == null) {
        break missingId;
      }

      id = R.id.iv_cancel_share;
      ImageView ivCancelShare = ViewBindings.findChildViewById(rootView, id);
      if (ivCancelShare == null) {
        break missingId;
      }

      return new PopupShareSceneBinding((LinearLayout) rootView, llShareContent, tvSceneName, ivCode, tvValidTimeTip, ivSaveLocal, ivCancelShare);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
