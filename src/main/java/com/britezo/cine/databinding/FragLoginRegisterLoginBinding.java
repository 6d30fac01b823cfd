/*
 * Exposes fourteen views of the frag_login_register_login layout as typed fields on an object
 * whose root is a LinearLayoutCompat. inflate creates the root and always hands it to bind. bind
 * checks each required id in turn and throws, naming the first one it cannot find, before any
 * instance exists. Because the constructor runs only after all fourteen lookups succeed, callers
 * can read every field without a null check.
 */
package com.britezo.cine.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.britezo.cine.R;
import com.britezo.ui.widget.edittext.XEditText;
import com.noober.background.view.BLConstraintLayout;
import com.noober.background.view.BLFrameLayout;

/**
 * Holds no state besides the final view references; each bind call produces a separate instance.
 */
public final class FragLoginRegisterLoginBinding implements ViewBinding {
  @NonNull
  private final LinearLayoutCompat rootView;

  @NonNull
  public final CheckBox cbProtocol;

  @NonNull
  public final BLConstraintLayout clEmail;

  @NonNull
  public final BLConstraintLayout clPhone;

  /**
   * etEmail, etPassword and etPhone share the XEditText type but come from three distinct ids,
   * each required on its own.
   */
  @NonNull
  public final XEditText etEmail;

  @NonNull
  public final XEditText etPassword;

  @NonNull
  public final XEditText etPhone;

  @NonNull
  public final BLFrameLayout flLogin;

  @NonNull
  public final LinearLayout llAreaCode;

  @NonNull
  public final LinearLayout llProtocol;

  @NonNull
  public final TextView tvAreaCode;

  @NonNull
  public final TextView tvChangeLoginWay;

  @NonNull
  public final TextView tvForgetPwd;

  @NonNull
  public final TextView tvGoRegister;

  @NonNull
  public final TextView tvProtocolShort;

  private FragLoginRegisterLoginBinding(@NonNull LinearLayoutCompat rootView,
      @NonNull CheckBox cbProtocol, @NonNull BLConstraintLayout clEmail,
      @NonNull BLConstraintLayout clPhone, @NonNull XEditText etEmail, @NonNull XEditText etPassword,
      @NonNull XEditText etPhone, @NonNull BLFrameLayout flLogin, @NonNull LinearLayout llAreaCode,
      @NonNull LinearLayout llProtocol, @NonNull TextView tvAreaCode,
      @NonNull TextView tvChangeLoginWay, @NonNull TextView tvForgetPwd,
      @NonNull TextView tvGoRegister, @NonNull TextView tvProtocolShort) {
    this.rootView = rootView;
    this.cbProtocol = cbProtocol;
    this.clEmail = clEmail;
    this.clPhone = clPhone;
    this.etEmail = etEmail;
    this.etPassword = etPassword;
    this.etPhone = etPhone;
    this.flLogin = flLogin;
    this.llAreaCode = llAreaCode;
    this.llProtocol = llProtocol;
    this.tvAreaCode = tvAreaCode;
    this.tvChangeLoginWay = tvChangeLoginWay;
    this.tvForgetPwd = tvForgetPwd;
    this.tvGoRegister = tvGoRegister;
    this.tvProtocolShort = tvProtocolShort;
  }

  @Override
  @NonNull
  public LinearLayoutCompat getRoot() {
    // Returns the root that bind cast to LinearLayoutCompat.
    return rootView;
  }

  @NonNull
  public static FragLoginRegisterLoginBinding inflate(@NonNull LayoutInflater inflater) {
    // Equivalent to a null parent with attachToParent false: nothing is attached and the root
    // takes no layout parameters from a parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragLoginRegisterLoginBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflated unattached so inflate returns the layout root rather than parent, which bind
    // needs; a non-null parent still provides layout parameters.
    View root = inflater.inflate(R.layout.frag_login_register_login, parent, false);
    if (attachToParent) {
      // Needs a non-null parent when attachToParent is true; the view is added after inflating so
      // the return value stays the layout root.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragLoginRegisterLoginBinding bind(@NonNull View rootView) {
    // Tracks the id of the current lookup so that, after a break, the error path names the view
    // that was absent.
    int id;
    // Any failed check breaks out to the shared error code below; the return at the end of the
    // block is the only other exit.
    missingId: {
      id = R.id.cb_protocol;
      // findChildViewById looks only below rootView; a rootView that is not a ViewGroup makes this
      // first lookup null, so cb_protocol is reported.
      CheckBox cbProtocol = ViewBindings.findChildViewById(rootView, id);
      if (cbProtocol == null) {
        break missingId;
      }

      id = R.id.cl_email;
      BLConstraintLayout clEmail = ViewBindings.findChildViewById(rootView, id);
      if (clEmail == null) {
        break missingId;
      }

      id = R.id.cl_phone;
      BLConstraintLayout clPhone = ViewBindings.findChildViewById(rootView, id);
      if (clPhone == null) {
        break missingId;
      }

      id = R.id.et_email;
      XEditText etEmail = ViewBindings.findChildViewById(rootView, id);
      if (etEmail == null) {
        break missingId;
      }

      id = R.id.et_password;
      XEditText etPassword = ViewBindings.findChildViewById(rootView, id);
      if (etPassword == null) {
        break missingId;
      }

      id = R.id.et_phone;
      XEditText etPhone = ViewBindings.findChildViewById(rootView, id);
      if (etPhone == null) {
        break missingId;
      }

      id = R.id.fl_login;
      // The generic lookup result is cast to BLFrameLayout on assignment, so a view of another
      // type under fl_login throws ClassCastException rather than breaking.
      BLFrameLayout flLogin = ViewBindings.findChildViewById(rootView, id);
      if (flLogin == null) {
        break missingId;
      }

      id = R.id.ll_area_code;
      LinearLayout llAreaCode = ViewBindings.findChildViewById(rootView, id);
      if (llAreaCode == null) {
        break missingId;
      }

      id = R.id.ll_protocol;
      LinearLayout llProtocol = ViewBindings.findChildViewById(rootView, id);
      if (llProtocol == null) {
        break missingId;
      }

      id = R.id.tv_area_code;
      TextView tvAreaCode = ViewBindings.findChildViewById(rootView, id);
      if (tvAreaCode == null) {
        break missingId;
      }

      id = R.id.tv_change_login_way;
      TextView tvChangeLoginWay = ViewBindings.findChildViewById(rootView, id);
      if (tvChangeLoginWay == null) {
        break missingId;
      }

      id = R.id.tv_forget_pwd;
      TextView tvForgetPwd = ViewBindings.findChildViewById(rootView, id);
      if (tvForgetPwd == null) {
        break missingId;
      }

      id = R.id.tv_go_register;
      TextView tvGoRegister = ViewBindings.findChildViewById(rootView, id);
      if (tvGoRegister == null) {
        break missingId;
      }

      id = R.id.tv_protocol_short;
      TextView tvProtocolShort = ViewBindings.findChildViewById(rootView, id);
      if (tvProtocolShort == null) {
        break missingId;
      }

      // Reached only after all fourteen views were found; the cast throws ClassCastException if
      // the layout root is not a LinearLayoutCompat.
      return new FragLoginRegisterLoginBinding((LinearLayoutCompat) rootView, cbProtocol, clEmail,
          clPhone, etEmail, etPassword, etPhone, flLogin, llAreaCode, llProtocol, tvAreaCode,
          tvChangeLoginWay, tvForgetPwd, tvGoRegister, tvProtocolShort);
    }
    // For example, if tv_forget_pwd is the first absent id, id still holds it here and the message
    // ends in :id/tv_forget_pwd.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
