// Stand-in for XPopup (com.lxj.xpopup): the Builder collects the popup settings (shadow, anchor
// view) and hands them to the custom popup view it is given.
package com.lxj.xpopup;

import android.content.Context;
import android.view.View;

import com.lxj.xpopup.core.BasePopupView;

public class XPopup {

    public static class Builder {
        private final Context context;
        private boolean hasShadowBg = true;
        private View atView;

        public Builder(Context context) {
            this.context = context;
        }

        public Builder hasShadowBg(Boolean hasShadowBg) {
            this.hasShadowBg = hasShadowBg;
            return this;
        }

        public Builder atView(View view) {
            this.atView = view;
            return this;
        }

        public BasePopupView asCustom(BasePopupView popupView) {
            popupView.setOptions(hasShadowBg, atView);
            return popupView;
        }
    }
}
