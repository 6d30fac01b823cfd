// Stand-in for XPopup's BasePopupView (com.lxj.xpopup.core): a view that inflates the layout of
// getImplLayoutId() into itself and shows in a PopupWindow, below the anchor view when the Builder
// gave one, else centred; with a shadow background the window behind is dimmed. Touching outside
// dismisses it.
package com.lxj.xpopup.core;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.PopupWindow;

public class BasePopupView extends FrameLayout {
    private boolean hasShadowBg = true;
    private View atView;
    private PopupWindow window;
    private boolean created;

    public BasePopupView(Context context) {
        super(context);
    }

    /** Set by XPopup.Builder. */
    public void setOptions(boolean hasShadowBg, View atView) {
        this.hasShadowBg = hasShadowBg;
        this.atView = atView;
    }

    /** The layout of the popup's content; 0 for none. */
    protected int getImplLayoutId() {
        return 0;
    }

    /** Runs once, after the content is inflated. */
    protected void onCreate() {
    }

    public BasePopupView show() {
        if (!created) {
            created = true;
            if (getImplLayoutId() != 0) {
                LayoutInflater.from(getContext()).inflate(getImplLayoutId(), this, true);
            }
            onCreate();
        }
        if (window == null) {
            window = new PopupWindow(this, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
            window.setBackgroundDrawable(new ColorDrawable(0));
            window.setOutsideTouchable(true);
        }
        if (window.isShowing()) {
            return this;
        }
        if (atView != null) {
            window.showAsDropDown(atView);
        } else {
            View root = getRootOf(getContext());
            if (root == null) {
                return this;
            }
            window.showAtLocation(root, Gravity.CENTER, 0, 0);
        }
        if (hasShadowBg) {
            View container = getRootView();
            if (container.getLayoutParams() instanceof WindowManager.LayoutParams) {
                WindowManager.LayoutParams lp = (WindowManager.LayoutParams) container.getLayoutParams();
                lp.flags |= WindowManager.LayoutParams.FLAG_DIM_BEHIND;
                lp.dimAmount = 0.5f;
                WindowManager wm = (WindowManager) getContext().getSystemService(Context.WINDOW_SERVICE);
                wm.updateViewLayout(container, lp);
            }
        }
        return this;
    }

    public void dismiss() {
        if (window != null && window.isShowing()) {
            window.dismiss();
        }
    }

    private static View getRootOf(Context context) {
        while (context instanceof android.content.ContextWrapper) {
            if (context instanceof android.app.Activity) {
                return ((android.app.Activity) context).getWindow().getDecorView();
            }
            context = ((android.content.ContextWrapper) context).getBaseContext();
        }
        return null;
    }
}
