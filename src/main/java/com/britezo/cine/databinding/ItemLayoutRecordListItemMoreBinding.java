/*
 * Wraps an inflated row layout whose root is a single TextView and gives callers typed access to
 * it through tv and getRoot. Callers either inflate the layout with one of the inflate overloads
 * or pass an existing view to bind, and both paths end in bind.
 */
package com.britezo.cine.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.britezo.cine.R;

public final class ItemLayoutRecordListItemMoreBinding implements ViewBinding {
    @NonNull
    private final TextView rootView;

    private ItemLayoutRecordListItemMoreBinding(@NonNull TextView rootView, @NonNull TextView tv) {
        this.rootView = rootView;
        this.tv = tv;
    }

    @NonNull
    @Override
    public TextView getRoot() {
        return rootView;
    }

    public final TextView tv;

    @NonNull
    public static ItemLayoutRecordListItemMoreBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemLayoutRecordListItemMoreBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflating with attach false lets parent supply layout params without adding the view, so
        // bind always receives the row root itself; a true attachToParent needs a non-null parent
        // for the addView below.
        View root = inflater.inflate(R.layout.item_layout_record_list_item_more, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return ItemLayoutRecordListItemMoreBinding.bind(root);
    }

    @NonNull
    public static ItemLayoutRecordListItemMoreBinding bind(@NonNull View rootView) {
        if (rootView == null) {
            throw new NullPointerException("rootView");
        }

        // The root is the only bound view, so tv and rootView are the same object; a root that is
        // not a TextView throws ClassCastException.
        TextView tv = (TextView)rootView;

        return new ItemLayoutRecordListItemMoreBinding((TextView) rootView, tv);
    }
}
