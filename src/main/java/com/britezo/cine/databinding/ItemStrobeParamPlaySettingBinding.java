/*
 * Inflates or wraps the item_strobe_param_play_setting layout. It exposes the root as clPlay and
 * seven descendant views found by id, among them the play images, two control-way images, a
 * LottieAnimationView and a time label. bind casts the root first, so a wrong root type fails
 * before any lookup. It then searches the ids in order and throws a NullPointerException naming
 * the first missing one. inflate creates the view and delegates to bind.
 */
package com.britezo.cine.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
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

public final class ItemStrobeParamPlaySettingBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Holds the root itself, so clPlay and getRoot return the same ConstraintLayout.
   */
  @NonNull
  public final ConstraintLayout clPlay;

  @NonNull
  public final ConstraintLayout clPlayControl;

  @NonNull
  public final ConstraintLayout flPlay;

  @NonNull
  public final ImageView ivCountControlWay;

  @NonNull
  public final BLImageView ivPlay;

  @NonNull
  public final BLImageView ivPlayManual;

  @NonNull
  public final BLImageView ivTimeControlWay;

  @NonNull
  public final LottieAnimationView lottiePlaying;

  @NonNull
  public final BLTextView tvTime;

  private ItemStrobeParamPlaySettingBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout clPlay, @NonNull ConstraintLayout clPlayControl,
      @NonNull ConstraintLayout flPlay, @NonNull ImageView ivCountControlWay,
      @NonNull BLImageView ivPlay, @NonNull BLImageView ivPlayManual,
      @NonNull BLImageView ivTimeControlWay, @NonNull LottieAnimationView lottiePlaying,
      @NonNull BLTextView tvTime) {
    this.rootView = rootView;
    this.clPlay = clPlay;
    this.clPlayControl = clPlayControl;
    this.flPlay = flPlay;
    this.ivCountControlWay = ivCountControlWay;
    this.ivPlay = ivPlay;
    this.ivPlayManual = ivPlayManual;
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
  public static ItemStrobeParamPlaySettingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemStrobeParamPlaySettingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attachment is done by hand after inflation, so parent must be non-null whenever
    // attachToParent is true.
    View root = inflater.inflate(R.layout.item_strobe_param_play_setting, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }

    return bind(root);
  }

  @NonNull
  public static ItemStrobeParamPlaySettingBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The root is cast before any lookup, so a root of another type throws ClassCastException
      // instead of reaching the missing-id message. id is still unassigned at this point, which
      // compiles because every break below comes after an assignment to id.
      ConstraintLayout clPlay = (ConstraintLayout) rootView;

      // Seven lookups follow in field order, and the first null leaves the block with id on that
      // view. For example, if cl_play_control and fl_play exist but iv_count_control_way does not,
      // the message names iv_count_control_way.
      id = R.id.cl_play_control;
        ConstraintLayout clPlayControl = ViewBindings.findChildViewById(rootView, id);
      if (clPlayControl == null) {
        break missingId;
      }

      id = R.id.fl_play;
        // The view carrying fl_play must be a ConstraintLayout, because the generic lookup result
        // is cast on assignment and any other class throws ClassCastException.
        ConstraintLayout flPlay = ViewBindings.findChildViewById(rootView, id);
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

      id = R.id.iv_play_manual;
        BLImageView ivPlayManual = ViewBindings.findChildViewById(rootView, id);
      if (ivPlayManual == null) {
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

      // Reached only after all seven lookups succeed; the root object is passed twice, once as the
      // binding root and once as clPlay.
      return new ItemStrobeParamPlaySettingBinding((ConstraintLayout) rootView, clPlay,
              clPlayControl, flPlay, ivCountControlWay, ivPlay, ivPlayManual, ivTimeControlWay,
              lottiePlaying, tvTime);
    }
    // id holds the last id tried, so the message names exactly the view that was absent; the
    // thrown type is NullPointerException.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
