/*
 * Maps the popup_common_update layout to seven text views inside a BLLinearLayout root. inflate
 * builds the tree and calls bind. bind resolves tv_cancle, tv_file_size, tv_latest_version, tv_ok,
 * tv_published_date, tv_title and tv_version_point in sequence. Only when all seven are found does
 * it construct the binding, whose fields are final and keep pointing at those exact views. A
 * missing id stops the sequence at once and raises a NullPointerException.
 */
package com.britezo.cine.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.britezo.cine.R;
import com.noober.background.view.BLLinearLayout;

public final class PopupCommonUpdateBinding implements ViewBinding {
  @NonNull
  private final BLLinearLayout rootView;

  @NonNull
  public final TextView tvCancle;

  @NonNull
  public final TextView tvFileSize;

  @NonNull
  public final TextView tvLatestVersion;

  @NonNull
  public final TextView tvOk;

  @NonNull
  public final TextView tvPublishedDate;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final TextView tvVersionPoint;

  private PopupCommonUpdateBinding(@NonNull BLLinearLayout rootView, @NonNull TextView tvCancle,
      @NonNull TextView tvFileSize, @NonNull TextView tvLatestVersion, @NonNull TextView tvOk,
      @NonNull TextView tvPublishedDate, @NonNull TextView tvTitle,
      @NonNull TextView tvVersionPoint) {
    this.rootView = rootView;
    this.tvCancle = tvCancle;
    this.tvFileSize = tvFileSize;
    this.tvLatestVersion = tvLatestVersion;
    this.tvOk = tvOk;
    this.tvPublishedDate = tvPublishedDate;
    this.tvTitle = tvTitle;
    this.tvVersionPoint = tvVersionPoint;
  }

  @Override
  @NonNull
  public BLLinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PopupCommonUpdateBinding inflate(@NonNull LayoutInflater inflater) {
    // This overload leaves the root without a parent and without parent layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PopupCommonUpdateBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only to shape layout params here; adding the root to it happens in the
    // next step, and only on request.
    View root = inflater.inflate(R.layout.popup_common_update, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PopupCommonUpdateBinding bind(@NonNull View rootView) {
    // The labeled block tries ids strictly in order, and id keeps the last one tried. If tv_ok is
    // the first absent view, the exception names tv_ok, even when later views such as tv_title are
    // also absent.
    int id;
    missingId: {
      id = R.id.tv_cancle;
      TextView tvCancle = ViewBindings.findChildViewById(rootView, id);
      if (tvCancle == null) {
        break missingId;
      }

      id = R.id.tv_file_size;
      TextView tvFileSize = ViewBindings.findChildViewById(rootView, id);
      if (tvFileSize == null) {
        break missingId;
      }

      id = R.id.tv_latest_version;
      TextView tvLatestVersion = ViewBindings.findChildViewById(rootView, id);
      if (tvLatestVersion == null) {
        break missingId;
      }

      id = R.id.tv_ok;
      TextView tvOk = ViewBindings.findChildViewById(rootView, id);
      if (tvOk == null) {
        break missingId;
      }

      id = R.id.tv_published_date;
      TextView tvPublishedDate = ViewBindings.findChildViewById(rootView, id);
      if (tvPublishedDate == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.tv_version_point;
      TextView tvVersionPoint = ViewBindings.findChildViewById(rootView, id);
      if (tvVersionPoint == null) {
        break missingId;
      }

      // Arguments must match the constructor's parameter order, since all seven share the TextView
      // type and a swap would still compile. The cast requires a BLLinearLayout root.
      return new PopupCommonUpdateBinding((BLLinearLayout) rootView, tvCancle, tvFileSize,
          tvLatestVersion, tvOk, tvPublishedDate, tvTitle, tvVersionPoint);
    }
    // Converts the numeric id into its qualified resource name so the exception message is
    // readable.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
