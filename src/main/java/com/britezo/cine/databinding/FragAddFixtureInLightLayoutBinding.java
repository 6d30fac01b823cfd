/*
 * Binds the views of the frag_add_fixture_in_light_layout layout to typed fields on a single
 * immutable object. The inflate methods create the view tree and pass its root to bind, or bind
 * can be called on a root inflated elsewhere. bind treats each of its ids as required: it resolves
 * them in a fixed order and throws on the first one absent, so every field of a returned instance
 * is non-null. The root is a BLLinearLayout, and getRoot returns it with that type.
 */
package com.britezo.cine.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.britezo.cine.R;
import com.britezo.cine.view.DynamicColorPanel;
import com.noober.background.view.BLEditText;
import com.noober.background.view.BLFrameLayout;
import com.noober.background.view.BLLinearLayout;
import com.noober.background.view.BLTextView;

/**
 * Fields are captured once in bind; later changes to the view tree are not reflected in them.
 */
public final class FragAddFixtureInLightLayoutBinding implements ViewBinding {
    @NonNull
    private final BLLinearLayout rootView;

    @NonNull
    public final DynamicColorPanel clColorPanel;

    @NonNull
    public final ConstraintLayout clLine;

    @NonNull
    public final ConstraintLayout clNum;

    @NonNull
    public final ConstraintLayout clStartChannel;

    @NonNull
    public final BLEditText etName;

    @NonNull
    public final EditText etNum;

    @NonNull
    public final BLFrameLayout flNum;

    @NonNull
    public final ImageView ivAddNum;

    @NonNull
    public final ImageView ivBack;

    @NonNull
    public final ImageView ivDelete;

    @NonNull
    public final ImageView ivDropDown;

    @NonNull
    public final ImageView ivSubNum;

    /**
     * Typed as ConstraintLayout, so the view with id ll_choose_mode must be a ConstraintLayout, or
     * bind fails with ClassCastException.
     */
    @NonNull
    public final ConstraintLayout llChooseMode;

    @NonNull
    public final TextView tvChannelMode;

    @NonNull
    public final TextView tvFullName;

    @NonNull
    public final BLTextView tvLine1;

    @NonNull
    public final BLTextView tvLine2;

    @NonNull
    public final BLTextView tvLine3;

    @NonNull
    public final BLTextView tvLine4;

    @NonNull
    public final TextView tvMode;

    @NonNull
    public final TextView tvName;

    @NonNull
    public final TextView tvNo;

    @NonNull
    public final TextView tvStartChannel;

    /**
     * Private so instances come only from bind. The parameter order must match the constructor
     * call in bind, and neighbours of the same type would still compile if swapped.
     */
    private FragAddFixtureInLightLayoutBinding(@NonNull BLLinearLayout rootView,
            @NonNull DynamicColorPanel clColorPanel, @NonNull ConstraintLayout clLine,
            @NonNull ConstraintLayout clNum, @NonNull ConstraintLayout clStartChannel,
            @NonNull BLEditText etName, @NonNull EditText etNum, @NonNull BLFrameLayout flNum,
            @NonNull ImageView ivAddNum, @NonNull ImageView ivBack, @NonNull ImageView ivDelete,
            @NonNull ImageView ivDropDown, @NonNull ImageView ivSubNum,
            @NonNull ConstraintLayout llChooseMode, @NonNull TextView tvChannelMode,
            @NonNull TextView tvFullName, @NonNull BLTextView tvLine1, @NonNull BLTextView tvLine2,
            @NonNull BLTextView tvLine3, @NonNull BLTextView tvLine4, @NonNull TextView tvMode,
            @NonNull TextView tvName, @NonNull TextView tvNo, @NonNull TextView tvStartChannel) {
        this.rootView = rootView;
        this.clColorPanel = clColorPanel;
        this.clLine = clLine;
        this.clNum = clNum;
        this.clStartChannel = clStartChannel;
        this.etName = etName;
        this.etNum = etNum;
        this.flNum = flNum;
        this.ivAddNum = ivAddNum;
        this.ivBack = ivBack;
        this.ivDelete = ivDelete;
        this.ivDropDown = ivDropDown;
        this.ivSubNum = ivSubNum;
        this.llChooseMode = llChooseMode;
        this.tvChannelMode = tvChannelMode;
        this.tvFullName = tvFullName;
        this.tvLine1 = tvLine1;
        this.tvLine2 = tvLine2;
        this.tvLine3 = tvLine3;
        this.tvLine4 = tvLine4;
        this.tvMode = tvMode;
        this.tvName = tvName;
        this.tvNo = tvNo;
        this.tvStartChannel = tvStartChannel;
    }

    @Override
    @NonNull
    public BLLinearLayout getRoot() {
        // Returns the view passed to bind, typed as BLLinearLayout.
        return rootView;
    }

    @NonNull
    public static FragAddFixtureInLightLayoutBinding inflate(@NonNull LayoutInflater inflater) {
        // With no parent, the root's layout params are not resolved against a container.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragAddFixtureInLightLayoutBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // false keeps the returned view the layout's own root; attaching happens below and needs a
        // non-null parent whenever attachToParent is true.
        View root = inflater.inflate(R.layout.frag_add_fixture_in_light_layout, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        // If bind throws, a root already added to parent stays attached.
        return bind(root);
    }

    /**
     * Looks up all ids in declaration order. For example, if everything through iv_delete is found
     * but iv_drop_down is missing, the block is left with id equal to R.id.iv_drop_down, and the
     * exception message names it. rootView must be a BLLinearLayout for the final cast.
     */
    @NonNull
    public static FragAddFixtureInLightLayoutBinding bind(@NonNull View rootView) {
        // Leaves the block with the id of the first required view that is missing.
        int id;
        missingId: {
            id = R.id.cl_color_panel;
            // The generic lookup casts its result to the declared variable type, so a view with
            // the right id but the wrong class throws ClassCastException instead of counting as
            // missing.
            DynamicColorPanel clColorPanel = ViewBindings.findChildViewById(rootView, id);
            if (clColorPanel == null) {
                break missingId;
            }

            id = R.id.cl_line;
            ConstraintLayout clLine = ViewBindings.findChildViewById(rootView, id);
            if (clLine == null) {
                break missingId;
            }

            id = R.id.cl_num;
            ConstraintLayout clNum = ViewBindings.findChildViewById(rootView, id);
            if (clNum == null) {
                break missingId;
            }

            id = R.id.cl_start_channel;
            ConstraintLayout clStartChannel = ViewBindings.findChildViewById(rootView, id);
            if (clStartChannel == null) {
                break missingId;
            }

            id = R.id.et_name;
            BLEditText etName = ViewBindings.findChildViewById(rootView, id);
            if (etName == null) {
                break missingId;
            }

            id = R.id.et_num;
            EditText etNum = ViewBindings.findChildViewById(rootView, id);
            if (etNum == null) {
                break missingId;
            }

            id = R.id.fl_num;
            BLFrameLayout flNum = ViewBindings.findChildViewById(rootView, id);
            if (flNum == null) {
                break missingId;
            }

            id = R.id.iv_add_num;
            ImageView ivAddNum = ViewBindings.findChildViewById(rootView, id);
            if (ivAddNum == null) {
                break missingId;
            }

            id = R.id.iv_back;
            ImageView ivBack = ViewBindings.findChildViewById(rootView, id);
            if (ivBack == null) {
                break missingId;
            }

            id = R.id.iv_delete;
            ImageView ivDelete = ViewBindings.findChildViewById(rootView, id);
            if (ivDelete == null) {
                break missingId;
            }

            id = R.id.iv_drop_down;
            // Required here: a null result stops the bind like any other missing view.
            ImageView ivDropDown = ViewBindings.findChildViewById(rootView, id);
            if (ivDropDown == null) {
                break missingId;
            }

            id = R.id.iv_sub_num;
            ImageView ivSubNum = ViewBindings.findChildViewById(rootView, id);
            if (ivSubNum == null) {
                break missingId;
            }

            id = R.id.ll_choose_mode;
            ConstraintLayout llChooseMode = ViewBindings.findChildViewById(rootView, id);
            if (llChooseMode == null) {
                break missingId;
            }

            id = R.id.tv_channel_mode;
            TextView tvChannelMode = ViewBindings.findChildViewById(rootView, id);
            if (tvChannelMode == null) {
                break missingId;
            }

            id = R.id.tv_full_name;
            TextView tvFullName = ViewBindings.findChildViewById(rootView, id);
            if (tvFullName == null) {
                break missingId;
            }

            id = R.id.tv_line1;
            BLTextView tvLine1 = ViewBindings.findChildViewById(rootView, id);
            if (tvLine1 == null) {
                break missingId;
            }

            id = R.id.tv_line2;
            BLTextView tvLine2 = ViewBindings.findChildViewById(rootView, id);
            if (tvLine2 == null) {
                break missingId;
            }

            id = R.id.tv_line3;
            BLTextView tvLine3 = ViewBindings.findChildViewById(rootView, id);
            if (tvLine3 == null) {
                break missingId;
            }

            id = R.id.tv_line4;
            BLTextView tvLine4 = ViewBindings.findChildViewById(rootView, id);
            if (tvLine4 == null) {
                break missingId;
            }

            id = R.id.tv_mode;
            TextView tvMode = ViewBindings.findChildViewById(rootView, id);
            if (tvMode == null) {
                break missingId;
            }

            id = R.id.tv_name;
            TextView tvName = ViewBindings.findChildViewById(rootView, id);
            if (tvName == null) {
                break missingId;
            }

            id = R.id.tv_no;
            TextView tvNo = ViewBindings.findChildViewById(rootView, id);
            if (tvNo == null) {
                break missingId;
            }

            id = R.id.tv_start_channel;
            TextView tvStartChannel = ViewBindings.findChildViewById(rootView, id);
            if (tvStartChannel == null) {
                break missingId;
            }

            // Reached only when all lookups returned non-null; the cast fails if rootView is not a
            // BLLinearLayout.
            return new FragAddFixtureInLightLayoutBinding((BLLinearLayout) rootView, clColorPanel,
                    clLine, clNum, clStartChannel, etName, etNum, flNum, ivAddNum, ivBack,
                    ivDelete, ivDropDown, ivSubNum, llChooseMode, tvChannelMode, tvFullName, tvLine1,
                    tvLine2, tvLine3, tvLine4, tvMode, tvName, tvNo, tvStartChannel);
        }
        // id holds the failing view's id because each assignment precedes its lookup;
        // getResourceName renders it as package:type/entry.
        String missingId = rootView.getResources().getResourceName(id);
        // Callers that want to survive a layout mismatch must catch this around bind or inflate.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
