/*
 * Binds the item_multi_child_channel_details_list layout, a LinearLayout root with six required
 * children: one LinearLayout, three BLTextView fields and two TextView fields. bind walks those
 * ids in a fixed order, keeps each found view in a local, and only after the last one builds the
 * holder through the private constructor. The first miss ends the walk and throws a
 * NullPointerException naming that id. The two inflate overloads differ only in whether a parent
 * is given, and both return what bind returns.
 */
package com.britezo.cine.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.britezo.cine.R;
import com.noober.background.view.BLTextView;

public final class ItemMultiChildChannelDetailsListBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final LinearLayout llDeleteMode;

    /**
     * Typed as BLTextView, so the view at tv_dmx_end must be that class or bind fails the
     * assignment with ClassCastException.
     */
    @NonNull
    public final BLTextView tvDmxEnd;

    @NonNull
    public final BLTextView tvDmxStart;

    @NonNull
    public final TextView tvLine;

    @NonNull
    public final BLTextView tvName;

    @NonNull
    public final TextView tvTitle;

    /**
     * Private; all six children arrive non-null because bind calls this only after every lookup
     * succeeded.
     */
    private ItemMultiChildChannelDetailsListBinding(@NonNull LinearLayout rootView,
            @NonNull LinearLayout llDeleteMode, @NonNull BLTextView tvDmxEnd,
            @NonNull BLTextView tvDmxStart, @NonNull TextView tvLine, @NonNull BLTextView tvName,
            @NonNull TextView tvTitle) {
        this.rootView = rootView;
        this.llDeleteMode = llDeleteMode;
        this.tvDmxEnd = tvDmxEnd;
        this.tvDmxStart = tvDmxStart;
        this.tvLine = tvLine;
        this.tvName = tvName;
        this.tvTitle = tvTitle;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemMultiChildChannelDetailsListBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemMultiChildChannelDetailsListBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.item_multi_child_channel_details_list, parent, false);
        if (attachToParent) {
            // Runs only for attachToParent true; with a null parent that combination throws
            // NullPointerException.
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemMultiChildChannelDetailsListBinding bind(@NonNull View rootView) {
        // Each lookup records its id so a missing view can be reported by name below.
        int id;
        // Order is ll_delete_mode, tv_dmx_end, tv_dmx_start, tv_line, tv_name, tv_title; with
        // tv_dmx_start and tv_title both missing, the message names tv_dmx_start.
        missingId: {
            id = R.id.ll_delete_mode;
            LinearLayout llDeleteMode = ViewBindings.findChildViewById(rootView, id);
            if (llDeleteMode == null) {
                break missingId;
            }

            id = R.id.tv_dmx_end;
            BLTextView tvDmxEnd = ViewBindings.findChildViewById(rootView, id);
            if (tvDmxEnd == null) {
                break missingId;
            }

            id = R.id.tv_dmx_start;
            BLTextView tvDmxStart = ViewBindings.findChildViewById(rootView, id);
            if (tvDmxStart == null) {
                break missingId;
            }

            id = R.id.tv_line;
            TextView tvLine = ViewBindings.findChildViewById(rootView, id);
            if (tvLine == null) {
                break missingId;
            }

            id = R.id.tv_name;
            BLTextView tvName = ViewBindings.findChildViewById(rootView, id);
            if (tvName == null) {
                break missingId;
            }

            id = R.id.tv_title;
            TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
            if (tvTitle == null) {
                break missingId;
            }

            // The root cast to LinearLayout is the last check; a root of another class throws
            // ClassCastException even though every child was found.
            return new ItemMultiChildChannelDetailsListBinding((LinearLayout) rootView,
                    llDeleteMode, tvDmxEnd, tvDmxStart, tvLine, tvName, tvTitle);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
