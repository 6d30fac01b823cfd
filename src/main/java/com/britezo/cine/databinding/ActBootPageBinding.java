/*
 * Gives typed access to the boot page layout's views. Either inflate overload inflates
 * R.layout.act_boot_page and passes the root to bind, which looks up six required children in a
 * fixed order and wraps them with the root. If any child is missing, binding stops with a
 * NullPointerException naming that ID. The one-argument inflate uses no parent, so the returned
 * root stays detached and gets no parent layout params.
 */
package com.britezo.cine.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import com.britezo.cine.R;
import com.britezo.cine.view.BootPageIndicateView;
import com.noober.background.view.BLImageView;
import com.noober.background.view.BLTextView;

public final class ActBootPageBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final BootPageIndicateView bpiv;

  @NonNull
  public final BLImageView ivLeft;

  @NonNull
  public final BLImageView ivRight;

  @NonNull
  public final BLTextView tvGo;

  @NonNull
  public final BLTextView tvSkip;

  @NonNull
  public final ViewPager2 viewPager;

  private ActBootPageBinding(@NonNull ConstraintLayout rootView, @NonNull BootPageIndicateView bpiv,
      @NonNull BLImageView ivLeft, @NonNull BLImageView ivRight, @NonNull BLTextView tvGo,
      @NonNull BLTextView tvSkip, @NonNull ViewPager2 viewPager) {
    this.rootView = rootView;
    this.bpiv = bpiv;
    this.ivLeft = ivLeft;
    this.ivRight = ivRight;
    this.tvGo = tvGo;
    this.tvSkip = tvSkip;
    this.viewPager = viewPager;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActBootPageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActBootPageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false, so inflate returns the layout's own root, sized by the
    // parent's layout params; attaching is done separately by addView.
    View root = inflater.inflate(R.layout.act_boot_page, parent, false);
    // A true attachToParent needs a non-null parent, because addView is called on it without a
    // check.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActBootPageBinding bind(@NonNull View rootView) {
    int id;
    // Each failed lookup breaks out of this labeled block, leaving id set to the view that was not
    // found for the error below.
    missingId: {
      id = R.id.bpiv;
      // findChildViewById searches the root's descendants, not the root itself.
      BootPageIndicateView bpiv = ViewBindings.findChildViewById(rootView, id);
      if (bpiv == null) {
        break missingId;
      }

      id = R.id.iv_left;
      BLImageView ivLeft = ViewBindings.findChildViewById(rootView, id);
      if (ivLeft == null) {
        break missingId;
      }

      id = R.id.iv_right;
      BLImageView ivRight = ViewBindings.findChildViewById(rootView, id);
      if (ivRight == null) {
        break missingId;
      }

      id = R.id.tv_go;
      BLTextView tvGo = ViewBindings.findChildViewById(rootView, id);
      if (tvGo == null) {
        break missingId;
      }

      id = R.id.tv_skip;
      BLTextView tvSkip = ViewBindings.findChildViewById(rootView, id);
      if (tvSkip == null) {
        break missingId;
      }

      id = R.id.view_pager;
      ViewPager2 viewPager = ViewBindings.findChildViewById(rootView, id);
      if (viewPager == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout, otherwise this cast throws.
      return new ActBootPageBinding((ConstraintLayout) rootView, bpiv, ivLeft, ivRight, tvGo,
          tvSkip, viewPager);
    }
    // For example, a layout lacking view_pager reaches this point with id equal to
    // R.id.view_pager, and the message carries that resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
