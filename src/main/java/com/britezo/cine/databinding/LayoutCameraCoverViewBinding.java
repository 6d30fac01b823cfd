/*
 * Binds the camera cover layout to typed view references. inflate builds the tree from
 * R.layout.layout_camera_cover_view and hands its root to bind. bind looks up 35 required child
 * views by id in a fixed order and passes them, with the root, to the private constructor. Callers
 * that already hold an inflated tree can call bind directly. The views are only resolved, never
 * changed. If any child is absent, binding stops with a NullPointerException naming the first
 * missing id.
 */
package com.britezo.cine.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Space;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.britezo.cine.R;
import com.britezo.cine.view.CameraSampleView;
import com.britezo.cine.view.DraggableGraduatedProgressView;
import com.britezo.cine.view.DraggableProgressView;
import com.britezo.cine.view.VerticalDragProgressView2;
import com.noober.background.view.BLImageView;
import com.noober.background.view.BLLinearLayout;
import com.noober.background.view.BLTextView;
import com.noober.background.view.BLView;

/**
 * Every field is final and set once by the private constructor, so an instance always holds a
 * complete set of non-null views. The only way to get one is through inflate or bind, and they
 * never build a partial binding.
 */
public final class LayoutCameraCoverViewBinding implements ViewBinding {
  /**
   * The layout root, cast to ConstraintLayout inside bind from the view it was given; getRoot
   * returns this exact instance.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final CameraSampleView cameraSampleView;

  @NonNull
  public final ConstraintLayout clBottom;

  @NonNull
  public final ConstraintLayout clCameraAdjustBar;

  @NonNull
  public final ConstraintLayout clVideoPlayerMenu;

  @NonNull
  public final DraggableGraduatedProgressView dragProgressViewBrightness;

  @NonNull
  public final DraggableProgressView dragProgressViewSizeLevel;

  @NonNull
  public final View extraTouchArea;

  /**
   * The two Guidelines and the Space are looked up and checked like every other view. Deleting any
   * of them from the layout makes bind throw, even though they draw nothing.
   */
  @NonNull
  public final Guideline guideline;

  @NonNull
  public final Guideline guideline2;

  @NonNull
  public final ImageView ivDeleteAll;

  @NonNull
  public final ImageView ivInfo;

  @NonNull
  public final ImageView ivPlay;

  @NonNull
  public final BLImageView ivPlayOrPause;

  @NonNull
  public final BLImageView ivRepeatPlay;

  @NonNull
  public final ImageView ivReplay;

  @NonNull
  public final BLLinearLayout llCct;

  @NonNull
  public final BLLinearLayout llChooseVideo;

  @NonNull
  public final BLLinearLayout llExposure;

  @NonNull
  public final LinearLayout llNoVideoPlaceHolder;

  @NonNull
  public final BLLinearLayout llZoom;

  @NonNull
  public final DraggableProgressView seekbar;

  @NonNull
  public final Space space;

  @NonNull
  public final TextView tvBrightnessValue;

  @NonNull
  public final BLTextView tvCamera;

  @NonNull
  public final TextView tvCameraAdjustTxt;

  @NonNull
  public final TextView tvCameraAdjustValue;

  @NonNull
  public final TextView tvCct;

  @NonNull
  public final TextView tvExposure;

  @NonNull
  public final TextView tvSizeLevelValue;

  @NonNull
  public final BLTextView tvVideo;

  @NonNull
  public final TextView tvVideoDuration;

  @NonNull
  public final TextView tvZoom;

  @NonNull
  public final BLView vCameraAdjustBarBg;

  @NonNull
  public final BLView vCenterLine;

  @NonNull
  public final VerticalDragProgressView2 vdpCameraAdjust;

  /**
   * Only stores references. The argument order must match the call at the end of bind. Many
   * arguments share a type (ImageView, TextView, BLLinearLayout), so a swapped pair would still
   * compile and would bind the wrong view to a field.
   */
  private LayoutCameraCoverViewBinding(@NonNull ConstraintLayout rootView,
      @NonNull CameraSampleView cameraSampleView, @NonNull ConstraintLayout clBottom,
      @NonNull ConstraintLayout clCameraAdjustBar, @NonNull ConstraintLayout clVideoPlayerMenu,
      @NonNull DraggableGraduatedProgressView dragProgressViewBrightness,
      @NonNull DraggableProgressView dragProgressViewSizeLevel, @NonNull View extraTouchArea,
      @NonNull Guideline guideline, @NonNull Guideline guideline2, @NonNull ImageView ivDeleteAll,
      @NonNull ImageView ivInfo, @NonNull ImageView ivPlay, @NonNull BLImageView ivPlayOrPause,
      @NonNull BLImageView ivRepeatPlay, @NonNull ImageView ivReplay, @NonNull BLLinearLayout llCct,
      @NonNull BLLinearLayout llChooseVideo, @NonNull BLLinearLayout llExposure,
      @NonNull LinearLayout llNoVideoPlaceHolder, @NonNull BLLinearLayout llZoom,
      @NonNull DraggableProgressView seekbar, @NonNull Space space,
      @NonNull TextView tvBrightnessValue, @NonNull BLTextView tvCamera,
      @NonNull TextView tvCameraAdjustTxt, @NonNull TextView tvCameraAdjustValue,
      @NonNull TextView tvCct, @NonNull TextView tvExposure, @NonNull TextView tvSizeLevelValue,
      @NonNull BLTextView tvVideo, @NonNull TextView tvVideoDuration, @NonNull TextView tvZoom,
      @NonNull BLView vCameraAdjustBarBg, @NonNull BLView vCenterLine,
      @NonNull VerticalDragProgressView2 vdpCameraAdjust) {
    this.rootView = rootView;
    this.cameraSampleView = cameraSampleView;
    this.clBottom = clBottom;
    this.clCameraAdjustBar = clCameraAdjustBar;
    this.clVideoPlayerMenu = clVideoPlayerMenu;
    this.dragProgressViewBrightness = dragProgressViewBrightness;
    this.dragProgressViewSizeLevel = dragProgressViewSizeLevel;
    this.extraTouchArea = extraTouchArea;
    this.guideline = guideline;
    this.guideline2 = guideline2;
    this.ivDeleteAll = ivDeleteAll;
    this.ivInfo = ivInfo;
    this.ivPlay = ivPlay;
    this.ivPlayOrPause = ivPlayOrPause;
    this.ivRepeatPlay = ivRepeatPlay;
    this.ivReplay = ivReplay;
    this.llCct = llCct;
    this.llChooseVideo = llChooseVideo;
    this.llExposure = llExposure;
    this.llNoVideoPlaceHolder = llNoVideoPlaceHolder;
    this.llZoom = llZoom;
    this.seekbar = seekbar;
    this.space = space;
    this.tvBrightnessValue = tvBrightnessValue;
    this.tvCamera = tvCamera;
    this.tvCameraAdjustTxt = tvCameraAdjustTxt;
    this.tvCameraAdjustValue = tvCameraAdjustValue;
    this.tvCct = tvCct;
    this.tvExposure = tvExposure;
    this.tvSizeLevelValue = tvSizeLevelValue;
    this.tvVideo = tvVideo;
    this.tvVideoDuration = tvVideoDuration;
    this.tvZoom = tvZoom;
    this.vCameraAdjustBarBg = vCameraAdjustBarBg;
    this.vCenterLine = vCenterLine;
    this.vdpCameraAdjust = vdpCameraAdjust;
  }

  /**
   * Narrows ViewBinding's View return type to ConstraintLayout, so callers need no cast; it
   * returns the same root on every call.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the root's layout_* attributes produce no LayoutParams and the
   * root is left unattached. The caller must add getRoot() to a container itself.
   */
  @NonNull
  public static LayoutCameraCoverViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Passing attachToParent as true requires a non-null parent, because parent.addView is called on
   * it directly and a null parent throws NullPointerException.
   */
  @NonNull
  public static LayoutCameraCoverViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed to the inflater only so the root's layout_* attributes become
    // LayoutParams of the parent's type. Attaching is done separately below, so the inflater
    // returns the inflated root rather than the parent.
    View root = inflater.inflate(R.layout.layout_camera_cover_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // Binding runs after the root is attached. If a required child is missing, the root is already
    // in the parent when bind throws.
    return bind(root);
  }

  /**
   * Accepts a tree inflated elsewhere; rootView must be the ConstraintLayout root of this layout.
   * Each id is searched among the root's descendants, and a duplicated id resolves to whichever
   * match the search reaches first.
   */
  @NonNull
  public static LayoutCameraCoverViewBinding bind(@NonNull View rootView) {
    // Each lookup records its id so the first missing view can be reported.
    int id;
    // The labeled block holds every lookup. A null result breaks straight to the error code after
    // it, and success returns from inside. So the code after the block runs only on failure, with
    // id holding the id that failed.
    missingId: {
      // Lookup order decides which id is reported. If both cameraSampleView and tv_zoom were
      // absent, the message would name cameraSampleView, because its check runs and breaks first.
      id = R.id.cameraSampleView;
      // findChildViewById is generic, so the declared local type is the cast target. A child with
      // this id but an unrelated type throws ClassCastException here, not the missing-view error.
      CameraSampleView cameraSampleView = ViewBindings.findChildViewById(rootView, id);
      if (cameraSampleView == null) {
        break missingId;
      }

      id = R.id.cl_bottom;
      ConstraintLayout clBottom = ViewBindings.findChildViewById(rootView, id);
      if (clBottom == null) {
        break missingId;
      }

      id = R.id.cl_camera_adjust_bar;
      ConstraintLayout clCameraAdjustBar = ViewBindings.findChildViewById(rootView, id);
      if (clCameraAdjustBar == null) {
        break missingId;
      }

      id = R.id.cl_video_player_menu;
      ConstraintLayout clVideoPlayerMenu = ViewBindings.findChildViewById(rootView, id);
      if (clVideoPlayerMenu == null) {
        break missingId;
      }

      id = R.id.drag_progress_view_brightness;
      DraggableGraduatedProgressView dragProgressViewBrightness = ViewBindings.findChildViewById(rootView, id);
      if (dragProgressViewBrightness == null) {
        break missingId;
      }

      id = R.id.drag_progress_view_size_level;
      DraggableProgressView dragProgressViewSizeLevel = ViewBindings.findChildViewById(rootView, id);
      if (dragProgressViewSizeLevel == null) {
        break missingId;
      }

      id = R.id.extra_touch_area;
      View extraTouchArea = ViewBindings.findChildViewById(rootView, id);
      if (extraTouchArea == null) {
        break missingId;
      }

      id = R.id.guideline;
      Guideline guideline = ViewBindings.findChildViewById(rootView, id);
      if (guideline == null) {
        break missingId;
      }

      id = R.id.guideline2;
      Guideline guideline2 = ViewBindings.findChildViewById(rootView, id);
      if (guideline2 == null) {
        break missingId;
      }

      id = R.id.iv_delete_all;
      ImageView ivDeleteAll = ViewBindings.findChildViewById(rootView, id);
      if (ivDeleteAll == null) {
        break missingId;
      }

      id = R.id.iv_info;
      ImageView ivInfo = ViewBindings.findChildViewById(rootView, id);
      if (ivInfo == null) {
        break missingId;
      }

      id = R.id.iv_play;
      ImageView ivPlay = ViewBindings.findChildViewById(rootView, id);
      if (ivPlay == null) {
        break missingId;
      }

      id = R.id.iv_play_or_pause;
      BLImageView ivPlayOrPause = ViewBindings.findChildViewById(rootView, id);
      if (ivPlayOrPause == null) {
        break missingId;
      }

      id = R.id.iv_repeat_play;
      BLImageView ivRepeatPlay = ViewBindings.findChildViewById(rootView, id);
      if (ivRepeatPlay == null) {
        break missingId;
      }

      id = R.id.iv_replay;
      ImageView ivReplay = ViewBindings.findChildViewById(rootView, id);
      if (ivReplay == null) {
        break missingId;
      }

      id = R.id.ll_cct;
      BLLinearLayout llCct = ViewBindings.findChildViewById(rootView, id);
      if (llCct == null) {
        break missingId;
      }

      id = R.id.ll_choose_video;
      BLLinearLayout llChooseVideo = ViewBindings.findChildViewById(rootView, id);
      if (llChooseVideo == null) {
        break missingId;
      }

      id = R.id.ll_exposure;
      BLLinearLayout llExposure = ViewBindings.findChildViewById(rootView, id);
      if (llExposure == null) {
        break missingId;
      }

      id = R.id.ll_no_video_place_holder;
      LinearLayout llNoVideoPlaceHolder = ViewBindings.findChildViewById(rootView, id);
      if (llNoVideoPlaceHolder == null) {
        break missingId;
      }

      id = R.id.ll_zoom;
      BLLinearLayout llZoom = ViewBindings.findChildViewById(rootView, id);
      if (llZoom == null) {
        break missingId;
      }

      id = R.id.seekbar;
      DraggableProgressView seekbar = ViewBindings.findChildViewById(rootView, id);
      if (seekbar == null) {
        break missingId;
      }

      id = R.id.space;
      Space space = ViewBindings.findChildViewById(rootView, id);
      if (space == null) {
        break missingId;
      }

      id = R.id.tv_brightness_value;
      TextView tvBrightnessValue = ViewBindings.findChildViewById(rootView, id);
      if (tvBrightnessValue == null) {
        break missingId;
      }

      id = R.id.tv_camera;
      BLTextView tvCamera = ViewBindings.findChildViewById(rootView, id);
      if (tvCamera == null) {
        break missingId;
      }

      id = R.id.tv_camera_adjust_txt;
      TextView tvCameraAdjustTxt = ViewBindings.findChildViewById(rootView, id);
      if (tvCameraAdjustTxt == null) {
        break missingId;
      }

      id = R.id.tv_camera_adjust_value;
      TextView tvCameraAdjustValue = ViewBindings.findChildViewById(rootView, id);
      if (tvCameraAdjustValue == null) {
        break missingId;
      }

      id = R.id.tv_cct;
      TextView tvCct = ViewBindings.findChildViewById(rootView, id);
      if (tvCct == null) {
        break missingId;
      }

      id = R.id.tv_exposure;
      TextView tvExposure = ViewBindings.findChildViewById(rootView, id);
      if (tvExposure == null) {
        break missingId;
      }

      id = R.id.tv_size_level_value;
      TextView tvSizeLevelValue = ViewBindings.findChildViewById(rootView, id);
      if (tvSizeLevelValue == null) {
        break missingId;
      }

      id = R.id.tv_video;
      BLTextView tvVideo = ViewBindings.findChildViewById(rootView, id);
      if (tvVideo == null) {
        break missingId;
      }

      id = R.id.tv_video_duration;
      TextView tvVideoDuration = ViewBindings.findChildViewById(rootView, id);
      if (tvVideoDuration == null) {
        break missingId;
      }

      id = R.id.tv_zoom;
      TextView tvZoom = ViewBindings.findChildViewById(rootView, id);
      if (tvZoom == null) {
        break missingId;
      }

      id = R.id.v_camera_adjust_bar_bg;
      BLView vCameraAdjustBarBg = ViewBindings.findChildViewById(rootView, id);
      if (vCameraAdjustBarBg == null) {
        break missingId;
      }

      id = R.id.v_center_line;
      BLView vCenterLine = ViewBindings.findChildViewById(rootView, id);
      if (vCenterLine == null) {
        break missingId;
      }

      id = R.id.vdp_camera_adjust;
      VerticalDragProgressView2 vdpCameraAdjust = ViewBindings.findChildViewById(rootView, id);
      if (vdpCameraAdjust == null) {
        break missingId;
      }

      // Reached only when all 35 lookups succeeded. The root cast here throws ClassCastException
      // if the given view is not a ConstraintLayout, and that check happens only after every child
      // has been found.
      return new LayoutCameraCoverViewBinding((ConstraintLayout) rootView, cameraSampleView,
          clBottom, clCameraAdjustBar, clVideoPlayerMenu, dragProgressViewBrightness,
          dragProgressViewSizeLevel, extraTouchArea, guideline, guideline2, ivDeleteAll, ivInfo,
          ivPlay, ivPlayOrPause, ivRepeatPlay, ivReplay, llCct, llChooseVideo, llExposure,
          llNoVideoPlaceHolder, llZoom, seekbar, space, tvBrightnessValue, tvCamera,
          tvCameraAdjustTxt, tvCameraAdjustValue, tvCct, tvExposure, tvSizeLevelValue, tvVideo,
          tvVideoDuration, tvZoom, vCameraAdjustBarBg, vCenterLine, vdpCameraAdjust);
    }
    // getResourceName turns the numeric id into its full package:type/entry resource name, so a
    // missing tv_zoom is reported by that name rather than as a bare integer.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing instead of returning null means bind and both inflate methods either return a fully
    // populated binding or fail.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
