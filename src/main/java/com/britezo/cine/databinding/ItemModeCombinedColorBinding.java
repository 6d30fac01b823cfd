/*
 * Wraps a single-view layout whose BLView root is also exposed as vCombinedModeColor. Both inflate
 * overloads end in bind, which only null-checks the root and casts it, so no child lookup can
 * fail.
 */
package com.britezo.cine.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.britezo.cine.R;
import com.noober.background.view.BLView;

public final class ItemModeCombinedColorBinding implements ViewBinding {
    @NonNull
    private final BLView rootView;

    private ItemModeCombinedColorBinding(@NonNull BLView rootView,
            @NonNull BLView vCombinedModeColor) {
        this.rootView = rootView;
        this.vCombinedModeColor = vCombinedModeColor;
    }

    @NonNull
    @Override
    public BLView getRoot() {
        return rootView;
    }

    @NonNull
    public final BLView vCombinedModeColor;

    @NonNull
    public static ItemModeCombinedColorBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemModeCombinedColorBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflated detached; with attachToParent true the root is added to parent afterwards,
        // which then must be non-null.
        View root = inflater.inflate(R.layout.item_mode_combined_color, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return ItemModeCombinedColorBinding.bind(root);
    }

    @NonNull
    public static ItemModeCombinedColorBinding bind(@NonNull View rootView) {
        // Null is guarded explicitly, since the cast alone would accept null and produce a binding
        // with null fields.
        if (rootView == null) {
            throw new NullPointerException("rootView");
        }

        // A root of any type other than BLView or a subclass throws ClassCastException here.
        BLView vCombinedModeColor = (BLView)rootView;

        return new ItemModeCombinedColorBinding((BLView) rootView, vCombinedModeColor);
    }
}
