/*
 * Wraps the item_mode_rgb_view layout, a FrameLayout root with an RGBWColorPickerView child, so
 * callers reach the picker as a typed field instead of by id. The holder is built only in bind,
 * once the picker is found, and keeps both references final.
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
import com.britezo.cine.view.RGBWColorPickerView;

public final class ItemModeRgbViewBinding implements ViewBinding {
    @NonNull
    private final FrameLayout rootView;

    @NonNull
    public final RGBWColorPickerView rgbPickerView;

    private ItemModeRgbViewBinding(@NonNull FrameLayout rootView,
            @NonNull RGBWColorPickerView rgbPickerView) {
        this.rootView = rootView;
        this.rgbPickerView = rgbPickerView;
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemModeRgbViewBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemModeRgbViewBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.item_mode_rgb_view, parent, false);
        if (attachToParent) {
            // parent is @Nullable but must be non-null when attachToParent is true, since addView
            // is called on it.
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemModeRgbViewBinding bind(@NonNull View rootView) {
        // Each lookup records its id so a missing view can be reported by name below.
        int id;
        missingId: {
            id = R.id.rgb_picker_view;
            // The view at this id must be an RGBWColorPickerView; a view of another class here
            // fails the assignment with ClassCastException instead of taking the missing-view
            // path.
            RGBWColorPickerView rgbPickerView = ViewBindings.findChildViewById(rootView, id);
            if (rgbPickerView == null) {
                break missingId;
            }

            // rootView itself is stored as the root, so getRoot returns the same object passed to
            // bind.
            return new ItemModeRgbViewBinding((FrameLayout) rootView, rgbPickerView);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
