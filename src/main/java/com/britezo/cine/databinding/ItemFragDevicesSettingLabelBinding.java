/*
 * Holds references to the four child views of one row layout, found once by bind and exposed as
 * final fields. Both inflate overloads load the layout and delegate to bind, which throws if any
 * child is missing, so a returned instance has all fields non-null.
 */
package com.britezo.cine.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.britezo.cine.R;

public final class ItemFragDevicesSettingLabelBinding implements ViewBinding {
    private final ConstraintLayout rootView;
    public final ImageView ivSelectAll;
    public final LinearLayout llSelectAll;
    public final TextView tvSelectAll;
    public final TextView tvTitle;

    private ItemFragDevicesSettingLabelBinding(ConstraintLayout constraintLayout, ImageView imageView, LinearLayout linearLayout, TextView textView, TextView textView2) {
        this.rootView = constraintLayout;
        this.ivSelectAll = imageView;
        this.llSelectAll = linearLayout;
        this.tvSelectAll = textView;
        this.tvTitle = textView2;
    }

    @Override // androidx.viewbinding.ViewBinding
    public ConstraintLayout getRoot() {
        return this.rootView;
    }

    /**
     * Same as the three-argument form with a null parent and no attach. The root's own layout
     * parameters are then not applied until the caller adds it to a container.
     */
    public static ItemFragDevicesSettingLabelBinding inflate(LayoutInflater layoutInflater) {
        return inflate(layoutInflater, null, false);
    }

    /**
     * Keeps attachToRoot false and attaches by hand, so the inflated root, not viewGroup, reaches
     * bind. Passing z true with a null viewGroup throws at addView.
     */
    public static ItemFragDevicesSettingLabelBinding inflate(LayoutInflater layoutInflater, ViewGroup viewGroup, boolean z) {
        View inflate = layoutInflater.inflate(R.layout.item_frag_devices_setting_label, viewGroup, false);
        if (z) {
            viewGroup.addView(inflate);
        }
        return bind(inflate);
    }

    /**
     * Checks iv_select_all, ll_select_all, tv_select_all and then tv_title, setting i before each
     * lookup so the throw reports the first absent one. For example, with only tv_title missing, i
     * ends as R.id.tv_title.
     */
    public static ItemFragDevicesSettingLabelBinding bind(View view) {
        int i = R.id.iv_select_all;
        ImageView imageView = (ImageView) ViewBindings.findChildViewById(view, R.id.iv_select_all);
        if (imageView != null) {
            i = R.id.ll_select_all;
            LinearLayout linearLayout = (LinearLayout) ViewBindings.findChildViewById(view, R.id.ll_select_all);
            if (linearLayout != null) {
                i = R.id.tv_select_all;
                TextView textView = (TextView) ViewBindings.findChildViewById(view, R.id.tv_select_all);
                if (textView != null) {
                    i = R.id.tv_title;
                    TextView textView2 = (TextView) ViewBindings.findChildViewById(view, R.id.tv_title);
                    if (textView2 != null) {
                        // The cast needs the root to be a ConstraintLayout; any other root type
                        // throws ClassCastException here.
                        return new ItemFragDevicesSettingLabelBinding((ConstraintLayout) view, imageView, linearLayout, textView, textView2);
                    }
                }
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(i)));
    }
}
