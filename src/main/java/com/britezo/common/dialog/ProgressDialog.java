/*
 * Shows a small centred progress dialog as a DialogFragment that can be shown and dismissed even
 * after the host's state has been saved. show first sets the base class's private mDismissed and
 * mShownByMe fields by reflection, as the standard show would. It then adds the fragment with
 * commitAllowingStateLoss. onCreateDialog later builds the window, and dismiss routes to
 * dismissAllowingStateLoss.
 */
package com.britezo.common.dialog;

import android.app.Dialog;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.Gravity;
import android.view.Window;
import android.view.WindowManager;

import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.britezo.common.R;

import java.lang.reflect.Field;

/**
 * 说明：进度框
 */
public class ProgressDialog extends DialogFragment {


  private String mTextHint;
  private boolean flag = false;

  public ProgressDialog() {

  }

  public ProgressDialog(String textHint) {
    mTextHint = textHint;
  }

  public ProgressDialog(String textHint, boolean flag) {
    mTextHint = textHint;
    this.flag = flag;
  }


  @Override
  public Dialog onCreateDialog(@Nullable Bundle savedInstanceState) {
    Dialog dialog = new Dialog(getActivity(), R.style.BottomDialog);
    dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
    dialog.setContentView(R.layout.dialog_progress);
    dialog.setCanceledOnTouchOutside(true);
    Window window = dialog.getWindow();
    if (window != null) {
      // A transparent window background means only the layout's own drawing shows around the
      // wrapped content.
      window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
      WindowManager.LayoutParams lp = window.getAttributes();
      lp.gravity = Gravity.CENTER;
      lp.width = WindowManager.LayoutParams.WRAP_CONTENT;
      window.setAttributes(lp);
    }
    return dialog;
  }

  @Override
  public void show(FragmentManager manager, String tag) {
    // 通过反射设置 DialogFragment 的内部状态，以便使用 commitAllowingStateLoss 显示
    try {
      // getSuperclass() finds DialogFragment only when the instance is exactly ProgressDialog. For
      // a subclass, the lookup throws, the error is printed and the fragment is still added below.
      Field mDismissed = this.getClass().getSuperclass().getDeclaredField("mDismissed");
      Field mShownByMe = this.getClass().getSuperclass().getDeclaredField("mShownByMe");
      mDismissed.setAccessible(true);
      mShownByMe.setAccessible(true);
      mDismissed.setBoolean(this, false);
      mShownByMe.setBoolean(this, true);
    } catch (Exception e) {
      e.printStackTrace();
    }

    FragmentTransaction ft = manager.beginTransaction();
    ft.add(this, tag);
    // Unlike commit, this does not throw when called after onSaveInstanceState, but the add can be
    // lost if the activity is later restored.
    ft.commitAllowingStateLoss();
  }

  @Override
  public void dismiss() {
    // Also avoids the exception that a plain dismiss would raise after state has been saved.
    super.dismissAllowingStateLoss();
  }
}
