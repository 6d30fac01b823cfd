/*
 * Draws a column of the 27 characters A to Z and #, each centred horizontally in its own equal
 * slice of the view's height. The text is grey and 11sp. Only drawing is done here; no touch
 * handling appears in this view.
 */
package com.sahooz.library.countrypicker.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;

/**
 * The vertical letter index beside the country list (A to Z, then #).
 */
public class SideBar extends View {
    private static final String LETTERS = "ABCDEFGHIJKLMNOPQRSTUVWXYZ#";

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public SideBar(Context context) {
        this(context, null);
    }

    public SideBar(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SideBar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        paint.setTextAlign(Paint.Align.CENTER);
        paint.setColor(0xFF666666);
        // Converting from sp with the display metrics makes the size follow the user's font scale.
        paint.setTextSize(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 11, getResources().getDisplayMetrics()));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // The height is split into 27 equal steps. With a height of 540, step is 20, so the
        // baseline of letter i sits at 20 × (i + 0.7): 14 for A and 534 for #.
        float step = (float) getHeight() / LETTERS.length();
        for (int i = 0; i < LETTERS.length(); i++) {
            canvas.drawText(String.valueOf(LETTERS.charAt(i)), getWidth() / 2f, step * (i + 0.7f), paint);
        }
    }
}
