// Stand-in for TitleBar (com.hjq.bar): a FrameLayout holding a left item (back icon), a centred
// title and a right item, styled by the default ITitleBarStyle; clicks go to OnTitleBarListener.
package com.hjq.bar;

import android.content.Context;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.hjq.bar.style.TransparentBarStyle;

public class TitleBar extends FrameLayout {
    private static ITitleBarStyle sDefaultStyle;

    private final TextView leftView;
    private final TextView titleView;
    private final TextView rightView;
    private final View lineView;
    private OnTitleBarListener listener;

    public static void setDefaultStyle(ITitleBarStyle style) {
        sDefaultStyle = style;
    }

    public TitleBar(Context context) {
        this(context, null);
    }

    public TitleBar(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * XML attributes in attrs reach only FrameLayout in this stub, so a title, icons or texts set
     * in a layout are not shown, unlike TitleBar, which reads them from its own attributes.
     */
    public TitleBar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        ITitleBarStyle style = sDefaultStyle != null ? sDefaultStyle : new TransparentBarStyle();
        int height = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 48,
                getResources().getDisplayMetrics());
        int padding = style.getRightHorizontalPadding(context);

        leftView = new TextView(context);
        leftView.setGravity(Gravity.CENTER_VERTICAL);
        leftView.setPadding(padding, 0, padding, 0);
        leftView.setTextSize(TypedValue.COMPLEX_UNIT_PX, style.getLeftTitleSize(context));
        leftView.setBackground(style.getLeftTitleBackground(context));
        android.graphics.drawable.Drawable back = style.getBackButtonDrawable(context);
        if (back != null) {
            back.setBounds(0, 0, style.getLeftIconWidth(context), style.getLeftIconHeight(context));
            leftView.setCompoundDrawables(back, null, null, null);
        }
        addView(leftView, new LayoutParams(LayoutParams.WRAP_CONTENT, height, Gravity.START | Gravity.CENTER_VERTICAL));

        titleView = new TextView(context);
        titleView.setGravity(Gravity.CENTER);
        titleView.setSingleLine(true);
        titleView.setTextSize(TypedValue.COMPLEX_UNIT_PX, style.getTitleSize(context));
        if (style.getTitleColor(context) != null) {
            titleView.setTextColor(style.getTitleColor(context));
        }
        addView(titleView, new LayoutParams(LayoutParams.WRAP_CONTENT, height, Gravity.CENTER));

        rightView = new TextView(context);
        rightView.setGravity(Gravity.CENTER_VERTICAL);
        rightView.setPadding(padding, 0, padding, 0);
        rightView.setTextSize(TypedValue.COMPLEX_UNIT_PX, style.getRightTitleSize(context));
        if (style.getRightTitleColor(context) != null) {
            rightView.setTextColor(style.getRightTitleColor(context));
        }
        addView(rightView, new LayoutParams(LayoutParams.WRAP_CONTENT, height, Gravity.END | Gravity.CENTER_VERTICAL));

        lineView = new View(context);
        // The divider's colour and its 1-pixel height are fixed in this stub, whereas TitleBar
        // takes the line's drawable and size from its style.
        lineView.setBackgroundColor(0x1F000000);
        lineView.setVisibility(style.isLineVisible(context) ? VISIBLE : GONE);
        addView(lineView, new LayoutParams(LayoutParams.MATCH_PARENT, 1, Gravity.BOTTOM));

        leftView.setOnClickListener(v -> {
            if (listener != null) listener.onLeftClick(this);
        });
        titleView.setOnClickListener(v -> {
            if (listener != null) listener.onTitleClick(this);
        });
        rightView.setOnClickListener(v -> {
            if (listener != null) listener.onRightClick(this);
        });
    }

    public void setOnTitleBarListener(OnTitleBarListener listener) {
        this.listener = listener;
    }

    public CharSequence getTitle() {
        return titleView.getText();
    }

    public void setTitle(CharSequence title) {
        titleView.setText(title);
    }
}
