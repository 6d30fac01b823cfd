/*
 * Binds the QR scan screen's root and three required children: a CameraXScanView, an ImageView and
 * a LinearLayout. bind finds each by id in that order and aborts with a NullPointerException
 * naming the first one missing. Otherwise it builds the instance through the private constructor,
 * so the public fields are never null. The inflate overloads also end in bind.
 */
package com.britezo.cine.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.britezo.cine.R;
import com.britezo.cine.qrcode.view.CameraXScanView;

/**
 * Binding for activity_scan_qrcode; binds camera_scanner_view, iv_back, ll_select_img.
 */
public final class ActivityScanQrcodeBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * If the view found under camera_scanner_view is not a CameraXScanView, the assignment in bind
   * throws ClassCastException.
   */
  @NonNull
  public final CameraXScanView cameraScannerView;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final LinearLayout llSelectImg;

  private ActivityScanQrcodeBinding(@NonNull ConstraintLayout rootView, @NonNull CameraXScanView cameraScannerView, @NonNull ImageView ivBack, @NonNull LinearLayout llSelectImg) {
    this.rootView = rootView;
    this.cameraScannerView = cameraScannerView;
    this.ivBack = ivBack;
    this.llSelectImg = llSelectImg;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityScanQrcodeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityScanQrcodeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is inflated detached so bind sees the layout's own root. The manual addView below
    // requires a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.activity_scan_qrcode, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityScanQrcodeBinding bind(@NonNull View rootView) {
    int id;
    // A break from this labelled block skips the return, so reaching the code after the block
    // means a lookup failed and id names that lookup.
    missingId: {
      id = R.id.camera_scanner_view;
      CameraXScanView cameraScannerView = ViewBindings.findChildViewById(rootView, id);
      if (cameraScannerView == null) {
        break missingId;
      }

      id = R.id.iv_back;
      ImageView ivBack = ViewBindings.findChildViewById(rootView, id);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.ll_select_img;
      LinearLayout llSelectImg = ViewBindings.findChildViewById(rootView, id);
      if (llSelectImg == null) {
        break missingId;
      }

      return new ActivityScanQrcodeBinding((ConstraintLayout) rootView, cameraScannerView, ivBack, llSelectImg);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
