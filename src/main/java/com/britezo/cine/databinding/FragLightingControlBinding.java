/*
 * Binds the views of the frag_lighting_control layout, whose top view is a LinearLayout, to typed
 * final fields. Both inflate overloads create the tree and delegate to bind. bind resolves 23 ids
 * below the root in a fixed order and builds the holder only when each one is found. One nested
 * layout is wrapped in its own binding object, and the first missing id ends binding with a
 * NullPointerException. Callers must treat the result as all-or-nothing: no partially filled
 * instance is ever returned.
 */
package com.britezo.cine.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.britezo.cine.R;
import com.britezo.cine.ui.dmxrecord.view.DmxMediaStateView;
import com.britezo.ui.widget.edittext.XEditText;
import com.noober.background.view.BLConstraintLayout;
import com.noober.background.view.BLFrameLayout;
import com.noober.background.view.BLImageView;
import com.noober.background.view.BLLinearLayout;

/**
 * getRoot returns the layout's top view through the ViewBinding interface, so code written against
 * that interface can add or show it without knowing this class.
 */
public final class FragLightingControlBinding implements ViewBinding {
    /**
     * Set from the view given to bind, cast to LinearLayout. A root of any other type makes bind
     * fail with ClassCastException after all lookups have already succeeded.
     */
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final BLConstraintLayout clSearch;

    @NonNull
    public final DmxMediaStateView dmxRecordStateView;

    @NonNull
    public final XEditText etSearch;

    @NonNull
    public final BLFrameLayout flDropSortWay;

    @NonNull
    public final ImageView ivBack;

    @NonNull
    public final BLImageView ivFixtureLib;

    @NonNull
    public final BLImageView ivFixtureSetting;

    @NonNull
    public final BLImageView ivMine;

    @NonNull
    public final ImageView ivSearch;

    /**
     * Holds a binding object, not a view: bind locates layout_connect_state and passes it to
     * LayoutConnectStateBinding.bind, so the views inside it are reached through this field.
     */
    @NonNull
    public final LayoutConnectStateBinding layoutConnectState;

    @NonNull
    public final LinearLayout llChannelAddress;

    @NonNull
    public final LinearLayout llChannelDetection;

    @NonNull
    public final BLLinearLayout llDemo;

    @NonNull
    public final LinearLayout llDeviceManagement;

    @NonNull
    public final LinearLayout llFixtureSetting;

    @NonNull
    public final LinearLayout llLampLib;

    @NonNull
    public final RecyclerView rvFaders;

    @NonNull
    public final RecyclerView rvFixtures;

    /**
     * Kept as the view itself, typed BLConstraintLayout. A title_bar view of another class fails
     * at its lookup with ClassCastException.
     */
    @NonNull
    public final BLConstraintLayout titleBar;

    @NonNull
    public final TextView tvChannelDetection;

    @NonNull
    public final TextView tvFixtureLib;

    @NonNull
    public final TextView tvFixtureSetting;

    @NonNull
    public final TextView tvTitle;

    /**
     * Only bind calls this, after confirming every argument is non-null. The constructor copies
     * each reference into its final field and validates nothing.
     */
    private FragLightingControlBinding(@NonNull LinearLayout rootView,
            @NonNull BLConstraintLayout clSearch, @NonNull DmxMediaStateView dmxRecordStateView,
            @NonNull XEditText etSearch, @NonNull BLFrameLayout flDropSortWay,
            @NonNull ImageView ivBack, @NonNull BLImageView ivFixtureLib,
            @NonNull BLImageView ivFixtureSetting, @NonNull BLImageView ivMine,
            @NonNull ImageView ivSearch, @NonNull LayoutConnectStateBinding layoutConnectState,
            @NonNull LinearLayout llChannelAddress, @NonNull LinearLayout llChannelDetection,
            @NonNull BLLinearLayout llDemo, @NonNull LinearLayout llDeviceManagement,
            @NonNull LinearLayout llFixtureSetting, @NonNull LinearLayout llLampLib,
            @NonNull RecyclerView rvFaders, @NonNull RecyclerView rvFixtures,
            @NonNull BLConstraintLayout titleBar, @NonNull TextView tvChannelDetection,
            @NonNull TextView tvFixtureLib, @NonNull TextView tvFixtureSetting,
            @NonNull TextView tvTitle) {
        this.rootView = rootView;
        this.clSearch = clSearch;
        this.dmxRecordStateView = dmxRecordStateView;
        this.etSearch = etSearch;
        this.flDropSortWay = flDropSortWay;
        this.ivBack = ivBack;
        this.ivFixtureLib = ivFixtureLib;
        this.ivFixtureSetting = ivFixtureSetting;
        this.ivMine = ivMine;
        this.ivSearch = ivSearch;
        this.layoutConnectState = layoutConnectState;
        this.llChannelAddress = llChannelAddress;
        this.llChannelDetection = llChannelDetection;
        this.llDemo = llDemo;
        this.llDeviceManagement = llDeviceManagement;
        this.llFixtureSetting = llFixtureSetting;
        this.llLampLib = llLampLib;
        this.rvFaders = rvFaders;
        this.rvFixtures = rvFixtures;
        this.titleBar = titleBar;
        this.tvChannelDetection = tvChannelDetection;
        this.tvFixtureLib = tvFixtureLib;
        this.tvFixtureSetting = tvFixtureSetting;
        this.tvTitle = tvTitle;
    }

    /**
     * Always returns the same LinearLayout instance that bind received.
     */
    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    /**
     * Equivalent to inflating with a null parent and no attaching. The returned root has no
     * LayoutParams from a container, and placing it is the caller's job.
     */
    @NonNull
    public static FragLightingControlBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * When attachToParent is true, parent must be non-null, since addView is called on it.
     */
    @NonNull
    public static FragLightingControlBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot is false even when a parent is given. The inflater then returns the
        // layout's own root rather than the parent, and the parent only shapes the root's
        // LayoutParams.
        View root = inflater.inflate(R.layout.frag_lighting_control, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        // Binding runs on root, not parent, so the search covers only root's descendants and
        // cannot pick up same-id views elsewhere in the parent.
        return bind(root);
    }

    /**
     * The lookups run in one fixed sequence and stop at the first null, so only the earliest
     * missing view in that sequence appears in the error. Each assignment casts through the
     * generic return type, so an id present with the wrong view class throws ClassCastException
     * instead.
     */
    @NonNull
    public static FragLightingControlBinding bind(@NonNull View rootView) {
        // Each lookup records its id so that a missing view can be reported by name.
        int id;
        // break leaves this block without reaching the return, so the statements after it run only
        // on a failed lookup. At that point id still holds the id that was being looked up.
        missingId: {
            id = R.id.cl_search;
            BLConstraintLayout clSearch = ViewBindings.findChildViewById(rootView, id);
            if (clSearch == null) {
                break missingId;
            }

            id = R.id.dmx_record_state_view;
            DmxMediaStateView dmxRecordStateView = ViewBindings.findChildViewById(rootView, id);
            if (dmxRecordStateView == null) {
                break missingId;
            }

            id = R.id.et_search;
            XEditText etSearch = ViewBindings.findChildViewById(rootView, id);
            if (etSearch == null) {
                break missingId;
            }

            id = R.id.fl_drop_sort_way;
            BLFrameLayout flDropSortWay = ViewBindings.findChildViewById(rootView, id);
            if (flDropSortWay == null) {
                break missingId;
            }

            id = R.id.iv_back;
            ImageView ivBack = ViewBindings.findChildViewById(rootView, id);
            if (ivBack == null) {
                break missingId;
            }

            id = R.id.iv_fixture_lib;
            BLImageView ivFixtureLib = ViewBindings.findChildViewById(rootView, id);
            if (ivFixtureLib == null) {
                break missingId;
            }

            id = R.id.iv_fixture_setting;
            BLImageView ivFixtureSetting = ViewBindings.findChildViewById(rootView, id);
            if (ivFixtureSetting == null) {
                break missingId;
            }

            id = R.id.iv_mine;
            BLImageView ivMine = ViewBindings.findChildViewById(rootView, id);
            if (ivMine == null) {
                break missingId;
            }

            id = R.id.iv_search;
            ImageView ivSearch = ViewBindings.findChildViewById(rootView, id);
            if (ivSearch == null) {
                break missingId;
            }

            id = R.id.layout_connect_state;
            // Looked up as a plain View because only its binding is stored. It is checked for null
            // before being handed to LayoutConnectStateBinding.bind.
            View layoutConnectState = ViewBindings.findChildViewById(rootView, id);
            if (layoutConnectState == null) {
                break missingId;
            }
            LayoutConnectStateBinding binding_layoutConnectState = LayoutConnectStateBinding.bind(layoutConnectState);

            id = R.id.ll_channel_address;
            LinearLayout llChannelAddress = ViewBindings.findChildViewById(rootView, id);
            if (llChannelAddress == null) {
                break missingId;
            }

            id = R.id.ll_channel_detection;
            LinearLayout llChannelDetection = ViewBindings.findChildViewById(rootView, id);
            if (llChannelDetection == null) {
                break missingId;
            }

            id = R.id.ll_demo;
            BLLinearLayout llDemo = ViewBindings.findChildViewById(rootView, id);
            if (llDemo == null) {
                break missingId;
            }

            id = R.id.ll_device_management;
            LinearLayout llDeviceManagement = ViewBindings.findChildViewById(rootView, id);
            if (llDeviceManagement == null) {
                break missingId;
            }

            id = R.id.ll_fixture_setting;
            LinearLayout llFixtureSetting = ViewBindings.findChildViewById(rootView, id);
            if (llFixtureSetting == null) {
                break missingId;
            }

            id = R.id.ll_lamp_lib;
            LinearLayout llLampLib = ViewBindings.findChildViewById(rootView, id);
            if (llLampLib == null) {
                break missingId;
            }

            id = R.id.rv_faders;
            RecyclerView rvFaders = ViewBindings.findChildViewById(rootView, id);
            if (rvFaders == null) {
                break missingId;
            }

            id = R.id.rv_fixtures;
            RecyclerView rvFixtures = ViewBindings.findChildViewById(rootView, id);
            if (rvFixtures == null) {
                break missingId;
            }

            id = R.id.title_bar;
            BLConstraintLayout titleBar = ViewBindings.findChildViewById(rootView, id);
            if (titleBar == null) {
                break missingId;
            }

            id = R.id.tv_channel_detection;
            TextView tvChannelDetection = ViewBindings.findChildViewById(rootView, id);
            if (tvChannelDetection == null) {
                break missingId;
            }

            id = R.id.tv_fixture_lib;
            TextView tvFixtureLib = ViewBindings.findChildViewById(rootView, id);
            if (tvFixtureLib == null) {
                break missingId;
            }

            id = R.id.tv_fixture_setting;
            TextView tvFixtureSetting = ViewBindings.findChildViewById(rootView, id);
            if (tvFixtureSetting == null) {
                break missingId;
            }

            id = R.id.tv_title;
            TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
            if (tvTitle == null) {
                break missingId;
            }

            // Runs only after all 23 lookups succeeded. The argument order must match the
            // constructor exactly: many parameters share a type, such as the LinearLayouts and the
            // TextViews, and a swap would compile but wire the wrong views to fields.
            return new FragLightingControlBinding((LinearLayout) rootView, clSearch,
                    dmxRecordStateView, etSearch, flDropSortWay, ivBack, ivFixtureLib,
                    ivFixtureSetting, ivMine, ivSearch, binding_layoutConnectState, llChannelAddress,
                    llChannelDetection, llDemo, llDeviceManagement, llFixtureSetting, llLampLib,
                    rvFaders, rvFixtures, titleBar, tvChannelDetection, tvFixtureLib,
                    tvFixtureSetting, tvTitle);
        }
        // Example: if every lookup up to ll_demo succeeded and ll_demo returned null, id is
        // R.id.ll_demo here. getResourceName expands it to the package:type/entry form ending in
        // id/ll_demo.
        String missingId = rootView.getResources().getResourceName(id);
        // The exception is thrown instead of returning null, so a caller never receives a binding
        // with unset fields.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
