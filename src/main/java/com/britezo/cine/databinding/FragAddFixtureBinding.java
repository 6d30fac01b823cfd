/*
 * Binds the views of the frag_add_fixture layout to typed fields, so callers reach them without
 * repeated id lookups. The inflate methods create the view tree and hand its root to bind, or bind
 * can be called on a root inflated elsewhere. bind resolves every id below the root and throws at
 * the first required view that is absent. Otherwise it builds one immutable instance whose fields
 * all point into that single tree. Three fields, ivDropDown, tvChannelMode and tvName, are not
 * checked and may be null, so callers must test them before use.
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
import com.noober.background.view.BLTextView;

/**
 * Holds final references captured once in bind; views added or replaced in the tree afterwards are
 * not seen through these fields.
 */
public final class FragAddFixtureBinding implements ViewBinding {
    /**
     * Kept private and exposed through getRoot, which narrows the ViewBinding return type to
     * ConstraintLayout.
     */
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final DynamicColorPanel clColorPanel;

    @NonNull
    public final ConstraintLayout clEffectEditLayoutPos;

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

    /**
     * Nullable because bind stores whatever the lookup for iv_drop_down returns without a null
     * check; null means the inflated tree has no view with that id.
     */
    @Nullable
    public final ImageView ivDropDown;

    @NonNull
    public final ImageView ivRightArrow2;

    @NonNull
    public final ImageView ivRightArrow3;

    @NonNull
    public final ImageView ivSubNum;

    /**
     * Declared as a plain View, so only View methods are available without a cast.
     */
    @NonNull
    public final View llChooseMode;

    @NonNull
    public final BLTextView tvAdd;

    /**
     * May be null for the same reason as ivDropDown: tv_channel_mode is looked up but never
     * checked.
     */
    @Nullable
    public final TextView tvChannelMode;

    @NonNull
    public final TextView tvEffectEditLayoutPos;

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

    /**
     * May be null because bind does not require tv_name to be present.
     */
    @Nullable
    public final TextView tvName;

    @NonNull
    public final TextView tvNo;

    @NonNull
    public final TextView tvStartChannel;

    /**
     * Private so instances come only from bind, which has already rejected any missing required
     * view. The argument order must match the call at the end of bind, and since many parameters
     * share a type, a swapped pair would still compile.
     */
    private FragAddFixtureBinding(@NonNull ConstraintLayout rootView,
            @NonNull DynamicColorPanel clColorPanel, @NonNull ConstraintLayout clEffectEditLayoutPos,
            @NonNull ConstraintLayout clLine, @NonNull ConstraintLayout clNum,
            @NonNull ConstraintLayout clStartChannel, @NonNull BLEditText etName,
            @NonNull EditText etNum, @NonNull BLFrameLayout flNum, @NonNull ImageView ivAddNum,
            @NonNull ImageView ivBack, @NonNull ImageView ivDelete, @Nullable ImageView ivDropDown,
            @NonNull ImageView ivRightArrow2, @NonNull ImageView ivRightArrow3,
            @NonNull ImageView ivSubNum, @NonNull View llChooseMode, @NonNull BLTextView tvAdd,
            @Nullable TextView tvChannelMode, @NonNull TextView tvEffectEditLayoutPos,
            @NonNull TextView tvFullName, @NonNull BLTextView tvLine1, @NonNull BLTextView tvLine2,
            @NonNull BLTextView tvLine3, @NonNull BLTextView tvLine4, @NonNull TextView tvMode,
            @Nullable TextView tvName, @NonNull TextView tvNo, @NonNull TextView tvStartChannel) {
        this.rootView = rootView;
        this.clColorPanel = clColorPanel;
        this.clEffectEditLayoutPos = clEffectEditLayoutPos;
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
        this.ivRightArrow2 = ivRightArrow2;
        this.ivRightArrow3 = ivRightArrow3;
        this.ivSubNum = ivSubNum;
        this.llChooseMode = llChooseMode;
        this.tvAdd = tvAdd;
        this.tvChannelMode = tvChannelMode;
        this.tvEffectEditLayoutPos = tvEffectEditLayoutPos;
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
    public ConstraintLayout getRoot() {
        // Returns the exact view that was passed to bind, typed as ConstraintLayout.
        return rootView;
    }

    @NonNull
    public static FragAddFixtureBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates with no parent, so the root's XML layout params are not resolved against any
        // container; use the three-argument form when a parent is known.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragAddFixtureBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Passes false even when attaching, so the returned view is the layout's own root rather
        // than the parent, and parent only supplies layout params. The attach is done explicitly
        // below. With attachToParent true, parent must be non-null, or addView throws.
        View root = inflater.inflate(R.layout.frag_add_fixture, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        // If bind throws because a required id is missing, a root already added to parent stays
        // attached.
        return bind(root);
    }

    /**
     * Resolves each id in a fixed order and returns a binding, or throws a NullPointerException
     * naming the first missing required view. For example, if cl_color_panel and
     * cl_effect_edit_layout_pos are found but cl_line is not, id still holds R.id.cl_line when the
     * block is left, and the message ends with that name. rootView must be a ConstraintLayout for
     * the final cast.
     */
    @NonNull
    public static FragAddFixtureBinding bind(@NonNull View rootView) {
        // Leaves the block with the id of the first required view that is missing.
        int id;
        missingId: {
            id = R.id.cl_color_panel;
            // The lookup is generic in its return type, so the assignment implies a cast: a view
            // with this id but of another class fails with ClassCastException rather than counting
            // as missing.
            DynamicColorPanel clColorPanel = ViewBindings.findChildViewById(rootView, id);
            if (clColorPanel == null) {
                break missingId;
            }

            id = R.id.cl_effect_edit_layout_pos;
            ConstraintLayout clEffectEditLayoutPos = ViewBindings.findChildViewById(rootView, id);
            if (clEffectEditLayoutPos == null) {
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
            // No null check here: a missing iv_drop_down leaves ivDropDown null and the binding is
            // still built.
            ImageView ivDropDown = ViewBindings.findChildViewById(rootView, id);

            id = R.id.iv_right_arrow_2;
            ImageView ivRightArrow2 = ViewBindings.findChildViewById(rootView, id);
            if (ivRightArrow2 == null) {
                break missingId;
            }

            id = R.id.iv_right_arrow_3;
            ImageView ivRightArrow3 = ViewBindings.findChildViewById(rootView, id);
            if (ivRightArrow3 == null) {
                break missingId;
            }

            id = R.id.iv_sub_num;
            ImageView ivSubNum = ViewBindings.findChildViewById(rootView, id);
            if (ivSubNum == null) {
                break missingId;
            }

            id = R.id.ll_choose_mode;
            View llChooseMode = ViewBindings.findChildViewById(rootView, id);
            if (llChooseMode == null) {
                break missingId;
            }

            id = R.id.tv_add;
            BLTextView tvAdd = ViewBindings.findChildViewById(rootView, id);
            if (tvAdd == null) {
                break missingId;
            }

            id = R.id.tv_channel_mode;
            // Also unchecked, so a missing tv_channel_mode does not stop the binding.
            TextView tvChannelMode = ViewBindings.findChildViewById(rootView, id);

            id = R.id.tv_effect_edit_layout_pos;
            TextView tvEffectEditLayoutPos = ViewBindings.findChildViewById(rootView, id);
            if (tvEffectEditLayoutPos == null) {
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
            // The tv_name result, null or not, goes straight into the constructor.
            TextView tvName = ViewBindings.findChildViewById(rootView, id);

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

            // Reached only when every required lookup succeeded; the cast fails with
            // ClassCastException if rootView is not a ConstraintLayout.
            return new FragAddFixtureBinding((ConstraintLayout) rootView, clColorPanel,
                    clEffectEditLayoutPos, clLine, clNum, clStartChannel, etName, etNum, flNum,
                    ivAddNum, ivBack, ivDelete, ivDropDown, ivRightArrow2, ivRightArrow3, ivSubNum,
                    llChooseMode, tvAdd, tvChannelMode, tvEffectEditLayoutPos, tvFullName, tvLine1,
                    tvLine2, tvLine3, tvLine4, tvMode, tvName, tvNo, tvStartChannel);
        }
        // id is assigned before each lookup, so after a break it holds the id that failed;
        // getResourceName renders it in package:type/entry form for the message.
        String missingId = rootView.getResources().getResourceName(id);
        // Callers that want to survive a layout mismatch must catch this around bind or inflate.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
