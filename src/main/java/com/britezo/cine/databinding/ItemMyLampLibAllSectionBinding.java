/*
 * Binds the item_my_lamp_lib_all_section layout, whose LinearLayout root has no children
 * referenced here, so the holder carries only the root.
 */
package com.britezo.cine.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.britezo.cine.R;

public final class ItemMyLampLibAllSectionBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    private ItemMyLampLibAllSectionBinding(@NonNull LinearLayout rootView) {
        this.rootView = rootView;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemMyLampLibAllSectionBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemMyLampLibAllSectionBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.item_my_lamp_lib_all_section, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemMyLampLibAllSectionBinding bind(@NonNull View rootView) {
        // @NonNull is not enforced at runtime; without this check a null root would pass the cast
        // and produce a binding whose getRoot returns null.
        if (rootView == null) {
            throw new NullPointerException("rootView");
        }

        // With no lookups, the cast is the only test of the layout: any LinearLayout passes,
        // anything else throws ClassCastException.
        return new ItemMyLampLibAllSectionBinding((LinearLayout) rootView);
    }
}
