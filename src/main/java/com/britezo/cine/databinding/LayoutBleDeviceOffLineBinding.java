/*
 * Binds the layout_ble_device_off_line layout: a LinearLayout root with a BLTextView under
 * R.id.tv_delete and a TextView under R.id.tv_device_name. The inflate overloads create the views
 * and call bind, which checks both children in order and builds the immutable holder only when
 * both exist.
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

/**
 * layout_ble_device_off_line 布局的视图绑定，根视图为 {@link LinearLayout}。
 */
public final class LayoutBleDeviceOffLineBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final BLTextView tvDelete;

    @NonNull
    public final TextView tvDeviceName;

    private LayoutBleDeviceOffLineBinding(@NonNull LinearLayout rootView,
                                          @NonNull BLTextView tvDelete,
                                          @NonNull TextView tvDeviceName) {
        this.rootView = rootView;
        this.tvDelete = tvDelete;
        this.tvDeviceName = tvDeviceName;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static LayoutBleDeviceOffLineBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static LayoutBleDeviceOffLineBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToParent is honoured manually after inflation, so a true flag with a null parent
        // throws when addView is called.
        View root = inflater.inflate(R.layout.layout_ble_device_off_line, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static LayoutBleDeviceOffLineBinding bind(@NonNull View rootView) {
        // The labeled block lets each failed lookup jump to one shared throw. id is updated before
        // every lookup, so if tv_delete is found and tv_device_name is not, the message names
        // tv_device_name.
        int id;
        missingId: {
            id = R.id.tv_delete;
            BLTextView tvDelete = ViewBindings.findChildViewById(rootView, id);
            if (tvDelete == null) {
                break missingId;
            }

            id = R.id.tv_device_name;
            TextView tvDeviceName = ViewBindings.findChildViewById(rootView, id);
            if (tvDeviceName == null) {
                break missingId;
            }

            // Runs only after both lookups succeed, and the root cast requires the inflated root
            // to be a LinearLayout.
            return new LayoutBleDeviceOffLineBinding((LinearLayout) rootView, tvDelete, tvDeviceName);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
