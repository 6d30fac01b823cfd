// Stand-in for TitleBar's TransparentBarStyle (com.hjq.bar.style): a transparent bar with white
// text and no bottom line; the app overrides the parts it wants.
package com.hjq.bar.style;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.util.TypedValue;

import com.hjq.bar.ITitleBarStyle;

public class TransparentBarStyle implements ITitleBarStyle {

    public TransparentBarStyle() {
    }

    protected static int dp(Context context, float value) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value,
                context.getResources().getDisplayMetrics());
    }

    protected static float sp(Context context, float value) {
        return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, value,
                context.getResources().getDisplayMetrics());
    }

    @Override
    public Drawable getBackButtonDrawable(Context context) {
        // This stub returns null here, so the bar shows no back icon unless a subclass overrides
        // this method. The library's TransparentBarStyle supplies a white back arrow.
        return null;
    }

    @Override
    public Drawable getLeftTitleBackground(Context context) {
        return new ColorDrawable(Color.TRANSPARENT);
    }

    @Override
    public int getLeftIconWidth(Context context) {
        return dp(context, 24);
    }

    @Override
    public int getLeftIconHeight(Context context) {
        return dp(context, 24);
    }

    @Override
    public float getTitleSize(Context context) {
        return sp(context, 16);
    }

    @Override
    public ColorStateList getTitleColor(Context context) {
        return ColorStateList.valueOf(Color.WHITE);
    }

    @Override
    public float getLeftTitleSize(Context context) {
        return sp(context, 14);
    }

    @Override
    public float getRightTitleSize(Context context) {
        return sp(context, 14);
    }

    @Override
    public ColorStateList getRightTitleColor(Context context) {
        return ColorStateList.valueOf(Color.WHITE);
    }

    @Override
    public int getRightHorizontalPadding(Context context) {
        return dp(context, 12);
    }

    @Override
    public boolean isLineVisible(Context context) {
        return false;
    }
}
