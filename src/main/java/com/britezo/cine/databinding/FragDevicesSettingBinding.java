/*
 * Holds typed references to the views of the frag_devices_setting layout: a search panel, several
 * icon-and-label rows, a list, and a nested title bar binding, so callers reach them without
 * repeated lookups. Either inflate overload builds the view tree and hands it to bind. bind finds
 * each required child by id in a fixed order, then either returns a fully populated instance or
 * throws. bind calls the private constructor only after every lookup has returned non-null, so
 * each final field holds a view.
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
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.britezo.cine.R;
import com.britezo.ui.widget.edittext.XEditText;
import com.noober.background.view.BLConstraintLayout;
import com.noober.background.view.BLImageView;

public final class FragDevicesSettingBinding implements ViewBinding {

    /**
     * Typed as LinearLayoutCompat because bind casts the view it receives to that type; kept
     * private and exposed only through getRoot.
     */
    @NonNull
    private final LinearLayoutCompat rootView;

    @NonNull
    public final BLConstraintLayout clSearchPanel;

    @NonNull
    public final XEditText etSearch;

    @NonNull
    public final ImageView ivClose;

    @NonNull
    public final BLImageView ivCreateGroup;

    @NonNull
    public final BLImageView ivDelete;

    @NonNull
    public final BLImageView ivFixtureSetting;

    @NonNull
    public final BLImageView ivLocalLightLibrary;

    @NonNull
    public final ImageView ivSearch;

    @NonNull
    public final LinearLayout llChannelAddress;

    @NonNull
    public final LinearLayout llChannelDetection;

    @NonNull
    public final LinearLayout llCreateGroup;

    @NonNull
    public final LinearLayout llDelete;

    @NonNull
    public final LinearLayout llFixtureSetting;

    @NonNull
    public final LinearLayout llLocalLightLibrary;

    @NonNull
    public final LinearLayout llSearch;

    @NonNull
    public final LinearLayout llSearchBox;

    @NonNull
    public final RecyclerView rv;

    /**
     * Not a widget but the binding object for the title bar subtree; bind builds it from the view
     * with id title_bar, and that subtree's own views are reached through this object.
     */
    @NonNull
    public final AppTitlebarBinding titleBar;

    @NonNull
    public final TextView tvChannelDetection;

    @NonNull
    public final TextView tvCloseSearchBox;

    @NonNull
    public final TextView tvCreateGroup;

    @NonNull
    public final TextView tvDelete;

    @NonNull
    public final TextView tvFixtureSetting;

    @NonNull
    public final TextView tvLocalLightLibrary;

    @NonNull
    public final TextView tvTitle;

    /**
     * Private, so instances come only from bind after its checks. Many parameters share a type
     * (eight LinearLayouts, seven TextViews, four BLImageViews), so swapping two of them would
     * still compile; the argument order in bind's return statement must match this list exactly.
     */
    private FragDevicesSettingBinding(@NonNull LinearLayoutCompat rootView,
                                      @NonNull BLConstraintLayout clSearchPanel, @NonNull XEditText etSearch,
                                      @NonNull ImageView ivClose, @NonNull BLImageView ivCreateGroup,
                                      @NonNull BLImageView ivDelete, @NonNull BLImageView ivFixtureSetting,
                                      @NonNull BLImageView ivLocalLightLibrary, @NonNull ImageView ivSearch,
                                      @NonNull LinearLayout llChannelAddress,
                                      @NonNull LinearLayout llChannelDetection,
                                      @NonNull LinearLayout llCreateGroup, @NonNull LinearLayout llDelete,
                                      @NonNull LinearLayout llFixtureSetting,
                                      @NonNull LinearLayout llLocalLightLibrary,
                                      @NonNull LinearLayout llSearch, @NonNull LinearLayout llSearchBox,
                                      @NonNull RecyclerView rv, @NonNull AppTitlebarBinding titleBar,
                                      @NonNull TextView tvChannelDetection,
                                      @NonNull TextView tvCloseSearchBox, @NonNull TextView tvCreateGroup,
                                      @NonNull TextView tvDelete, @NonNull TextView tvFixtureSetting,
                                      @NonNull TextView tvLocalLightLibrary, @NonNull TextView tvTitle) {
        this.rootView = rootView;
        this.clSearchPanel = clSearchPanel;
        this.etSearch = etSearch;
        this.ivClose = ivClose;
        this.ivCreateGroup = ivCreateGroup;
        this.ivDelete = ivDelete;
        this.ivFixtureSetting = ivFixtureSetting;
        this.ivLocalLightLibrary = ivLocalLightLibrary;
        this.ivSearch = ivSearch;
        this.llChannelAddress = llChannelAddress;
        this.llChannelDetection = llChannelDetection;
        this.llCreateGroup = llCreateGroup;
        this.llDelete = llDelete;
        this.llFixtureSetting = llFixtureSetting;
        this.llLocalLightLibrary = llLocalLightLibrary;
        this.llSearch = llSearch;
        this.llSearchBox = llSearchBox;
        this.rv = rv;
        this.titleBar = titleBar;
        this.tvChannelDetection = tvChannelDetection;
        this.tvCloseSearchBox = tvCloseSearchBox;
        this.tvCreateGroup = tvCreateGroup;
        this.tvDelete = tvDelete;
        this.tvFixtureSetting = tvFixtureSetting;
        this.tvLocalLightLibrary = tvLocalLightLibrary;
        this.tvTitle = tvTitle;
    }

    /**
     * Returns the same view that was passed to bind; every bound child was found under it.
     */
    @Override
    @NonNull
    public LinearLayoutCompat getRoot() {
        return rootView;
    }

    /**
     * Inflates with no parent, so the root gets no layout parameters from a container until
     * someone adds it to one.
     */
    @NonNull
    public static FragDevicesSettingBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * When attachToParent is true, parent must be non-null, because addView is called on it
     * directly.
     */
    @NonNull
    public static FragDevicesSettingBinding inflate(@NonNull LayoutInflater inflater,
                                                    @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent is given to the inflater but attachment is always false. This lets the
        // inflater derive the root's layout parameters from parent without adding it, and the view
        // returned is the inflated root itself rather than parent.
        View root = inflater.inflate(R.layout.frag_devices_setting, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        // Binding happens after any attaching, so if an id is missing the exception is thrown
        // while the root may already sit inside parent.
        return bind(root);
    }

    /**
     * Each lookup first stores the resource id in id, then searches rootView for it; the first
     * null result jumps past the return to the error path, and later ids are never checked. For
     * example, if the layout lacked iv_delete, the four earlier lookups succeed, id is left at
     * R.id.iv_delete, and the exception message names that id.
     */
    @NonNull
    public static FragDevicesSettingBinding bind(@NonNull View rootView) {
        // Declared outside the labeled block so the code after the block can still read which
        // lookup failed.
        int id;
        // The label marks a plain block, not a loop; break missingId is only a forward jump out of
        // it, so reaching the code after the block always means some lookup returned null.
        missingId:
        {
            id = R.id.cl_search_panel;
            BLConstraintLayout clSearchPanel = ViewBindings.findChildViewById(rootView, id);
            if (clSearchPanel == null) {
                break missingId;
            }

            id = R.id.et_search;
            XEditText etSearch = ViewBindings.findChildViewById(rootView, id);
            if (etSearch == null) {
                break missingId;
            }

            id = R.id.iv_close;
            ImageView ivClose = ViewBindings.findChildViewById(rootView, id);
            if (ivClose == null) {
                break missingId;
            }

            id = R.id.iv_create_group;
            BLImageView ivCreateGroup = ViewBindings.findChildViewById(rootView, id);
            if (ivCreateGroup == null) {
                break missingId;
            }

            id = R.id.iv_delete;
            BLImageView ivDelete = ViewBindings.findChildViewById(rootView, id);
            if (ivDelete == null) {
                break missingId;
            }

            id = R.id.iv_fixture_setting;
            BLImageView ivFixtureSetting = ViewBindings.findChildViewById(rootView, id);
            if (ivFixtureSetting == null) {
                break missingId;
            }

            id = R.id.iv_local_light_library;
            BLImageView ivLocalLightLibrary = ViewBindings.findChildViewById(rootView, id);
            if (ivLocalLightLibrary == null) {
                break missingId;
            }

            id = R.id.iv_search;
            ImageView ivSearch = ViewBindings.findChildViewById(rootView, id);
            if (ivSearch == null) {
                break missingId;
            }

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

            id = R.id.ll_create_group;
            LinearLayout llCreateGroup = ViewBindings.findChildViewById(rootView, id);
            if (llCreateGroup == null) {
                break missingId;
            }

            id = R.id.ll_delete;
            LinearLayout llDelete = ViewBindings.findChildViewById(rootView, id);
            if (llDelete == null) {
                break missingId;
            }

            id = R.id.ll_fixture_setting;
            LinearLayout llFixtureSetting = ViewBindings.findChildViewById(rootView, id);
            if (llFixtureSetting == null) {
                break missingId;
            }

            id = R.id.ll_local_light_library;
            LinearLayout llLocalLightLibrary = ViewBindings.findChildViewById(rootView, id);
            if (llLocalLightLibrary == null) {
                break missingId;
            }

            id = R.id.ll_search;
            LinearLayout llSearch = ViewBindings.findChildViewById(rootView, id);
            if (llSearch == null) {
                break missingId;
            }

            id = R.id.ll_search_box;
            LinearLayout llSearchBox = ViewBindings.findChildViewById(rootView, id);
            if (llSearchBox == null) {
                break missingId;
            }

            id = R.id.rv;
            RecyclerView rv = ViewBindings.findChildViewById(rootView, id);
            if (rv == null) {
                break missingId;
            }

            id = R.id.title_bar;
            // Looked up as a plain View rather than a widget type, because it is wrapped in its
            // own binding on the next step instead of being stored directly.
            View titleBar = ViewBindings.findChildViewById(rootView, id);
            if (titleBar == null) {
                break missingId;
            }
            // Built only after the null check above, so AppTitlebarBinding.bind never receives
            // null here.
            AppTitlebarBinding binding_titleBar = AppTitlebarBinding.bind(titleBar);

            id = R.id.tv_channel_detection;
            TextView tvChannelDetection = ViewBindings.findChildViewById(rootView, id);
            if (tvChannelDetection == null) {
                break missingId;
            }

            id = R.id.tv_close_search_box;
            TextView tvCloseSearchBox = ViewBindings.findChildViewById(rootView, id);
            if (tvCloseSearchBox == null) {
                break missingId;
            }

            id = R.id.tv_create_group;
            TextView tvCreateGroup = ViewBindings.findChildViewById(rootView, id);
            if (tvCreateGroup == null) {
                break missingId;
            }

            id = R.id.tv_delete;
            TextView tvDelete = ViewBindings.findChildViewById(rootView, id);
            if (tvDelete == null) {
                break missingId;
            }

            id = R.id.tv_fixture_setting;
            TextView tvFixtureSetting = ViewBindings.findChildViewById(rootView, id);
            if (tvFixtureSetting == null) {
                break missingId;
            }

            id = R.id.tv_local_light_library;
            TextView tvLocalLightLibrary = ViewBindings.findChildViewById(rootView, id);
            if (tvLocalLightLibrary == null) {
                break missingId;
            }

            id = R.id.tv_title;
            TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
            if (tvTitle == null) {
                break missingId;
            }

            // Reached only when all 25 lookups returned non-null. The cast throws
            // ClassCastException if the layout's top view is not a LinearLayoutCompat.
            return new FragDevicesSettingBinding((LinearLayoutCompat) rootView, clSearchPanel,
                    etSearch, ivClose, ivCreateGroup, ivDelete, ivFixtureSetting,
                    ivLocalLightLibrary, ivSearch, llChannelAddress, llChannelDetection,
                    llCreateGroup, llDelete, llFixtureSetting, llLocalLightLibrary,
                    llSearch, llSearchBox, rv, binding_titleBar, tvChannelDetection,
                    tvCloseSearchBox, tvCreateGroup, tvDelete, tvFixtureSetting,
                    tvLocalLightLibrary, tvTitle);
        }
        // Turns the numeric id into its full resource name, so the message names the view that the
        // layout lacks instead of showing a raw number.
        String missingId = rootView.getResources().getResourceName(id);
        // Throwing here rather than returning null means callers of bind or inflate never receive
        // a partly filled binding.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
