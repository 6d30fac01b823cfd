/*
 * Wraps the layer_record_main layout, whose BLLinearLayout root holds a title bar, back and
 * minimize icons, a title text and a content frame. inflate produces the view tree, and bind
 * resolves five required children by ID while reusing the root itself as floatRecordMain instead
 * of looking it up. Any missing child aborts binding with a NullPointerException naming that
 * child's resource.
 */
package com.britezo.cine.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.britezo.cine.R;
import com.noober.background.view.BLConstraintLayout;
import com.noober.background.view.BLLinearLayout;

/**
 * layer_record_main 布局的视图绑定，根视图为 {@link BLLinearLayout}。
 */
public final class LayerRecordMainBinding implements ViewBinding {
    @NonNull
    private final BLLinearLayout rootView;

    @NonNull
    public final FrameLayout flContent;

    /**
     * Refers to the same object as rootView, because bind assigns the cast root here instead of
     * searching for a child.
     */
    @NonNull
    public final BLLinearLayout floatRecordMain;

    @NonNull
    public final ImageView ivBack;

    @NonNull
    public final ImageView ivMinimize;

    @NonNull
    public final BLConstraintLayout titleBar;

    @NonNull
    public final TextView tvTitle;

    private LayerRecordMainBinding(@NonNull BLLinearLayout rootView,
                                   @NonNull FrameLayout flContent,
                                   @NonNull BLLinearLayout floatRecordMain,
                                   @NonNull ImageView ivBack,
                                   @NonNull ImageView ivMinimize,
                                   @NonNull BLConstraintLayout titleBar,
                                   @NonNull TextView tvTitle) {
        this.rootView = rootView;
        this.flContent = flContent;
        this.floatRecordMain = floatRecordMain;
        this.ivBack = ivBack;
        this.ivMinimize = ivMinimize;
        this.titleBar = titleBar;
        this.tvTitle = tvTitle;
    }

    @Override
    @NonNull
    public BLLinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static LayerRecordMainBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static LayerRecordMainBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Parent is used only to compute layout params. The view is attached below when requested,
        // which needs a non-null parent.
        View root = inflater.inflate(R.layout.layer_record_main, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static LayerRecordMainBinding bind(@NonNull View rootView) {
        // id always holds the ID of the lookup in progress, so when a break leaves the labeled
        // block it names the first view not found. For example, if fl_content and iv_back resolve
        // but iv_minimize does not, the exception reports iv_minimize's resource name and the
        // later IDs are never tried.
        int id;
        missingId: {
            id = R.id.fl_content;
            FrameLayout flContent = ViewBindings.findChildViewById(rootView, id);
            if (flContent == null) {
                break missingId;
            }
            // The root is cast before the remaining lookups, so a root that is not a
            // BLLinearLayout fails here with ClassCastException rather than with the missing-view
            // exception.
            BLLinearLayout floatRecordMain = (BLLinearLayout) rootView;

            id = R.id.iv_back;
            ImageView ivBack = ViewBindings.findChildViewById(rootView, id);
            if (ivBack == null) {
                break missingId;
            }

            id = R.id.iv_minimize;
            ImageView ivMinimize = ViewBindings.findChildViewById(rootView, id);
            if (ivMinimize == null) {
                break missingId;
            }

            id = R.id.title_bar;
            BLConstraintLayout titleBar = ViewBindings.findChildViewById(rootView, id);
            if (titleBar == null) {
                break missingId;
            }

            id = R.id.tv_title;
            TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
            if (tvTitle == null) {
                break missingId;
            }

            return new LayerRecordMainBinding((BLLinearLayout) rootView, flContent, floatRecordMain, ivBack,
                    ivMinimize, titleBar, tvTitle);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
