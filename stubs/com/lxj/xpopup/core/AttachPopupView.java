// Stand-in for XPopup's AttachPopupView (com.lxj.xpopup.core): a BasePopupView meant to show next
// to the Builder's anchor view.
package com.lxj.xpopup.core;

import android.content.Context;

public class AttachPopupView extends BasePopupView {
    public AttachPopupView(Context context) {
        super(context);
    }
}
