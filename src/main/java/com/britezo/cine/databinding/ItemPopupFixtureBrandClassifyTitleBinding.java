/*
 * Binds the item_popup_fixture_brand_classify_title layout, a lone TextView that serves as both
 * the root and tvTitle. inflate builds that view and passes it to bind, which checks for null and
 * casts without searching for any child id.
 */
package com.britezo.cine.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;

import com.britezo.cine.R;

public final class ItemPopupFixtureBrandClassifyTitleBinding implements ViewBinding {
    private final TextView rootView;

    /**
     * Points at the same object as rootView, so text set through this field changes the root.
     */
    public final TextView tvTitle;

    private ItemPopupFixtureBrandClassifyTitleBinding(TextView rootView, TextView tvTitle) {
        this.rootView = rootView;
        this.tvTitle = tvTitle;
    }

    @Override
    public TextView getRoot() {
        return rootView;
    }

    public static ItemPopupFixtureBrandClassifyTitleBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static ItemPopupFixtureBrandClassifyTitleBinding inflate(LayoutInflater inflater,
                                                                    ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.item_popup_fixture_brand_classify_title, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static ItemPopupFixtureBrandClassifyTitleBinding bind(View rootView) {
        // Without this check the cast below would accept null and yield a binding whose fields are
        // both null.
        if (rootView == null) {
            throw new NullPointerException("rootView");
        }

        TextView tvTitle = (TextView) rootView;

        return new ItemPopupFixtureBrandClassifyTitleBinding((TextView) rootView, tvTitle);
    }
}
