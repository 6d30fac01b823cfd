/*
 * Gives typed access to the two views in the item_mode_xy_view layout, a CoordinateView and a
 * CIE1931ColorPickerView under one FrameLayout root. bind resolves coordinate_view first and xy
 * second, stopping at the first miss, and the private constructor means every holder comes from a
 * successful bind.
 */
package com.britezo.cine.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.britezo.cine.R;
import com.britezo.cine.view.CIE1931ColorPickerView;
import com.britezo.cine.view.CoordinateView;

public final class ItemModeXyViewBinding implements ViewBinding {
    @NonNull
    private final FrameLayout rootView;

    @NonNull
    public final CoordinateView coordinateView;

    /**
     * bind requires the view at the xy id to be a CIE1931ColorPickerView.
     */
    @NonNull
    public final CIE1931ColorPickerView xy;

    private ItemModeXyViewBinding(@NonNull FrameLayout rootView,
            @NonNull CoordinateView coordinateView, @NonNull CIE1931ColorPickerView xy) {
        this.rootView = rootView;
        this.coordinateView = coordinateView;
        this.xy = xy;
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemModeXyViewBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemModeXyViewBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot stays false so the returned view is the layout root passed to bind, not the
        // parent.
        View root = inflater.inflate(R.layout.item_mode_xy_view, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemModeXyViewBinding bind(@NonNull View rootView) {
        // Each lookup records its id so a missing view can be reported by name below.
        int id;
        missingId: {
            id = R.id.coordinate_view;
            CoordinateView coordinateView = ViewBindings.findChildViewById(rootView, id);
            if (coordinateView == null) {
                break missingId;
            }

            // Reached only after coordinate_view was found, so a failure from here names xy.
            id = R.id.xy;
            CIE1931ColorPickerView xy = ViewBindings.findChildViewById(rootView, id);
            if (xy == null) {
                break missingId;
            }

            // Casting after both lookups means a root that is not a FrameLayout throws
            // ClassCastException only once both children exist.
            return new ItemModeXyViewBinding((FrameLayout) rootView, coordinateView, xy);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
