/*
 * Draws a vertical slider bar that the user drags to pick a value from 0 to maxProgress. The thumb
 * is either a scaled vector bitmap or a white dot. The thumb position is kept in currentProgress
 * as a pixel distance up from the bottom of the drag range. onLayout derives that range
 * (maxDragSizeInPx) and the snap step, and touch events map the finger's y onto it with snapping.
 * getProgress and the posted setProgress runnable convert between pixels and progress units.
 * Colour and shader changes are posted so they run on the view's thread and use the layout values
 * current at that time.
 */
package com.britezo.cine.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.BlurMaskFilter;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.Shader;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import androidx.appcompat.content.res.AppCompatResources;

import com.britezo.cine.R;

public class VerticalDragProgressView2 extends View {

    private String TAG = getClass().getSimpleName();

    private BarBgType mBarBgType;
    private SliderType mSliderType;
    private int progressBackgroundColor;
    private int progressColor;
    /**
     * Pixel offset of the thumb from the bottom of the drag range, clamped to 0..maxDragSizeInPx
     * by setCurrentProgress; it is not in progress units.
     */
    private float currentProgress;
    private float maxProgress = 100f;
    private int barWidth;
    private Paint bgPaint;
    private Paint barProgressColorPaint;
    private int centerX;
    private float mMarkCount;
    /**
     * Pixel length of one snap step, computed as maxDragSizeInPx divided by mMarkCount, or by
     * maxProgress when no marks are set.
     */
    private float mMarkBlockWidth;
    //拖动条的可滑动区域的最大距离（像素
    private int maxDragSizeInPx = 0;
    private int mProgressBarHeight;
    private int mProgressBarTopPadding;
    private int mProgressBarBottomPadding;
    private int[] mBarBgShaderColors;
    /**
     * Stays 0 for the dot thumb, so the dot can travel the whole bar height.
     */
    private int sliderHeight = 0;
    private int mSlideBitmapWidth;
    private int mSlideBitmapHeight;
    /**
     * Pixels the blurred thumb shadow is drawn below the thumb; the bottom padding reserves the
     * same space for it in bitmap mode.
     */
    private final int mSlideBitmapShadowYOffset = 3;
    private Bitmap sliderBitmap;
    private Bitmap sliderAlphaBmp;
    private Paint sliderPaint;
    private BlurMaskFilter sliderPaintMaskFilter;
    private Boolean isCanTouch = true;
    private Runnable setProgressRunnable;
    private float mSliderRadiusOfDotType;


    public VerticalDragProgressView2(Context context) {
        this(context, null);
    }

    public VerticalDragProgressView2(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public VerticalDragProgressView2(Context context, AttributeSet attrs,
      int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mProgressBarTopPadding = 0;
        // Attributes must be read before initPaint, because the stroke width, bitmap size and
        // slider type all come from them.
        getAttrs(context, attrs);
        // Clickable lets View.onTouchEvent return true on ACTION_DOWN, so this view keeps
        // receiving the move and up events of a drag.
        setClickable(true);
        // A software layer is used so the blur mask filter and shadow layer on the slider paint
        // are rendered.
        setLayerType(View.LAYER_TYPE_SOFTWARE, null);
        initPaint();
        initProgressBarColor();
    }

    private void getAttrs(Context context, AttributeSet attrs) {
        if (null != attrs) {
            TypedArray a = context.obtainStyledAttributes(attrs,
                R.styleable.verticalDragProgressView);
            // Styleable indices are read by position, each with a fallback dimension. A
            // slider-type value of 1 selects Bitmap and anything else selects Dot; a bar-type
            // value of 1 selects Color and anything else selects Shader. With null attrs both
            // types stay null, which later falls into the Dot and Shader branches.
            barWidth =
                a.getLayoutDimension(3,
                    (int) context.getResources()
                        .getDimension(com.lorreto.cine.R.dimen.size10));
            mSlideBitmapWidth =
                a.getLayoutDimension(5,
                    (int) context.getResources()
                        .getDimension(com.lorreto.cine.R.dimen.size43));
            mSlideBitmapHeight =
                a.getLayoutDimension(4,
                    (int) context.getResources()
                        .getDimension(com.lorreto.cine.R.dimen.size32));
            progressBackgroundColor = a.getColor(
                0, progressBackgroundColor);
            progressColor = a.getColor(
                2, progressColor);
            mBarBgType = a.getInt(1, 1) == 1 ? BarBgType.Color : BarBgType.Shader;
            mSliderType = a.getInt(6, 1) == 1 ? SliderType.Bitmap : SliderType.Dot;
            a.recycle();
        }
    }

    private void initPaint() {
        bgPaint = new Paint();
        bgPaint.setStyle(Paint.Style.FILL_AND_STROKE);
        bgPaint.setAntiAlias(true);
        bgPaint.setStrokeCap(Paint.Cap.ROUND);
        bgPaint.setStrokeWidth(barWidth);

        barProgressColorPaint = new Paint();
        barProgressColorPaint.setColor(Color.parseColor("#00000000"));
        barProgressColorPaint.setStyle(Paint.Style.FILL_AND_STROKE);
        barProgressColorPaint.setAntiAlias(true);
        barProgressColorPaint.setStrokeCap(Paint.Cap.ROUND);
        barProgressColorPaint.setStrokeWidth(barWidth);

        // In bitmap mode the thumb height is taken from the bitmap already scaled to
        // mSlideBitmapWidth by mSlideBitmapHeight. extractAlpha gives a silhouette that is later
        // drawn blurred as the drop shadow.
        if (mSliderType == SliderType.Bitmap) {
            sliderBitmap = getBitmapFromVectorDrawable(getContext(),
                R.drawable.ic_drag_bar_slider, false);
            sliderHeight = sliderBitmap.getHeight();
            sliderAlphaBmp = sliderBitmap.extractAlpha();
            sliderPaint = new Paint();
            sliderPaint.setColor(Color.argb(40, 0, 0, 0));
            sliderPaintMaskFilter =
                new BlurMaskFilter(8, BlurMaskFilter.Blur.NORMAL);
            mProgressBarBottomPadding = mSlideBitmapShadowYOffset;
        } else {
            sliderPaint = new Paint();
            sliderPaint.setAntiAlias(true);
            sliderPaint.setColor(Color.WHITE);
            sliderPaint.setShadowLayer((int) getResources().getDimension(com.lorreto.cine.R.dimen.size2), 0, 0,
                Color.parseColor("#80000000"));
            sliderPaint.setStyle(Paint.Style.FILL);
            mSliderRadiusOfDotType = getResources().getDimension(com.lorreto.cine.R.dimen.size10);
            mProgressBarTopPadding = (int) getResources().getDimension(com.lorreto.cine.R.dimen.size2);
            mProgressBarBottomPadding = (int) getResources().getDimension(com.lorreto.cine.R.dimen.size2);
        }
    }

    private void initProgressBarColor() {
        if (mBarBgType == BarBgType.Color) {
            barProgressColorPaint.setColor(progressColor);
            bgPaint.setShader(null);
            bgPaint.setColor(progressBackgroundColor);
        } else {
            barProgressColorPaint.setColor(Color.parseColor("#00000000"));
            // With no shader colours yet, the background paint keeps whatever shader it had. The
            // gradient spans the bar from its top padding to its bottom, so it needs centerX and
            // mProgressBarHeight from layout.
            if (mBarBgShaderColors != null) {
                bgPaint.setShader(new LinearGradient(centerX, mProgressBarTopPadding, centerX,
                    mProgressBarTopPadding + mProgressBarHeight, mBarBgShaderColors, null,
                    Shader.TileMode.REPEAT));
            }

        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        // Takes the spec sizes whatever the mode, so wrap_content fills the space offered by the
        // parent.
        setMeasuredDimension(MeasureSpec.getSize(widthMeasureSpec),
            MeasureSpec.getSize(heightMeasureSpec));
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        // Worked example, bitmap mode: with height 200, top padding 0, bottom padding 3 and a
        // thumb 32 high, the bar is 197 and the drag range 165. With no marks and maxProgress 100,
        // each snap step is 1.65 px.
        mProgressBarHeight = getHeight() - mProgressBarBottomPadding - mProgressBarTopPadding;
        centerX = getWidth() / 2;
        maxDragSizeInPx = mProgressBarHeight - sliderHeight;
        mMarkBlockWidth = maxDragSizeInPx / (mMarkCount > 0 ? mMarkCount : (maxProgress));
        // Re-clamps the thumb in case the new drag range is shorter than the stored offset.
        setCurrentProgress();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        // 画底部背景线
        canvas.drawLine(centerX, mProgressBarTopPadding + barWidth / 2, centerX,
            mProgressBarTopPadding + mProgressBarHeight - (barWidth / 2), bgPaint);

        // 当前滑块位置（距顶部的偏移）
        float max = Math.min(maxDragSizeInPx - currentProgress, maxDragSizeInPx);

        // 画本地滑块进度线
        if (mSliderType == SliderType.Bitmap) {
            // The progress segment runs from the thumb's vertical centre down to the rounded end
            // of the bar.
            canvas.drawLine(centerX, mProgressBarTopPadding + max + sliderHeight / 2f, centerX,
                mProgressBarTopPadding + mProgressBarHeight - (barWidth / 2),
                barProgressColorPaint);
            // The shadow pass draws the alpha silhouette blurred at low alpha, 3 px lower. The
            // mask filter and alpha are then reset so the real bitmap is drawn sharp and opaque on
            // top of it.
            sliderPaint.setAlpha(40);
            sliderPaint.setMaskFilter(sliderPaintMaskFilter);
            canvas.drawBitmap(sliderAlphaBmp, (getWidth() - sliderAlphaBmp.getWidth()) / 2f,
                mProgressBarTopPadding + max + mSlideBitmapShadowYOffset, sliderPaint);
            sliderPaint.setMaskFilter(null);
            sliderPaint.setAlpha(255);
            canvas.drawBitmap(sliderBitmap, (getWidth() - sliderBitmap.getWidth()) / 2f, mProgressBarTopPadding + max, sliderPaint);
        } else {

            // The line start is capped at the bar's bottom end, so a thumb near the bottom never
            // draws the segment upside down.
            float v = Math.min(mProgressBarTopPadding + max + mSliderRadiusOfDotType, mProgressBarTopPadding + mProgressBarHeight - (barWidth / 2));
            canvas.drawLine(centerX, v, centerX,
                    mProgressBarTopPadding + mProgressBarHeight - (barWidth / 2),
                    barProgressColorPaint);

            // The dot centre is clamped between top plus radius and bottom minus radius, so the
            // circle stays inside the bar at both extremes.
            float v2 = Math.min(Math.max(mProgressBarTopPadding + max,mProgressBarTopPadding + mSliderRadiusOfDotType), mProgressBarTopPadding + mProgressBarHeight - mSliderRadiusOfDotType);
            canvas.drawCircle(centerX, v2, mSliderRadiusOfDotType, sliderPaint);

        }

    }

    /**
     * Returns null if the drawable cannot be loaded. Otherwise it renders the drawable at its
     * intrinsic size, then rescales it to the configured thumb size; isBg is not read.
     */
    private Bitmap getBitmapFromVectorDrawable(Context context, int drawableId, boolean isBg) {
        Drawable drawable = AppCompatResources.getDrawable(context, drawableId);
        if (drawable == null) {
            return null;
        }
        Bitmap bitmap = Bitmap.createBitmap(drawable.getIntrinsicWidth(),
                drawable.getIntrinsicHeight(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        drawable.setBounds(0, 0, canvas.getWidth(), canvas.getHeight());
        drawable.draw(canvas);

        return Bitmap.createScaledBitmap(bitmap,
            mSlideBitmapWidth,
            mSlideBitmapHeight,
            true);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                // Stops a scrolling parent from taking over the gesture while dragging; ACTION_UP
                // and ACTION_CANCEL hand control back.
                getParent().requestDisallowInterceptTouchEvent(true);
                setMotionProgress(event);
                break;
            case MotionEvent.ACTION_MOVE:
                setMotionProgress(event);
                break;
            case MotionEvent.ACTION_UP:
                setMotionProgress(event);
                getParent().requestDisallowInterceptTouchEvent(false);
                break;
            case MotionEvent.ACTION_CANCEL:
                setMotionProgress(event);
                getParent().requestDisallowInterceptTouchEvent(false);
                break;
        }
        return super.onTouchEvent(event);
    }

    public void setCanTouch(Boolean canTouch){
        isCanTouch = canTouch;
    }

    private void setMotionProgress(MotionEvent event) {
        if (!isCanTouch){
            return;
        }
        // Worked example with top padding 0, barWidth 10 and a drag range of 165. A touch at y=50
        // is clamped to 5..170 and shifted to 45. It is then flipped to 120 from the bottom,
        // snapped to 73 steps of 1.65, which is 120.45 px, so getProgress reports 73.
        float changeProgress = Math.min(Math.max(event.getY(), mProgressBarTopPadding + barWidth / 2f), mProgressBarTopPadding + barWidth / 2f + maxDragSizeInPx);
        changeProgress -= (mProgressBarTopPadding + barWidth / 2f);

        changeProgress = maxDragSizeInPx - Math.min(changeProgress, maxDragSizeInPx);
        currentProgress = calculateTouchX(changeProgress);
        setCurrentProgress();
        if (onProgressListener != null) {
            // finish is true only for up or cancel, so listeners can tell a drag in progress from
            // a released one.
            onProgressListener.onProgressChanged(getProgress(), true, event.getAction() == MotionEvent.ACTION_UP || event.getAction() == MotionEvent.ACTION_CANCEL);
        }
        invalidate();
    }

    // 吸附到最近的刻度区块
    private float calculateTouchX(float touchSize) {
        // Rounds to the nearest whole step, so a mark count of 4 allows only five thumb positions.
        int bankMiddle = Math.round(touchSize / mMarkBlockWidth);
        return bankMiddle * mMarkBlockWidth;
    }

    public void setProgress(float progressx, boolean notify) {
        setProgress(progressx, notify, false);
    }

    public void setProgress(float progressx, boolean notify, boolean isFromUser) {
        // Values outside 0..maxProgress are dropped without notifying the listener.
        if (progressx > maxProgress || progressx < 0) return;

        final float progress = progressx;
        setProgressRunnable = new Runnable() {
            @Override
            public void run() {
                setProgressRunnable = null;
                // Converts progress units to pixels with the drag range at run time. A call made
                // before layout, while the range is 0, ends up at offset 0.
                currentProgress = (progress * maxDragSizeInPx)
                    / maxProgress;
                setCurrentProgress();
                if (onProgressListener != null && notify) {
                    // A programmatic change always reports finish as true.
                    onProgressListener.onProgressChanged(progress, isFromUser, true);
                }
                invalidate();
            }
        };
        post(setProgressRunnable);
    }

    public void setProgress(float progress) {
        setProgress(progress, true);
    }

    private void setCurrentProgress() {
        if (currentProgress < 0) {
            currentProgress = 0;
        } else if (currentProgress > maxDragSizeInPx) {
            currentProgress = maxDragSizeInPx;
        }
    }


    public float getProgress() {
        // Guards the division before the first layout, when the drag range is still 0.
        if (maxDragSizeInPx == 0) {
            return 0;
        }
        return currentProgress * maxProgress / maxDragSizeInPx;
    }



    public void setMaxProgress(float maxProgress) {
        // Zero or negative maxima are ignored. The snap step is only recomputed on the next layout
        // or setMarkCount call.
        if (maxProgress <= 0) return;
        this.maxProgress = maxProgress;
    }

    public interface OnProgressListener {
        void onProgressChanged(float progress, boolean fromUser, boolean finish);
    }

    private OnProgressListener onProgressListener;

    public void setOnProgressListener(OnProgressListener onProgressListener) {
        this.onProgressListener = onProgressListener;
    }

    public void setBarBgShaderColors(int[] colors) {
        // Supplying colours forces Shader mode; the gradient is built in a posted runnable once
        // the bar geometry is known.
        mBarBgType = BarBgType.Shader;
        mBarBgShaderColors = colors;
        post(new Runnable() {
            @Override
            public void run() {
                initProgressBarColor();
                invalidate();
            }
        });
    }

    public void setBarBgType(BarBgType barBgType) {
        mBarBgType = barBgType;
        post(new Runnable() {
            @Override
            public void run() {
                initProgressBarColor();
                invalidate();
            }
        });
    }

    public void setMarkCount(int count) {
        mMarkCount = count;
        // Uses the current drag range, so a call before layout gives a step of 0 until onLayout
        // recomputes it.
        mMarkBlockWidth =
            maxDragSizeInPx / (mMarkCount > 0 ? mMarkCount : (maxProgress));
    }

    public enum BarBgType {
        Color,
        Shader
    }

    public enum SliderType {
        Dot,
        Bitmap,
    }

}
