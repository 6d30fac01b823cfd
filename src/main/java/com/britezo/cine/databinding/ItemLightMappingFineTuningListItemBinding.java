/*
 * Binds a list row made of two draggable progress views, a constraint guideline and two text views
 * under a LinearLayout root. Either inflate overload leads to bind, which collects the five
 * children by id and hands them to the private constructor, so holders get typed references
 * instead of repeated findViewById calls. Lookups stop at the first missing id, and the thrown
 * NullPointerException carries that id's resource name.
 */
package com.britezo.cine.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.britezo.cine.R;
import com.britezo.cine.view.DraggableGraduatedProgressView;
import com.britezo.cine.view.DraggableProgressView;

public final class ItemLightMappingFineTuningListItemBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    private ItemLightMappingFineTuningListItemBinding(@NonNull LinearLayout rootView,
            @NonNull DraggableGraduatedProgressView dragProgressView,
            @NonNull DraggableProgressView dragProgressView2, @NonNull Guideline guideline,
            @NonNull TextView tvName, @NonNull TextView tvValue) {
        this.rootView = rootView;
        this.dragProgressView = dragProgressView;
        this.dragProgressView2 = dragProgressView2;
        this.guideline = guideline;
        this.tvName = tvName;
        this.tvValue = tvValue;
    }

    @NonNull
    @Override
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public final DraggableGraduatedProgressView dragProgressView;

    @NonNull
    public final DraggableProgressView dragProgressView2;

    @NonNull
    public final Guideline guideline;

    @NonNull
    public final TextView tvName;

    @NonNull
    public final TextView tvValue;

    @NonNull
    public static ItemLightMappingFineTuningListItemBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemLightMappingFineTuningListItemBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The row is inflated detached even when attachToParent is true, so the returned root is
        // always the row itself rather than parent; parent must be non-null if attaching.
        View root = inflater.inflate(R.layout.item_light_mapping_fine_tuning_list_item, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return ItemLightMappingFineTuningListItemBinding.bind(root);
    }

    @NonNull
    public static ItemLightMappingFineTuningListItemBinding bind(@NonNull View rootView) {
        // Leaves the block with the id of the first missing child view.
        int id;
        missingId: {
            // Lookups run in constructor parameter order; whichever id fails first is the one
            // reported, and later ids are not checked.
            id = R.id.drag_progress_view;
            DraggableGraduatedProgressView dragProgressView = ViewBindings.findChildViewById(rootView, id);
            if (dragProgressView == null) {
                break missingId;
            }

            id = R.id.drag_progress_view2;
            DraggableProgressView dragProgressView2 = ViewBindings.findChildViewById(rootView, id);
            if (dragProgressView2 == null) {
                break missingId;
            }

            id = R.id.guideline;
            // The guideline is required like the visible views, so a layout without this id cannot
            // be bound even though a Guideline draws nothing.
            Guideline guideline = ViewBindings.findChildViewById(rootView, id);
            if (guideline == null) {
                break missingId;
            }

            id = R.id.tv_name;
            TextView tvName = ViewBindings.findChildViewById(rootView, id);
            if (tvName == null) {
                break missingId;
            }

            id = R.id.tv_value;
            TextView tvValue = ViewBindings.findChildViewById(rootView, id);
            if (tvValue == null) {
                break missingId;
            }

            // Casting the root requires the layout's top element to be a LinearLayout; any other
            // type throws ClassCastException.
            return new ItemLightMappingFineTuningListItemBinding((LinearLayout) rootView,
                    dragProgressView, dragProgressView2, guideline, tvName, tvValue);
        }
        // Here id names the missing child, for example R.id.tv_value when the other four were
        // found.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
