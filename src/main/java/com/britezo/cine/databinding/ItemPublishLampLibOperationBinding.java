/*
 * Binds the item_publish_lamp_lib_operation layout, exposing its single publish image view.
 * inflate builds the tree and delegates to bind, which returns a binding only when iv_publish
 * exists under the root and otherwise throws NullPointerException naming that id.
 */
package com.britezo.cine.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.britezo.cine.R;

public final class ItemPublishLampLibOperationBinding implements ViewBinding {
    /**
     * Held for getRoot; the cast in bind requires a ConstraintLayout root.
     */
    private final ConstraintLayout rootView;

    public final ImageView ivPublish;

    private ItemPublishLampLibOperationBinding(ConstraintLayout rootView, ImageView ivPublish) {
        this.rootView = rootView;
        this.ivPublish = ivPublish;
    }

    @Override
    public ConstraintLayout getRoot() {
        return rootView;
    }

    /**
     * Without a parent, the root gets no parent-derived layout params and stays detached.
     */
    public static ItemPublishLampLibOperationBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static ItemPublishLampLibOperationBinding inflate(LayoutInflater inflater,
                                                             ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.item_publish_lamp_lib_operation, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static ItemPublishLampLibOperationBinding bind(View rootView) {
        // On a missing child, leave the block and report its id.
        int id;
        missingId:
        {
            id = R.id.iv_publish;
            ImageView ivPublish = ViewBindings.findChildViewById(rootView, id);
            if (ivPublish == null) {
                break missingId;
            }

            return new ItemPublishLampLibOperationBinding((ConstraintLayout) rootView, ivPublish);
        }
        // Reachable only via the break, so the name looked up here is that of iv_publish.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
