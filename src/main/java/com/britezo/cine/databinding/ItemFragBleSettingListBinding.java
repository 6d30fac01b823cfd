/*
 * Maps the item_frag_ble_setting_list layout onto typed view references for a single list row.
 * inflate creates the row from R.layout.item_frag_ble_setting_list and passes its root to bind.
 * bind resolves seven required children by id and builds an instance only when all seven are
 * present. Otherwise it throws with the name of the first absent id. The private constructor is
 * reached only from bind, so every public field of a returned instance is non-null.
 */
package com.britezo.cine.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.britezo.cine.R;
import com.britezo.cine.view.BluetoothSignalView;
import com.britezo.cine.view.LoadingView;

public final class ItemFragBleSettingListBinding implements ViewBinding {
    /**
     * Kept private and exposed through getRoot. bind requires it to be a ConstraintLayout.
     */
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final BluetoothSignalView bleSignal;

    @NonNull
    public final FrameLayout flState;

    @NonNull
    public final ImageView ivOk;

    @NonNull
    public final LinearLayoutCompat llState;

    @NonNull
    public final LoadingView loadingView;

    @NonNull
    public final TextView tvName;

    @NonNull
    public final TextView tvOk;

    private ItemFragBleSettingListBinding(@NonNull ConstraintLayout rootView,
                                          @NonNull BluetoothSignalView bleSignal,
                                          @NonNull FrameLayout flState, @NonNull ImageView ivOk,
                                          @NonNull LinearLayoutCompat llState,
                                          @NonNull LoadingView loadingView, @NonNull TextView tvName,
                                          @NonNull TextView tvOk) {
        this.rootView = rootView;
        this.bleSignal = bleSignal;
        this.flState = flState;
        this.ivOk = ivOk;
        this.llState = llState;
        this.loadingView = loadingView;
        this.tvName = tvName;
        this.tvOk = tvOk;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemFragBleSettingListBinding inflate(@NonNull LayoutInflater inflater) {
        // Shortcut for inflating with no parent; the row is returned unattached.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemFragBleSettingListBinding inflate(@NonNull LayoutInflater inflater,
                                                        @Nullable ViewGroup parent,
                                                        boolean attachToParent) {
        // The inflater never attaches the row itself; parent only supplies layout params.
        // Attaching happens below, so attachToParent true needs a non-null parent.
        View root = inflater.inflate(R.layout.item_frag_ble_setting_list, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Looks up the seven ids one after another. A null result ends the search at once, so only the
     * first missing id in this order is ever reported.
     */
    @NonNull
    public static ItemFragBleSettingListBinding bind(@NonNull View rootView) {
        // Leaves the block with the id of the first missing view.
        int id;
        missingId: {
            // Each id is written before its lookup so the exit path knows which one failed. If
            // ble_signal through ll_state are found but loadingView is not, id holds
            // R.id.loadingView when the block is left.
            id = R.id.ble_signal;
            BluetoothSignalView bleSignal = ViewBindings.findChildViewById(rootView, id);
            if (bleSignal == null) {
                break missingId;
            }

            id = R.id.fl_state;
            FrameLayout flState = ViewBindings.findChildViewById(rootView, id);
            if (flState == null) {
                break missingId;
            }

            id = R.id.iv_ok;
            ImageView ivOk = ViewBindings.findChildViewById(rootView, id);
            if (ivOk == null) {
                break missingId;
            }

            id = R.id.ll_state;
            LinearLayoutCompat llState = ViewBindings.findChildViewById(rootView, id);
            if (llState == null) {
                break missingId;
            }

            id = R.id.loadingView;
            LoadingView loadingView = ViewBindings.findChildViewById(rootView, id);
            if (loadingView == null) {
                break missingId;
            }

            id = R.id.tv_name;
            TextView tvName = ViewBindings.findChildViewById(rootView, id);
            if (tvName == null) {
                break missingId;
            }

            id = R.id.tv_ok;
            TextView tvOk = ViewBindings.findChildViewById(rootView, id);
            if (tvOk == null) {
                break missingId;
            }

            // Runs only after all seven lookups succeeded. Casting rootView throws
            // ClassCastException if the row's root is not a ConstraintLayout.
            return new ItemFragBleSettingListBinding((ConstraintLayout) rootView, bleSignal, flState,
                    ivOk, llState, loadingView, tvName, tvOk);
        }
        // Resolves the failed id to its resource name, so the message names the view instead of
        // showing a raw integer.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
