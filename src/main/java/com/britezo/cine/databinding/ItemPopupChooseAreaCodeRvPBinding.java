/*
 * Binds the item_popup_choose_area_code_rv_p layout, which exposes a single title text view.
 * inflate builds the tree and passes it to bind; bind returns a binding only when tv_title exists
 * under the root, and otherwise throws NullPointerException naming that id.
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

public final class ItemPopupChooseAreaCodeRvPBinding implements ViewBinding {
    /**
     * Returned by getRoot; bind casts the root, so any root type other than ConstraintLayout
     * raises ClassCastException.
     */
    private final ConstraintLayout rootView;

    public final TextView tvTitle;

    private ItemPopupChooseAreaCodeRvPBinding(ConstraintLayout rootView, TextView tvTitle) {
        this.rootView = rootView;
        this.tvTitle = tvTitle;
    }

    @Override
    public ConstraintLayout getRoot() {
        return rootView;
    }

    public static ItemPopupChooseAreaCodeRvPBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * attachToParent true requires a non-null parent, since the root is added to it after
     * inflation.
     */
    public static ItemPopupChooseAreaCodeRvPBinding inflate(LayoutInflater inflater,
                                                            ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.item_popup_choose_area_code_rv_p, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static ItemPopupChooseAreaCodeRvPBinding bind(View rootView) {
        // On a missing child, leave the block and report its id.
        int id;
        missingId:
        {
            id = R.id.tv_title;
            TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
            if (tvTitle == null) {
                break missingId;
            }

            return new ItemPopupChooseAreaCodeRvPBinding((ConstraintLayout) rootView, tvTitle);
        }
        // Reachable only through the break, so id here is always tv_title.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
