/*
 * Holds the views of layout_brightness_setting: a LinearLayout root, a ConstraintLayout title bar,
 * a close ImageView, a RecyclerView and a title TextView. Callers either inflate through one of
 * the inflate methods or pass an existing root to bind. Both routes perform the same four ID
 * lookups before the private constructor stores the views, and a missing view ends binding with a
 * NullPointerException.
 */
package com.britezo.cine.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.britezo.cine.R;

/**
 * layout_brightness_setting 布局的视图绑定，根视图为 {@link LinearLayout}。
 */
public final class LayoutBrightnessSettingBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final ConstraintLayout clTitleBar;

    @NonNull
    public final ImageView ivClose;

    /**
     * Only the view reference is bound here; this class sets no adapter or layout manager on it.
     */
    @NonNull
    public final RecyclerView rvBrightnessSetting;

    @NonNull
    public final TextView tvTitle;

    private LayoutBrightnessSettingBinding(@NonNull LinearLayout rootView,
                                           @NonNull ConstraintLayout clTitleBar,
                                           @NonNull ImageView ivClose,
                                           @NonNull RecyclerView rvBrightnessSetting,
                                           @NonNull TextView tvTitle) {
        this.rootView = rootView;
        this.clTitleBar = clTitleBar;
        this.ivClose = ivClose;
        this.rvBrightnessSetting = rvBrightnessSetting;
        this.tvTitle = tvTitle;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static LayoutBrightnessSettingBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static LayoutBrightnessSettingBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflated with parent for layout params but never attached by the inflater. The explicit
        // addView below handles attachment when requested.
        View root = inflater.inflate(R.layout.layout_brightness_setting, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static LayoutBrightnessSettingBinding bind(@NonNull View rootView) {
        // Lookups run in the order cl_title_bar, iv_close, rv_brightness_setting, tv_title, and id
        // is set before each one. The first missing view is therefore reported and the rest are
        // skipped. For example, with only tv_title absent, three lookups succeed and the message
        // names tv_title.
        int id;
        missingId: {
            id = R.id.cl_title_bar;
            ConstraintLayout clTitleBar = ViewBindings.findChildViewById(rootView, id);
            if (clTitleBar == null) {
                break missingId;
            }

            id = R.id.iv_close;
            ImageView ivClose = ViewBindings.findChildViewById(rootView, id);
            if (ivClose == null) {
                break missingId;
            }

            id = R.id.rv_brightness_setting;
            RecyclerView rvBrightnessSetting = ViewBindings.findChildViewById(rootView, id);
            if (rvBrightnessSetting == null) {
                break missingId;
            }

            id = R.id.tv_title;
            TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
            if (tvTitle == null) {
                break missingId;
            }

            // The cast happens only after all four children are found, so a root of the wrong type
            // that also lacks a child reports the missing ID rather than a ClassCastException.
            return new LayoutBrightnessSettingBinding((LinearLayout) rootView, clTitleBar, ivClose,
                    rvBrightnessSetting, tvTitle);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
