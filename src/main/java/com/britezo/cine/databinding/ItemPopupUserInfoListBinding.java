/*
 * Binds the item_popup_user_info_list layout, exposing two image views and two text views found
 * under a ConstraintLayout root. inflate builds the tree and defers to bind, which resolves the
 * four children in a fixed order and returns the binding only when each lookup succeeds. On the
 * first failed lookup it throws a NullPointerException naming that child's resource, so later
 * children are not checked.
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

public final class ItemPopupUserInfoListBinding implements ViewBinding {
    /**
     * Kept for getRoot; bind casts the root to this type, so the layout's top element must be a
     * ConstraintLayout.
     */
    private final ConstraintLayout rootView;

    public final ImageView ivImg;

    public final ImageView ivRightImg;

    public final TextView tvRightTxt;

    public final TextView tvTitle;

    private ItemPopupUserInfoListBinding(ConstraintLayout rootView, ImageView ivImg,
                                         ImageView ivRightImg, TextView tvRightTxt, TextView tvTitle) {
        this.rootView = rootView;
        this.ivImg = ivImg;
        this.ivRightImg = ivRightImg;
        this.tvRightTxt = tvRightTxt;
        this.tvTitle = tvTitle;
    }

    @Override
    public ConstraintLayout getRoot() {
        return rootView;
    }

    public static ItemPopupUserInfoListBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static ItemPopupUserInfoListBinding inflate(LayoutInflater inflater, ViewGroup parent,
                                                       boolean attachToParent) {
        // The parent is used for layout params only, then attached explicitly below when
        // requested, which needs parent to be non-null.
        View root = inflater.inflate(R.layout.item_popup_user_info_list, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static ItemPopupUserInfoListBinding bind(View rootView) {
        // On the first missing child, leave the block and report its id.
        int id;
        // Order is iv_img, iv_right_img, tv_right_txt, tv_title: with iv_right_img and tv_title
        // both absent, id equals iv_right_img at the break and the message names it.
        missingId:
        {
            id = R.id.iv_img;
            ImageView ivImg = ViewBindings.findChildViewById(rootView, id);
            if (ivImg == null) {
                break missingId;
            }

            id = R.id.iv_right_img;
            ImageView ivRightImg = ViewBindings.findChildViewById(rootView, id);
            if (ivRightImg == null) {
                break missingId;
            }

            id = R.id.tv_right_txt;
            TextView tvRightTxt = ViewBindings.findChildViewById(rootView, id);
            if (tvRightTxt == null) {
                break missingId;
            }

            id = R.id.tv_title;
            TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
            if (tvTitle == null) {
                break missingId;
            }

            return new ItemPopupUserInfoListBinding((ConstraintLayout) rootView, ivImg, ivRightImg,
                    tvRightTxt, tvTitle);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
