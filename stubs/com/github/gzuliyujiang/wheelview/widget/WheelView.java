// Stand-in for AndroidPicker's WheelView (com.github.gzuliyujiang.wheelview.widget): a vertical
// wheel drawn on a Canvas; dragging scrolls it and it snaps to the nearest item, which becomes the
// current item. The current item is also kept in the public field currentItem, which the app reads
// as a property.
package com.github.gzuliyujiang.wheelview.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.view.View;

import com.github.gzuliyujiang.wheelview.contract.WheelFormatter;

import java.util.ArrayList;
import java.util.List;

public class WheelView extends View {
    /** Shown rows: the selected one in the middle and two on each side. */
    private static final int VISIBLE_ITEMS = 5;

    private final List<Object> data = new ArrayList<>();
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private WheelFormatter formatter;
    private int currentPosition;
    private float scrollOffset;
    private float lastY;
    private int textColor = 0xFF888888;
    private int selectedTextColor = 0xFF000000;
    private float textSize;
    private float selectedTextSize;
    private boolean curtainEnabled;
    private int curtainColor;
    private boolean indicatorEnabled;
    private int indicatorColor;
    private float indicatorSize;
    private boolean atmosphericEnabled = true;
    private OnSelectedListener onSelectedListener;

    /** The item at the wheel's centre (null when the wheel is empty). */
    public Object currentItem;

    /** Reports each newly selected position (used by the layouts that hold wheels). */
    public interface OnSelectedListener {
        void onSelected(WheelView view, int position);
    }

    public WheelView(Context context) {
        this(context, null);
    }

    public WheelView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public WheelView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        textSize = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 15, getResources().getDisplayMetrics());
        selectedTextSize = textSize;
        paint.setTextAlign(Paint.Align.CENTER);
    }

    public void setOnSelectedListener(OnSelectedListener listener) {
        onSelectedListener = listener;
    }

    public void setData(List<?> items) {
        data.clear();
        if (items != null) {
            data.addAll(items);
        }
        setCurrentPosition(Math.min(currentPosition, Math.max(0, data.size() - 1)));
    }

    public void setDefaultValue(Object value) {
        int index = data.indexOf(value);
        if (index >= 0) {
            setCurrentPosition(index);
        }
    }

    @SuppressWarnings("unchecked")
    public <T> T getCurrentItem() {
        return (T) currentItem;
    }

    private void setCurrentPosition(int position) {
        if (data.isEmpty()) {
            currentPosition = 0;
            currentItem = null;
        } else {
            currentPosition = Math.max(0, Math.min(position, data.size() - 1));
            currentItem = data.get(currentPosition);
        }
        scrollOffset = 0;
        invalidate();
    }

    private String formatItem(Object item) {
        if (formatter != null) {
            return formatter.formatItem(item);
        }
        return String.valueOf(item);
    }

    public void setFormatter(WheelFormatter formatter) {
        this.formatter = formatter;
        invalidate();
    }

    public void setAtmosphericEnabled(boolean enabled) {
        atmosphericEnabled = enabled;
        invalidate();
    }

    public void setCurtainEnabled(boolean enabled) {
        curtainEnabled = enabled;
        invalidate();
    }

    public void setCurtainColor(int color) {
        curtainColor = color;
        invalidate();
    }

    public void setIndicatorEnabled(boolean enabled) {
        indicatorEnabled = enabled;
        invalidate();
    }

    public void setIndicatorColor(int color) {
        indicatorColor = color;
        invalidate();
    }

    public void setIndicatorSize(float size) {
        indicatorSize = size;
        invalidate();
    }

    public void setTextColor(int color) {
        textColor = color;
        invalidate();
    }

    public void setTextSize(float size) {
        textSize = size;
        requestLayout();
        invalidate();
    }

    public void setSelectedTextColor(int color) {
        selectedTextColor = color;
        invalidate();
    }

    public void setSelectedTextSize(float size) {
        selectedTextSize = size;
        requestLayout();
        invalidate();
    }

    private float itemHeight() {
        return Math.max(textSize, selectedTextSize) * 2f;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int height = resolveSize((int) (itemHeight() * VISIBLE_ITEMS), heightMeasureSpec);
        paint.setTextSize(Math.max(textSize, selectedTextSize));
        float widest = 0;
        for (Object item : data) {
            widest = Math.max(widest, paint.measureText(formatItem(item)));
        }
        int width = resolveSize((int) widest + getPaddingLeft() + getPaddingRight() + (int) textSize, widthMeasureSpec);
        setMeasuredDimension(width, height);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float h = itemHeight();
        float centerY = getHeight() / 2f;
        float centerX = getWidth() / 2f;
        if (curtainEnabled) {
            paint.setColor(curtainColor);
            canvas.drawRect(0, centerY - h / 2, getWidth(), centerY + h / 2, paint);
        }
        if (indicatorEnabled) {
            paint.setColor(indicatorColor);
            paint.setStrokeWidth(indicatorSize);
            canvas.drawLine(0, centerY - h / 2, getWidth(), centerY - h / 2, paint);
            canvas.drawLine(0, centerY + h / 2, getWidth(), centerY + h / 2, paint);
        }
        int half = VISIBLE_ITEMS / 2 + 1;
        for (int i = -half; i <= half; i++) {
            int index = currentPosition + i;
            if (index < 0 || index >= data.size()) {
                continue;
            }
            float y = centerY + i * h + scrollOffset;
            boolean selected = i == 0;
            paint.setColor(selected ? selectedTextColor : textColor);
            if (atmosphericEnabled && !selected) {
                paint.setAlpha(Math.max(40, 255 - Math.abs(i) * 70));
            }
            paint.setTextSize(selected ? selectedTextSize : textSize);
            Paint.FontMetrics fm = paint.getFontMetrics();
            canvas.drawText(formatItem(data.get(index)), centerX, y - (fm.ascent + fm.descent) / 2, paint);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (data.isEmpty()) {
            return false;
        }
        float h = itemHeight();
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                lastY = event.getY();
                getParent().requestDisallowInterceptTouchEvent(true);
                return true;
            case MotionEvent.ACTION_MOVE:
                scrollOffset += event.getY() - lastY;
                lastY = event.getY();
                // Each full item height moved shifts the selection by one.
                while (scrollOffset > h / 2 && currentPosition > 0) {
                    scrollOffset -= h;
                    currentPosition--;
                }
                while (scrollOffset < -h / 2 && currentPosition < data.size() - 1) {
                    scrollOffset += h;
                    currentPosition++;
                }
                invalidate();
                return true;
            // On release the wheel jumps straight to the current item, with no fling or animated
            // settle. The library's WheelView instead keeps scrolling with the velocity of the
            // drag before it comes to rest.
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                setCurrentPosition(currentPosition);
                if (onSelectedListener != null) {
                    onSelectedListener.onSelected(this, currentPosition);
                }
                return true;
            default:
                return super.onTouchEvent(event);
        }
    }
}
