/*
 * Binds the views of the frag_effect_editing_mode layout to typed, non-null fields so callers
 * avoid repeated lookups. Either inflate overload builds the view tree and passes its root to
 * bind. bind resolves each required child by ID in a fixed order and, for the included
 * mode-tier-channel layout, builds a nested LayoutModeTierChannelBinding. Instances come only from
 * bind, which inflate also uses. It either returns a fully populated binding or throws on the
 * first absent view.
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
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.tabs.TabLayout;
import com.britezo.cine.R;
import com.noober.background.view.BLConstraintLayout;
import com.noober.background.view.BLTextView;

public final class FragEffectEditingModeBinding implements ViewBinding {
  /**
   * Root of the inflated tree, returned by getRoot; bind casts the same root for clRoot, so both
   * fields hold one object.
   */
  @NonNull
  private final BLConstraintLayout rootView;

  @NonNull
  public final BLConstraintLayout clRoot;

  @NonNull
  public final BLConstraintLayout clTitleLayout;

  @NonNull
  public final ImageView ivTip;

  /**
   * Held as a nested binding rather than a raw view, so the included layout's own children are
   * reachable through it.
   */
  @NonNull
  public final LayoutModeTierChannelBinding layoutModeTierChannel;

  @NonNull
  public final FrameLayout llColorResourceLayout;

  @NonNull
  public final LinearLayout llContent;

  @NonNull
  public final TabLayout modeTabLayout;

  @NonNull
  public final RecyclerView rv;

  @NonNull
  public final TabLayout tabLayout;

  @NonNull
  public final TextView tvFixtureName;

  @NonNull
  public final BLTextView tvSave;

  @NonNull
  public final TextView tvTip;

  @NonNull
  public final View vShadow;

  @NonNull
  public final ViewPager2 viewPager;

  private FragEffectEditingModeBinding(@NonNull BLConstraintLayout rootView,
      @NonNull BLConstraintLayout clRoot, @NonNull BLConstraintLayout clTitleLayout,
      @NonNull ImageView ivTip, @NonNull LayoutModeTierChannelBinding layoutModeTierChannel,
      @NonNull FrameLayout llColorResourceLayout, @NonNull LinearLayout llContent,
      @NonNull TabLayout modeTabLayout, @NonNull RecyclerView rv, @NonNull TabLayout tabLayout,
      @NonNull TextView tvFixtureName, @NonNull BLTextView tvSave, @NonNull TextView tvTip,
      @NonNull View vShadow, @NonNull ViewPager2 viewPager) {
    this.rootView = rootView;
    this.clRoot = clRoot;
    this.clTitleLayout = clTitleLayout;
    this.ivTip = ivTip;
    this.layoutModeTierChannel = layoutModeTierChannel;
    this.llColorResourceLayout = llColorResourceLayout;
    this.llContent = llContent;
    this.modeTabLayout = modeTabLayout;
    this.rv = rv;
    this.tabLayout = tabLayout;
    this.tvFixtureName = tvFixtureName;
    this.tvSave = tvSave;
    this.tvTip = tvTip;
    this.vShadow = vShadow;
    this.viewPager = viewPager;
  }

  @Override
  @NonNull
  public BLConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates without a parent, so the root's layout attributes have no container to build params
   * from and the view stays detached.
   */
  @NonNull
  public static FragEffectEditingModeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragEffectEditingModeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attachment is always false at inflation. A non-null parent only lends the root its layout
    // params, and attaching is done by hand below so that bind receives this layout's own root
    // rather than the parent. A true attachToParent therefore requires a non-null parent.
    View root = inflater.inflate(R.layout.frag_effect_editing_mode, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragEffectEditingModeBinding bind(@NonNull View rootView) {
    // id is set before every lookup so that, after a break out of the labeled block, it still
    // names the view that was not found.
    int id;
    missingId: {
      // cl_root is not looked up: the root itself is cast and stored, so it needs no null check,
      // and a root of any other type fails here with ClassCastException.
      BLConstraintLayout clRoot = (BLConstraintLayout) rootView;

      id = R.id.cl_title_layout;
      BLConstraintLayout clTitleLayout = ViewBindings.findChildViewById(rootView, id);
      if (clTitleLayout == null) {
        break missingId;
      }

      id = R.id.iv_tip;
      ImageView ivTip = ViewBindings.findChildViewById(rootView, id);
      if (ivTip == null) {
        break missingId;
      }

      id = R.id.layout_mode_tier_channel;
      // The include is found as a plain View and only wrapped after the null check, so a missing
      // include is reported by its own ID before any nested binding is attempted.
      View layoutModeTierChannel = ViewBindings.findChildViewById(rootView, id);
      if (layoutModeTierChannel == null) {
        break missingId;
      }
      LayoutModeTierChannelBinding binding_layoutModeTierChannel = LayoutModeTierChannelBinding.bind(layoutModeTierChannel);

      id = R.id.ll_color_resource_layout;
      FrameLayout llColorResourceLayout = ViewBindings.findChildViewById(rootView, id);
      if (llColorResourceLayout == null) {
        break missingId;
      }

      id = R.id.ll_content;
      LinearLayout llContent = ViewBindings.findChildViewById(rootView, id);
      if (llContent == null) {
        break missingId;
      }

      id = R.id.modeTabLayout;
      TabLayout modeTabLayout = ViewBindings.findChildViewById(rootView, id);
      if (modeTabLayout == null) {
        break missingId;
      }

      id = R.id.rv;
      RecyclerView rv = ViewBindings.findChildViewById(rootView, id);
      if (rv == null) {
        break missingId;
      }

      id = R.id.tabLayout;
      TabLayout tabLayout = ViewBindings.findChildViewById(rootView, id);
      if (tabLayout == null) {
        break missingId;
      }

      id = R.id.tv_fixture_name;
      TextView tvFixtureName = ViewBindings.findChildViewById(rootView, id);
      if (tvFixtureName == null) {
        break missingId;
      }

      id = R.id.tv_save;
      BLTextView tvSave = ViewBindings.findChildViewById(rootView, id);
      if (tvSave == null) {
        break missingId;
      }

      id = R.id.tv_tip;
      TextView tvTip = ViewBindings.findChildViewById(rootView, id);
      if (tvTip == null) {
        break missingId;
      }

      id = R.id.v_shadow;
      View vShadow = ViewBindings.findChildViewById(rootView, id);
      if (vShadow == null) {
        break missingId;
      }

      id = R.id.viewPager;
      ViewPager2 viewPager = ViewBindings.findChildViewById(rootView, id);
      if (viewPager == null) {
        break missingId;
      }

      return new FragEffectEditingModeBinding((BLConstraintLayout) rootView, clRoot, clTitleLayout,
          ivTip, binding_layoutModeTierChannel, llColorResourceLayout, llContent, modeTabLayout, rv,
          tabLayout, tvFixtureName, tvSave, tvTip, vShadow, viewPager);
    }
    // Reached only through a break. Example: if every lookup through tv_save succeeds but tv_tip
    // is absent, id still holds R.id.tv_tip and the message ends with a package:id/tv_tip style
    // name. Later views are never checked, so only the first missing one is reported.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
