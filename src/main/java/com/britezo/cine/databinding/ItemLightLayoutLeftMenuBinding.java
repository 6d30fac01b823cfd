/*
 * Binds the left-menu item layout by inflating it or accepting an existing root, then looking up
 * an image view and a BL text view by id and exposing them as final fields. Both inflate overloads
 * lead into bind, which throws a NullPointerException naming the first id it cannot find rather
 * than returning a partly filled binding.
 */
package com.britezo.cine.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.britezo.cine.R;
import com.noober.background.view.BLLinearLayout;
import com.noober.background.view.BLTextView;

public final class ItemLightLayoutLeftMenuBinding implements ViewBinding {
    @NonNull
    private final BLLinearLayout rootView;

    private ItemLightLayoutLeftMenuBinding(@NonNull BLLinearLayout rootView,
            @NonNull ImageView ivImg, @NonNull BLTextView tvName) {
        this.rootView = rootView;
        this.ivImg = ivImg;
        this.tvName = tvName;
    }

    @NonNull
    @Override
    public BLLinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public final ImageView ivImg;

    @NonNull
    public final BLTextView tvName;

    @NonNull
    public static ItemLightLayoutLeftMenuBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemLightLayoutLeftMenuBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Passing false keeps the inflater from adding the view, while parent still sets its
        // layout params; a true attachToParent needs a non-null parent for the addView below.
        View root = inflater.inflate(R.layout.item_light_layout_left_menu, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return ItemLightLayoutLeftMenuBinding.bind(root);
    }

    @NonNull
    public static ItemLightLayoutLeftMenuBinding bind(@NonNull View rootView) {
        // Leaves the block with the id of the first missing child view.
        int id;
        missingId: {
            id = R.id.iv_img;
            ImageView ivImg = ViewBindings.findChildViewById(rootView, id);
            if (ivImg == null) {
                break missingId;
            }

            id = R.id.tv_name;
            BLTextView tvName = ViewBindings.findChildViewById(rootView, id);
            if (tvName == null) {
                break missingId;
            }

            // Reached only when both lookups succeeded; the root must be a BLLinearLayout or the
            // cast throws.
            return new ItemLightLayoutLeftMenuBinding((BLLinearLayout) rootView, ivImg, tvName);
        }
        // id still holds the id whose lookup returned null, for example tv_name when iv_img was
        // found, and getResourceName turns it into a readable name for the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
