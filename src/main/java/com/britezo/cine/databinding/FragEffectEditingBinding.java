/*
 * Binds the views of the frag_effect_editing layout to typed fields, so callers get each view
 * without looking it up by id. Callers obtain an instance through inflate, which builds the layout
 * and passes it to bind, or through bind on a view tree they already have. bind looks up every
 * required child in a fixed order and throws as soon as one is missing, so a returned binding has
 * every field filled. The object only holds references and never changes them after construction;
 * the nested LayoutConnectStateBinding covers the views of the connect-state section.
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
import androidx.fragment.app.FragmentContainerView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import com.britezo.cine.R;
import com.britezo.cine.ui.dmxrecord.view.DmxMediaStateView;
import com.britezo.cine.ui.homepage.effectediting.view.FloatPanelView;
import com.britezo.cine.ui.homepage.effectediting.view.NumberCalculatorView;
import com.noober.background.view.BLConstraintLayout;
import com.noober.background.view.BLImageView;
import com.noober.background.view.BLLinearLayout;

public final class FragEffectEditingBinding implements ViewBinding {
  /**
   * Root of the inflated tree, returned by getRoot; bind casts the very view it was given, so this
   * is the same object as clRoot.
   */
  @NonNull
  private final BLConstraintLayout rootView;

  @NonNull
  public final BLConstraintLayout blRightFloatLayoutItem0;

  @NonNull
  public final BLConstraintLayout blRightMenuMaterial;

  /**
   * Not looked up by id: bind assigns the root view itself here, so clRoot and getRoot() return
   * one object.
   */
  @NonNull
  public final BLConstraintLayout clRoot;

  @NonNull
  public final DmxMediaStateView dmxRecordStateView;

  @NonNull
  public final FloatPanelView floatPanelView;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final BLImageView ivFixtureLib;

  @NonNull
  public final BLImageView ivFixtureSetting;

  @NonNull
  public final BLImageView ivFullScreen;

  @NonNull
  public final BLImageView ivMine;

  @NonNull
  public final BLImageView ivRightFloatLayoutItem0;

  @NonNull
  public final ImageView ivRightMenuMaterial;

  /**
   * A nested binding built by LayoutConnectStateBinding.bind over the view with id
   * layout_connect_state, rather than the raw view.
   */
  @NonNull
  public final LayoutConnectStateBinding layoutConnectState;

  @NonNull
  public final LinearLayout llChannelAddress;

  @NonNull
  public final LinearLayout llChannelDetection;

  @NonNull
  public final BLLinearLayout llDemo;

  @NonNull
  public final LinearLayout llFixtureSetting;

  @NonNull
  public final LinearLayout llLampLib;

  /**
   * Declared as a Space, so it only takes up room in the layout and draws nothing.
   */
  @NonNull
  public final Space llRightBar;

  @NonNull
  public final LinearLayout llRightFloatLayout;

  @NonNull
  public final FloatPanelView materialLibFloatPanelView;

  @NonNull
  public final FragmentContainerView navHostFragmentAddFixture;

  @NonNull
  public final FragmentContainerView navHostFragmentMaterialLib;

  @NonNull
  public final NumberCalculatorView numberCalculatorView;

  @NonNull
  public final RecyclerView rvLeftMenu;

  @NonNull
  public final RecyclerView rvRightFixedPanelMenu;

  @NonNull
  public final BLConstraintLayout titleBar;

  @NonNull
  public final TextView tvChannelDetection;

  @NonNull
  public final TextView tvFixtureLib;

  @NonNull
  public final TextView tvFixtureSetting;

  @NonNull
  public final TextView tvRightFloatLayoutItem0;

  @NonNull
  public final TextView tvRightMenuMaterial;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final View vLeftMenuRightBorder;

  @NonNull
  public final ViewPager2 viewPager;

  /**
   * Private, so bind is the only way to create an instance; it stores each argument unchanged and
   * does no checks of its own, relying on bind to pass non-null views.
   */
  private FragEffectEditingBinding(@NonNull BLConstraintLayout rootView,
      @NonNull BLConstraintLayout blRightFloatLayoutItem0,
      @NonNull BLConstraintLayout blRightMenuMaterial, @NonNull BLConstraintLayout clRoot,
      @NonNull DmxMediaStateView dmxRecordStateView, @NonNull FloatPanelView floatPanelView,
      @NonNull ImageView ivBack, @NonNull BLImageView ivFixtureLib,
      @NonNull BLImageView ivFixtureSetting, @NonNull BLImageView ivFullScreen,
      @NonNull BLImageView ivMine, @NonNull BLImageView ivRightFloatLayoutItem0,
      @NonNull ImageView ivRightMenuMaterial, @NonNull LayoutConnectStateBinding layoutConnectState,
      @NonNull LinearLayout llChannelAddress, @NonNull LinearLayout llChannelDetection,
      @NonNull BLLinearLayout llDemo, @NonNull LinearLayout llFixtureSetting,
      @NonNull LinearLayout llLampLib, @NonNull Space llRightBar,
      @NonNull LinearLayout llRightFloatLayout, @NonNull FloatPanelView materialLibFloatPanelView,
      @NonNull FragmentContainerView navHostFragmentAddFixture,
      @NonNull FragmentContainerView navHostFragmentMaterialLib,
      @NonNull NumberCalculatorView numberCalculatorView, @NonNull RecyclerView rvLeftMenu,
      @NonNull RecyclerView rvRightFixedPanelMenu, @NonNull BLConstraintLayout titleBar,
      @NonNull TextView tvChannelDetection, @NonNull TextView tvFixtureLib,
      @NonNull TextView tvFixtureSetting, @NonNull TextView tvRightFloatLayoutItem0,
      @NonNull TextView tvRightMenuMaterial, @NonNull TextView tvTitle,
      @NonNull View vLeftMenuRightBorder, @NonNull ViewPager2 viewPager) {
    this.rootView = rootView;
    this.blRightFloatLayoutItem0 = blRightFloatLayoutItem0;
    this.blRightMenuMaterial = blRightMenuMaterial;
    this.clRoot = clRoot;
    this.dmxRecordStateView = dmxRecordStateView;
    this.floatPanelView = floatPanelView;
    this.ivBack = ivBack;
    this.ivFixtureLib = ivFixtureLib;
    this.ivFixtureSetting = ivFixtureSetting;
    this.ivFullScreen = ivFullScreen;
    this.ivMine = ivMine;
    this.ivRightFloatLayoutItem0 = ivRightFloatLayoutItem0;
    this.ivRightMenuMaterial = ivRightMenuMaterial;
    this.layoutConnectState = layoutConnectState;
    this.llChannelAddress = llChannelAddress;
    this.llChannelDetection = llChannelDetection;
    this.llDemo = llDemo;
    this.llFixtureSetting = llFixtureSetting;
    this.llLampLib = llLampLib;
    this.llRightBar = llRightBar;
    this.llRightFloatLayout = llRightFloatLayout;
    this.materialLibFloatPanelView = materialLibFloatPanelView;
    this.navHostFragmentAddFixture = navHostFragmentAddFixture;
    this.navHostFragmentMaterialLib = navHostFragmentMaterialLib;
    this.numberCalculatorView = numberCalculatorView;
    this.rvLeftMenu = rvLeftMenu;
    this.rvRightFixedPanelMenu = rvRightFixedPanelMenu;
    this.titleBar = titleBar;
    this.tvChannelDetection = tvChannelDetection;
    this.tvFixtureLib = tvFixtureLib;
    this.tvFixtureSetting = tvFixtureSetting;
    this.tvRightFloatLayoutItem0 = tvRightFloatLayoutItem0;
    this.tvRightMenuMaterial = tvRightMenuMaterial;
    this.tvTitle = tvTitle;
    this.vLeftMenuRightBorder = vLeftMenuRightBorder;
    this.viewPager = viewPager;
  }

  /**
   * Returns the top view that a fragment or activity should attach or return as its content view.
   */
  @Override
  @NonNull
  public BLConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the root gets no layout params from a container and is not
   * attached anywhere.
   */
  @NonNull
  public static FragEffectEditingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * When attachToParent is true, parent must be non-null, because the root is added with
   * parent.addView.
   */
  @NonNull
  public static FragEffectEditingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always passes false so the inflater only uses parent for layout params; attaching is done by
    // the explicit addView below, which keeps the root returned here as the layout's own root
    // view.
    View root = inflater.inflate(R.layout.frag_effect_editing, parent, false);
    // Attaching happens before bind, so a missing view still throws after the root has already
    // been added to parent.
    if (attachToParent) {
      parent.addView(root);
    }
    // The same lookup path as a direct bind call, so a layout missing any required id fails here
    // with the same exception.
    return bind(root);
  }

  /**
   * Walks the required ids one after another, keeping the id under test in id so the code after
   * the labelled block knows which lookup failed; the fields are filled only if every lookup
   * succeeds.
   */
  @NonNull
  public static FragEffectEditingBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    // Leaving this block with break skips the return, so control reaches the exception code only
    // on a missing view.
    missingId: {
      // The order of these checks sets which id is reported: if both iv_back and tv_title were
      // absent, the message names iv_back, because it is checked first.
      id = R.id.bl_right_float_layout_item0;
      // ViewBindings.findChildViewById searches the views below rootView and returns null when
      // none has this id; the generic return type lets the result be assigned straight to the
      // field type.
      BLConstraintLayout blRightFloatLayoutItem0 = ViewBindings.findChildViewById(rootView, id);
      if (blRightFloatLayoutItem0 == null) {
        break missingId;
      }

      id = R.id.bl_right_menu_material;
      BLConstraintLayout blRightMenuMaterial = ViewBindings.findChildViewById(rootView, id);
      if (blRightMenuMaterial == null) {
        break missingId;
      }

      // Taken from the argument itself, so no lookup can fail; a root of another class throws
      // ClassCastException here instead of the missing-view error.
      BLConstraintLayout clRoot = (BLConstraintLayout) rootView;

      id = R.id.dmx_record_state_view;
      DmxMediaStateView dmxRecordStateView = ViewBindings.findChildViewById(rootView, id);
      if (dmxRecordStateView == null) {
        break missingId;
      }

      id = R.id.floatPanelView;
      FloatPanelView floatPanelView = ViewBindings.findChildViewById(rootView, id);
      if (floatPanelView == null) {
        break missingId;
      }

      id = R.id.iv_back;
      ImageView ivBack = ViewBindings.findChildViewById(rootView, id);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.iv_fixture_lib;
      BLImageView ivFixtureLib = ViewBindings.findChildViewById(rootView, id);
      if (ivFixtureLib == null) {
        break missingId;
      }

      id = R.id.iv_fixture_setting;
      BLImageView ivFixtureSetting = ViewBindings.findChildViewById(rootView, id);
      if (ivFixtureSetting == null) {
        break missingId;
      }

      id = R.id.iv_full_screen;
      BLImageView ivFullScreen = ViewBindings.findChildViewById(rootView, id);
      if (ivFullScreen == null) {
        break missingId;
      }

      id = R.id.iv_mine;
      BLImageView ivMine = ViewBindings.findChildViewById(rootView, id);
      if (ivMine == null) {
        break missingId;
      }

      id = R.id.iv_right_float_layout_item0;
      BLImageView ivRightFloatLayoutItem0 = ViewBindings.findChildViewById(rootView, id);
      if (ivRightFloatLayoutItem0 == null) {
        break missingId;
      }

      id = R.id.iv_right_menu_material;
      ImageView ivRightMenuMaterial = ViewBindings.findChildViewById(rootView, id);
      if (ivRightMenuMaterial == null) {
        break missingId;
      }

      // Found as a plain View, then handed to the nested binding, which maps that section's own
      // children.
      id = R.id.layout_connect_state;
      View layoutConnectState = ViewBindings.findChildViewById(rootView, id);
      if (layoutConnectState == null) {
        break missingId;
      }
      // Built only after the null check above, so the nested bind never receives a null view.
      LayoutConnectStateBinding binding_layoutConnectState = LayoutConnectStateBinding.bind(layoutConnectState);

      id = R.id.ll_channel_address;
      LinearLayout llChannelAddress = ViewBindings.findChildViewById(rootView, id);
      if (llChannelAddress == null) {
        break missingId;
      }

      id = R.id.ll_channel_detection;
      LinearLayout llChannelDetection = ViewBindings.findChildViewById(rootView, id);
      if (llChannelDetection == null) {
        break missingId;
      }

      id = R.id.ll_demo;
      BLLinearLayout llDemo = ViewBindings.findChildViewById(rootView, id);
      if (llDemo == null) {
        break missingId;
      }

      id = R.id.ll_fixture_setting;
      LinearLayout llFixtureSetting = ViewBindings.findChildViewById(rootView, id);
      if (llFixtureSetting == null) {
        break missingId;
      }

      id = R.id.ll_lamp_lib;
      LinearLayout llLampLib = ViewBindings.findChildViewById(rootView, id);
      if (llLampLib == null) {
        break missingId;
      }

      id = R.id.ll_right_bar;
      Space llRightBar = ViewBindings.findChildViewById(rootView, id);
      if (llRightBar == null) {
        break missingId;
      }

      id = R.id.ll_right_float_layout;
      LinearLayout llRightFloatLayout = ViewBindings.findChildViewById(rootView, id);
      if (llRightFloatLayout == null) {
        break missingId;
      }

      id = R.id.materialLibFloatPanelView;
      FloatPanelView materialLibFloatPanelView = ViewBindings.findChildViewById(rootView, id);
      if (materialLibFloatPanelView == null) {
        break missingId;
      }

      id = R.id.nav_host_fragment_add_fixture;
      FragmentContainerView navHostFragmentAddFixture = ViewBindings.findChildViewById(rootView, id);
      if (navHostFragmentAddFixture == null) {
        break missingId;
      }

      id = R.id.nav_host_fragment_material_lib;
      FragmentContainerView navHostFragmentMaterialLib = ViewBindings.findChildViewById(rootView, id);
      if (navHostFragmentMaterialLib == null) {
        break missingId;
      }

      id = R.id.numberCalculatorView;
      NumberCalculatorView numberCalculatorView = ViewBindings.findChildViewById(rootView, id);
      if (numberCalculatorView == null) {
        break missingId;
      }

      id = R.id.rv_left_menu;
      RecyclerView rvLeftMenu = ViewBindings.findChildViewById(rootView, id);
      if (rvLeftMenu == null) {
        break missingId;
      }

      id = R.id.rv_right_fixed_panel_menu;
      RecyclerView rvRightFixedPanelMenu = ViewBindings.findChildViewById(rootView, id);
      if (rvRightFixedPanelMenu == null) {
        break missingId;
      }

      id = R.id.title_bar;
      BLConstraintLayout titleBar = ViewBindings.findChildViewById(rootView, id);
      if (titleBar == null) {
        break missingId;
      }

      id = R.id.tv_channel_detection;
      TextView tvChannelDetection = ViewBindings.findChildViewById(rootView, id);
      if (tvChannelDetection == null) {
        break missingId;
      }

      id = R.id.tv_fixture_lib;
      TextView tvFixtureLib = ViewBindings.findChildViewById(rootView, id);
      if (tvFixtureLib == null) {
        break missingId;
      }

      id = R.id.tv_fixture_setting;
      TextView tvFixtureSetting = ViewBindings.findChildViewById(rootView, id);
      if (tvFixtureSetting == null) {
        break missingId;
      }

      id = R.id.tv_right_float_layout_item0;
      TextView tvRightFloatLayoutItem0 = ViewBindings.findChildViewById(rootView, id);
      if (tvRightFloatLayoutItem0 == null) {
        break missingId;
      }

      id = R.id.tv_right_menu_material;
      TextView tvRightMenuMaterial = ViewBindings.findChildViewById(rootView, id);
      if (tvRightMenuMaterial == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.v_left_menu_right_border;
      View vLeftMenuRightBorder = ViewBindings.findChildViewById(rootView, id);
      if (vLeftMenuRightBorder == null) {
        break missingId;
      }

      // Last required lookup; passing it means all the views this binding holds have been found.
      id = R.id.viewPager;
      ViewPager2 viewPager = ViewBindings.findChildViewById(rootView, id);
      if (viewPager == null) {
        break missingId;
      }

      // The root is cast again for the rootView argument, the same object already passed as
      // clRoot.
      return new FragEffectEditingBinding((BLConstraintLayout) rootView, blRightFloatLayoutItem0,
          blRightMenuMaterial, clRoot, dmxRecordStateView, floatPanelView, ivBack, ivFixtureLib,
          ivFixtureSetting, ivFullScreen, ivMine, ivRightFloatLayoutItem0, ivRightMenuMaterial,
          binding_layoutConnectState, llChannelAddress, llChannelDetection, llDemo,
          llFixtureSetting, llLampLib, llRightBar, llRightFloatLayout, materialLibFloatPanelView,
          navHostFragmentAddFixture, navHostFragmentMaterialLib, numberCalculatorView, rvLeftMenu,
          rvRightFixedPanelMenu, titleBar, tvChannelDetection, tvFixtureLib, tvFixtureSetting,
          tvRightFloatLayoutItem0, tvRightMenuMaterial, tvTitle, vLeftMenuRightBorder, viewPager);
    }
    // Turns the failing numeric id into its resource name, in the package:type/entry form such as
    // one ending in id/iv_back, so the message names the view instead of a bare number.
    String missingId = rootView.getResources().getResourceName(id);
    // Thrown as NullPointerException, so callers see an unchecked exception and no partly filled
    // binding is ever returned.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
