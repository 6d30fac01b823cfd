/*
 * Binds the item_popup_fixture_brand layout, whose root is itself the only bound view. bind
 * performs no id lookup: it checks for null and casts, so tvOpt and the root are one and the same
 * TextView.
 */
package com.britezo.cine.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;

import com.britezo.cine.R;

public final class ItemPopupFixtureBrandBinding implements ViewBinding {
    private final TextView rootView;

    public final TextView tvOpt;

    private ItemPopupFixtureBrandBinding(TextView rootView, TextView tvOpt) {
        this.rootView = rootView;
        this.tvOpt = tvOpt;
    }

    @Override
    public TextView getRoot() {
        return rootView;
    }

    public static ItemPopupFixtureBrandBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static ItemPopupFixtureBrandBinding inflate(LayoutInflater inflater, ViewGroup parent,
                                                       boolean attachToParent) {
        // A parent supplies layout params only; addView attaches the root when asked.
        View root = inflater.inflate(R.layout.item_popup_fixture_brand, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static ItemPopupFixtureBrandBinding bind(View rootView) {
        if (rootView == null) {
            throw new NullPointerException("rootView");
        }

        // Casting throws ClassCastException if the layout root is not a TextView; there is no
        // missing-id message in that case.
        TextView tvOpt = (TextView) rootView;

        return new ItemPopupFixtureBrandBinding((TextView) rootView, tvOpt);
    }
}
