/*
 * Binds the item_popup_fragment_device_more layout to a single TextView that acts as root and as
 * tvOpt. inflate creates the view and hands it to bind, which rejects null and then casts, never
 * searching for ids.
 */
package com.britezo.cine.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;

import com.britezo.cine.R;

public final class ItemPopupFragmentDeviceMoreBinding implements ViewBinding {
    private final TextView rootView;

    public final TextView tvOpt;

    private ItemPopupFragmentDeviceMoreBinding(TextView rootView, TextView tvOpt) {
        this.rootView = rootView;
        this.tvOpt = tvOpt;
    }

    @Override
    public TextView getRoot() {
        return rootView;
    }

    public static ItemPopupFragmentDeviceMoreBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static ItemPopupFragmentDeviceMoreBinding inflate(LayoutInflater inflater,
                                                             ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.item_popup_fragment_device_more, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static ItemPopupFragmentDeviceMoreBinding bind(View rootView) {
        // A null root is rejected here; the cast below would otherwise pass null through into the
        // binding.
        if (rootView == null) {
            throw new NullPointerException("rootView");
        }

        // A root that is not a TextView makes this cast throw ClassCastException.
        TextView tvOpt = (TextView) rootView;

        return new ItemPopupFragmentDeviceMoreBinding((TextView) rootView, tvOpt);
    }
}
