/*
 * Binds one row of six text columns under a ConstraintLayout root. inflate creates the row and
 * passes it to bind, which looks up each column by ID, casts it to TextView and builds the
 * instance through the private constructor. A missing column stops the process with an exception
 * naming it. getRoot exposes the root so it can be added to a list or container.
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

public final class ItemFragLocalFixtureLibraryLeftDataListBinding implements ViewBinding {
    private final ConstraintLayout rootView;
    public final TextView tvBrandName;
    public final TextView tvFixtureId;
    public final TextView tvFixtureName;
    public final TextView tvModeNum;
    public final TextView tvModifyDate;
    public final TextView tvNum;

    /**
     * The six TextViews arrive in the alphabetical ID order that bind uses, which matches the
     * field order.
     */
    private ItemFragLocalFixtureLibraryLeftDataListBinding(ConstraintLayout constraintLayout, TextView textView, TextView textView2, TextView textView3, TextView textView4, TextView textView5, TextView textView6) {
        this.rootView = constraintLayout;
        this.tvBrandName = textView;
        this.tvFixtureId = textView2;
        this.tvFixtureName = textView3;
        this.tvModeNum = textView4;
        this.tvModifyDate = textView5;
        this.tvNum = textView6;
    }

    @Override // androidx.viewbinding.ViewBinding
    public ConstraintLayout getRoot() {
        return this.rootView;
    }

    /**
     * Delegates with a null parent and no attach, leaving the caller to attach getRoot().
     */
    public static ItemFragLocalFixtureLibraryLeftDataListBinding inflate(LayoutInflater layoutInflater) {
        return inflate(layoutInflater, null, false);
    }

    /**
     * Inflates unattached and attaches only when z is true, so bind always sees the new row root.
     * Passing viewGroup even when z is false lets the inflater build layout parameters that fit
     * that parent.
     */
    public static ItemFragLocalFixtureLibraryLeftDataListBinding inflate(LayoutInflater layoutInflater, ViewGroup viewGroup, boolean z) {
        View inflate = layoutInflater.inflate(R.layout.item_frag_local_fixture_library_left_data_list, viewGroup, false);
        if (z) {
            viewGroup.addView(inflate);
        }
        return bind(inflate);
    }

    /**
     * i starts at R.id.tv_brand_name and moves forward before each lookup. For example, if
     * tv_mode_num is missing, the first three lookups succeed and the message names tv_mode_num.
     * All six casts are to TextView, so a child of another class under one of these IDs throws
     * ClassCastException.
     */
    public static ItemFragLocalFixtureLibraryLeftDataListBinding bind(View view) {
        int i = R.id.tv_brand_name;
        TextView textView = (TextView) ViewBindings.findChildViewById(view, R.id.tv_brand_name);
        if (textView != null) {
            i = R.id.tv_fixture_id;
            TextView textView2 = (TextView) ViewBindings.findChildViewById(view, R.id.tv_fixture_id);
            if (textView2 != null) {
                i = R.id.tv_fixture_name;
                TextView textView3 = (TextView) ViewBindings.findChildViewById(view, R.id.tv_fixture_name);
                if (textView3 != null) {
                    i = R.id.tv_mode_num;
                    TextView textView4 = (TextView) ViewBindings.findChildViewById(view, R.id.tv_mode_num);
                    if (textView4 != null) {
                        i = R.id.tv_modify_date;
                        TextView textView5 = (TextView) ViewBindings.findChildViewById(view, R.id.tv_modify_date);
                        if (textView5 != null) {
                            i = R.id.tv_num;
                            TextView textView6 = (TextView) ViewBindings.findChildViewById(view, R.id.tv_num);
                            if (textView6 != null) {
                                return new ItemFragLocalFixtureLibraryLeftDataListBinding((ConstraintLayout) view, textView, textView2, textView3, textView4, textView5, textView6);
                            }
                        }
                    }
                }
            }
        }
        // getResourceName converts the integer ID in i into a readable resource name for the
        // message.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(i)));
    }
}
