// Stand-in for TitleBar's ITitleBarStyle (com.hjq.bar): the look a TitleBar takes when it is built.
package com.hjq.bar;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.drawable.Drawable;

public interface ITitleBarStyle {
    Drawable getBackButtonDrawable(Context context);

    Drawable getLeftTitleBackground(Context context);

    int getLeftIconWidth(Context context);

    int getLeftIconHeight(Context context);

    float getTitleSize(Context context);

    ColorStateList getTitleColor(Context context);

    float getLeftTitleSize(Context context);

    float getRightTitleSize(Context context);

    ColorStateList getRightTitleColor(Context context);

    int getRightHorizontalPadding(Context context);

    boolean isLineVisible(Context context);
}
