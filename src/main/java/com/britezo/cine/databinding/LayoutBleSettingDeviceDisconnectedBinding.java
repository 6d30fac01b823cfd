/*
 * Binds the layout_ble_setting_device_disconnected layout, exposing its LinearLayout root and the
 * required TextView R.id.tv_device_name. Either inflate overload ends in bind, so a layout lacking
 * that view can never produce an instance.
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

/**
 * 蓝牙设置页「已断开」项布局（layout_ble_setting_device_disconnected）的视图绑定。
 */
public final class LayoutBleSettingDeviceDisconnectedBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final TextView tvDeviceName;

    private LayoutBleSettingDeviceDisconnectedBinding(@NonNull LinearLayout rootView,
                                                      @NonNull TextView tvDeviceName) {
        this.rootView = rootView;
        this.tvDeviceName = tvDeviceName;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static LayoutBleSettingDeviceDisconnectedBinding inflate(@NonNull LayoutInflater inflater) {
        // Equivalent to inflating with no parent and no attachment.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static LayoutBleSettingDeviceDisconnectedBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Parent is given so layout params come from it, but attachment waits until after
        // inflation and happens only when attachToParent is true, in which case parent must not be
        // null.
        View root = inflater.inflate(R.layout.layout_ble_setting_device_disconnected, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static LayoutBleSettingDeviceDisconnectedBinding bind(@NonNull View rootView) {
        TextView tvDeviceName = ViewBindings.findChildViewById(rootView, R.id.tv_device_name);
        if (tvDeviceName == null) {
            // With a single required view there is no labeled block, so the exception is thrown
            // directly and its message ends in the resource name of tv_device_name.
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.tv_device_name));
        }
        return new LayoutBleSettingDeviceDisconnectedBinding((LinearLayout) rootView, tvDeviceName);
    }
}
