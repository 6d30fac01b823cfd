/*
 * Holds direct references to the views of the frag_add_fixture_mode layout, so callers can reach
 * them without repeated lookups. An instance comes from inflate, which inflates the layout and
 * hands its root to bind, or from bind called on a root inflated elsewhere. bind resolves each
 * required child by id in a fixed order and builds the object only after all are found. The first
 * absent id ends the call with a NullPointerException naming it. Every field is assigned once in
 * the private constructor, so a binding stays tied to the one root it was built from.
 */
package com.britezo.cine.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.britezo.cine.R;
import com.noober.background.view.BLEditText;
import com.noober.background.view.BLLinearLayout;
import com.noober.background.view.BLTextView;

/**
 * 添加灯具模式页面的 binding
 */
public final class FragAddFixtureModeBinding implements ViewBinding {
  /**
   * Layout root handed to bind; it is cast to ConstraintLayout only after every child lookup has
   * succeeded.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * 确认添加按钮
   */
  @NonNull
  public final BLTextView blConfirm;

  /**
   * 继续添加按钮
   */
  @NonNull
  public final BLTextView blContinueAdd;

  /**
   * 温度与 GM 区域
   */
  @NonNull
  public final ConstraintLayout clTempGmBlock;

  /**
   * 灯具型号输入框
   */
  @NonNull
  public final BLEditText etFixtureModel;

  /**
   * 最大温度输入框
   */
  @NonNull
  public final BLEditText etMaxTemp;

  /**
   * 最小温度输入框
   */
  @NonNull
  public final BLEditText etMinTemp;

  /**
   * 预设模式容器
   */
  @NonNull
  public final FrameLayout flModePreselect;

  /**
   * Required child with id iv_delete; like every public field, it is non-null once bind returns.
   */
  @NonNull
  public final ImageView ivDelete;

  /**
   * 底部按钮容器
   */
  @NonNull
  public final ConstraintLayout llBottomBlock;

  /**
   * GM 区域
   */
  @NonNull
  public final BLLinearLayout llGmBlock;

  /**
   * 显示温度相关的布局
   */
  @NonNull
  public final LinearLayout llTempBlock;

  /**
   * 预设模式 RV
   */
  @NonNull
  public final RecyclerView rvModePreselect;

  /**
   * Required child with id tv_gm_100; bind throws rather than leave it unset.
   */
  @NonNull
  public final BLTextView tvGm100;

  /**
   * Required child with id tv_gm_50, checked right after tv_gm_100 in bind.
   */
  @NonNull
  public final BLTextView tvGm50;

  /**
   * GM 范围
   */
  @NonNull
  public final TextView tvModeGmRange;

  /**
   * 模式名称
   */
  @NonNull
  public final TextView tvModeName;

  /**
   * 模式温度范围
   */
  @NonNull
  public final TextView tvModeTempRange;

  /**
   * 预设模式标题
   */
  @NonNull
  public final TextView tvTitleModePreselect;

  /**
   * Reached only from bind, after every lookup has returned a view, so each argument is already
   * known to be non-null.
   */
  private FragAddFixtureModeBinding(@NonNull ConstraintLayout rootView,
      @NonNull BLTextView blConfirm, @NonNull BLTextView blContinueAdd,
      @NonNull ConstraintLayout clTempGmBlock, @NonNull BLEditText etFixtureModel,
      @NonNull BLEditText etMaxTemp, @NonNull BLEditText etMinTemp,
      @NonNull FrameLayout flModePreselect, @NonNull ImageView ivDelete,
      @NonNull ConstraintLayout llBottomBlock, @NonNull BLLinearLayout llGmBlock,
      @NonNull LinearLayout llTempBlock, @NonNull RecyclerView rvModePreselect,
      @NonNull BLTextView tvGm100, @NonNull BLTextView tvGm50, @NonNull TextView tvModeGmRange,
      @NonNull TextView tvModeName, @NonNull TextView tvModeTempRange,
      @NonNull TextView tvTitleModePreselect) {
    this.rootView = rootView;
    this.blConfirm = blConfirm;
    this.blContinueAdd = blContinueAdd;
    this.clTempGmBlock = clTempGmBlock;
    this.etFixtureModel = etFixtureModel;
    this.etMaxTemp = etMaxTemp;
    this.etMinTemp = etMinTemp;
    this.flModePreselect = flModePreselect;
    this.ivDelete = ivDelete;
    this.llBottomBlock = llBottomBlock;
    this.llGmBlock = llGmBlock;
    this.llTempBlock = llTempBlock;
    this.rvModePreselect = rvModePreselect;
    this.tvGm100 = tvGm100;
    this.tvGm50 = tvGm50;
    this.tvModeGmRange = tvModeGmRange;
    this.tvModeName = tvModeName;
    this.tvModeTempRange = tvModeTempRange;
    this.tvTitleModePreselect = tvTitleModePreselect;
  }

  /**
   * Returns the stored root itself, so changes made through it affect the live layout.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the root's layout attributes get no container to become layout
   * params for and nothing is attached; the caller adds getRoot() to a hierarchy itself.
   */
  @NonNull
  public static FragAddFixtureModeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Always inflates with attachToRoot false, so a given parent only supplies layout params, and
   * attaches afterwards with addView. Passing attachToParent true needs a non-null parent, because
   * addView is called on it without a check. For example, inflate(inflater, container, false)
   * returns a root sized for container but not yet inside it.
   */
  @NonNull
  public static FragAddFixtureModeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.frag_add_fixture_mode, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Looks up every required child of rootView by id, in the order the fields are declared, and
   * builds the binding only if none comes back null. The first null stops the search, so later ids
   * are never looked up.
   */
  @NonNull
  public static FragAddFixtureModeBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // Breaking out of this labeled block skips the constructor and lands on the error path.
    // Because id is set just before each lookup, it still holds the id that failed. For example,
    // with et_max_temp absent, the first four lookups succeed, the break happens with id equal to
    // R.id.et_max_temp, and the message names that resource.
    missingId: {
      id = R.id.bl_confirm;
      BLTextView blConfirm = ViewBindings.findChildViewById(rootView, id);
      if (blConfirm == null) {
        break missingId;
      }

      id = R.id.bl_continue_add;
      BLTextView blContinueAdd = ViewBindings.findChildViewById(rootView, id);
      if (blContinueAdd == null) {
        break missingId;
      }

      id = R.id.cl_temp_gm_block;
      ConstraintLayout clTempGmBlock = ViewBindings.findChildViewById(rootView, id);
      if (clTempGmBlock == null) {
        break missingId;
      }

      // This id is spelled with a capital F, et_Fixture_model, so the layout must declare it with
      // that exact case.
      id = R.id.et_Fixture_model;
      BLEditText etFixtureModel = ViewBindings.findChildViewById(rootView, id);
      if (etFixtureModel == null) {
        break missingId;
      }

      id = R.id.et_max_temp;
      BLEditText etMaxTemp = ViewBindings.findChildViewById(rootView, id);
      if (etMaxTemp == null) {
        break missingId;
      }

      id = R.id.et_min_temp;
      BLEditText etMinTemp = ViewBindings.findChildViewById(rootView, id);
      if (etMinTemp == null) {
        break missingId;
      }

      id = R.id.fl_mode_preselect;
      FrameLayout flModePreselect = ViewBindings.findChildViewById(rootView, id);
      if (flModePreselect == null) {
        break missingId;
      }

      id = R.id.iv_delete;
      ImageView ivDelete = ViewBindings.findChildViewById(rootView, id);
      if (ivDelete == null) {
        break missingId;
      }

      id = R.id.ll_bottom_block;
      ConstraintLayout llBottomBlock = ViewBindings.findChildViewById(rootView, id);
      if (llBottomBlock == null) {
        break missingId;
      }

      id = R.id.ll_gm_block;
      BLLinearLayout llGmBlock = ViewBindings.findChildViewById(rootView, id);
      if (llGmBlock == null) {
        break missingId;
      }

      id = R.id.ll_temp_block;
      LinearLayout llTempBlock = ViewBindings.findChildViewById(rootView, id);
      if (llTempBlock == null) {
        break missingId;
      }

      id = R.id.rv_mode_preselect;
      RecyclerView rvModePreselect = ViewBindings.findChildViewById(rootView, id);
      if (rvModePreselect == null) {
        break missingId;
      }

      id = R.id.tv_gm_100;
      BLTextView tvGm100 = ViewBindings.findChildViewById(rootView, id);
      if (tvGm100 == null) {
        break missingId;
      }

      id = R.id.tv_gm_50;
      BLTextView tvGm50 = ViewBindings.findChildViewById(rootView, id);
      if (tvGm50 == null) {
        break missingId;
      }

      id = R.id.tv_mode_gm_range;
      TextView tvModeGmRange = ViewBindings.findChildViewById(rootView, id);
      if (tvModeGmRange == null) {
        break missingId;
      }

      id = R.id.tv_mode_name;
      TextView tvModeName = ViewBindings.findChildViewById(rootView, id);
      if (tvModeName == null) {
        break missingId;
      }

      id = R.id.tv_mode_temp_range;
      TextView tvModeTempRange = ViewBindings.findChildViewById(rootView, id);
      if (tvModeTempRange == null) {
        break missingId;
      }

      id = R.id.tv_title_mode_preselect;
      TextView tvTitleModePreselect = ViewBindings.findChildViewById(rootView, id);
      if (tvTitleModePreselect == null) {
        break missingId;
      }

      // A root that is not a ConstraintLayout fails here with a ClassCastException, not with the
      // missing-view error.
      return new FragAddFixtureModeBinding((ConstraintLayout) rootView, blConfirm, blContinueAdd,
          clTempGmBlock, etFixtureModel, etMaxTemp, etMinTemp, flModePreselect, ivDelete,
          llBottomBlock, llGmBlock, llTempBlock, rvModePreselect, tvGm100, tvGm50, tvModeGmRange,
          tvModeName, tvModeTempRange, tvTitleModePreselect);
    }
    // Runs only after a failed lookup; getResourceName turns the numeric id into a readable name
    // of the form package:id/entry for the message.
    String missingId = rootView.getResources().getResourceName(id);
    // No binding is ever built with a null view, which keeps the NonNull annotations on every
    // field true.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
