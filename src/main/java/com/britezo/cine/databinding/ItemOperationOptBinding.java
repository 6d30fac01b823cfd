/*
 * Wraps the item_operation_opt layout so callers reach its four image views through typed fields
 * instead of repeated id lookups. An instance comes either from inflate, which builds the view
 * tree and hands it to bind, or from bind alone on a tree inflated elsewhere. bind resolves every
 * child once and either returns a fully populated binding or throws, so no child field is null
 * after construction.
 */
package com.britezo.cine.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.britezo.cine.R;
import com.noober.background.view.BLImageView;

public final class ItemOperationOptBinding implements ViewBinding {
    /**
     * Root of the inflated tree; bind casts it, so the layout's top element must be a
     * ConstraintLayout or bind throws ClassCastException.
     */
    private final ConstraintLayout rootView;

    public final BLImageView ivChildDelete;

    public final BLImageView ivChildEdit;

    public final BLImageView ivChildSortDown;

    public final BLImageView ivChildSortUp;

    private ItemOperationOptBinding(ConstraintLayout rootView, BLImageView ivChildDelete,
                                    BLImageView ivChildEdit, BLImageView ivChildSortDown,
                                    BLImageView ivChildSortUp) {
        this.rootView = rootView;
        this.ivChildDelete = ivChildDelete;
        this.ivChildEdit = ivChildEdit;
        this.ivChildSortDown = ivChildSortDown;
        this.ivChildSortUp = ivChildSortUp;
    }

    @Override
    public ConstraintLayout getRoot() {
        return rootView;
    }

    /**
     * Inflates without a parent, so the root gets no parent-derived layout params and stays
     * detached.
     */
    public static ItemOperationOptBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static ItemOperationOptBinding inflate(LayoutInflater inflater, ViewGroup parent,
                                                  boolean attachToParent) {
        // Passing false here and adding afterwards lets a non-null parent supply layout params
        // while attaching stays a separate step; attachToParent true with a null parent fails at
        // addView.
        View root = inflater.inflate(R.layout.item_operation_opt, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static ItemOperationOptBinding bind(View rootView) {
        // On the first missing child, leave the block and report its id.
        int id;
        // Checks run in field order, so if both edit and sort-down are absent, id still holds
        // iv_child_edit when the break fires and that name is the one reported.
        missingId:
        {
            id = R.id.iv_child_delete;
            BLImageView ivChildDelete = ViewBindings.findChildViewById(rootView, id);
            if (ivChildDelete == null) {
                break missingId;
            }

            id = R.id.iv_child_edit;
            BLImageView ivChildEdit = ViewBindings.findChildViewById(rootView, id);
            if (ivChildEdit == null) {
                break missingId;
            }

            id = R.id.iv_child_sort_down;
            BLImageView ivChildSortDown = ViewBindings.findChildViewById(rootView, id);
            if (ivChildSortDown == null) {
                break missingId;
            }

            id = R.id.iv_child_sort_up;
            BLImageView ivChildSortUp = ViewBindings.findChildViewById(rootView, id);
            if (ivChildSortUp == null) {
                break missingId;
            }

            return new ItemOperationOptBinding((ConstraintLayout) rootView, ivChildDelete,
                    ivChildEdit, ivChildSortDown, ivChildSortUp);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
