/*
 * Binds the three child views of one list row to final fields, using the same inflate-then-bind
 * path as the other row bindings. bind either returns an instance with every field set or throws.
 */
package com.britezo.cine.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.britezo.cine.R;

public final class ItemFragLangChoiceListBinding implements ViewBinding {
    private final ConstraintLayout rootView;
    public final ImageView tvRightArrow;
    public final TextView tvRightTxt;
    public final TextView tvTitle;

    /**
     * Reachable only from bind, which has already checked each argument for null.
     */
    private ItemFragLangChoiceListBinding(ConstraintLayout constraintLayout, ImageView imageView, TextView textView, TextView textView2) {
        this.rootView = constraintLayout;
        this.tvRightArrow = imageView;
        this.tvRightTxt = textView;
        this.tvTitle = textView2;
    }

    @Override // androidx.viewbinding.ViewBinding
    public ConstraintLayout getRoot() {
        return this.rootView;
    }

    public static ItemFragLangChoiceListBinding inflate(LayoutInflater layoutInflater) {
        return inflate(layoutInflater, null, false);
    }

    /**
     * Inflates unattached, then adds to viewGroup only when z is true, so that bind gets the new
     * row root. viewGroup may be null only when z is false.
     */
    public static ItemFragLangChoiceListBinding inflate(LayoutInflater layoutInflater, ViewGroup viewGroup, boolean z) {
        View inflate = layoutInflater.inflate(R.layout.item_frag_lang_choice_list, viewGroup, false);
        if (z) {
            viewGroup.addView(inflate);
        }
        return bind(inflate);
    }

    /**
     * The view under tv_right_arrow is cast to ImageView, so a TextView there would throw
     * ClassCastException. i tracks the ID under lookup, so if tv_right_txt is missing, that is the
     * view named in the message.
     */
    public static ItemFragLangChoiceListBinding bind(View view) {
        int i = R.id.tv_right_arrow;
        ImageView imageView = (ImageView) ViewBindings.findChildViewById(view, R.id.tv_right_arrow);
        if (imageView != null) {
            i = R.id.tv_right_txt;
            TextView textView = (TextView) ViewBindings.findChildViewById(view, R.id.tv_right_txt);
            if (textView != null) {
                i = R.id.tv_title;
                TextView textView2 = (TextView) ViewBindings.findChildViewById(view, R.id.tv_title);
                if (textView2 != null) {
                    return new ItemFragLangChoiceListBinding((ConstraintLayout) view, imageView, textView, textView2);
                }
            }
        }
        // Only the first missing child is reported, because the later lookups never run.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(i)));
    }
}
