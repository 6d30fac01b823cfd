/*
 * Binds one fixture list row: a Guideline plus ten TextViews under a ConstraintLayout root. Both
 * inflate methods produce the row view and pass it to bind. bind checks all eleven children in
 * declaration order, casts each one and then calls the private constructor. The first absent child
 * ends the process with a NullPointerException carrying its resource name. Afterwards callers read
 * the public final fields and never need to search the view tree again, and getRoot returns the
 * root used for the lookups.
 */
package com.britezo.cine.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.britezo.cine.R;

public final class ItemFragLocalFixtureLibraryListBinding implements ViewBinding {
    /**
     * Bound and required like every other child, so removing this Guideline from the layout makes
     * bind throw.
     */
    public final Guideline gl;
    private final ConstraintLayout rootView;
    public final TextView tvBrandName;
    public final TextView tvClone;
    public final TextView tvDelete;
    public final TextView tvFixtureId;
    public final TextView tvFixtureName;
    public final TextView tvModeNum;
    public final TextView tvModify;
    public final TextView tvModifyDate;
    public final TextView tvNum;
    public final TextView tvOpt;

    /**
     * Expects the Guideline first, then the ten TextViews in the order bind finds them. textView7
     * is tv_modify and textView8 is tv_modify_date, so swapping those arguments would silently mix
     * two columns.
     */
    private ItemFragLocalFixtureLibraryListBinding(ConstraintLayout constraintLayout, Guideline guideline, TextView textView, TextView textView2, TextView textView3, TextView textView4, TextView textView5, TextView textView6, TextView textView7, TextView textView8, TextView textView9, TextView textView10) {
        this.rootView = constraintLayout;
        this.gl = guideline;
        this.tvBrandName = textView;
        this.tvClone = textView2;
        this.tvDelete = textView3;
        this.tvFixtureId = textView4;
        this.tvFixtureName = textView5;
        this.tvModeNum = textView6;
        this.tvModify = textView7;
        this.tvModifyDate = textView8;
        this.tvNum = textView9;
        this.tvOpt = textView10;
    }

    @Override // androidx.viewbinding.ViewBinding
    public ConstraintLayout getRoot() {
        return this.rootView;
    }

    /**
     * Delegates with no parent and no attach; the caller adds getRoot() to a container later.
     */
    public static ItemFragLocalFixtureLibraryListBinding inflate(LayoutInflater layoutInflater) {
        return inflate(layoutInflater, null, false);
    }

    /**
     * Always inflates unattached so that bind receives the row root, then adds to viewGroup only
     * if z is true. In that case viewGroup must not be null.
     */
    public static ItemFragLocalFixtureLibraryListBinding inflate(LayoutInflater layoutInflater, ViewGroup viewGroup, boolean z) {
        View inflate = layoutInflater.inflate(R.layout.item_frag_local_fixture_library_list, viewGroup, false);
        if (z) {
            viewGroup.addView(inflate);
        }
        return bind(inflate);
    }

    /**
     * Eleven lookups run in a fixed chain, with i set to each ID just before its lookup. For
     * example, if gl through tv_modify_date are present but tv_num is missing, nine lookups
     * succeed and i equals R.id.tv_num. The throw then names tv_num, and tv_opt is never looked
     * up. A gl ID on a non-Guideline view, or a root other than ConstraintLayout, fails with
     * ClassCastException instead.
     */
    public static ItemFragLocalFixtureLibraryListBinding bind(View view) {
        int i = R.id.gl;
        Guideline guideline = (Guideline) ViewBindings.findChildViewById(view, R.id.gl);
        if (guideline != null) {
            i = R.id.tv_brand_name;
            TextView textView = (TextView) ViewBindings.findChildViewById(view, R.id.tv_brand_name);
            if (textView != null) {
                i = R.id.tv_clone;
                TextView textView2 = (TextView) ViewBindings.findChildViewById(view, R.id.tv_clone);
                if (textView2 != null) {
                    i = R.id.tv_delete;
                    TextView textView3 = (TextView) ViewBindings.findChildViewById(view, R.id.tv_delete);
                    if (textView3 != null) {
                        i = R.id.tv_fixture_id;
                        TextView textView4 = (TextView) ViewBindings.findChildViewById(view, R.id.tv_fixture_id);
                        if (textView4 != null) {
                            i = R.id.tv_fixture_name;
                            TextView textView5 = (TextView) ViewBindings.findChildViewById(view, R.id.tv_fixture_name);
                            if (textView5 != null) {
                                i = R.id.tv_mode_num;
                                TextView textView6 = (TextView) ViewBindings.findChildViewById(view, R.id.tv_mode_num);
                                if (textView6 != null) {
                                    i = R.id.tv_modify;
                                    TextView textView7 = (TextView) ViewBindings.findChildViewById(view, R.id.tv_modify);
                                    if (textView7 != null) {
                                        i = R.id.tv_modify_date;
                                        TextView textView8 = (TextView) ViewBindings.findChildViewById(view, R.id.tv_modify_date);
                                        if (textView8 != null) {
                                            i = R.id.tv_num;
                                            TextView textView9 = (TextView) ViewBindings.findChildViewById(view, R.id.tv_num);
                                            if (textView9 != null) {
                                                i = R.id.tv_opt;
                                                TextView textView10 = (TextView) ViewBindings.findChildViewById(view, R.id.tv_opt);
                                                if (textView10 != null) {
                                                    // Reached only when all eleven references are
                                                    // non-null.
                                                    return new ItemFragLocalFixtureLibraryListBinding((ConstraintLayout) view, guideline, textView, textView2, textView3, textView4, textView5, textView6, textView7, textView8, textView9, textView10);
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Only the first missing ID is reported, even if later children are also absent.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(i)));
    }
}
