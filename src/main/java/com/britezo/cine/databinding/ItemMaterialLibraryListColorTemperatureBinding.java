/*
 * Binds a list row whose plain ConstraintLayout root contains a BL constraint layout, two image
 * views, a name text view and a mask view. Both inflate overloads route through bind, the single
 * place where children are resolved, so every binding instance has all five references set. bind
 * queries ids in a fixed order and throws a NullPointerException naming the first id that returns
 * null.
 */
package com.britezo.cine.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.britezo.cine.R;
import com.noober.background.view.BLConstraintLayout;
import com.noober.background.view.BLTextView;

public final class ItemMaterialLibraryListColorTemperatureBinding implements ViewBinding {
    /**
     * The root is a plain ConstraintLayout, unlike clColor, which is a BL subclass found below it.
     */
    @NonNull
    private final ConstraintLayout rootView;

    private ItemMaterialLibraryListColorTemperatureBinding(@NonNull ConstraintLayout rootView,
            @NonNull BLConstraintLayout clColor, @NonNull ImageView ivMore,
            @NonNull ImageView ivSystemFlag, @NonNull BLTextView tvName, @NonNull View vMask) {
        this.rootView = rootView;
        this.clColor = clColor;
        this.ivMore = ivMore;
        this.ivSystemFlag = ivSystemFlag;
        this.tvName = tvName;
        this.vMask = vMask;
    }

    @NonNull
    @Override
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public final BLConstraintLayout clColor;

    @NonNull
    public final ImageView ivMore;

    @NonNull
    public final ImageView ivSystemFlag;

    @NonNull
    public final BLTextView tvName;

    @NonNull
    public final View vMask;

    @NonNull
    public static ItemMaterialLibraryListColorTemperatureBinding inflate(
            @NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemMaterialLibraryListColorTemperatureBinding inflate(
            @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // attach is false here so inflate returns the row root itself, which bind then casts;
        // attaching to parent happens next and needs parent to be non-null.
        View root = inflater.inflate(R.layout.item_material_library_list_color_temperature, parent,
                false);
        if (attachToParent) {
            parent.addView(root);
        }
        return ItemMaterialLibraryListColorTemperatureBinding.bind(root);
    }

    @NonNull
    public static ItemMaterialLibraryListColorTemperatureBinding bind(@NonNull View rootView) {
        // Leaves the block with the id of the first missing child view.
        int id;
        missingId: {
            // clColor is searched for under the root, not taken from it, so it must be a separate
            // descendant carrying cl_color.
            id = R.id.cl_color;
            BLConstraintLayout clColor = ViewBindings.findChildViewById(rootView, id);
            if (clColor == null) {
                break missingId;
            }

            id = R.id.iv_more;
            ImageView ivMore = ViewBindings.findChildViewById(rootView, id);
            if (ivMore == null) {
                break missingId;
            }

            id = R.id.iv_system_flag;
            ImageView ivSystemFlag = ViewBindings.findChildViewById(rootView, id);
            if (ivSystemFlag == null) {
                break missingId;
            }

            id = R.id.tv_name;
            BLTextView tvName = ViewBindings.findChildViewById(rootView, id);
            if (tvName == null) {
                break missingId;
            }

            id = R.id.v_mask;
            // vMask is typed View, so any view type with id v_mask is accepted.
            View vMask = ViewBindings.findChildViewById(rootView, id);
            if (vMask == null) {
                break missingId;
            }

            // Reached only with all five lookups non-null; a root that is not a ConstraintLayout
            // throws ClassCastException here.
            return new ItemMaterialLibraryListColorTemperatureBinding((ConstraintLayout) rootView,
                    clColor, ivMore, ivSystemFlag, tvName, vMask);
        }
        // Example: with cl_color, iv_more and iv_system_flag found but tv_name missing, id is
        // R.id.tv_name and v_mask is never checked.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
