/*
 * Binds the item_system_fx_param_play_setting layout to seven typed final fields: a nested
 * ConstraintLayout, a FrameLayout, an ImageView, two BLImageView fields, a LottieAnimationView and
 * a BLTextView. Inflation always ends in bind, which resolves the children one at a time in a
 * fixed order and aborts on the first missing one. As a result, the constructor is reached only
 * with every view present. Callers get the whole tree from getRoot and the parts from the fields.
 */
package com.britezo.cine.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.airbnb.lottie.LottieAnimationView;
import com.britezo.cine.R;
import com.noober.background.view.BLImageView;
import com.noober.background.view.BLTextView;

public final class ItemSystemFxParamPlaySettingBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout clPlayControl;

  @NonNull
  public final FrameLayout flPlay;

  @NonNull
  public final ImageView ivCountControlWay;

  @NonNull
  public final BLImageView ivPlay;

  @NonNull
  public final BLImageView ivTimeControlWay;

  @NonNull
  public final LottieAnimationView lottiePlaying;

  @NonNull
  public final BLTextView tvTime;

  /**
   * Only bind calls this constructor, and only after confirming all seven arguments are non-null.
   */
  private ItemSystemFxParamPlaySettingBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout clPlayControl, @NonNull FrameLayout flPlay,
      @NonNull ImageView ivCountControlWay, @NonNull BLImageView ivPlay,
      @NonNull BLImageView ivTimeControlWay, @NonNull LottieAnimationView lottiePlaying,
      @NonNull BLTextView tvTime) {
    this.rootView = rootView;
    this.clPlayControl = clPlayControl;
    this.flPlay = flPlay;
    this.ivCountControlWay = ivCountControlWay;
    this.ivPlay = ivPlay;
    this.ivTimeControlWay = ivTimeControlWay;
    this.lottiePlaying = lottiePlaying;
    this.tvTime = tvTime;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemSystemFxParamPlaySettingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemSystemFxParamPlaySettingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // When a parent is given, it shapes the root's layout parameters, but attaching is left to the
    // explicit addView below.
    View root = inflater.inflate(R.layout.item_system_fx_param_play_setting, parent, false);
    // A true attachToParent with a null parent throws NullPointerException from parent.addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemSystemFxParamPlaySettingBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    missingId: {
      // Each step stores the id, searches, then breaks on null. If cl_play_control and fl_play are
      // found but iv_count_control_way is missing, id still holds that id, and the four later
      // lookups never run.
      id = R.id.cl_play_control;
      ConstraintLayout clPlayControl = ViewBindings.findChildViewById(rootView, id);
      if (clPlayControl == null) {
        break missingId;
      }

      id = R.id.fl_play;
      FrameLayout flPlay = ViewBindings.findChildViewById(rootView, id);
      if (flPlay == null) {
        break missingId;
      }

      id = R.id.iv_count_control_way;
      ImageView ivCountControlWay = ViewBindings.findChildViewById(rootView, id);
      if (ivCountControlWay == null) {
        break missingId;
      }

      id = R.id.iv_play;
      BLImageView ivPlay = ViewBindings.findChildViewById(rootView, id);
      if (ivPlay == null) {
        break missingId;
      }

      id = R.id.iv_time_control_way;
      BLImageView ivTimeControlWay = ViewBindings.findChildViewById(rootView, id);
      if (ivTimeControlWay == null) {
        break missingId;
      }

      id = R.id.lottie_playing;
      LottieAnimationView lottiePlaying = ViewBindings.findChildViewById(rootView, id);
      if (lottiePlaying == null) {
        break missingId;
      }

      id = R.id.tv_time;
      BLTextView tvTime = ViewBindings.findChildViewById(rootView, id);
      if (tvTime == null) {
        break missingId;
      }

      // rootView is cast to ConstraintLayout only here, so a wrong root type surfaces as
      // ClassCastException after all child checks pass.
      return new ItemSystemFxParamPlaySettingBinding((ConstraintLayout) rootView, clPlayControl,
          flPlay, ivCountControlWay, ivPlay, ivTimeControlWay, lottiePlaying, tvTime);
    }
    // Reached only through a break, when id is the first missing view's id; it is turned into the
    // full resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
