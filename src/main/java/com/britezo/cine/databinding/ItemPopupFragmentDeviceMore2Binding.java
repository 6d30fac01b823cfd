/*
 * Binds the item_popup_fragment_device_more2 layout, whose only view is a TextView root exposed
 * both by getRoot and as tvOpt. bind checks the root for null and casts it; no child lookup
 * occurs.
 */
package com.britezo.cine.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;

import com.britezo.cine.R;

public final class ItemPopupFragmentDeviceMore2Binding implements ViewBinding {
    private final TextView rootView;

    public final TextView tvOpt;

    private ItemPopupFragmentDeviceMore2Binding(TextView rootView, TextView tvOpt) {
        this.rootView = rootView;
        this.tvOpt = tvOpt;
    }

    @Override
    public TextView getRoot() {
        return rootView;
    }

    public static ItemPopupFragmentDeviceMore2Binding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static ItemPopupFragmentDeviceMore2Binding inflate(LayoutInflater inflater,
                                                              ViewGroup parent, boolean attachToParent) {
        // Inflated detached so a parent can shape layout params; a null parent with attachToParent
        // true fails at addView.
        View root = inflater.inflate(R.layout.item_popup_fragment_device_more2, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static ItemPopupFragmentDeviceMore2Binding bind(View rootView) {
        if (rootView == null) {
            throw new NullPointerException("rootView");
        }

        TextView tvOpt = (TextView) rootView;

        // Both arguments are the same view, so the two fields alias one TextView.
        return new ItemPopupFragmentDeviceMore2Binding((TextView) rootView, tvOpt);
    }
}
