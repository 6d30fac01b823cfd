/*
 * Holds typed references to the views of the frag_edit_info layout: an XEditText, two ImageViews,
 * two LinearLayouts and five text views, three of them BLTextView. inflate builds the tree and
 * passes it to bind, which checks the ten required ids in order. It then either constructs a
 * complete instance or throws, naming the first id it could not find.
 */
package com.britezo.cine.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.britezo.cine.R;
import com.britezo.ui.widget.edittext.XEditText;
import com.noober.background.view.BLTextView;

public final class FragEditInfoBinding implements ViewBinding {

    /**
     * Typed as FrameLayout to match the cast bind applies to the view it receives.
     */
    @NonNull
    private final FrameLayout rootView;

    @NonNull
    public final XEditText etName;

    @NonNull
    public final ImageView ivPortrait;

    @NonNull
    public final ImageView ivUnlogin;

    @NonNull
    public final LinearLayout llLoginView;

    @NonNull
    public final LinearLayout llUnloginView;

    @NonNull
    public final BLTextView tvEdit;

    @NonNull
    public final TextView tvEmailOrPhone;

    @NonNull
    public final BLTextView tvLogin;

    @NonNull
    public final TextView tvName;

    @NonNull
    public final BLTextView tvSave;

    /**
     * Only bind creates instances, after every lookup succeeds. Same-typed arguments, such as the
     * two ImageViews or the two LinearLayouts, can be swapped without a compile error, so the
     * argument order in bind must match this list.
     */
    private FragEditInfoBinding(@NonNull FrameLayout rootView, @NonNull XEditText etName,
                                @NonNull ImageView ivPortrait, @NonNull ImageView ivUnlogin,
                                @NonNull LinearLayout llLoginView,
                                @NonNull LinearLayout llUnloginView,
                                @NonNull BLTextView tvEdit, @NonNull TextView tvEmailOrPhone,
                                @NonNull BLTextView tvLogin, @NonNull TextView tvName,
                                @NonNull BLTextView tvSave) {
        this.rootView = rootView;
        this.etName = etName;
        this.ivPortrait = ivPortrait;
        this.ivUnlogin = ivUnlogin;
        this.llLoginView = llLoginView;
        this.llUnloginView = llUnloginView;
        this.tvEdit = tvEdit;
        this.tvEmailOrPhone = tvEmailOrPhone;
        this.tvLogin = tvLogin;
        this.tvName = tvName;
        this.tvSave = tvSave;
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FragEditInfoBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * Passes parent to the inflater only for layout parameters, attaches by hand when
     * attachToParent is true (parent must then be non-null), and binds afterwards. A missing id
     * therefore throws after the root may already be inside parent.
     */
    @NonNull
    public static FragEditInfoBinding inflate(@NonNull LayoutInflater inflater,
                                              @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.frag_edit_info, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * id is assigned before each lookup, so a failed lookup leaves id pointing at that view. For
     * example, with no tv_login in the layout, et_name through tv_email_or_phone succeed, id holds
     * R.id.tv_login, and tv_name and tv_save are never looked up.
     */
    @NonNull
    public static FragEditInfoBinding bind(@NonNull View rootView) {
        int id;
        missingId:
        {
            id = R.id.et_name;
            XEditText etName = ViewBindings.findChildViewById(rootView, id);
            if (etName == null) {
                break missingId;
            }

            id = R.id.iv_portrait;
            ImageView ivPortrait = ViewBindings.findChildViewById(rootView, id);
            if (ivPortrait == null) {
                break missingId;
            }

            id = R.id.iv_unlogin;
            ImageView ivUnlogin = ViewBindings.findChildViewById(rootView, id);
            if (ivUnlogin == null) {
                break missingId;
            }

            id = R.id.ll_login_view;
            LinearLayout llLoginView = ViewBindings.findChildViewById(rootView, id);
            if (llLoginView == null) {
                break missingId;
            }

            id = R.id.ll_unlogin_view;
            LinearLayout llUnloginView = ViewBindings.findChildViewById(rootView, id);
            if (llUnloginView == null) {
                break missingId;
            }

            id = R.id.tv_edit;
            BLTextView tvEdit = ViewBindings.findChildViewById(rootView, id);
            if (tvEdit == null) {
                break missingId;
            }

            id = R.id.tv_email_or_phone;
            TextView tvEmailOrPhone = ViewBindings.findChildViewById(rootView, id);
            if (tvEmailOrPhone == null) {
                break missingId;
            }

            id = R.id.tv_login;
            BLTextView tvLogin = ViewBindings.findChildViewById(rootView, id);
            if (tvLogin == null) {
                break missingId;
            }

            id = R.id.tv_name;
            TextView tvName = ViewBindings.findChildViewById(rootView, id);
            if (tvName == null) {
                break missingId;
            }

            id = R.id.tv_save;
            BLTextView tvSave = ViewBindings.findChildViewById(rootView, id);
            if (tvSave == null) {
                break missingId;
            }

            // Runs only after all ten lookups returned non-null; the cast throws
            // ClassCastException if the layout's top view is not a FrameLayout.
            return new FragEditInfoBinding((FrameLayout) rootView, etName, ivPortrait, ivUnlogin,
                    llLoginView, llUnloginView, tvEdit, tvEmailOrPhone, tvLogin, tvName, tvSave);
        }
        // The failing id's resource name goes into the message, so a mismatch between this class
        // and the layout is reported by name instead of by number.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
