/*
 * Binds the item_popup_choose_area_code_rv layout, exposing its code and title text views as
 * fields. inflate creates the view tree and delegates to bind, which looks up both children by id
 * and builds the binding only when both are found; otherwise it throws, naming the first absent
 * id.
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

public final class ItemPopupChooseAreaCodeRvBinding implements ViewBinding {
    /**
     * Same object getRoot returns; the cast in bind requires the layout root to be a
     * ConstraintLayout.
     */
    private final ConstraintLayout rootView;

    public final TextView tvCode;

    public final TextView tvTitle;

    private ItemPopupChooseAreaCodeRvBinding(ConstraintLayout rootView, TextView tvCode,
                                             TextView tvTitle) {
        this.rootView = rootView;
        this.tvCode = tvCode;
        this.tvTitle = tvTitle;
    }

    @Override
    public ConstraintLayout getRoot() {
        return rootView;
    }

    public static ItemPopupChooseAreaCodeRvBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static ItemPopupChooseAreaCodeRvBinding inflate(LayoutInflater inflater, ViewGroup parent,
                                                           boolean attachToParent) {
        // The parent, when given, only shapes layout params here; attaching happens in the next
        // step, which needs a non-null parent when attachToParent is true.
        View root = inflater.inflate(R.layout.item_popup_choose_area_code_rv, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static ItemPopupChooseAreaCodeRvBinding bind(View rootView) {
        // On the first missing child, leave the block and report its id.
        int id;
        // Since tv_code is looked up first, a layout missing both children reports tv_code.
        missingId:
        {
            id = R.id.tv_code;
            TextView tvCode = ViewBindings.findChildViewById(rootView, id);
            if (tvCode == null) {
                break missingId;
            }

            id = R.id.tv_title;
            TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
            if (tvTitle == null) {
                break missingId;
            }

            return new ItemPopupChooseAreaCodeRvBinding((ConstraintLayout) rootView, tvCode,
                    tvTitle);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
