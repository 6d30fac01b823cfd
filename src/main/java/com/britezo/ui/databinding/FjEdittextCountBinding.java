/*
 * Binds the counting edit-text layout to typed fields. inflate builds the view tree from the
 * layout resource and passes it to bind, which looks up the four required child views by id and
 * builds the binding, or throws an error naming the first id it could not find.
 */
package com.britezo.ui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.britezo.ui.R;

public final class FjEdittextCountBinding implements ViewBinding {

    private final LinearLayout rootView;

    @NonNull
    public final EditText etContent;

    @NonNull
    public final TextView tvNum;

    @NonNull
    public final View vLineDn;

    @NonNull
    public final View vLineUp;

    /**
     * Private, so instances come only from bind, after every child view has been found.
     */
    private FjEdittextCountBinding(@NonNull LinearLayout rootView, @NonNull EditText etContent, @NonNull TextView tvNum, @NonNull View vLineDn, @NonNull View vLineUp) {
        this.rootView = rootView;
        this.etContent = etContent;
        this.tvNum = tvNum;
        this.vLineDn = vLineDn;
        this.vLineUp = vLineUp;
    }

    @NonNull
    @Override
    public LinearLayout getRoot() {
        return this.rootView;
    }

    @NonNull
    public static FjEdittextCountBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates with no parent, so the root gets no layout parameters from a container.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FjEdittextCountBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflating with attach set to false returns the layout root rather than the parent, and
        // attaching is done separately below, so a true attachToParent needs a non-null parent.
        View root = inflater.inflate(R.layout.fj_edittext_count, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FjEdittextCountBinding bind(@NonNull View rootView) {
        // id of the view being looked up, reported if it is missing
        int id;
        // Each failed lookup breaks out of this block with id still holding that view's id, and
        // the code after the block reports it.
        missingId: {
            id = R.id.etContent;
            EditText etContent = ViewBindings.findChildViewById(rootView, id);
            if (etContent == null) {
                break missingId;
            }
            id = R.id.tvNum;
            TextView tvNum = ViewBindings.findChildViewById(rootView, id);
            if (tvNum == null) {
                break missingId;
            }
            id = R.id.vLineDn;
            View vLineDn = ViewBindings.findChildViewById(rootView, id);
            if (vLineDn == null) {
                break missingId;
            }
            id = R.id.vLineUp;
            View vLineUp = ViewBindings.findChildViewById(rootView, id);
            if (vLineUp == null) {
                break missingId;
            }
            // The cast requires this layout's root view to be a LinearLayout.
            return new FjEdittextCountBinding((LinearLayout) rootView, etContent, tvNum, vLineDn, vLineUp);
        }
        String missingId2 = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId2));
    }
}
