/*
 * Wraps the item_my_lamp_lib_operation layout, a LinearLayout root with one BLImageView at
 * iv_operation. Callers reach the image through ivOperation once bind has confirmed it exists;
 * otherwise bind throws before any holder is built.
 */
package com.britezo.cine.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.britezo.cine.R;
import com.noober.background.view.BLImageView;

public final class ItemMyLampLibOperationBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    /**
     * Must be a BLImageView; an ImageView of another class at iv_operation throws
     * ClassCastException at the lookup, not the missing-view error.
     */
    @NonNull
    public final BLImageView ivOperation;

    private ItemMyLampLibOperationBinding(@NonNull LinearLayout rootView,
            @NonNull BLImageView ivOperation) {
        this.rootView = rootView;
        this.ivOperation = ivOperation;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemMyLampLibOperationBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemMyLampLibOperationBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Not attached by the inflater, so root is the LinearLayout that bind casts.
        View root = inflater.inflate(R.layout.item_my_lamp_lib_operation, parent, false);
        if (attachToParent) {
            // Requires a non-null parent, since this runs only when attachToParent is true.
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemMyLampLibOperationBinding bind(@NonNull View rootView) {
        // Each lookup records its id so a missing view can be reported by name below.
        int id;
        missingId: {
            id = R.id.iv_operation;
            BLImageView ivOperation = ViewBindings.findChildViewById(rootView, id);
            if (ivOperation == null) {
                break missingId;
            }

            return new ItemMyLampLibOperationBinding((LinearLayout) rootView, ivOperation);
        }
        // getResourceName turns the int id into its package:type/entry name for the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
