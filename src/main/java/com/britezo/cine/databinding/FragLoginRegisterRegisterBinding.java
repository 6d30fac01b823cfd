/*
 * Inflates or binds the frag_login_register_register layout and exposes eighteen of its child
 * views as public final fields. Among them are a Lottie animation view, a checkbox, five XEditText
 * inputs and five TextViews. Control runs from inflate to bind to the private constructor. bind
 * resolves every id in turn, and a single absent view aborts the whole binding with a
 * NullPointerException that names it. Only a fully resolved set of views reaches the constructor,
 * so code holding an instance can use any field without null checks.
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

import com.airbnb.lottie.LottieAnimationView;
import com.britezo.cine.R;
import com.britezo.ui.widget.edittext.XEditText;
import com.noober.background.view.BLConstraintLayout;
import com.noober.background.view.BLFrameLayout;

public final class FragLoginRegisterRegisterBinding implements ViewBinding {
  /**
   * This holds the same View that bind received, cast to LinearLayoutCompat, and getRoot hands it
   * back as is.
   */
  @NonNull
  private final LinearLayoutCompat rootView;

  /**
   * Each field below is final and is non-null by the time an instance exists, because bind only
   * constructs once all eighteen lookups have returned a view.
   */
  @NonNull
  public final LottieAnimationView avGetSmsCode;

  @NonNull
  public final CheckBox cbProtocol;

  @NonNull
  public final BLConstraintLayout clEmail;

  @NonNull
  public final BLConstraintLayout clPhone;

  @NonNull
  public final BLConstraintLayout clSmsCode;

  @NonNull
  public final XEditText etEmail;

  @NonNull
  public final XEditText etPassword;

  @NonNull
  public final XEditText etPasswordAgain;

  @NonNull
  public final XEditText etPhone;

  @NonNull
  public final XEditText etSmsCode;

  @NonNull
  public final BLFrameLayout flRegister;

  @NonNull
  public final LinearLayout llAreaCode;

  @NonNull
  public final LinearLayout llProtocol;

  @NonNull
  public final TextView tvAreaCode;

  @NonNull
  public final TextView tvChangeRegisterWay;

  @NonNull
  public final TextView tvGoLogin;

  @NonNull
  public final TextView tvProtocolShort;

  @NonNull
  public final TextView tvSmsCodeTip;

  /**
   * Several adjacent parameters share a type, five XEditText and five TextView. A reordered
   * argument list in bind would therefore still compile but would bind views to the wrong fields.
   */
  private FragLoginRegisterRegisterBinding(@NonNull LinearLayoutCompat rootView,
      @NonNull LottieAnimationView avGetSmsCode, @NonNull CheckBox cbProtocol,
      @NonNull BLConstraintLayout clEmail, @NonNull BLConstraintLayout clPhone,
      @NonNull BLConstraintLayout clSmsCode, @NonNull XEditText etEmail,
      @NonNull XEditText etPassword, @NonNull XEditText etPasswordAgain, @NonNull XEditText etPhone,
      @NonNull XEditText etSmsCode, @NonNull BLFrameLayout flRegister,
      @NonNull LinearLayout llAreaCode, @NonNull LinearLayout llProtocol,
      @NonNull TextView tvAreaCode, @NonNull TextView tvChangeRegisterWay,
      @NonNull TextView tvGoLogin, @NonNull TextView tvProtocolShort,
      @NonNull TextView tvSmsCodeTip) {
    this.rootView = rootView;
    this.avGetSmsCode = avGetSmsCode;
    this.cbProtocol = cbProtocol;
    this.clEmail = clEmail;
    this.clPhone = clPhone;
    this.clSmsCode = clSmsCode;
    this.etEmail = etEmail;
    this.etPassword = etPassword;
    this.etPasswordAgain = etPasswordAgain;
    this.etPhone = etPhone;
    this.etSmsCode = etSmsCode;
    this.flRegister = flRegister;
    this.llAreaCode = llAreaCode;
    this.llProtocol = llProtocol;
    this.tvAreaCode = tvAreaCode;
    this.tvChangeRegisterWay = tvChangeRegisterWay;
    this.tvGoLogin = tvGoLogin;
    this.tvProtocolShort = tvProtocolShort;
    this.tvSmsCodeTip = tvSmsCodeTip;
  }

  @Override
  @NonNull
  public LinearLayoutCompat getRoot() {
    return rootView;
  }

  @NonNull
  public static FragLoginRegisterRegisterBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root's layout_* attributes have no container to turn them into layout
    // params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragLoginRegisterRegisterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attach is fixed at false so that inflate returns the layout root itself. When parent is
    // non-null it still supplies the root's layout params.
    View root = inflater.inflate(R.layout.frag_login_register_register, parent, false);
    // When attachToParent is true, parent must be non-null, because addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    // bind receives the inflated root whether or not it was attached, so both paths share the same
    // checks.
    return bind(root);
  }

  @NonNull
  public static FragLoginRegisterRegisterBinding bind(@NonNull View rootView) {
    // Each lookup breaks out with the id of the first missing view.
    int id;
    // Because id is set just before each lookup, a break leaves it holding the failed id. For
    // example, if et_phone and tv_go_login are both absent, bind stops at et_phone, reports only
    // that one, and never looks up tv_go_login.
    missingId: {
      id = R.id.av_get_sms_code;
      // ViewBindings.findChildViewById searches the views beneath the root, not the root itself,
      // and yields null when nothing carries the id.
      LottieAnimationView avGetSmsCode = ViewBindings.findChildViewById(rootView, id);
      if (avGetSmsCode == null) {
        break missingId;
      }

      id = R.id.cb_protocol;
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

      id = R.id.cl_sms_code;
      BLConstraintLayout clSmsCode = ViewBindings.findChildViewById(rootView, id);
      if (clSmsCode == null) {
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

      id = R.id.et_password_again;
      XEditText etPasswordAgain = ViewBindings.findChildViewById(rootView, id);
      if (etPasswordAgain == null) {
        break missingId;
      }

      id = R.id.et_phone;
      XEditText etPhone = ViewBindings.findChildViewById(rootView, id);
      if (etPhone == null) {
        break missingId;
      }

      id = R.id.et_sms_code;
      XEditText etSmsCode = ViewBindings.findChildViewById(rootView, id);
      if (etSmsCode == null) {
        break missingId;
      }

      id = R.id.fl_register;
      BLFrameLayout flRegister = ViewBindings.findChildViewById(rootView, id);
      if (flRegister == null) {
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

      id = R.id.tv_change_register_way;
      TextView tvChangeRegisterWay = ViewBindings.findChildViewById(rootView, id);
      if (tvChangeRegisterWay == null) {
        break missingId;
      }

      id = R.id.tv_go_login;
      TextView tvGoLogin = ViewBindings.findChildViewById(rootView, id);
      if (tvGoLogin == null) {
        break missingId;
      }

      id = R.id.tv_protocol_short;
      TextView tvProtocolShort = ViewBindings.findChildViewById(rootView, id);
      if (tvProtocolShort == null) {
        break missingId;
      }

      id = R.id.tv_sms_code_tip;
      TextView tvSmsCodeTip = ViewBindings.findChildViewById(rootView, id);
      if (tvSmsCodeTip == null) {
        break missingId;
      }

      // The cast happens only after every lookup succeeded. A root that is not a
      // LinearLayoutCompat fails here with ClassCastException instead of the missing-view message.
      return new FragLoginRegisterRegisterBinding((LinearLayoutCompat) rootView, avGetSmsCode,
          cbProtocol, clEmail, clPhone, clSmsCode, etEmail, etPassword, etPasswordAgain, etPhone,
          etSmsCode, flRegister, llAreaCode, llProtocol, tvAreaCode, tvChangeRegisterWay, tvGoLogin,
          tvProtocolShort, tvSmsCodeTip);
    }
    // getResourceName expands the numeric id to its package:type/entry name for the message. It
    // throws Resources.NotFoundException for an id these resources do not define.
    String missingId = rootView.getResources().getResourceName(id);
    // A missing view always surfaces as this NullPointerException, so callers that want to recover
    // must catch that type.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
