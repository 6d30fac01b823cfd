/*
 * Holds direct references to the views of the frag_add_lamp_lib layout, including a nested binding
 * for its included title bar. inflate always inflates without attaching and then calls bind. bind
 * finds each required child by id in a fixed order and throws a NullPointerException naming the
 * first id it cannot find. Unlike the other fields, the container field is the root itself rather
 * than a looked-up child. The title bar view is wrapped by AppTitlebarBinding.bind before the
 * whole set is passed to the private constructor.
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
import com.noober.background.view.BLConstraintLayout;
import com.noober.background.view.BLEditText;
import com.noober.background.view.BLImageView;
import com.noober.background.view.BLLinearLayout;
import com.noober.background.view.BLTextView;

/**
 * 自定义灯具的主页面
 */
public final class FragAddLampLibBinding implements ViewBinding {
  /**
   * This is the same object as clContainer: bind stores the one root view in both fields, so
   * getRoot() and clContainer are interchangeable.
   */
  @NonNull
  private final BLConstraintLayout rootView;

  /**
   * 添加灯具图片
   */
  @NonNull
  public final BLButton blAddImage;

  /**
   * 添加模式
   */
  @NonNull
  public final BLLinearLayout blAddMode;

  /**
   * 取消
   */
  @NonNull
  public final BLTextView blCancel;

  /**
   * 确定
   */
  @NonNull
  public final BLTextView blConfirm;

  /**
   * 确定并发布
   */
  @NonNull
  public final BLTextView blConfirmAndPublish;

  /**
   * 灯具图片
   */
  @NonNull
  public final BLImageView blLightImage;

  /**
   * 选择品牌名称
   */
  @NonNull
  public final BLTextView blSelectBrandName;

  /**
   * 根容器
   */
  @NonNull
  public final BLConstraintLayout clContainer;

  /**
   * 模式设置区域
   */
  @NonNull
  public final ConstraintLayout clModeSetBlock;

  /**
   * 搜索区域
   */
  @NonNull
  public final ConstraintLayout clSearchBlock;

  /**
   * 灯具类型区域
   */
  @NonNull
  public final ConstraintLayout clTypeBlock;

  /**
   * 灯具型号输入框
   */
  @NonNull
  public final BLEditText etFixtureModel;

  /**
   * 模式列表
   */
  @NonNull
  public final RecyclerView rvModeList;

  /**
   * 灯具类型列表
   */
  @NonNull
  public final RecyclerView rvTypeList;

  /**
   * 顶部栏
   */
  @NonNull
  public final AppTitlebarBinding titleBar;

  /**
   * 空数据提示语
   */
  @NonNull
  public final TextView tvEmptyData;

  /**
   * 显示灯具类型
   */
  @NonNull
  public final TextView tvLightType;

  /**
   * 模式设置
   */
  @NonNull
  public final TextView tvModeSet;

  /**
   * 品牌名称
   */
  @NonNull
  public final TextView tvTitleBrandName;

  /**
   * 灯具图片
   */
  @NonNull
  public final TextView tvTitleLightImage;

  /**
   * 灯具型号
   */
  @NonNull
  public final TextView tvTitleLightModel;

  /**
   * Called only from bind, once every lookup has produced a value; titleBar arrives already
   * wrapped as a nested binding rather than as a raw view.
   */
  private FragAddLampLibBinding(@NonNull BLConstraintLayout rootView, @NonNull BLButton blAddImage,
      @NonNull BLLinearLayout blAddMode, @NonNull BLTextView blCancel, @NonNull BLTextView blConfirm,
      @NonNull BLTextView blConfirmAndPublish, @NonNull BLImageView blLightImage,
      @NonNull BLTextView blSelectBrandName, @NonNull BLConstraintLayout clContainer,
      @NonNull ConstraintLayout clModeSetBlock, @NonNull ConstraintLayout clSearchBlock,
      @NonNull ConstraintLayout clTypeBlock, @NonNull BLEditText etFixtureModel,
      @NonNull RecyclerView rvModeList, @NonNull RecyclerView rvTypeList,
      @NonNull AppTitlebarBinding titleBar, @NonNull TextView tvEmptyData,
      @NonNull TextView tvLightType, @NonNull TextView tvModeSet, @NonNull TextView tvTitleBrandName,
      @NonNull TextView tvTitleLightImage, @NonNull TextView tvTitleLightModel) {
    this.rootView = rootView;
    this.blAddImage = blAddImage;
    this.blAddMode = blAddMode;
    this.blCancel = blCancel;
    this.blConfirm = blConfirm;
    this.blConfirmAndPublish = blConfirmAndPublish;
    this.blLightImage = blLightImage;
    this.blSelectBrandName = blSelectBrandName;
    this.clContainer = clContainer;
    this.clModeSetBlock = clModeSetBlock;
    this.clSearchBlock = clSearchBlock;
    this.clTypeBlock = clTypeBlock;
    this.etFixtureModel = etFixtureModel;
    this.rvModeList = rvModeList;
    this.rvTypeList = rvTypeList;
    this.titleBar = titleBar;
    this.tvEmptyData = tvEmptyData;
    this.tvLightType = tvLightType;
    this.tvModeSet = tvModeSet;
    this.tvTitleBrandName = tvTitleBrandName;
    this.tvTitleLightImage = tvTitleLightImage;
    this.tvTitleLightModel = tvTitleLightModel;
  }

  /**
   * Returns the stored root, typed as BLConstraintLayout so callers need no cast.
   */
  @Override
  @NonNull
  public BLConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent and leaves attaching the returned root to the caller.
   */
  @NonNull
  public static FragAddLampLibBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflates with attachToRoot false, so a given parent only supplies layout params, then adds the
   * root with addView when asked. Passing attachToParent true with a null parent fails at that
   * addView call.
   */
  @NonNull
  public static FragAddLampLibBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.frag_add_lamp_lib, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Looks up each required view in declaration order and stops at the first one that is absent, so
   * the views after it are never searched for.
   */
  @NonNull
  public static FragAddLampLibBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // A break from this block jumps straight to the error path, with id still holding the id whose
    // lookup returned null. For example, if bl_cancel is absent, the bl_add_image and bl_add_mode
    // lookups succeed and the message names bl_cancel.
    missingId: {
      id = R.id.bl_add_image;
      BLButton blAddImage = ViewBindings.findChildViewById(rootView, id);
      if (blAddImage == null) {
        break missingId;
      }

      id = R.id.bl_add_mode;
      BLLinearLayout blAddMode = ViewBindings.findChildViewById(rootView, id);
      if (blAddMode == null) {
        break missingId;
      }

      id = R.id.bl_cancel;
      BLTextView blCancel = ViewBindings.findChildViewById(rootView, id);
      if (blCancel == null) {
        break missingId;
      }

      id = R.id.bl_confirm;
      BLTextView blConfirm = ViewBindings.findChildViewById(rootView, id);
      if (blConfirm == null) {
        break missingId;
      }

      id = R.id.bl_confirm_and_publish;
      BLTextView blConfirmAndPublish = ViewBindings.findChildViewById(rootView, id);
      if (blConfirmAndPublish == null) {
        break missingId;
      }

      id = R.id.bl_light_image;
      BLImageView blLightImage = ViewBindings.findChildViewById(rootView, id);
      if (blLightImage == null) {
        break missingId;
      }

      id = R.id.bl_select_brand_name;
      BLTextView blSelectBrandName = ViewBindings.findChildViewById(rootView, id);
      if (blSelectBrandName == null) {
        break missingId;
      }

      // The container is the root itself, so no id is checked for it. The cast sits between
      // lookups: a root that is not a BLConstraintLayout throws a ClassCastException after the
      // first seven lookups succeed and before cl_mode_set_block is searched.
      BLConstraintLayout clContainer = (BLConstraintLayout) rootView;

      id = R.id.cl_mode_set_block;
      ConstraintLayout clModeSetBlock = ViewBindings.findChildViewById(rootView, id);
      if (clModeSetBlock == null) {
        break missingId;
      }

      id = R.id.cl_search_block;
      ConstraintLayout clSearchBlock = ViewBindings.findChildViewById(rootView, id);
      if (clSearchBlock == null) {
        break missingId;
      }

      id = R.id.cl_type_block;
      ConstraintLayout clTypeBlock = ViewBindings.findChildViewById(rootView, id);
      if (clTypeBlock == null) {
        break missingId;
      }

      // This is the same capital-F id, et_Fixture_model, that the fixture-mode layout uses; the
      // layout must declare it with that exact case.
      id = R.id.et_Fixture_model;
      BLEditText etFixtureModel = ViewBindings.findChildViewById(rootView, id);
      if (etFixtureModel == null) {
        break missingId;
      }

      id = R.id.rv_mode_list;
      RecyclerView rvModeList = ViewBindings.findChildViewById(rootView, id);
      if (rvModeList == null) {
        break missingId;
      }

      id = R.id.rv_type_list;
      RecyclerView rvTypeList = ViewBindings.findChildViewById(rootView, id);
      if (rvTypeList == null) {
        break missingId;
      }

      // The title bar is found as a plain View first, so its absence is reported by this method's
      // own error path with the title_bar id.
      id = R.id.title_bar;
      View titleBar = ViewBindings.findChildViewById(rootView, id);
      if (titleBar == null) {
        break missingId;
      }
      // The found view becomes the root of a nested binding, whose own views are reached through
      // titleBar.
      AppTitlebarBinding binding_titleBar = AppTitlebarBinding.bind(titleBar);

      id = R.id.tv_empty_data;
      TextView tvEmptyData = ViewBindings.findChildViewById(rootView, id);
      if (tvEmptyData == null) {
        break missingId;
      }

      id = R.id.tv_light_type;
      TextView tvLightType = ViewBindings.findChildViewById(rootView, id);
      if (tvLightType == null) {
        break missingId;
      }

      id = R.id.tv_mode_set;
      TextView tvModeSet = ViewBindings.findChildViewById(rootView, id);
      if (tvModeSet == null) {
        break missingId;
      }

      id = R.id.tv_title_brand_name;
      TextView tvTitleBrandName = ViewBindings.findChildViewById(rootView, id);
      if (tvTitleBrandName == null) {
        break missingId;
      }

      id = R.id.tv_title_light_image;
      TextView tvTitleLightImage = ViewBindings.findChildViewById(rootView, id);
      if (tvTitleLightImage == null) {
        break missingId;
      }

      id = R.id.tv_title_light_model;
      TextView tvTitleLightModel = ViewBindings.findChildViewById(rootView, id);
      if (tvTitleLightModel == null) {
        break missingId;
      }

      // The root is cast again here; clContainer already holds the same object from the earlier
      // cast.
      return new FragAddLampLibBinding((BLConstraintLayout) rootView, blAddImage, blAddMode,
          blCancel, blConfirm, blConfirmAndPublish, blLightImage, blSelectBrandName, clContainer,
          clModeSetBlock, clSearchBlock, clTypeBlock, etFixtureModel, rvModeList, rvTypeList,
          binding_titleBar, tvEmptyData, tvLightType, tvModeSet, tvTitleBrandName, tvTitleLightImage,
          tvTitleLightModel);
    }
    // Reached only after a failed lookup; the numeric id is turned into a readable
    // package:id/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing here means no binding is built with a null view, which keeps every NonNull field
    // annotation true.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
