/*
 * Binds the frag_login_register_pwd_forget_step2 layout to four typed fields: two XEditText views,
 * a BLFrameLayout and a TextView. inflate creates the view tree and hands it to bind. bind checks
 * the four ids in field order and builds the instance only when all are present. Otherwise it
 * throws a NullPointerException naming the first absent id.
 */
package com.britezo.cine.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.britezo.cine.R;
import com.britezo.ui.widget.edittext.XEditText;
import com.noober.background.view.BLFrameLayout;

public final class FragLoginRegisterPwdForgetStep2Binding implements ViewBinding {
  /**
   * getRoot returns this unchanged, so callers attach or display the LinearLayoutCompat root
   * rather than any child.
   */
  @NonNull
  private final LinearLayoutCompat rootView;

  @NonNull
  public final XEditText etPassword;

  @NonNull
  public final XEditText etPasswordAgain;

  @NonNull
  public final BLFrameLayout flDone;

  @NonNull
  public final TextView tvChangeWay;

  private FragLoginRegisterPwdForgetStep2Binding(@NonNull LinearLayoutCompat rootView,
      @NonNull XEditText etPassword, @NonNull XEditText etPasswordAgain,
      @NonNull BLFrameLayout flDone, @NonNull TextView tvChangeWay) {
    this.rootView = rootView;
    this.etPassword = etPassword;
    this.etPasswordAgain = etPasswordAgain;
    this.flDone = flDone;
    this.tvChangeWay = tvChangeWay;
  }

  @Override
  @NonNull
  public LinearLayoutCompat getRoot() {
    return rootView;
  }

  @NonNull
  public static FragLoginRegisterPwdForgetStep2Binding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root gets no layout params from a container and is left detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragLoginRegisterPwdForgetStep2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent with attach set to false lets the root take layout params from it, while
    // the returned view stays the layout root that bind expects.
    View root = inflater.inflate(R.layout.frag_login_register_pwd_forget_step2, parent, false);
    // parent must be non-null here, since addView is called on it without a check.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragLoginRegisterPwdForgetStep2Binding bind(@NonNull View rootView) {
    // Each lookup breaks out with the id of the first missing view.
    int id;
    missingId: {
      // Lookups run in the same order as the fields, so if et_password and fl_done are both absent
      // the message names et_password.
      id = R.id.et_password;
      XEditText etPassword = ViewBindings.findChildViewById(rootView, id);
      if (etPassword == null) {
        break missingId;
      }

      id = R.id.et_password_again;
      XEditText etPasswordAgain = ViewBindings.findChildViewById(rootView, id);
      if (etPasswordAgain == null) {
        break missingId;
      }

      id = R.id.fl_done;
      BLFrameLayout flDone = ViewBindings.findChildViewById(rootView, id);
      if (flDone == null) {
        break missingId;
      }

      id = R.id.tv_change_way;
      TextView tvChangeWay = ViewBindings.findChildViewById(rootView, id);
      if (tvChangeWay == null) {
        break missingId;
      }

      // A root of any other type throws ClassCastException here, after all four lookups.
      return new FragLoginRegisterPwdForgetStep2Binding((LinearLayoutCompat) rootView, etPassword,
          etPasswordAgain, flDone, tvChangeWay);
    }
    // The numeric id is turned into its resource name, so the message reads as package:id/entry
    // rather than as a bare number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
