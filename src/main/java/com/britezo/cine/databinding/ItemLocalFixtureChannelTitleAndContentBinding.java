/*
 * Binds a layout whose LinearLayout root contains seven required LinearLayout children looked up
 * by id. Callers inflate through either overload or pass an existing root to bind, and inflation
 * also goes through bind, so both paths share the same checks. bind walks the ids in a fixed order
 * and returns a binding only when all seven exist; otherwise it throws a NullPointerException
 * naming the first absent id.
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

public final class ItemLocalFixtureChannelTitleAndContentBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    /**
     * Parameters are stored one to one into the public fields; only bind calls this constructor,
     * after every lookup has succeeded.
     */
    private ItemLocalFixtureChannelTitleAndContentBinding(@NonNull LinearLayout rootView,
            @NonNull LinearLayout ll16bit, @NonNull LinearLayout llActualEnd,
            @NonNull LinearLayout llActualStart, @NonNull LinearLayout llChannelName,
            @NonNull LinearLayout llDmxChannel, @NonNull LinearLayout llDmxEnd,
            @NonNull LinearLayout llDmxStart) {
        this.rootView = rootView;
        this.ll16bit = ll16bit;
        this.llActualEnd = llActualEnd;
        this.llActualStart = llActualStart;
        this.llChannelName = llChannelName;
        this.llDmxChannel = llDmxChannel;
        this.llDmxEnd = llDmxEnd;
        this.llDmxStart = llDmxStart;
    }

    @NonNull
    @Override
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public final LinearLayout ll16bit;

    @NonNull
    public final LinearLayout llActualEnd;

    @NonNull
    public final LinearLayout llActualStart;

    @NonNull
    public final LinearLayout llChannelName;

    @NonNull
    public final LinearLayout llDmxChannel;

    @NonNull
    public final LinearLayout llDmxEnd;

    @NonNull
    public final LinearLayout llDmxStart;

    @NonNull
    public static ItemLocalFixtureChannelTitleAndContentBinding inflate(
            @NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemLocalFixtureChannelTitleAndContentBinding inflate(
            @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // The third argument is false regardless of attachToParent, so the inflater returns the
        // new root and not parent; adding happens below and needs a non-null parent.
        View root = inflater.inflate(R.layout.item_local_fixture_channel_title_and_content, parent,
                false);
        if (attachToParent) {
            parent.addView(root);
        }
        return ItemLocalFixtureChannelTitleAndContentBinding.bind(root);
    }

    @NonNull
    public static ItemLocalFixtureChannelTitleAndContentBinding bind(@NonNull View rootView) {
        // Leaves the block with the id of the first missing child view.
        int id;
        missingId: {
            // The field is ll16bit while the resource id is ll_16bit; renaming the id in the
            // layout breaks this reference to R at compile time.
            id = R.id.ll_16bit;
            LinearLayout ll16bit = ViewBindings.findChildViewById(rootView, id);
            if (ll16bit == null) {
                break missingId;
            }

            id = R.id.ll_actual_end;
            LinearLayout llActualEnd = ViewBindings.findChildViewById(rootView, id);
            if (llActualEnd == null) {
                break missingId;
            }

            id = R.id.ll_actual_start;
            LinearLayout llActualStart = ViewBindings.findChildViewById(rootView, id);
            if (llActualStart == null) {
                break missingId;
            }

            id = R.id.ll_channel_name;
            LinearLayout llChannelName = ViewBindings.findChildViewById(rootView, id);
            if (llChannelName == null) {
                break missingId;
            }

            // Each step overwrites id before searching, so at a break id always names the lookup
            // that just failed.
            id = R.id.ll_dmx_channel;
            LinearLayout llDmxChannel = ViewBindings.findChildViewById(rootView, id);
            if (llDmxChannel == null) {
                break missingId;
            }

            id = R.id.ll_dmx_end;
            LinearLayout llDmxEnd = ViewBindings.findChildViewById(rootView, id);
            if (llDmxEnd == null) {
                break missingId;
            }

            id = R.id.ll_dmx_start;
            LinearLayout llDmxStart = ViewBindings.findChildViewById(rootView, id);
            if (llDmxStart == null) {
                break missingId;
            }

            // All seven references are non-null here; the root itself is cast to LinearLayout and
            // is not searched for.
            return new ItemLocalFixtureChannelTitleAndContentBinding((LinearLayout) rootView,
                    ll16bit, llActualEnd, llActualStart, llChannelName, llDmxChannel, llDmxEnd,
                    llDmxStart);
        }
        // Example: with ll_16bit, ll_actual_end and ll_actual_start present but ll_channel_name
        // absent, the checks stop there, the three ll_dmx ids are never looked up, and the message
        // reports ll_channel_name.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
