/*
 * Gives typed access to the views of the frag_light_mapping layout, so callers need no lookups of
 * their own. Each inflate overload builds the view tree from the layout and hands its root to
 * bind. bind finds each of the 22 required views beneath that root and, only when all are found,
 * passes them to the private constructor. If one is missing, bind throws a NullPointerException
 * naming its id. Once built, the object only holds these final references and keeps no other
 * state.
 */
package com.britezo.cine.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.camera.view.PreviewView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.britezo.cine.R;
import com.britezo.cine.ui.homepage.lightmapping.LightmappingVideoPlayer;
import com.britezo.ui.widget.edittext.XEditText;
import com.noober.background.view.BLConstraintLayout;
import com.noober.background.view.BLFrameLayout;

public final class FragLightMappingBinding implements ViewBinding {
    /**
     * Reached only through getRoot. bind casts the view it is given to ConstraintLayout, so a
     * layout whose top view is another type fails there with ClassCastException.
     */
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final BLConstraintLayout clFineTuningPopup;

    @NonNull
    public final ConstraintLayout clPopupBottom;

    @NonNull
    public final ImageView ddd;

    @NonNull
    public final XEditText etSearch;

    @NonNull
    public final FrameLayout flCameraContent;

    @NonNull
    public final BLFrameLayout flDropSortWay;

    @NonNull
    public final ImageView ivCameraPictureTmp;

    @NonNull
    public final ImageView ivClose;

    @NonNull
    public final ImageView ivDelete;

    @NonNull
    public final ImageView ivPlay;

    @NonNull
    public final ImageView ivReset;

    @NonNull
    public final ImageView ivSearch;

    @NonNull
    public final ImageView ivss;

    @NonNull
    public final LinearLayout llLeftPanel;

    @NonNull
    public final PreviewView previewView;

    @NonNull
    public final RecyclerView rvFineTuning;

    @NonNull
    public final RecyclerView rvFixtures;

    /**
     * Holds a nested binding rather than a View. bind finds the title_bar view and wraps it with
     * AppTitlebarBinding.bind, so that layout's children are reached through this object.
     */
    @NonNull
    public final AppTitlebarBinding titleBar;

    @NonNull
    public final TextView tvPopupTitle;

    @NonNull
    public final View vLine;

    @NonNull
    public final View vMask;

    @NonNull
    public final LightmappingVideoPlayer videoplayer;

    /**
     * Private, so instances come only from bind, after every lookup has returned non-null. It
     * stores each argument as given and checks nothing itself.
     */
    private FragLightMappingBinding(@NonNull ConstraintLayout rootView,
            @NonNull BLConstraintLayout clFineTuningPopup,
            @NonNull ConstraintLayout clPopupBottom, @NonNull ImageView ddd,
            @NonNull XEditText etSearch, @NonNull FrameLayout flCameraContent,
            @NonNull BLFrameLayout flDropSortWay, @NonNull ImageView ivCameraPictureTmp,
            @NonNull ImageView ivClose, @NonNull ImageView ivDelete, @NonNull ImageView ivPlay,
            @NonNull ImageView ivReset, @NonNull ImageView ivSearch, @NonNull ImageView ivss,
            @NonNull LinearLayout llLeftPanel, @NonNull PreviewView previewView,
            @NonNull RecyclerView rvFineTuning, @NonNull RecyclerView rvFixtures,
            @NonNull AppTitlebarBinding titleBar, @NonNull TextView tvPopupTitle,
            @NonNull View vLine, @NonNull View vMask,
            @NonNull LightmappingVideoPlayer videoplayer) {
        this.rootView = rootView;
        this.clFineTuningPopup = clFineTuningPopup;
        this.clPopupBottom = clPopupBottom;
        this.ddd = ddd;
        this.etSearch = etSearch;
        this.flCameraContent = flCameraContent;
        this.flDropSortWay = flDropSortWay;
        this.ivCameraPictureTmp = ivCameraPictureTmp;
        this.ivClose = ivClose;
        this.ivDelete = ivDelete;
        this.ivPlay = ivPlay;
        this.ivReset = ivReset;
        this.ivSearch = ivSearch;
        this.ivss = ivss;
        this.llLeftPanel = llLeftPanel;
        this.previewView = previewView;
        this.rvFineTuning = rvFineTuning;
        this.rvFixtures = rvFixtures;
        this.titleBar = titleBar;
        this.tvPopupTitle = tvPopupTitle;
        this.vLine = vLine;
        this.vMask = vMask;
        this.videoplayer = videoplayer;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    /**
     * Uses no parent, so the root gets no LayoutParams from a container and the caller must attach
     * it.
     */
    @NonNull
    public static FragLightMappingBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * The parent is passed to the inflater with attachToRoot always false. The parent then only
     * supplies LayoutParams, and the layout's own root is returned; with true, the inflater would
     * return the parent, and bind would search and cast that instead. When attachToParent is true,
     * parent must be non-null because addView is called on it.
     */
    @NonNull
    public static FragLightMappingBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.frag_light_mapping, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        // bind searches only the children below root, so other children of parent are never
        // matched.
        return bind(root);
    }

    /**
     * Views are looked up in a fixed order and the search stops at the first missing one, so if
     * several are absent only the earliest is reported. Each lookup's generic return type is
     * inferred from the variable it is assigned to. A view with the right id but the wrong class
     * therefore fails with ClassCastException, not with the missing-view message.
     */
    @NonNull
    public static FragLightMappingBinding bind(@NonNull View rootView) {
        // Each lookup records its id so that a missing view can be reported by name.
        int id;
        // Every failed lookup leaves the labelled block through the same exit, jumping past the
        // return. The code after the block therefore runs only when some view was null, and id
        // still holds that view's id.
        missingId: {
            id = R.id.cl_fine_tuning_popup;
            BLConstraintLayout clFineTuningPopup = ViewBindings.findChildViewById(rootView, id);
            if (clFineTuningPopup == null) {
                break missingId;
            }

            id = R.id.cl_popup_bottom;
            ConstraintLayout clPopupBottom = ViewBindings.findChildViewById(rootView, id);
            if (clPopupBottom == null) {
                break missingId;
            }

            id = R.id.ddd;
            ImageView ddd = ViewBindings.findChildViewById(rootView, id);
            if (ddd == null) {
                break missingId;
            }

            id = R.id.et_search;
            XEditText etSearch = ViewBindings.findChildViewById(rootView, id);
            if (etSearch == null) {
                break missingId;
            }

            id = R.id.fl_camera_content;
            FrameLayout flCameraContent = ViewBindings.findChildViewById(rootView, id);
            if (flCameraContent == null) {
                break missingId;
            }

            id = R.id.fl_drop_sort_way;
            BLFrameLayout flDropSortWay = ViewBindings.findChildViewById(rootView, id);
            if (flDropSortWay == null) {
                break missingId;
            }

            id = R.id.iv_cameraPictureTmp;
            ImageView ivCameraPictureTmp = ViewBindings.findChildViewById(rootView, id);
            if (ivCameraPictureTmp == null) {
                break missingId;
            }

            id = R.id.iv_close;
            ImageView ivClose = ViewBindings.findChildViewById(rootView, id);
            if (ivClose == null) {
                break missingId;
            }

            id = R.id.iv_delete;
            ImageView ivDelete = ViewBindings.findChildViewById(rootView, id);
            if (ivDelete == null) {
                break missingId;
            }

            id = R.id.iv_play;
            ImageView ivPlay = ViewBindings.findChildViewById(rootView, id);
            if (ivPlay == null) {
                break missingId;
            }

            id = R.id.iv_reset;
            ImageView ivReset = ViewBindings.findChildViewById(rootView, id);
            if (ivReset == null) {
                break missingId;
            }

            id = R.id.iv_search;
            ImageView ivSearch = ViewBindings.findChildViewById(rootView, id);
            if (ivSearch == null) {
                break missingId;
            }

            id = R.id.ivss;
            ImageView ivss = ViewBindings.findChildViewById(rootView, id);
            if (ivss == null) {
                break missingId;
            }

            id = R.id.ll_left_panel;
            LinearLayout llLeftPanel = ViewBindings.findChildViewById(rootView, id);
            if (llLeftPanel == null) {
                break missingId;
            }

            id = R.id.preview_view;
            PreviewView previewView = ViewBindings.findChildViewById(rootView, id);
            if (previewView == null) {
                break missingId;
            }

            id = R.id.rv_fine_tuning;
            RecyclerView rvFineTuning = ViewBindings.findChildViewById(rootView, id);
            if (rvFineTuning == null) {
                break missingId;
            }

            id = R.id.rv_fixtures;
            RecyclerView rvFixtures = ViewBindings.findChildViewById(rootView, id);
            if (rvFixtures == null) {
                break missingId;
            }

            id = R.id.title_bar;
            // Found as a plain View because the field stores a binding; the null check comes first
            // so AppTitlebarBinding.bind is never handed null.
            View titleBar = ViewBindings.findChildViewById(rootView, id);
            if (titleBar == null) {
                break missingId;
            }
            AppTitlebarBinding binding_titleBar = AppTitlebarBinding.bind(titleBar);

            id = R.id.tv_popup_title;
            TextView tvPopupTitle = ViewBindings.findChildViewById(rootView, id);
            if (tvPopupTitle == null) {
                break missingId;
            }

            id = R.id.v_line;
            View vLine = ViewBindings.findChildViewById(rootView, id);
            if (vLine == null) {
                break missingId;
            }

            id = R.id.v_mask;
            View vMask = ViewBindings.findChildViewById(rootView, id);
            if (vMask == null) {
                break missingId;
            }

            id = R.id.videoplayer;
            LightmappingVideoPlayer videoplayer = ViewBindings.findChildViewById(rootView, id);
            if (videoplayer == null) {
                break missingId;
            }

            // Reached only when every lookup succeeded. Arguments must follow the constructor's
            // parameter order: several parameters share a type, such as the ImageViews, so a swap
            // would still compile.
            return new FragLightMappingBinding((ConstraintLayout) rootView, clFineTuningPopup,
                    clPopupBottom, ddd, etSearch, flCameraContent, flDropSortWay,
                    ivCameraPictureTmp, ivClose, ivDelete, ivPlay, ivReset, ivSearch, ivss,
                    llLeftPanel, previewView, rvFineTuning, rvFixtures, binding_titleBar, tvPopupTitle,
                    vLine, vMask, videoplayer);
        }
        // Example: if every lookup before rv_fixtures succeeded and rv_fixtures returned null, id
        // equals R.id.rv_fixtures here. getResourceName then gives the full name in
        // package:type/entry form, ending in id/rv_fixtures.
        String missingId = rootView.getResources().getResourceName(id);
        // Throwing instead of returning null means callers get either a fully bound object or an
        // exception, never a binding with some fields unset.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
