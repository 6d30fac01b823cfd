/*
 * Extends LinearLayout with three constructors that only forward to the matching LinearLayout
 * constructors, adding no behaviour of its own.
 */
package com.britezo.cine.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

public class PressableLinearLayout extends LinearLayout {
    public PressableLinearLayout(Context context) {
        super(context);
    }

    public PressableLinearLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public PressableLinearLayout(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }
}
