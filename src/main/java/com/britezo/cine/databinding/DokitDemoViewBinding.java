/*
 * Binds the dokit_demo_view layout, exposing a BLConstraintLayout root, a DmxTextureView, an
 * ImageView, a RadioGroup, four RadioButton fields and a title TextView. bind resolves the eight
 * children one by one in declaration order and returns the binding only when every lookup
 * succeeds. The first null jumps out of the labeled block to the shared error path. The inflate
 * overloads create the tree and delegate to bind, so the same checks apply to inflated and
 * pre-existing views.
 */
package com.britezo.cine.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.britezo.cine.R;
import com.britezo.cine.dokit.DmxTextureView;
import com.noober.background.view.BLConstraintLayout;

public final class DokitDemoViewBinding implements ViewBinding {
  @NonNull
  private final BLConstraintLayout rootView;

  @NonNull
  public final DmxTextureView dmxView;

  @NonNull
  public final ImageView ivClose;

  @NonNull
  public final RadioGroup radioGroup;

  @NonNull
  public final RadioButton rbLine1;

  @NonNull
  public final RadioButton rbLine2;

  @NonNull
  public final RadioButton rbLine3;

  @NonNull
  public final RadioButton rbLine4;

  @NonNull
  public final TextView tvTitle;

  private DokitDemoViewBinding(@NonNull BLConstraintLayout rootView,
      @NonNull DmxTextureView dmxView, @NonNull ImageView ivClose,
      @NonNull RadioGroup radioGroup, @NonNull RadioButton rbLine1, @NonNull RadioButton rbLine2,
      @NonNull RadioButton rbLine3, @NonNull RadioButton rbLine4, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.dmxView = dmxView;
    this.ivClose = ivClose;
    this.radioGroup = radioGroup;
    this.rbLine1 = rbLine1;
    this.rbLine2 = rbLine2;
    this.rbLine3 = rbLine3;
    this.rbLine4 = rbLine4;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public BLConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DokitDemoViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DokitDemoViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach false returns the layout root itself, which bind needs as its root,
    // while keeping the parent's layout params. Attaching is done by hand afterwards and needs a
    // non-null parent.
    View root = inflater.inflate(R.layout.dokit_demo_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DokitDemoViewBinding bind(@NonNull View rootView) {
    // id holds the first required child that could not be found.
    int id;
    // Order matters only for error reporting: if several ids are missing, the message names the
    // earliest in this sequence. For example, with both rb_line2 and tv_title absent it reports
    // rb_line2.
    missingId: {
      id = R.id.dmxView;
      DmxTextureView dmxView = ViewBindings.findChildViewById(rootView, id);
      if (dmxView == null) {
        break missingId;
      }

      id = R.id.iv_close;
      ImageView ivClose = ViewBindings.findChildViewById(rootView, id);
      if (ivClose == null) {
        break missingId;
      }

      id = R.id.radio_group;
      RadioGroup radioGroup = ViewBindings.findChildViewById(rootView, id);
      if (radioGroup == null) {
        break missingId;
      }

      // The four radio buttons are looked up from rootView, not from radioGroup, so the binding
      // does not require them to sit inside that group.
      id = R.id.rb_line1;
      RadioButton rbLine1 = ViewBindings.findChildViewById(rootView, id);
      if (rbLine1 == null) {
        break missingId;
      }

      id = R.id.rb_line2;
      RadioButton rbLine2 = ViewBindings.findChildViewById(rootView, id);
      if (rbLine2 == null) {
        break missingId;
      }

      id = R.id.rb_line3;
      RadioButton rbLine3 = ViewBindings.findChildViewById(rootView, id);
      if (rbLine3 == null) {
        break missingId;
      }

      id = R.id.rb_line4;
      RadioButton rbLine4 = ViewBindings.findChildViewById(rootView, id);
      if (rbLine4 == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // The cast requires the root to be a BLConstraintLayout; a different root type throws
      // ClassCastException.
      return new DokitDemoViewBinding((BLConstraintLayout) rootView, dmxView, ivClose, radioGroup,
          rbLine1, rbLine2, rbLine3, rbLine4, tvTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
