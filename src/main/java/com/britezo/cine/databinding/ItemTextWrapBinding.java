/*
 * Holds the views of the item_text_wrap layout: the LinearLayout root and one required TextView
 * found by R.id.tv_name. Both inflate overloads inflate the layout and hand the result to bind,
 * which performs the lookup and is the only path to the private constructor.
 */
package com.britezo.cine.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.britezo.cine.R;

/**
 * 多行文本条目布局（item_text_wrap）的视图绑定。
 */
public final class ItemTextWrapBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final TextView tvName;

    private ItemTextWrapBinding(@NonNull LinearLayout rootView,
                                @NonNull TextView tvName) {
        this.rootView = rootView;
        this.tvName = tvName;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemTextWrapBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates without a parent, so the root gets no parent-derived layout params and is not
        // attached.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemTextWrapBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.item_text_wrap, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemTextWrapBinding bind(@NonNull View rootView) {
        TextView tvName = ViewBindings.findChildViewById(rootView, R.id.tv_name);
        if (tvName == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.tv_name));
        }
        // The cast assumes the root of item_text_wrap is a LinearLayout. Binding any other view
        // type fails here with ClassCastException, after the tv_name check has already passed.
        return new ItemTextWrapBinding((LinearLayout) rootView, tvName);
    }
}
