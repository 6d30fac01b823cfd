/*
 * Binds a bottom-tab item with an icon, a label and a small BL view, held under a LinearLayout
 * root. Inflation and binding go through the same bind method, which requires all three ids and
 * otherwise throws with the missing id's name.
 */
package com.britezo.cine.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.britezo.cine.R;
import com.noober.background.view.BLImageView;
import com.noober.background.view.BLTextView;
import com.noober.background.view.BLView;

public final class ItemMainBottomTabBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    private ItemMainBottomTabBinding(@NonNull LinearLayout rootView,
            @NonNull BLImageView ivIcon, @NonNull BLTextView tvText, @NonNull BLView vMsg) {
        this.rootView = rootView;
        this.ivIcon = ivIcon;
        this.tvText = tvText;
        this.vMsg = vMsg;
    }

    @NonNull
    @Override
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public final BLImageView ivIcon;

    @NonNull
    public final BLTextView tvText;

    @NonNull
    public final BLView vMsg;

    @NonNull
    public static ItemMainBottomTabBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemMainBottomTabBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflated detached so the cast in bind sees this item's own root; a true attachToParent
        // then adds it to parent, which must not be null.
        View root = inflater.inflate(R.layout.item_main_bottom_tab, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return ItemMainBottomTabBinding.bind(root);
    }

    @NonNull
    public static ItemMainBottomTabBinding bind(@NonNull View rootView) {
        // Leaves the block with the id of the first missing child view.
        int id;
        missingId: {
            // Checks run in the order iv_icon, tv_text, v_msg, and only the first absent one is
            // reported.
            id = R.id.iv_icon;
            BLImageView ivIcon = ViewBindings.findChildViewById(rootView, id);
            if (ivIcon == null) {
                break missingId;
            }

            id = R.id.tv_text;
            BLTextView tvText = ViewBindings.findChildViewById(rootView, id);
            if (tvText == null) {
                break missingId;
            }

            id = R.id.v_msg;
            // vMsg must be a BLView or a subclass; a view of another class under this id fails
            // with ClassCastException at the assignment instead of being reported as missing.
            BLView vMsg = ViewBindings.findChildViewById(rootView, id);
            if (vMsg == null) {
                break missingId;
            }

            return new ItemMainBottomTabBinding((LinearLayout) rootView, ivIcon, tvText, vMsg);
        }
        // getResourceName converts the int id to its package:type/name form for the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
