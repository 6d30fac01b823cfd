/*
 * Binds the item_my_lamp_lib_tab_menu layout, whose root is a BLConstraintLayout containing a
 * BLTextView at btn_content and a BLView at v_border. bind checks btn_content first, then
 * v_border, throwing on the first one missing, and getRoot returns the root as a
 * BLConstraintLayout.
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
import com.noober.background.view.BLTextView;
import com.noober.background.view.BLView;

public final class ItemMyLampLibTabMenuBinding implements ViewBinding {
    /**
     * Typed BLConstraintLayout rather than a plain ConstraintLayout, so the layout root must be of
     * that class for the cast in bind to pass.
     */
    @NonNull
    private final BLConstraintLayout rootView;

    /**
     * bind requires a BLTextView at btn_content; a view of another class there fails with
     * ClassCastException.
     */
    @NonNull
    public final BLTextView btnContent;

    @NonNull
    public final BLView vBorder;

    private ItemMyLampLibTabMenuBinding(@NonNull BLConstraintLayout rootView,
            @NonNull BLTextView btnContent, @NonNull BLView vBorder) {
        this.rootView = rootView;
        this.btnContent = btnContent;
        this.vBorder = vBorder;
    }

    @Override
    @NonNull
    public BLConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemMyLampLibTabMenuBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemMyLampLibTabMenuBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // With attachToRoot false the returned view is the layout root, whatever parent is given.
        View root = inflater.inflate(R.layout.item_my_lamp_lib_tab_menu, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemMyLampLibTabMenuBinding bind(@NonNull View rootView) {
        // Each lookup records its id so a missing view can be reported by name below.
        int id;
        missingId: {
            id = R.id.btn_content;
            BLTextView btnContent = ViewBindings.findChildViewById(rootView, id);
            if (btnContent == null) {
                break missingId;
            }

            // Checked only after btn_content was found, so a layout missing both reports
            // btn_content.
            id = R.id.v_border;
            BLView vBorder = ViewBindings.findChildViewById(rootView, id);
            if (vBorder == null) {
                break missingId;
            }

            return new ItemMyLampLibTabMenuBinding((BLConstraintLayout) rootView, btnContent,
                    vBorder);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
