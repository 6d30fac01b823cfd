/*
 * Binds a row layout with a name text view and two image views inside a BL constraint layout root.
 * inflate creates the row detached, optionally adds it to parent and passes it to bind, which
 * resolves the three ids in order and constructs the binding only when none is missing.
 */
package com.britezo.cine.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.britezo.cine.R;
import com.noober.background.view.BLConstraintLayout;
import com.noober.background.view.BLTextView;

public final class ItemMaterialLibraryListBrightnessBinding implements ViewBinding {
    @NonNull
    private final BLConstraintLayout rootView;

    private ItemMaterialLibraryListBrightnessBinding(@NonNull BLConstraintLayout rootView,
            @NonNull ImageView ivMore, @NonNull ImageView ivSystemFlag,
            @NonNull BLTextView tvName) {
        this.rootView = rootView;
        this.ivMore = ivMore;
        this.ivSystemFlag = ivSystemFlag;
        this.tvName = tvName;
    }

    @NonNull
    @Override
    public BLConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public final ImageView ivMore;

    @NonNull
    public final ImageView ivSystemFlag;

    @NonNull
    public final BLTextView tvName;

    @NonNull
    public static ItemMaterialLibraryListBrightnessBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemMaterialLibraryListBrightnessBinding inflate(
            @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflated with attach false, so the row root is returned and is attached by addView only
        // on request, with parent required to be non-null in that case.
        View root = inflater.inflate(R.layout.item_material_library_list_brightness, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return ItemMaterialLibraryListBrightnessBinding.bind(root);
    }

    @NonNull
    public static ItemMaterialLibraryListBrightnessBinding bind(@NonNull View rootView) {
        // Leaves the block with the id of the first missing child view.
        int id;
        missingId: {
            id = R.id.iv_more;
            ImageView ivMore = ViewBindings.findChildViewById(rootView, id);
            if (ivMore == null) {
                break missingId;
            }

            // ivSystemFlag is required like the others, so a layout without this id is rejected
            // instead of bound with a null field.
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

            // The root must be a BLConstraintLayout for this cast to pass.
            return new ItemMaterialLibraryListBrightnessBinding((BLConstraintLayout) rootView,
                    ivMore, ivSystemFlag, tvName);
        }
        // For example, if iv_more is absent the block is left at once with id equal to
        // R.id.iv_more, and the other two ids are never queried.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
