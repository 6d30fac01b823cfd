/*
 * Holds a typed reference to the ColorPieView in the item_mode_hsi_view layout's FrameLayout root.
 * Callers inflate fresh through inflate or wrap an existing root through bind; both paths check
 * the child before any holder exists.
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
import com.britezo.cine.view.ColorPieView;

public final class ItemModeHsiViewBinding implements ViewBinding {
    @NonNull
    private final FrameLayout rootView;

    @NonNull
    public final ColorPieView hisPieView;

    private ItemModeHsiViewBinding(@NonNull FrameLayout rootView,
            @NonNull ColorPieView hisPieView) {
        this.rootView = rootView;
        this.hisPieView = hisPieView;
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemModeHsiViewBinding inflate(@NonNull LayoutInflater inflater) {
        // With no parent the root receives no layout params from a container and stays detached.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemModeHsiViewBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The inflater is never told to attach, so it returns the layout root itself; attaching is
        // done by addView below when asked.
        View root = inflater.inflate(R.layout.item_mode_hsi_view, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemModeHsiViewBinding bind(@NonNull View rootView) {
        // Each lookup records its id so a missing view can be reported by name below.
        int id;
        missingId: {
            id = R.id.his_pie_view;
            ColorPieView hisPieView = ViewBindings.findChildViewById(rootView, id);
            if (hisPieView == null) {
                break missingId;
            }

            return new ItemModeHsiViewBinding((FrameLayout) rootView, hisPieView);
        }
        // getResourceName yields the full package:type/entry name of the id that failed, so the
        // message names the view rather than a bare integer.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
