/*
 * Gives typed access to the nine child views of one device row whose root is a BLConstraintLayout.
 * Several children are BL view types, so the layout must declare those exact classes for bind's
 * casts to succeed. Inflating and binding happen in one pass: inflate creates the view tree,
 * optionally attaches it, and bind then resolves every child or throws. The fields are final and
 * set only in the private constructor, so a binding points at the same views for its whole
 * lifetime.
 */
package com.britezo.cine.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.britezo.cine.R;
import com.noober.background.view.BLConstraintLayout;
import com.noober.background.view.BLFrameLayout;
import com.noober.background.view.BLTextView;
import com.noober.background.view.BLView;

public final class ItemFragLightMappingDeviceListBinding implements ViewBinding {
    public final BLFrameLayout flImgBg;
    public final FrameLayout flMore;
    public final ImageView ivImg;
    public final ImageView ivMore;
    private final BLConstraintLayout rootView;
    public final TextView tvLineChannel;
    public final TextView tvModel;
    public final TextView tvName;
    public final BLTextView tvNo;
    public final BLView vMask;

    /**
     * The parameter order differs from the field declaration order. bind passes arguments in this
     * constructor's order, so any reordering must be made on both sides.
     */
    private ItemFragLightMappingDeviceListBinding(BLConstraintLayout bLConstraintLayout, BLFrameLayout bLFrameLayout, FrameLayout frameLayout, ImageView imageView, ImageView imageView2, TextView textView, TextView textView2, TextView textView3, BLTextView bLTextView, BLView bLView) {
        this.rootView = bLConstraintLayout;
        this.flImgBg = bLFrameLayout;
        this.flMore = frameLayout;
        this.ivImg = imageView;
        this.ivMore = imageView2;
        this.tvLineChannel = textView;
        this.tvModel = textView2;
        this.tvName = textView3;
        this.tvNo = bLTextView;
        this.vMask = bLView;
    }

    @Override
    public BLConstraintLayout getRoot() {
        return this.rootView;
    }

    /**
     * Produces an unattached row with no parent to resolve its root layout parameters against.
     */
    public static ItemFragLightMappingDeviceListBinding inflate(LayoutInflater layoutInflater) {
        return inflate(layoutInflater, null, false);
    }

    /**
     * Inflates with attachToRoot false even when z is true, because attaching during inflate would
     * make LayoutInflater return viewGroup and bind would then search the wrong root. A null
     * viewGroup with z true fails at addView.
     */
    public static ItemFragLightMappingDeviceListBinding inflate(LayoutInflater layoutInflater, ViewGroup viewGroup, boolean z) {
        View inflate = layoutInflater.inflate(R.layout.item_frag_light_mapping_device_list, viewGroup, false);
        if (z) {
            viewGroup.addView(inflate);
        }
        return bind(inflate);
    }

    /**
     * Resolves fl_img_bg, fl_more, iv_img, iv_more, tv_line_channel, tv_model, tv_name, tv_no and
     * v_mask in that order, updating i before each one. If tv_no is absent, the seven earlier
     * lookups succeed and i holds R.id.tv_no. The nested ifs then fall through to the throw naming
     * that view, and v_mask is never checked.
     */
    public static ItemFragLightMappingDeviceListBinding bind(View view) {
        int i = R.id.fl_img_bg;
        BLFrameLayout bLFrameLayout = (BLFrameLayout) ViewBindings.findChildViewById(view, R.id.fl_img_bg);
        if (bLFrameLayout != null) {
            i = R.id.fl_more;
            FrameLayout frameLayout = (FrameLayout) ViewBindings.findChildViewById(view, R.id.fl_more);
            if (frameLayout != null) {
                i = R.id.iv_img;
                ImageView imageView = (ImageView) ViewBindings.findChildViewById(view, R.id.iv_img);
                if (imageView != null) {
                    i = R.id.iv_more;
                    ImageView imageView2 = (ImageView) ViewBindings.findChildViewById(view, R.id.iv_more);
                    if (imageView2 != null) {
                        i = R.id.tv_line_channel;
                        TextView textView = (TextView) ViewBindings.findChildViewById(view, R.id.tv_line_channel);
                        if (textView != null) {
                            i = R.id.tv_model;
                            TextView textView2 = (TextView) ViewBindings.findChildViewById(view, R.id.tv_model);
                            if (textView2 != null) {
                                i = R.id.tv_name;
                                TextView textView3 = (TextView) ViewBindings.findChildViewById(view, R.id.tv_name);
                                if (textView3 != null) {
                                    i = R.id.tv_no;
                                    BLTextView bLTextView = (BLTextView) ViewBindings.findChildViewById(view, R.id.tv_no);
                                    if (bLTextView != null) {
                                        i = R.id.v_mask;
                                        BLView bLView = (BLView) ViewBindings.findChildViewById(view, R.id.v_mask);
                                        if (bLView != null) {
                                            return new ItemFragLightMappingDeviceListBinding((BLConstraintLayout) view, bLFrameLayout, frameLayout, imageView, imageView2, textView, textView2, textView3, bLTextView, bLView);
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Only the first missing child is reported, since the lookups stop there.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(i)));
    }
}
