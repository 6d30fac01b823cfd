/*
 * Binds the item_publish_lamp_lib layout, giving typed references to a check box, a frame layout,
 * an image view and six text views, plus the root under a second name. inflate builds the tree and
 * hands it to bind, which checks nine child ids in field order and casts the root for the
 * container field. A binding is returned only when all nine are found; the first absent id aborts
 * with a NullPointerException carrying its resource name.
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
import com.noober.background.view.BLCheckBox;
import com.noober.background.view.BLFrameLayout;

public final class ItemPublishLampLibBinding implements ViewBinding {
    /**
     * Same instance as clItemContainer; getRoot returns it.
     */
    private final ConstraintLayout rootView;

    public final BLCheckBox ckSelectItem;

    /**
     * Not looked up by id: bind assigns the root here, so changes through either field affect the
     * same layout.
     */
    public final ConstraintLayout clItemContainer;

    public final BLFrameLayout flImgBg;

    public final ImageView ivBrand;

    public final TextView tvBrandName;

    public final TextView tvLightLibMode;

    public final TextView tvLightName;

    public final TextView tvModeCount;

    public final TextView tvModifyDate;

    public final TextView tvNum;

    private ItemPublishLampLibBinding(ConstraintLayout rootView, BLCheckBox ckSelectItem,
                                      ConstraintLayout clItemContainer, BLFrameLayout flImgBg, ImageView ivBrand,
                                      TextView tvBrandName, TextView tvLightLibMode, TextView tvLightName,
                                      TextView tvModeCount, TextView tvModifyDate, TextView tvNum) {
        this.rootView = rootView;
        this.ckSelectItem = ckSelectItem;
        this.clItemContainer = clItemContainer;
        this.flImgBg = flImgBg;
        this.ivBrand = ivBrand;
        this.tvBrandName = tvBrandName;
        this.tvLightLibMode = tvLightLibMode;
        this.tvLightName = tvLightName;
        this.tvModeCount = tvModeCount;
        this.tvModifyDate = tvModifyDate;
        this.tvNum = tvNum;
    }

    @Override
    public ConstraintLayout getRoot() {
        return rootView;
    }

    public static ItemPublishLampLibBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static ItemPublishLampLibBinding inflate(LayoutInflater inflater, ViewGroup parent,
                                                    boolean attachToParent) {
        // Created detached so a non-null parent can supply layout params; attaching follows only
        // when attachToParent is true, which needs a non-null parent.
        View root = inflater.inflate(R.layout.item_publish_lamp_lib, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static ItemPublishLampLibBinding bind(View rootView) {
        // On the first missing child, leave the block and report its id.
        int id;
        // With nine checks, the reported id is whichever absent child comes first: if
        // tv_light_name and tv_num are both missing, id holds tv_light_name when the break fires.
        missingId:
        {
            // ck_select_item is looked up before the root is cast, so when it is missing its id is
            // reported even if the root is not a ConstraintLayout; otherwise a wrong root type
            // throws ClassCastException at the cast just below.
            id = R.id.ck_select_item;
            BLCheckBox ckSelectItem = ViewBindings.findChildViewById(rootView, id);
            if (ckSelectItem == null) {
                break missingId;
            }

            // The root layout doubles as the item container.
            ConstraintLayout clItemContainer = (ConstraintLayout) rootView;

            id = R.id.fl_img_bg;
            BLFrameLayout flImgBg = ViewBindings.findChildViewById(rootView, id);
            if (flImgBg == null) {
                break missingId;
            }

            id = R.id.iv_brand;
            ImageView ivBrand = ViewBindings.findChildViewById(rootView, id);
            if (ivBrand == null) {
                break missingId;
            }

            id = R.id.tv_brand_name;
            TextView tvBrandName = ViewBindings.findChildViewById(rootView, id);
            if (tvBrandName == null) {
                break missingId;
            }

            id = R.id.tv_light_lib_mode;
            TextView tvLightLibMode = ViewBindings.findChildViewById(rootView, id);
            if (tvLightLibMode == null) {
                break missingId;
            }

            id = R.id.tv_light_name;
            TextView tvLightName = ViewBindings.findChildViewById(rootView, id);
            if (tvLightName == null) {
                break missingId;
            }

            id = R.id.tv_mode_count;
            TextView tvModeCount = ViewBindings.findChildViewById(rootView, id);
            if (tvModeCount == null) {
                break missingId;
            }

            id = R.id.tv_modify_date;
            TextView tvModifyDate = ViewBindings.findChildViewById(rootView, id);
            if (tvModifyDate == null) {
                break missingId;
            }

            id = R.id.tv_num;
            TextView tvNum = ViewBindings.findChildViewById(rootView, id);
            if (tvNum == null) {
                break missingId;
            }

            // rootView is passed twice, once as the root and once as clItemContainer, each cast to
            // ConstraintLayout.
            return new ItemPublishLampLibBinding((ConstraintLayout) rootView, ckSelectItem,
                    clItemContainer, flImgBg, ivBrand, tvBrandName, tvLightLibMode, tvLightName,
                    tvModeCount, tvModifyDate, tvNum);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
