/*
 * Binds the frag_change_pwd layout. inflate builds the tree from the layout resource and hands the
 * root to bind, which resolves three XEditText fields and a BLTextView and stores them with the
 * LinearLayout root. The constructor is private, so instances come only from bind after every
 * child was found, and getRoot returns the view to show.
 */
package com.britezo.cine.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.britezo.cine.R;
import com.britezo.ui.widget.edittext.XEditText;
import com.noober.background.view.BLTextView;

public final class FragChangePwdBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final XEditText etPassword;

  @NonNull
  public final XEditText etPasswordNew;

  @NonNull
  public final XEditText etPasswordNewAgain;

  @NonNull
  public final BLTextView tvSave;

  private FragChangePwdBinding(@NonNull LinearLayout rootView, @NonNull XEditText etPassword,
      @NonNull XEditText etPasswordNew, @NonNull XEditText etPasswordNewAgain,
      @NonNull BLTextView tvSave) {
    this.rootView = rootView;
    this.etPassword = etPassword;
    this.etPasswordNew = etPasswordNew;
    this.etPasswordNewAgain = etPasswordNewAgain;
    this.tvSave = tvSave;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Calls the three-argument form with no parent and no attaching, so the caller must add getRoot
   * to a container itself.
   */
  @NonNull
  public static FragChangePwdBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragChangePwdBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.frag_change_pwd, parent, false);
    // An attachToParent of true needs a non-null parent, because addView is called on it with no
    // check.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragChangePwdBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one is reported by its ID.
    int id;
    // Lookups run in the order et_password, et_password_new, et_password_new_again, tv_save. If
    // the second and fourth are both absent, the message names et_password_new and tv_save is
    // never searched.
    missingId: {
      id = R.id.et_password;
      XEditText etPassword = ViewBindings.findChildViewById(rootView, id);
      if (etPassword == null) {
        break missingId;
      }

      id = R.id.et_password_new;
      XEditText etPasswordNew = ViewBindings.findChildViewById(rootView, id);
      if (etPasswordNew == null) {
        break missingId;
      }

      id = R.id.et_password_new_again;
      XEditText etPasswordNewAgain = ViewBindings.findChildViewById(rootView, id);
      if (etPasswordNewAgain == null) {
        break missingId;
      }

      id = R.id.tv_save;
      BLTextView tvSave = ViewBindings.findChildViewById(rootView, id);
      if (tvSave == null) {
        break missingId;
      }

      // The root is cast to LinearLayout only after all four children were found, so a wrong root
      // class fails with ClassCastException rather than the missing-view exception.
      return new FragChangePwdBinding((LinearLayout) rootView, etPassword, etPasswordNew,
          etPasswordNewAgain, tvSave);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
