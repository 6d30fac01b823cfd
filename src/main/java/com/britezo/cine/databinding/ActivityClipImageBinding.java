/*
 * Gives typed access to the clip screen's root and its three required child views. Both inflate
 * overloads inflate the layout and pass the result to bind, and bind can also be called directly
 * on a view that is already inflated. bind either returns a fully populated instance or throws, so
 * every public field is non-null once an instance exists.
 */
package com.britezo.cine.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.britezo.cine.R;
import com.britezo.cine.ui.common.clip.ClipViewLayout;

/**
 * Binding for activity_clip_image; binds clip_view_layout2, bt_ok, btn_cancel.
 */
public final class ActivityClipImageBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ClipViewLayout clipViewLayout2;

  @NonNull
  public final Button btOk;

  @NonNull
  public final Button btnCancel;

  private ActivityClipImageBinding(@NonNull ConstraintLayout rootView, @NonNull ClipViewLayout clipViewLayout2, @NonNull Button btOk, @NonNull Button btnCancel) {
    this.rootView = rootView;
    this.clipViewLayout2 = clipViewLayout2;
    this.btOk = btOk;
    this.btnCancel = btnCancel;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityClipImageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityClipImageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is always inflated with attachToParent false, so bind receives the layout's own
    // root rather than the parent. Attaching is then done by hand below, which needs a non-null
    // parent whenever attachToParent is true.
    View root = inflater.inflate(R.layout.activity_clip_image, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityClipImageBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup stores its id before searching, so breaking out of this block leaves id holding
    // the first missing view in lookup order.
    missingId: {
      id = R.id.clip_view_layout2;
      ClipViewLayout clipViewLayout2 = ViewBindings.findChildViewById(rootView, id);
      if (clipViewLayout2 == null) {
        break missingId;
      }

      id = R.id.bt_ok;
      Button btOk = ViewBindings.findChildViewById(rootView, id);
      if (btOk == null) {
        break missingId;
      }

      id = R.id.btn_cancel;
      Button btnCancel = ViewBindings.findChildViewById(rootView, id);
      if (btnCancel == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the given root is not a ConstraintLayout.
      return new ActivityClipImageBinding((ConstraintLayout) rootView, clipViewLayout2, btOk, btnCancel);
    }
    // getResourceName turns the numeric id into its full resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
