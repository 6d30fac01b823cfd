/*
 * Binds the item_my_lamp_lib layout, a ConstraintLayout root holding twelve required children: a
 * BLButton, a BLCheckBox, a BLFrameLayout, two ImageViews and seven TextViews. bind looks each
 * child up in a fixed order and builds the holder only once all twelve are found, so every public
 * field of a returned binding is non-null and final. Any miss ends the lookups and throws a
 * NullPointerException naming the missing id, and views found before it are discarded. The inflate
 * overloads only create the root and pass it to bind, attaching it to a parent when asked.
 */
package com.britezo.cine.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.britezo.cine.R;
import com.noober.background.view.BLButton;
import com.noober.background.view.BLCheckBox;
import com.noober.background.view.BLFrameLayout;

public final class ItemMyLampLibBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    /**
     * The BL* field types are the classes bind requires at those ids; a plain Button at
     * btn_publish would fail the assignment with ClassCastException rather than report a missing
     * view.
     */
    @NonNull
    public final BLButton btnPublish;

    @NonNull
    public final BLCheckBox ckSelectItem;

    @NonNull
    public final BLFrameLayout flImgBg;

    @NonNull
    public final ImageView ivBrand;

    @NonNull
    public final ImageView ivStateInfo;

    @NonNull
    public final TextView tvBrandName;

    @NonNull
    public final TextView tvLightLibMode;

    @NonNull
    public final TextView tvLightName;

    @NonNull
    public final TextView tvModeCount;

    @NonNull
    public final TextView tvModifyDate;

    @NonNull
    public final TextView tvNum;

    @NonNull
    public final TextView tvSourceAndState;

    /**
     * Private; bind is the only caller and passes the twelve views in the same order as the
     * fields.
     */
    private ItemMyLampLibBinding(@NonNull ConstraintLayout rootView, @NonNull BLButton btnPublish,
            @NonNull BLCheckBox ckSelectItem, @NonNull BLFrameLayout flImgBg,
            @NonNull ImageView ivBrand, @NonNull ImageView ivStateInfo,
            @NonNull TextView tvBrandName, @NonNull TextView tvLightLibMode,
            @NonNull TextView tvLightName, @NonNull TextView tvModeCount,
            @NonNull TextView tvModifyDate, @NonNull TextView tvNum,
            @NonNull TextView tvSourceAndState) {
        this.rootView = rootView;
        this.btnPublish = btnPublish;
        this.ckSelectItem = ckSelectItem;
        this.flImgBg = flImgBg;
        this.ivBrand = ivBrand;
        this.ivStateInfo = ivStateInfo;
        this.tvBrandName = tvBrandName;
        this.tvLightLibMode = tvLightLibMode;
        this.tvLightName = tvLightName;
        this.tvModeCount = tvModeCount;
        this.tvModifyDate = tvModifyDate;
        this.tvNum = tvNum;
        this.tvSourceAndState = tvSourceAndState;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemMyLampLibBinding inflate(@NonNull LayoutInflater inflater) {
        // Equivalent to inflate(inflater, null, false): no container layout params and no
        // attaching.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemMyLampLibBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot is false so root is the layout root itself; attaching to parent, if asked,
        // follows separately.
        View root = inflater.inflate(R.layout.item_my_lamp_lib, parent, false);
        if (attachToParent) {
            // Only with attachToParent true; parent must then be non-null, since addView is called
            // on it.
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemMyLampLibBinding bind(@NonNull View rootView) {
        // Each lookup records its id so a missing view can be reported by name below.
        int id;
        // Twelve checks run in the order below; if both iv_brand and tv_num are absent, the thrown
        // message names iv_brand because it is checked first.
        missingId: {
            id = R.id.btn_publish;
            BLButton btnPublish = ViewBindings.findChildViewById(rootView, id);
            if (btnPublish == null) {
                break missingId;
            }

            id = R.id.ck_select_item;
            BLCheckBox ckSelectItem = ViewBindings.findChildViewById(rootView, id);
            if (ckSelectItem == null) {
                break missingId;
            }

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

            id = R.id.iv_state_info;
            ImageView ivStateInfo = ViewBindings.findChildViewById(rootView, id);
            if (ivStateInfo == null) {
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

            id = R.id.tv_source_and_state;
            TextView tvSourceAndState = ViewBindings.findChildViewById(rootView, id);
            if (tvSourceAndState == null) {
                break missingId;
            }

            // The ConstraintLayout cast comes after every lookup, so a root of another class
            // throws ClassCastException only when all children were found.
            return new ItemMyLampLibBinding((ConstraintLayout) rootView, btnPublish, ckSelectItem,
                    flImgBg, ivBrand, ivStateInfo, tvBrandName, tvLightLibMode, tvLightName,
                    tvModeCount, tvModifyDate, tvNum, tvSourceAndState);
        }
        // For a missing tv_num the message reads "Missing required view with ID: " followed by the
        // package-qualified name ending in id/tv_num.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
