/*
 * Binds the item_popup_choose_gallery_or_camera layout, giving typed access to an item text view
 * and a bottom line view. inflate produces the tree and hands it to bind, which resolves both
 * children in turn and builds the binding only when both resolve. A missing child ends binding
 * with a NullPointerException whose message carries that child's resource name.
 */
package com.britezo.cine.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.britezo.cine.R;

public final class ItemPopupChooseGalleryOrCameraBinding implements ViewBinding {
    private final ConstraintLayout rootView;

    public final TextView tvItem;

    /**
     * Typed as plain View, so callers get no widget-specific methods on it.
     */
    public final View vBottomLine;

    private ItemPopupChooseGalleryOrCameraBinding(ConstraintLayout rootView, TextView tvItem,
                                                  View vBottomLine) {
        this.rootView = rootView;
        this.tvItem = tvItem;
        this.vBottomLine = vBottomLine;
    }

    @Override
    public ConstraintLayout getRoot() {
        return rootView;
    }

    public static ItemPopupChooseGalleryOrCameraBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static ItemPopupChooseGalleryOrCameraBinding inflate(LayoutInflater inflater,
                                                                ViewGroup parent, boolean attachToParent) {
        // The root is created detached and added afterwards only if attachToParent is true, which
        // then needs a non-null parent.
        View root = inflater.inflate(R.layout.item_popup_choose_gallery_or_camera, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static ItemPopupChooseGalleryOrCameraBinding bind(View rootView) {
        // On the first missing child, leave the block and report its id.
        int id;
        missingId:
        {
            id = R.id.tv_item;
            TextView tvItem = ViewBindings.findChildViewById(rootView, id);
            if (tvItem == null) {
                break missingId;
            }

            // Reached only after tv_item was found, so a layout lacking both children reports
            // tv_item instead.
            id = R.id.v_bottom_line;
            View vBottomLine = ViewBindings.findChildViewById(rootView, id);
            if (vBottomLine == null) {
                break missingId;
            }

            return new ItemPopupChooseGalleryOrCameraBinding((ConstraintLayout) rootView, tvItem,
                    vBottomLine);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
