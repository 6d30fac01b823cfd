/*
 * Wraps the add-entry list item, whose root BLLinearLayout is also the only exposed view, llAdd.
 * Both inflate overloads end in bind, which only null-checks and casts the root.
 */
package com.britezo.cine.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.britezo.cine.R;
import com.noober.background.view.BLLinearLayout;

public final class ItemMaterialLibraryListAddBinding implements ViewBinding {
    @NonNull
    private final BLLinearLayout rootView;

    private ItemMaterialLibraryListAddBinding(@NonNull BLLinearLayout rootView,
            @NonNull BLLinearLayout llAdd) {
        this.rootView = rootView;
        this.llAdd = llAdd;
    }

    @NonNull
    @Override
    public BLLinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public final BLLinearLayout llAdd;

    @NonNull
    public static ItemMaterialLibraryListAddBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemMaterialLibraryListAddBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Passing false stops the inflater from attaching; when attachToParent is true the root is
        // added here instead, so parent must then be non-null.
        View root = inflater.inflate(R.layout.item_material_library_list_add, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return ItemMaterialLibraryListAddBinding.bind(root);
    }

    @NonNull
    public static ItemMaterialLibraryListAddBinding bind(@NonNull View rootView) {
        // Without this check a null root would pass the cast and yield a binding whose fields are
        // null.
        if (rootView == null) {
            throw new NullPointerException("rootView");
        }

        // There is no child lookup: llAdd is the root itself, so both fields point at the same
        // view.
        BLLinearLayout llAdd = (BLLinearLayout)rootView;

        return new ItemMaterialLibraryListAddBinding((BLLinearLayout) rootView, llAdd);
    }
}
