/*
 * Binds the right-side fixed-panel menu item: an image view, a text view and a plain border view
 * inside a BL constraint layout root. The no-parent inflate delegates to the three-argument one,
 * which inflates detached, optionally adds the root to parent and then calls bind. bind checks the
 * three ids in a fixed order and builds the binding only when all are present, so every public
 * field is non-null once construction succeeds.
 */
package com.britezo.cine.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.britezo.cine.R;
import com.noober.background.view.BLConstraintLayout;
import com.noober.background.view.BLImageView;
import com.noober.background.view.BLTextView;

public final class ItemLightLayoutRightFixativepanelMenuBinding implements ViewBinding {
    @NonNull
    private final BLConstraintLayout rootView;

    private ItemLightLayoutRightFixativepanelMenuBinding(@NonNull BLConstraintLayout rootView,
            @NonNull BLImageView ivRightFloatLayoutItem,
            @NonNull BLTextView tvRightFloatLayoutItem, @NonNull View vBorder) {
        this.rootView = rootView;
        this.ivRightFloatLayoutItem = ivRightFloatLayoutItem;
        this.tvRightFloatLayoutItem = tvRightFloatLayoutItem;
        this.vBorder = vBorder;
    }

    @NonNull
    @Override
    public BLConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public final BLImageView ivRightFloatLayoutItem;

    @NonNull
    public final BLTextView tvRightFloatLayoutItem;

    @NonNull
    public final View vBorder;

    @NonNull
    public static ItemLightLayoutRightFixativepanelMenuBinding inflate(
            @NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemLightLayoutRightFixativepanelMenuBinding inflate(
            @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToParent is never passed to the inflater; the addView below is the only place the
        // root joins parent, and it requires parent to be non-null.
        View root = inflater.inflate(R.layout.item_light_layout_right_fixativepanel_menu, parent,
                false);
        if (attachToParent) {
            parent.addView(root);
        }
        return ItemLightLayoutRightFixativepanelMenuBinding.bind(root);
    }

    @NonNull
    public static ItemLightLayoutRightFixativepanelMenuBinding bind(@NonNull View rootView) {
        // Leaves the block with the id of the first missing child view.
        int id;
        missingId: {
            id = R.id.iv_right_float_layout_item;
            BLImageView ivRightFloatLayoutItem = ViewBindings.findChildViewById(rootView, id);
            if (ivRightFloatLayoutItem == null) {
                break missingId;
            }

            id = R.id.tv_right_float_layout_item;
            BLTextView tvRightFloatLayoutItem = ViewBindings.findChildViewById(rootView, id);
            if (tvRightFloatLayoutItem == null) {
                break missingId;
            }

            // vBorder is typed as a plain View, so any view class with this id satisfies the
            // lookup.
            id = R.id.v_border;
            View vBorder = ViewBindings.findChildViewById(rootView, id);
            if (vBorder == null) {
                break missingId;
            }

            // The root itself is cast, not looked up, so the layout's top element must be a
            // BLConstraintLayout.
            return new ItemLightLayoutRightFixativepanelMenuBinding((BLConstraintLayout) rootView,
                    ivRightFloatLayoutItem, tvRightFloatLayoutItem, vBorder);
        }
        // Example: if iv_right_float_layout_item and tv_right_float_layout_item are found but
        // v_border is not, id equals R.id.v_border here and the exception names that resource.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
