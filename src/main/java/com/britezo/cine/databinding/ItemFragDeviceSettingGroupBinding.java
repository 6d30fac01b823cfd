/*
 * Wraps one inflated row layout and holds direct references to its nine child views, so callers
 * can reach them without repeated lookups. Either inflate overload loads the layout and hands the
 * new view to bind. bind finds each required child by ID, casts it and passes them all to the
 * private constructor. Callers may also call bind directly on a view they inflated themselves. The
 * object does not change after construction, and getRoot returns the same layout root that bind
 * received.
 */
package com.britezo.cine.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.britezo.cine.R;
import com.noober.background.view.BLConstraintLayout;

public final class ItemFragDeviceSettingGroupBinding implements ViewBinding {
    public final CheckBox cb;
    public final ImageView cbBulb;
    public final FrameLayout flBulb;
    public final FrameLayout flMore;
    public final ImageView ivImg;
    public final ImageView ivMore;
    private final BLConstraintLayout rootView;
    public final TextView tvModel;
    public final TextView tvName;
    public final TextView tvNum;

    /**
     * Private, so an instance can only come from bind. It stores the views exactly as bind found
     * them and does no null checks of its own.
     */
    private ItemFragDeviceSettingGroupBinding(BLConstraintLayout blConstraintLayout, CheckBox checkBox, ImageView imageView, FrameLayout frameLayout, FrameLayout frameLayout2, ImageView imageView2, ImageView imageView3, TextView textView, TextView textView2, TextView textView3) {
        this.rootView = blConstraintLayout;
        this.cb = checkBox;
        this.cbBulb = imageView;
        this.flBulb = frameLayout;
        this.flMore = frameLayout2;
        this.ivImg = imageView2;
        this.ivMore = imageView3;
        this.tvModel = textView;
        this.tvName = textView2;
        this.tvNum = textView3;
    }

    @Override // androidx.viewbinding.ViewBinding
    public BLConstraintLayout getRoot() {
        return this.rootView;
    }

    /**
     * Inflates with no parent and no attachment, so the XML root's layout parameters are not
     * resolved against any container. The caller must add getRoot() to a parent itself.
     */
    public static ItemFragDeviceSettingGroupBinding inflate(LayoutInflater layoutInflater) {
        return inflate(layoutInflater, null, false);
    }

    /**
     * Always inflates with attachToRoot false and adds the view by hand when z is true, so that
     * bind receives the row root rather than the parent that LayoutInflater returns when it
     * attaches. When z is true, viewGroup must be non-null or addView throws.
     */
    public static ItemFragDeviceSettingGroupBinding inflate(LayoutInflater layoutInflater, ViewGroup viewGroup, boolean z) {
        View inflate = layoutInflater.inflate(R.layout.item_frag_device_setting_group, viewGroup, false);
        if (z) {
            viewGroup.addView(inflate);
        }
        return bind(inflate);
    }

    /**
     * Looks up the nine children in a fixed order and stops at the first missing one. i holds the
     * ID being looked up at that moment, so the exception names exactly that view. For example, if
     * cb and cb_bulb are found but fl_bulb is absent, i is R.id.fl_bulb when control falls through
     * to the throw. A child with the right ID but a different type, or a root that is not a
     * BLConstraintLayout, fails with ClassCastException instead.
     */
    public static ItemFragDeviceSettingGroupBinding bind(View view) {
        int i = R.id.cb;
        CheckBox checkBox = (CheckBox) ViewBindings.findChildViewById(view, R.id.cb);
        if (checkBox != null) {
            i = R.id.cb_bulb;
            ImageView imageView = (ImageView) ViewBindings.findChildViewById(view, R.id.cb_bulb);
            if (imageView != null) {
                i = R.id.fl_bulb;
                FrameLayout frameLayout = (FrameLayout) ViewBindings.findChildViewById(view, R.id.fl_bulb);
                if (frameLayout != null) {
                    i = R.id.fl_more;
                    FrameLayout frameLayout2 = (FrameLayout) ViewBindings.findChildViewById(view, R.id.fl_more);
                    if (frameLayout2 != null) {
                        i = R.id.iv_img;
                        ImageView imageView2 = (ImageView) ViewBindings.findChildViewById(view, R.id.iv_img);
                        if (imageView2 != null) {
                            i = R.id.iv_more;
                            ImageView imageView3 = (ImageView) ViewBindings.findChildViewById(view, R.id.iv_more);
                            if (imageView3 != null) {
                                i = R.id.tv_model;
                                TextView textView = (TextView) ViewBindings.findChildViewById(view, R.id.tv_model);
                                if (textView != null) {
                                    i = R.id.tv_name;
                                    TextView textView2 = (TextView) ViewBindings.findChildViewById(view, R.id.tv_name);
                                    if (textView2 != null) {
                                        i = R.id.tv_num;
                                        TextView textView3 = (TextView) ViewBindings.findChildViewById(view, R.id.tv_num);
                                        if (textView3 != null) {
                                            return new ItemFragDeviceSettingGroupBinding((BLConstraintLayout) view, checkBox, imageView, frameLayout, frameLayout2, imageView2, imageView3, textView, textView2, textView3);
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Reached only when some lookup returned null. getResourceName turns i into the
        // package-qualified resource name for the message.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(i)));
    }
}
