/*
 * Inflates the frag_login_register_pwd_forget_step1 layout, or takes a root that is already
 * inflated, and collects fifteen of its child views into typed final fields. Both inflate
 * overloads end in bind. bind looks up each required id below the root in a fixed order and calls
 * the private constructor only after every lookup has found a view. If any view is absent, bind
 * stops at the first gap and throws a NullPointerException naming that id, so no half-filled
 * instance is produced. Callers reach the views through the fields, and getRoot gives the
 * top-level view to attach or show.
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

public final class FragLoginRegisterPwdForgetStep1Binding implements ViewBinding {
  /**
   * This is the same View object that was handed to bind, narrowed to LinearLayoutCompat. It is
   * private and reachable only through getRoot.
   */
  @NonNull
  private final LinearLayoutCompat rootView;

  /**
   * Every public view field below is non-null once construction finishes, because bind reaches the
   * constructor only when all fifteen lookups succeeded. The fields are final, so they keep
   * pointing at the same views for the object's lifetime.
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
  public final XEditText etPhone;

  @NonNull
  public final XEditText etSmsCode;

  @NonNull
  public final BLFrameLayout flNext;

  @NonNull
  public final LinearLayout llAreaCode;

  @NonNull
  public final LinearLayout llProtocol;

  @NonNull
  public final TextView tvAreaCode;

  @NonNull
  public final TextView tvChangeWay;

  @NonNull
  public final TextView tvProtocolShort;

  @NonNull
  public final TextView tvSmsCodeTip;

  /**
   * The constructor is private, so bind is the only way to build an instance, and the arguments
   * arrive already checked for null.
   */
  private FragLoginRegisterPwdForgetStep1Binding(@NonNull LinearLayoutCompat rootView,
      @NonNull LottieAnimationView avGetSmsCode, @NonNull CheckBox cbProtocol,
      @NonNull BLConstraintLayout clEmail, @NonNull BLConstraintLayout clPhone,
      @NonNull BLConstraintLayout clSmsCode, @NonNull XEditText etEmail, @NonNull XEditText etPhone,
      @NonNull XEditText etSmsCode, @NonNull BLFrameLayout flNext, @NonNull LinearLayout llAreaCode,
      @NonNull LinearLayout llProtocol, @NonNull TextView tvAreaCode, @NonNull TextView tvChangeWay,
      @NonNull TextView tvProtocolShort, @NonNull TextView tvSmsCodeTip) {
    this.rootView = rootView;
    this.avGetSmsCode = avGetSmsCode;
    this.cbProtocol = cbProtocol;
    this.clEmail = clEmail;
    this.clPhone = clPhone;
    this.clSmsCode = clSmsCode;
    this.etEmail = etEmail;
    this.etPhone = etPhone;
    this.etSmsCode = etSmsCode;
    this.flNext = flNext;
    this.llAreaCode = llAreaCode;
    this.llProtocol = llProtocol;
    this.tvAreaCode = tvAreaCode;
    this.tvChangeWay = tvChangeWay;
    this.tvProtocolShort = tvProtocolShort;
    this.tvSmsCodeTip = tvSmsCodeTip;
  }

  @Override
  @NonNull
  public LinearLayoutCompat getRoot() {
    return rootView;
  }

  @NonNull
  public static FragLoginRegisterPwdForgetStep1Binding inflate(@NonNull LayoutInflater inflater) {
    // Inflating with no parent means the root's layout_* attributes get no container to produce
    // layout params from.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragLoginRegisterPwdForgetStep1Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is always told not to attach. A non-null parent still supplies layout params
    // for the root, and attaching is done by hand below, so bind always receives the layout root
    // rather than the parent.
    View root = inflater.inflate(R.layout.frag_login_register_pwd_forget_step1, parent, false);
    // When attachToParent is true, parent must be non-null, because addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragLoginRegisterPwdForgetStep1Binding bind(@NonNull View rootView) {
    // Each lookup breaks out with the id of the first missing view.
    int id;
    // id is assigned before each lookup, so when a break leaves this labeled block it still holds
    // the id that failed. For example, if both cl_email and et_phone are absent, the sequence
    // stops at cl_email and that is the name reported.
    missingId: {
      id = R.id.av_get_sms_code;
      // ViewBindings.findChildViewById searches the views below the root, not the root itself. It
      // returns null when no view carries the id.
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

      id = R.id.fl_next;
      BLFrameLayout flNext = ViewBindings.findChildViewById(rootView, id);
      if (flNext == null) {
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

      id = R.id.tv_change_way;
      TextView tvChangeWay = ViewBindings.findChildViewById(rootView, id);
      if (tvChangeWay == null) {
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

      // The cast runs only after every lookup has passed. A root that is not a LinearLayoutCompat
      // fails here with a ClassCastException rather than with the missing-view error.
      return new FragLoginRegisterPwdForgetStep1Binding((LinearLayoutCompat) rootView, avGetSmsCode,
          cbProtocol, clEmail, clPhone, clSmsCode, etEmail, etPhone, etSmsCode, flNext, llAreaCode,
          llProtocol, tvAreaCode, tvChangeWay, tvProtocolShort, tvSmsCodeTip);
    }
    // getResourceName turns the numeric id into its full package:type/entry name for the message.
    // It throws Resources.NotFoundException if these resources do not know the id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
