/*
 * Gives typed access to the views of the effect editing layout position screen. inflate builds
 * R.layout.act_choose_effect_editing_layout_pos and passes its root to bind, which resolves six
 * required children in order. It wraps the title_bar include as an AppTitlebarBinding, then stores
 * the children with the root. Binding stops at the first missing ID with a NullPointerException
 * naming it. The one-argument inflate gives no parent, so the root is returned detached.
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
import com.britezo.cine.ui.homepage.effectediting.ChooseEffectEditingLayoutPosSurfaceView;
import com.noober.background.view.BLConstraintLayout;
import com.noober.background.view.BLTextView;

public final class ActChooseEffectEditingLayoutPosBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final BLConstraintLayout blAddNum;

  @NonNull
  public final ChooseEffectEditingLayoutPosSurfaceView glSurfaceView;

  /**
   * Nested binding for the included title bar; its inner views are reached through this object.
   */
  @NonNull
  public final AppTitlebarBinding titleBar;

  @NonNull
  public final BLTextView tvCancel;

  @NonNull
  public final BLTextView tvDone;

  @NonNull
  public final TextView tvNum;

  private ActChooseEffectEditingLayoutPosBinding(@NonNull LinearLayout rootView,
      @NonNull BLConstraintLayout blAddNum,
      @NonNull ChooseEffectEditingLayoutPosSurfaceView glSurfaceView,
      @NonNull AppTitlebarBinding titleBar, @NonNull BLTextView tvCancel, @NonNull BLTextView tvDone,
      @NonNull TextView tvNum) {
    this.rootView = rootView;
    this.blAddNum = blAddNum;
    this.glSurfaceView = glSurfaceView;
    this.titleBar = titleBar;
    this.tvCancel = tvCancel;
    this.tvDone = tvDone;
    this.tvNum = tvNum;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActChooseEffectEditingLayoutPosBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActChooseEffectEditingLayoutPosBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false, so the layout root itself is returned, with parent layout params
    // if a parent is given.
    View root = inflater.inflate(R.layout.act_choose_effect_editing_layout_pos, parent, false);
    // A true flag with a null parent fails at addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActChooseEffectEditingLayoutPosBinding bind(@NonNull View rootView) {
    int id;
    // A failed lookup breaks out here, keeping in id the first view that was not found.
    missingId: {
      id = R.id.bl_add_num;
      BLConstraintLayout blAddNum = ViewBindings.findChildViewById(rootView, id);
      if (blAddNum == null) {
        break missingId;
      }

      id = R.id.gl_surface_view;
      // findChildViewById looks only below the root, so the root view cannot satisfy any of these
      // IDs.
      ChooseEffectEditingLayoutPosSurfaceView glSurfaceView = ViewBindings.findChildViewById(rootView, id);
      if (glSurfaceView == null) {
        break missingId;
      }

      id = R.id.title_bar;
      View titleBar = ViewBindings.findChildViewById(rootView, id);
      if (titleBar == null) {
        break missingId;
      }
      // Wrapping happens only after the null check, so a missing include reports title_bar instead
      // of failing inside AppTitlebarBinding.bind.
      AppTitlebarBinding binding_titleBar = AppTitlebarBinding.bind(titleBar);

      id = R.id.tv_cancel;
      BLTextView tvCancel = ViewBindings.findChildViewById(rootView, id);
      if (tvCancel == null) {
        break missingId;
      }

      id = R.id.tv_done;
      BLTextView tvDone = ViewBindings.findChildViewById(rootView, id);
      if (tvDone == null) {
        break missingId;
      }

      id = R.id.tv_num;
      TextView tvNum = ViewBindings.findChildViewById(rootView, id);
      if (tvNum == null) {
        break missingId;
      }

      // The root must be a LinearLayout for this cast to succeed.
      return new ActChooseEffectEditingLayoutPosBinding((LinearLayout) rootView, blAddNum,
          glSurfaceView, binding_titleBar, tvCancel, tvDone, tvNum);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
