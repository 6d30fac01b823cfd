/*
 * Maps the frag_ble_setting layout onto typed view references. inflate builds the view tree from
 * R.layout.frag_ble_setting and passes its root to bind. bind looks up each required child by id
 * and either returns an instance holding all of them or throws. The root stays private behind
 * getRoot, while the ten child views are public final fields set once in the private constructor.
 * Since the constructor is only called from bind after every lookup succeeded, no field of a
 * returned instance is null.
 */
package com.britezo.cine.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.airbnb.lottie.LottieAnimationView;
import com.britezo.cine.R;

public final class FragBleSettingBinding implements ViewBinding {
    /**
     * Root of the inflated layout. bind casts the view it is given to ConstraintLayout, so the
     * layout's root element must be one.
     */
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final LottieAnimationView avGetSmsCode;

    @NonNull
    public final ConstraintLayout clBleLayout;

    @NonNull
    public final ImageView ivBack;

    @NonNull
    public final ImageView ivDelete;

    @NonNull
    public final RecyclerView rv;

    @NonNull
    public final TextView tvBle;

    @NonNull
    public final TextView tvEmptyData;

    @NonNull
    public final TextView tvOpenBle;

    @NonNull
    public final TextView tvRefresh;

    @NonNull
    public final TextView tvTipBle;

    private FragBleSettingBinding(@NonNull ConstraintLayout rootView,
                                  @NonNull LottieAnimationView avGetSmsCode,
                                  @NonNull ConstraintLayout clBleLayout, @NonNull ImageView ivBack,
                                  @NonNull ImageView ivDelete, @NonNull RecyclerView rv,
                                  @NonNull TextView tvBle, @NonNull TextView tvEmptyData,
                                  @NonNull TextView tvOpenBle, @NonNull TextView tvRefresh,
                                  @NonNull TextView tvTipBle) {
        this.rootView = rootView;
        this.avGetSmsCode = avGetSmsCode;
        this.clBleLayout = clBleLayout;
        this.ivBack = ivBack;
        this.ivDelete = ivDelete;
        this.rv = rv;
        this.tvBle = tvBle;
        this.tvEmptyData = tvEmptyData;
        this.tvOpenBle = tvOpenBle;
        this.tvRefresh = tvRefresh;
        this.tvTipBle = tvTipBle;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    /**
     * Inflates with no parent, so the root gets no parent-based layout params and stays detached.
     */
    @NonNull
    public static FragBleSettingBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * Always passes false to the inflater and attaches by hand afterwards. parent is still handed
     * over so the root's layout params are built for that container. With attachToParent true,
     * parent must be non-null, because addView is called on it.
     */
    @NonNull
    public static FragBleSettingBinding inflate(@NonNull LayoutInflater inflater,
                                                @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.frag_ble_setting, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        // A layout that lacks any required id fails here rather than later, when a field would be
        // used.
        return bind(root);
    }

    /**
     * Checks the ten ids in a fixed order and stops at the first lookup that returns null. That
     * order decides which id is reported when several views are missing.
     */
    @NonNull
    public static FragBleSettingBinding bind(@NonNull View rootView) {
        // Leaves the block with the id of the first missing view.
        int id;
        missingId: {
            // id is assigned before each lookup, so after a break it still names the view that was
            // not found. For example, if av_get_sms_code and cl_ble_layout are found but iv_back
            // is not, the block exits holding R.id.iv_back.
            id = R.id.av_get_sms_code;
            LottieAnimationView avGetSmsCode = ViewBindings.findChildViewById(rootView, id);
            if (avGetSmsCode == null) {
                break missingId;
            }

            id = R.id.cl_ble_layout;
            ConstraintLayout clBleLayout = ViewBindings.findChildViewById(rootView, id);
            if (clBleLayout == null) {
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

            id = R.id.rv;
            RecyclerView rv = ViewBindings.findChildViewById(rootView, id);
            if (rv == null) {
                break missingId;
            }

            id = R.id.tv_ble;
            TextView tvBle = ViewBindings.findChildViewById(rootView, id);
            if (tvBle == null) {
                break missingId;
            }

            id = R.id.tv_empty_data;
            TextView tvEmptyData = ViewBindings.findChildViewById(rootView, id);
            if (tvEmptyData == null) {
                break missingId;
            }

            id = R.id.tv_open_ble;
            TextView tvOpenBle = ViewBindings.findChildViewById(rootView, id);
            if (tvOpenBle == null) {
                break missingId;
            }

            id = R.id.tv_refresh;
            TextView tvRefresh = ViewBindings.findChildViewById(rootView, id);
            if (tvRefresh == null) {
                break missingId;
            }

            id = R.id.tv_tip_ble;
            TextView tvTipBle = ViewBindings.findChildViewById(rootView, id);
            if (tvTipBle == null) {
                break missingId;
            }

            // Reached only when all ten lookups returned a view. The cast throws
            // ClassCastException if rootView is not a ConstraintLayout.
            return new FragBleSettingBinding((ConstraintLayout) rootView, avGetSmsCode, clBleLayout,
                    ivBack, ivDelete, rv, tvBle, tvEmptyData, tvOpenBle, tvRefresh, tvTipBle);
        }
        // Converts the numeric id into its resource name for the message, such as the name of
        // R.id.iv_back in the case traced above.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
